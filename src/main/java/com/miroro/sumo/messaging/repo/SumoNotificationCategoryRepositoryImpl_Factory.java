/*
 * Produces SumoNotificationCategoryRepositoryImpl objects backed by a
 * SumoNotificationCategoryDataSource: get() asks the stored provider for a data source on every
 * call and passes it to newInstance, while create builds the factory around a provider.
 */
package com.miroro.sumo.messaging.repo;

import com.miroro.sumo.messaging.data.SumoNotificationCategoryDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SumoNotificationCategoryRepositoryImpl_Factory implements Factory<SumoNotificationCategoryRepositoryImpl> {
  private final Provider<SumoNotificationCategoryDataSource> dataSourceProvider;

  public SumoNotificationCategoryRepositoryImpl_Factory(
      Provider<SumoNotificationCategoryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SumoNotificationCategoryRepositoryImpl get() {
    // Each get() constructs a new repository object; only the provider decides whether the data
    // source behind it is shared.
    return newInstance(dataSourceProvider.get());
  }

  public static SumoNotificationCategoryRepositoryImpl_Factory create(
      Provider<SumoNotificationCategoryDataSource> dataSourceProvider) {
    return new SumoNotificationCategoryRepositoryImpl_Factory(dataSourceProvider);
  }

  public static SumoNotificationCategoryRepositoryImpl newInstance(
      SumoNotificationCategoryDataSource dataSource) {
    return new SumoNotificationCategoryRepositoryImpl(dataSource);
  }
}
