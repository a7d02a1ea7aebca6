/*
 * Builds a StateFlow that holds a mapper's result over two, three, four or six source StateFlows.
 * Each combineN function puts its sources into an array, wraps them in a private CombineFlowN and
 * converts that with stateIn. It seeds the initial value by calling the mapper on the sources'
 * current values. When collected, a CombineFlowN passes the array to combineInternal, which keeps
 * the latest value for each source and calls the transform lambda with them. The lambda casts each
 * slot back to its type by position, so the array order must match the indexes the casts read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.stateIn

fun <T1, T2, R> combine2(
    scope: CoroutineScope,
    started: SharingStarted,
    f1: StateFlow<T1>,
    f2: StateFlow<T2>,
    mapper: (T1, T2) -> R
): StateFlow<R> {
    val accessors = arrayOf<Flow<*>>(f1, f2)
    val flow = CombineFlow2(accessors, mapper)
    // The mapper runs once here on the caller's thread, before any collection. For example, with
    // values 1 and 2 and an adding mapper, the state starts at 3. If the mapper throws, no
    // StateFlow is returned.
    return flow.stateIn(scope, started, mapper(f1.value, f2.value))
}

fun <T1, T2, T3, R> combine3(
    scope: CoroutineScope,
    started: SharingStarted,
    f1: StateFlow<T1>,
    f2: StateFlow<T2>,
    f3: StateFlow<T3>,
    mapper: (T1, T2, T3) -> R
): StateFlow<R> {
    val accessors = arrayOf<Flow<*>>(f1, f2, f3)
    val flow = CombineFlow3(accessors, mapper)
    return flow.stateIn(scope, started, mapper(f1.value, f2.value, f3.value))
}

fun <T1, T2, T3, T4, R> combine4(
    scope: CoroutineScope,
    started: SharingStarted,
    f1: StateFlow<T1>,
    f2: StateFlow<T2>,
    f3: StateFlow<T3>,
    f4: StateFlow<T4>,
    mapper: (T1, T2, T3, T4) -> R
): StateFlow<R> {
    val accessors = arrayOf<Flow<*>>(f1, f2, f3, f4)
    val flow = CombineFlow4(accessors, mapper)
    return flow.stateIn(scope, started, mapper(f1.value, f2.value, f3.value, f4.value))
}

fun <T1, T2, T3, T4, T5, T6, R> combine6(
    scope: CoroutineScope,
    started: SharingStarted,
    f1: StateFlow<T1>,
    f2: StateFlow<T2>,
    f3: StateFlow<T3>,
    f4: StateFlow<T4>,
    f5: StateFlow<T5>,
    f6: StateFlow<T6>,
    mapper: (T1, T2, T3, T4, T5, T6) -> R
): StateFlow<R> {
    // Slot i holds f(i+1); CombineFlow6 reads array[0] as T1 through array[5] as T6, so reordering
    // this array would feed values to the wrong mapper parameters.
    val accessors = arrayOf<Flow<*>>(f1, f2, f3, f4, f5, f6)
    val flow = CombineFlow6(accessors, mapper)
    return flow.stateIn(scope, started, mapper(f1.value, f2.value, f3.value, f4.value, f5.value, f6.value))
}

private class CombineFlow2<T1, T2, R>(
    private val flows: Array<Flow<*>>,
    private val transform: (T1, T2) -> R
) : Flow<R> {
    /**
     * combineInternal fills the factory's array with the latest value per flow index. It invokes
     * the transform lambda with the FlowCollector as receiver, so emit here sends to this
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<R>) {
        // These casts to type parameters are unchecked at runtime because of erasure. A value of
        // the wrong type would fail only where the mapper uses it.
        @Suppress("UNCHECKED_CAST")
        collector.combineInternal(
            flows = flows,
            arrayFactory = { arrayOfNulls<Any?>(flows.size) },
            transform = { array ->
                emit(transform(array[0] as T1, array[1] as T2))
            }
        )
    }
}

private class CombineFlow3<T1, T2, T3, R>(
    private val flows: Array<Flow<*>>,
    private val transform: (T1, T2, T3) -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        @Suppress("UNCHECKED_CAST")
        collector.combineInternal(
            flows = flows,
            arrayFactory = { arrayOfNulls<Any?>(flows.size) },
            transform = { array ->
                emit(transform(array[0] as T1, array[1] as T2, array[2] as T3))
            }
        )
    }
}

private class CombineFlow4<T1, T2, T3, T4, R>(
    private val flows: Array<Flow<*>>,
    private val transform: (T1, T2, T3, T4) -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // The array is sized from flows, so it has four slots here, one for each index the casts
        // read.
        @Suppress("UNCHECKED_CAST")
        collector.combineInternal(
            flows = flows,
            arrayFactory = { arrayOfNulls<Any?>(flows.size) },
            transform = { array ->
                emit(transform(array[0] as T1, array[1] as T2, array[2] as T3, array[3] as T4))
            }
        )
    }
}

private class CombineFlow6<T1, T2, T3, T4, T5, T6, R>(
    private val flows: Array<Flow<*>>,
    private val transform: (T1, T2, T3, T4, T5, T6) -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        @Suppress("UNCHECKED_CAST")
        collector.combineInternal(
            flows = flows,
            arrayFactory = { arrayOfNulls<Any?>(flows.size) },
            transform = { array ->
                emit(transform(array[0] as T1, array[1] as T2, array[2] as T3, array[3] as T4, array[4] as T5, array[5] as T6))
            }
        )
    }
}
