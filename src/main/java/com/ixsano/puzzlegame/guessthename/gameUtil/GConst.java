/*
 * Fixed integer settings for the game, mostly coin amounts for costs and rewards, plus per-day and
 * star limits; SHOW_VIDEOAD is the reward quoted in AdUtil's watch-video dialog.
 */
package com.ixsano.puzzlegame.guessthename.gameUtil;

public class GConst {

    // coin setting
    public static final int FIRST_TIME_COIN = 100;
    public static final int SHOW_ANS = 40;
    public static final int HINT_ANS = 10;
    public static final int WRONG_ANS = 4;
    public static final int LEVEL_UP_COIN = 50;
    public static final int EVERY_DAY_COIN = 10;
    public static final int SHOW_REWARD = 30; //30 coins
    public static final int ADS_PER_DAY = 5;
    public static final int STAR_MAIN_LEVEL = 6;
    public static final int STAR_LEVEL = 3;
    public static final int SHOW_VIDEOAD = 30;

}
