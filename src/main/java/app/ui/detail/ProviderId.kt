package app.ui.detail

import com.teltavan.tv.domain.model.PersonDetail

/**
 * Load state of the person page held by PersonDetailViewModel.details (the screen's uiState):
 * not started, loading, the person with their credits ([SuccessState]) or the failure's message.
 */
sealed interface ProviderId {
    data object Initial : ProviderId
    data object Loading : ProviderId
}

typealias UiState = ProviderId

data class SuccessState(val detail: PersonDetail) : ProviderId

data class ErrorState(val message: String) : ProviderId
