/*
 * A marker interface with no members, implemented by the delegate-based record adapter.
 */
package com.sydato.android.session_verification.view

interface AttendanceRecordAdapter
