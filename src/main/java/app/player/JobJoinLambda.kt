package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Coroutine body that suspends until the given job has completed.
internal fun jobJoinLambda(job: Job): suspend CoroutineScope.() -> Unit = { job.join() }
