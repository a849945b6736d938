package app.settings

/** Sent when the restart prompt after an app-icon change is answered; it carries nothing. */
object RestartEvent : SettingsAction()
