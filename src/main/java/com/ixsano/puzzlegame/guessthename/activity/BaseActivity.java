package com.ixsano.puzzlegame.guessthename.activity;

import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.gameUtil.SP;

/**
 * Base of every screen: the click sound and the background music, each obeying its switch in SP.
 * The music plays while the screen is in front and pauses when it leaves.
 */
public class BaseActivity extends AppCompatActivity {
    MediaPlayer music;

    @Override
    protected void onResume() {
        super.onResume();
        playmusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausemusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (music != null) {
            music.release();
            music = null;
        }
    }

    public void playonclick() {
        if (!SP.get(this).isSfxSwitchOff()) {
            playsound(R.raw.click);
        }
    }

    /** Plays a sound once and releases its player when it ends. */
    void playsound(int sound) {
        MediaPlayer player = MediaPlayer.create(this, sound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public void playmusic() {
        if (!SP.get(this).isSoundSwitchOff()) {
            if (music == null) {
                music = MediaPlayer.create(this, R.raw.bgmusic);
                music.setLooping(true);
            }
            music.start();
        }
    }

    public void pausemusic() {
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }
}
