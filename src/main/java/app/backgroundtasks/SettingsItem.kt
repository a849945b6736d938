package app.backgroundtasks

/**
 * A row entry the first commit passes between list rows and their handlers (FlagToggleAction,
 * KeyEventHandler.2, PointerHandler): its id keys the row ("reading_<id>", ActivityTimesSerializer),
 * its key is what a pick hands on (FlagToggleAction mode 2). No first-commit file holds the class.
 */
data class SettingsItem(@JvmField val id: String, @JvmField val key: String)
