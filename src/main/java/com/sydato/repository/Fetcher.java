/*
 * Produces, for a key, an observable stream of the data items to load.
 */
package com.sydato.repository;

import io.reactivex.Observable;

public interface Fetcher<KEY, DATA> {
    Observable<DATA> get(KEY key);
}
