/*
 * Implements one four-argument callback whose kind field picks one of three bodies; the casts of
 * target and context differ by kind. Kind 0 reads the arguments of a back-stack entry and,
 * depending on which callback values are non-null and which prompt arrived, navigates to a built
 * route, returns to a detail entry already on the stack, or builds a fresh detail route. The other
 * kinds take a composer object and a flags integer, reuse or rebuild a stored value through the
 * composer's remembered slot, and then render either a channel category section or an eight-item
 * placeholder catalog row.
 */
package app.navigation

import app.dispatch.b_2
import app.channels.ChannelCatalog
import app.channels.HardcodedChannel
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape
import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import app.discover.SearchUiState
import app.profileselect.c_2
import app.state.k3_2
import app.state.l1_2
import app.state.n0_2
import e1.o_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import app.ui5.CatalogItemList
import app.ui5.ChannelSelectLambda
import app.ui5.Items
import player.ThreeArgLambda
import app.player.WatchPrompt
import u1.n_2
import e1.R
import e1.U
import e1.X
import e1.d
import e1.d0
import e1.f
import e1.h
import e1.o0
import e1.p

/**
 * Four-argument lambda shared by several call sites; [kind] selects the body:
 * 0 navigates away from the player, 1 renders a live TV channel category,
 * any other value renders a skeleton catalog row.
 */
