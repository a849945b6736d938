/*
 * Packs four unrelated UI callbacks into one no-argument function object. Each secondary
 * constructor stores its seven captured values in the shared untyped fields and fixes `cases`, and
 * invoke() casts the fields back and runs that branch. Case 0 works out the home hero image, the
 * preview and a force-reload flag. Case 1 starts a login, case 2 submits an add form, and any
 * other case, as built by the fourth constructor, handles a back press one overlay at a time. A
 * field's meaning depends on which constructor filled it, so invoke() must read each field with
 * the same mapping that constructor used.
 */
package app.home

import app.format.Durations
import app.settings.ContributorsUiState
import app.settings.SupportViewModel
import app.stable.StableMap
import app.state.MutableState
import app.state.State
import app.ui5.CatalogItemList
import app.ui5.LoginResultHandler
import app.util.toStableList
import com.teltavan.tv.domain.model.MetaPreview
import java.util.Locale

// Each constructor captures the values of one action; `cases` selects the branch run by invoke().
class CatalogActions private constructor(private val cases: Int) : () -> Any {
    /**
     * Builds case 0. selectedRowKey goes in sharedState, and the other six fill first to sixth in
     * parameter order.
     */
    constructor(
        focusedItem: State<ModernCarouselItem?>,
        internalFocusId: String?,
        currentUiState: HomeUiState,
        matchedMetaIds: Set<String>,
        selectedRowKey: MutableState<String?>,
        enrichedMetas: Map<String, MetaPreview>,
        catalogRows: StableMap<String, HomeCatalogRow>,
    ) : this(0) {
        this.first = focusedItem
        this.second = internalFocusId
        this.third = currentUiState
        this.fourth = matchedMetaIds
        this.sharedState = selectedRowKey
        this.fifth = enrichedMetas
        this.sixth = catalogRows
    }
    /**
     * Builds case 1. baseUrl takes sharedState, the provider takes first, then username, password,
     * isConnecting, error and loginStatus follow in order.
     */
    constructor(
        provider: CatalogItemList,
        baseUrl: MutableState<String>,
        username: MutableState<String>,
        password: MutableState<String>,
        isConnecting: MutableState<Boolean>,
        error: MutableState<String?>,
        loginStatus: MutableState<*>,
    ) : this(1) {
        this.first = provider
        this.sharedState = baseUrl
        this.second = username
        this.third = password
        this.fourth = isConnecting
        this.fifth = error
        this.sixth = loginStatus
    }
    /**
     * Builds case 2. url takes sharedState, and onAdd, options, onDismiss, name, token and
     * selectedIndex fill first to sixth.
     */
    constructor(
        onAdd: (String, String, String, Any?) -> Any?,
        options: List<Any?>,
        onDismiss: () -> Any?,
        url: MutableState<String>,
        name: MutableState<String>,
        token: MutableState<String>,
        selectedIndex: MutableState<Int>,
    ) : this(2) {
        this.first = onAdd
        this.second = options
        this.third = onDismiss
        this.sharedState = url
        this.fourth = name
        this.fifth = token
        this.sixth = selectedIndex
    }
    /**
     * Builds case 3, which invoke() reaches through its else branch. Unlike the other
     * constructors, uiState goes in first and the provider in second.
     */
    constructor(
        provider: SupportViewModel,
        onBack: () -> Any?,
        isExpanded: MutableState<Boolean>,
        uiState: State<ContributorsUiState>,
        selectedContributorId: MutableState<String?>,
        selectedOptionId: MutableState<String?>,
        selectedSponsorId: MutableState<String?>,
    ) : this(3) {
        this.second = provider
        this.third = onBack
        this.sharedState = isExpanded
        this.first = uiState
        this.fourth = selectedContributorId
        this.fifth = selectedOptionId
        this.sixth = selectedSponsorId
    }

    /**
     * These initializers run with the primary constructor, before any secondary constructor body,
     * so the values assigned there are not reset to null.
     */
    private var sharedState: Any? = null
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null
    private var fourth: Any? = null
    private var fifth: Any? = null
    private var sixth: Any? = null

