/*
 * Drives the quiz screen with the package list from the game server. It covers which packages
 * open, spelling answers into slots from a letter pool, and the coin costs of wrong words, hints
 * and shown answers. It also covers the video offer when coins run short, the pause dialog, and
 * closing when offline.
 */
package com.ixsano.puzzlegame.guessthename.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.model.LevelVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends GameTest {

    @Test
    public void packageListOpensOnlyUnlockedPackages() throws InterruptedException {
        // A new install has the first package open at 0/3 and the second locked, and the fetched
        // list is saved to SP.
        LevelActivity levels = levels().get();
        RecyclerView list = levels.findViewById(R.id.rvLevel);
        assertEquals("Animals Package", text(list.getChildAt(0), R.id.tvLevel));
        assertEquals("0/3", text(list.getChildAt(0), R.id.levencnt));
        assertEquals("Locked", text(list.getChildAt(1), R.id.levencnt));
        assertEquals(3, sp().getLevelModel().getData().size());

        // A locked row starts nothing, while the open row passes its package, id 1, and position 0
        // to the quiz.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent quiz = shadowOf(levels).getNextStartedActivity();
        assertEquals(QuizStartActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(1, ((LevelVo.Datum) quiz.getSerializableExtra("level")).getId());
        assertEquals(0, quiz.getIntExtra("sublevel_pos", -1));
    }

    @Test
    public void spellingTheAnswerMovesOnAndAWrongWordCostsCoins() throws InterruptedException {
        sp().setCoin(100);
        QuizStartActivity quiz = openQuiz(levels().get(), 0);
        assertEquals("Level 1/3", text(quiz.getWindow().getDecorView(), R.id.txtcnt));
        RecyclerView slots = quiz.findViewById(R.id.rcview);
        // The first question is CAT: three slots and a pool of seven tiles, four of them not in
        // the answer.
        assertEquals("CAT", quiz.answer);
        assertEquals(3, slots.getChildCount());
        assertEquals(7, ((RecyclerView) quiz.findViewById(R.id.rcGenerateAnswer)).getChildCount());

        // Filling every slot with a wrong word takes 4 coins, 100 to 96, and sets an animation on
        // the slots.
        tap(quiz, 'R');
        tap(quiz, 'O');
        tap(quiz, 'B');
        assertEquals(96, sp().getCoin());
        assertTrue(slots.getAnimation() != null);
        // A letter tapped while every slot is full changes nothing and costs nothing.
        tap(quiz, 'C');
        assertEquals(96, sp().getCoin());
        // Tapping a filled slot empties it, so three taps clear the word.
        for (int i = 0; i < 3; i++) {
            slots.getChildAt(i).performClick();
            settle();
        }
        assertEquals("", text(slots.getChildAt(0), R.id.txt));

        solve(quiz);
        latestDialog().findViewById(R.id.next).performClick();
        settle();
        assertEquals("Level 2/3", text(quiz.getWindow().getDecorView(), R.id.txtcnt));
        // Solving the question and tapping Next moves to question 2 and saves 2 stars.
        assertEquals(2, sp().getLevelModel().getStar());

        // A new quiz built from the same intent starts at question 2, so the question index is
        // kept in SP.
        quiz.finish();
        QuizStartActivity again = Robolectric.buildActivity(QuizStartActivity.class, quiz.getIntent()).setup().get();
        settle();
        assertEquals("Level 2/3", text(again.getWindow().getDecorView(), R.id.txtcnt));
    }

    @Test
    public void hintAndAnswerCostCoinsAndTooFewCoinsOfferAVideo() throws InterruptedException {
        sp().setCoin(100);
        QuizStartActivity quiz = openQuiz(levels().get(), 0);
        // The pool holds two A's: the first goes to the first slot, and the hint takes the other.
        tap(quiz, 'A');
        // The hint fills the next slot with its letter from the pool and costs 10 coins, 100 to
        // 90.
        quiz.findViewById(R.id.hint).performClick();
        settle();
        assertEquals("A", text(((RecyclerView) quiz.findViewById(R.id.rcview)).getChildAt(1), R.id.txt));
        RecyclerView pool = quiz.findViewById(R.id.rcGenerateAnswer);
        for (int i = 0; i < pool.getChildCount(); i++) {
            assertFalse(((TextView) pool.getChildAt(i)).getText().toString().equals("A"));
        }
        assertEquals(90, sp().getCoin());

        // Showing the answer after confirming costs 40 coins, 90 to 50.
        quiz.findViewById(R.id.show).performClick();
        latestDialog().findViewById(R.id.yes).performClick();
        assertEquals("Your Answer is : CAT", text(latestDialog().getWindow().getDecorView(), R.id.txt));
        assertEquals(50, sp().getCoin());

        // With 10 coins the hint can't be paid, so confirming offers a video. After four videos
        // watched, this one is the fifth.
        sp().setCoin(10);
        sp().setNumberofshowads(4);
        quiz.findViewById(R.id.hint).performClick();
        latestDialog().findViewById(R.id.yes).performClick();
        settle();
        Dialog coins = latestDialog();
        assertEquals("30+", text(coins.getWindow().getDecorView(), R.id.txtcoin));
        // Its 30 coins make 40 and the counter updates. The reward button hides once the video
        // limit is reached.
        coins.findViewById(R.id.llok).performClick();
        assertEquals(40, sp().getCoin());
        assertEquals("40", text(quiz.getWindow().getDecorView(), R.id.coincount));
        assertEquals(View.GONE, quiz.findViewById(R.id.reward).getVisibility());
    }

    @Test
    public void hintMendsAFullWrongWordAndTheAnswerNeedsMoreThan40Coins() throws InterruptedException {
        sp().setCoin(100);
        QuizStartActivity quiz = openQuiz(levels().get(), 0);
        tap(quiz, 'R');
        tap(quiz, 'O');
        tap(quiz, 'B');
        // On a full wrong word the hint puts the right letter in the first slot and leaves O in
        // the second. The wrong word and the hint together take 18 coins, 100 to 82.
        quiz.findViewById(R.id.hint).performClick();
        settle();
        RecyclerView slots = quiz.findViewById(R.id.rcview);
        assertEquals("C", text(slots.getChildAt(0), R.id.txt));
        assertEquals("O", text(slots.getChildAt(1), R.id.txt));
        assertEquals(82, sp().getCoin());

        // Exactly 40 coins is not enough to show the answer: the coin message appears and nothing
        // is taken.
        sp().setCoin(40);
        quiz.findViewById(R.id.show).performClick();
        assertTrue(latestDialog().findViewById(R.id.coinmsg) != null);
        assertEquals(40, sp().getCoin());
    }

    @Test
    public void pauseDialogTogglesSoundsAndLeavesTheQuiz() throws InterruptedException {
        sp().setCoin(100);
        QuizStartActivity quiz = openQuiz(levels().get(), 0);
        quiz.findViewById(R.id.pause).performClick();
        Dialog pause = latestDialog();
        // The pause dialog's icons flip the saved music and sound-effect switches, and music off
        // pauses the player.
        pause.findViewById(R.id.ivbgsound).performClick();
        assertTrue(sp().isSoundSwitchOff());
        assertFalse(quiz.music.isPlaying());
        pause.findViewById(R.id.ivkeysound).performClick();
        assertTrue(sp().isSfxSwitchOff());
        pause.findViewById(R.id.llresume).performClick();
        assertFalse(pause.isShowing());

        quiz.findViewById(R.id.pause).performClick();
        // Choosing the package list from the pause dialog finishes the quiz.
        latestDialog().findViewById(R.id.llpackage).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void withoutAConnectionTheQuizSaysSoAndCloses() throws InterruptedException {
        LevelActivity levels = levels().get();
        ConnectivityManager cm = (ConnectivityManager) levels.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtil report offline, and the quiz then toasts and
        // finishes at once.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((RecyclerView) levels.findViewById(R.id.rvLevel)).getChildAt(0).performClick();
        QuizStartActivity quiz = started(levels, QuizStartActivity.class);
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
    }
}
