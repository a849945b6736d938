/*
 * Keeps an unlimited channel, a consumer and a ChannelState together. It ties cleanup to the
 * scope's Job: when the Job completes, onComplete runs, the channel closes and any queued items go
 * to onUndeliveredElement.
 */
package app.sync4

import app.channel.ChannelState
import app.lambda.CompletionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

internal class CombineItemsTransform(
    val scope: CoroutineScope,
    onComplete: CompletionLambda,
    onUndeliveredElement: (Any?, Any?) -> Unit,
    consumeMessage: ConsumeMessage,
) {
    val consumer: ConsumeMessage = consumeMessage
    val channel: Channel<Any?> = Channel<Any?>(Channel.UNLIMITED)
    val guard: ChannelState = ChannelState(7)

    init {
        // If the scope has no Job, no completion cleanup is registered.
        val job = scope.coroutineContext[Job]
        @Suppress("UNCHECKED_CAST")
        job?.invokeOnCompletion(SwitchLambda(onComplete, this, onUndeliveredElement, 0) as (Throwable?) -> Unit)
    }

}
