package app.browse

import keyscroll.StringResources
import components.EmptyStates
import app.ui8.PosterCardStyle
import entity.EntityGridContent
import entity.EntityHeaders
import entity.PivotBringIntoViewSpec
import tmdb.EntityBrowseData
import androidx.compose.ui.unit.Density

// The entity browse box (a BoxWithConstraints content lambda in compiled form): backdrop, then the
// entity header and the card grid, or the empty state. It stood as the second variant of
// app.di.AppShellContent, a merged lambda; its field names still carry both meanings.
class EntityBoxContent : Function3<Any?, Any?, Any?, Any?> {
    val activityOrImageRequest: Any?
    val destinationOrBrowseData: Any?
    val contentTypeOrDensity: Any?
    val launchModeOrScrollSpec: Any?
    val videoIdOrGridState: Any?
    val titleOrFocusRequester: Any?
    val posterOrCardStyle: Any?
    val backdropOrSavedKeys: Any?
    val logoOrWatchedKeys: Any?
    val seasonOrEntityCardClick: Any?
    val episodeOrCardFocused: Any?
    val episodeTitleOrFocusedIndex: Any?
    val contextOrCardStatus: Any?
    val discoverLocationOrCardProgress: Any?
    val settingsState: androidx.compose.runtime.State<*>
    val sidebarState: androidx.compose.runtime.MutableState<Boolean>
    val profileOrCardExtras: Any?
    val avatarUrlOrCardAction: Any?
    val overlayState: androidx.compose.runtime.State<*>

