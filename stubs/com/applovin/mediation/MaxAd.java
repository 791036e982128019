// Stand-in for the AppLovin MAX MaxAd: a loaded ad (never made, since no ad loads).
package com.applovin.mediation;

public interface MaxAd {
}
