/*
 * Checks that combine3 merges three state flows into one value that is set at once and follows
 * each later change. Eagerly starts sharing immediately, and the Unconfined dispatcher runs
 * collection on the calling thread, so each assertion sees the new value without waiting.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowCombinerTest {

    @Test
    fun combinedFlowSeedsFromCurrentValuesAndFollowsEachSource() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val count = MutableStateFlow(1)
        val name = MutableStateFlow("a")
        val flag = MutableStateFlow(false)
        val combined = combine3(scope, SharingStarted.Eagerly, count, name, flag) { c, n, f -> "$n$c$f" }
        assertEquals("a1false", combined.value)

        count.value = 2
        flag.value = true
        name.value = "b"
        assertEquals("b2true", combined.value)
        // Cancelling the scope stops the sharing that Eagerly started.
        scope.cancel()
    }
}
