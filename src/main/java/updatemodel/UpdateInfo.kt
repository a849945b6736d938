package updatemodel

/** The update banner's release (app/update/dialog UpdateDialogs): the update check's UpdateInfo. */
typealias UpdateInfo = app.update.UpdateInfo
