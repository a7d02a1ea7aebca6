/*
 * Hilt module that provides one application-wide Gson with default settings, created once and
 * reused at every injection point.
 */
package com.sydato.android.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SerializationModule {

    @Provides
    @Singleton
    fun providesGson(): Gson {
        return Gson()
    }
}
