/*
 * Start and end times proposed for a new ad hoc session.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import org.joda.time.LocalDateTime

data class AdhocSessionDefaultDates(val startDate: LocalDateTime, val endDate: LocalDateTime)
