/*
 * Creates SumoNotificationCategoryUseCase objects that depend on a
 * SumoNotificationCategoryRepository: get() resolves the repository from the held provider and
 * forwards it to newInstance, which runs the constructor, and create wraps a provider in a fresh
 * factory.
 */
package com.miroro.sumo.messaging.service;

import com.miroro.sumo.messaging.repo.SumoNotificationCategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SumoNotificationCategoryUseCase_Factory implements Factory<SumoNotificationCategoryUseCase> {
  /**
   * Typed to the repository interface, so whichever implementation the provider is bound to
   * reaches the use case.
   */
  private final Provider<SumoNotificationCategoryRepository> sumoNotificationCategoryRepositoryProvider;

  public SumoNotificationCategoryUseCase_Factory(
      Provider<SumoNotificationCategoryRepository> sumoNotificationCategoryRepositoryProvider) {
    this.sumoNotificationCategoryRepositoryProvider = sumoNotificationCategoryRepositoryProvider;
  }

  @Override
  public SumoNotificationCategoryUseCase get() {
    return newInstance(sumoNotificationCategoryRepositoryProvider.get());
  }

  public static SumoNotificationCategoryUseCase_Factory create(
      Provider<SumoNotificationCategoryRepository> sumoNotificationCategoryRepositoryProvider) {
    return new SumoNotificationCategoryUseCase_Factory(sumoNotificationCategoryRepositoryProvider);
  }

  public static SumoNotificationCategoryUseCase newInstance(
      SumoNotificationCategoryRepository sumoNotificationCategoryRepository) {
    // Callers already holding a repository can use this directly and skip the provider.
    return new SumoNotificationCategoryUseCase(sumoNotificationCategoryRepository);
  }
}
