/*
 * Wraps rewarded-video ads and the coin balance kept in SP. showRewardAlertDialog asks the player
 * to watch a video, and a yes tap leads to playRewardedvideo. That method loads and shows the ad,
 * then runs the caller's RewardCallBack once the video completes. earnedCoin adds coins through
 * the SP singleton and returns the new total.
 */
package com.ixsano.puzzlegame.guessthename.gameUtil;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixsano.puzzlegame.guessthename.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdUtil {

    /**
     * Builds a fresh default request with no extra targeting each time it is called.
     */
    public static AdRequest AdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Reads the stored Coin value, adds to it, writes it back, then reads it again; e.g. a balance
     * of 70 with coin 30 stores and returns 100.
     */
    public static int earnedCoin(Activity activity, int coin) {
        SP.get(activity).setCoin(SP.get(activity).getCoin() + coin);
        return SP.get(activity).getCoin();
    }

    public static void playRewardedvideo(Activity activity, final RewardCallBack callBack) {
        // This progress dialog cannot be cancelled, and only the loaded and failed-to-load
        // callbacks dismiss it, so it stays up until the load resolves one way or the other.
        final ProgressDialog pd = ProgressDialog.show(activity, "Ad Loading...", "", false, false);
        MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID");
        final RewardedVideoAd mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                mRewardedVideoAd.destroy();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                pd.dismiss();
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // On a failed load the callback is never run, so the caller gets no coins and no
                // notice.
                pd.dismiss();
                mRewardedVideoAd.destroy();
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The caller's reward runs here, when the video completes, while onRewarded above
                // does nothing.
                mRewardedVideoAd.destroy();
                callBack.callback();
            }
        });

        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", AdUtil.AdRequest());
    }

    public static void showRewardAlertDialog(final Activity activity, int coin, final RewardCallBack callBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.watchvideo_alert);
        dialog.findViewById(R.id.ivclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView msgtv = dialog.findViewById(R.id.txtmessage);
        TextView coinmsg = dialog.findViewById(R.id.coinmsg);
        coinmsg.setText("Watch video and earn " + GConst.SHOW_VIDEOAD + " coins");
        // coin only feeds this message; the amount offered comes from GConst.SHOW_VIDEOAD.
        msgtv.setText("You have not sufficient (" + coin + " coins) balance to play this game");
        dialog.findViewById(R.id.yes).setOnClickListener(v ->{
            // Dismissed first so this dialog is gone before playRewardedvideo opens its own
            // progress dialog.
            dialog.dismiss();
            AdUtil.playRewardedvideo(activity,callBack);
        });
        dialog.findViewById(R.id.no).setOnClickListener(v->dialog.dismiss());
        dialog.show();
    }
}
