/*
 * Callbacks AdManager fires when an interstitial becomes ready, fails, or closes.
 */
package com.music.top.online.ads;

public interface IAdListener {

    public void OnReadyAds();

    public void OnFailedShowAds();

    public void OnClosedAds();
}
