/*
 * Stand-in for the Facebook Audience Network's rewarded video ad, an ad service that is not rebuilt
 * here (README, stubs/). UnionChirmanFragment only declares a field of this type.
 */
package com.facebook.ads;

public class RewardedVideoAd {
}