    override fun invoke(): Any {
        return when (cases) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val provider = first as State<ModernCarouselItem?>
                val internalFocusId = second as String?
                val currentUiState = third as HomeUiState
                @Suppress("UNCHECKED_CAST")
                val matchedMetaIds = fourth as Set<String>
                @Suppress("UNCHECKED_CAST")
                val enrichedMetas = fifth as Map<String, MetaPreview>
                @Suppress("UNCHECKED_CAST")
                val catalogRows = sixth as StableMap<String, HomeCatalogRow>
                @Suppress("UNCHECKED_CAST")
                val selectedRowKey = sharedState as MutableState<String?>

                val focused = provider.value
                val focusedId = focused?.metaPreview?.id
                // When the internal focus id and the focused item's meta id are the same id, the
                // enriched hero is ignored below and a reload is forced.
                val isInternalUpdate = internalFocusId != null && internalFocusId == focusedId
                val enriched = focusedId?.let { enrichedMetas[it] }
                // A hero is built from enriched metadata only when the focused id has an entry in
                // enrichedMetas. Year and runtime fall back to the focused card's own texts when
                // formatting gives null. The rating is shown with one decimal and a dot (7.84
                // becomes 7.8), the language is upper-cased, and at most three genres are kept.
                val baseHero = if (enriched != null) {
                    HeroPreview(
                        title = enriched.name,
                        logo = enriched.logo,
                        description = enriched.description,
                        contentTypeText = focused?.heroPreview?.contentTypeText,
                        isSeries = CardLayout.isSeriesApiType(enriched.apiType),
                        yearText = CardLayout.formatYearText(enriched.type, enriched.releaseInfo, enriched.released, true)
                            ?: focused?.heroPreview?.yearText,
                        runtimeText = Durations.formatRuntime(enriched.runtime) ?: focused?.heroPreview?.runtimeText,
                        ratingText = enriched.imdbRating?.let { "%.1f".format(Locale.US, it.toFloat()) },
                        certificationText = enriched.ageRating,
                        statusText = enriched.status,
                        countryText = enriched.country,
                        languageText = enriched.language?.uppercase(Locale.ROOT),
                        genreTexts = enriched.genres.take(3).toStableList(),
                        poster = enriched.poster,
                        backdrop = enriched.backdropUrl,
                        imageUrl = focused?.heroPreview?.imageUrl,
                        frozenBackdropUrl = focused?.heroPreview?.frozenBackdropUrl,
                        frozenLogoUrl = focused?.heroPreview?.frozenLogoUrl,
                    )
                } else {
                    null
                }

                // preview is null when nothing is focused. Otherwise the enriched hero is used,
                // unless this is an internal update or no enriched hero exists, in which case the
                // card's own heroPreview is used.
                val preview = if (focused == null) null else if (!isInternalUpdate && baseHero != null) baseHero else focused.heroPreview
                val isRefreshing = currentUiState.isRefreshing
                val hasMetadata = focusedId != null && matchedMetaIds.contains(focusedId)
                // A reload is forced when nothing is focused, on an internal update, or when a
                // focused item still lacks enriched data while the screen is refreshing and its id
                // is not among matchedMetaIds.
                val shouldForceReload = focused == null || isInternalUpdate || (baseHero == null && focusedId != null && isRefreshing && !hasMetadata)

                val rowKey = selectedRowKey.value
                // No selected row key, or a key not in catalogRows, leaves catalog and the row's
                // fallback backdrop null.
                val catalog = rowKey?.let { catId -> catalogRows.items[catId] }
                // First non-blank backdrop of the selected row, used when the hero has no image of its own.
                val fallbackBackdrop = catalog?.items?.items?.firstNotNullOfOrNull { it.heroPreview.backdrop?.takeIf(String::isNotBlank) }
                // The candidates go to pickHeroImage in this order: the preview's backdrop, image
                // URL and poster, then the row's fallback backdrop.
                val heroImageUrl = CardLayout.pickHeroImage(
                    preview?.backdrop,
                    preview?.imageUrl,
                    preview?.poster,
                    fallbackBackdrop,
                )

                // The result is a Triple of image URL, preview and force-reload flag, returned as
                // Any, so callers must destructure it with matching types.
                Triple(heroImageUrl, preview, shouldForceReload)
            }
            1 -> {
                val provider = first as CatalogItemList
                @Suppress("UNCHECKED_CAST")
                val baseUrl = sharedState as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val username = second as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val password = third as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val isConnecting = fourth as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val error = fifth as MutableState<String?>
                val loginStatus = sixth as MutableState<*>

                // Login starts only when URL, username and password are all non-blank, and
                // whitespace-only counts as blank. Otherwise the press does nothing.
                if (!baseUrl.value.isBlank() && !username.value.isBlank() && !password.value.isBlank()) {
                    // isConnecting is set and any earlier error is cleared before login is called.
                    // The same state holders are handed to LoginResultHandler, which is passed as
                    // the login callback.
                    isConnecting.value = true
                    error.value = null
                    val onLogin = LoginResultHandler(
                        isConnecting,
                        loginStatus,
                        baseUrl,
                        username,
                        password,
                        error,
                        0,
                    )
                    provider.login(baseUrl.value, username.value, password.value, onLogin)
                }
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onAdd = first as (String, String, String, Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val options = second as List<Any?>
                @Suppress("UNCHECKED_CAST")
                val onDismiss = third as () -> Any?
                @Suppress("UNCHECKED_CAST")
                val url = sharedState as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val name = fourth as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val token = fifth as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val selectedIndex = sixth as MutableState<Int>

                // The form submits only with a non-blank URL. The name falls back to the raw URL
                // when blank, and URL, name and token are trimmed, so a URL of '  feed ' with a
                // blank name passes 'feed' for both.
                if (!url.value.isBlank()) {
                    val trimmedUrl = url.value.trim()
                    val enteredName = name.value
                    // selectedIndex must be a valid index into options, and onDismiss runs only
                    // after onAdd returns.
                    onAdd(
                        trimmedUrl,
                        (if (enteredName.isBlank()) url.value else enteredName).trim(),
                        token.value.trim(),
                        options[selectedIndex.value],
                    )
                    onDismiss()
                }
                Unit
            }
            else -> {
                val provider = second as SupportViewModel
                @Suppress("UNCHECKED_CAST")
                val onBack = third as () -> Any?
                @Suppress("UNCHECKED_CAST")
                val isExpanded = sharedState as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val uiState = first as State<ContributorsUiState>
                @Suppress("UNCHECKED_CAST")
                val selectedContributorId = fourth as MutableState<String?>
                @Suppress("UNCHECKED_CAST")
                val selectedOptionId = fifth as MutableState<String?>
                @Suppress("UNCHECKED_CAST")
                val selectedSponsorId = sixth as MutableState<String?>

                // Each back press undoes only the first thing that applies: collapse the expanded
                // view, then close a selected contributor, option or sponsor. onBack is called
                // only when none of these is open.
                when {
                    isExpanded.value -> isExpanded.value = false
                    uiState.value.selectedContributor != null -> {
                        // The selected item's id is copied into its own state before the view
                        // model clears the overlay; the option and sponsor branches follow the
                        // same order.
                        selectedContributorId.value = uiState.value.selectedContributor?.id
                        provider.clearAllOverlays()
                    }
                    uiState.value.selectedOption != null -> {
                        selectedOptionId.value = uiState.value.selectedOption?.id
                        provider.hideSheet()
                    }
                    uiState.value.selectedSponsor != null -> {
                        selectedSponsorId.value = uiState.value.selectedSponsor?.id
                        provider.hideDialog()
                    }
                    else -> onBack()
                }
                Unit
            }
        }
    }
}
