// Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads.reward;

/** What a watched video earns; the game grants its own coins, so nothing is read from it. */
public interface RewardItem {
}
