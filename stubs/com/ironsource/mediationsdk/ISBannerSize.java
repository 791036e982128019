// Stand-in for the IronSource mediation SDK's ISBannerSize: the standard banner size.
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
