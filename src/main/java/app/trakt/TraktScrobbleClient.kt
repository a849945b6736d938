/*
 * Sends Trakt playback scrobbles for a movie or episode on behalf of the active profile. The
 * scrobble method checks auth and clamps progress. It then compares the call against the last
 * accepted scrobble, builds a request body for the item type, and calls the start, stop or pause
 * endpoint through the authorized runner. Only accepted responses overwrite latestScrobble, and an
 * accepted stop also asks the progress service to refresh if stale. latestScrobble is one mutable
 * field shared by every call on this instance.
 */
package app.trakt

import android.util.Log
import app.profile.ProfileManager
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktEpisodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktScrobbleRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.delay

class TraktScrobbleClient(
    private val api: TraktApi,
    private val authService: ApiCallRunner,
    private val progressService: TraktProgressService,
    private val profileManager: ProfileManager,
) {

    /**
     * Holds the last scrobble the server accepted (a success or a 409). It stays null until the
     * first one, so the repeat check is skipped then.
     */
    private var latestScrobble: SentScrobble? = null

    suspend fun scrobble(action: String, item: Keyed, progress: Float) {
        val profileId = profileManager.activeProfileId.value
        val auth = authService.currentAuthState()
        if (!auth.hasTokens() || !authService.isAuthenticated()) return
        // Out-of-range input is pinned to the ends, so 120 is sent as 100 and -5 as 0.
        val safeProgress = progress.coerceIn(0f, 100f)
        val itemKey = item.key
        latestScrobble?.let { prev ->
            val age = System.currentTimeMillis() - prev.timestamp
            val sameProfile = prev.profileId == profileId
            val sameAction = prev.action == action
            val sameItem = prev.itemKey == itemKey
            // For example, a previous 40.0 and a new 41.2 differ by 1.2, which counts as close.
            val closeProgress = abs(prev.progress - safeProgress) <= 1.5f
            val isTransition = (action == "stop" || action == "pause") &&
                prev.action == "start" && sameItem && sameProfile
            // Drop a repeat of the last scrobble sent within 8 seconds; a pause/stop after start always goes through
            if (!isTransition && age < 8_000L && sameProfile && sameAction && sameItem && closeProgress) {
                return
            }
        }
        val body = when (item) {
            is MovieKey -> TraktScrobbleRequestDto(
                movie = TraktMovieDto(item.title, item.year, item.ids),
                progress = safeProgress,
                appVersion = "1.1.2",
            )
            is EpisodeItem -> TraktScrobbleRequestDto(
                show = TraktShowDto(item.showTitle, item.showYear, item.showIds),
                episode = TraktEpisodeDto(item.episodeTitle, item.season, item.episodeNumber),
                progress = safeProgress,
                appVersion = "1.1.2",
            )
        }
        // Only stop gets up to three attempts; start, pause and any other action string get a
        // single attempt.
        val maxAttempts = if (action == "stop") 3 else 1
        var lastErr: Exception? = null
        for (attempt in 1..maxAttempts) {
            val resp = try {
                // Any action other than start or stop goes to the pause endpoint.
                authService.executeAuthorized { token ->
                    when (action) {
                        "start" -> api.scrobbleStart(body = body, token = token)
                        "stop" -> api.scrobbleStop(body = body, token = token)
                        else -> api.scrobblePause(body = body, token = token)
                    }
                }
            } catch (e: IOException) {
                lastErr = e
                if (attempt < maxAttempts) {
                    Log.w("TraktScrobbleSvc", "Scrobble $action attempt $attempt failed (IO), retrying", e)
                    // Backoff grows with the attempt number: 1500 ms after attempt 1, then 3000 ms
                    // after attempt 2.
                    delay(1500L * attempt)
                    continue
                }
                // An IO error on the final attempt becomes null, so the branch below logs the
                // failure with that exception.
                null
            }
            if (resp == null) {
                if (attempt < maxAttempts) {
                    Log.w("TraktScrobbleSvc", "Scrobble $action attempt $attempt returned null, retrying")
                    delay(1500L * attempt)
                    continue
                }
                Log.w("TraktScrobbleSvc", "Scrobble $action failed after $maxAttempts attempts", lastErr)
                return
            }
            // A 409 is treated like success, so it is recorded and suppresses repeats.
            if (resp.isSuccessful || resp.code() == 409) {
                latestScrobble = SentScrobble(profileId, action, item.key, safeProgress, System.currentTimeMillis())
                if (action == "stop") progressService.refreshIfStale()
            } else if (resp.code() in 500..599 && attempt < maxAttempts) {
                // Codes 502 to 504 wait a fixed 5000 ms, while other 5xx codes use the growing
                // backoff.
                val backoff = if (resp.code() in 502..504) 5000L else 1500L * attempt
                Log.w("TraktScrobbleSvc", "Scrobble $action attempt $attempt got ${resp.code()}, retrying in ${backoff}ms")
                delay(backoff)
                continue
            } else {
                Log.w("TraktScrobbleSvc", "Scrobble $action failed with code ${resp.code()}")
            }
            // Success, a non-retryable error, or a 5xx on the last attempt all end the call here.
            return
        }
    }

    /** One scrobble the server took, for the repeat check. */
    private data class SentScrobble(
        val profileId: Int,
        val action: String,
        val itemKey: String,
        val progress: Float,
        val timestamp: Long,
    )
}
