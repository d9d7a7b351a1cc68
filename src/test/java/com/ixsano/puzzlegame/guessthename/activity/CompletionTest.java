/*
 * Plays whole packages through the game server to check what finishing one does: the end dialog's
 * text, the name submit, and the saved stars, coins and player id. It also checks unlocking the
 * next package, game over on the last one, and a replay that earns nothing. Two more tests cover a
 * submit the server can't answer and the leaderboard that a submit fills.
 */
package com.ixsano.puzzlegame.guessthename.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.model.LevelVo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CompletionTest extends GameTest {

    /**
     * Taps submit and waits for the quiz to close. The button must turn disabled at once, before
     * any server answer arrives.
     */
    private static void submit(QuizStartActivity quiz, Dialog done) throws InterruptedException {
        done.findViewById(R.id.submit).performClick();
        assertFalse(done.findViewById(R.id.submit).isEnabled());
        waitFor(quiz::isFinishing);
    }

    /**
     * Pausing and resuming the package screen makes onResume read SP again, so its rows show the
     * progress that the quiz saved.
     */
    private static RecyclerView comeBack(ActivityController<LevelActivity> levels) {
        levels.pause().resume();
        settle();
        return levels.get().findViewById(R.id.rvLevel);
    }

    @Test
    public void completingPackagesSubmitsTheNameUnlocksTheNextAndEndsTheGame() throws InterruptedException {
        sp().setCoin(100);
        ActivityController<LevelActivity> levels = levels();
        QuizStartActivity quiz = openQuiz(levels.get(), 0);
        Dialog done = finish(quiz);
        assertEquals(" level are completed \n\n You have earned 50 coins", text(done.getWindow().getDecorView(), R.id.tvLevelName));
        assertEquals("Your Score : 100", text(done.getWindow().getDecorView(), R.id.tvScore));
        // Submitting with an empty name field only shows a toast and keeps the dialog open.
        done.findViewById(R.id.submit).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        ((EditText) done.findViewById(R.id.edtname)).setText("Ann");
        submit(quiz, done);
        LevelVo saved = sp().getLevelModel();
        assertEquals("1", saved.getUserid());
        assertEquals("Ann", saved.getUsername());
        // The server gives id 1 to the new player. The first package brings 8 stars and raises
        // coins from 100 to 150.
        assertEquals(8, saved.getStar());
        assertEquals(150, sp().getCoin());
        RecyclerView list = comeBack(levels);
        assertEquals("3/3", text(list.getChildAt(0), R.id.levencnt));
        assertEquals("0/3", text(list.getChildAt(1), R.id.levencnt));

        quiz = openQuiz(levels.get(), 1);
        done = finish(quiz);
        // Once a name is saved the name field is hidden, and the submit keeps the same player id.
        // The leaderboard then has one row at 16 stars.
        assertEquals(View.GONE, done.findViewById(R.id.llname).getVisibility());
        submit(quiz, done);
        assertEquals("1", sp().getLevelModel().getUserid());
        assertEquals(1, sp().getLeaderboardModel().getData().size());
        assertEquals(16, sp().getLeaderboardModel().getData().get(0).getStar());

        comeBack(levels);
        quiz = openQuiz(levels.get(), 2);
        done = finish(quiz);
        // The third package is the last, so its end dialog offers game over. The 24 stars are 8
        // for each package, and coins end at 250.
        assertEquals("Game is over.", text(done.getWindow().getDecorView(), R.id.submit));
        submit(quiz, done);
        assertEquals(24, sp().getLevelModel().getStar());
        assertEquals(250, sp().getCoin());

        comeBack(levels);
        quiz = openQuiz(levels.get(), 0);
        done = finish(quiz);
        // Replaying a completed package hides the stars and the score, and leaves stars and coins
        // as they were.
        assertEquals(View.GONE, done.findViewById(R.id.llstar).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.tvScore).getVisibility());
        submit(quiz, done);
        assertEquals(24, sp().getLevelModel().getStar());
        assertEquals(250, sp().getCoin());
        assertTrue(sp().getLevelModel().getData().get(0).getIsCompleted());
    }

    @Test
    public void aSubmitThatFailsClosesTheQuizWithoutSavingThePlayer() throws InterruptedException {
        sp().setCoin(100);
        QuizStartActivity quiz = openQuiz(levels().get(), 0);
        Dialog done = finish(quiz);
        ((EditText) done.findViewById(R.id.edtname)).setText("Ann");
        // With the server stopped the submit fails. The dialog and the quiz still close, the
        // player id stays 0, and the package is still marked completed.
        server.stop();
        submit(quiz, done);
        assertFalse(done.isShowing());
        assertEquals("0", sp().getLevelModel().getUserid());
        assertTrue(sp().getLevelModel().getData().get(0).getIsCompleted());
    }

    @Test
    public void leaderboardShowsThePlayersOfTheLastSubmit() throws InterruptedException {
        MainActivity home = home();
        home.findViewById(R.id.ivleaderboard).performClick();
        LeaderbordActivity board = started(home, LeaderbordActivity.class);
        // Before any submit the leaderboard has no rows to show.
        assertEquals(View.VISIBLE, board.findViewById(R.id.tv_norecords).getVisibility());

        sp().setCoin(100);
        QuizStartActivity quiz = openQuiz(levels().get(), 0);
        Dialog done = finish(quiz);
        ((EditText) done.findViewById(R.id.edtname)).setText("Ann");
        submit(quiz, done);

        home.findViewById(R.id.ivleaderboard).performClick();
        board = started(home, LeaderbordActivity.class);
        settle();
        RecyclerView rows = board.findViewById(R.id.rvLeaderbord);
        assertFalse(board.findViewById(R.id.tv_norecords).isShown());
        assertEquals(1, rows.getChildCount());
        assertEquals("Ann", text(rows.getChildAt(0), R.id.tvname));
        assertEquals("8", text(rows.getChildAt(0), R.id.tvstar));
    }
}
