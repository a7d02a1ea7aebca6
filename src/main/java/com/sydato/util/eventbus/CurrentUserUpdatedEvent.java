package com.sydato.util.eventbus;

/**
 * The signed-in user changed: signed in, signed out or edited their profile.
 */
public class CurrentUserUpdatedEvent extends Event {
}
