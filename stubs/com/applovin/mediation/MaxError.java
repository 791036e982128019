// Stand-in for the AppLovin MAX MaxError: the error handed to failure callbacks (no details).
package com.applovin.mediation;

public interface MaxError {
}
