package app.ixrivo

import com.teltavan.tv.data.local.ProgressDao

/** The application resolves this at start; it holds the library settings store Ixrivo sync reads. */
class IxrivoSettingsSync(val settingsStore: ProgressDao)
