/*
 * Turns a Boolean into an update of one field of the owner's UI state, packaged as a two-argument
 * suspend lambda that a caller invokes with a value and a continuation. invoke builds a fresh
 * instance through create, which stores the Boolean in flag, then runs invokeSuspend on that copy
 * right away. invokeSuspend picks the target field from kind, which is fixed at construction, and
 * swaps in a copied state through a compareAndSet retry loop on owner.mutableUiState. No step
 * suspends, so each call finishes in one pass and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.settings

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * kind is passed unchanged to every copy made by create, so all updaters built from one prototype
 * target the same field. The 2 given to SuspendLambda is the arity, matching the two parameters of
 * invoke.
 */
class FlagUpdater(owner: HomeViewModel2, continuation: Continuation<Any?>?, kind: Int) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Holds the value to write. It stays false on the prototype and is set only by create, on the
     * new instance that create returns.
     */
    private var flag:Boolean = false
    /**
     * Shared by every copy, so all updaters built from one prototype write into the same
     * mutableUiState.
     */
    private val owner = owner
    private val kind = kind

    /**
     * Both arguments arrive untyped. currentKey must be a Boolean and continuation a Continuation,
     * otherwise the casts throw before any state is touched.
     */
    override fun invoke(currentKey: Any?, continuation: Any?): Any? {
        val flagUpdater = this
        // create returns a new instance rather than altering this one, so separate calls on the
        // same prototype each carry their own flag.
        val invoked = flagUpdater.create(currentKey as Boolean, continuation as Continuation<*>)
        // Starting with a successful Unit result runs the body at once. Whatever invokeSuspend
        // returns, which is always Unit here, is passed back to the caller.
        return (invoked as FlagUpdater).invokeSuspend(Result.success(Unit))
    }

    // Each kind writes the incoming flag into a different field of the UI state, leaving the rest unchanged.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The value read here is the one stored by create on this instance.
        val update = this.flag
        // Rethrows if the body is resumed with a failure, so a passed-in exception stops the
        // update before the state is read.
        result.getOrThrow()

        // The holder is fetched once. Every retry below re-reads its current value but writes
        // through this same reference.
        val intent = owner.mutableUiState

        // Values 0 to 21 each map to their own field, and any other value, negative or above 21,
        // falls to the else branch. For example, kind 3 with flag true sets
        // showUpdateIntervalDialog to true.
        when (kind) {
            0 -> {
                while (true) {
                    // Reading inside the loop matters: after a failed swap, the next pass rebuilds
                    // from the newer state instead of the stale copy.
                    val oldState = intent.value
                    val newState = oldState.copy(showNotifyBeforeMenu = update)
                    // compareAndSet fails when another writer replaced the value between the read
                    // and this call. Retrying keeps that writer's change and applies this field on
                    // top of it, and the loop ends only after a successful swap.
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                // Returned directly rather than as a suspension marker, so the caller sees the
                // work as already complete.
                return Unit
            } 1 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showUpdateIntervalMenu = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            } 2 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showCustomNotifyBeforeDialog = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            } 3 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showUpdateIntervalDialog = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            } 4 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(sendFeedbackResult = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            } 5 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(isEditProfile = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            } 6 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(checkedVerificationFile = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            } 7 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(sendingVerificationFile = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            } 8 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(openGallery = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            } 9 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(home = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }10 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(isSubscribed = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }11 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(isAuthor = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }12 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showConfirmationDialog = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }13 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(requestStoragePermission = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }14 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(subscribersToInvite = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }15 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(createBroadcastSuccess = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }16 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(createBroadcastFailed = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }17 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showCreateBroadcastDialog = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }18 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showError = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }19 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showUserInfo = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }20 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showSubscribers = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }21 -> {
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(showHome = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }

            else -> {
                // Reached by every kind not matched above, so an unexpected kind changes
                // isSubscribing instead of failing.
                while (true) {
                    val oldState = intent.value
                    val newState = oldState.copy(isSubscribing = update)
                    if (!intent.compareAndSet(oldState, newState)) continue
                    break
                }
                return Unit
            }
        }
    }

    /**
     * Called by invoke to bind the argument. value must be a Boolean, and the returned instance,
     * not the receiver, is the one that runs the body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val flagUpdater = FlagUpdater(owner, completion as Continuation<Any?>, kind)
        // Set after construction because the constructor takes no flag. Without this line, every
        // update would write false.
        flagUpdater.flag = value as Boolean
        // Typed as Continuation<Unit> on return, and invoke casts it back to FlagUpdater to run
        // the body.
        return flagUpdater
    }
}
