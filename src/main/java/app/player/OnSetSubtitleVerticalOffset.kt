package app.player

/** The subtitles' place above the bottom (the style steps move it by 5, PlayerSettingAction); no range check here. */
data class OnSetSubtitleVerticalOffset(val offset: Int) : PlayerEvent()
