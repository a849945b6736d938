package app.player

import android.app.Application
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.text.TextOutput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubtitleFilterOutputTest {
    private val seen = mutableListOf<List<String>>()
    private val sink = object : TextOutput {
        override fun onCues(cueGroup: CueGroup) { seen += cueGroup.cues.map { it.text.toString() } }
    }
    private fun cue(text: String) = Cue.Builder().setText(text).build()
    private val cues = listOf(cue("[DOOR SLAMS]"), cue("JOHN: Where were you?\n(sighs) Home."), cue("♪ la la ♪"))

    @Test
    fun stripsSdhOnlyWhileEnabled() {
        var strip = true
        val output = SubtitleFilterOutput(sink) { strip }
        output.onCues(CueGroup(cues, 0))
        strip = false
        output.onCues(CueGroup(cues, 0))

        assertEquals(listOf("Where were you?\nHome.", "la la"), seen[0])
        assertEquals(cues.map { it.text.toString() }, seen[1])
    }
}
