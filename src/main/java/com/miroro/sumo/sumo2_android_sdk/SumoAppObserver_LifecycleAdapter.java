/*
 * Routes androidx lifecycle events to a SumoAppObserver, calling its onActivityCreated for
 * ON_CREATE and ignoring every other event.
 */
package com.miroro.sumo.sumo2_android_sdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SumoAppObserver_LifecycleAdapter implements GeneratedAdapter {
  final SumoAppObserver mReceiver;

  SumoAppObserver_LifecycleAdapter(SumoAppObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    // The onAny pass is skipped, so ON_CREATE reaches onActivityCreated only on the specific-event
    // pass.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // Without a logger the call always runs; with one, it runs only if approveCall accepts the
      // name onActivityCreated with call type 1.
      if (!hasLogger || logger.approveCall("onActivityCreated", 1)) {
        mReceiver.onActivityCreated();
      }
      return;
    }
  }
}
