package app.home

import androidx.compose.runtime.MutableState
import com.teltavan.tv.domain.model.CatalogRow

// Home's gate (HomeGateCheck) reads the loaded catalogue rows and a latched flag under these names.

val HomeUiState.catalogs: List<CatalogRow> get() = catalogRows

fun HomeScreenComposables.readFlagState(state: MutableState<Boolean>): Boolean = state.value
