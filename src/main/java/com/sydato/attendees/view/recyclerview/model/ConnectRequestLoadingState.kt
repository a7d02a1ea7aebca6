/*
 * Names which connect-request action, accept or cancel, an attendee row is loading.
 */
package com.sydato.attendees.view.recyclerview.model

enum class ConnectRequestLoadingState {
    ACCEPT,
    CANCEL
}
