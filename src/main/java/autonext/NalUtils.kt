/*
 * Scans and edits video samples made of NAL units, either length-prefixed (a big-endian length of
 * lengthSize bytes before each unit) or separated by Annex B start codes, reading each unit's type
 * from bits 1 to 6 of its first header byte. hasDolbyVisionSei only inspects a sample.
 * rewriteNalUnits walks the units, hands each unit of type 39 or 40 to rewriteSei and rebuilds the
 * sample with new length prefixes, falling back to findStartCode scanning when a length does not
 * fit. stripEnhancementNalUnits copies a sample into a caller-owned stream, leaving some units
 * out. resolveEpisodeStatus works on a video list rather than bytes, resolving the next playable
 * episode through PlaybackUtils, and the only shared state is the constant userDataUuid.
 */
package autonext

import app.player.PlaybackUtils
import com.teltavan.tv.domain.model.Video

object NalUtils {
    /**
     * Compared byte for byte with the first five payload bytes of each payload type 4 message in
     * rewriteSei; messages that match are removed.
     */
    @JvmField
    val userDataUuid = byteArrayOf(0xb5.toByte(), 0x00, 0x3c, 0x00, 0x01)

    /**
     * Returns true when any length-prefixed unit of type 39, at least three bytes long, has 0x89
     * or 0x90 right after its two-byte header; parsing stops at the first zero or overrunning
     * length and keeps what was found so far.
     */
    fun hasDolbyVisionSei(size: Int, lengthSize: Int, sample: ByteArray): Boolean {
        if (lengthSize !in 1..4) return false
        var offset = 0
        var found = false
        while (offset + lengthSize <= size) {
            var nalLength = 0
            for (k in 0 until lengthSize) {
                // Builds the length big-endian: with lengthSize 4, the bytes 00 00 01 2C yield
                // 300.
                nalLength = (nalLength shl 8) or (sample[offset + k].toInt() and 0xFF)
            }
            offset += lengthSize
            if (nalLength <= 0 || offset + nalLength > size) break
            val nalType = (sample[offset].toInt() ushr 1) and 0x3F
            if (nalType == 39 && nalLength >= 3) {
                val sei = sample[offset + 2].toInt() and 0xFF
                if (sei == 0x89 || sei == 0x90) found = true
            }
            offset += nalLength
        }
        return found
    }

    // Removes registered user data SEI messages that begin with userDataUuid.
    // Returns null when none were found and an empty array when nothing else is left.
    fun rewriteSei(nalDataOffset: Int, nalLength: Int, data: ByteArray): ByteArray? {
        // The two header bytes are copied as they are, so the unit needs at least one more byte to
        // hold a message.
        if (nalLength < 3) return null
        // Strip emulation prevention bytes (00 00 03) after the two header bytes
        val rbspTmp = java.io.ByteArrayOutputStream(nalLength)
        rbspTmp.write(data[nalDataOffset].toInt() and 0xFF)
        rbspTmp.write(data[nalDataOffset + 1].toInt() and 0xFF)
        var srcPos = nalDataOffset + 2
        val nalEnd = nalDataOffset + nalLength
        while (srcPos < nalEnd) {
            // Each 00 00 03 run becomes 00 00, so 00 00 03 01 in the data reads as 00 00 01 in the
            // payload.
            if (srcPos + 2 < nalEnd &&
                data[srcPos].toInt() == 0 &&
                data[srcPos + 1].toInt() == 0 &&
                data[srcPos + 2].toInt() == 3
            ) {
                rbspTmp.write(0)
                rbspTmp.write(0)
                srcPos += 3
            } else {
                rbspTmp.write(data[srcPos].toInt() and 0xFF)
                srcPos++
            }
        }
        val rbsp = rbspTmp.toByteArray()
        val rbspEnd = rbsp.size
        val output = java.io.ByteArrayOutputStream(rbspEnd)
        output.write(rbsp[0].toInt() and 0xFF)
        output.write(rbsp[1].toInt() and 0xFF)
        var rp = 2
        var hadDvPayload = false
        while (rp < rbspEnd) {
            // Stop at the trailing stop bit
            if (rbspEnd - rp == 1 && (rbsp[rp].toInt() and 0xFF) == 0x80) break
            val messageStart = rp
            var sei = 0
            // Payload type and size each sum bytes up to and including the first byte that is not
            // 0xFF, so FF FF 05 gives 255 + 255 + 5 = 515.
            while (rp < rbspEnd) {
                val byte = rbsp[rp++].toInt() and 0xFF
                sei += byte
                if (byte != 0xFF) break
            }
            var size = 0
            while (rp < rbspEnd) {
                val byte = rbsp[rp++].toInt() and 0xFF
                size += byte
                if (byte != 0xFF) break
            }
            // A message that runs past the payload makes the whole unit count as unparsable, so
            // callers keep it unchanged.
            if (rp + size > rbspEnd) return null
            // Only payload type 4 messages with at least five bytes are compared with
            // userDataUuid; a match is skipped rather than copied, and that skip is what removes
            // it.
            if (sei == 4 && size >= 5 && rp + 5 <= rbsp.size) {
                var matches = true
                for (i in 0 until 5) {
                    if (rbsp[rp + i] != userDataUuid[i]) {
                        matches = false
                        break
                    }
                }
                if (matches) {
                    hadDvPayload = true
                    rp += size
                    continue
                }
            }
            // Every other message is copied whole from messageStart, its type and size bytes
            // included.
            output.write(rbsp, messageStart, rp + size - messageStart)
            rp += size
        }
        // Null tells callers to keep the original unit. An empty array tells them to drop the
        // unit, because only its header would remain.
        if (!hadDvPayload) return null
        if (output.size() <= 2) return ByteArray(0)
        val rebspTmp = java.io.ByteArrayOutputStream(rbsp.size)
        rebspTmp.write(output.toByteArray())
        // The stop byte is appended after the kept messages, because the loop above never copies
        // the original one it stops at.
        rebspTmp.write(0x80)
        val rawRbsp = rebspTmp.toByteArray()
        // Re-insert emulation prevention bytes
        val ebsp = java.io.ByteArrayOutputStream(rawRbsp.size)
        ebsp.write(rawRbsp[0].toInt() and 0xFF)
        ebsp.write(rawRbsp[1].toInt() and 0xFF)
        // zeroRun counts the trailing zero bytes already written, seeded from the header so that a
        // zero second header byte is counted.
        var zeroRun = if (rawRbsp[1].toInt() == 0) { if (rawRbsp[0].toInt() == 0) 2 else 1 } else 0
        for (i in 2 until rawRbsp.size) {
            val b = rawRbsp[i].toInt() and 0xFF
            // After two zeros, a 03 is inserted before any byte from 0 to 3 and the run restarts,
            // so 00 00 01 is written as 00 00 03 01.
            if (zeroRun == 2 && b in 0..3) {
                ebsp.write(3)
                zeroRun = 0
            }
            ebsp.write(b)
            if (b == 0) zeroRun++ else zeroRun = 0
        }
        return ebsp.toByteArray()
    }

