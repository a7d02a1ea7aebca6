/*
 * Declares no members; it adds nothing beyond being an abstract supertype.
 */
package com.sydato.android.app.activity.guide.details.session;

public abstract class SessionBase {
}
