/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.sydato.android.schedule.details.vm;

public abstract class SessionViewModelBase {
}
