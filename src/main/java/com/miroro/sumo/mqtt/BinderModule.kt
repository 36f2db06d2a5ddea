/*
 * Dagger module that supplies SumoMqttMessagingImpl wherever SumoMqttMessaging is injected.
 */
package com.miroro.sumo.mqtt

import dagger.Binds
import dagger.Module

@Module
internal abstract class BinderModule {

    @Binds
    abstract fun bindsSumoMqttMessaging(sumoMqttMessagingImpl: SumoMqttMessagingImpl): SumoMqttMessaging

}
