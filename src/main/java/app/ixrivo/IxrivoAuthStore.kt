package app.ixrivo

import android.content.Context
import android.content.SharedPreferences
import com.teltavan.tv.data.local.PlaylistStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Ixrivo sign-in per profile: the access token and the linked account are kept under
 * profile-scoped keys ([prefKey]); [session] holds the active profile's credentials and follows the
 * active profile of [playlistStore].
 */
class IxrivoAuthStore(context: Context, playlistStore: PlaylistStore) {
    val prefs: SharedPreferences = context.getSharedPreferences("ixrivo_auth", Context.MODE_PRIVATE)

    /** Guards [session]; readers never see one profile's token under another profile's id. */
    val lock = Any()

    private val _authState = MutableStateFlow(IxrivoAuthState(false))

    /** Signed in while the active profile holds a token; follows every change of [session]. */
    val authState: StateFlow<IxrivoAuthState> = _authState.asStateFlow()

    @Volatile
    internal var session: ActiveCredentials = ActiveCredentials(1, 0L, null)
        set(value) {
            field = value
            _authState.value = IxrivoAuthState(value.accessToken != null)
        }

    private val _state = MutableStateFlow(EpisodeLinkState())
    val state: StateFlow<EpisodeLinkState> = _state.asStateFlow()

    private val _lastError = MutableStateFlow<Throwable?>(null)
    val lastError: StateFlow<Throwable?> = _lastError.asStateFlow()

    /** True while the active profile has a token. */
    val uiState: Flow<Boolean> = _authState.map { it.authenticated }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        loadSession(1)
        scope.launch { playlistStore.changes.collect { id -> if (id != session.profileId) loadSession(id) } }
    }

    /** The active profile's access token, null when signed out. */
    val authorization: String? get() = session.accessToken

    fun currentState(): EpisodeLinkState = _state.value

    fun publish(state: EpisodeLinkState, error: Throwable?) {
        _state.value = state
        _lastError.value = error
    }

    /** Loads [profileId]'s stored token and account; the generation moves on so older work is stale. */
    fun loadSession(profileId: Int) {
        val token = prefs.getString(prefKey(profileId, "access_token"), null)
        val state = decode(prefs.getString(prefKey(profileId, "metadata"), null))
        synchronized(lock) {
            session = ActiveCredentials(profileId, session.generation + 1L, token)
            publish(state, null)
        }
    }

    internal fun saveToken(profileId: Int, token: String?) {
        prefs.edit().apply {
            if (token == null) remove(prefKey(profileId, "access_token")) else putString(prefKey(profileId, "access_token"), token)
        }.apply()
        synchronized(lock) {
            if (session.profileId == profileId) session = session.copy(accessToken = token)
        }
    }

    fun saveMetadata(state: EpisodeLinkState, profileId: Int) {
        val json = JSONObject()
        state.username?.let { json.put("username", it) }
        state.userId?.let { json.put("user_id", it) }
        state.displayName?.let { json.put("display_name", it) }
        state.avatarUrl?.let { json.put("avatar_url", it) }
        prefs.edit().putString(prefKey(profileId, "metadata"), json.toString()).apply()
    }

    private fun decode(raw: String?): EpisodeLinkState {
        if (raw.isNullOrBlank()) return EpisodeLinkState()
        return runCatching {
            val json = JSONObject(raw)
            EpisodeLinkState(
                json.optString("username").ifEmpty { null },
                if (json.has("user_id")) json.getLong("user_id") else null,
                json.optString("display_name").ifEmpty { null },
                json.optString("avatar_url").ifEmpty { null },
            )
        }.getOrDefault(EpisodeLinkState())
    }

    companion object {
        fun prefKey(profileId: Int, name: String): String = "profile_${profileId}_$name"
    }
}
