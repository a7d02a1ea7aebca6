package com.sydato.common.di

import javax.inject.Qualifier

/**
 * Marks a binding as using the default dispatcher (for running CPU-intensive coroutines.)
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DefaultDispatcher
