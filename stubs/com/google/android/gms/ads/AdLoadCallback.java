// Stand-in for Google Mobile Ads' AdLoadCallback: base of the load callbacks.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    /**
     * Never called by the stand-in: no ad ever loads.
     */
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
