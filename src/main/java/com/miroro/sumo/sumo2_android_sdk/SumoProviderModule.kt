/*
 * Hilt module that supplies the device config, a coroutine scope, the remote config client and the
 * structured-logging configuration. The first three are singletons, so each is built once per
 * component.
 */
package com.miroro.sumo.sumo2_android_sdk

import android.content.Context
import com.miroro.sumo.common.utils.ConfigHelper
import com.miroro.sumo.deviceconfig.DeviceConfig
import com.miroro.sumo.logging.structured_logging_assistant.Configuration
import com.miroro.sumo.remoteconfig.RemoteConfigClient
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

@Module
class SumoProviderModule {
    @Singleton
    @Provides
    fun provideDeviceConfig(@ApplicationContext appContext: Context): DeviceConfig {
        return DeviceConfig(appContext)
    }

    @Singleton
    @Provides
    fun provideCoroutineScope(@ApplicationContext appContext: Context): CoroutineScope {
        // GlobalScope is never cancelled with any lifecycle, so work launched in it can run as
        // long as the process.
        return GlobalScope
    }

    @Singleton
    @Provides
    fun provideRemoteConfigClient(@ApplicationContext appContext: Context): RemoteConfigClient {
        return ConfigHelper.getRemoteConfigClient(appContext)
    }

    /**
     * This provider is not scoped here, so getInstance is called on each injection.
     */
    @Provides
    fun provideSLAConfiguration(): Configuration {
        return Configuration.getInstance()
    }
}
