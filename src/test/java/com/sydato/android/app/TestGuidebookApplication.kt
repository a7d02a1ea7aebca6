/*
 * Serves as the Application for every Robolectric test here. Only beforeTest does any work; the
 * other lifecycle hooks are empty.
 */
package com.sydato.android.app

import android.os.Handler
import org.greenrobot.eventbus.EventBus
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app's Application for the tests (robolectric.properties). The tests share one process, and
 * with it the default EventBus, whose main-thread poster stays marked busy when a test ends before
 * the main looper has run its message (the looper is emptied between tests); each test starts by
 * giving the poster a message again, so that the app's main-thread subscribers get their events.
 */
class TestGuidebookApplication : GuidebookApplication(), TestLifecycleApplication {

    override fun beforeTest(method: Method) {
        // The private mainThreadPoster field is read by reflection and cast to Handler; sending it
        // any message lets it run again on the main looper.
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }
            .get(EventBus.getDefault()) as Handler
        poster.sendMessage(poster.obtainMessage())
    }

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {}
}
