/*
 * Packs eleven different one-argument callbacks into a single class, one per case index. The
 * callbacks build lazy list and grid sections for anime and audiobook screens, create effect
 * disposers for the player and for speech recognition, and handle PIN entry, voice and typed
 * search queries, sync provider selection and navigation. Each constructor stores its arguments in
 * nine generic slots. Later, invoke reads caseIndex, casts each slot back to the type that case
 * expects, and casts its own argument to a scope, effect scope, string or provider. A constructor
 * and the case it selects must agree on the slot layout, or a cast fails at runtime.
 */
package app.anime.ui

import android.content.Context
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.audio.AudiobookSession
import app.audiobooks.AudiobookRowsContent
import app.audiobooks.AudiobooksUiState
import app.audiobooks.AudiobooksViewModel
import app.callbacks.PinVerifiedHandler
import app.cards.AudiobookSectionContent
import app.cards.CharactersContent
import app.cards.EffectDisposer
import app.composition.ComposableLambda
import app.core.grid.GridScope
import app.core.lazy.ListScope
import app.discover.DiscoverViewModel
import app.discover.QueryChanged
import app.discover.SearchSubmitted
import app.discover.SearchUiState
import app.discover.VoiceRecognitionListener
import app.discover.setListening
import app.discover.setResultsVisible
import app.discover.setSuggestionsVisible
import app.focus.FocusHandle
import app.input.DefaultKeyboardController
import app.input.KeyboardController
import app.layout.CardLayout
import app.lists.ListSectionContent
import app.lists.RelatedItemsContent
import app.media.MediaActions
import app.navigation.NavigationController
import app.player.PlayerEffectDisposer
import app.player.RowKeySelector
import app.posters.GridContentType
import app.posters.GridItemContent
import app.ui8.PosterCardStyle
import app.profile.lock.ConfirmPinPrompt
import app.profile.lock.PinPrompt
import app.profile.lock.PinResultHandler
import app.profile.lock.PinUpdateTask
import app.profile.lock.ProfileLockViewModel
import app.profile.lock.ResetPinPrompt
import app.profile.lock.SelectionPrompt
import app.profile.lock.UnlockPrompt
import app.profile.lock.VerifyPrompt
import app.routes.navigateTo
import app.rows.IndexedContentType
import app.rows.IndexedKey
import app.rows.RowItemContent
import app.sections.AnimeSectionContent
import app.sections.ItemContentType
import app.sections.KeyedItem
import app.settings.ConnectionStatus
import app.settings.SectionKind
import app.settings.IxrivoAuthViewModel
import app.settings.IxrivoSettingsUiState
import app.settings.TraktSettingsUiState
import app.settings.TraktViewModel
import app.ixrivo.IxrivoStatus
import app.state.EffectScope
import app.state.MutableState
import app.state.SnapshotValue
import app.state.State
import app.sync.SyncService
import app.unlock.PinUnlockTask
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.domain.model.CatalogRow
import kotlinx.coroutines.launch

/**
 * Each instance fixes its behaviour when it is built. invoke returns Unit for the section-building
 * and action cases, and a disposer object for cases 2 and 7. Passing an argument of the wrong type
 * makes a cast in invoke throw ClassCastException.
 */
class ActionHandler : Function1<Any?, Any?> {

    // Selects which of the handlers in invoke runs.
    @JvmField val caseIndex: Int
    /**
     * Holds the main subject of a case. Depending on the case, this is an anime, an audiobook
     * session, a snapshot value, a row or item list, a PIN prompt, a view model, a recognizer, the
     * last query or a keyboard controller.
     */
    @JvmField val primary: Any?
    @JvmField val firstState: MutableState<Any?>
    /**
     * The meaning of secondary, tertiary, quaternary and quinary differs per case. Only the
     * constructor that set caseIndex shows which slot holds what.
     */
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val quaternary: Any?
    @JvmField val quinary: Any?
    @JvmField val secondState: MutableState<Any?>
    /**
     * This slot is typed Any? even though its name suggests state. Cases 0, 1 and 4 cast it to
     * MediaActions or State, and the other cases cast it to MutableState.
     */
    @JvmField val thirdState: Any?

