/*
 * Reads the head of a Matroska (EBML) file to find how many leading bytes hold only whole
 * top-level elements, where the Tracks element sits and where the Segment size field lies. It can
 * then cut the file to that prefix, or append a generated cluster and rewrite the Segment size to
 * match. readLayout feeds parseLayout, which walks elements through readElement and readVint.
 * truncateFile and writeCues act on the resulting MatroskaHeadLayout, so the layout must come from
 * the same file before it changes. The object also builds and starts a view intent that hands a
 * stream URL, headers, position and subtitles to an external player app.
 */
package autonext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.teltavan.tv.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

/**
 * Offsets are absolute byte positions in the file. safePrefixLength is the end of the last whole
 * top-level element. segmentSizeVintOffset and segmentSizeVintLength locate the Segment size
 * field, and -1 means it was never found.
 */
internal data class MatroskaHeadLayout(
    val segmentDataOffset: Long,
    val safePrefixLength: Long,
    val tracksAbsoluteOffset: Long? = null,
    val tracksCompleteInPrefix: Boolean = false,
    val clusterInPrefix: Boolean = false,
    val segmentSizeVintOffset: Long = -1L,
    val segmentSizeVintLength: Int = 0,
    val segmentUnknownSize: Boolean = false
) {
    /**
     * Used when no Segment was parsed: segmentSizeVintOffset stays -1, so writeCues refuses such a
     * layout.
     */
    constructor(safePrefixLength: Long) : this(segmentDataOffset = 0L, safePrefixLength = safePrefixLength)
}

/**
 * Header of one EBML element as parsed from a buffer. offset is where its ID starts, and
 * headerSize covers the ID and size bytes. dataSize is -1 when unknownSize is set.
 */
private data class EbmlElement(
    val id: Long,
    val offset: Long,
    val headerSize: Int,
    val dataSize: Long,
    val unknownSize: Boolean
) {
    /**
     * Null for unknown-size elements, so callers stop walking rather than guess where the element
     * ends.
     */
    val endOffset: Long?
        get() = if (unknownSize) null else offset + headerSize + dataSize
}

/**
 * A decoded variable-length integer and the number of bytes it used on the wire.
 */
private data class Vint(val value: Long, val length: Int)

internal object MatroskaTools {

    private const val ELEMENT_EBML = 0x1A45DFA3L
    private const val ELEMENT_SEGMENT = 0x18538067L
    private const val ELEMENT_SEEK_HEAD = 0x114D9B74L
    private const val ELEMENT_SEEK = 0x4DBBL
    private const val ELEMENT_SEEK_ID = 0x53ABL
    private const val ELEMENT_SEEK_POSITION = 0x53ACL
    private const val ELEMENT_TRACKS = 0x1654AE6BL
    private const val ELEMENT_CLUSTER = 0x1F43B675L

    /**
     * Marker bit of the first byte for a vint of length index+1; the first set bit from the top
     * gives the length.
     */
    private val VINT_MASKS = longArrayOf(
        0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L
    )

    /**
     * Returns null for missing or tiny files, for files whose head does not start with an EBML
     * header element, and for any read or parse exception, because runCatching absorbs them.
     */
    fun readLayout(file: File): MatroskaHeadLayout? {
        if (!file.exists() || file.length() < 4) return null
        return runCatching {
            // Only the head is read: at most 4 MiB plus 64 KiB, which is 4,259,840 bytes, or the
            // whole file if it is shorter.
            val size = minOf(file.length(), 4L * 1024L * 1024L + 64L * 1024L).toInt()
            val bytes = ByteArray(size)
            RandomAccessFile(file, "r").use { it.readFully(bytes) }
            parseLayout(bytes)?.let { layout ->
                if (!layout.clusterInPrefix && file.endsWithCluster()) {
                    layout.copy(clusterInPrefix = true)
                } else {
                    layout
                }
            }
        }.getOrNull()
    }

    /**
     * Returns the new length, or null if the layout has no safe prefix or the resize throws. If
     * the file is already no longer than the prefix, it is left untouched and the prefix length is
     * still returned.
     */
    fun truncateFile(file: File, layout: MatroskaHeadLayout): Long? {
        val newSize = layout.safePrefixLength
        if (newSize <= 0L) return null
        if (newSize >= file.length()) return newSize
        return runCatching {
            RandomAccessFile(file, "rw").use { it.setLength(newSize) }
            newSize
        }.getOrNull()
    }

