/*
 * Injection entry point the component uses to fill ProfileActivity's dependencies.
 */
package com.sydato.attendees.publicprofile;

public interface ProfileActivity_GeneratedInjector {
    void injectProfileActivity(ProfileActivity activity);
}
