/*
 * Builds ProfileService objects for injection from an ApolloClient and a ProfileCache. get() calls
 * getInstance(), which pulls one value from each provider and passes both to newInstance, the only
 * place in this class where the ProfileService constructor is invoked. The providers are held, not
 * their values, so each get() builds a new ProfileService and asks each provider again. Whether
 * the client or cache is shared depends on those providers.
 */
package com.miroro.sumo.profile_service;

import com.apollographql.apollo.ApolloClient;
import com.miroro.sumo.profile_service.data.ProfileCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class ProfileService_Factory implements Factory<ProfileService> {
  private static  transient boolean[] $jacocoData;
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<ProfileCache> profileCacheProvider;

  public ProfileService_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<ProfileCache> profileCacheProvider) {
    boolean[] probes = $jacocoInit();
    this.apolloClientProvider = apolloClientProvider;
    this.profileCacheProvider = profileCacheProvider;
    probes[0] = true;
  }

  @Override
  public ProfileService get() {
    boolean[] probes = $jacocoInit();
    ProfileService instance = getInstance();
    probes[4] = true;
    return instance;
  }

  public ProfileService getInstance() {
    boolean[] probes = $jacocoInit();
    // Argument order matters: the client comes first and the cache second, matching the
    // ProfileService constructor.
    ProfileService instance = newInstance(apolloClientProvider.get(), profileCacheProvider.get());
    probes[1] = true;
    return instance;
  }

  public static ProfileService_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<ProfileCache> profileCacheProvider) {
    boolean[] probes = $jacocoInit();
    ProfileService_Factory profileService_Factory = new ProfileService_Factory(apolloClientProvider, profileCacheProvider);
    probes[2] = true;
    return profileService_Factory;
  }

  public static ProfileService newInstance(ApolloClient apolloClient, ProfileCache profileCache) {
    boolean[] probes = $jacocoInit();
    ProfileService profileService = new ProfileService(apolloClient, profileCache);
    probes[3] = true;
    return profileService;
  }

  /**
   * Fetches the five-slot probe array once and reuses the cached static copy afterward.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-6216472670553205341L, "com/miroro/sumo/profile_service/ProfileService_Factory", 5);
      $jacocoData = probes;
    }
    return probes;
  }
}