    // Rewrites SEI NAL units of a length-prefixed sample; falls back to Annex B start codes
    // when the length-prefixed layout does not parse. Returns null when nothing changed.
    fun rewriteNalUnits(size: Int, lengthSize: Int, sample: ByteArray): ByteArray? {
        if (size < lengthSize) return null
        val aligned = java.io.ByteArrayOutputStream(size)
        var offset = 0
        var changed = false
        while (offset + lengthSize <= size) {
            var nalLength = 0
            for (k in 0 until lengthSize) {
                nalLength = (nalLength shl 8) or (sample[offset + k].toInt() and 0xFF)
            }
            val dataOffset = offset + lengthSize
            // A unit that fits is handled in place. The first unit that does not fit switches to
            // the Annex B scan below, which restarts at offset 0 and ignores what aligned already
            // holds.
            if (nalLength > 0 && dataOffset + nalLength <= size) {
                val nalType = (sample[dataOffset].toInt() ushr 1) and 0x3F
                if (nalType == 39 || nalType == 40) {
                    val rewritten = rewriteSei(dataOffset, nalLength, sample)
                    // Null keeps the unit with its old length, and an empty result drops the unit
                    // together with its prefix. Any other result gets a prefix for its new size:
                    // 300 bytes with lengthSize 4 becomes 00 00 01 2C.
                    if (rewritten == null) {
                        for (k in lengthSize - 1 downTo 0) {
                            aligned.write((nalLength ushr (k * 8)) and 0xFF)
                        }
                        aligned.write(sample, dataOffset, nalLength)
                    } else {
                        if (rewritten.isNotEmpty()) {
                            for (k in lengthSize - 1 downTo 0) {
                                aligned.write((rewritten.size ushr (k * 8)) and 0xFF)
                            }
                            aligned.write(rewritten)
                        }
                        changed = true
                    }
                } else {
                    for (k in lengthSize - 1 downTo 0) {
                        aligned.write((nalLength ushr (k * 8)) and 0xFF)
                    }
                    aligned.write(sample, dataOffset, nalLength)
                }
                offset = dataOffset + nalLength
                continue
            }

            val annexb = java.io.ByteArrayOutputStream(size)
            var annexbChanged = false
            offset = 0
            while (offset < size) {
                val start = findStartCode(offset, size, sample)
                if (start < 0) {
                    annexb.write(sample, offset, size - offset)
                    break
                }
                // The start code takes four bytes when it is 00 00 00 01, and three bytes
                // otherwise.
                val codeLength = if (start + 3 < size &&
                    sample[start].toInt() == 0 &&
                    sample[start + 1].toInt() == 0 &&
                    sample[start + 2].toInt() == 0 &&
                    sample[start + 3].toInt() == 1
                ) 4 else 3
                val nalOffset = start + codeLength
                // The unit runs to the next start code, searched from two bytes past the unit's
                // start, or to the end of the sample; bytes before a start code are copied through
                // unchanged.
                val next = findStartCode(nalOffset + 2, size, sample).let { if (it < 0) size else it }
                if (start > offset) annexb.write(sample, offset, start - offset)
                if (nalOffset < next) {
                    val nalLength = next - nalOffset
                    val nalType = (sample[nalOffset].toInt() ushr 1) and 0x3F
                    if (nalType == 39 || nalType == 40) {
                        val rewritten = rewriteSei(nalOffset, nalLength, sample)
                        if (rewritten == null) {
                            annexb.write(sample, start, next - start)
                        } else {
                            // A dropped unit loses its start code too.
                            if (rewritten.isNotEmpty()) {
                                annexb.write(sample, start, codeLength)
                                annexb.write(rewritten)
                            }
                            annexbChanged = true
                        }
                    } else {
                        annexb.write(sample, start, next - start)
                    }
                }
                offset = next
            }
            // Returns from inside the length-prefixed loop, so aligned is never used once the
            // fallback runs.
            return if (annexbChanged) annexb.toByteArray() else null
        }
        return if (changed) aligned.toByteArray() else null
    }

