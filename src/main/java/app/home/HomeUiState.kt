package app.home

import com.teltavan.tv.data.local.AuthNotice
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.MetaPreview
import tracking.TrackingMembershipRemovalConfirmation

/**
 * What the home screen shows: the add-on catalog rows in home order, and continue watching split
 * into titles watched part way ([activeItems]) and the next episodes of series ([recentItems]).
 * The card style, hero, trailer and focus-preview fields are what HomeContent reads; this view
 * model sets only [isHeroSectionEnabled], [homeLayout] and the continue-watching look (the layout settings), so the others keep their
 * defaults (poster cards, no hero items, no previews, and no [homeRows], which makes HomeContent
 * build its rows from [catalogRows]).
 */
data class HomeUiState(
    val catalogRows: List<CatalogRow> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val activeItems: List<LibraryItem> = emptyList(),
    val recentItems: List<LibraryItem> = emptyList(),
    val homeRows: List<HomeRow> = emptyList(),
    val heroItems: List<MetaPreview> = emptyList(),
    val continueWatchingCardStyle: ContinueWatchingCardStyle = ContinueWatchingCardStyle.POSTER,
    val isHeroSectionEnabled: Boolean = false,
    val isTrailerPreviewEnabled: Boolean = false,
    val isFocusPreviewEnabled: Boolean = false,
    // The layout settings' continue-watching look: next-up cards blurred, episode stills on the cards.
    val blurUnwatched: Boolean = false,
    val useEpisodeThumbnails: Boolean = true,
    // Titles as TMDB's details laid over them (HomeViewModel.enrichHero), by id: the hero shows these.
    val heroPreviews: Map<String, MetaPreview> = emptyMap(),
    // The home layout the layout settings stored (modern until the store answers, as its default).
    val homeLayout: HomeLayout = HomeLayout.MODERN,
    // The classic layout's focus gradient: a card's or collection folder's focus sets the screen's artwork
    // (FocusChangeHandler, FolderSelectHandler; the latter reads these as fields). The layout settings hold no
    // switch for a backdrop preference, so the artwork is the card's poster.
    @JvmField val focusArtworkEnabled: Boolean = false,
    @JvmField val preferHeroBackdrop: Boolean = false,
    // HomeScreen's own fields: the add-on list has been read once (until then only the loading overlay shows).
    val isInitialized: Boolean = false,
    // The poster size the layout settings store, in dp (the classic and grid layouts' cards).
    val posterWidth: Int = LayoutPreferenceDataStore.DEFAULT_POSTER_WIDTH_DP,
    val posterCornerRadius: Int = LayoutPreferenceDataStore.DEFAULT_POSTER_CORNER_RADIUS_DP,
    // This version makes no recommendations row: it is off and empty.
    val recommendationsEnabled: Boolean = false,
    val recommendations: List<MetaPreview> = emptyList(),
    // The poster actions dialog's state, by metaKey: watched, saved to the library, in a collection, hidden.
    val watchedMap: Map<String, Boolean> = emptyMap(),
    val savedMap: Map<String, Boolean> = emptyMap(),
    val collectionKeys: Set<String> = emptySet(),
    val hiddenKeys: Set<String> = emptySet(),
    val librarySourceMode: LibrarySourceMode = LibrarySourceMode.LOCAL,
    // A session that ended without a sign-out (AuthSessionNoticeDataStore).
    val authNotice: AuthNotice? = null,
    // The lists dialog (a tracker's library): its title, the tabs, the title's membership while it is edited.
    val showListsDialog: Boolean = false,
    val listsDialogTitle: String? = null,
    val listFilter: String? = null,
    val libraryTabs: List<LibraryListTab> = emptyList(),
    val listMembership: Map<String, Boolean> = emptyMap(),
    val isListsLoading: Boolean = false,
    val listsError: String? = null,
    val pendingListChanges: List<TrackingMembershipRemovalConfirmation> = emptyList(),
    // How many add-ons are on (home's gate opens with none: HomeGateCheck).
    val addonCount: Int = 0,
)
