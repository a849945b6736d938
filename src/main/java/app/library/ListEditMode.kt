package app.library

/** Whether the list editor makes a new list or edits one. */
enum class ListEditMode { CREATE, EDIT }
