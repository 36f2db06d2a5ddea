/*
 * Builds TagsRepositoryImpl objects for injection from a ProfileService and a CoroutineDispatcher.
 * get() runs through getInstance(), which takes one value from each provider and hands them to
 * newInstance, where the TagsRepositoryImpl constructor is called. The factory stores only
 * providers, so each get() yields a fresh repository and repeats both provider lookups.
 */
package com.miroro.sumo.registration_repository;

import com.miroro.sumo.profile_service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class TagsRepositoryImpl_Factory implements Factory<TagsRepositoryImpl> {
  private static  transient boolean[] $jacocoData;
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TagsRepositoryImpl_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    this.profileServiceProvider = profileServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    probes[0] = true;
  }

  @Override
  public TagsRepositoryImpl get() {
    boolean[] probes = $jacocoInit();
    TagsRepositoryImpl instance = getInstance();
    probes[4] = true;
    return instance;
  }

  public TagsRepositoryImpl getInstance() {
    boolean[] probes = $jacocoInit();
    // Both providers are consulted here on every call, the service before the dispatcher, matching
    // the constructor's parameter order.
    TagsRepositoryImpl instance = newInstance(profileServiceProvider.get(), dispatcherProvider.get());
    probes[1] = true;
    return instance;
  }

  public static TagsRepositoryImpl_Factory create(Provider<ProfileService> profileServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    TagsRepositoryImpl_Factory tagsRepositoryImpl_Factory = new TagsRepositoryImpl_Factory(profileServiceProvider, dispatcherProvider);
    probes[2] = true;
    return tagsRepositoryImpl_Factory;
  }

  /**
   * Bypasses providers entirely, for use where both values already exist.
   */
  public static TagsRepositoryImpl newInstance(ProfileService profileService,
      CoroutineDispatcher dispatcher) {
    boolean[] probes = $jacocoInit();
    TagsRepositoryImpl tagsRepositoryImpl = new TagsRepositoryImpl(profileService, dispatcher);
    probes[3] = true;
    return tagsRepositoryImpl;
  }

  /**
   * Fetches the probe array once, with five slots for the constructor, getInstance, create,
   * newInstance and get.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-8478113205552641146L,
          "com/miroro/sumo/registration_repository/TagsRepositoryImpl_Factory", 5);
      $jacocoData = probes;
    }
    return probes;
  }
}
