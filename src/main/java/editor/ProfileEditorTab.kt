package editor

/** Tabs of the profile editor; it opens on Avatar. */
enum class ProfileEditorTab { Avatar }
