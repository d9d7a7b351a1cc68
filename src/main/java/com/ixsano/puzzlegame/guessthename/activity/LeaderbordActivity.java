/*
 * Shows the leaderboard that SP saved from the last name submit, one row per player. When SP holds
 * no model, or its list is null or empty, it hides the list and shows the no-records text instead.
 */
package com.ixsano.puzzlegame.guessthename.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.adapter.LeaderbordAdapter;
import com.ixsano.puzzlegame.guessthename.gameUtil.SP;
import com.ixsano.puzzlegame.guessthename.model.UserVo;

/** The leaderboard that the server gave with the last name submit, or a word that there is none. */
public class LeaderbordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderbord);
        RecyclerView rvLeaderbord = findViewById(R.id.rvLeaderbord);
        UserVo userVo = SP.get(this).getLeaderboardModel();
        // The layout manager and adapter are set only here, because an empty board never shows the
        // list.
        if (userVo != null && userVo.getData() != null && !userVo.getData().isEmpty()) {
            rvLeaderbord.setLayoutManager(new LinearLayoutManager(this));
            rvLeaderbord.setAdapter(new LeaderbordAdapter(this, userVo.getData()));
        } else {
            rvLeaderbord.setVisibility(View.GONE);
            findViewById(R.id.tv_norecords).setVisibility(View.VISIBLE);
        }
    }
}
