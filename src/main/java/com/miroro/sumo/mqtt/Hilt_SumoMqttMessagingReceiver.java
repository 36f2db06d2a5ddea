/*
 * Injects a broadcast receiver's dependencies the first time it receives an intent, then passes
 * the intent on to the superclass. onReceive calls inject, which uses a volatile flag and a lock
 * so that the component's injector runs at most once for this instance, even across threads and
 * repeated broadcasts. A JaCoCo probe array records which branches ran.
 */
package com.miroro.sumo.mqtt;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public abstract class Hilt_SumoMqttMessagingReceiver extends DaggerBroadcastReceiver {
    private static transient boolean[] $jacocoData;
    /**
     * Volatile so the unlocked check in inject sees a true that another thread wrote under the
     * lock.
     */
    private volatile boolean injected = false;
    private final Object injectedLock;

    public Hilt_SumoMqttMessagingReceiver() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        this.injectedLock = new Object();
        $jacocoInit[1] = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean[] $jacocoInit = $jacocoInit();
        // Injection comes first so the fields are already set when the superclass handling runs.
        inject(context);
        $jacocoInit[2] = true;
        super.onReceive(context, intent);
        $jacocoInit[3] = true;
    }

    protected void inject(Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        if (!this.injected) {
            // Double-checked so the receiver is injected only once
            synchronized (this.injectedLock) {
                $jacocoInit[5] = true;
                if (this.injected) {
                    $jacocoInit[6] = true;
                } else {
                    $jacocoInit[7] = true;
                    ((SumoMqttMessagingReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSumoMqttMessagingReceiver((SumoMqttMessagingReceiver) UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                    $jacocoInit[8] = true;
                }
            }
            $jacocoInit[9] = true;
        } else {
            $jacocoInit[4] = true;
        }
        $jacocoInit[11] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(-4317745258533807397L, "com/miroro/sumo/mqtt/Hilt_SumoMqttMessagingReceiver", 12);
        $jacocoData = probes;
        return probes;
    }
}