    constructor(
        imageRequest: coil3.request.ImageRequest?,
        browseData: EntityBrowseData,
        density: Density,
        scrollSpec: androidx.compose.foundation.gestures.BringIntoViewSpec,
        gridState: e0.d0_2,
        settingsState: androidx.compose.runtime.State<*>,
        focusRequester: z1.x_2,
        sidebarState: androidx.compose.runtime.MutableState<Boolean>,
        overlayState: androidx.compose.runtime.State<*>,
        cardStyle: PosterCardStyle,
        savedKeys: Set<*>,
        watchedKeys: Set<*>,
        focusedIndex: androidx.compose.runtime.MutableIntState,
        onCardAction: Function3<*, *, *, *>,
        onEntityCardClick: Function1<*, *>,
        onCardFocused: Function2<*, *, *>,
        cardStatus: Map<*, *>,
        cardProgress: Map<*, *>,
        cardExtras: Map<*, *>,
    ) {
        activityOrImageRequest = imageRequest
        destinationOrBrowseData = browseData
        contentTypeOrDensity = density
        launchModeOrScrollSpec = scrollSpec
        videoIdOrGridState = gridState
        this.settingsState = settingsState
        titleOrFocusRequester = focusRequester
        this.sidebarState = sidebarState
        this.overlayState = overlayState
        posterOrCardStyle = cardStyle
        backdropOrSavedKeys = savedKeys
        logoOrWatchedKeys = watchedKeys
        episodeTitleOrFocusedIndex = focusedIndex
        avatarUrlOrCardAction = onCardAction
        seasonOrEntityCardClick = onEntityCardClick
        episodeOrCardFocused = onCardFocused
        contextOrCardStatus = cardStatus
        discoverLocationOrCardProgress = cardProgress
        profileOrCardExtras = cardExtras
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = app.state.ComposerCompanion.Empty
        // May be null. In that case no backdrop is drawn, as checked at 512.
        val imageRequest = activityOrImageRequest as coil3.request.ImageRequest?
        val browseData = destinationOrBrowseData as EntityBrowseData
        val density = contentTypeOrDensity as Density
        val scrollSpec = launchModeOrScrollSpec as androidx.compose.foundation.gestures.BringIntoViewSpec
        val gridState = videoIdOrGridState as e0.d0_2
        val focusRequester = titleOrFocusRequester as z1.x_2
        val cardStyle = posterOrCardStyle as PosterCardStyle
        // savedKeys, watchedKeys and the three maps are passed through to
        // EntityGridContent unchanged.
        val savedKeys = backdropOrSavedKeys as Set<*>
        val watchedKeys = logoOrWatchedKeys as Set<*>
        val focusedIndex = episodeTitleOrFocusedIndex as androidx.compose.runtime.MutableIntState
        val onCardAction = avatarUrlOrCardAction as Function3<*, *, *, *>
        val onEntityCardClick = seasonOrEntityCardClick as Function1<*, *>
        val onCardFocused = episodeOrCardFocused as Function2<*, *, *>
        val cardStatus = contextOrCardStatus as Map<*, *>
        val cardProgress = discoverLocationOrCardProgress as Map<*, *>
        val cardExtras = profileOrCardExtras as Map<*, *>
        val scope = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
        val composer = p2 as androidx.compose.runtime.Composer
        var changed = p3 as Int
        // When bits 1 and 2 of changed are both clear, one of them is filled in from
        // f(scope): 4 when it returns true, 2 otherwise. For example, changed = 0 becomes
        // 4 or 2, while changed = 6 is left as it is.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
        }
        // Render runs unless the bits masked by 0x13 equal exactly 18. For example, 18
        // skips to X(), while 4, 2 and 22 all render, because 22 and 0x13 gives 18 only
        // when bit 2 is clear.
        val shouldRender = (changed and 0x13) != 18
        val skipFlag = changed and 1
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldRender, skipFlag)) {
            // A null image request skips the backdrop. Both branches open a group with
            // their own key and close it with p(false), so the two paths stay balanced.
            if (imageRequest != null) {
                composerImpl.startReplaceGroup(1931744683)
                ud.a_2.E(
                    imageRequest, null, androidx.compose.foundation.layout.b_2.c, null, s2.l_2.a, 0.14f, null,
                    composer, 14156208, 1848,
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1932000309)
                composerImpl.endReplaceGroup()
            }
            val itemsEmpty = browseData.items.isEmpty()
            val modifier = androidx.compose.ui.Modifier
            // An empty items list shows EmptyState and no header or grid. Each branch
            // opens a group with a distinct key and closes it before leaving.
            if (itemsEmpty) {
                composerImpl.startReplaceGroup(1932044360)
                val emptyTitle = StringResources.stringResource(com.teltavan.tv.R.string.tmdb_entity_empty_title, composer)
                val emptySubtitle = StringResources.stringResource(com.teltavan.tv.R.string.tmdb_entity_empty_subtitle, composer)
                EmptyStates.EmptyState(
                    emptyTitle, emptySubtitle, null, c0.u_2.a.a(modifier, androidx.compose.ui.Alignment.Center), 0.0f, composer, 0, 20,
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1932457156)
                // This is 55% of scope.b(). For example, 1000 gives 550. The value is
                // passed unchanged into EntityGridContent.
                val availableHeight = scope.b() * 0.55f
                val spacing = vb.o0_2.a
                val pivotOffset = spacing.i
                val specChanged = composerImpl.changed(density) or composerImpl.changed(scrollSpec)
                var rememberedSpec = composerImpl.rememberedValue()
                if (specChanged || rememberedSpec === empty) {
                    // The pivot is converted through density only when density or
                    // scrollSpec changes. The remembered spec keeps the value from that
                    // pass.
                    val pivotPx = density.j0(pivotOffset)
                    rememberedSpec = PivotBringIntoViewSpec(scrollSpec, pivotPx)
                    composerImpl.updateRememberedValue(rememberedSpec)
                }
                val bringIntoViewSpec = rememberedSpec as PivotBringIntoViewSpec
                val columnModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.c, 0.0f, spacing.h, 0.0f, 0.0f, 13)
                val measurePolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materializedModifier = ui.ModifierFactory.materialize(composer, columnModifier)
                val nodeConstructor = node.NodeSetters.factory
                composerImpl.startReusableNode()
                // Either a new node is created from nodeConstructor or the existing one is
                // reused. Both paths are followed by the same five property updates.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
                app.state.ComposerKt.set(composer, localMap, node.NodeSetters.setLocalMap)
                app.state.ComposerKt.set(composer, keyHash, node.NodeSetters.setKeyHash)
                e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
                app.state.ComposerKt.set(composer, materializedModifier, node.NodeSetters.setModifier)
                EntityHeaders.EntityHeader(
                    browseData,
                    app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), 0.0f, 0.0f, 0.0f, spacing.f, 7),
                    composer, 0,
                )
                // The grid content is composed with bringIntoViewSpec provided, so focused
                // cards scroll toward the pivot computed above.
                val providedSpec = androidx.compose.foundation.gestures.LocalBringIntoViewSpec.provides(bringIntoViewSpec)
                val firstState = settingsState
                val secondState = sidebarState
                val thirdState = overlayState
                e1.j_2.a(
                    providedSpec,
                    o1.x_2.e(
                        -327831714,
                        EntityGridContent(
                            availableHeight, gridState, browseData, firstState, focusRequester, secondState,
                            thirdState, cardStyle, savedKeys, watchedKeys, focusedIndex, onCardAction,
                            onEntityCardClick, onCardFocused, cardStatus, cardProgress, cardExtras,
                        ),
                        composer,
                    ),
                    composer, 56,
                )
                // p(true) pairs with the column node opened at 552, and p(false) closes
                // the group opened at 534. Both must stay in this order.
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
