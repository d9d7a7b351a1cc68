package com.ixsano.puzzlegame.guessthename.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.gameUtil.SP;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Runs the app from its launcher activity under Robolectric, following the intents it starts, with
 * the game server stand-in on the port of the app's base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    GameServer server;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // Frames run as the clock moves, so the home screen's endless pulse can't hold up idle().
        ShadowChoreographer.setPaused(true);
        // SP is a singleton: each test starts as a new install.
        Field instance = SP.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        server = GameServer.start(port, Paths.get("stubs/server/gameserver"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static SP sp() {
        return SP.get(RuntimeEnvironment.getApplication());
    }

    /** Lets the main thread run what is due, layouts included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Settles until the condition holds, for answers that come from the server on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        settle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            settle();
        }
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Home, Play, and the package list once it has come from the server. */
    static ActivityController<LevelActivity> levels() throws InterruptedException {
        MainActivity home = home();
        home.findViewById(R.id.llPLay).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<LevelActivity> levels = Robolectric.buildActivity(LevelActivity.class, intent).setup();
        RecyclerView list = levels.get().findViewById(R.id.rvLevel);
        waitFor(() -> list.getChildCount() == 3);
        return levels;
    }

    /** Taps the package at this position and waits for its first question. */
    static QuizStartActivity openQuiz(LevelActivity levels, int position) throws InterruptedException {
        ((RecyclerView) levels.findViewById(R.id.rvLevel)).getChildAt(position).performClick();
        QuizStartActivity quiz = started(levels, QuizStartActivity.class);
        waitFor(() -> quiz.findViewById(R.id.game_main).getVisibility() == View.VISIBLE);
        settle();
        return quiz;
    }

    /** Taps the first pool tile that shows this letter. */
    static void tap(QuizStartActivity quiz, char letter) {
        RecyclerView pool = quiz.findViewById(R.id.rcGenerateAnswer);
        for (int i = 0; i < pool.getChildCount(); i++) {
            TextView tile = (TextView) pool.getChildAt(i);
            if (tile.getText().toString().equals(String.valueOf(letter))) {
                tile.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no tile " + letter);
    }

    /** Spells the answer of the question on screen. */
    static void solve(QuizStartActivity quiz) {
        for (char letter : quiz.answer.toCharArray()) {
            tap(quiz, letter);
        }
    }

    /** Solves every question of the package, Next between them, and gives the dialog at its end. */
    static Dialog finish(QuizStartActivity quiz) {
        while (true) {
            solve(quiz);
            Dialog dialog = latestDialog();
            if (dialog.findViewById(R.id.next) == null) {
                return dialog;
            }
            dialog.findViewById(R.id.next).performClick();
            settle();
        }
    }
}
