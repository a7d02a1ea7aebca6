/*
 * Property delegate with no stored value: every read and write goes straight to the view lambda's
 * result, which is fetched again on each access.
 */
package com.sydato.ui.ui

import android.view.View

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal open class ViewProperty<T, V : View>(
    val view: () -> V,
    val get: (V) -> T,
    val set: (V, T) -> Unit
  ): ReadWriteProperty<Any, T> {

  override fun getValue(thisRef: Any, property: KProperty<*>): T = get(view())

  override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
    set(view(), value)
  }

}
