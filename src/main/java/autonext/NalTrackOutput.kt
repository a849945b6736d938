package autonext

import androidx.media3.common.C
import androidx.media3.common.DataReader
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput
import java.io.ByteArrayOutputStream
import java.io.EOFException

/** How a video track's samples mark their NAL units: 4-byte length prefixes (MP4), or start codes (MPEG-TS). */
internal enum class NalFormat { LENGTH_DELIMITED, ANNEX_B }

/**
 * A video track's output that holds each sample until its metadata comes and rewrites its NAL units
 * (NalUtils) on the way: while Dolby Vision conversion applies to the track's profile, the
 * enhancement layer and RPU units are dropped; with the SEI strip or the NAL rewrite on, the
 * registered user-data SEI messages go. An encrypted sample passes as it is.
 */
internal class NalTrackOutput(
    private val delegate: TrackOutput,
    private val config: DolbyVisionConversionConfig,
    private val nalFormat: NalFormat,
    private val stripSei: Boolean,
    private val nalRewrite: Boolean,
) : TrackOutput {
    private var pending = ByteArray(4096)
    private var pendingSize = 0
    private var dvProfile: Int? = null
    private val stripped = ByteArrayOutputStream()

    override fun format(format: Format) {
        // A Dolby Vision track names its profile second in its codecs: dvhe.07.06 is profile 7.
        dvProfile = format.codecs?.takeIf { it.startsWith("dvh") }?.split('.')?.getOrNull(1)?.toIntOrNull()
        delegate.format(format)
    }

    override fun sampleData(input: DataReader, length: Int, allowEndOfInput: Boolean, sampleDataPart: Int): Int {
        grow(length)
        val read = input.read(pending, pendingSize, length)
        if (read == C.RESULT_END_OF_INPUT) {
            if (allowEndOfInput) return C.RESULT_END_OF_INPUT
            throw EOFException()
        }
        pendingSize += read
        return read
    }

    override fun sampleData(data: ParsableByteArray, length: Int, sampleDataPart: Int) {
        grow(length)
        data.readBytes(pending, pendingSize, length)
        pendingSize += length
    }

    override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) {
        // The sample is the [size] bytes that end [offset] bytes before the last one written.
        val start = pendingSize - offset - size
        val sample = pending.copyOfRange(start, start + size)
        val out = if (cryptoData == null) rewrite(sample) else sample
        delegate.sampleData(ParsableByteArray(out), out.size)
        delegate.sampleMetadata(timeUs, flags, out.size, 0, cryptoData)
        // The bytes after it are the next sample's.
        pending.copyInto(pending, 0, pendingSize - offset, pendingSize)
        pendingSize = offset
    }

    private fun rewrite(sample: ByteArray): ByteArray {
        // NalUtils reads 4-byte length prefixes; an Annex B sample is read with them in place of its start codes.
        var data = if (nalFormat == NalFormat.ANNEX_B) toLengthPrefixed(sample) else sample
        if (config.shouldConvert(dvProfile) && NalUtils.stripEnhancementNalUnits(data, data.size, 4, stripped)) data = stripped.toByteArray()
        if (stripSei || nalRewrite) data = NalUtils.rewriteNalUnits(data.size, 4, data) ?: data
        return if (nalFormat == NalFormat.ANNEX_B) toAnnexB(data) else data
    }

    private fun toLengthPrefixed(sample: ByteArray): ByteArray {
        val out = ByteArrayOutputStream(sample.size + 16)
        var start = NalUtils.findStartCode(0, sample.size, sample)
        while (start >= 0) {
            val nal = start + if (sample[start + 2].toInt() == 1) 3 else 4
            val next = NalUtils.findStartCode(nal, sample.size, sample)
            val length = (if (next < 0) sample.size else next) - nal
            for (k in 3 downTo 0) out.write((length ushr (k * 8)) and 0xFF)
            out.write(sample, nal, length)
            start = next
        }
        return out.toByteArray()
    }

    // Each 4-byte length prefix becomes the 4-byte start code 00 00 00 01.
    private fun toAnnexB(data: ByteArray): ByteArray {
        var offset = 0
        while (offset + 4 <= data.size) {
            var length = 0
            for (k in 0 until 4) length = (length shl 8) or (data[offset + k].toInt() and 0xFF)
            data.fill(0, offset, offset + 3)
            data[offset + 3] = 1
            offset += 4 + length
        }
        return data
    }

    private fun grow(length: Int) {
        if (pendingSize + length > pending.size) pending = pending.copyOf(maxOf(pending.size * 2, pendingSize + length))
    }
}
