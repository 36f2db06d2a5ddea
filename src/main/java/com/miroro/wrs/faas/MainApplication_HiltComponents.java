/*
 * Defines the Dagger component tree for the app. SingletonC is the root and takes the Sumo
 * messaging, MQTT, registration and profile modules. Below it sit ServiceC and ActivityRetainedC.
 * ActivityRetainedC parents ActivityC and ViewModelC, ActivityC parents FragmentC and ViewC, and
 * FragmentC parents ViewWithFragmentC. Each child is attached through a small builder module in
 * its parent's module list. That module binds a generic builder interface to the child's Builder,
 * so the Hilt managers can ask a parent, through the entry points it implements, for a builder and
 * create the child.
 */
package com.miroro.wrs.faas;

import com.miroro.sumo.fcm.HiltWrapper_BinderModule;
import com.miroro.sumo.fcm.ProviderModule;
import com.miroro.sumo.fcm.SumoFirebaseMessagingService_GeneratedInjector;
import com.miroro.sumo.messaging.di.SumoNotificationProviderModule;
import com.miroro.sumo.mqtt.SumoMqttMessagingReceiver_GeneratedInjector;
import com.miroro.sumo.mqtt.SumoMqttProviderModule;
import com.miroro.sumo.profile_service.ProfileServiceProviderModule;
import com.miroro.sumo.registration_repository.HiltWrapper_RegistrationBindModule;
import com.miroro.sumo.registration_repository.RegisterProviderModule;
import com.miroro.sumo.sumo2_android_sdk.HiltWrapper_SumoAppObserver_SumoEntryPoint;
import com.miroro.sumo.sumo2_android_sdk.HiltWrapper_Sumo_SumoEntryPoint;
import com.miroro.sumo.sumo2_android_sdk.SumoProviderModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a holder for the nested types; the private constructor keeps it from being instantiated.
 */
public final class MainApplication_HiltComponents {
  private MainApplication_HiltComponents() {
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * SingletonC lists this module, so ServiceC is created under the singleton graph and can use
     * every binding held there.
     */
    @Binds
    ServiceComponentBuilder bind(MainApplication_HiltComponents.ServiceC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Also listed by SingletonC, which makes ActivityRetainedC the second direct child of the
     * root.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(MainApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Listed by ActivityRetainedC, so each ActivityC is built inside a retained component and sees
     * its bindings as well as the singleton ones.
     */
    @Binds
    ActivityComponentBuilder bind(MainApplication_HiltComponents.ActivityC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Also listed by ActivityRetainedC, so view-model components are children of the retained
     * component, not of ActivityC.
     */
    @Binds
    ViewModelComponentBuilder bind(MainApplication_HiltComponents.ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Listed by ActivityC, making ViewC a child of the activity component.
     */
    @Binds
    ViewComponentBuilder bind(MainApplication_HiltComponents.ViewC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Listed by ActivityC, so fragment components can use activity-level bindings.
     */
    @Binds
    FragmentComponentBuilder bind(MainApplication_HiltComponents.FragmentC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Listed by FragmentC, the only place ViewWithFragmentC is attached.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        MainApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Implementing SumoFirebaseMessagingService_GeneratedInjector means that service receives its
   * fields from this service-level graph. As a subcomponent, the graph also reaches the bindings
   * of SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements SumoFirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Extending ServiceComponentBuilder lets ServiceComponentManager build ServiceC through the
     * builder entry point that SingletonC exposes.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Holds the retained lifecycle module and the builders for ActivityC and ViewModelC. Its entry
   * points let ActivityComponentManager obtain the ActivityC builder and the retained lifecycle
   * from an existing instance.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainApplication_HiltComponents.ActivityCBuilderModule.class,
          MainApplication_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // The Builder that ActivityRetainedCBuilderModule binds; SingletonC reaches it through its
    // ActivityRetainedComponentBuilder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Adds the activity and default view-model factory modules, and attaches FragmentC and ViewC.
   * The entry points let the fragment and view managers fetch their builders from an existing
   * activity component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainApplication_HiltComponents.FragmentCBuilderModule.class,
          MainApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound by ActivityCBuilderModule inside ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Takes the view-model factory module, and the ViewModelFactoriesEntryPoint lets
   * HiltViewModelFactory read the factories from this component.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Bound by ViewModelCBuilderModule inside ActivityRetainedC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Lists no modules of its own, so a ViewC supplies only what it inherits from ActivityC and the
   * levels above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Attaches ViewWithFragmentC. Its entry points give fragments the default view-model factories
   * and a way to build views bound to the fragment.
   */
  @Subcomponent(
      modules = MainApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound by FragmentCBuilderModule inside ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A leaf of the tree with no modules and no children; all its bindings come from FragmentC and
   * above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound by ViewWithFragmentCBuilderModule inside FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_BinderModule.class,
          com.miroro.sumo.mqtt.HiltWrapper_BinderModule.class,
          HiltWrapper_RegistrationBindModule.class,
          MainApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          MainApplication_HiltComponents.ServiceCBuilderModule.class,
          ProfileServiceProviderModule.class,
          ProviderModule.class,
          RegisterProviderModule.class,
          SumoMqttProviderModule.class,
          SumoNotificationProviderModule.class,
          SumoProviderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SumoMqttMessagingReceiver_GeneratedInjector,
      HiltWrapper_SumoAppObserver_SumoEntryPoint,
      HiltWrapper_Sumo_SumoEntryPoint,
      MainApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
