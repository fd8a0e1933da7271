/*
 * Routes lifecycle events from a LifecycleOwner to an AppOpenManager, calling its onStart on each
 * ON_START event.
 */
package com.lanvilia.ibuhamil;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // onAny calls are ignored; when a logger is present, onStart runs only if the logger
        // approves the call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onStart", 1))) {
            this.mReceiver.onStart();
        }
    }
}
