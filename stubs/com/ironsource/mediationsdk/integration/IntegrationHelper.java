// Stand-in for the IronSource mediation SDK's IntegrationHelper: there is no integration to check.
package com.ironsource.mediationsdk.integration;

import android.content.Context;

public class IntegrationHelper {

    public static void validateIntegration(Context context) {
    }
}
