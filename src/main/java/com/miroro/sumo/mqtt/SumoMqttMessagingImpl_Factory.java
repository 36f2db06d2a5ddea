/*
 * Builds SumoMqttMessagingImpl instances for Dagger from three providers: an MQTT service client,
 * a shared flow of strings and a shared flow of Bundles. get delegates to getInstance, which takes
 * one value from each provider and passes them in that order to the static newInstance. create
 * wraps the providers in a factory. The static newInstance also lets callers build the object from
 * ready values without providers.
 */
package com.miroro.sumo.mqtt;

import android.os.Bundle;

import com.miroro.store.sumomqttclient.SumoMQTTServiceClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoMqttMessagingImpl_Factory implements Factory<SumoMqttMessagingImpl> {
    private static transient boolean[] $jacocoData;

    /**
     * The three provider fields are fixed at construction and read on every getInstance call.
     */
    private final Provider<SumoMQTTServiceClient> sumoMQTTServiceClientProvider;

    private final Provider<MutableSharedFlow<String>> newMqttTokenFlowProvider;

    private final Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider;

    public SumoMqttMessagingImpl_Factory(Provider<SumoMQTTServiceClient> sumoMQTTServiceClientProvider, Provider<MutableSharedFlow<String>> newMqttTokenFlowProvider, Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider) {
        boolean[] $jacocoInit = $jacocoInit();
        this.sumoMQTTServiceClientProvider = sumoMQTTServiceClientProvider;
        this.newMqttTokenFlowProvider = newMqttTokenFlowProvider;
        this.messageReceivedEventProvider = messageReceivedEventProvider;
        $jacocoInit[0] = true;
    }

    @Override // javax.inject.Provider
    public SumoMqttMessagingImpl get() {
        boolean[] $jacocoInit = $jacocoInit();
        SumoMqttMessagingImpl instance = getInstance();
        $jacocoInit[4] = true;
        return instance;
    }

    public SumoMqttMessagingImpl getInstance() {
        boolean[] $jacocoInit = $jacocoInit();
        // Calls each provider's get every time and constructs a new SumoMqttMessagingImpl, so two
        // get calls yield two distinct objects. The arguments go in the order client, token flow,
        // message flow.
        SumoMqttMessagingImpl newInstance = newInstance(this.sumoMQTTServiceClientProvider.get(), this.newMqttTokenFlowProvider.get(), this.messageReceivedEventProvider.get());
        $jacocoInit[1] = true;
        return newInstance;
    }

    /**
     * Static equivalent of the constructor; it does not call the providers, so no dependency is
     * resolved until get runs.
     */
    public static SumoMqttMessagingImpl_Factory create(Provider<SumoMQTTServiceClient> sumoMQTTServiceClientProvider, Provider<MutableSharedFlow<String>> newMqttTokenFlowProvider, Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider) {
        boolean[] $jacocoInit = $jacocoInit();
        SumoMqttMessagingImpl_Factory sumoMqttMessagingImpl_Factory = new SumoMqttMessagingImpl_Factory(sumoMQTTServiceClientProvider, newMqttTokenFlowProvider, messageReceivedEventProvider);
        $jacocoInit[2] = true;
        return sumoMqttMessagingImpl_Factory;
    }

    public static SumoMqttMessagingImpl newInstance(SumoMQTTServiceClient sumoMQTTServiceClient, MutableSharedFlow<String> newMqttTokenFlow, MutableSharedFlow<Bundle> messageReceivedEvent) {
        boolean[] $jacocoInit = $jacocoInit();
        SumoMqttMessagingImpl sumoMqttMessagingImpl = new SumoMqttMessagingImpl(sumoMQTTServiceClient, newMqttTokenFlow, messageReceivedEvent);
        $jacocoInit[3] = true;
        return sumoMqttMessagingImpl;
    }

    /**
     * Fetches this class's probe array from the JaCoCo runtime on first use and caches it in the
     * static field. The last argument to getProbes is the array length, 5 here, matching indexes 0
     * to 4 used above.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(1061965331151846006L, "com/miroro/sumo/mqtt/SumoMqttMessagingImpl_Factory", 5);
        $jacocoData = probes;
        return probes;
    }
}
