/*
 * Helpers for a cache of segments fetched in parallel: window and proximity checks on positions,
 * teardown of a ParallelFetchCache, and reuse or release of segment buffers. clearAll closes the
 * open sources and then cancels each pending load through cancelPendingLoad, which hands any
 * finished buffer to recycleAllocation. recycleAllocation keeps that buffer in a per-poolKey pool
 * of up to segSize entries or frees it. clearCurrentCache runs the teardown under
 * RetryingDataSource.cacheLock and drops the shared cache reference.
 */
package app.player

import android.util.Log
import androidx.media3.exoplayer.upstream.DefaultAllocatorNative
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.math.abs

/**
 * With prevIndex 10 and segIndex 3, isWithinWindow accepts positions 8 through 13, and a negative
 * prevIndex always fails. With metaLength 100, isNearBufferEnd is true from position 96 on.
 */
object ParallelRangeUtils {
    // ===== 缓存窗口计算（纯函数）=====

    /** 检查 currentPosition 是否在 prevIndex 附近的缓存窗口内 */
    fun isWithinWindow(segIndex: Int, prevIndex: Long, currentPosition: Long): Boolean =
        prevIndex >= 0 &&
            (prevIndex - 2).coerceAtLeast(0L) <= currentPosition &&
            currentPosition <= prevIndex + segIndex

    /** 检查播放位置是否接近缓冲区末尾 */
    fun isNearBufferEnd(position: Long, metaLength: Long): Boolean =
        metaLength > 0 && position >= metaLength - 4

    /** 清除当前缓存 */
    fun clearCurrentCache() {
        synchronized(RetryingDataSource.cacheLock) {
            // Passing 0 as the segment size makes recycleAllocation skip the pool, so buffers of
            // finished loads are freed rather than kept.
            RetryingDataSource.currentCache?.let { c ->
                clearAll(c, 0)
            }
            RetryingDataSource.currentCache = null
        }
    }

    fun recycleAllocation(buffer: AllocatedBuffer, poolKey: Long, segSize: Int) {
        if (segSize > 0) {
            val pool = RetryingDataSource.bufferPools.computeIfAbsent(poolKey) { ConcurrentLinkedDeque() }
            // A pool holds at most segSize buffers per key, and a full pool falls through to
            // freeing.
            if (pool.size < segSize) {
                pool.offerLast(buffer)
                return
            }
        }
        val alloc = buffer.allocation
        val buf = buffer.byteBuffer
        // Native allocations go back through DefaultAllocatorNative. Otherwise only direct buffers
        // are freed here, and heap buffers are left to the garbage collector.
        if (alloc != null) {
            DefaultAllocatorNative.freeAllocation(alloc)
        } else if (buf.isDirect) {
            freeDirectBuffer(buf)
        }
    }

    /** 立即释放 DirectByteBuffer，不依赖 GC（通过 Cleaner 接口） */
    fun freeDirectBuffer(buffer: ByteBuffer) {
        if (!buffer.isDirect) return
        try {
            // cleaner() and clean() are looked up by reflection. If either is missing or cannot be
            // invoked, the throwable is logged and the buffer stays allocated until it is
            // collected.
            val cleanerMethod = buffer.javaClass.getMethod("cleaner")
            cleanerMethod.isAccessible = true
            val cleaner = cleanerMethod.invoke(buffer)
            if (cleaner != null) {
                val cleanMethod = cleaner.javaClass.getMethod("clean")
                cleanMethod.isAccessible = true
                cleanMethod.invoke(cleaner)
            }
        } catch (e: Throwable) {
            Log.w("ParallelRangeDS", "Failed to explicitly free direct buffer: ${e.message}")
        }
    }

    /** 检查是否准备好发起预取请求 */
    fun isReadyToRequest(prevIndex: Long, position: Long, segmentLength: Int, hasCache: Boolean, hasUpstream: Boolean, metaLength: Long): Boolean {
        // Near the end, a request is allowed only if the previous index is within segmentLength of
        // position. With metaLength 100, prevIndex 90, segmentLength 5 and position 97, the
        // distance of 7 refuses it.
        if (isNearBufferEnd(position, metaLength)) {
            return !(prevIndex < 0 || abs(position - prevIndex) > segmentLength)
        }
        if (prevIndex < 0) return true
        val distance = abs(position - prevIndex)
        // Away from the end, a farther jump is still allowed when both a cache and an upstream
        // exist.
        return distance <= segmentLength || (hasCache && hasUpstream)
    }

    /** 清理所有缓存资源 */
    fun clearAll(c: ParallelFetchCache, segmentSize: Int) {
        c.closed.set(true)

        c.openSources.forEach {
            // Close failures are swallowed so that every source gets a close attempt.
            try {
                it.close()
            } catch (e: Exception) {
            }
        }
        c.openSources.clear()

        // The loop runs over a copy of the keys because cancelPendingLoad removes entries from
        // pendingLoads.
        c.pendingLoads.keys.toList().forEach { seg ->
            cancelPendingLoad(c, seg, segmentSize)
        }
        c.pendingLoads.clear()
        c.pendingRanges.clear()
        c.pendingSegments.clear()
    }

    /** 取消待处理的加载，回收分配缓冲区 */
    fun cancelPendingLoad(c: ParallelFetchCache, seg: Long, segSize: Int) {
        val fut = c.pendingLoads.remove(seg) ?: return
        c.pendingRanges.remove(seg)
        c.pendingSegments.remove(seg)
        // A buffer is recycled only when cancel failed because the load had already completed
        // normally. A cancelled load has no buffer to reclaim, and an exception from get is
        // ignored.
        if (!fut.cancel(true) && fut.isDone && !fut.isCancelled) {
            try {
                recycleAllocation(fut.get().buffer, c.poolKey, segSize)
            } catch (e: Exception) {
                // 忽略：加载结果不可用
            }
        }
    }
}
