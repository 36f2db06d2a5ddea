/*
 * Supplies the MQTT service client, built on the application context, and two singleton shared
 * flows with a replay of one that act as app-wide channels for tokens and received message
 * bundles.
 */
package com.miroro.sumo.mqtt

import android.content.Context
import android.os.Bundle
import com.miroro.store.sumomqttclient.SumoMQTTServiceClient
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class SumoMqttProviderModule {

    /**
     * This binding has no scope, so each injection builds a new client.
     */
    @Provides
    fun provideSumoMqttServiceClient(
        @ApplicationContext context: Context
    ): SumoMQTTServiceClient {
        return SumoMQTTServiceClient(context)
    }

    @Provides
    @Singleton
    fun provideMqttTokenEvent(): MutableSharedFlow<String> {
        // replay = 1 keeps the latest value, so a collector that subscribes later still receives
        // it.
        return MutableSharedFlow(replay = 1)
    }

    @Provides
    @Singleton
    fun provideMessageReceivedEvent(): MutableSharedFlow<Bundle> {
        return MutableSharedFlow(replay = 1)
    }
}
