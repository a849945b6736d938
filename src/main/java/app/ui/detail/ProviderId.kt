package app.ui.detail

import com.teltavan.tv.domain.model.PersonDetail

/** Load state of the person page held by PersonDetailViewModel.details. */
sealed interface ProviderId {
    data object Initial : ProviderId
    data object Loading : ProviderId
    data class Loaded(val person: PersonDetail) : ProviderId
    data class Failed(val message: String) : ProviderId
}
