/*
 * Binds Dispatchers.IO as the CoroutineDispatcher available for injection.
 */
package com.miroro.sumo.registration_repository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class RegisterProviderModule {
    /**
     * Dagger does not use Kotlin default arguments, so an injected CoroutineDispatcher parameter
     * needs a binding like this one.
     */
    @Provides
    @Singleton
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
