/*
 * Builds and holds the application-wide object graph for notification parsing, composing and
 * presenting, Firebase and MQTT messaging, remote configuration, the Apollo-backed profile
 * service, and the registration, tag and profile use cases. Long-lived bindings sit in volatile
 * fields that start as a MemoizedSentinel and are filled once under double-checked locking. Every
 * other binding is built anew on each call from those shared pieces. Each messaging implementation
 * gets the same flow instance later injected into the matching Firebase service or MQTT receiver.
 * Builder needs an ApplicationContextModule, and among the nested components only the service one
 * injects anything.
 */
package com.miroro.wrs.faas;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.apollographql.apollo.ApolloClient;
import com.miroro.store.sumomqttclient.SumoMQTTServiceClient;
import com.miroro.sumo.common.configs.ConfigUseCase;
import com.miroro.sumo.deviceconfig.DeviceConfig;
import com.miroro.sumo.fcm.HiltWrapper_BinderModule;
import com.miroro.sumo.fcm.ProviderModule;
import com.miroro.sumo.fcm.ProviderModule_ProvideFirebaseMessagingFactory;
import com.miroro.sumo.fcm.ProviderModule_ProvideMessageReceivedEventFactory;
import com.miroro.sumo.fcm.ProviderModule_ProvideNewTokenEventFactory;
import com.miroro.sumo.fcm.SumoFirebaseMessagingImpl;
import com.miroro.sumo.fcm.SumoFirebaseMessagingService;
import com.miroro.sumo.fcm.SumoFirebaseMessagingService_MembersInjector;
import com.miroro.sumo.logging.structured_logging_assistant.Configuration;
import com.miroro.sumo.messaging.badge.SumoNotificationManager;
import com.miroro.sumo.messaging.composers.IntentBuilder;
import com.miroro.sumo.messaging.composers.SumoNotificationComposer;
import com.miroro.sumo.messaging.composers.SumoNotificationPreComposer;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule_ProvideBackgroundNotificationsEventFactory;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule_ProvideContentAvailableNotificationsEventFactory;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule_ProvideForegroundNotificationsEventFactory;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule_ProvideNLServiceFactory;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule_ProvideNotificationManagerCompatFactory;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule_ProvideNotificationManagerFactory;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory;
import com.miroro.sumo.messaging.events.SumoNotificationEventBus;
import com.miroro.sumo.messaging.models.SumoNotificationMessage;
import com.miroro.sumo.messaging.parsers.SumoRemoteMessageParser;
import com.miroro.sumo.messaging.presenters.SumoNotificationBackgroundPresenter;
import com.miroro.sumo.messaging.presenters.SumoNotificationContentAvailablePresenter;
import com.miroro.sumo.messaging.presenters.SumoNotificationForegroundPresenter;
import com.miroro.sumo.messaging.presenters.SumoNotificationPresenter;
import com.miroro.sumo.messaging.processors.SumoNotificationProcessor;
import com.miroro.sumo.messaging.repo.SumoNotificationCategoryRepository;
import com.miroro.sumo.messaging.service.NLService;
import com.miroro.sumo.messaging.service.SumoNotificationCategoryUseCase;
import com.miroro.sumo.messaging.util.Helpers;
import com.miroro.sumo.mqtt.SumoMqttMessagingImpl;
import com.miroro.sumo.mqtt.SumoMqttMessagingReceiver;
import com.miroro.sumo.mqtt.SumoMqttMessagingReceiver_MembersInjector;
import com.miroro.sumo.mqtt.SumoMqttProviderModule;
import com.miroro.sumo.mqtt.SumoMqttProviderModule_ProvideMessageReceivedEventFactory;
import com.miroro.sumo.mqtt.SumoMqttProviderModule_ProvideMqttTokenEventFactory;
import com.miroro.sumo.mqtt.SumoMqttProviderModule_ProvideSumoMqttServiceClientFactory;
import com.miroro.sumo.profile_service.ProfileService;
import com.miroro.sumo.profile_service.ProfileServiceProviderModule;
import com.miroro.sumo.profile_service.ProfileServiceProviderModule_ProvideApolloClientFactory;
import com.miroro.sumo.profile_service.ProfileServiceProviderModule_ProvideProfileCacheFactory;
import com.miroro.sumo.profile_service.data.ProfileCache;
import com.miroro.sumo.registration_repository.HiltWrapper_RegistrationBindModule;
import com.miroro.sumo.registration_repository.ProfileRepositoryImpl;
import com.miroro.sumo.registration_repository.RegisterProviderModule;
import com.miroro.sumo.registration_repository.RegisterProviderModule_ProvideCoroutineDispatcherFactory;
import com.miroro.sumo.registration_repository.RegistrationRepositoryImpl;
import com.miroro.sumo.registration_repository.TagsRepositoryImpl;
import com.miroro.sumo.registration_repository.UnregisterRepositoryImpl;
import com.miroro.sumo.remoteconfig.RemoteConfigClient;
import com.miroro.sumo.sumo2_android_sdk.DeviceHelper;
import com.miroro.sumo.sumo2_android_sdk.LocalNotification;
import com.miroro.sumo.sumo2_android_sdk.MessageReceivedLogger;
import com.miroro.sumo.sumo2_android_sdk.ProfileRetrieval;
import com.miroro.sumo.sumo2_android_sdk.SumoNotificationManagerUseCase;
import com.miroro.sumo.sumo2_android_sdk.SumoProviderModule;
import com.miroro.sumo.sumo2_android_sdk.SumoProviderModule_ProvideCoroutineScopeFactory;
import com.miroro.sumo.sumo2_android_sdk.SumoProviderModule_ProvideDeviceConfigFactory;
import com.miroro.sumo.sumo2_android_sdk.SumoProviderModule_ProvideRemoteConfigClientFactory;
import com.miroro.sumo.sumo2_android_sdk.SumoProviderModule_ProvideSLAConfigurationFactory;
import com.miroro.sumo.sumo2_android_sdk.SumoRegistration;
import com.miroro.sumo.sumo2_android_sdk.SumoUnregister;
import com.miroro.sumo.sumo2_android_sdk.TagAddition;
import com.miroro.sumo.sumo2_android_sdk.TagRemoval;
import com.miroro.sumo.sumo2_android_sdk.TagRetrieval;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Implements the abstract SingletonC component: each override answers one entry point or inject
 * request declared there, and the private methods supply the bindings those overrides need.
 */
