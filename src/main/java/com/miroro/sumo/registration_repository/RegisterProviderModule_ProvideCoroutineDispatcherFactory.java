/*
 * Supplies a CoroutineDispatcher for injection by calling
 * RegisterProviderModule.provideCoroutineDispatcher, which takes no arguments, so this factory
 * holds only the module. get() goes through getInstance() to the static
 * provideCoroutineDispatcher. Each call asks the module again, since nothing is cached here. A
 * null return from the module is turned into a NullPointerException.
 */
package com.miroro.sumo.registration_repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class RegisterProviderModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private static  transient boolean[] $jacocoData;
  private final RegisterProviderModule module;

  /**
   * The module must be non-null, because every getInstance call dereferences it.
   */
  public RegisterProviderModule_ProvideCoroutineDispatcherFactory(
      RegisterProviderModule module) {
    boolean[] probes = $jacocoInit();
    this.module = module;
    probes[0] = true;
  }

  @Override
  public CoroutineDispatcher get() {
    boolean[] probes = $jacocoInit();
    CoroutineDispatcher instance = getInstance();
    probes[4] = true;
    return instance;
  }

  public CoroutineDispatcher getInstance() {
    boolean[] probes = $jacocoInit();
    CoroutineDispatcher instance = provideCoroutineDispatcher(module);
    probes[1] = true;
    return instance;
  }

  public static RegisterProviderModule_ProvideCoroutineDispatcherFactory create(
      RegisterProviderModule module) {
    boolean[] probes = $jacocoInit();
    RegisterProviderModule_ProvideCoroutineDispatcherFactory provideCoroutineDispatcherFactory = new RegisterProviderModule_ProvideCoroutineDispatcherFactory(module);
    probes[2] = true;
    return provideCoroutineDispatcherFactory;
  }

  /**
   * Static, so a dispatcher can be obtained from a module without building a factory.
   */
  public static CoroutineDispatcher provideCoroutineDispatcher(RegisterProviderModule module) {
    boolean[] probes = $jacocoInit();
    CoroutineDispatcher coroutineDispatcher = Preconditions.checkNotNullFromProvides(module.provideCoroutineDispatcher());
    probes[3] = true;
    return coroutineDispatcher;
  }

  /**
   * Loads the five-slot probe array the first time and keeps it in the static field for reuse.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-3699496076071319579L,
          "com/miroro/sumo/registration_repository/RegisterProviderModule_ProvideCoroutineDispatcherFactory",
          5);
      $jacocoData = probes;
    }
    return probes;
  }
}
