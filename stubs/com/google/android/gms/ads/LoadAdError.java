// Stand-in for Google Mobile Ads' LoadAdError: reported when an ad fails to load (always, here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
