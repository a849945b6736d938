/*
 * Pairs a ChunkBuffer with a length as two public fields.
 */
package app.player

class BufferWindow(@JvmField val buffer: ChunkBuffer, @JvmField val length: Int)