    /**
     * Returns the index of the first 00 00 01 or 00 00 00 01 within from until to, or -1; the
     * four-byte form is reported at its first zero.
     */
    fun findStartCode(from: Int, to: Int, data: ByteArray): Int {
        var index = from
        while (index + 2 < to) {
            if (data[index].toInt() == 0 && data[index + 1].toInt() == 0 &&
                (data[index + 2].toInt() == 1 ||
                    (index + 3 < to && data[index + 2].toInt() == 0 && data[index + 3].toInt() == 1))
            ) return index
            index++
        }
        return -1
    }

    /**
     * UNRESOLVED when no episode is given, when no video has that episode (and season, if one is
     * given), or when the next video has no episode number. RESOLVED_EMPTY when PlaybackUtils
     * finds no next video or that video is not playable; a null available counts as available.
     */
    fun resolveEpisodeStatus(videos: List<Video>, season: Int?, episode: Int?): ExternalNextEpisodeSnapshot {
        if (episode == null) return ExternalNextEpisodeSnapshot.UNRESOLVED
        val match = videos.any {
            it.episode == episode &&
                (season == null || it.season == season)
        }
        if (!match) return ExternalNextEpisodeSnapshot.UNRESOLVED
        val next = PlaybackUtils.findNextEpisode(episode, season, videos)
            ?: return ExternalNextEpisodeSnapshot.RESOLVED_EMPTY
        val nextEpisode = next.episode ?: return ExternalNextEpisodeSnapshot.UNRESOLVED
        val playable = next.available != false && PlaybackUtils.isPlayable(next.released)
        if (!playable) return ExternalNextEpisodeSnapshot.RESOLVED_EMPTY
        return ExternalNextEpisodeSnapshot(true, next.id, next.season, nextEpisode)
    }

    // Copies the length-prefixed sample into out without NAL units of type 62 or with a
    // non-zero layer id. Returns true only when such units were dropped and the sample parsed.
    fun stripEnhancementNalUnits(sample: ByteArray, size: Int, lengthSize: Int, out: java.io.ByteArrayOutputStream): Boolean {
        if (size < lengthSize) return false
        // After this reset, a false return can leave a partial copy in out.
        out.reset()
        var offset = 0
        var stripped = false
        while (true) {
            val dataOffset = offset + lengthSize
            // Having fewer than lengthSize bytes left ends the walk normally, while a zero length
            // or a unit running past size makes it fail.
            if (dataOffset > size) return stripped
            var nalLength = 0
            for (k in 0 until lengthSize) {
                nalLength = (nalLength shl 8) or (sample[offset + k].toInt() and 0xFF)
            }
            if (nalLength <= 0) return false
            offset = dataOffset + nalLength
            if (offset > size) return false
            val header = sample[dataOffset].toInt()
            val nalType = (header ushr 1) and 0x3F
            // Layer id: low bit of the first header byte and top five bits of the second
            val layerId = if (dataOffset + 1 < size) {
                ((header and 1) shl 5) or ((sample[dataOffset + 1].toInt() and 0xF8) ushr 3)
            } else 0
            // Kept units keep their original length prefix. For example, header bytes 40 09 give
            // type 32 and layer id 1, so that unit is dropped, as is any unit of type 62.
            if (nalType != 62 && layerId <= 0) {
                for (k in lengthSize - 1 downTo 0) {
                    out.write((nalLength ushr (k * 8)) and 0xFF)
                }
                out.write(sample, dataOffset, nalLength)
                continue
            }
            stripped = true
        }
    }
}
