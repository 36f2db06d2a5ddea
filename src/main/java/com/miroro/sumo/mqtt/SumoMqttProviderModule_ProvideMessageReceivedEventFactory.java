/*
 * Supplies the MutableSharedFlow<Bundle> binding by calling provideMessageReceivedEvent on the
 * SumoMqttProviderModule instance held since construction. get delegates to getInstance, which
 * passes that module to the static provider method, and that method rejects a null result. Nothing
 * is cached here, so whether callers share one flow depends on what the module method returns on
 * each call.
 */
package com.miroro.sumo.mqtt;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoMqttProviderModule_ProvideMessageReceivedEventFactory implements Factory<MutableSharedFlow<Bundle>> {
    private static transient boolean[] $jacocoData;

    /**
     * The module whose provider method is called on every get.
     */
    private final SumoMqttProviderModule module;

    public SumoMqttProviderModule_ProvideMessageReceivedEventFactory(SumoMqttProviderModule module) {
        boolean[] $jacocoInit = $jacocoInit();
        this.module = module;
        $jacocoInit[0] = true;
    }

    @Override // javax.inject.Provider
    public MutableSharedFlow<Bundle> get() {
        boolean[] $jacocoInit = $jacocoInit();
        MutableSharedFlow<Bundle> instance = getInstance();
        $jacocoInit[4] = true;
        return instance;
    }

    public MutableSharedFlow<Bundle> getInstance() {
        boolean[] $jacocoInit = $jacocoInit();
        MutableSharedFlow<Bundle> provideMessageReceivedEvent = provideMessageReceivedEvent(this.module);
        $jacocoInit[1] = true;
        return provideMessageReceivedEvent;
    }

    public static SumoMqttProviderModule_ProvideMessageReceivedEventFactory create(SumoMqttProviderModule module) {
        boolean[] $jacocoInit = $jacocoInit();
        SumoMqttProviderModule_ProvideMessageReceivedEventFactory sumoMqttProviderModule_ProvideMessageReceivedEventFactory = new SumoMqttProviderModule_ProvideMessageReceivedEventFactory(module);
        $jacocoInit[2] = true;
        return sumoMqttProviderModule_ProvideMessageReceivedEventFactory;
    }

    public static MutableSharedFlow<Bundle> provideMessageReceivedEvent(SumoMqttProviderModule instance) {
        boolean[] $jacocoInit = $jacocoInit();
        // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module
        // method returns null, so callers of get never receive null.
        MutableSharedFlow<Bundle> provideMessageReceivedEvent = Preconditions.checkNotNullFromProvides(instance.provideMessageReceivedEvent());
        $jacocoInit[3] = true;
        return provideMessageReceivedEvent;
    }

    /**
     * Fetches and caches this class's JaCoCo probe array; its five probes cover indexes 0 to 4
     * marked in the methods above.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(-9046954435412705264L, "com/miroro/sumo/mqtt/SumoMqttProviderModule_ProvideMessageReceivedEventFactory", 5);
        $jacocoData = probes;
        return probes;
    }
}