public final class DaggerMainApplication_HiltComponents_SingletonC extends MainApplication_HiltComponents.SingletonC {
  /**
   * Module instances handed over by Builder; the provider factories below call methods on them,
   * and they are fixed at construction and never replaced.
   */
  private final ApplicationContextModule applicationContextModule;

  private final SumoNotificationProviderModule sumoNotificationProviderModule;

  private final SumoMqttProviderModule sumoMqttProviderModule;

  private final ProviderModule providerModule;

  private final SumoProviderModule sumoProviderModule;

  private final ProfileServiceProviderModule profileServiceProviderModule;

  private final RegisterProviderModule registerProviderModule;

  /**
   * Bundle flow from the MQTT provider module; SumoMqttMessagingImpl and every injected
   * SumoMqttMessagingReceiver get this same instance, which is distinct from the Firebase Bundle
   * flow two fields below.
   */
  private volatile Object messageReceivedEventMutableSharedFlowOfBundle = new MemoizedSentinel();

  /**
   * Token flow shared by SumoFirebaseMessagingImpl and each SumoFirebaseMessagingService injected
   * by the service component.
   */
  private volatile Object newTokenEventMutableSharedFlowOfString = new MemoizedSentinel();

  /**
   * Bundle flow from ProviderModule; the 2 suffix only separates it from the MQTT flow of the same
   * type, and it reaches SumoFirebaseMessagingImpl and each injected SumoFirebaseMessagingService.
   */
  private volatile Object messageReceivedEventMutableSharedFlowOfBundle2 = new MemoizedSentinel();

  private volatile Object sumoFirebaseMessagingImpl = new MemoizedSentinel();

  /**
   * MQTT token flow, handed only to SumoMqttMessagingImpl within this component.
   */
  private volatile Object mQTTTokenEventMutableSharedFlowOfString = new MemoizedSentinel();

  private volatile Object sumoMqttMessagingImpl = new MemoizedSentinel();

  private volatile Object remoteConfigClient = new MemoizedSentinel();

  private volatile Object configUseCase = new MemoizedSentinel();

  private volatile Object apolloClient = new MemoizedSentinel();

  private volatile Object profileCache = new MemoizedSentinel();

  /**
   * One dispatcher for the whole component, passed to every repository and to SumoRegistration.
   */
  private volatile Object coroutineDispatcher = new MemoizedSentinel();

  private volatile Object deviceConfig = new MemoizedSentinel();

  private volatile Object deviceHelper = new MemoizedSentinel();

  private volatile Object coroutineScope = new MemoizedSentinel();

  private volatile Object sumoRegistration = new MemoizedSentinel();

  private volatile Object sumoUnregister = new MemoizedSentinel();

  /**
   * These three notification-event flows are each created once and are held together by the single
   * SumoNotificationEventBus.
   */
  private volatile Object backgroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage = new MemoizedSentinel();

  private volatile Object foregroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage = new MemoizedSentinel();

  private volatile Object contentAvailableNotificationsEventMutableSharedFlowOfSumoNotificationMessage = new MemoizedSentinel();

  private volatile Object sumoNotificationEventBus = new MemoizedSentinel();

  private volatile Object sumoNotificationCategoryRepository = new MemoizedSentinel();

