package app.settings

import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility

// Home/layout settings actions that settings.HomeViewModel2.onEvent handles by type.

data class HomeImdbRatingsEvent(val visibility: HomeImdbRatingsVisibility) : SettingsAction()

data class SetImdbRatingsVisibility(val visibility: DetailImdbRatingsVisibility) : SettingsAction()

data class SetContinueWatchingSortMode(val sortMode: ContinueWatchingSortMode) : SettingsAction()

data class SetHeroCatalogEnabled(val catalogKey: String) : SettingsAction()

data class MetaDetailsUpdate(val enabled: Boolean) : SettingsAction()

object ResetPosterCardSize : SettingsAction()

object ResetDepthStyleEvent : SettingsAction()
