/*
 * Shows leaderboard entries, one item_leaderbord row per UserVo.Datum, with the player's name and
 * star count as text. It only displays data: rows have no click handling, and the list passed in
 * is used as is, with its size giving the row count.
 */
package com.ixsano.puzzlegame.guessthename.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.model.UserVo;

import java.util.List;

public class LeaderbordAdapter extends RecyclerView.Adapter<LeaderbordAdapter.MyViewHolder> {
    private List<UserVo.Datum> dataSet;
    Context mContext;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvname, tvstar;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tvname = itemView.findViewById(R.id.tvname);
            this.tvstar = itemView.findViewById(R.id.tvstar);
        }
    }

    public LeaderbordAdapter(Context mContext, List<UserVo.Datum> data) {
        this.dataSet = data;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leaderbord, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        UserVo.Datum vo = dataSet.get(listPosition);
        // Joining with an empty string turns a null name or star into the text "null" instead of
        // throwing, and lets the star value be set as text whatever type getStar returns.
        holder.tvname.setText(""+vo.getName());
        holder.tvstar.setText(""+vo.getStar());

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
