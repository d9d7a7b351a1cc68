package com.ixsano.puzzlegame.guessthename.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixsano.puzzlegame.guessthename.R;

/** The binding of activity_main.xml, as the Android build generates it: the views that the code uses. */
public class ActivityMainBinding {
    public final LinearLayout llPLay;
    public final ImageView ivSettting;
    public final ImageView ivleaderboard;

    private ActivityMainBinding(View root) {
        llPLay = root.findViewById(R.id.llPLay);
        ivSettting = root.findViewById(R.id.ivSettting);
        ivleaderboard = root.findViewById(R.id.ivleaderboard);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
