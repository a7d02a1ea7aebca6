package com.sydato.common.di

import javax.inject.Qualifier

/**
 * Marks a binding as using the IO dispatcher (for running blocking coroutines.)
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IoDispatcher
