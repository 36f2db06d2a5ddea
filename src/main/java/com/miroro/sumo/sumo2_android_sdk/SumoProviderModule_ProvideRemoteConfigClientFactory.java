/*
 * Supplies a RemoteConfigClient to a Dagger graph by passing the application Context from
 * appContextProvider into SumoProviderModule.provideRemoteConfigClient. get() looks up the Context
 * and hands it to the static provideRemoteConfigClient, which throws if the module returns null.
 * create() builds the factory from a module and a Context provider. Each member sets a JaCoCo
 * coverage probe in a boolean array that the whole class shares and that is fetched on first use.
 */
package com.miroro.sumo.sumo2_android_sdk;

import android.content.Context;

import com.miroro.sumo.remoteconfig.RemoteConfigClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoProviderModule_ProvideRemoteConfigClientFactory implements Factory<RemoteConfigClient> {
  private static transient boolean[] $jacocoData;

  private final SumoProviderModule module;

  private final Provider<Context> appContextProvider;

  public SumoProviderModule_ProvideRemoteConfigClientFactory(SumoProviderModule module,
      Provider<Context> appContextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    this.appContextProvider = appContextProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public RemoteConfigClient get() {
    boolean[] $jacocoInit = $jacocoInit();
    // The Context is looked up on every get() and nothing is cached here, so each call asks the
    // module for a client again.
    RemoteConfigClient client = provideRemoteConfigClient(module, appContextProvider.get());
    $jacocoInit[1] = true;
    return client;
  }

  public static SumoProviderModule_ProvideRemoteConfigClientFactory create(SumoProviderModule module,
      Provider<Context> appContextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoProviderModule_ProvideRemoteConfigClientFactory factory = new SumoProviderModule_ProvideRemoteConfigClientFactory(module, appContextProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static RemoteConfigClient provideRemoteConfigClient(SumoProviderModule instance,
      Context appContext) {
    boolean[] $jacocoInit = $jacocoInit();
    // checkNotNullFromProvides turns a null from the module into an exception, so this factory
    // never hands null to its caller.
    RemoteConfigClient client = Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigClient(appContext));
    $jacocoInit[3] = true;
    return client;
  }

  /**
   * Fetches this class's probe array from JaCoCo's Offline runtime on first use and stores it in
   * the static field, so later calls reuse that array.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = SumoProviderModule_ProvideRemoteConfigClientFactory.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(8875341494197388379L, "com/miroro/sumo/sumo2_android_sdk/SumoProviderModule_ProvideRemoteConfigClientFactory", 5);
      SumoProviderModule_ProvideRemoteConfigClientFactory.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
