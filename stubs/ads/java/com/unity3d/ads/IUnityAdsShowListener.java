/*
 * Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here (README, stubs/).
 * It answers as a filled ad would, later on the main looper, never inside the call.
 */
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
