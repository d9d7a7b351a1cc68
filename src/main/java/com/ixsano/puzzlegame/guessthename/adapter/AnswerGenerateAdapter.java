/*
 * Binds a list of AnsModel letters into answer_item cells, showing a letter only when its visible
 * flag is set and a blank cell otherwise. Each tap goes to the hosting QuizStartActivity, which
 * plays the click sound and then receives the tapped cell's position through onGeneratClick.
 */
package com.ixsano.puzzlegame.guessthename.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.activity.QuizStartActivity;
import com.ixsano.puzzlegame.guessthename.model.AnsModel;

import java.util.List;

public class AnswerGenerateAdapter extends RecyclerView.Adapter<AnswerGenerateAdapter.MyViewHolder> {
    private List<AnsModel> chars;
    private Context mContext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvAnswer;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tvAnswer = itemView.findViewById(R.id.txt);
        }
    }

    /**
     * The list is kept by reference, so changes the caller makes to it show once the adapter is
     * notified.
     */
    public AnswerGenerateAdapter(Context mContext, List<AnsModel> chars) {
        this.chars = chars;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.answer_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Hidden cells keep their slot but get empty text, so positions stay stable and a
            // recycled holder never shows a letter left from an earlier binding.
            if (chars.get(position).isIsvisible()) {
                holder.tvAnswer.setText("" + chars.get(position).getText());
            } else {
                holder.tvAnswer.setText("");
            }
        holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a QuizStartActivity: with a null context a tap does nothing,
                // and any other type would fail the cast.
                if (mContext != null) {
                    ((QuizStartActivity)mContext).playonclick();
                    ((QuizStartActivity)mContext).onGeneratClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return chars.size();
    }

}
