/*
 * Serializable wrapper for an AdhocGuest list; Java serialization needs every guest to be
 * serializable too.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.model

import java.io.Serializable

data class SelectAdhocGuestList(
    val guests: List<AdhocGuest>,
) : Serializable