class CatalogRowLambda(val target: Any?, val context: Any?, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Parameters arrive untyped and are cast per kind, so a value of the wrong type fails at its
     * cast, as does null where the cast is non-null. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val backStackEntry = target as NavBackStackEntry
                val nav: NavController = context as NavController
                val itemId = p1 as String?
                val itemType = p2 as Int?
                val id = p3 as Int?
                val prompt = p4 as WatchPrompt?
                val arguments = backStackEntry.c()
                val itemType2 = arguments?.getString("contentType") ?: ""
                val itemId2 = arguments?.getString("contentId") ?: ""
                // Only the exact lowercase text "true" counts, because toBooleanStrictOrNull
                // returns null for "True" or "1", and null compares unequal to TRUE.
                val isEpisode = java.lang.Boolean.TRUE == arguments?.getString("returnToDetailOnBack")?.toBooleanStrictOrNull()
                val isMovie = java.lang.Boolean.TRUE == arguments?.getString("returnToHomeOnBack")?.toBooleanStrictOrNull()

                // All three of itemId, itemType and id must be non-null for this branch; if any is
                // missing, the prompt decides instead. Example: itemId "tt1", itemType 2 and id 5
                // build a route that also carries the entry's title, images and year.
                if (itemId != null && itemType != null && id != null) {
                    // The callback supplies the item id and both integers, while the type string
                    // comes from the current entry's contentType. The entry's contentId is passed
                    // only when it is not blank.
                    nav.o(DetailedMediaItemFactory.create(
                        itemId, itemType2, arguments?.getString("title") ?: "",
                        arguments?.getString("poster"), arguments?.getString("backdrop"),
                        arguments?.getString("logo"), itemType, id, null,
                        null, arguments?.getString("year"),
                        itemId2.takeIf { it.isNotBlank() },
                        arguments?.getString("contentName"), null,
                        // manualSelection and the last two keys stay at their defaults (mask 409600).
                        returnToDetailOnBack = isEpisode, returnToHomeOnBack = isMovie,
                    ), NavRouteBuilder(0))
                } else if (prompt == WatchPrompt.StillWatchingPrompt) {
                    // findLast takes the most recent entry whose route starts with "detail/", so
                    // when two detail screens are stacked, the upper one is reused.
                    val existingDetailEntry = nav.i.value.findLast { it.e.j?.startsWith("detail/") == true }
                    if (existingDetailEntry != null) {
                        // Both return-focus keys are set to null on the matched entry before
                        // returning, so no season or episode is written for it.
                        existingDetailEntry.e().c("returnFocusSeason", null as Int?); existingDetailEntry.e().c("returnFocusEpisode", null as Int?)
                        // The token starts from 0 when unset and grows by one on each return, so a
                        // stored 3 becomes 4 and every return writes a new value.
                        val cur = existingDetailEntry.e().a("heroRestoreToken") as Int? ?: 0; existingDetailEntry.e().c("heroRestoreToken", cur + 1)
                        // The detail pattern is passed with false and its result is ignored,
                        // whereas the stream-pattern calls pass true and check the result.
                        z.r(nav, "detail/{itemId}/{itemType}?addonBaseUrl={addonBaseUrl}&returnFocusSeason={returnFocusSeason}&returnFocusEpisode={returnFocusEpisode}&returnToHomeOnBack={returnToHomeOnBack}&heroBackdropUrl={heroBackdropUrl}&playOnLoad={playOnLoad}&manualSelection={manualSelection}", false)
                    } else {
                        val detailContentId = arguments?.getString("contentId") ?: ""
                        val contentTypeArg = arguments?.getString("contentType") ?: ""
                        val isEpisodeDetail = java.lang.Boolean.TRUE == arguments?.getString("returnToHomeOnBack")?.toBooleanStrictOrNull()

                        // A blank contentId leaves nothing to build a detail route from, so the
                        // stream-pattern call is tried instead.
                        if (detailContentId.isNotBlank()) {
                            // Season and episode go in as null here, unlike the later branch that
                            // forwards them, and the last argument is 408 rather than 384.
                            nav.o(DetailRoute.buildDetailUrl(
                                detailContentId, contentTypeArg, null, null, null,
                                isEpisodeDetail, arguments?.getString("backdrop"), false, false, 408
                            ), NavRouteBuilder(1))
                        } else {
                            val launched = z.r(nav, "stream/{videoId}/{contentType}/{title}?poster={poster}&backdrop={backdrop}&logo={logo}&season={season}&episode={episode}&episodeName={episodeName}&genres={genres}&year={year}&contentId={contentId}&contentName={contentName}&runtime={runtime}&manualSelection={manualSelection}&returnToDetailOnBack={returnToDetailOnBack}&returnToHomeOnBack={returnToHomeOnBack}&startFromBeginning={startFromBeginning}&contentLanguage={contentLanguage}", true)
                            // nav.q() runs only when z.r returns false.
                            if (!launched) nav.q()
                        }
                    }
                } else {
                    // Reached when the triple is incomplete and the prompt is anything but
                    // StillWatchingPrompt, including null.
                    val itemId = arguments?.getString("contentId") ?: ""; val contentType = arguments?.getString("contentType") ?: ""
                    val returnToHomeOnBack = java.lang.Boolean.TRUE == arguments?.getString("returnToHomeOnBack")?.toBooleanStrictOrNull()
                    // A missing or non-numeric season or episode becomes null; for example, "S1"
                    // gives null.
                    val season = arguments?.getString("season")?.toIntOrNull(); val episode = arguments?.getString("episode")?.toIntOrNull()
                    if (itemId.isNotBlank()) {
                        val existingDetailEntry = nav.i.value.findLast {
                            val id = it.c()?.getString("itemId") ?: ""
                            val type = it.c()?.getString("itemType") ?: ""
                            // An entry matches on equal item id. The type must also match,
                            // ignoring case, unless either side is blank. For example, a stored
                            // "Series" matches contentType "series", and a blank stored type
                            // matches any contentType.
                            it.e.j?.startsWith("detail/") == true && id == itemId && (type.isBlank() || contentType.isBlank() || type.equals(contentType, ignoreCase = true))
                        }
                        if (existingDetailEntry != null) {
                            // Unlike the StillWatching path, the parsed season and episode are
                            // written as return focus here, and heroRestoreToken is left
                            // untouched.
                            existingDetailEntry.e().c("returnFocusSeason", season); existingDetailEntry.e().c("returnFocusEpisode", episode)
                            z.r(nav, "detail/{itemId}/{itemType}?addonBaseUrl={addonBaseUrl}&returnFocusSeason={returnFocusSeason}&returnFocusEpisode={returnFocusEpisode}&returnToHomeOnBack={returnToHomeOnBack}&heroBackdropUrl={heroBackdropUrl}&playOnLoad={playOnLoad}&manualSelection={manualSelection}", false)
                        } else {
                            // No detail entry for this item is on the stack, so a new detail route
                            // is built that carries season and episode.
                            nav.o(DetailRoute.buildDetailUrl(itemId, contentType, null, season, episode, returnToHomeOnBack, arguments?.getString("backdrop"), false, false, 384), NavRouteBuilder(2))
                        }
                    } else {
                        val launched = z.r(nav, "stream/{videoId}/{contentType}/{title}?poster={poster}&backdrop={backdrop}&logo={logo}&season={season}&episode={episode}&episodeName={episodeName}&genres={genres}&year={year}&contentId={contentId}&contentName={contentName}&runtime={runtime}&manualSelection={manualSelection}&returnToDetailOnBack={returnToDetailOnBack}&returnToHomeOnBack={returnToHomeOnBack}&startFromBeginning={startFromBeginning}&contentLanguage={contentLanguage}", true)
                        if (!launched) nav.q()
                    }
                }
                return Unit
            }
            1 -> {
                // Kind 1 expects these types for target and context, and both are handed on to the
                // select action. p2 indexes PACKAGE_CATALOGS.
                val content = target as CatalogItemList
                val currentChannelIndex = context as l1_2
                val catalog = p1 as c_2
                val itemType = p2 as Int; val itemId = p3 as n0_2
                var flags = p4 as Int
                // Flags carrying neither 0x10 nor 0x20 get one of them based on d(itemType); for
                // example, flags 0 becomes 0x20 when d returns true and 0x10 otherwise. Flags that
                // already hold either bit are kept as they are.
                if ((flags and 0x30) == 0) { flags = flags or if (itemId.d(itemType)) 0x20 else 0x10 }

                // The second argument is false only when the bits under 0x91 equal exactly 0x90:
                // flags 0x90 give false, while 0x91 or 0x10 give true. When U returns false, the
                // body is skipped and X() runs.
                if (itemId.U(flags and 1, (flags and 0x91) != 0x90)) {
                    // itemType must be a valid index into PACKAGE_CATALOGS; an out-of-range value
                    // throws an index-out-of-bounds exception.
                    val catalogName = ChannelCatalog.PACKAGE_CATALOGS[itemType]
                    // Channels of the category, remembered until the category changes
                    val catalogChanged = itemId.f(catalogName)
                    var remembered = itemId.R()
                    // The o_2.a marker from rememberedValue() also triggers the filter, and updateRememberedValue stores the result
                    // so later calls reuse it.
                    if (catalogChanged || remembered === o_2.a) {
                        // Matching ignores case, so a channel whose category is "uk" falls under
                        // catalog "UK".
                        remembered = ChannelCatalog.ALL_CHANNELS.filter { it.category.equals(catalogName, ignoreCase = true) }
                        itemId.o0(remembered)
                    }
                    val channels = remembered as List<HardcodedChannel>
                    // An empty category renders nothing. Both paths call d0, each with its own
                    // integer, and both end with p(false).
                    if (channels.isNotEmpty()) {
                        itemId.d0(-2064834824)
                        // Listed catalog names get a longer heading, and any other name is shown
                        // unchanged.
                        val displayTitle = when(catalogName) {
                            "Soccer" -> "Global Football & Soccer"; "CA" -> "Canadian Sports & TV"; "UK" -> "UK Prime Television"
                            "US" -> "US Networks & Cable"; "Movies" -> "Movies & Premium Networks"; "Sky Sports" -> "Sky Sports UK & Ireland"
                            "US Sports" -> "US Major Leagues & Sports"; "Premier" -> "ESPN & College Basketball (NCAA)"
                            "Bay Area" -> "Bay Area & Local Sports"; "Racing" -> "Motorsport & Racing"; "Combat" -> "Combat & Martial Arts"
                            "News" -> "24/7 Global News Networks"; "Discovery" -> "Discovery & Documentaries"; "Kids" -> "Kids & Family"
                            "Arabic" -> "Arabic & Regional Hub"; "Int. Sports" -> "International Sports Hub"; "beIN Sports" -> "beIN Sports Network"
                            else -> catalogName
                        }
                        // An unlisted catalog name gets an empty description, not null.
                        val desc = when(catalogName) {
                             "Soccer" -> "UEFA Champions League, Premier League, TNT Sports 1-4 & Ultimate"; "CA" -> "TSN 1-5, Sportsnet Ontario/West/Pacific, CBC, CTV"; "UK" -> "BBC One, BBC Two, ITV 1, Channel 4, Sky Sports, Sky Cinema"
                             "US" -> "ABC, CBS, NBC, Fox, CW, USA Network, TNT, TBS, FX, AMC"; "Movies" -> "HBO, Showtime, Starz, Cinemax"; "Sky Sports" -> "Main Event, Premier League, Football, F1, Cricket, Golf, Action, Arena, Tennis"
                             "US Sports" -> "NBA TV, NFL Network, RedZone, MLB, NHL, Fox Sports & CBS Sports"; "Premier" -> "ESPN+, ESPN, ESPN2, ESPNU, NCAA Men's & Women's CBB, SEC & ACC"
                             "Bay Area" -> "NBC Sports Bay Area, NBC Sports California, NBC Sports Chicago"; "Racing" -> "Formula 1, MotoGP, NASCAR Cup, IndyCar"; "Combat" -> "UFC Fight Pass, WWE Network, Raw, SmackDown, NXT, AEW, World Boxing"
                             "News" -> "CNN, BBC World, Fox News, Sky News, Al Jazeera"; "Discovery" -> "National Geographic, Discovery Channel, Animal Planet, History"; "Kids" -> "Cartoon Network, Disney Channel, Nickelodeon, Boomerang"
                             "Arabic" -> "beIN Sports Premium, SSC Sports, MBC"; "Int. Sports" -> "Sony Ten 1-3, Astro SuperSport, SuperSport Premier League, Grandstand"; "beIN Sports" -> "beIN Sports 1-9, Max 1-4, Premium 1-3, Xtra 1-2 (AR, TR, FR, EN)"
                             else -> ""
                        }
                        // The select action is rebuilt only when h reports that content changed or
                        // nothing is stored yet. Otherwise the stored action is reused, so the
                        // same callback object is passed on later calls.
                        val contentChanged = itemId.h(content)
                        var selectAction = itemId.R()
                        if (contentChanged || selectAction === o_2.a) {
                            // Built with kind 3 from the same content and index object that this
                            // callback holds.
                            selectAction = ChannelSelectLambda(content, currentChannelIndex, 3)
                            itemId.o0(selectAction)
                        }
                        Items.ChannelCategorySection(displayTitle, desc, channels, selectAction as Function1<String, Unit>, null, itemId, 0)
                        itemId.p(false)
                    } else { itemId.d0(-2064368739); itemId.p(false) }
                } else { itemId.X() }
                return Unit
            }
            else -> {
                // Every kind other than 0 and 1 lands here. target must be a PosterCardStyle, and
                // context a state whose value is later cast to SearchUiState.
                val style = target as PosterCardStyle
                val uiState: k3_2<*> = context as k3_2<*>
                val layout = p1 as c_2
                val dummyRowIndex = p2 as Int
                val composer = p3 as n0_2
                var flags = p4 as Int
                // Uses the same flag rule as kind 1, but d is checked against the row index.
                if ((flags and 0x30) == 0) { flags = flags or if (composer.d(dummyRowIndex)) 0x20 else 0x10 }

                if (composer.U(flags and 1, (flags and 0x91) != 0x90)) {
                    // Placeholder row, rebuilt only when the row index changes
                    val indexChanged = (flags and 0x70) == 0x20
                    var remembered = composer.R()
                    if (indexChanged || remembered === o_2.a) {
                        // Row index 3 gives the title "skeleton_3" and item ids
                        // "__placeholder_skeleton_3_0" through "__placeholder_skeleton_3_7", so
                        // rows with different indices never share item ids.
                        val dummyTitle = "skeleton_$dummyRowIndex"
                        val dummyItems = (0 until 8).map { index ->
                            MetaPreview("__placeholder_skeleton_${dummyRowIndex}_$index", ContentType.MOVIE, null, " ", "placeholder://empty", PosterShape.POSTER, null, null, null, " ", null, emptyList())
                        }
                        // The row is marked as loading under the fixed addonId "__skeleton". Each
                        // of its items is a MOVIE poster whose name is a single space.
                        remembered = CatalogRow(addonId = "__skeleton", addonName = "", addonBaseUrl = "", title = dummyTitle, catalogId = "", type = ContentType.MOVIE, items = dummyItems, isLoading = true)
                        composer.o0(remembered)
                    }
                    val dummyRow = remembered as CatalogRow
                    var onPosterClick = composer.R()
                    // The click handler is created only when the slot holds the marker and is
                    // never rebuilt on an index change, unlike the row above.
                    if (onPosterClick === o_2.a) {
                        onPosterClick = ThreeArgLambda(10)
                        composer.o0(onPosterClick)
                    }
                    // posterLabelsEnabled is read from the state's current value on each call, and
                    // the cast fails if that value is not a SearchUiState.
                    CardComponents.CatalogRowSection(
                        dummyRow, onPosterClick as Function3<MetaPreview, Int, CatalogRow, Unit>, null, false, null,
                        style, false, false, (uiState.value as SearchUiState).posterLabelsEnabled,
                        false, false, 0, false, false, null, null, null, null, null, null,
                        b_2.x(n_2.b, 0f, 0f, 0f, 24f, 7), false, 0, 0, null, null, null, null, composer,
                        48, 6, 1072692956
                    )
                } else { composer.X() }
                return Unit
            }
        }
    }
}
