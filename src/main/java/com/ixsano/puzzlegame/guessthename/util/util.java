package com.ixsano.puzzlegame.guessthename.util;

import android.app.Activity;

import com.google.android.gms.ads.AdView;
import com.ixsano.puzzlegame.guessthename.R;
import com.ixsano.puzzlegame.guessthename.gameUtil.AdUtil;

public class util {

    /** Loads the banner of the screen's layout, the AdView with id adView. */
    public static void showBannerAd2(Activity activity) {
        AdView adView = activity.findViewById(R.id.adView);
        adView.loadAd(AdUtil.AdRequest());
    }
}
