/*
 * Dagger module that supplies notification tooling and the shared streams for notification
 * messages. Builders, managers, bundles and parcels are created fresh for each injection. The
 * category data source, the category repository and the three qualified message flows are
 * singletons, so every injector of one qualifier shares one stream.
 */
package com.miroro.sumo.messaging.di

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.miroro.sumo.messaging.data.SumoNotificationCategoryDataSource
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.messaging.processors.SumoIntentParcel
import com.miroro.sumo.messaging.repo.SumoNotificationCategoryRepository
import com.miroro.sumo.messaging.repo.SumoNotificationCategoryRepositoryImpl
import com.miroro.sumo.messaging.service.NLService
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class SumoNotificationProviderModule {

    /**
     * Unscoped, so each injection gets a new builder preset to the sumo_default_channel channel
     * id, and settings made on one builder do not carry over to another.
     */
    @Provides
    fun provideNotificationCompatBuilder(@ApplicationContext appContext: Context): NotificationCompat.Builder =
        NotificationCompat.Builder(appContext, "sumo_default_channel")

    @Provides
    fun provideNotificationManagerCompat(@ApplicationContext context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    fun provideNLService(@ApplicationContext context: Context): NLService =
        NLService()

    /**
     * A new empty Bundle is made for each request, and provideSumoIntentParcel below wraps such a
     * fresh one, so no two parcels share a bundle.
     */
    @Provides
    fun provideBundle(): Bundle =
        Bundle()

    @Provides
    fun provideSumoIntentParcel(bundle: Bundle): SumoIntentParcel =
        SumoIntentParcel(bundle)

    /**
     * Unqualified and unscoped, so each injection point gets its own flow, unrelated to the three
     * shared qualified flows below.
     */
    @Provides
    fun provideMutableSharedFlow(): MutableSharedFlow<SumoNotificationMessage> =
        MutableSharedFlow()

    @Provides
    @Singleton
    fun provideSumoNotificationCategoryDataSource(@ApplicationContext appContext: Context) =
        SumoNotificationCategoryDataSource(appContext)

    @Provides
    @Singleton
    fun provideSumoNotificationCategoryRepository(
        @ApplicationContext appContext: Context
    ): SumoNotificationCategoryRepository =
        SumoNotificationCategoryRepositoryImpl(
            SumoNotificationCategoryDataSource(appContext)
        )

    /**
     * A replay of 1 keeps the latest background message, so a collector that subscribes after the
     * emit still receives it.
     */
    @Provides
    @Singleton
    @BackgroundNotificationsEvent
    fun provideBackgroundNotificationsEvent():
            MutableSharedFlow<SumoNotificationMessage> =
        MutableSharedFlow(1)

    /**
     * With no replay, a message emitted while nothing collects is dropped, and emit waits until
     * the active collectors take it.
     */
    @Provides
    @Singleton
    @ForegroundNotificationsEvent
    fun provideForegroundNotificationsEvent():
            MutableSharedFlow<SumoNotificationMessage> =
        MutableSharedFlow()

    @Provides
    @Singleton
    @ContentAvailableNotificationsEvent
    fun provideContentAvailableNotificationsEvent():
            MutableSharedFlow<SumoNotificationMessage> =
        MutableSharedFlow(1)
}
