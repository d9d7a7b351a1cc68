/*
 * Runs one sublevel of a word puzzle. It loads that sublevel's question list from the SP cache or
 * over Retrofit, then for the current question shows the image and builds two letter lists: the
 * answer slots in ansArr and the shuffled pool tiles in genansArr. Taps on tiles fill slots, taps
 * on slots return letters, and hints or the full answer cost coins, with rewarded ads offered when
 * coins run low. Once every slot is filled, validateAns compares the word with the answer: a match
 * moves to the next question, whose index is saved in SP, or on the last question marks the
 * sublevel done, unlocks the next one and opens a completion dialog that sends the name and stars
 * to the server. Both grids' adapters read the same two lists, so each tap or hint that changes a
 * list is followed by a refresh of both adapters.
 */
package com.ixsano.puzzlegame.guessthename.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.adapter.AnswerGenerateAdapter;
import com.ixsano.puzzlegame.guessthename.apiConfig.App;
import com.ixsano.puzzlegame.guessthename.gameUtil.AdUtil;
import com.ixsano.puzzlegame.guessthename.gameUtil.GConst;
import com.ixsano.puzzlegame.guessthename.gameUtil.NetworkUtil;
import com.ixsano.puzzlegame.guessthename.gameUtil.SP;
import com.ixsano.puzzlegame.guessthename.model.AnsModel;
import com.ixsano.puzzlegame.guessthename.model.LevelDetailVo;
import com.ixsano.puzzlegame.guessthename.model.LevelVo;
import com.ixsano.puzzlegame.guessthename.model.UserVo;
import com.ixsano.puzzlegame.guessthename.util.util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizStartActivity extends BaseActivity {

    private RecyclerView rcGenerateAnswer;
    private ImageView ivQuizImage1,ivQuizImage2,ivQuizImage3,ivQuizImage4,img,show;
    private RecyclerView rcview;
    private RecyclerView.Adapter adapter;
    private AnswerGenerateAdapter ansadapter;
    /**
     * One entry per answer letter: the visible flag means the slot is filled, the text is the
     * letter in it, and the hint flag stops the slot from being tapped out.
     */
    private List<AnsModel> ansArr;
    /**
     * Pool tiles built from the question's display text; a visible tile can still be placed, and a
     * hidden one is sitting in a slot.
     */
    private List<AnsModel> genansArr;
    /**
     * Replaced by the current question's upper-cased answer in loadui before any slot list is
     * built from it.
     */
    String answer ="STARTGAME";
    /**
     * Local copy of the coin balance, read from SP at start; earnedCoin, reduceCoin and the ad
     * reward change it and write it back.
     */
    int coincnt;
    private ProgressBar progressBar;
    Context mContext;
    private TextView tvNorecords,txtcnt;
    private LinearLayout gameMain;
    /**
     * Sublevel passed in the "level" extra; its id is the key for the cached question list in SP.
     */
    private LevelVo.Datum levelData;
    /**
     * Index of the current question; loadui takes it from the saved currentLevel, so any value set
     * before loadui is overwritten.
     */
    private  int leveldetailcnt = 0;
    private int totalLevel;
    /**
     * Question list for this sublevel; its currentLevel, saved by changeleveldata, lets play
     * resume at the same question on the next launch.
     */
    private LevelDetailVo selectedleveldetailVo;
    /**
     * Position of this sublevel in the saved LevelVo list, read from the "sublevel_pos" extra with
     * 0 as the default.
     */
    private int sublevel_pos;
    private ImageView hint,reward;
    TextView coincount;
    private ImageView coinimg;
    /**
     * LevelVo reloaded from SP when the completion dialog opens; submitName sets its name and user
     * id and saves it.
     */
    private LevelVo datavo;
    private boolean isLevelCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a missing resource is caught here; any other exception during setup leaves
        // onCreate.
        try {
            setContentView(R.layout.activity_quiz_start);
            txtcnt = findViewById(R.id.txtcnt);
            reward = findViewById(R.id.reward);
            coinimg = findViewById(R.id.coinimg);
            coincount = findViewById(R.id.coincount);
            gameMain = findViewById(R.id.game_main);
            img = findViewById(R.id.img);
            ivQuizImage1 = findViewById(R.id.ivQuizImage1);
            ivQuizImage2 = findViewById(R.id.ivQuizImage2);
            ivQuizImage3 = findViewById(R.id.ivQuizImage3);
            ivQuizImage4 = findViewById(R.id.ivQuizImage4);
            rcview = findViewById(R.id.rcview);
            rcGenerateAnswer = findViewById(R.id.rcGenerateAnswer);
            hint = findViewById(R.id.hint);
            show = findViewById(R.id.show);
            progressBar = findViewById(R.id.progressBar);
            tvNorecords = findViewById(R.id.tv_norecords);
            mContext = QuizStartActivity.this;
            levelData = (LevelVo.Datum) getIntent().getSerializableExtra("level");
            sublevel_pos = getIntent().getIntExtra("sublevel_pos",0);

            coincnt = SP.get(this).getCoin();
            coincount.setText("" + coincnt);
            Glide.with(this).load(getResources().getDrawable(R.drawable.coin)).into(coinimg);
            // This is read once at start and is set again only by the completion dialog's submit,
            // once it has granted the coins and stars. It decides whether coins and stars are
            // granted, so a replayed sublevel earns nothing and a repeated submit earns no more.
            isLevelCompleted = SP.get(this).getLevelModel().getData().get(sublevel_pos).getIsCompleted();

            // checkInternet either ends the activity when offline or starts loading the questions,
            // which may arrive later through getData's callback.
            checkInternet();
            checkadsvisible();


            // The reward button opens the ad offer whatever the balance is.
            reward.setOnClickListener(view -> {
                showreward(GConst.SHOW_VIDEOAD, GConst.SHOW_ANS);
                playonclick();
            });
            show.setOnClickListener(view -> {
                playonclick();
                // The answer is shown only when the balance is above its cost. With exactly that
                // many coins the ad offer opens instead, which matches reduceCoin, since
                // reduceCoin would not charge a cost that leaves zero.
                if (SP.get(this).getCoin() <= GConst.SHOW_ANS)
                {
                    showreward(GConst.SHOW_VIDEOAD, GConst.SHOW_ANS);
                }
                else {
                    showfullAnswer();
                }
            });
            hint.setOnClickListener(view -> {
                playonclick();
                // The same rule as the show button, using the hint cost.
                if (SP.get(this).getCoin() <= GConst.HINT_ANS)
                {
                    showreward(GConst.SHOW_VIDEOAD, GConst.HINT_ANS);
                }
                else {
                     showhint();
                }
            });
            // Each sound toggle in the pause dialog reads its flag from SP, flips it and swaps its
            // icon to match; the background music toggle also starts or pauses the music at once.
            findViewById(R.id.pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playonclick();
                    Dialog dialog = new Dialog(QuizStartActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.pausedialog);
                    dialog.show();
                    ImageView ivbgsound = dialog.findViewById(R.id.ivbgsound);
                    ImageView ivkeysound = dialog.findViewById(R.id.ivkeysound);
                    if (SP.get(QuizStartActivity.this).isSoundSwitchOff())
                        ivbgsound.setImageResource(R.drawable.musiclogomute);
                    else
                        ivbgsound.setImageResource(R.drawable.musiclogo);
                    if (SP.get(QuizStartActivity.this).isSfxSwitchOff())
                        ivkeysound.setImageResource(R.drawable.musicsoundclose);
                    else
                        ivkeysound.setImageResource(R.drawable.musicsound);

                    ivbgsound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            playonclick();
                            if (SP.get(QuizStartActivity.this).isSoundSwitchOff()) {
                                SP.get(QuizStartActivity.this).setSoundSwitchOff(false);
                                ivbgsound.setImageResource(R.drawable.musiclogo);
                                playmusic();

                            } else {
                                SP.get(QuizStartActivity.this).setSoundSwitchOff(true);
                                ivbgsound.setImageResource(R.drawable.musiclogomute);
                                pausemusic();
                            }
                        }
                    });
                    ivkeysound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (SP.get(QuizStartActivity.this).isSfxSwitchOff()) {
                                SP.get(QuizStartActivity.this).setSfxSwitchOff(false);
                                ivkeysound.setImageResource(R.drawable.musicsound);
                            } else {
                                SP.get(QuizStartActivity.this).setSfxSwitchOff(true);
                                ivkeysound.setImageResource(R.drawable.musicsoundclose);
                            }
                            playonclick();
                        }
                    });

                    dialog.findViewById(R.id.ivclose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            playonclick();
                        }
                    });
                    dialog.findViewById(R.id.llresume).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            playonclick();
                        }
                    });
                    // This choice closes the dialog and ends the activity.
                    dialog.findViewById(R.id.llpackage).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            playonclick();
                            finish();
                        }
                    });

                }
            });
            util.showBannerAd2(this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at start and again after each collected ad reward, so the reward button hides once
     * the limit is reached.
     */
    final void checkadsvisible() {
        try {            //reward visibile case
            // The reward button stays visible only while the stored ad count is below
            // GConst.ADS_PER_DAY.
            if (SP.get(this).getNumberofshowads() < GConst.ADS_PER_DAY)
                reward.setVisibility(View.VISIBLE);
            else
                reward.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadui() {
        try {

            // The connection is checked for every question loaded. When offline, a non-cancelable
            // dialog whose OK ends the activity is shown instead of the puzzle.
            if (NetworkUtil.isConnected(mContext)) {
                // The question shown is the saved currentLevel, so moveToNextLevel must save the
                // new index through changeleveldata before calling this.
                leveldetailcnt = selectedleveldetailVo.getCurrentLevel();
                LevelDetailVo.Datum datum = selectedleveldetailVo.getData().get(leveldetailcnt);
                totalLevel = selectedleveldetailVo.getData().size();

                // The same image is loaded into all five image views.
                Glide.with(this).load(datum.getImagepath()).into(img);
                Glide.with(this).load(datum.getImagepath()).into(ivQuizImage1);
                Glide.with(this).load(datum.getImagepath()).into(ivQuizImage2);
                Glide.with(this).load(datum.getImagepath()).into(ivQuizImage3);
                Glide.with(this).load(datum.getImagepath()).into(ivQuizImage4);

                // Upper-casing here and on the display text lets slot and tile letters be compared
                // with == against the answer.
                this.answer = datum.getAnswer().toUpperCase();

                // For index 2 of a 10-question list the label reads "Level 3/10".
                txtcnt.setText("Level " + (leveldetailcnt + 1) + "/" + selectedleveldetailVo.getData().size());
                // fillAnsArr builds from answer, so it must run after the line above.
                fillAnsArr();
                rcview.setLayoutManager(new GridLayoutManager(this, 5));
                // A new adapter is made for each question, bound to the ansArr just rebuilt.
                adapter = new RcAdapter();
                rcview.setAdapter(adapter);

                rcGenerateAnswer.setLayoutManager(new GridLayoutManager(this, 7));
                // The pool comes from the display text, not the answer, and its order is shuffled
                // again each time the question is loaded.
                fillGeneratedAnsArr(datum.getDiplaytext().toUpperCase());
                ansadapter = new AnswerGenerateAdapter(this, genansArr);
                rcGenerateAnswer.setAdapter(ansadapter);
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // set dialog message
                alertDialogBuilder
                        .setMessage("Please check your internet connection.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showhint() {
        try {
            playonclick();
            // The first empty slot is chosen, since filling it needs no letter taken out.
            int hinttWordIndex = -1;
            for (int i = 0; i < ansArr.size(); i++) {
                if (!ansArr.get(i).isIsvisible()) {
                    hinttWordIndex = i;
                    break;
                }
            }
            if (hinttWordIndex > -1) {
                validatehint(hinttWordIndex);
            } else {
                // All slots are filled yet the word is wrong, so the first slot that differs from
                // the answer is emptied through onAnsClick, which returns its letter to the pool,
                // and then filled by validatehint. For answer CAT filled as CTA, index 1 is
                // picked, its T goes back to the pool and the slot is set to A.
                for (int i = 0; i < ansArr.size(); i++) {
                    // ansArr was built from answer, so both have the same length and index i is
                    // valid.
                    if (ansArr.get(i).getText() != answer.toCharArray()[i]) {
                        hinttWordIndex = i;
                        break;
                    }
                }
                onAnsClick(hinttWordIndex);
                validatehint(hinttWordIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This sets the slot to the answer's letter at the same index and marks it as hinted, which
     * keeps the player from tapping it back out. It then hides the first visible pool tile with
     * that letter in list order, charges 10 coins and re-checks the answer, because a hint can
     * complete the word.
     */
    private void validatehint(int returnindex) {
        try {
            ansArr.get(returnindex).setIsvisible(true);
            ansArr.get(returnindex).setText(answer.toCharArray()[returnindex]);
            ansArr.get(returnindex).setIshintshown(true);
            for (int i = 0; i < genansArr.size(); i++) {
                if (genansArr.get(i).isIsvisible()
                        && genansArr.get(i).getText() == ansArr.get(returnindex).getText()) {
                    genansArr.get(i).setIsvisible(false);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            ansadapter.notifyDataSetChanged();
            reduceCoin(GConst.HINT_ANS);
            validateAns();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The full answer is only displayed; the slots are not filled. Coins are charged when the
     * player confirms, after the answer dialog is shown, and reduceCoin may leave the balance
     * unchanged.
     */
    private void showfullAnswer() {
        try{
            Dialog dialog1 = new Dialog(QuizStartActivity.this);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog1.setContentView(R.layout.show_full_dialogalert);
            TextView txt = dialog1.findViewById(R.id.txt);
            dialog1.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playonclick();
                    dialog1.dismiss();
                    Dialog dialog = new Dialog(QuizStartActivity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.show_full_dialog);
                    TextView txt = dialog.findViewById(R.id.txt);
                    txt.setText("Your Answer is : " + answer);
                    dialog.show();
                    reduceCoin(GConst.SHOW_ANS);
                }
            });
            dialog1.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playonclick();
                    dialog1.dismiss();
                }
            });
            // The amount in the prompt is fixed text, separate from the GConst.SHOW_ANS value
            // charged on yes.
            txt.setText("Do you want to show answer for 40 coins?");
            dialog1.show();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private void fillGeneratedAnsArr(String displaytxt) {
        try {
            // Each call replaces the pool, so the tiles from the previous question are dropped.
            genansArr = new ArrayList<>();
                // To shuffle the string
                displaytxt = shuffleString(displaytxt);

                // Every tile starts visible, so the whole pool can be placed.
                for (char s : displaytxt.toCharArray()) {
                    AnsModel ans = new AnsModel();
                    ans.setIsvisible(true);
                    ans.setText(s);
                    genansArr.add(ans);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void fillAnsArr() {
        try {
            ansArr = new ArrayList<>();
            // Each slot holds its answer letter from the start. Only its visible flag, which this
            // loop does not set, decides whether it counts as filled and whether the letter is
            // drawn.
            for (char s : answer.toCharArray()) {
                AnsModel ans = new AnsModel();
                ans.setText(s);
                ansArr.add(ans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A tapped tile fills the first empty slot only while the tile itself is still visible. The
     * tile is hidden, and the word checked, only if a slot actually took its letter.
     */
    public void onGeneratClick(int pos) {
        try {
            char txt = genansArr.get(pos).getText();
            boolean isEmptyFound = false;
            for (AnsModel item : ansArr) {
                if (!item.isIsvisible() && genansArr.get(pos).isIsvisible()) {
                    isEmptyFound = true;
                    item.setIsvisible(true);
                    item.setText(txt);
                    break;
                }
            }
            if (isEmptyFound) {
                genansArr.get(pos).setIsvisible(false);
            }
            adapter.notifyDataSetChanged();
            ansadapter.notifyDataSetChanged();
            // Only a tile that filled a slot can change the word, so a full word is not charged
            // again.
            if (isEmptyFound)
                validateAns();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Only IllegalStateException and a missing resource are caught below; any other exception
     * leaves this method to its caller.
     */
    private void validateAns() {
        try {
            StringBuilder stringValue = new StringBuilder();
            boolean isAllItemFill = true;
            // The letters of all slots are joined, but the word is judged only when every slot is
            // filled, so a partly filled word changes nothing.
            for (AnsModel item : ansArr) {
                stringValue.append(item.getText());
                if (!item.isIsvisible()) {
                    isAllItemFill = false;
                }
            }
            if (isAllItemFill) {
                if (stringValue.toString().equals(answer)) {
                    playsound(R.raw.success_level);
                    // For a list of 10 questions, indexes 0 to 8 lead to the next-question dialog
                    // and index 9 ends the sublevel.
                    if (leveldetailcnt < (totalLevel - 1))
                        showNextLevelDialog();
                    else {                     //full levelcomplete
                        // The saved LevelVo is changed and written back in one step, so the unlock
                        // and the completion flag are stored before the dialog opens.
                        LevelVo levelModel = SP.get(this).getLevelModel();
                         LevelVo.Datum data = levelModel.getData().get(sublevel_pos);
                        final String message;
                        // A next sublevel exists only when sublevel_pos + 1 is inside the list. On
                        // the last sublevel nothing is unlocked and the game-over text is used.
                        final boolean isgameover,isnext;

                          //sublevel unlock
                            if (sublevel_pos + 1 < levelModel.getData().size()) {
                                playsound(R.raw.levelup);
                                final LevelVo.Datum nextSublevel = levelModel.getData().get(sublevel_pos + 1);
                                nextSublevel.setIslock(false);
                                message = isLevelCompleted ? " level are completed" : " level are completed \n\n You have earned 50 coins";
                                isgameover = false;
                                isnext = sublevel_pos>0;
                            } else {
                                message = "Congratulation!! \n\n Your game has been completed";
                                isgameover = true;
                                isnext = false;
                            }
                            // This saved flag is set on every completion, while the
                            // isLevelCompleted field stays unchanged until submit, so the dialog
                            // still treats a first completion as new.
                            data.setIsCompleted(true);
                        SP.get(this).setLevelModel(levelModel);

                        showLevelCompleteDialog(message,isnext,isgameover);
                    }
                } else {
                    // A wrong full word shakes the slot grid, charges GConst.WRONG_ANS through
                    // reduceCoin and leaves the letters in place for the player to remove.
                    rcview.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                    reduceCoin(GConst.WRONG_ANS);
                    playsound(R.raw.wrong_answer);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showLevelCompleteDialog(
            final String message ,final boolean isnext,final boolean isgameover) {

        try {
            // The question index is reset to 0 and saved, so playing this sublevel again starts
            // from its first question.
            leveldetailcnt = 0;
            changeleveldata();
            final Dialog dialog = new Dialog(this);
            // Loaded after validateAns saved the unlock and the completion flag, so datavo carries
            // them and submitName saves them again.
            datavo = SP.get(this).getLevelModel();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (isLevelCompleted) {
                dialog.setContentView(R.layout.levelcompletesecondtime_dialog);
            } else {
                dialog.setContentView(R.layout.levelcomplete_dialog);
            }
            dialog.setCancelable(false);
            TextView tvLevelName = dialog.findViewById(R.id.tvLevelName);
            EditText edtname = dialog.findViewById(R.id.edtname);
            LinearLayout llname = dialog.findViewById(R.id.llname);
            LinearLayout llstar = dialog.findViewById(R.id.llstar);
            TextView score = dialog.findViewById(R.id.tvScore);
            TextView submit = dialog.findViewById(R.id.submit);
            if (isgameover) {
                submit.setText("Game is over.");
            }
            // The score is the coin balance before GConst.LEVEL_UP_COIN is added on submit.
            score.setText("Your Score : " + SP.get(this).getCoin());
            tvLevelName.setText(message);

            if (isLevelCompleted) {

                llstar.setVisibility(View.GONE);
                score.setVisibility(View.GONE);
            }
            else
            {
                llstar.setVisibility(View.VISIBLE);
            }
            // The name row is hidden once a username is saved, and submit then reuses the stored
            // name.
            if (!datavo.getUsername().equals("")) {
                llname.setVisibility(View.GONE);
            }

            dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playonclick();
                    // While the name row is shown, submit only shows a toast until a name is
                    // typed.
                    if (llname.isShown()) {
                        if (edtname.getText().length() > 0) {
                            // With a saved total of 6 stars, a first completion sets 10; on a
                            // replay the total stays 6, and that is what is sent.
                            int stars = (datavo.getStar() + 4);
                            if (isLevelCompleted == false)
                            datavo.setStar(stars);
                            submitName(edtname.getText().toString(), "" + datavo.getStar(), dialog);
                            // Coins are granted as soon as the request is sent, not when it
                            // succeeds, so they stay even if the request fails.
                            if (isLevelCompleted == false)
                                earnedCoin(GConst.LEVEL_UP_COIN);
                            isLevelCompleted = true;
                        } else {
                            Toast.makeText(mContext, "Please enter name", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        int stars = (datavo.getStar() + 4);
                        if (isLevelCompleted == false)
                        datavo.setStar(stars);

                        // Both branches send the same number, because on a first completion
                        // datavo's star total has just been set to stars.
                        if(isLevelCompleted)
                            submitName(datavo.getUsername()+"", datavo.getStar() + "", dialog);
                        else
                            submitName(datavo.getUsername()+"", stars + "", dialog);
                        if (isLevelCompleted == false)
                            earnedCoin(GConst.LEVEL_UP_COIN);
                        isLevelCompleted = true;
                    }
                }
            });

             dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitName(String username, String stars, Dialog dialog) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // Submit can't be tapped again until the answer comes, so one submit sends one request.
            dialog.findViewById(R.id.submit).setEnabled(false);
            String id = datavo.getUserid();
            // The name and stars set on datavo are saved only on a successful, non-error response.
            // On failure the activity closes without saving them. On an error flag in the body the
            // dialog stays open and submit can be tapped again.
            datavo.setUsername(username);
            // A stored id of "0" sends mode insert; any other id sends update.
            String mode = id.equals("0") ? "insert" : "update";
            App.retrofitInstance().callPuzzleUser("23", id, username, stars, mode).enqueue(new Callback<UserVo>() {
                @Override
                public void onResponse(Call<UserVo> call, Response<UserVo> response) {
                    progressBar.setVisibility(View.GONE);
                    dialog.findViewById(R.id.submit).setEnabled(true);
                    // A response outside the success range also leaves the dialog open, with
                    // submit enabled again.
                    if (response.isSuccessful()) {
                        if (!response.body().getError()) {
                            SP.get(QuizStartActivity.this).setLeaderbordModel(response.body());
                            // The id returned by the server is stored, so later submits send an
                            // update.
                            datavo.setUserid(response.body().getId());
                            SP.get(QuizStartActivity.this).setLevelModel(datavo);
                            dialog.dismiss();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserVo> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    call.cancel();
                    dialog.dismiss();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Adds to the local count with no upper limit, then writes the total to SP and to the label.
     */
    private void earnedCoin(int coins) {
        try {
            coincnt += coins;
            SP.get(this).setCoin(coincnt);
            coincount.setText("" + coincnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The count, SP and the label drop only while the result stays above zero, so a charge that
     * reaches 0 or below leaves the coins at their previous value.
     */
    private void reduceCoin(int coins) {
        try {
            // With 50 coins, a charge of 49 leaves 1, while a charge of 50 or more changes
            // nothing.
            if (coincnt - coins > 0) {
                coincnt -= coins;
                SP.get(this).setCoin(coincnt);
                coincount.setText("" + coincnt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showNextLevelDialog() {

        try {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.next_level_video);
            LinearLayout llstar = dialog.findViewById(R.id.llstar);

            // The dialog cannot be cancelled, so Next is the only way on; it loads the next
            // question before the dialog closes.
            dialog.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToNextLevel();
                    playonclick();
                    dialog.dismiss();
                }
            });

            // The stars row is hidden when the sublevel was finished before, since moveToNextLevel
            // grants stars only on a first run.
            if (isLevelCompleted)
                llstar.setVisibility(View.GONE);

            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void moveToNextLevel() {
        try {

            // The index is saved before loadui runs, because loadui reads the question from the
            // saved currentLevel rather than from this field.
            leveldetailcnt++;
            changeleveldata();
            // The label is refreshed from SP, which holds the balance written by earnedCoin and
            // reduceCoin.
            coincount.setText("" + SP.get(this).getCoin());
            loadui();

            // Each question passed on a first run adds 2 stars to the saved LevelVo.
            if (isLevelCompleted == false)
                earnStar(2);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void earnStar(int stars) {
        try {
            // Reads, changes and writes back the saved LevelVo, so the stars are stored at once;
            // datavo, loaded later when the completion dialog opens, includes them.
            LevelVo levelVo = SP.get(this).getLevelModel();
            levelVo.setStar(levelVo.getStar() + stars);
            SP.get(this).setLevelModel(levelVo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the current index into the cached question list under the sublevel id; loadui and the
     * next launch both start from it.
     */
    private void changeleveldata() {
        try {
            selectedleveldetailVo.setCurrentLevel(leveldetailcnt);
            SP.get(this).setLevelDetailVo(levelData.getId(), selectedleveldetailVo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns a slot's letter to the pool by showing the first hidden tile with the same letter.
     * The slot is emptied only if such a tile is found, and no answer check follows because the
     * word now has a gap.
     */
    private void onAnsClick(int position)
    {
        try {
            boolean isItemFound = false;
            char txt = ansArr.get(position).getText();
            for (AnsModel item : genansArr) {
                if (!item.isIsvisible() && item.getText() == txt) {
                    item.setIsvisible(true);
                    isItemFound = true;
                    break;
                }
            }
            if (isItemFound) {
                ansArr.get(position).setIsvisible(false);
                rcview.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
            adapter.notifyDataSetChanged();
            ansadapter.notifyDataSetChanged();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Splits the text into one-character strings, shuffles them in place in the fixed-size list
     * from Arrays.asList, and joins them back. Any empty piece the split yields adds nothing when
     * joined, so the result has the input's letters in random order.
     */
    public static String shuffleString(String string)
    {
        String shuffledString = "";

        // Split characters of the string
        // in a list
        List<String> letters = Arrays.asList(string.split(""));

        // Shuffle the list using shuffle function
        Collections.shuffle(letters);

        // One by one add characters present
        // in the list to the string.
        Iterator<String> it = letters.iterator();
        while (it.hasNext())
        {
            shuffledString = shuffledString + it.next();
        }

        // Return the shuffled string
        return shuffledString;
    }
    /**
     * When offline, the activity ends with a toast before any question loads. When online, a
     * cached list for this sublevel id is used as is, so the list is fetched only while none is
     * cached.
     */
    private void checkInternet() {
       try {
           if (NetworkUtil.isConnected(mContext)) {
               if (SP.get(this).getLevelDetailVo(levelData.getId()) != null) {
                   selectedleveldetailVo = SP.get(this).getLevelDetailVo(levelData.getId());
                   setdata();
               } else {
                   getData();
               }
           } else {
               Toast.makeText(mContext, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
               finish();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
    /**
     * The parameter coincount is the reward's coin amount and hides the TextView field of the same
     * name, so the label is reached through QuizStartActivity.this. The callback given to AdUtil
     * builds a non-cancelable dialog whose OK counts the ad, adds the coins through
     * AdUtil.earnedCoin, stores the returned balance in coincnt and rechecks whether the reward
     * button may stay.
     */
    private void showreward(int coincount, int cost) {
        try {
            AdUtil.showRewardAlertDialog(this,cost, () -> {
                final Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.getcoins_alert);
                dialog.setCancelable(false);
                TextView txtcoin = dialog.findViewById(R.id.txtcoin);
                dialog.findViewById(R.id.llok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ad count is raised before checkadsvisible runs below, so the button
                        // hides as soon as the limit is reached.
                        SP.get(QuizStartActivity.this).setNumberofshowads(SP.get(QuizStartActivity.this).getNumberofshowads()+1);                    dialog.dismiss();
                        playonclick();
                        playsound(R.raw.coincollect);
                        coincnt = AdUtil.earnedCoin(QuizStartActivity.this, coincount);
                        QuizStartActivity.this.coincount.setText("" + coincnt);
                        checkadsvisible();
                    }
                });
                txtcoin.setText(coincount + "+");
                dialog.show();

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the list for this sublevel. A usable response is cached in SP first, because setdata
     * reads the list back from SP; on failure or an error flag only the progress bar is hidden and
     * setdata is not called.
     */
    public void getData() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            App.retrofitInstance().getLevelDetailList(levelData.getId()).enqueue(new Callback<LevelDetailVo>() {
                @Override
                public void onResponse(Call<LevelDetailVo> call, Response<LevelDetailVo> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (!response.body().getError()) {
                            SP.get(QuizStartActivity.this).setLevelDetailVo(levelData.getId(),response.body());
                            setdata();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LevelDetailVo> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    call.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setdata() {
       try {
           // Read from SP rather than passed in, so the cached path and the fetched path both use
           // the same stored copy.
           selectedleveldetailVo = SP.get(mContext).getLevelDetailVo(levelData.getId());

           if (selectedleveldetailVo.getData() != null && selectedleveldetailVo.getData().size() > 0){
               // Reset here, but loadui overwrites it with the saved currentLevel.
               leveldetailcnt = 0;
               loadui();
               gameMain.setVisibility(View.VISIBLE);
               tvNorecords.setVisibility(View.GONE);
               // A balance too low for a hint opens the ad offer right after the question appears.
               if (SP.get(this).getCoin() <= GConst.HINT_ANS)
               {
                   showreward(GConst.SHOW_VIDEOAD, GConst.HINT_ANS);
               }
           } else {
               // A missing or empty list hides the game and shows the no-records text.
               gameMain.setVisibility(View.GONE);
               tvNorecords.setVisibility(View.VISIBLE);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
    /**
     * Draws the answer slots from ansArr, five per row as set in loadui.
     */
    public class RcAdapter extends RecyclerView.Adapter<RcAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView txt;

            public MyViewHolder(View view) {
                super(view);
                txt = view.findViewById(R.id.txt);
            }
        }

        public RcAdapter() {

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.puzzle_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int pos) {
            try {
                // A slot shows its letter only when filled; an empty slot is drawn blank even
                // though its answer letter is stored.
                if (ansArr.get(pos).isIsvisible())
                    holder.txt.setText("" + ansArr.get(pos).getText());
                else
                    holder.txt.setText("");

                holder.txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playonclick();
                        // A slot filled by a hint ignores taps apart from the click sound, so a
                        // hinted letter cannot be returned to the pool.
                        if (!ansArr.get(pos).isIshintshown()) {
                            playsound(R.raw.remove_letter);
                            onAnsClick(pos);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return ansArr.size();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed runs before super, so the activity starts closing just as it would from
        // the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
