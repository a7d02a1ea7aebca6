/*
 * Wraps a plain function as a LiveData Observer whose equality and hash come from that function.
 */
package com.sydato.android.feature.photos.album

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AlbumFragmentObserver(
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean {
    // Also equal to any other Observer that is a FunctionAdapter with an equal delegate.
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
