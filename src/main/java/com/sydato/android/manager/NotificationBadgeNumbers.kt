/*
 * Counts per notification kind, with total as their sum, e.g. 2+1+0 = 3.
 */
package com.sydato.android.manager

data class NotificationBadgeNumbers(
    val numMessages: Int = 0,
    val numAlerts: Int = 0,
    val numInvitations: Int = 0,
){
    val total: Int get() = numMessages + numAlerts + numInvitations
}
