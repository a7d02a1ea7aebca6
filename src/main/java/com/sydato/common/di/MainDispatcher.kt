package com.sydato.common.di

import javax.inject.Qualifier

/**
 * Marks a binding as using the main/UI dispatcher.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainDispatcher
