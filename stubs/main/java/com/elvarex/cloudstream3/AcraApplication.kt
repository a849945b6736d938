// Stand-in for the com.elvarex.cloudstream3 extension API's application holder, which no registry serves:
// extensions reach the app's context and its current activity through it.
package com.elvarex.cloudstream3

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

class AcraApplication {
    companion object {
        /** The application context, set once by the application at start. */
        @JvmStatic
        var context: Context? = null

        // Weak, so a destroyed activity is never kept alive by the holder.
        private var activityRef: WeakReference<Activity>? = null

        @JvmStatic
        fun setActivity(activity: Activity?) {
            activityRef = activity?.let { WeakReference(it) }
        }
    }
}