    // Replaces everything from cluesStart with a synthetic cluster and patches the segment size.
    fun writeCues(file: File, layout: MatroskaHeadLayout, cluesStart: Long): Long? {
        // A negative offset means the Segment size field was never located. A start at or before
        // the segment data leaves no room for the header elements.
        if (layout.segmentSizeVintOffset < 0L || cluesStart <= layout.segmentDataOffset) return null
        val cueAt = byteArrayOf(0x00, 0x00, 0x00, 0x01, 0x65, 0x88.toByte(), 0x84.toByte())
        val elements = ByteArrayOutputStream(960)
        // Builds 40 children with id 0xA3 whose 2-byte big-endian times run 0, 42, 84 … 1638. Each
        // payload is 1+2+1+7 = 11 bytes, wrapped to 13, so 520 bytes in all.
        repeat(40) { index ->
            val time = index * 42
            val seekPoint = byteArrayOf(0x81.toByte()) +
                byteArrayOf((time ushr 8).toByte(), time.toByte()) +
                byteArrayOf(0x80.toByte()) +
                cueAt
            elements.write(wrapElement(0xA3L, seekPoint))
        }
        val cuesPayload = wrapElement(0xE7L, byteArrayOf(0x00))
        // The cluster data is the 3-byte 0xE7 element plus 520 bytes, so 523. That size needs a
        // 2-byte vint, which with the 4-byte ID gives 529 bytes, so segmentEnd = cluesStart + 529.
        val cuesElement = wrapElement(ELEMENT_CLUSTER, cuesPayload + elements.toByteArray())
        val segmentEnd = cluesStart + cuesElement.size
        val segmentDataSize = segmentEnd - layout.segmentDataOffset
        // An unknown-size Segment needs no patch. A known size must fit the original field width,
        // or the whole write is abandoned before the file is touched.
        val sizeBytes = if (layout.segmentUnknownSize) {
            null
        } else {
            encodeFixedSizeVint(segmentDataSize, layout.segmentSizeVintLength) ?: return null
        }
        return runCatching {
            RandomAccessFile(file, "rw").use { raf ->
                if (cluesStart > raf.length()) return null
                // Truncating first drops any stale bytes beyond the new cluster, since the cluster
                // is shorter than what it may replace.
                raf.setLength(cluesStart)
                raf.seek(cluesStart)
                raf.write(cuesElement)
                if (sizeBytes != null) {
                    // The size is patched in place at its old width, so no later byte shifts and
                    // the stored offsets stay valid.
                    raf.seek(layout.segmentSizeVintOffset)
                    raf.write(sizeBytes)
                }
            }
            segmentEnd
        }.getOrNull()
    }

    private fun wrapElement(id: Long, data: ByteArray): ByteArray {
        val idBytes = encodeElementId(id)
        val sizeBytes = encodeVint(data.size.toLong())
        return idBytes + sizeBytes + data
    }

    /**
     * Picks the shortest length whose all-ones value is not reached, because an all-ones payload
     * would read back as unknown size. For example, 5 encodes as 0x85, while 127 skips length 1
     * and becomes 0x40 0x7F.
     */
    private fun encodeVint(value: Long): ByteArray {
        require(value >= 0L)
        for (length in 1..8) {
            val maxValue = (1L shl (7 * length)) - 1L
            if (value <= maxValue && !(7 * length < 63 && value == maxValue)) {
                val bytes = ByteArray(length)
                var remaining = value
                for (index in length - 1 downTo 0) {
                    bytes[index] = (remaining and 0xFF).toByte()
                    remaining = remaining ushr 8
                }
                bytes[0] = (bytes[0].toInt() or VINT_MASKS[length - 1].toInt()).toByte()
                return bytes
            }
        }
        error("value too large for EBML vint: $value")
    }

    /**
     * Writes the ID's big-endian bytes with the marker bit already in place. It rejects IDs whose
     * first byte's marker does not match the byte count; for example, 0x1F43B675 is 4 bytes with a
     * first byte of 0x1F, whose leading set bit 0x10 means length 4.
     */
    private fun encodeElementId(id: Long): ByteArray {
        require(id > 0L) { "invalid EBML element id: $id" }
        val length = when {
            id <= 0xFFL -> 1
            id <= 0xFFFFL -> 2
            id <= 0xFFFFFFL -> 3
            id <= 0xFFFFFFFFL -> 4
            else -> error("EBML element id too large: 0x${id.toString(16)}")
        }
        val bytes = ByteArray(length)
        var remaining = id
        for (index in length - 1 downTo 0) {
            bytes[index] = (remaining and 0xFF).toByte()
            remaining = remaining ushr 8
        }
        val parsedLength = (0 until 8).firstOrNull { index ->
            (bytes[0].toInt() and 0xFF and VINT_MASKS[index].toInt()) != 0
        }?.plus(1) ?: -1
        require(parsedLength == length) {
            "id 0x${id.toString(16)} is not a canonical EBML ID wire form " +
                "(width=$length parsedLen=$parsedLength)"
        }
        return bytes
    }

