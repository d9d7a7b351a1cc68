/*
 * Renders each level package as a card with its name, a lock or book icon, a progress count and a
 * progress bar. Locked packages show "Locked", zero progress and no click listener. Unlocked ones
 * send taps to LevelActivity.onItemclick and take the player's progress for the package id from
 * the SP store. A completed package overrides that stored progress with the full count.
 */
package com.ixsano.puzzlegame.guessthename.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.activity.LevelActivity;
import com.ixsano.puzzlegame.guessthename.gameUtil.SP;
import com.ixsano.puzzlegame.guessthename.model.LevelDetailVo;
import com.ixsano.puzzlegame.guessthename.model.LevelVo;

import java.util.List;

public class SubLevelAdapter extends RecyclerView.Adapter<SubLevelAdapter.MyViewHolder> {
    private List<LevelVo.Datum> dataSet;
    Context mContext;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLevel;
        private final ImageView ivLock;
        private final TextView levencnt;
        private final ProgressBar pBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tvLevel = itemView.findViewById(R.id.tvLevel);
            this.ivLock = itemView.findViewById(R.id.ivLock);
            this.levencnt = itemView.findViewById(R.id.levencnt);
            this.pBar = itemView.findViewById(R.id.pBar);
        }
    }

    public SubLevelAdapter(Context mContext, List<LevelVo.Datum> data) {
        this.dataSet = data;
        this.mContext = mContext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_level_itemnew, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LevelVo.Datum vo = dataSet.get(position);

        if (vo.getIslock()) {
            holder.ivLock.setImageResource(R.drawable.lock);
            holder.levencnt.setText("Locked");
            // The listener is cleared because holders are recycled and may still carry one from an
            // unlocked row.
            holder.itemView.setOnClickListener(null);
            holder.pBar.setProgress(0);
        } else {
            // The cast needs the context to be LevelActivity, and the bound row index is passed on
            // as the package position.
            holder.itemView.setOnClickListener(v -> ((LevelActivity) mContext).onItemclick(position));


            // No saved detail means the package has not been started, so it falls back to 0 of the
            // total.
            LevelDetailVo levelDetailVo = SP.get(mContext).getLevelDetailVo(vo.getId());
            if (levelDetailVo != null) {
                int currentLevel = levelDetailVo.getCurrentLevel();
                holder.levencnt.setText(currentLevel + "/" + vo.getTotalsublevel());
                // The bar's maximum is the package's sub-level count, so it fills in proportion,
                // e.g. 3 of 12 sub-levels fills a quarter.
                holder.pBar.setMax(vo.getTotalsublevel());
                holder.pBar.setProgress(currentLevel);
            } else {
                holder.levencnt.setText("0" + "/" + vo.getTotalsublevel());
                holder.pBar.setMax(vo.getTotalsublevel());
                holder.pBar.setProgress(0);
            }
            // Completion wins over saved progress: the count reads total/total, and since
            // ProgressBar clamps progress to its maximum, setting 100 fills the bar whenever the
            // package has at most 100 sub-levels.
            if (vo.getIsCompleted()) {
                holder.ivLock.setImageResource(R.drawable.closebook);
                holder.pBar.setProgress(100);
                holder.levencnt.setText(vo.getTotalsublevel() + "/" + vo.getTotalsublevel());
            } else {
                holder.ivLock.setImageResource(R.drawable.openbook);
            }
        }
        // The name is set for locked and unlocked rows alike, with " Package" appended.
        holder.tvLevel.setText(vo.getName() + " Package");
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
