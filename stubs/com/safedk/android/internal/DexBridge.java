// Stand-in for SafeDK's DexBridge: the hook run before Application.onCreate; it has nothing to do.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}
