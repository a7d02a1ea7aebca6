/*
 * Callback for failed network fetches; implementations get the raw throwable.
 */
package com.sydato.repository;

/**
 * Told about every network fetch that fails, before any fallback fetcher takes over.
 */
public interface ExceptionHandler {
    void onError(Throwable throwable);
}