    /**
     * Reads up to the last 8 KiB and tries every start position from near the end backwards. A
     * position counts only if its header parses as a cluster whose computed end equals the file
     * size; the cluster body itself may extend before the tail. Files under 12 bytes return false.
     */
    private fun File.endsWithCluster(): Boolean {
        val fileSize = length()
        if (fileSize < 12L) return false
        val tailSize = minOf(8L * 1024L, fileSize).toInt()
        val tail = ByteArray(tailSize)
        RandomAccessFile(this, "r").use {
            it.seek(fileSize - tailSize)
            it.readFully(tail)
        }
        val tailOffset = fileSize - tailSize
        for (position in tailSize - 12 downTo 0) {
            val element = readElement(position.toLong(), tail) ?: continue
            val elementEnd = element.endOffset ?: continue
            if (element.id == ELEMENT_CLUSTER && tailOffset + elementEnd == fileSize) return true
        }
        return false
    }

    /**
     * Works on the in-memory head only, so elements cut off by the buffer end count as incomplete.
     */
    private fun parseLayout(bytes: ByteArray): MatroskaHeadLayout? {
        if (bytes.size < 4) return null
        val fileLength = bytes.size.toLong()
        val ebml = readElement(0L, bytes) ?: return null
        if (ebml.id != ELEMENT_EBML) return null
        val ebmlEnd = ebml.endOffset ?: return null
        // An EBML header running past the buffer leaves nothing safe to keep, so the prefix length
        // is 0.
        if (ebmlEnd > fileLength) return MatroskaHeadLayout(0L)

        // Without a Segment after the header, only the header itself is kept.
        val segment = readElement(ebmlEnd, bytes) ?: return MatroskaHeadLayout(ebmlEnd)
        if (segment.id != ELEMENT_SEGMENT) return MatroskaHeadLayout(ebmlEnd)
        val segmentDataOffset = segment.offset + segment.headerSize

        var cursor = segmentDataOffset
        var lastCompleteEnd = segmentDataOffset
        var tracksAbsoluteOffset: Long? = null
        var tracksCompleteInPrefix = false
        var clusterInPrefix = false
        val segmentEnd = segment.endOffset
        val searchLimit = segmentEnd?.let { minOf(it, fileLength) } ?: fileLength

        // Walks top-level Segment children in order. It stops at the first unknown-size,
        // unreadable or cut-off element, or at the Segment end, so lastCompleteEnd is always the
        // end of a fully present element.
        while (cursor < searchLimit && cursor < fileLength) {
            val element = readElement(cursor, bytes) ?: break
            if (element.unknownSize) break
            val elementEnd = element.endOffset ?: break
            if (elementEnd > fileLength) break

            when (element.id) {
                ELEMENT_SEEK_HEAD -> {
                    // A SeekHead gives only a pointer. A Tracks element met later overwrites it
                    // with its real offset, and only then is tracksCompleteInPrefix set.
                    parseSeekHead(bytes, element, segmentDataOffset)?.let {
                        tracksAbsoluteOffset = it
                    }
                }
                ELEMENT_TRACKS -> {
                    tracksAbsoluteOffset = element.offset
                    tracksCompleteInPrefix = true
                }
                ELEMENT_CLUSTER -> clusterInPrefix = true
            }

            lastCompleteEnd = elementEnd
            cursor = elementEnd
        }

        return MatroskaHeadLayout(
            segmentDataOffset = segmentDataOffset,
            safePrefixLength = lastCompleteEnd,
            tracksAbsoluteOffset = tracksAbsoluteOffset,
            tracksCompleteInPrefix = tracksCompleteInPrefix,
            clusterInPrefix = clusterInPrefix,
            segmentSizeVintOffset = segment.offset + encodeElementId(ELEMENT_SEGMENT).size,
            segmentSizeVintLength = segment.headerSize - encodeElementId(ELEMENT_SEGMENT).size,
            segmentUnknownSize = segment.unknownSize
        )
    }

