package app.cloud.progress

import android.content.Context

/**
 * Where playback of cloud files resumes. The player takes this same object as its
 * CloudPlaybackProgressStore (PlaybackController's and PlayerViewModel's arguments line up).
 */
class RealBellebexProvider(val context: Context)
