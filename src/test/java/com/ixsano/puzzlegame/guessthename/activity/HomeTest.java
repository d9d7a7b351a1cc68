/*
 * Checks the home screen and its dialogs. It covers the Play button's alternating zoom animations,
 * the music, the banner and the screens it opens. It also covers the settings switches and links,
 * the reward plans that grant coins for videos up to a limit of five, and that a login is kept in
 * SP.
 */
package com.ixsano.puzzlegame.guessthename.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.model.LevelVo;
import com.ixsano.puzzlegame.guessthename.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends GameTest {

    /**
     * Gives the drawable resource that an ImageView in the dialog was created from, so icons can
     * be compared by id.
     */
    private static int image(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homePulsesPlaysMusicShowsBannerAndOpensScreens() {
        MainActivity home = home();
        View play = home.findViewById(R.id.llPLay);
        // Ending the zoom-in starts the zoom-out, which keeps the button pulsing.
        assertSame(home.animZoomIn, play.getAnimation());
        home.onAnimationEnd(home.animZoomIn);
        assertSame(home.animZoomOut, play.getAnimation());
        assertTrue(home.music.isPlaying());
        assertEquals("Ad", text(home.getWindow().getDecorView(), R.id.adView));

        play.performClick();
        assertEquals(LevelActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ivleaderboard).performClick();
        started(home, LeaderbordActivity.class);
    }

    @Test
    public void settingsToggleMusicAndSoundEffectsAndOpenLinks() {
        MainActivity home = home();
        home.findViewById(R.id.ivSettting).performClick();
        Dialog dialog = latestDialog();
        assertEquals(R.drawable.ticked, image(dialog, R.id.ivsound));

        // Turning music off saves the switch and pauses the playing music; turning it on again
        // restarts the music at once.
        dialog.findViewById(R.id.soundswitchll).performClick();
        assertTrue(sp().isSoundSwitchOff());
        assertFalse(home.music.isPlaying());
        assertEquals(R.drawable.notick, image(dialog, R.id.ivsound));
        assertEquals(R.drawable.musiclogomute, image(dialog, R.id.soundimg));
        dialog.findViewById(R.id.soundswitchll).performClick();
        assertFalse(sp().isSoundSwitchOff());
        assertTrue(home.music.isPlaying());

        // The sound-effects switch saves its own flag and swaps its tick and speaker icons.
        dialog.findViewById(R.id.sfxswitchll).performClick();
        assertTrue(sp().isSfxSwitchOff());
        assertEquals(R.drawable.notick, image(dialog, R.id.ivsf));
        assertEquals(R.drawable.musicsoundclose, image(dialog, R.id.sfximg));

        dialog.findViewById(R.id.privacybtn).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());

        // Confirming the rate dialog opens the app's store page through a market URI built from
        // the package name.
        dialog.findViewById(R.id.ratebtn).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        // With no app store on the device, rating does nothing instead of crashing.
        shadowOf(home.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.ratebtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Declining just dismisses the rate dialog and leaves home open.
        dialog.findViewById(R.id.ratebtn).performClick();
        rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(rate.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void rewardPlansPlayVideosForCoinsUpToTheLimit() {
        MainActivity home = home();
        // The coin shop refuses with a toast until a package list is saved.
        home.findViewById(R.id.ivcart).performClick();
        assertEquals("First you need to start the games", ShadowToast.getTextOfLatestToast());

        sp().setLevelModel(new LevelVo());
        sp().setCoin(100);
        // Each pass watches one video. Before video n the counter shows 70 + 30n, so video 1
        // starts at 100. Each reward adds 30, which gives 250 after five.
        for (int video = 1; video <= 5; video++) {
            home.findViewById(R.id.ivcart).performClick();
            Dialog plans = latestDialog();
            settle();
            assertEquals("" + (70 + 30 * video), text(plans.getWindow().getDecorView(), R.id.coincount));
            RecyclerView rows = plans.findViewById(R.id.recyclerview);
            assertEquals(3, rows.getChildCount());
            assertEquals("Watch Video", text(rows.getChildAt(0), R.id.tvRewardName));
            rows.getChildAt(0).performClick();
            settle();
            assertFalse(plans.isShowing());
            latestDialog().findViewById(R.id.llok).performClick();
            assertEquals(100 + 30 * video, sp().getCoin());
        }
        // A sixth video is refused with the limit toast and grants nothing.
        home.findViewById(R.id.ivcart).performClick();
        settle();
        ((RecyclerView) latestDialog().findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        settle();
        assertEquals("Your ads limit are over, can you please try to tommorow", ShadowToast.getTextOfLatestToast());
        assertEquals(250, sp().getCoin());

        // A recycled row shows and does only what its new position does.
        RecyclerView rows = latestDialog().findViewById(R.id.recyclerview);
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        // Rebinding the first row to position 1 and the second to position 0 swaps them. The first
        // now shows coming soon and has no click listener, so performClick returns false, while
        // the second is fully opaque.
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(first), 1);
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(second), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.comingsoon).getVisibility());
        assertFalse(first.performClick());
        assertEquals(1f, second.getAlpha(), 0f);
    }

    @Test
    public void loginKeepsTheDisplayUserId() {
        // Stores a user through SP and reads it back, checking that later constructor fields
        // survive the round trip.
        sp().userLogin(new User(7, "ann", "ann@example.org", "555", true, "Ann", "ann.png", "A-7", "Ann", "Lee"));
        assertEquals("A-7", sp().getUser().getDisplayuserid());
        assertEquals("ann.png", sp().getUser().getImagepath());
    }
}
