/*
 * Forwards lifecycle events to App, calling onMoveToForeground on ON_START and ignoring every
 * other event.
 */
package com.music.top.online;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated adapter to get rid of reflection.
 */
public class App_LifecycleAdapter implements GeneratedAdapter {

    final App mReceiver;

    App_LifecycleAdapter(App receiver) {

        this.mReceiver = receiver;

    }

    /**
     * Catch-all passes are skipped; when a logger is given, the method runs only if the logger
     * approves the call.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }

    }
}
