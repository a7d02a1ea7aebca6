/*
 * Property delegate that keeps the last assigned value in backing and pushes each assignment to
 * the view; reads return backing and never query the view.
 */
package com.sydato.ui.ui

import android.view.View

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal open class BackedViewProperty<T, V : View>(
  val view: () -> V,
  val set: (V, T) -> Unit,
  initialValue: T
): ReadWriteProperty<Any, T> {

  var backing: T = initialValue

  override fun getValue(thisRef: Any, property: KProperty<*>): T = backing

  override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
    backing = value
    set(view(), value)
  }

}
