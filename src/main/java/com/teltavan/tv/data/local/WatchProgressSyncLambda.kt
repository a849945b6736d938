/*
 * Packs four unrelated coroutine bodies into one callable. Each secondary constructor writes its
 * arguments into the generic source, second, third and index slots and sets kind. invoke then
 * casts the slots back according to kind. Adding a branch needs a matching constructor and the
 * same slot order in invoke.
 */
package com.teltavan.tv.data.local

import android.util.Log
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import repository.WatchProgressRepository
import kotlin.coroutines.coroutineContext

/**
 * Coroutine body shared by several background jobs; [kind] selects which job
 * runs with the captured values.
 */
class WatchProgressSyncLambda private constructor(
    private val kind: Int,
    private val source: Any?,
    private val second: Any?,
    private val third: Any?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(stores: PreferenceStores, index: Int, keys: Set<*>, values: Map<*, *>) :
        this(0, stores, keys, values, index)

    /**
     * The slot order differs from the parameter order: animatable goes to third and iteration to
     * index, matching the casts in branch 1.
     */
    constructor(behavior: f7.n_2, job: Job, iteration: Int, animatable: f7.h_2) :
        this(1, behavior, job, animatable, iteration)

    /**
     * Branch 2 never reads index, so 0 is stored.
     */
    constructor(counter: e1.t1_2, enabled: e1.l1_2<*>, callback: e1.l1_2<*>) :
        this(2, counter, enabled, callback, 0)

    constructor(repository: WatchProgressRepository, id: String, progress: WatchProgress, position: Int) :
        this(3, repository, id, progress, position)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val stores = source as PreferenceStores
                val dataStore = stores.dataStore(index)
                // The selected store is passed along with a lambda that writes the captured keys
                // and values into the preferences it receives.
                jb.n6_2.s(dataStore) { prefs ->
                    stores.writeEntries(prefs, second as Set<*>, third as Map<*, *>)
                }
            }
            1 -> {
                val behavior = source as f7.n_2
                val job = second as Job
                val animatable = third as f7.h_2
                do {
                    // The count is Int.MAX_VALUE unless the switch entry for behavior is 1 and job
                    // is no longer active. In that case the captured index is used; for example,
                    // index 3 with a finished job gives 3.
                    val iterations = when (f7.b_2.`$SwitchMap$f7$n_2`[behavior.ordinal]) {
                        1 -> if (job.isActive) Int.MAX_VALUE else index
                        else -> Int.MAX_VALUE
                    }
                    // The loop repeats while the chosen call returns true. The cast means a
                    // non-Boolean result throws ClassCastException.
                    val running = if (iterations == Int.MAX_VALUE) {
                        u.b0_2.a(f7.d_2(animatable, iterations))
                    } else {
                        e1.e1_2.a(coroutineContext).j(f7.e_2(animatable, iterations))
                    }
                } while (running as Boolean)
            }
            2 -> {
                val counter = source as e1.t1_2
                val enabled = second as e1.l1_2<*>
                val callback = third as e1.l1_2<*>
                // Nothing runs when the counter reads 0 or the flag is false.
                if (counter.h() == 0 || !(enabled.value as Boolean)) return
                (callback.value as Function0<*>).invoke()
                // The counter is sampled after the callback so that the check after the 140 ms
                // wait compares against the post-callback value.
                val seen = counter.h()
                delay(140L)
                // The state is read again after the delay; the outcome does not change the result.
                if ((enabled.value as Boolean) && counter.h() == seen) return
            }
            else -> {
                val repository = source as WatchProgressRepository
                val result = repository.api.pushProgress(second as String, third as WatchProgress, index)
                // A failed push is only logged as a warning with its throwable. The coroutine
                // still completes normally, and nothing here retries.
                result.exceptionOrNull()?.let {
                    Log.w(
                        "WatchProgressRepo",
                        "Failed single progress push; falling back to full sync next cycle",
                        it,
                    )
                }
            }
        }
    }
}
