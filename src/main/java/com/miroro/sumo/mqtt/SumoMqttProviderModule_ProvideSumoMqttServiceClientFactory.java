/*
 * Produces the SumoMQTTServiceClient binding by calling
 * SumoMqttProviderModule.provideSumoMqttServiceClient with a Context. The module instance is fixed
 * at construction, while the Context comes from a provider read on each getInstance call. The
 * static provider method then rejects a null client. create and the constructor only store
 * references, so neither the context nor the client is obtained until get runs.
 */
package com.miroro.sumo.mqtt;

import android.content.Context;

import com.miroro.store.sumomqttclient.SumoMQTTServiceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoMqttProviderModule_ProvideSumoMqttServiceClientFactory implements Factory<SumoMQTTServiceClient> {
    private static transient boolean[] $jacocoData;

    private final SumoMqttProviderModule module;

    /**
     * Read with get on every getInstance call, so the Context passed to the module is whatever the
     * provider returns at that moment.
     */
    private final Provider<Context> contextProvider;

    public SumoMqttProviderModule_ProvideSumoMqttServiceClientFactory(SumoMqttProviderModule module, Provider<Context> contextProvider) {
        boolean[] $jacocoInit = $jacocoInit();
        this.module = module;
        this.contextProvider = contextProvider;
        $jacocoInit[0] = true;
    }

    @Override // javax.inject.Provider
    public SumoMQTTServiceClient get() {
        boolean[] $jacocoInit = $jacocoInit();
        SumoMQTTServiceClient instance = getInstance();
        $jacocoInit[4] = true;
        return instance;
    }

    public SumoMQTTServiceClient getInstance() {
        boolean[] $jacocoInit = $jacocoInit();
        // For example, two get calls make two calls to contextProvider.get and two to the module
        // method; whether they yield the same client depends on the module.
        SumoMQTTServiceClient provideSumoMqttServiceClient = provideSumoMqttServiceClient(this.module, this.contextProvider.get());
        $jacocoInit[1] = true;
        return provideSumoMqttServiceClient;
    }

    public static SumoMqttProviderModule_ProvideSumoMqttServiceClientFactory create(SumoMqttProviderModule module, Provider<Context> contextProvider) {
        boolean[] $jacocoInit = $jacocoInit();
        SumoMqttProviderModule_ProvideSumoMqttServiceClientFactory sumoMqttProviderModule_ProvideSumoMqttServiceClientFactory = new SumoMqttProviderModule_ProvideSumoMqttServiceClientFactory(module, contextProvider);
        $jacocoInit[2] = true;
        return sumoMqttProviderModule_ProvideSumoMqttServiceClientFactory;
    }

    public static SumoMQTTServiceClient provideSumoMqttServiceClient(SumoMqttProviderModule instance, Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        // A null client from the module triggers a NullPointerException here, so get never returns
        // null.
        SumoMQTTServiceClient provideSumoMqttServiceClient = Preconditions.checkNotNullFromProvides(instance.provideSumoMqttServiceClient(context));
        $jacocoInit[3] = true;
        return provideSumoMqttServiceClient;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(-5090634893762521551L, "com/miroro/sumo/mqtt/SumoMqttProviderModule_ProvideSumoMqttServiceClientFactory", 5);
        $jacocoData = probes;
        return probes;
    }
}
