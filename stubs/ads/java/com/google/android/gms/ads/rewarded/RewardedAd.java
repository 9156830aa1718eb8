/*
 * Stand-in for Google Mobile Ads' rewarded ad, an ad service that is not rebuilt here (README,
 * stubs/). UnionChirmanFragment only declares a field of this type.
 */
package com.google.android.gms.ads.rewarded;

public class RewardedAd {
}
