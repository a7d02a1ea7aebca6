package com.sydato.android.app.activity.guide.details.session

import com.sydato.util.eventbus.Event

/**
 * A session action (a limited registration) is running or has ended; the guide container blocks
 * back navigation and shows its loading overlay while it runs.
 */
class LoadingEvent(val isLoading: Boolean) : Event()
