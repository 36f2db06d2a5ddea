package com.miroro.sumo.fcm

import dagger.Binds
import dagger.Module

@Module
// Only needed for interfaces and abstract classes
internal abstract class BinderModule {

    /**
     * binding various interfaces/classes
     */
    @Binds
    abstract fun bindsSumoFirebaseMessage(
        sumoFirebaseMessagingImpl: SumoFirebaseMessagingImpl
    ): SumoFirebaseMessaging

}
