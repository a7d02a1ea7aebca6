/*
 * Wraps a Retrofit callback so that once ignored is set, later results are dropped. Otherwise each
 * result is passed on to subclass overloads that take no Call.
 */
package com.sydato.android.identity.util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class IgnorableCallback<T> : Callback<T> {
    /**
     * Checked each time a result arrives, so setting it stops any delivery still pending.
     */
    var ignored: Boolean = false

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (ignored) return
        onFailure(t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (ignored) return
        onResponse(response)
    }

    protected abstract fun onResponse(response: Response<T>)
    protected abstract fun onFailure(t: Throwable)
}
