package app.cloud.progress

import android.content.Context

/**
 * The cloud file being played. The player and the library take this same object as their
 * CloudPlaybackSessionStore (PlaybackController's and PlayerViewModel's arguments line up).
 */
class AllBellebexProvider(val context: Context)
