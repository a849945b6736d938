package app.player

import androidx.media3.exoplayer.upstream.Allocation
import java.nio.ByteBuffer

/**
 * The allocation may be null, but a byteBuffer is always supplied.
 */
class AllocatedBuffer(
    val allocation: Allocation?,
    val byteBuffer: ByteBuffer
)

/** BufferWindow's name for it: ParallelRangeUtils recycles a pending load's window buffer as an AllocatedBuffer. */
typealias ChunkBuffer = AllocatedBuffer
