/*
 * Hook that AdUtil runs after a rewarded video has fully played.
 */
package com.ixsano.puzzlegame.guessthename.gameUtil;

public interface RewardCallBack {
    public void callback();
}
