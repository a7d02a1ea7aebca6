/*
 * Hilt module in the singleton component that gives the whole application one shared
 * SignUpMetrics, built around a new DefaultMetrics and reused at every injection point.
 */
package com.sydato.android.di

import com.sydato.analytics.DefaultMetrics
import com.sydato.android.registration.SignUpMetrics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    @Singleton
    fun providesSignUpMetrics(): SignUpMetrics {
        return SignUpMetrics(DefaultMetrics())
    }
}
