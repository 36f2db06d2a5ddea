/*
 * Supplies Dagger with messaging and two shared event flows, one for new tokens and one for
 * received message bundles.
 */
package com.miroro.sumo.fcm

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
internal class ProviderModule {

    /**
     * provides firebase messaging
     * @return [FirebaseMessaging]
     */
    @Provides
    fun provideFirebaseMessaging():FirebaseMessaging = FirebaseMessaging.getInstance()

    /**
     * Singleton with a replay of one, so a late collector still gets the latest token.
     */
    @Provides
    @Singleton
    fun provideNewTokenEvent():
            @JvmSuppressWildcards MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

    /**
     * Same for message bundles; suppressing wildcards keeps the injected generic type exact.
     */
    @Provides
    @Singleton
    fun provideMessageReceivedEvent(): @JvmSuppressWildcards MutableSharedFlow<Bundle> =
        MutableSharedFlow(replay = 1)
}
