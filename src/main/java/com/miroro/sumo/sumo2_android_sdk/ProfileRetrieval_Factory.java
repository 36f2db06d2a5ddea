/*
 * Produces ProfileRetrieval instances for Dagger by resolving a single ProfileRepository provider
 * and handing the repository to the ProfileRetrieval constructor through newInstance.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.registration_repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRetrieval_Factory implements Factory<ProfileRetrieval> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileRetrieval_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileRetrieval get() {
    // The repository provider is asked on every call, and a new ProfileRetrieval is returned each
    // time.
    return newInstance(profileRepositoryProvider.get());
  }

  public static ProfileRetrieval_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileRetrieval_Factory(profileRepositoryProvider);
  }

  public static ProfileRetrieval newInstance(ProfileRepository profileRepository) {
    return new ProfileRetrieval(profileRepository);
  }
}