    /**
     * Returns the absolute Tracks offset from the first Seek entry whose SeekID equals the Tracks
     * ID. The stored position is relative to the segment data start, so for example 4096 with data
     * starting at 52 gives 4148.
     */
    private fun parseSeekHead(
        bytes: ByteArray,
        seekHead: EbmlElement,
        segmentDataOffset: Long
    ): Long? {
        val seekHeadEnd = minOf((seekHead.endOffset ?: return null).toInt(), bytes.size)
        var cursor = (seekHead.offset + seekHead.headerSize).toInt()
        // Needs at least 3 bytes left for another child header. Children that overrun their parent
        // end the scan.
        while (cursor + 2 < seekHeadEnd) {
            val seek = readElement(cursor.toLong(), bytes) ?: break
            val seekEnd = seek.endOffset ?: break
            if (seekEnd > seekHeadEnd) break
            if (seek.id == ELEMENT_SEEK) {
                var innerCursor = (seek.offset + seek.headerSize).toInt()
                var sawTracksId = false
                var tracksPosition: Long? = null
                while (innerCursor + 2 < seekEnd.toInt()) {
                    val child = readElement(innerCursor.toLong(), bytes) ?: break
                    val childEnd = child.endOffset ?: break
                    if (childEnd > seekEnd) break
                    when (child.id) {
                        // Each SeekID child overwrites the flag, so within one entry only the last
                        // SeekID decides.
                        ELEMENT_SEEK_ID -> sawTracksId = readUnsignedValue(bytes, child) == ELEMENT_TRACKS
                        ELEMENT_SEEK_POSITION -> tracksPosition = readUnsignedValue(bytes, child)
                    }
                    innerCursor = childEnd.toInt()
                }
                // An 8-byte position with its top bit set reads as a negative Long and is rejected
                // here.
                if (sawTracksId && tracksPosition != null && tracksPosition >= 0L) {
                    return segmentDataOffset + tracksPosition
                }
            }
            cursor = seekEnd.toInt()
        }
        return null
    }

    private fun readElement(offset: Long, bytes: ByteArray): EbmlElement? {
        if (offset < 0L || offset >= bytes.size) return null
        // IDs keep their marker bits so they compare equal to the constants above; sizes have the
        // marker removed.
        val id = readVint(bytes, offset.toInt(), keepMarker = true) ?: return null
        val sizeOffset = offset + id.length
        if (sizeOffset >= bytes.size) return null
        val size = readVint(bytes, sizeOffset.toInt(), keepMarker = false) ?: return null
        val dataSize = size.value
        val unknownSize = isUnknownSize(size.length, dataSize)
        return EbmlElement(
            id = id.value,
            offset = offset,
            headerSize = id.length + size.length,
            dataSize = if (unknownSize) -1L else dataSize,
            unknownSize = unknownSize
        )
    }

    // Reads the element at the start of bytes and reports it at the given offset.
    private fun rebaseElement(offset: Long, bytes: ByteArray): EbmlElement? {
        val element = readElement(0L, bytes) ?: return null
        return EbmlElement(element.id, offset, element.headerSize, element.dataSize, element.unknownSize)
    }

    /**
     * For lengths 1 to 8, an all-ones data value marks unknown size; for example, length 1 with
     * value 127 (byte 0xFF).
     */
    private fun isUnknownSize(length: Int, value: Long): Boolean {
        return if (7 * length >= 63) {
            value == 0xFFFFFFFFFFFFFFL
        } else {
            value == (1L shl (7 * length)) - 1L
        }
    }

    /**
     * The first byte's leading set bit gives the length; a zero first byte yields null. For
     * example, 0x42 0x10 has length 2 and, without the marker, value 0x0210 = 528.
     */
    private fun readVint(bytes: ByteArray, offset: Int, keepMarker: Boolean): Vint? {
        if (offset < 0 || offset >= bytes.size) return null
        val first = bytes[offset].toInt() and 0xFF
        val length = (0..7).firstOrNull { (first and VINT_MASKS[it].toInt()) != 0 }?.plus(1) ?: return null
        if (offset + length > bytes.size) return null
        var value = bytes[offset].toLong() and 0xFF
        if (!keepMarker) {
            value = value and VINT_MASKS[length - 1].inv()
        }
        for (index in 1 until length) {
            value = (value shl 8) or (bytes[offset + index].toLong() and 0xFF)
        }
        return Vint(value, length)
    }

    /**
     * Big-endian unsigned read of 1 to 8 data bytes; for example, 0x01 0x2C gives 300. Empty,
     * oversized or out-of-buffer payloads give null.
     */
    private fun readUnsignedValue(bytes: ByteArray, element: EbmlElement): Long? {
        if (element.unknownSize || element.dataSize <= 0L || element.dataSize > 8L) return null
        var cursor = (element.offset + element.headerSize).toInt()
        val end = (element.offset + element.headerSize + element.dataSize).toInt()
        if (cursor < 0 || end > bytes.size) return null
        var value = 0L
        while (cursor < end) {
            value = (value shl 8) or (bytes[cursor].toLong() and 0xFF)
            cursor++
        }
        return value
    }

