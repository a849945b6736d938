package app.plugins

import android.content.Context
import androidx.lifecycle.ViewModel
import app.profile.ProfileManager
import com.teltavan.tv.core.plugin.PluginManager

/** View model of the plugin sources screen: the plugin repositories of the current profile. */
class PluginSourceRepository(
    val pluginManager: PluginManager,
    val profileManager: ProfileManager,
    val context: Context,
) : ViewModel()
