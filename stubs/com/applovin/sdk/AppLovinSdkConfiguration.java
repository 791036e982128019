// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: the (empty) result of initialization.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
