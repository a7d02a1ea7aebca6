/*
 * RetrofitProvider's retry interceptor reads this at run time from the called method. count and
 * delay must be given; backoff defaults to 1, which keeps every wait equal to delay.
 */
package com.sydato.rest.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tries the request again, up to count more times, when it fails to connect or the server answers
 * with a 5xx error. The first retry waits delay seconds and each further wait is backoff times the
 * one before.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Retry {
    int count();

    int delay();

    int backoff() default 1;
}
