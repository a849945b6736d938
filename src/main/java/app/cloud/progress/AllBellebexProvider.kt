package app.cloud.progress

import android.content.Context

/** The All-Bellebex cloud. */
class AllBellebexProvider(val context: Context)