  /**
   * Private so only Builder.build(), which has already filled in default modules, creates the
   * component; it only stores the modules, and no binding exists until first requested.
   */
  private DaggerMainApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      ProfileServiceProviderModule profileServiceProviderModuleParam,
      ProviderModule providerModuleParam, RegisterProviderModule registerProviderModuleParam,
      SumoMqttProviderModule sumoMqttProviderModuleParam,
      SumoNotificationProviderModule sumoNotificationProviderModuleParam,
      SumoProviderModule sumoProviderModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.sumoNotificationProviderModule = sumoNotificationProviderModuleParam;
    this.sumoMqttProviderModule = sumoMqttProviderModuleParam;
    this.providerModule = providerModuleParam;
    this.sumoProviderModule = sumoProviderModuleParam;
    this.profileServiceProviderModule = profileServiceProviderModuleParam;
    this.registerProviderModule = registerProviderModuleParam;


  }

  /**
   * Starting point for creating the component; Builder.build() enforces the one required module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not memoized: asks the notification module again on every call, passing the application
   * Context from ApplicationContextModule.
   */
  private NotificationManagerCompat notificationManagerCompat() {
    return SumoNotificationProviderModule_ProvideNotificationManagerCompatFactory.provideNotificationManagerCompat(sumoNotificationProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * A new parser per call; it also gets a fresh SumoNotificationCategoryUseCase, which wraps the
   * one memoized category repository.
   */
  private SumoRemoteMessageParser sumoRemoteMessageParser() {
    return new SumoRemoteMessageParser(new Helpers(), notificationManagerCompat(), sumoNotificationCategoryUseCase());
  }

  private IntentBuilder intentBuilder() {
    return new IntentBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Requested again from the module for every SumoNotificationComposer built here.
   */
  private NotificationCompat.Builder notificationCompatBuilder() {
    return SumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory.provideNotificationCompatBuilder(sumoNotificationProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  private SumoNotificationComposer sumoNotificationComposer() {
    return new SumoNotificationComposer(intentBuilder(), notificationCompatBuilder());
  }

  /**
   * The pre-composer and the foreground and content-available presenters all receive the single
   * memoized event bus, so every processor tree built below reaches the same three flows.
   */
  private SumoNotificationPreComposer sumoNotificationPreComposer() {
    return new SumoNotificationPreComposer(getSumoNotificationEventBus());
  }

  /**
   * Unlike its two siblings, the background presenter is given NotificationManagerCompat rather
   * than the event bus.
   */
  private SumoNotificationBackgroundPresenter sumoNotificationBackgroundPresenter() {
    return new SumoNotificationBackgroundPresenter(notificationManagerCompat());
  }

  private SumoNotificationForegroundPresenter sumoNotificationForegroundPresenter() {
    return new SumoNotificationForegroundPresenter(getSumoNotificationEventBus());
  }

  private SumoNotificationContentAvailablePresenter sumoNotificationContentAvailablePresenter() {
    return new SumoNotificationContentAvailablePresenter(getSumoNotificationEventBus());
  }

  /**
   * Combines three presenters, each built new for this call.
   */
  private SumoNotificationPresenter sumoNotificationPresenter() {
    return new SumoNotificationPresenter(sumoNotificationBackgroundPresenter(), sumoNotificationForegroundPresenter(), sumoNotificationContentAvailablePresenter());
  }

  /**
   * Builds a whole processor tree on each call: parser, composer, pre-composer and presenter are
   * new, while the event bus, category repository and Context beneath them are shared. Each
   * injected Firebase service and MQTT receiver therefore holds its own processor.
   */
  private SumoNotificationProcessor sumoNotificationProcessor() {
    return new SumoNotificationProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sumoRemoteMessageParser(), sumoNotificationComposer(), sumoNotificationPreComposer(), sumoNotificationPresenter());
  }

  /**
   * Creates the MQTT Bundle flow at most once. Trace: thread A reads sentinel S, locks S, still
   * reads S, builds flow F, and reentrantCheck(S, F) returns F, which is stored; thread B, blocked
   * on S, then re-reads F and returns it without building a second flow.
   */
  private MutableSharedFlow<Bundle> messageReceivedEventMutableSharedFlowOfBundle() {
    Object local = messageReceivedEventMutableSharedFlowOfBundle;
    if (local instanceof MemoizedSentinel) {
      // Locking the sentinel object itself gives each field its own lock, so building one binding
      // doesn't block requests for unrelated ones.
      synchronized (local) {
        // The re-read under the lock is needed because another thread may have stored the value
        // while this one waited.
        local = messageReceivedEventMutableSharedFlowOfBundle;
        if (local instanceof MemoizedSentinel) {
          local = SumoMqttProviderModule_ProvideMessageReceivedEventFactory.provideMessageReceivedEvent(sumoMqttProviderModule);
          // reentrantCheck returns the new value when the field still holds the sentinel; if a
          // nested call during creation had already stored a different object, it throws rather
          // than keep two instances.
          messageReceivedEventMutableSharedFlowOfBundle = DoubleCheck.reentrantCheck(messageReceivedEventMutableSharedFlowOfBundle, local);
        }
      }
    }
    // Unchecked cast: the field is typed Object so it can hold the sentinel before the flow
    // exists.
    return (MutableSharedFlow<Bundle>) local;
  }

  /**
   * Same double-checked pattern; the resulting token flow is shared between
   * SumoFirebaseMessagingImpl and every injected SumoFirebaseMessagingService.
   */
  private MutableSharedFlow<String> newTokenEventMutableSharedFlowOfString() {
    Object local = newTokenEventMutableSharedFlowOfString;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = newTokenEventMutableSharedFlowOfString;
        if (local instanceof MemoizedSentinel) {
          local = ProviderModule_ProvideNewTokenEventFactory.provideNewTokenEvent(providerModule);
          newTokenEventMutableSharedFlowOfString = DoubleCheck.reentrantCheck(newTokenEventMutableSharedFlowOfString, local);
        }
      }
    }
    return (MutableSharedFlow<String>) local;
  }

  /**
   * Comes from ProviderModule rather than the MQTT module, so Firebase and MQTT message events
   * travel on separate flows.
   */
  private MutableSharedFlow<Bundle> messageReceivedEventMutableSharedFlowOfBundle2() {
    Object local = messageReceivedEventMutableSharedFlowOfBundle2;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = messageReceivedEventMutableSharedFlowOfBundle2;
        if (local instanceof MemoizedSentinel) {
          local = ProviderModule_ProvideMessageReceivedEventFactory.provideMessageReceivedEvent(providerModule);
          messageReceivedEventMutableSharedFlowOfBundle2 = DoubleCheck.reentrantCheck(messageReceivedEventMutableSharedFlowOfBundle2, local);
        }
      }
    }
    return (MutableSharedFlow<Bundle>) local;
  }

  /**
   * Memoized Firebase messaging object built from the module's FirebaseMessaging plus the Firebase
   * token and Bundle flows; its first creation also creates those two flows if they are not yet
   * built, each under its own lock.
   */
  private SumoFirebaseMessagingImpl sumoFirebaseMessagingImpl() {
    Object local = sumoFirebaseMessagingImpl;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sumoFirebaseMessagingImpl;
        if (local instanceof MemoizedSentinel) {
          local = new SumoFirebaseMessagingImpl(ProviderModule_ProvideFirebaseMessagingFactory.provideFirebaseMessaging(providerModule), newTokenEventMutableSharedFlowOfString(), messageReceivedEventMutableSharedFlowOfBundle2());
          sumoFirebaseMessagingImpl = DoubleCheck.reentrantCheck(sumoFirebaseMessagingImpl, local);
        }
      }
    }
    return (SumoFirebaseMessagingImpl) local;
  }

  /**
   * Not memoized, and only requested while the memoized SumoMqttMessagingImpl is being created.
   */
  private SumoMQTTServiceClient sumoMQTTServiceClient() {
    return SumoMqttProviderModule_ProvideSumoMqttServiceClientFactory.provideSumoMqttServiceClient(sumoMqttProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Same double-checked pattern; SumoMqttMessagingImpl is its only consumer here.
   */
  private MutableSharedFlow<String> mQTTTokenEventMutableSharedFlowOfString() {
    Object local = mQTTTokenEventMutableSharedFlowOfString;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mQTTTokenEventMutableSharedFlowOfString;
        if (local instanceof MemoizedSentinel) {
          local = SumoMqttProviderModule_ProvideMqttTokenEventFactory.provideMqttTokenEvent(sumoMqttProviderModule);
          mQTTTokenEventMutableSharedFlowOfString = DoubleCheck.reentrantCheck(mQTTTokenEventMutableSharedFlowOfString, local);
        }
      }
    }
    return (MutableSharedFlow<String>) local;
  }

  /**
   * Memoized MQTT messaging object; it holds the same Bundle flow that
   * injectSumoMqttMessagingReceiver2 hands to each receiver, which is what links the two.
   */
  private SumoMqttMessagingImpl sumoMqttMessagingImpl() {
    Object local = sumoMqttMessagingImpl;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sumoMqttMessagingImpl;
        if (local instanceof MemoizedSentinel) {
          local = new SumoMqttMessagingImpl(sumoMQTTServiceClient(), mQTTTokenEventMutableSharedFlowOfString(), messageReceivedEventMutableSharedFlowOfBundle());
          sumoMqttMessagingImpl = DoubleCheck.reentrantCheck(sumoMqttMessagingImpl, local);
        }
      }
    }
    return (SumoMqttMessagingImpl) local;
  }

  /**
   * Memoized remote config client built from the application Context; ConfigUseCase wraps it, and
   * the Apollo client in turn is configured from that ConfigUseCase.
   */
  private RemoteConfigClient remoteConfigClient() {
    Object local = remoteConfigClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = remoteConfigClient;
        if (local instanceof MemoizedSentinel) {
          local = SumoProviderModule_ProvideRemoteConfigClientFactory.provideRemoteConfigClient(sumoProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          remoteConfigClient = DoubleCheck.reentrantCheck(remoteConfigClient, local);
        }
      }
    }
    return (RemoteConfigClient) local;
  }

  /**
   * Configured from sumoSdkConfigUseCase(), so the first request here nests creation of
   * ConfigUseCase and then RemoteConfigClient, each taking its own lock.
   */
  private ApolloClient apolloClient() {
    Object local = apolloClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apolloClient;
        if (local instanceof MemoizedSentinel) {
          local = ProfileServiceProviderModule_ProvideApolloClientFactory.provideApolloClient(profileServiceProviderModule, sumoSdkConfigUseCase());
          apolloClient = DoubleCheck.reentrantCheck(apolloClient, local);
        }
      }
    }
    return (ApolloClient) local;
  }

  /**
   * Memoized so every ProfileService built below shares one cache.
   */
  private ProfileCache profileCache() {
    Object local = profileCache;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = profileCache;
        if (local instanceof MemoizedSentinel) {
          local = ProfileServiceProviderModule_ProvideProfileCacheFactory.provideProfileCache(profileServiceProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          profileCache = DoubleCheck.reentrantCheck(profileCache, local);
        }
      }
    }
    return (ProfileCache) local;
  }

  /**
   * A new ProfileService per call, but every one holds the single ApolloClient and ProfileCache.
   */
  private ProfileService profileService() {
    return new ProfileService(apolloClient(), profileCache());
  }

  private CoroutineDispatcher coroutineDispatcher() {
    Object local = coroutineDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = coroutineDispatcher;
        if (local instanceof MemoizedSentinel) {
          local = RegisterProviderModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher(registerProviderModule);
          coroutineDispatcher = DoubleCheck.reentrantCheck(coroutineDispatcher, local);
        }
      }
    }
    return (CoroutineDispatcher) local;
  }

  /**
   * New per call; only reached while creating the memoized SumoRegistration.
   */
  private RegistrationRepositoryImpl registrationRepositoryImpl() {
    return new RegistrationRepositoryImpl(profileService(), coroutineDispatcher());
  }

  /**
   * Memoized device configuration from the application Context; DeviceHelper is its only consumer
   * here.
   */
  private DeviceConfig deviceConfig() {
    Object local = deviceConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceConfig;
        if (local instanceof MemoizedSentinel) {
          local = SumoProviderModule_ProvideDeviceConfigFactory.provideDeviceConfig(sumoProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          deviceConfig = DoubleCheck.reentrantCheck(deviceConfig, local);
        }
      }
    }
    return (DeviceConfig) local;
  }

  /**
   * Memoized and shared by SumoRegistration and SumoUnregister; its first creation forces both
   * messaging implementations into existence, and with them all four of their flows.
   */
  private DeviceHelper deviceHelper() {
    Object local = deviceHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceHelper;
        if (local instanceof MemoizedSentinel) {
          local = new DeviceHelper(deviceConfig(), sumoFirebaseMessagingImpl(), sumoMqttMessagingImpl());
          deviceHelper = DoubleCheck.reentrantCheck(deviceHelper, local);
        }
      }
    }
    return (DeviceHelper) local;
  }

  /**
   * Memoized scope built from the application Context; SumoRegistration is its only consumer in
   * this component.
   */
  private CoroutineScope coroutineScope() {
    Object local = coroutineScope;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = coroutineScope;
        if (local instanceof MemoizedSentinel) {
          local = SumoProviderModule_ProvideCoroutineScopeFactory.provideCoroutineScope(sumoProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          coroutineScope = DoubleCheck.reentrantCheck(coroutineScope, local);
        }
      }
    }
    return (CoroutineScope) local;
  }

  /**
   * New per call; only reached while creating the memoized SumoUnregister.
   */
  private UnregisterRepositoryImpl unregisterRepositoryImpl() {
    return new UnregisterRepositoryImpl(profileService(), coroutineDispatcher());
  }

  /**
   * Not memoized, and used by profileRetrieval(), so each ProfileRetrieval gets its own repository
   * and ProfileService.
   */
  private ProfileRepositoryImpl profileRepositoryImpl() {
    return new ProfileRepositoryImpl(profileService(), coroutineDispatcher());
  }

  /**
   * These three flows are requested only by the SumoNotificationEventBus constructor, so each is
   * built on the bus's first creation.
   */
  private MutableSharedFlow<SumoNotificationMessage> backgroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage(
      ) {
    Object local = backgroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = backgroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage;
        if (local instanceof MemoizedSentinel) {
          local = SumoNotificationProviderModule_ProvideBackgroundNotificationsEventFactory.provideBackgroundNotificationsEvent(sumoNotificationProviderModule);
          backgroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage = DoubleCheck.reentrantCheck(backgroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage, local);
        }
      }
    }
    return (MutableSharedFlow<SumoNotificationMessage>) local;
  }

  private MutableSharedFlow<SumoNotificationMessage> foregroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage(
      ) {
    Object local = foregroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = foregroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage;
        if (local instanceof MemoizedSentinel) {
          local = SumoNotificationProviderModule_ProvideForegroundNotificationsEventFactory.provideForegroundNotificationsEvent(sumoNotificationProviderModule);
          foregroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage = DoubleCheck.reentrantCheck(foregroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage, local);
        }
      }
    }
    return (MutableSharedFlow<SumoNotificationMessage>) local;
  }

  private MutableSharedFlow<SumoNotificationMessage> contentAvailableNotificationsEventMutableSharedFlowOfSumoNotificationMessage(
      ) {
    Object local = contentAvailableNotificationsEventMutableSharedFlowOfSumoNotificationMessage;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = contentAvailableNotificationsEventMutableSharedFlowOfSumoNotificationMessage;
        if (local instanceof MemoizedSentinel) {
          local = SumoNotificationProviderModule_ProvideContentAvailableNotificationsEventFactory.provideContentAvailableNotificationsEvent(sumoNotificationProviderModule);
          contentAvailableNotificationsEventMutableSharedFlowOfSumoNotificationMessage = DoubleCheck.reentrantCheck(contentAvailableNotificationsEventMutableSharedFlowOfSumoNotificationMessage, local);
        }
      }
    }
    return (MutableSharedFlow<SumoNotificationMessage>) local;
  }

  /**
   * Not memoized: the platform NotificationManager from the module, used alongside the compat
   * manager inside SumoNotificationManager.
   */
  private NotificationManager notificationManager() {
    return SumoNotificationProviderModule_ProvideNotificationManagerFactory.provideNotificationManager(sumoNotificationProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Not memoized: requested from the module with the application Context each time a
   * SumoNotificationManager is built.
   */
  private NLService nLService() {
    return SumoNotificationProviderModule_ProvideNLServiceFactory.provideNLService(sumoNotificationProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Built anew on each call from three managers, none of them memoized here.
   */
  private SumoNotificationManager sumoNotificationManager() {
    return new SumoNotificationManager(notificationManagerCompat(), notificationManager(), nLService());
  }

  /**
   * Called once per tag use case, so addition, removal and retrieval each get their own repository
   * and ProfileService.
   */
  private TagsRepositoryImpl tagsRepositoryImpl() {
    return new TagsRepositoryImpl(profileService(), coroutineDispatcher());
  }

  /**
   * Memoized so every SumoNotificationCategoryUseCase, including the one inside each parser, works
   * with the same repository.
   */
  private SumoNotificationCategoryRepository sumoNotificationCategoryRepository() {
    Object local = sumoNotificationCategoryRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sumoNotificationCategoryRepository;
        if (local instanceof MemoizedSentinel) {
          local = SumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory.provideSumoNotificationCategoryRepository(sumoNotificationProviderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          sumoNotificationCategoryRepository = DoubleCheck.reentrantCheck(sumoNotificationCategoryRepository, local);
        }
      }
    }
    return (SumoNotificationCategoryRepository) local;
  }

  /**
   * No members are injected into MainApplication here; the call returns without touching it.
   */
  @Override
  public void injectMainApplication(MainApplication mainApplication) {
  }

  /**
   * Delegates to the private helper, which returns the instance so injection could be chained.
   */
  @Override
  public void injectSumoMqttMessagingReceiver(SumoMqttMessagingReceiver sumoMqttMessagingReceiver) {
    injectSumoMqttMessagingReceiver2(sumoMqttMessagingReceiver);
  }

  /**
   * A new logger per call, but each one holds the memoized Firebase and MQTT messaging objects.
   */
  @Override
  public MessageReceivedLogger messageReceivedLogger() {
    return new MessageReceivedLogger(sumoFirebaseMessagingImpl(), sumoMqttMessagingImpl());
  }

  /**
   * Memoized and exposed as an entry point; apolloClient() calls this same method, so the entry
   * point and the Apollo client share one ConfigUseCase.
   */
  @Override
  public ConfigUseCase sumoSdkConfigUseCase() {
    Object local = configUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = configUseCase;
        if (local instanceof MemoizedSentinel) {
          local = new ConfigUseCase(remoteConfigClient());
          configUseCase = DoubleCheck.reentrantCheck(configUseCase, local);
        }
      }
    }
    return (ConfigUseCase) local;
  }

  /**
   * Memoized; its creation nests the repository, device helper, dispatcher and scope, each
   * memoized binding taking its own lock if not yet built.
   */
  @Override
  public SumoRegistration sumoRegistration() {
    Object local = sumoRegistration;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sumoRegistration;
        if (local instanceof MemoizedSentinel) {
          local = new SumoRegistration(registrationRepositoryImpl(), deviceHelper(), coroutineDispatcher(), coroutineScope());
          sumoRegistration = DoubleCheck.reentrantCheck(sumoRegistration, local);
        }
      }
    }
    return (SumoRegistration) local;
  }

  /**
   * Memoized; shares deviceHelper with SumoRegistration but gets its own UnregisterRepositoryImpl
   * and ProfileService.
   */
  @Override
  public SumoUnregister sumoUnRegister() {
    Object local = sumoUnregister;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sumoUnregister;
        if (local instanceof MemoizedSentinel) {
          local = new SumoUnregister(unregisterRepositoryImpl(), deviceHelper());
          sumoUnregister = DoubleCheck.reentrantCheck(sumoUnregister, local);
        }
      }
    }
    return (SumoUnregister) local;
  }

  /**
   * Not memoized: every call builds a ProfileRetrieval around a new repository.
   */
  @Override
  public ProfileRetrieval profileRetrieval() {
    return new ProfileRetrieval(profileRepositoryImpl());
  }

  /**
   * Memoized bus holding the background, foreground and content-available flows; every
   * pre-composer and the foreground and content-available presenters receive this one instance.
   */
  @Override
  public SumoNotificationEventBus getSumoNotificationEventBus() {
    Object local = sumoNotificationEventBus;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sumoNotificationEventBus;
        if (local instanceof MemoizedSentinel) {
          local = new SumoNotificationEventBus(backgroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage(), foregroundNotificationsEventMutableSharedFlowOfSumoNotificationMessage(), contentAvailableNotificationsEventMutableSharedFlowOfSumoNotificationMessage());
          sumoNotificationEventBus = DoubleCheck.reentrantCheck(sumoNotificationEventBus, local);
        }
      }
    }
    return (SumoNotificationEventBus) local;
  }

  /**
   * New per call with its own composer, whose IntentBuilder and NotificationCompat.Builder are
   * also requested afresh.
   */
  @Override
  public LocalNotification localNotification() {
    return new LocalNotification(sumoNotificationComposer(), notificationManagerCompat());
  }

  /**
   * New per call; each use case wraps a freshly built SumoNotificationManager.
   */
  @Override
  public SumoNotificationManagerUseCase sumoNotificationManagerUseCase() {
    return new SumoNotificationManagerUseCase(sumoNotificationManager());
  }

  /**
   * Each tag use case is built new around its own TagsRepositoryImpl.
   */
  @Override
  public TagAddition tagAddition() {
    return new TagAddition(tagsRepositoryImpl());
  }

  @Override
  public TagRemoval tagRemoval() {
    return new TagRemoval(tagsRepositoryImpl());
  }

  @Override
  public TagRetrieval tagRetrieval() {
    return new TagRetrieval(tagsRepositoryImpl());
  }

  /**
   * Not memoized: the module's provider is asked again on every call.
   */
  @Override
  public Configuration slaConfiguration() {
    return SumoProviderModule_ProvideSLAConfigurationFactory.provideSLAConfiguration(sumoProviderModule);
  }

  /**
   * A new use case each call, wrapping the single memoized category repository.
   */
  @Override
  public SumoNotificationCategoryUseCase sumoNotificationCategoryUseCase() {
    return new SumoNotificationCategoryUseCase(sumoNotificationCategoryRepository());
  }

  /**
   * Each call returns a new builder, and each of its build() calls yields a separate retained
   * component with its own lifecycle.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Each call returns a new builder for a service-scoped component.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Injects a new processor tree and then the MQTT Bundle flow shared with SumoMqttMessagingImpl.
   */
  private SumoMqttMessagingReceiver injectSumoMqttMessagingReceiver2(
      SumoMqttMessagingReceiver instance) {
    SumoMqttMessagingReceiver_MembersInjector.injectSumoNotificationProcessor(instance, sumoNotificationProcessor());
    SumoMqttMessagingReceiver_MembersInjector.injectMessageReceivedEvent(instance, messageReceivedEventMutableSharedFlowOfBundle());
    return instance;
  }

  /**
   * Collects modules for build(); each setter rejects null via checkNotNull, and setting a module
   * twice keeps the last value.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ProfileServiceProviderModule profileServiceProviderModule;

    private ProviderModule providerModule;

    private RegisterProviderModule registerProviderModule;

    private SumoMqttProviderModule sumoMqttProviderModule;

    private SumoNotificationProviderModule sumoNotificationProviderModule;

    private SumoProviderModule sumoProviderModule;

    private Builder() {
    }

    /**
     * The only required module; it supplies the Context and Application used throughout the graph.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Deprecated: the argument is null-checked and then dropped, since the component keeps no
     * field for this module.
     */
    @Deprecated
    public Builder hiltWrapper_BinderModule(HiltWrapper_BinderModule hiltWrapper_BinderModule) {
      Preconditions.checkNotNull(hiltWrapper_BinderModule);
      return this;
    }

    /**
     * Overload for the MQTT package's binder module of the same simple name; likewise checked and
     * discarded.
     */
    @Deprecated
    public Builder hiltWrapper_BinderModule(
        com.miroro.sumo.mqtt.HiltWrapper_BinderModule hiltWrapper_BinderModule) {
      Preconditions.checkNotNull(hiltWrapper_BinderModule);
      return this;
    }

    /**
     * Likewise only null-checked and discarded.
     */
    @Deprecated
    public Builder hiltWrapper_RegistrationBindModule(
        HiltWrapper_RegistrationBindModule hiltWrapper_RegistrationBindModule) {
      Preconditions.checkNotNull(hiltWrapper_RegistrationBindModule);
      return this;
    }

    public Builder profileServiceProviderModule(
        ProfileServiceProviderModule profileServiceProviderModule) {
      this.profileServiceProviderModule = Preconditions.checkNotNull(profileServiceProviderModule);
      return this;
    }

    public Builder providerModule(ProviderModule providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    public Builder registerProviderModule(RegisterProviderModule registerProviderModule) {
      this.registerProviderModule = Preconditions.checkNotNull(registerProviderModule);
      return this;
    }

    public Builder sumoMqttProviderModule(SumoMqttProviderModule sumoMqttProviderModule) {
      this.sumoMqttProviderModule = Preconditions.checkNotNull(sumoMqttProviderModule);
      return this;
    }

    public Builder sumoNotificationProviderModule(
        SumoNotificationProviderModule sumoNotificationProviderModule) {
      this.sumoNotificationProviderModule = Preconditions.checkNotNull(sumoNotificationProviderModule);
      return this;
    }

    public Builder sumoProviderModule(SumoProviderModule sumoProviderModule) {
      this.sumoProviderModule = Preconditions.checkNotNull(sumoProviderModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never set; every other module
     * falls back to a new default. Example: builder().applicationContextModule(m).build() yields a
     * component whose six other modules were all created in this method.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (profileServiceProviderModule == null) {
        this.profileServiceProviderModule = new ProfileServiceProviderModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (registerProviderModule == null) {
        this.registerProviderModule = new RegisterProviderModule();
      }
      if (sumoMqttProviderModule == null) {
        this.sumoMqttProviderModule = new SumoMqttProviderModule();
      }
      if (sumoNotificationProviderModule == null) {
        this.sumoNotificationProviderModule = new SumoNotificationProviderModule();
      }
      if (sumoProviderModule == null) {
        this.sumoProviderModule = new SumoProviderModule();
      }
      return new DaggerMainApplication_HiltComponents_SingletonC(applicationContextModule, profileServiceProviderModule, providerModule, registerProviderModule, sumoMqttProviderModule, sumoNotificationProviderModule, sumoProviderModule);
    }
  }

  /**
   * Takes no inputs; each build() creates an independent retained component.
   */
  private final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Holds only the retained lifecycle, memoized per retained component rather than per singleton.
   */
  private final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private volatile Object lifecycle = new MemoizedSentinel();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycle() returns the raw Object stored in the field.
      return ((ActivityRetainedLifecycle) lifecycle());
    }

    /**
     * Same double-checked pattern as the singleton fields, scoped to this retained component, so
     * each retained component gets its own lifecycle object.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    private final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
      private Activity activity;

      /**
       * Rejects null; build() then requires that this was called.
       */
      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      /**
       * Throws IllegalStateException when activity() was never called.
       */
      @Override
      public MainApplication_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * The activity is checked by the builder but not stored; nothing in this component reads it.
     */
    private final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
      private ActivityCImpl(Activity activity) {
      }

      /**
       * Returns a new factory-factory on each call with the Application, an empty key set and a
       * new view-model builder; the empty set matches getViewModelKeys(), so no view-model key is
       * registered here.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), Collections.<String>emptySet(), new ViewModelCBuilder());
      }

      /**
       * Empty, consistent with the empty view-model map returned by ViewModelCImpl.
       */
      @Override
      public Set<String> getViewModelKeys() {
        return Collections.<String>emptySet();
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder();
      }

      /**
       * Each call returns a new fragment builder tied to this activity component.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      /**
       * Each call returns a new view builder tied to this activity component.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      private final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
        private View view;

        /**
         * Rejects null; build() then requires that this was called.
         */
        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public MainApplication_HiltComponents.ViewC build() {
          // Throws IllegalStateException when view() was never called.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCI(view);
        }
      }

      /**
       * Holds nothing: views under this activity receive no injected members from this component.
       */
      private final class ViewCI extends MainApplication_HiltComponents.ViewC {
        private ViewCI(View view) {
        }
      }

      private final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        /**
         * Rejects null; build() then requires that this was called.
         */
        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public MainApplication_HiltComponents.FragmentC build() {
          // Throws IllegalStateException when fragment() was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCI(fragment);
        }
      }

      /**
       * The fragment is checked by the builder but not stored.
       */
      private final class FragmentCI extends MainApplication_HiltComponents.FragmentC {
        private FragmentCI(Fragment fragment) {
        }

        /**
         * Delegates to the enclosing activity component, so a fragment gets the same factory setup
         * as its activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // Each call returns a new builder for views created under this fragment.
          return new ViewWithFragmentCBuilder();
        }

        private final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // Rejects null; build() then requires that this was called.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public MainApplication_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException when view() was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCI(view);
          }
        }

        /**
         * Holds nothing: views under a fragment receive no injected members here.
         */
        private final class ViewWithFragmentCI extends MainApplication_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCI(View view) {
          }
        }
      }

      /**
       * A SavedStateHandle must be supplied before build(), although ViewModelCImpl does not keep
       * it.
       */
      private final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
          this.savedStateHandle = Preconditions.checkNotNull(handle);
          return this;
        }

        @Override
        public MainApplication_HiltComponents.ViewModelC build() {
          // Throws IllegalStateException when savedStateHandle() was never called.
          Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
          return new ViewModelCImpl(savedStateHandle);
        }
      }

      private final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
        private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
        }

        /**
         * Always empty, matching the empty key set; the raw Map cast only adjusts the generic
         * type.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
          return (Map) Collections.<String, Provider<ViewModel>>emptyMap();
        }
      }
    }
  }

  /**
   * Requires a Service before build(); the instance is only checked, not passed on for use.
   */
  private final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * The service is not stored; this component only serves the inject request below.
   */
  private final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {
    }

    @Override
    public void injectSumoFirebaseMessagingService(
        SumoFirebaseMessagingService sumoFirebaseMessagingService) {
      injectSumoFirebaseMessagingService2(sumoFirebaseMessagingService);
    }

    /**
     * Order: token flow, then a fresh processor tree, then the Firebase Bundle flow; both flows
     * are the same instances held by SumoFirebaseMessagingImpl, while the processor is new for
     * each service instance.
     */
    private SumoFirebaseMessagingService injectSumoFirebaseMessagingService2(
        SumoFirebaseMessagingService instance) {
      SumoFirebaseMessagingService_MembersInjector.injectNewTokenEvent(instance, newTokenEventMutableSharedFlowOfString());
      SumoFirebaseMessagingService_MembersInjector.injectSumoNotificationProcessor(instance, sumoNotificationProcessor());
      SumoFirebaseMessagingService_MembersInjector.injectMessageReceivedEvent(instance, messageReceivedEventMutableSharedFlowOfBundle2());
      return instance;
    }
  }
}
