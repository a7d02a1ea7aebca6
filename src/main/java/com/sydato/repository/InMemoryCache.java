/*
 * Keeps, for each key, the list of items that a written observable emitted before completing, and
 * replays that list as a new observable on read.
 */
package com.sydato.repository;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryCache<KEY, DATA> extends Persister<KEY, DATA> {

    /**
     * Entries are put from onComplete, which may run on a scheduler thread while reads come from
     * another.
     */
    private Map<KEY, List<DATA>> cache = Collections.synchronizedMap(new HashMap<KEY, List<DATA>>());

    @Override
    public boolean containsKey(KEY key) {
        return cache.containsKey(key);
    }

    @Override
    public Observable<DATA> readData(KEY key) {
        if (cache == null) {
            cache = new HashMap<>();
        }

        // A key with no entry reads as an empty stream; a key stored with zero items also emits
        // nothing but still counts for containsKey.
        if (cache.get(key) == null) {
            return Observable.empty();
        } else {
            return Observable.fromIterable(cache.get(key));
        }
    }

    @Override
    public void writeData(final KEY key, Observable<DATA> data) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        cache.remove(key);
        // Subscribing here starts the source at once. Items go into a list owned by this write and
        // become the entry only in onComplete, so a failed stream leaves the key absent.
        data.subscribe(new Observer<DATA>() {
            List<DATA> list = new ArrayList<>();

            @Override
            public void onSubscribe(Disposable d) {
                cache.remove(key);
            }

            @Override
            public void onNext(DATA data) {
                list.add(data);
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is stored for this key
            }

            @Override
            public void onComplete() {
                cache.put(key, list);
            }
        });
    }
}
