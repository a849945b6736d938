package app.cloud.progress

import android.content.Context

/** The Real-Bellebex cloud. */
class RealBellebexProvider(val context: Context)
