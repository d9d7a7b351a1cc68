/*
 * Lists the game's packages and opens the quiz of a tapped one. Each onResume reads the package
 * list saved in SP and rebuilds the adapter, so progress made in the quiz shows when the player
 * comes back. Only when SP holds no list is it fetched from the server, saved and shown from the
 * callback. onItemclick relies on levelVo being the same list the adapter was built from.
 */
package com.ixsano.puzzlegame.guessthename.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.adapter.SubLevelAdapter;
import com.ixsano.puzzlegame.guessthename.apiConfig.App;
import com.ixsano.puzzlegame.guessthename.gameUtil.SP;
import com.ixsano.puzzlegame.guessthename.model.LevelVo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The packages. They come from SP once saved; the first time they are fetched from the server and
 * saved. The list is read again each time the screen comes back, so progress and unlocks show.
 */
public class LevelActivity extends BaseActivity {
    private RecyclerView rvLevel;
    /**
     * The list last loaded, read by onItemclick to pick the tapped package; it stays null until SP
     * or the server has given one.
     */
    private LevelVo levelVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        rvLevel = findViewById(R.id.rvLevel);
        rvLevel.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        levelVo = SP.get(this).getLevelModel();
        if (levelVo != null) {
            rvLevel.setAdapter(new SubLevelAdapter(this, levelVo.getData()));
        } else {
            getData();
        }
    }

    /**
     * Retrofit calls back on the main thread here, so the callback may set the adapter directly. A
     * failed call, an unsuccessful status or a body with error set leaves the list empty and saves
     * nothing.
     */
    private void getData() {
        App.retrofitInstance().getLevelList().enqueue(new Callback<LevelVo>() {
            @Override
            public void onResponse(Call<LevelVo> call, Response<LevelVo> response) {
                if (response.isSuccessful() && !response.body().getError()) {
                    levelVo = response.body();
                    SP.get(LevelActivity.this).setLevelModel(levelVo);
                    rvLevel.setAdapter(new SubLevelAdapter(LevelActivity.this, levelVo.getData()));
                }
            }

            @Override
            public void onFailure(Call<LevelVo> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /** Called from SubLevelAdapter for an unlocked package: opens its quiz. */
    public void onItemclick(int position) {
        playonclick();
        Intent intent = new Intent(this, QuizStartActivity.class);
        // The package travels as a Serializable extra, and its position goes with it.
        intent.putExtra("level", levelVo.getData().get(position));
        intent.putExtra("sublevel_pos", position);
        startActivity(intent);
    }
}
