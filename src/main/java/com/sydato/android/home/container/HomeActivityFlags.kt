/*
 * Wraps fixed Intent flag combinations as named options; the flags value holds the combined bits,
 * with both task flags or-ed together in one option.
 */
package com.sydato.android.home.container

import android.content.Intent

sealed class HomeActivityFlags constructor(val flags: Int) {

  /**
   * @see [Intent.FLAG_ACTIVITY_NEW_TASK]
   * @see [Intent.FLAG_ACTIVITY_CLEAR_TASK]
   */
  data object ClearTaskAndNewTask : HomeActivityFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

  /**
   * @see [Intent.FLAG_ACTIVITY_CLEAR_TOP]
   */
  data object ClearTop : HomeActivityFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

}
