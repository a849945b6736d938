package autonext

import androidx.media3.common.C
import androidx.media3.common.DataReader
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video track's NAL path: a Dolby Vision profile 7 sample keeps only its base layer when converting. */
@RunWith(RobolectricTestRunner::class)
class NalTrackOutputTest {
    @Test
    fun profile7ConversionDropsTheRpuAndEnhancementLayerUnits() {
        val written = java.io.ByteArrayOutputStream()
        val sink = object : TrackOutput {
            override fun format(format: Format) {}
            override fun sampleData(input: DataReader, length: Int, allowEndOfInput: Boolean, sampleDataPart: Int): Int = throw UnsupportedOperationException()
            override fun sampleData(data: ParsableByteArray, length: Int, sampleDataPart: Int) = written.write(ByteArray(length).also { data.readBytes(it, 0, length) })
            override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) {}
        }
        val output = object : ExtractorOutput {
            override fun track(id: Int, type: Int) = sink
            override fun endTracks() {}
            override fun seekMap(seekMap: SeekMap) {}
        }
        val track = NalExtractorOutput(output, DolbyVisionConversionConfig(-1, true, false, false, false), NalFormat.ANNEX_B, false, false).track(0, C.TRACK_TYPE_VIDEO)
        track.format(Format.Builder().setCodecs("dvhe.07.06").build())
        // A base-layer slice (header 02 01), the RPU (type 62, 7C 01) and an enhancement-layer slice (layer 1, 02 09).
        val sample = byteArrayOf(0, 0, 0, 1, 2, 1, 0x11, 0, 0, 0, 1, 0x7C, 1, 0x22, 0, 0, 0, 1, 2, 9, 0x33)
        track.sampleData(ParsableByteArray(sample), sample.size)
        track.sampleMetadata(0, C.BUFFER_FLAG_KEY_FRAME, sample.size, 0, null)
        assertArrayEquals(byteArrayOf(0, 0, 0, 1, 2, 1, 0x11), written.toByteArray())
    }
}
