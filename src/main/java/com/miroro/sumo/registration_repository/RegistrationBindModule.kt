/*
 * Dagger module telling the graph that each repository interface is supplied by its matching
 * implementation class, so requesting an interface injects that implementation.
 */
package com.miroro.sumo.registration_repository

import dagger.Binds
import dagger.Module

@Module
abstract class RegistrationBindModule {
    /**
     * Dagger needs RegistrationRepositoryImpl to be providable itself, for example through an
     * injectable constructor, or the graph fails to build at compile time.
     */
    @Binds
    abstract fun bindsRegistrationRepository(
        registrationRepositoryImpl: RegistrationRepositoryImpl,
    ): RegistrationRepository

    @Binds
    abstract fun bindsProfileRepository(
        profileRepositoryImpl: ProfileRepositoryImpl,
    ): ProfileRepository

    @Binds
    abstract fun bindsTagsRepository(
        tagsRepositoryImpl: TagsRepositoryImpl,
    ): TagsRepository

    @Binds
    abstract fun bindsUnregistrationRepository(
        unregisterRepositoryImpl: UnregisterRepositoryImpl,
    ): UnregisterRepository
}