    // Case 7
    constructor(
        recognizer: SpeechRecognizer?,
        listeningState: MutableState<Any?>,
        context: Context,
        message: String,
        detailMessage: String,
        extraMessage: String,
        queryState: MutableState<Any?>,
        errorState: MutableState<Any?>
    ) {
        // Case 7 keeps the recognizer nullable. It stores the three message strings so that the
        // listener built in invoke can receive them.
        caseIndex = 7
        primary = recognizer
        firstState = listeningState
        secondary = context
        tertiary = message
        quaternary = detailMessage
        quinary = extraMessage
        secondState = queryState
        thirdState = errorState
    }

    /**
     * Dispatches on caseIndex. Any index outside 0 to 9, including 10, falls through to the
     * navigation branch.
     */
    override fun invoke(s: Any?): Any? {
        return when (caseIndex) {
            // The header is always added. The episode, character, relation and recommendation
            // sections are added only when their source collection is non-empty, and each section
            // uses a fixed string key.
            0 -> {
                val anime = primary as AnimeMedia
                val onPlay = secondary as Function8<*, *, *, *, *, *, *, *, *>
                val onBack = tertiary as Function0<*>
                val episodeActions = quaternary as EpisodeActions
                val onOpenMedia = quinary as Function1<*, *>
                val mediaActions = thirdState as MediaActions
                val scope = s as ListScope
                val header = AnimeSectionContent(anime, firstState, onPlay, onBack)
                scope.item(key = "anime_header_section", content = ComposableLambda(1214115997, header, true))
                // Episodes are read from the current detail state at call time, while the other
                // optional sections depend only on the anime object.
                if ((firstState.value as AnimeDetailState).episodes.isNotEmpty()) {
                    val episodes = ListSectionContent(firstState, episodeActions, anime, onPlay, secondState, 1)
                    scope.item(key = "anime_episodes_section", content = ComposableLambda(-1401407944, episodes, true))
                }
                if (anime.characters.isNotEmpty()) {
                    val characters = CharactersContent(anime, 4)
                    scope.item(key = "anime_characters_section", content = ComposableLambda(-1700303889, characters, true))
                }
                if (anime.relations.isNotEmpty()) {
                    val relations = RelatedItemsContent(anime, onOpenMedia, 2)
                    scope.item(key = "anime_relations_section", content = ComposableLambda(789160112, relations, true))
                }
                if (anime.recommendations.isNotEmpty()) {
                    val recommendations = AnimeSectionContent(3, anime, firstState, mediaActions, onOpenMedia)
                    scope.item(key = "anime_recommendations_section", content = ComposableLambda(-1016343183, recommendations, true))
                }
                Unit
            }
            // Builds the audiobook screen. The spotlight item always comes first, followed by
            // either the search section or the continue-listening row and the catalogue rows.
            1 -> {
                val session = primary as AudiobookSession
                val focusState = secondary as State<*>
                val listState = quaternary as State<*>
                val onBack = tertiary as Function0<*>
                val viewModel = quinary as AudiobooksViewModel
                val continueListening = thirdState as State<*>
                val scope = s as ListScope
                val spotlight = AudiobookSectionContent(session, focusState, listState, onBack, viewModel, firstState, 2)
                scope.item(key = "audiobook_spotlight", content = ComposableLambda(-1678361511, spotlight, true))
                // While searching, the search section replaces both the continue-listening row and
                // the catalogue rows.
                if ((firstState.value as AudiobooksUiState).isSearching) {
                    val search = ListSectionContent(firstState, listState, focusState, viewModel, onBack, 3)
                    scope.item(key = "audiobook_search_section", content = ComposableLambda(-1331871970, search, true))
                } else {
                    if ((continueListening.value as List<*>).isNotEmpty()) {
                        val continueSection = AudiobookSectionContent(secondState, continueListening, listState, focusState, viewModel, onBack)
                        scope.item(key = "audiobook_continue_listening", content = ComposableLambda(1051175162, continueSection, true))
                    }
                    val rows = (firstState.value as AudiobooksUiState).rows
                    // Emits one lazy item per catalogue row, so five rows give five items. Keys
                    // and content types are derived per index from the same row list.
                    val keySelector = ItemKeySelector(10)
                    val size = rows.size
                    val key = KeyedItem(keySelector, rows, 19)
                    val contentType = ItemContentType(rows, 18)
                    val rowContent = AudiobookRowsContent(rows, listState, focusState, viewModel, onBack)
                    scope.items(size, key, contentType, ComposableLambda(802480018, rowContent, true))
                }
                Unit
            }
            // The effect-scope argument is only checked by a cast. The returned
            // PlayerEffectDisposer carries the snapshot value, the event callback, both focus
            // handles and the player-related states.
            2 -> {
                val value = primary as SnapshotValue
                val onEvent = secondary as Function7<*, *, *, *, *, *, *, *>
                val playerState = tertiary as MutableState<*>
                val firstFocus = quaternary as FocusHandle
                val secondFocus = quinary as FocusHandle
                val lastState = thirdState as MutableState<*>
                s as EffectScope
                PlayerEffectDisposer(value, onEvent, firstState, secondState, playerState, firstFocus, secondFocus, lastState)
            }
            // Emits one keyed list item per row in rows, building every row with the same card
            // style, callbacks and shared states.
            3 -> {
                val rows = primary as List<*>
                val cardStyle = secondary as PosterCardStyle
                val onItemClick = quinary as Function1<*, *>
                val onBack = tertiary as Function0<*>
                val focusState = quaternary as State<*>
                val lastState = thirdState as MutableState<*>
                val scope = s as ListScope
                val keySelector = RowKeySelector(9)
                val size = rows.size
                val key = IndexedKey(keySelector, rows, 22)
                val contentType = IndexedContentType(rows, 26)
                val content = RowItemContent(rows, cardStyle, onItemClick, onBack, firstState, focusState, secondState, lastState, 1)
                scope.items(size, key, contentType, ComposableLambda(802480018, content, true))
                Unit
            }
            // The grid variant passes null as the third argument of items and hands the item list
            // to GridItemContent twice.
            4 -> {
                val items = primary as List<*>
                val entries = secondary as Map<*, *>
                val layout = tertiary as CardLayout
                val cardStyle = quaternary as PosterCardStyle
                val onItemClick = quinary as Function2<*, *, *>
                val focusState = thirdState as State<*>
                val scope = s as GridScope
                val keySelector = RowKeySelector(16)
                val size = items.size
                val key = IndexedKey(keySelector, items, 29)
                val contentType = GridContentType(items, 3)
                val content = GridItemContent(items, entries, firstState, secondState, layout, items, cardStyle, onItemClick, focusState)
                scope.items(size, key, null, contentType, ComposableLambda(-1117249557, content, true))
                Unit
            }
            5 -> {
                val prompt = primary as PinPrompt
                val viewModel = secondary as ProfileLockViewModel
                // isBusy is read once before the branch. Only the unlock and reset branches
                // consult it.
                val isBusy = viewModel.isBusy
                val context = quaternary as Context
                val dialogState = quinary as MutableState<*>
                val onDone = tertiary as Function0<*>
                val resultState = thirdState as MutableState<*>
                val pin = s as String
                when (prompt) {
                    is UnlockPrompt -> {
                        val id = prompt.profile.id
                        val value = prompt.value
                        val onComplete = PinResultHandler(context, prompt, firstState, secondState, dialogState, 0)
                        // No second check while one is still running
                        if (!isBusy.value) {
                            // The unlock result goes to PinResultHandler with mode 0 and the error
                            // state first.
                            viewModel.viewModelScope.launch(block = PinUnlockTask(viewModel, id, pin, value, onComplete, null))
                        }
                    }
                    is VerifyPrompt -> {
                        // Verification runs through the view model. Its outcome goes to
                        // PinCloseHandler, which also receives onDone.
                        viewModel.verifyPin(pin, prompt.profile.id, PinCloseHandler(viewModel, prompt, onDone, context, secondState, firstState))
                    }
                    is ConfirmPinPrompt -> {
                        viewModel.verifyPin(pin, prompt.profile.id, PinVerifiedHandler(prompt, pin, context, secondState, firstState))
                    }
                    is ResetPinPrompt -> {
                        val id = prompt.profile.id
                        // Unlike the unlock branch, the two states are passed in swapped order and
                        // the mode is 1.
                        val onComplete = PinResultHandler(context, prompt, secondState, firstState, dialogState, 1)
                        // While a previous update is busy, the entered PIN is dropped and nothing
                        // reports that it was ignored.
                        if (!isBusy.value) {
                            viewModel.viewModelScope.launch(block = PinUpdateTask(viewModel, id, pin, onComplete, null))
                        }
                    }
                    is SelectionPrompt -> {
                        // Selection is the only prompt whose handler receives resultState.
                        viewModel.verifyPin(pin, prompt.profile.id, PinResultHandler(prompt, context, secondState, firstState, resultState))
                    }
                }
                Unit
            }
            6 -> {
                val viewModel = primary as DiscoverViewModel
                val context = secondary as Context
                val message = tertiary as String
                val suggestionsState = quaternary as MutableState<Any?>
                val uiState = quinary as State<*>
                val resultsState = thirdState as MutableState<Any?>
                val recognized = s as String
                // Recognised speech that is empty or whitespace only shows the toast message
                // instead of searching.
                if (!recognized.isBlank()) {
                    // The query is set before the search is submitted, so the submitted search
                    // uses the recognised text.
                    viewModel.onEvent(QueryChanged(recognized))
                    viewModel.onEvent(SearchSubmitted)
                    setListening(firstState, false)
                    secondState.value = recognized
                    setSuggestionsVisible(suggestionsState, false)
                    // Results are shown only if the current state's query has at least two
                    // characters after trimming and some row has items. For example, "ab" with one
                    // non-empty row shows results, but "a" does not. The state is read immediately
                    // after the events, so this reflects whatever the view model has applied by
                    // then.
                    val hasResults = (uiState.value as SearchUiState).query.trim().length >= 2 &&
                        (uiState.value as SearchUiState).results.any { row: CatalogRow -> row.items.isNotEmpty() }
                    setResultsVisible(resultsState, hasResults)
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            // Attaches a fresh listener each time the effect runs. A null recognizer skips
            // attaching, but an EffectDisposer is still returned for it.
            7 -> {
                val recognizer = primary as SpeechRecognizer?
                val context = secondary as Context
                val message = tertiary as String
                val detailMessage = quaternary as String
                val extraMessage = quinary as String
                val errorState = thirdState as MutableState<*>
                s as EffectScope
                val listener = VoiceRecognitionListener(firstState, context, message, detailMessage, extraMessage, secondState, errorState)
                recognizer?.setRecognitionListener(listener)
                EffectDisposer(recognizer, 6)
            }
            // Handles a typed query change. It always resets the listening, error, suggestion and
            // result visibility states, then forwards the query.
            8 -> {
                val lastQuery = primary as String
                val viewModel = secondary as DiscoverViewModel
                val onSearch = quinary as (String) -> Unit
                val errorState = tertiary as MutableState<Any?>
                val suggestionsState = quaternary as MutableState<Any?>
                val resultsState = thirdState as MutableState<Any?>
                val nextQuery = s as String
                val current = (firstState.value as SearchUiState).activeQuery.trim()
                val trimmed = nextQuery.trim()
                // Searches right away only for a known suggestion that extends the current query
                val shouldSearch = trimmed.length >= 2 && trimmed != lastQuery &&
                    (firstState.value as SearchUiState).suggestions.any { suggestion: String -> suggestion.equals(trimmed, ignoreCase = true) } &&
                    trimmed.startsWith(current, ignoreCase = true) && trimmed.length - current.length > 1
                setListening(secondState, false)
                errorState.value = null
                setSuggestionsVisible(suggestionsState, false)
                setResultsVisible(resultsState, false)
                // The view model receives the untrimmed text, while onSearch gets the trimmed
                // text.
                viewModel.onEvent(QueryChanged(nextQuery))
                if (shouldSearch) {
                    onSearch(trimmed)
                }
                Unit
            }
            // Selects a sync provider. It opens that provider's settings section, clears any
            // error, and starts authentication only when the provider is fully disconnected.
            9 -> {
                val traktViewModel = primary as TraktViewModel
                val ixrivoViewModel = secondary as IxrivoAuthViewModel
                val errorState = tertiary as MutableState<Any?>
                val traktState = quaternary as MutableState<*>
                val pendingProvider = quinary as MutableState<Any?>
                val ixrivoState = thirdState as MutableState<*>
                val provider = s as SyncService
                // Ordinal 0 maps to the Trakt section and 1 to the Ixrivo section. Any other
                // ordinal throws.
                val section = when (provider.ordinal) {
                    0 -> SectionKind.TRAKT
                    1 -> SectionKind.IXRIVO
                    else -> throw NoWhenBranchMatchedException()
                }
                firstState.value = section
                secondState.value = provider
                errorState.value = null
                when (provider.ordinal) {
                    0 -> {
                        // If the provider is connected, the pending marker is cleared. Otherwise
                        // the provider is recorded as pending, and startAuth runs only for
                        // DISCONNECTED with no request already pending, so a repeated tap does not
                        // start a second flow.
                        if ((traktState.value as TraktSettingsUiState).status == ConnectionStatus.CONNECTED) {
                            pendingProvider.value = null
                        } else {
                            pendingProvider.value = provider
                            if ((traktState.value as TraktSettingsUiState).status == ConnectionStatus.DISCONNECTED &&
                                !(traktState.value as TraktSettingsUiState).isPending
                            ) {
                                traktViewModel.startAuth()
                            }
                        }
                    }
                    1 -> {
                        // Same rule as the Trakt branch, applied to the Ixrivo status and pending
                        // flag.
                        if ((ixrivoState.value as IxrivoSettingsUiState).status == IxrivoStatus.CONNECTED) {
                            pendingProvider.value = null
                        } else {
                            pendingProvider.value = provider
                            if ((ixrivoState.value as IxrivoSettingsUiState).status == IxrivoStatus.DISCONNECTED &&
                                !(ixrivoState.value as IxrivoSettingsUiState).isPending
                            ) {
                                ixrivoViewModel.startAuth()
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> {
                // Handles navigation to the route passed as the argument, closing the keyboard and
                // the menu, search and overlay flags first.
                val keyboardController = primary as KeyboardController?
                val onNavigate = quinary as (String) -> Unit
                val navController = secondary as NavigationController
                val currentRoute = tertiary as String
                val overlayState = quaternary as MutableState<Any?>
                val sameRouteState = thirdState as MutableState<Any?>
                val targetRoute = s as String
                // A non-null controller must be a DefaultKeyboardController, or this cast throws.
                if (keyboardController != null) {
                    (keyboardController as DefaultKeyboardController).dismiss()
                }
                // The onNavigate callback runs before the navigation controller changes route.
                onNavigate(targetRoute)
                navigateTo(navController, currentRoute, targetRoute)
                val hidden = false
                firstState.value = hidden
                secondState.value = hidden
                overlayState.value = hidden
                // Records whether the target equals the current route, so going from "home" to
                // "home" sets it to true.
                sameRouteState.value = currentRoute == targetRoute
                Unit
            }
        }
    }

    // Case 0
    constructor(
        anime: AnimeMedia,
        detailState: MutableState<Any?>,
        onPlay: Function8<*, *, *, *, *, *, *, *, *>,
        onBack: () -> Unit,
        episodeActions: EpisodeActions,
        selectionState: MutableState<Any?>,
        onOpenMedia: (Any?) -> Unit,
        mediaActions: MediaActions
    ) {
        // Case 0 stores the detail state in firstState, which the episode check and section
        // builders read.
        caseIndex = 0
        primary = anime
        firstState = detailState
        secondary = onPlay
        tertiary = onBack
        quaternary = episodeActions
        secondState = selectionState
        quinary = onOpenMedia
        thirdState = mediaActions
    }

    /**
     * The caller supplies the case index directly. No named constructor sets cases 2, 4 or 9, so
     * those cases are only reachable through this constructor, and thirdState must be a
     * MutableState here.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        thirdState: MutableState<Any?>,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.primary = primary
        this.secondary = secondary
        this.firstState = firstState
        this.secondState = secondState
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
        this.thirdState = thirdState
    }

    // Case 8
    constructor(
        lastQuery: String,
        viewModel: DiscoverViewModel,
        onSearch: (String) -> Unit,
        uiState: MutableState<Any?>,
        listeningState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        suggestionsState: MutableState<Any?>,
        resultsState: MutableState<Any?>
    ) {
        // Case 8 keeps the UI state in firstState so that invoke can read activeQuery and
        // suggestions, while tertiary holds the error state.
        caseIndex = 8
        primary = lastQuery
        secondary = viewModel
        quinary = onSearch
        firstState = uiState
        secondState = listeningState
        tertiary = errorState
        quaternary = suggestionsState
        thirdState = resultsState
    }

    // Case 3
    constructor(
        rows: List<*>,
        cardStyle: PosterCardStyle,
        onItemClick: (Any?) -> Unit,
        onBack: () -> Unit,
        selectedState: MutableState<Any?>,
        focusState: State<*>,
        expandedState: MutableState<Any?>,
        lastState: MutableState<Any?>
    ) {
        // Case 3 places the click callback in quinary and the focus state in quaternary, matching
        // the casts in invoke.
        caseIndex = 3
        primary = rows
        secondary = cardStyle
        quinary = onItemClick
        tertiary = onBack
        firstState = selectedState
        quaternary = focusState
        secondState = expandedState
        thirdState = lastState
    }

    // Case 5
    constructor(
        prompt: PinPrompt,
        viewModel: ProfileLockViewModel,
        context: Context,
        errorState: MutableState<Any?>,
        pinState: MutableState<Any?>,
        dialogState: MutableState<Any?>,
        onDone: () -> Unit,
        resultState: MutableState<Any?>
    ) {
        // Case 5 keeps the context in quaternary and onDone in tertiary. Both PIN states land in
        // firstState and secondState.
        caseIndex = 5
        primary = prompt
        secondary = viewModel
        quaternary = context
        firstState = errorState
        secondState = pinState
        quinary = dialogState
        tertiary = onDone
        thirdState = resultState
    }

    // Case 6
    constructor(
        viewModel: DiscoverViewModel,
        context: Context,
        message: String,
        listeningState: MutableState<Any?>,
        queryState: MutableState<Any?>,
        suggestionsState: MutableState<Any?>,
        uiState: MutableState<Any?>,
        resultsState: MutableState<Any?>
    ) {
        // Case 6 puts the listening state first and the recognised-query state second, matching
        // setListening and the query assignment.
        caseIndex = 6
        primary = viewModel
        secondary = context
        tertiary = message
        firstState = listeningState
        secondState = queryState
        quaternary = suggestionsState
        quinary = uiState
        thirdState = resultsState
    }

    // Case 10
    constructor(
        keyboardController: KeyboardController?,
        onNavigate: (String) -> Unit,
        navController: NavigationController,
        currentRoute: String,
        menuState: MutableState<Any?>,
        searchState: MutableState<Any?>,
        overlayState: MutableState<Any?>,
        sameRouteState: MutableState<Any?>
    ) {
        // The menu and search states take the first two state slots, and both are reset to false
        // after navigation.
        caseIndex = 10
        primary = keyboardController
        quinary = onNavigate
        secondary = navController
        tertiary = currentRoute
        firstState = menuState
        secondState = searchState
        quaternary = overlayState
        thirdState = sameRouteState
    }

    // Case 1
    constructor(
        session: AudiobookSession,
        focusState: MutableState<Any?>,
        listState: MutableState<Any?>,
        onBack: () -> Unit,
        viewModel: AudiobooksViewModel,
        uiState: MutableState<Any?>,
        continueListening: MutableState<Any?>,
        selectionState: MutableState<Any?>
    ) {
        // Case 1 stores the UI state in firstState for the isSearching and rows reads, and the
        // continue-listening list in thirdState.
        caseIndex = 1
        primary = session
        secondary = focusState
        quaternary = listState
        tertiary = onBack
        quinary = viewModel
        firstState = uiState
        thirdState = continueListening
        secondState = selectionState
    }
}
