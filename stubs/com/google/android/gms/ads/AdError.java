// Stand-in for Google Mobile Ads' AdError: the error handed to failure callbacks (no details).
package com.google.android.gms.ads;

public class AdError {
}
