package app.sync3;

import java.util.Collection;

import kotlin.coroutines.Continuation;

/**
 * Remote sync operations. Each method is a Kotlin suspend function; the last
 * parameter is the caller's continuation.
 */
public interface SyncRemoteSource {

    Object deleteItems(int accountId, Collection items, Continuation continuation);

    Object getDeltaCursor(int accountId, Continuation continuation);

    /**
     * The Object result is either the delta itself or Kotlin's coroutine-suspended marker,
     * following the suspend-function calling convention.
     */
    Object pullDelta(int accountId, long highWater, int limit, Continuation continuation);

    Object pullSnapshot(int accountId, int limit, Continuation continuation);

    Object pushItems(int accountId, Collection items, Continuation continuation);
}
