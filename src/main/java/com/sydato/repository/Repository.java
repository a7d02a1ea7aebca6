/*
 * Serves keyed data as observables. It reads from a Persister when the MemoryPolicy reports it not
 * stale and the persister holds the key; otherwise it loads from the network fetcher and writes
 * the result to the persister. A second fetcher, if set, takes over when a stream errors. Optional
 * schedulers decide where loading runs, where the persister consumes items and where callers
 * receive them. Instances are made only through Builder, and any part may be left null.
 */
package com.sydato.repository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.functions.Consumer;

public class Repository<KEY, DATA> {

    private Fetcher<KEY, DATA> networkFetcher;
    private Fetcher<KEY, DATA> noNetworkFetcher;
    private Persister<KEY, DATA> persister;
    private MemoryPolicy policy;

    private Scheduler executionScheduler;
    private Scheduler observerScheduler;
    private Scheduler cacheScheduler;
    private ExceptionHandler exceptionHandler;


    public Observable<DATA> fetch(KEY key) {
        // share() lets the persister's subscription and the caller's subscription use one upstream
        // subscription while both are active, rather than loading twice. Errors are printed and
        // passed to the handler before any fallback.
        Observable<DATA> network = networkFetcher.get(key).share().doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (exceptionHandler != null) {
                    exceptionHandler.onError(throwable);
                }
            }
        });
        // The fallback observable is obtained from noNetworkFetcher on every fetch, but it is
        // subscribed only if the network stream errors.
        Observable<DATA> result = noNetworkFetcher != null ? network.onErrorResumeNext(noNetworkFetcher.get(key)) : network;

        if (executionScheduler != null) {
            result = result.subscribeOn(executionScheduler);
        }

        if (persister != null) {
            if (cacheScheduler != null) {
                // The persister gets its own observeOn branch, so cache writes run on
                // cacheScheduler while the caller's result is left unchanged.
                persister.write(key, result.observeOn(cacheScheduler));
            } else {
                persister.write(key, result);
            }
        }

        // This is applied after the persister write, so only the caller's stream switches to
        // observerScheduler.
        if (observerScheduler != null) {
            result = result.observeOn(observerScheduler);
        }
        return result;
    }

    public Observable<DATA> get(KEY key) {
        // With no policy the cache is never read, and every get goes to fetch.
        if (policy != null && !policy.isStale(persister)) {
            if (persister != null && persister.containsKey(key)) {
                Observable<DATA> result = persister.read(key);
                // Cached reads skip the error handler and are not written back; only the fallback
                // fetcher applies.
                result = noNetworkFetcher != null ? result.onErrorResumeNext(noNetworkFetcher.get(key)) : result;

                if (executionScheduler != null) {
                    result = result.subscribeOn(executionScheduler);
                }

                if (observerScheduler != null) {
                    result = result.observeOn(observerScheduler);
                }
                return result;
            }
        }

        // Reached when the policy is missing or stale, or when the persister is absent or lacks
        // the key; networkFetcher must be set for this path.
        return fetch(key);
    }


    private Repository(
            Fetcher<KEY, DATA> networkFetcher,
            Fetcher<KEY, DATA> noNetworkFetcher,
            Persister<KEY, DATA> persister,
            MemoryPolicy policy,
            Scheduler executionScheduler,
            Scheduler observerScheduler,
            Scheduler cacheScheduler,
            ExceptionHandler exceptionHandler
    ) {
        this.networkFetcher = networkFetcher;
        this.noNetworkFetcher = noNetworkFetcher;
        this.persister = persister;
        this.policy = policy;
        this.executionScheduler = executionScheduler;
        this.observerScheduler = observerScheduler;
        this.cacheScheduler = cacheScheduler;
        this.exceptionHandler = exceptionHandler;
    }

    public static class Builder<KEY, DATA> {
        private Fetcher<KEY, DATA> networkFetcher;
        private Fetcher<KEY, DATA> noNetworkFetcher;
        private Persister<KEY, DATA> persister;
        private MemoryPolicy policy;
        private Scheduler executionScheduler;
        private Scheduler observerScheduler;
        private Scheduler cacheScheduler;
        private ExceptionHandler exceptionHandler;

        public Builder<KEY, DATA> networkFetcher(Fetcher<KEY, DATA> networkFetcher) {
            this.networkFetcher = networkFetcher;
            return this;
        }

        public Builder<KEY, DATA> noNetworkFetcher(Fetcher<KEY, DATA> noNetworkFetcher) {
            this.noNetworkFetcher = noNetworkFetcher;
            return this;
        }

        public Builder<KEY, DATA> persistWith(Persister<KEY, DATA> persister) {
            this.persister = persister;
            return this;
        }

        public Builder<KEY, DATA> cachePolicy(MemoryPolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<KEY, DATA> executeOn(Scheduler executionScheduler) {
            this.executionScheduler = executionScheduler;
            return this;
        }

        public Builder<KEY, DATA> observeOn(Scheduler observerScheduler) {
            this.observerScheduler = observerScheduler;
            return this;
        }

        public Builder<KEY, DATA> cacheOn(Scheduler cacheScheduler) {
            this.cacheScheduler = cacheScheduler;
            return this;
        }

        public Builder<KEY, DATA> exceptionHandler(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        /**
         * Any setter may be skipped. Unset parts stay null, and the matching step in fetch or get
         * is left out.
         */
        public Repository<KEY, DATA> build() {
            return new Repository<>(networkFetcher, noNetworkFetcher, persister, policy, executionScheduler, observerScheduler, cacheScheduler, exceptionHandler);
        }
    }

}
