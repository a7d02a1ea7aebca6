/*
 * Declares the one method through which the Hilt component injects a ContainerActivity's members.
 */
package com.sydato.android.app.activity.guide.container;

/**
 * Injection contract for ContainerActivity; the activity component implements it.
 */
public interface ContainerActivity_GeneratedInjector {
    void injectContainerActivity(ContainerActivity containerActivity);
}