    /**
     * Encodes at exactly the given width, padding with leading zeros. The limit is two below
     * 2^(7·length), so the all-ones unknown-size pattern is never written; for example, 300 at
     * width 8 gives 0x01 00 00 00 00 00 01 2C.
     */
    private fun encodeFixedSizeVint(value: Long, length: Int): ByteArray? {
        if (value < 0L || length !in 1..8) return null
        val maxValue = (1L shl (7 * length)) - 2L
        if (value > maxValue) return null
        val bytes = ByteArray(length)
        var remaining = value
        for (index in length - 1 downTo 0) {
            bytes[index] = (remaining and 0xFF).toByte()
            remaining = remaining ushr 8
        }
        bytes[0] = (bytes[0].toInt() or VINT_MASKS[length - 1].toInt()).toByte()
        return bytes
    }

    /**
     * Ignores the Boolean result. With fromStart false and position 0, no position extras are
     * sent.
     */
    internal fun launchPlayer(context: Context, url: String, title: String?, headers: Map<*, *>?, fromStart: Boolean) {
        launchExternalPlayer(context, url, title, headers, 0, fromStart, null, null)
    }

    internal fun launchExternalPlayer(
        context: Context,
        url: String,
        title: String?,
        headers: Map<*, *>?,
        startPositionMs: Long,
        fromStart: Boolean,
        subtitles: List<SubtitleTrack>?,
        skipSegmentsJson: String?
    ): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The same values are repeated under several extra keys, so different player apps
                // can each find the one they read.
                setDataAndType(Uri.parse(url), "video/*")

                // Pass skip segments JSON to the external player
                if (skipSegmentsJson != null) {
                    putExtra("skip_segments", skipSegmentsJson)
                }

                if (title != null) {
                    putExtra("title", title)
                    putExtra(Intent.EXTRA_TITLE, title)
                    putExtra("forcename", title)
                }
                
                // Add headers if available
                if (!headers.isNullOrEmpty()) {
                    // Each header becomes a name entry followed by its value entry.
                    val headerStrings = headers.flatMap { listOf("${it.key}", "${it.value}") }.toTypedArray()
                    putExtra("headers", headerStrings)
                }

                // Pass 0 for restart, or actual position for resume
                if (fromStart) {
                    putExtra("position", 0)
                    putExtra("extra_position", 0L)
                    putExtra("startfrom", 0)
                    putExtra("forceresume", false)
                    putExtra("from_start", true)
                } else if (startPositionMs > 0) {
                    // Positions go out as Int milliseconds under most keys.
                    putExtra("position", startPositionMs.toInt())
                    putExtra("startfrom", startPositionMs.toInt())
                    putExtra("forceresume", true)
                    putExtra("from_start", false)
                }
                
                // Subtitles - pass as URIs for external players
                if (!subtitles.isNullOrEmpty()) {
                    val subUrls = subtitles.map { Uri.parse(it.url) }.toTypedArray()
                    val subNames = subtitles.map { it.name }.toTypedArray()
                    // Subtitle filenames in the form <lang>_<name>.srt
                    val subFileNames = subtitles.map { "${it.lang}_${it.name}.srt" }.toTypedArray()

                    // Grant read permission for the provided URIs
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    // Attach the subtitle URIs as ClipData
                    val clip = android.content.ClipData(
                        "subtitles",
                        arrayOf("application/x-subrip", "text/vtt"),
                        android.content.ClipData.Item(subUrls.first())
                    )
                    for (i in 1 until subUrls.size) clip.addItem(android.content.ClipData.Item(subUrls[i]))
                    clipData = clip

                    putExtra("subs", subUrls)
                    putExtra("subs.name", subNames)
                    putExtra("subs.filename", subFileNames)
                    putExtra("subs.enable", arrayOf(subUrls.first()))

                    putExtra("subtitle_uri", subUrls)
                    putExtra("subtitle_name", subNames)

                    // Single subtitle URI
                    putExtra("subtitles_location", subUrls.first())

                    // First subtitle URL as forcedsrt
                    putExtra("forcedsrt", subtitles.first().url)
                }
                // Needed because the context may not be an Activity, and starting an activity from
                // such a context requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Toast.makeText(context, context.getString(R.string.player_no_external_player), Toast.LENGTH_LONG).show()
            false
        }
    }

}
