package app.player

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class EpisodeStateTest {
    private fun episode(n: Int) =
        NextEpisodeInfo("tt1:1:$n", 1, n, "Episode $n", null, null, null, hasAired = true, unairedMessage = null)

    @Test
    fun errorOverlayStaysActiveOnlyWhileARetryIsPossible() {
        assertTrue(ErrorState(episode(2), isRetryable = true, message = "timeout", retryAt = null).isActive)
        assertTrue(ErrorState(episode(2), isRetryable = false, message = null, retryAt = 5_000L).isActive)
        assertFalse(ErrorState(episode(2), isRetryable = false, message = "gone", retryAt = null).isActive)
    }

    @Test
    fun movingToAnotherEpisodeKeepsTheKindOfOverlay() {
        val prompt = StillWatching(episode(2), countdownSec = 10)
        assertSame(prompt, prompt.withEpisode(episode(2)))
        assertEquals(StillWatching(episode(3), countdownSec = 10), prompt.withEpisode(episode(3)))

        val error = ErrorState(episode(2), isRetryable = true, message = "timeout", retryAt = 9L)
        assertEquals(error.copy(episode = episode(3)), error.withEpisode(episode(3)))
    }
}
