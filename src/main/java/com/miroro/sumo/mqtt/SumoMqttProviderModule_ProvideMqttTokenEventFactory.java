/*
 * Supplies the MutableSharedFlow<String> binding from
 * SumoMqttProviderModule.provideMqttTokenEvent. get delegates to getInstance, which hands the
 * stored module to the static provider method; that method checks that the result is not null and
 * returns it. Nothing is cached in this factory, so each get calls the module method again.
 */
package com.miroro.sumo.mqtt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoMqttProviderModule_ProvideMqttTokenEventFactory implements Factory<MutableSharedFlow<String>> {
    private static transient boolean[] $jacocoData;

    private final SumoMqttProviderModule module;

    /**
     * Keeps the module reference only; the module method is not called until get or getInstance
     * runs.
     */
    public SumoMqttProviderModule_ProvideMqttTokenEventFactory(SumoMqttProviderModule module) {
        boolean[] $jacocoInit = $jacocoInit();
        this.module = module;
        $jacocoInit[0] = true;
    }

    @Override // javax.inject.Provider
    public MutableSharedFlow<String> get() {
        boolean[] $jacocoInit = $jacocoInit();
        MutableSharedFlow<String> instance = getInstance();
        $jacocoInit[4] = true;
        return instance;
    }

    public MutableSharedFlow<String> getInstance() {
        boolean[] $jacocoInit = $jacocoInit();
        MutableSharedFlow<String> provideMqttTokenEvent = provideMqttTokenEvent(this.module);
        $jacocoInit[1] = true;
        return provideMqttTokenEvent;
    }

    public static SumoMqttProviderModule_ProvideMqttTokenEventFactory create(SumoMqttProviderModule module) {
        boolean[] $jacocoInit = $jacocoInit();
        SumoMqttProviderModule_ProvideMqttTokenEventFactory sumoMqttProviderModule_ProvideMqttTokenEventFactory = new SumoMqttProviderModule_ProvideMqttTokenEventFactory(module);
        $jacocoInit[2] = true;
        return sumoMqttProviderModule_ProvideMqttTokenEventFactory;
    }

    public static MutableSharedFlow<String> provideMqttTokenEvent(SumoMqttProviderModule instance) {
        boolean[] $jacocoInit = $jacocoInit();
        // Throws a NullPointerException when the module returns null, rather than passing null on
        // to whatever receives the token flow.
        MutableSharedFlow<String> provideMqttTokenEvent = Preconditions.checkNotNullFromProvides(instance.provideMqttTokenEvent());
        $jacocoInit[3] = true;
        return provideMqttTokenEvent;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        // On first use, fetches this class's probe array from the JaCoCo runtime and stores it;
        // later calls reuse the stored array.
        probes = Offline.getProbes(664581985238506502L, "com/miroro/sumo/mqtt/SumoMqttProviderModule_ProvideMqttTokenEventFactory", 5);
        $jacocoData = probes;
        return probes;
    }
}
