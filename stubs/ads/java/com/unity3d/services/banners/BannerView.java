/*
 * Stand-in for the Unity Ads SDK's banner, an ad service that is not rebuilt here (README, stubs/).
 * A loaded banner is a plain placeholder with the word "Ad".
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {

    public BannerView(Activity activity, String placementId) {
        super(activity);
    }

    public void load() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight(120);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }
}
