/*
 * Empty abstract base class with no members; subclasses inherit only Object's behavior.
 */
package com.sydato.android.app.activity;

public abstract class ActivityStateBase {
}
