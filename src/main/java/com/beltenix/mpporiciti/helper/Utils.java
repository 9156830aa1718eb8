/*
 * Static helpers for the server settings, the network check and Unity Ads. GetSystemConfig posts
 * get_settings "1" and copies six values from the reply into Constant. The Unity helpers read
 * their game and placement ids from Constant, so they see the defaults until that reply has been
 * handled. LoadNativeAds initializes Unity Ads and then places a banner in the activity's
 * bannerAdLayout. displayInterstitial loads an ad and then shows it, while loadAd only loads and
 * logs.
 */
package com.beltenix.mpporiciti.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.LinearLayout;

import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.activity.ProfileDetailsActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's settings, the network check and the ad helpers, all through Unity Ads.
 */
public class Utils {

    /**
     * The banner placement name shared by both banner helpers.
     */
    private static final String BANNER_ID = "Banner_Android";

    /**
     * Asks the API for its settings and fills the Constant fields from them.
     */
    public static void GetSystemConfig(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("get_settings", "1");

        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean also accepts the strings "true" and "false". When the flag is
                    // true, the Constant fields keep their previous values.
                    if (!jsonObject.getBoolean(Constant.ERROR)) {
                        JSONObject data = jsonObject.getJSONObject(Constant.DATA);
                        // Each getString throws on a missing key, so the fields are set in order
                        // until the first missing one. For example, without ads_type, VOTING_MOOD
                        // and IN_APP_MODE are updated and the other four are not.
                        Constant.VOTING_MOOD = data.getString("voting_mood");
                        Constant.IN_APP_MODE = data.getString("in_app_mode");
                        Constant.ADS_TYPE = data.getString("ads_type");
                        Constant.UNITY_GAME_ID = data.getString("unity_game_id");
                        Constant.UNITY_INTERSTITIAL_ID = data.getString("unity_interstitial_id");
                        Constant.UNITY_REWARDS_ID = data.getString("unity_rewards_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which yields false here.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Starts Unity Ads, then fills the screen's ad slot.
     */
    public static void LoadNativeAds(Activity activity) {
        // The false argument turns Unity's test mode off.
        UnityAds.initialize(activity.getApplicationContext(), Constant.UNITY_GAME_ID, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                // Runs from the initialization callback, so the banner is requested only once the
                // SDK reports it is ready.
                LoadNativeAd(activity);
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                Log.e("Utils", "Unity Ads failed to start: " + message);
            }
        });
    }

    /**
     * Puts a banner into the screen's ad slot.
     */
    public static void LoadNativeAd(Activity activity) {
        // The activity's layout must contain bannerAdLayout, or adLayout is null and addView
        // throws.
        LinearLayout adLayout = activity.findViewById(R.id.bannerAdLayout);
        BannerView bannerView = new BannerView(activity, BANNER_ID);
        bannerView.load();
        adLayout.addView(bannerView);
    }

    public static void showBannerAds(ProfileDetailsActivity activity) {
        // Builds the banner and finds the slot here, then leaves loading and placing them to the
        // activity's LoadBannerAd.
        activity.LoadBannerAd(new BannerView(activity, BANNER_ID), activity.findViewById(R.id.bannerAdLayout));
    }

    /**
     * Loads the interstitial placement and shows it once it is there.
     */
    public static void displayInterstitial(Activity activity) {
        UnityAds.load(Constant.UNITY_INTERSTITIAL_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Shows the placement id that the load callback reports, on the given activity. Of
                // the show callbacks, only the failure one does anything, and it only logs.
                UnityAds.show(activity, placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        Log.e("Utils", "Unity Ads failed to show " + placementId + ": " + message);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    }
                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.e("Utils", "Unity Ads failed to load " + placementId + ": " + message);
            }
        });
    }

    /**
     * Loads the rewarded placement ahead, so that it is ready when the edit entry asks for it.
     */
    public static void loadAd(Activity activity) {
        // Nothing is shown here; the load result is only logged, along with the activity's class
        // name.
        UnityAds.load(Constant.UNITY_REWARDS_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.v("Utils", "Unity Ads loaded " + placementId + " for " + activity.getLocalClassName());
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.e("Utils", "Unity Ads failed to load " + placementId + ": " + message);
            }
        });
    }
}
