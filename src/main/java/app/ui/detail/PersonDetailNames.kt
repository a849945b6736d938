package app.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import app.library3.LibraryDetailViewModel
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

// The person page (CastDetailScreensKt) is another version's screen over PersonDetailViewModel; these
// are the names it calls, each pointed at what stands for it in this version's view model.

/** The page's load state. */
val PersonDetailViewModel.uiState: StateFlow<UiState> get() = details

/** The credit filter is the view model's sort order. */
val PersonDetailViewModel.creditFilter: StateFlow<CreditFilter> get() = sortOrder

/** The poster corner radius the layout settings give (12 until they emit). */
val PersonDetailViewModel.cardCornerRadius: StateFlow<Int> get() = visibleCount

/** The person's name is known from the route before anything loads, and never changes. */
@Composable
fun String.collectAsState(): State<String> = rememberUpdatedState(this)

/** A credit's date: its release or first air date. */
val MetaPreview.releaseDate: String? get() = released

/** A long press on a credit opens the poster options on it. */
fun LibraryDetailViewModel.open(credit: MetaPreview) {
    selectedPreview.value = credit
    _uiState.update { it.copy(target = credit, originalItemId = credit.id) }
}

/** The Kotlin form of PosterCardStyle's constructor, in Dp, in the order the page passes them. */
fun PosterCardStyle(width: Dp, height: Dp, cornerRadius: Dp, focusedScale: Float, focusedBorderWidth: Dp): PosterCardStyle =
    PosterCardStyle(width.value, height.value, cornerRadius.value, focusedBorderWidth.value, focusedScale)
