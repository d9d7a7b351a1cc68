/*
 * Lists reward plans from two string lists matched by index, name and value. Only row 0 is active:
 * it is fully opaque, hides the coming-soon label and sends taps to
 * MainActivity.onOptionItemclick. Every other row is dimmed to half alpha, shows the label and has
 * its click listener cleared, so a recycled holder never keeps row 0's behaviour.
 */
package com.ixsano.puzzlegame.guessthename.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.activity.MainActivity;

import java.util.ArrayList;

public class RewardPlanAdapter extends RecyclerView.Adapter<RewardPlanAdapter.MyViewHolder> {
    private ArrayList<String> rewardName;

    Context mContext;
    ArrayList<String> rewardValue;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvRewardName, tvRewardValue;
        private final TextView comingsoon;
        private final LinearLayout ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tvRewardName = itemView.findViewById(R.id.tvRewardName);
            this.tvRewardValue = itemView.findViewById(R.id.tvRewardValue);
            this.comingsoon = itemView.findViewById(R.id.comingsoon);
            this.ll = itemView.findViewById(R.id.ll);
        }
    }

    public RewardPlanAdapter(Context mContext, ArrayList<String> rewardName, ArrayList<String> rewardValue) {
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rewardplanitem, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvRewardName.setText(rewardName.get(position));

        // Row 0 gets its value with plain padding while the other rows get a dollar prefix, e.g. a
        // value of 2 on row 1 shows as "$   2".
        if(position==0){
            holder.tvRewardValue.setText("  "+rewardValue.get(position));
        }else{
            holder.tvRewardValue.setText("$   " + rewardValue.get(position));
        }
        if(position==0){
            holder.comingsoon.setVisibility(View.GONE);
            holder.ll.setAlpha(1f);
            // The listener casts the adapter's context to MainActivity, so this adapter must be
            // created with that activity as its context.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)mContext).onOptionItemclick(position);
                }
            });
        }else{
            // Holders are recycled, so a view last bound to row 0 must lose its label state and
            // its listener.
            holder.comingsoon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.ll.setAlpha(0.5f);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the name list; rewardValue must be at least as long, or binding a
        // row throws IndexOutOfBoundsException.
        return rewardName.size();
    }
}
