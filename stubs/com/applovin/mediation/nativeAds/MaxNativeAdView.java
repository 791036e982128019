// Stand-in for the AppLovin MAX MaxNativeAdView: the view of a loaded native ad (never made).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(Context context) {
        super(context);
    }
}
