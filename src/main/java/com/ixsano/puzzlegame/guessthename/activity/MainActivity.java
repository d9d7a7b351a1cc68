/*
 * Home screen: starts a looping zoom pulse on the play button and routes taps to the level list,
 * the leaderboard, a settings dialog and a reward dialog that lists plans from two string arrays.
 * RewardPlanAdapter calls back into onOptionItemclick, which plays a rewarded video through AdUtil
 * while the stored view count is below GConst.ADS_PER_DAY. The video's callback raises the count,
 * closes the reward dialog kept in dialogcart and opens a coin dialog whose OK button credits
 * GConst.SHOW_REWARD coins. Settings, coins and counters are read from the SP store each time they
 * are used rather than cached here.
 */
package com.ixsano.puzzlegame.guessthename.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.adapter.RewardPlanAdapter;
import com.ixsano.puzzlegame.guessthename.databinding.ActivityMainBinding;
import com.ixsano.puzzlegame.guessthename.gameUtil.AdUtil;
import com.ixsano.puzzlegame.guessthename.gameUtil.GConst;
import com.ixsano.puzzlegame.guessthename.gameUtil.RewardCallBack;
import com.ixsano.puzzlegame.guessthename.gameUtil.SP;
import com.ixsano.puzzlegame.guessthename.util.util;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends BaseActivity implements Animation.AnimationListener {
    private Context mContext;

    private ActivityMainBinding activityMainBinding;
    /**
     * The two animations hand off to each other in onAnimationEnd, so the play button pulses
     * without end once the first one starts.
     */
    Animation animZoomIn, animZoomOut;
    /**
     * Held as a field rather than a local so the rewarded-video callback in onOptionItemclick can
     * dismiss it; it is null until the cart is first opened and replaced on every later open.
     */
    Dialog dialogcart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a missing resource is caught here; any other exception during setup still
        // propagates out of onCreate.
        try {
            activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            mContext = this;


            activityMainBinding.llPLay.setOnClickListener(v -> {
                playonclick();
                startActivity(new Intent(MainActivity.this, LevelActivity.class));
            });
            activityMainBinding.ivSettting.setOnClickListener(v -> {
                playonclick();
                setting();
            });
            activityMainBinding.ivleaderboard.setOnClickListener(v -> {
                playonclick();
                startActivity(new Intent(MainActivity.this, LeaderbordActivity.class));
            });
            // The two arrays are paired by index in RewardPlanAdapter, which sizes the list by the
            // names and reads a value at each name's index, so the value array needs at least as
            // many entries as the name array.
            ArrayList<String> reward_name = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.reward_name)));
            ArrayList<String> reward_value = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.reward_value)));


            findViewById(R.id.ivcart).setOnClickListener(v -> {
                // A saved level model is taken to mean the player has started a game; without one,
                // the cart only shows a toast and no dialog is built.
                if(SP.get(MainActivity.this).getLevelModel()!=null) {
                    playonclick();
                    dialogcart = new Dialog(MainActivity.this);
                    dialogcart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogcart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogcart.setContentView(R.layout.getreward_dialog);
                    TextView coincount = dialogcart.findViewById(R.id.coincount);
                    // The coin balance is read once when the dialog opens and is not refreshed
                    // while it stays on screen.
                    coincount.setText("" + SP.get(MainActivity.this).getCoin());
                    dialogcart.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogcart.dismiss();
                        }
                    });

                    RecyclerView rv = dialogcart.findViewById(R.id.recyclerview);
                    rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    // mContext is this activity, which RewardPlanAdapter casts back to
                    // MainActivity to deliver row taps to onOptionItemclick.
                    RewardPlanAdapter adapter = new RewardPlanAdapter(mContext, reward_name, reward_value);
                    rv.setAdapter(adapter);
                    dialogcart.show();
                }else{
                    Toast.makeText(mContext, "First you need to start the games", Toast.LENGTH_SHORT).show();
                }
            });


            animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.zoom_in);
            animZoomIn.setAnimationListener(this);
            // Starting zoom-in first sets off the loop; zoom-out's listener can be registered
            // afterwards because zoom-out only begins when zoom-in ends.
            activityMainBinding.llPLay.startAnimation(animZoomIn);

            animZoomOut = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.zoom_out);

            animZoomOut.setAnimationListener(this);
            util.showBannerAd2(MainActivity.this);


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds a fresh settings dialog on each call: the tick and icon images are first set from the
     * stored music and effects flags, then each switch flips its flag and both of its images
     * together so the dialog matches the store.
     */
    private void setting() {
        try {
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.settingdialog);
            ImageView close = dialog.findViewById(R.id.close);
            ImageView ivsound = dialog.findViewById(R.id.ivsound);
            ImageView ivsf = dialog.findViewById(R.id.ivsf);
            LinearLayout soundswitchll = dialog.findViewById(R.id.soundswitchll);
            ImageView soundImg = dialog.findViewById(R.id.soundimg);
            LinearLayout sfxswitchll = dialog.findViewById(R.id.sfxswitchll);
            ImageView sfximg = dialog.findViewById(R.id.sfximg);
            LinearLayout privacybtn = dialog.findViewById(R.id.privacybtn);
            LinearLayout ratebtn = dialog.findViewById(R.id.ratebtn);

            if (!SP.get(MainActivity.this).isSoundSwitchOff()) {
                ivsound.setImageResource(R.drawable.ticked);
                soundImg.setImageResource(R.drawable.musiclogo);
            } else {
                ivsound.setImageResource(R.drawable.notick);
                soundImg.setImageResource(R.drawable.musiclogomute);
            }
            if (!SP.get(MainActivity.this).isSfxSwitchOff()) {
                ivsf.setImageResource(R.drawable.ticked);
                sfximg.setImageResource(R.drawable.musicsound);
            } else {
                ivsf.setImageResource(R.drawable.notick);
                sfximg.setImageResource(R.drawable.musicsoundclose);
            }
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playonclick();
                    dialog.dismiss();

                }
            });


            soundswitchll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playonclick();
                    // Each tap reads the stored flag rather than a local copy, so repeated taps
                    // alternate on and off correctly; music is started after the flag is cleared
                    // and paused before it is set.
                    if (SP.get(MainActivity.this).isSoundSwitchOff()) {
                        SP.get(MainActivity.this).setSoundSwitchOff(false);
                        ivsound.setImageResource(R.drawable.ticked);
                        playmusic();
                        soundImg.setImageResource(R.drawable.musiclogo);
                    } else {
                        pausemusic();
                        ivsound.setImageResource(R.drawable.notick);
                        SP.get(MainActivity.this).setSoundSwitchOff(true);
                        soundImg.setImageResource(R.drawable.musiclogomute);
                    }
                }
            });
            sfxswitchll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SP.get(MainActivity.this).isSfxSwitchOff()) {
                        ivsf.setImageResource(R.drawable.ticked);
                        SP.get(MainActivity.this).setSfxSwitchOff(false);
                        sfximg.setImageResource(R.drawable.musicsound);
                    } else {
                        ivsf.setImageResource(R.drawable.notick);
                        SP.get(MainActivity.this).setSfxSwitchOff(true);
                        sfximg.setImageResource(R.drawable.musicsoundclose);
                    }
                    // The click sound plays here after the effects flag has changed, whereas the
                    // other handlers play it before acting.
                    playonclick();
                }
            });

            privacybtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failure to open the page is only printed, leaving the settings dialog
                    // open.
                    try {
                        playonclick();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/policy/privacy_policy.html"));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            ratebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playonclick();
                    // Passing false means LATER only closes the prompt and this screen stays open.
                    rateApp(false);
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a confirm prompt: the positive button opens this package's store listing through a
     * market: URI, and the negative button finishes the activity only when isbackpressed is true.
     */
    private void rateApp(final boolean isbackpressed) {
        new AlertDialog.Builder(this)

                .setTitle(getString(R.string.app_name))
                .setMessage("Please, Rate and Review " + getString(R.string.app_name) + " app at PlayStore")
                .setPositiveButton("RATE & REVIEW", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Wrapped so that a device with no app store does not crash on
                        // ActivityNotFoundException.
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (isbackpressed) {
                            finish();
                        }
                    }
                }).setIcon(R.mipmap.ic_launcher).create().show();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // Reference comparison picks the other animation, so the cycle runs zoom-in ends,
            // zoom-out starts, zoom-out ends, zoom-in starts, and so on.
            if (animation == animZoomIn) {
                activityMainBinding.llPLay.startAnimation(animZoomOut);
            } else if (animation == animZoomOut) {
                activityMainBinding.llPLay.startAnimation(animZoomIn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }




    /**
     * Called by RewardPlanAdapter with the tapped row; only position 0 does anything, matching the
     * single clickable row there.
     */
    public void onOptionItemclick(int position) {
            if (position == 0) {
                try {
                    // Rewarded video is limited to 5 views
                    if (SP.get(MainActivity.this).getNumberofshowads() < GConst.ADS_PER_DAY) {
                        AdUtil.playRewardedvideo(MainActivity.this, new RewardCallBack() {
                            @Override
                            public void callback() {
                                // The stored count is read and written back inside this callback,
                                // so it grows only when the callback runs, e.g. a count of 2
                                // becomes 3 before the coin dialog appears.
                                SP.get(MainActivity.this).setNumberofshowads(SP.get(MainActivity.this).getNumberofshowads() + 1);
                                showreward();
                                // dialogcart is set here because this path can only start from a
                                // row inside the cart dialog.
                                dialogcart.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "Your ads limit are over, can you please try to tommorow", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
    }

    /**
     * The dialog cannot be cancelled, so the player must tap OK, and coins are credited only at
     * that tap, not when the video callback runs.
     */
    private void showreward() {
        try {
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.getcoins_alert);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.llok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    playonclick();

                    playsound(R.raw.coincollect);
                    // Adds the reward to the current balance, e.g. a balance of 40 with a reward
                    // of 10 is stored as 50.
                    SP.get(MainActivity.this).setCoin(SP.get(MainActivity.this).getCoin() + GConst.SHOW_REWARD);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
