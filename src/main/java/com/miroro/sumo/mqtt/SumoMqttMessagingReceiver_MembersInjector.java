/*
 * Fills two fields of a SumoMqttMessagingReceiver: a notification processor and a shared flow of
 * Bundles. injectMembers takes one value from each provider and passes it to a static setter that
 * assigns the field directly. create builds the injector from the two providers. Because the
 * fields are assigned directly, both must stay visible in this package; making them private in the
 * receiver would break this class.
 */
package com.miroro.sumo.mqtt;

import android.os.Bundle;

import com.miroro.sumo.messaging.processors.SumoNotificationProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoMqttMessagingReceiver_MembersInjector implements MembersInjector<SumoMqttMessagingReceiver> {
    private static transient boolean[] $jacocoData;

    private final Provider<SumoNotificationProcessor> sumoNotificationProcessorProvider;

    private final Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider;

    public SumoMqttMessagingReceiver_MembersInjector(Provider<SumoNotificationProcessor> sumoNotificationProcessorProvider, Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider) {
        boolean[] $jacocoInit = $jacocoInit();
        this.sumoNotificationProcessorProvider = sumoNotificationProcessorProvider;
        this.messageReceivedEventProvider = messageReceivedEventProvider;
        $jacocoInit[0] = true;
    }

    public static MembersInjector<SumoMqttMessagingReceiver> create(Provider<SumoNotificationProcessor> sumoNotificationProcessorProvider, Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider) {
        boolean[] $jacocoInit = $jacocoInit();
        SumoMqttMessagingReceiver_MembersInjector sumoMqttMessagingReceiver_MembersInjector = new SumoMqttMessagingReceiver_MembersInjector(sumoNotificationProcessorProvider, messageReceivedEventProvider);
        $jacocoInit[1] = true;
        return sumoMqttMessagingReceiver_MembersInjector;
    }

    public void injectMembers(SumoMqttMessagingReceiver instance) {
        boolean[] $jacocoInit = $jacocoInit();
        // Sets the processor before the flow. Each injectMembers call calls get on both providers
        // again, so the values assigned depend on what those providers return at that moment.
        injectSumoNotificationProcessor(instance, this.sumoNotificationProcessorProvider.get());
        $jacocoInit[2] = true;
        injectMessageReceivedEvent(instance, this.messageReceivedEventProvider.get());
        $jacocoInit[3] = true;
    }

    /**
     * Assigns the field as given, with no null check, so a null argument leaves the field null.
     */
    public static void injectSumoNotificationProcessor(SumoMqttMessagingReceiver instance, SumoNotificationProcessor sumoNotificationProcessor) {
        boolean[] $jacocoInit = $jacocoInit();
        instance.sumoNotificationProcessor = sumoNotificationProcessor;
        $jacocoInit[4] = true;
    }

    /**
     * Works like the processor setter but for the flow field, and can be called on its own to set
     * only this field.
     */
    public static void injectMessageReceivedEvent(SumoMqttMessagingReceiver instance, MutableSharedFlow<Bundle> messageReceivedEvent) {
        boolean[] $jacocoInit = $jacocoInit();
        instance.messageReceivedEvent = messageReceivedEvent;
        $jacocoInit[5] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(-7730561420077353842L, "com/miroro/sumo/mqtt/SumoMqttMessagingReceiver_MembersInjector", 7);
        $jacocoData = probes;
        return probes;
    }
}
