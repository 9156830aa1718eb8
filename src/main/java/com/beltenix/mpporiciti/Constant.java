package com.beltenix.mpporiciti;

/**
 * The API's keys and address, and the settings that Utils.GetSystemConfig fills from the server.
 */
public class Constant {

    // The API's one address. It points at the stub API server on this machine (README).
    public static final String MAIN_URL = "http://127.0.0.1:8380/api";

    public static final String ERROR = "error";
    public static final String DATA = "data";

    // Filled from the server's settings. IN_APP_MODE and ADS_TYPE are read with equals, so they
    // start non-null.
    public static String VOTING_MOOD;
    public static String IN_APP_MODE = "0";
    public static String ADS_TYPE = "0";
    public static String UNITY_GAME_ID = "";
    public static String UNITY_INTERSTITIAL_ID = "";
    public static String UNITY_REWARDS_ID = "";

    // Card backgrounds and icon tints, indexed by row % 6.
    public static final int[] colorBg = {R.drawable.blue_white_bg, R.drawable.purple_white_bg,
            R.drawable.pink_white_bg, R.drawable.green_white_bg, R.drawable.orange_white_bg,
            R.drawable.sky_white_bg};
    public static final int[] colors = {R.color.blue, R.color.purple, R.color.pink, R.color.green,
            R.color.orange, R.color.sky};
}
