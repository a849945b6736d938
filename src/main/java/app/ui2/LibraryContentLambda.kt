/*
 * Packs several small composable bodies and one plain callback into a single three-argument
 * function object. The tag picks which body runs, and the payload supplies the data that body
 * renders. Most tags cast the first argument to a layout scope, the second to the composer and the
 * third to an integer of change flags. They then either skip to the end of their group or emit
 * layout nodes and text. Tag 0 returns a modifier built from animated width and offset, tag 6
 * forwards three strings to a stored callback, and the other tags return Unit; each branch casts
 * the payload unchecked, so payload type and tag must agree.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.b_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animation.AnimatedFloatState
import app.catalog.EditorSourceType
import app.cloud.progress.CloudFile
import app.dispatch.Arrangements
import app.dispatch.BoxAlignmentKt
import app.dispatch.ButtonScope
import app.dispatch.CardScope
import app.dispatch.ColumnKt
import app.dispatch.PaddingModifiers
import app.dispatch.SidebarRowScope
import app.dispatch.SurfaceScope
import androidx.compose.ui.unit.sp
import app.lambda.Color2
import app.lambda.ColorUtils
import app.library.LibraryComponentsKt
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerKt
import app.state.ComposerRuntime
import app.text.range.TextStyleSpec
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import app.ui.detail2.CommentsEvent
import app.ui.detail2.EpisodeRatingChipUi
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibraryListTabLocalizationKt
import com.teltavan.tv.domain.model.TraktListPrivacy
import com.teltavan.tv.domain.model.Video
import comments.CommentItem
import composeutil.ComposeHelpers
import app.ui4.HttpProviderItem
import decor.BackgroundModifiers
import draw.ClipModifiers
import errors.ErrorHelpers
import font.FontWeights
import image.AsyncImages
import links.LinkOptions
import links.LinkRenderer
import measure.ContentScales
import motion.MotionTokens
import node.NodeSetters
import keyscroll.StringResources
import resources.TitleFormatter
import shape.ShapeFactory
import ui.theme.Texts
import ui.theme.ToggleDefaults
import ui.theme.Toggles
import ui.theme.TypeScale
import ui.theme.TypographyLocal
import uicore.Alignments
import androidx.compose.ui.Modifier
import uicore.ModifierFactory
import unit.DpValue
import java.util.Locale

/**
 * Composable lambdas selected by [tag]; [payload] is the value captured by the selected lambda.
 */
class LibraryContentLambda(@JvmField val payload: Any?, @JvmField val tag: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores the renderer as the payload under tag 10, which no case in invoke matches, so every
     * call reaches the else branch; the options argument is not kept anywhere.
     */
    constructor(renderer: LinkRenderer, options: LinkOptions) : this(renderer, 10)

    /**
     * Arguments arrive untyped and each branch casts them, so passing the wrong type for the
     * chosen tag throws ClassCastException rather than being ignored. For composable tags, p3
     * carries the caller's change bits, which the branches test with the masks 1, 0x11, 6 and
     * 0x13.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Starting point of the modifier chains built in tags 1, 4, 5 and 7.
        val modifierCompanion = Modifier
        return when (tag) {
            0 -> {
                // In this tag the first argument is the modifier being extended rather than a
                // scope, and the branch returns the finished modifier instead of Unit.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer as ComposerRuntime
                // The group opened here is closed by endGroup(false) just before the result is
                // returned; this branch has a single path, so the two calls stay paired.
                composerImpl.startGroup(-1541271084)
                val insets = payload as DiscoverLocationEvent
                val spatial = MotionTokens.DefaultSpatial
                // Width and offset both go through animateDp with a spec built from the same
                // DefaultSpatial token, so they share one motion curve; the targets come from the
                // payload's width and offset.
                val widthState = AnimatedFloatState.animateDp(insets.width, ContentColorProvider.motionSpec(spatial, composerImpl), null, composerImpl, 0, 12)
                val offsetState = AnimatedFloatState.animateDp(insets.offset, ContentColorProvider.motionSpec(spatial, composerImpl), null, composerImpl, 0, 12)
                val aligned = b_2.v(b_2.f(modifier, 1.0f), Alignments.bottomStart)
                // The offset lambda is remembered and rebuilt only on first composition, when the
                // slot still holds ComposerCompanion.Empty, or when offsetState itself changes.
                val changed = composerImpl.changed(offsetState)
                var offsetLambda = composerImpl.rememberedValue()
                if (changed || offsetLambda === ComposerCompanion.Empty) {
                    offsetLambda = StateOffsetLambda(offsetState, 0)
                    // Storing the new lambda means later recompositions reuse it while offsetState
                    // is unchanged, instead of allocating a fresh one each pass.
                    composerImpl.updateRememberedValue(offsetLambda)
                }
                // The width is read from widthState.value during this call and its raw float
                // passed on, while the offset goes in as the remembered lambda rather than as a
                // value.
                val result = b_2.r(
                    PaddingModifiers.offsetBy(aligned, offsetLambda as Function1<*, *>),
                    (widthState.value as DpValue).value
                )
                composerImpl.endGroup(false)
                result
            }
            1 -> {
                // The scope is only cast, not used; the cast still fails at once if the caller
                // passes another scope type.
                p1 as SurfaceScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                val composerImpl = composer as ComposerRuntime
                // shouldExecute gets bit 0 of the flags and whether the 0x11 bits differ from 16.
                // For example, flags 16 pass 0 and false, flags 17 pass 1 and true, and flags 0
                // pass 0 and true. When it returns false, the else branch skips the whole group
                // and the earlier output stays.
                if (composerImpl.shouldExecute(i and 1, (i and 0x11) != 16)) {
                    val modifier = PaddingModifiers.padding(modifierCompanion, 10, 6)
                    val provider = payload as HttpProviderItem
                    // Box layout node
                    val measureRule = BoxAlignmentKt.boxMeasurePolicy(Alignments.center, false)
                    // The key hash, the current locals and the materialized modifier are gathered
                    // before startNode, and the setters below write them into the node.
                    val compositionKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val ambientValues = composerImpl.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // On first composition inserting is true and a new node comes from the
                    // factory; on recomposition the existing node is reused. The setters must come
                    // after startNode and before any children, and endGroup(true) at the end of
                    // the branch closes this node.
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.set(composer, measureRule, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, ambientValues, NodeSetters.setLocals)
                    ComposerKt.set(composer, compositionKeyHash, NodeSetters.setCompositeHash)
                    ComposerKt.runNodeInit(composer, NodeSetters.initNode)
                    ComposerKt.set(composer, materialized, NodeSetters.setModifier)
                    // The toggle displays the provider's enabled flag as its state.
                    val enabled = provider.enabled
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    // Colors are built from the theme accent at full alpha and the same accent at
                    // 30% alpha, with ColorsLocal read twice; the other two color arguments are
                    // 0L.
                    Toggles.toggle(
                        enabled,
                        null,
                        null,
                        false,
                        ToggleDefaults.colors(
                            (composerImpl.consume(colorsLocal) as ThemeColors).accent,
                            Color2.withAlpha((composerImpl.consume(colorsLocal) as ThemeColors).accent, 0.3f),
                            0L,
                            0L,
                            composer,
                            65532
                        ),
                        composer,
                        48,
                        92
                    )
                    // Closes the Box node opened by startNode; leaving it out would leave the
                    // composer's group stack unbalanced.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                val composerImpl = composer as ComposerRuntime
                if (composerImpl.shouldExecute(i and 1, (i and 0x11) != 16)) {
                    // The label is chosen by ordinal, so reordering the EditorSourceType constants
                    // changes which string each one shows. A constant past index 7 reaches the
                    // else case and throws through ErrorHelpers.unexpectedState.
                    val label = when ((payload as EditorSourceType).ordinal) {
                        0 -> ComposeHelpers.groupedString(composerImpl, -920728348, R.string.collections_editor_tmdb_mode_presets, composer, false)
                        1 -> ComposeHelpers.groupedString(composerImpl, -920725336, R.string.collections_editor_tmdb_mode_public_list, composer, false)
                        2 -> ComposeHelpers.groupedString(composerImpl, -920722009, R.string.collections_editor_tmdb_mode_production, composer, false)
                        3 -> ComposeHelpers.groupedString(composerImpl, -920718812, R.string.collections_editor_tmdb_mode_network, composer, false)
                        4 -> ComposeHelpers.groupedString(composerImpl, -920715614, R.string.collections_editor_tmdb_collection, composer, false)
                        5 -> ComposeHelpers.groupedString(composerImpl, -920712605, R.string.collections_editor_tmdb_mode_person, composer, false)
                        6 -> ComposeHelpers.groupedString(composerImpl, -920709499, R.string.collections_editor_tmdb_mode_director, composer, false)
                        7 -> ComposeHelpers.groupedString(composerImpl, -920706333, R.string.collections_editor_tmdb_mode_custom, composer, false)
                        else -> throw ErrorHelpers.unexpectedState(composerImpl, -920729174, false)
                    }
                    // Only the label and the composer carry values here; every other argument is a
                    // zero, null or false placeholder.
                    ui.theme.Text.render(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                val video = payload as Video
                val composerImpl = composer as ComposerRuntime
                if (composerImpl.shouldExecute(i and 1, (i and 0x11) != 16)) {
                    // The shown text is the video label, two spaces, then the title passed through
                    // TitleFormatter with the Android Context read from the composition locals.
                    // For example, a label "A" and a title the formatter returns as "B" render as
                    // "A  B".
                    val prefix = CommentsEvent.videoLabel(video)
                    val title = video.title
                    ui.theme.Text.render(
                        ComposeHelpers.concat(
                            prefix,
                            "  ",
                            TitleFormatter.format(composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context, title)
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        3120,
                        120830
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                val composerImpl = composer as ComposerRuntime
                if (composerImpl.shouldExecute(i and 1, (i and 0x11) != 16)) {
                    val modifier = PaddingModifiers.padding(
                        b_2.o(modifierCompanion, 72, 46),
                        ThemeTokens.spacing.medium,
                        6
                    )
                    val arrangement = Arrangements.center
                    val rating = payload as EpisodeRatingChipUi
                    // Children are centered both ways: center arrangement along the column and
                    // centerHorizontally across it.
                    val measure = ColumnKt.columnMeasurePolicy(arrangement, Alignments.centerHorizontally, composer, 54)
                    val compositionKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val ambientValues = composerImpl.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.set(composer, measure, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, ambientValues, NodeSetters.setLocals)
                    ComposerKt.set(composer, compositionKeyHash, NodeSetters.setCompositeHash)
                    ComposerKt.runNodeInit(composer, NodeSetters.initNode)
                    ComposerKt.set(composer, materialized, NodeSetters.setModifier)
                    // The episode number is the single format argument of ratings_episode_label.
                    val episodeLabel = StringResources.stringResource(R.string.ratings_episode_label, arrayOf<Any?>(rating.episode), composer)
                    val typographyLocal = TypographyLocal.local
                    val labelSmall = (composerImpl.consume(typographyLocal) as TypeScale).labelSmall
                    // Both lines share rating.color; the episode line uses labelSmall and the
                    // rating line below uses labelLarge, each read from TypographyLocal.
                    ui.theme.Text.render(
                        episodeLabel,
                        null,
                        rating.color,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelSmall,
                        composer,
                        0,
                        0,
                        65530
                    )
                    val ratingText = rating.ratingText
                    val labelLarge = (composerImpl.consume(typographyLocal) as TypeScale).labelLarge
                    ui.theme.Text.render(
                        ratingText,
                        null,
                        rating.color,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelLarge,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // Closes the column node; the two text calls above are its only children, in
                    // that order.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                val composerImpl = composer as ComposerRuntime
                val applier = composerImpl.applier
                if (composerImpl.shouldExecute(i and 1, (i and 0x11) != 16)) {
                    // The same b_2.c modifier is used for the outer Box and for the image inside
                    // it.
                    val fillMax = b_2.c
                    val commentItem = payload as CommentItem
                    val topStart = Alignments.topStart
                    val measure = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                    val compositionKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val ambientValues = composerImpl.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, fillMax)
                    val factory = NodeSetters.factory
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    ComposerKt.set(composer, measure, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    ComposerKt.set(composer, ambientValues, setLocals)
                    val setCompositeHash = NodeSetters.setCompositeHash
                    ComposerKt.set(composer, compositionKeyHash, setCompositeHash)
                    val initNode = NodeSetters.initNode
                    ComposerKt.runNodeInit(composer, initNode)
                    val setModifier = NodeSetters.setModifier
                    ComposerKt.set(composer, materialized, setModifier)
                    // The image loads from imageUrl with crop scaling and also receives the item's
                    // title; it is the first child, so the badge below is drawn over it.
                    AsyncImages.asyncImage(
                        commentItem.imageUrl,
                        commentItem.title,
                        fillMax,
                        null,
                        ContentScales.crop,
                        0.0f,
                        null,
                        composer,
                        1573248,
                        1976
                    )
                    // A null matchPercent emits no badge but still opens and closes an empty
                    // group. That group uses its own key, separate from the non-null case, so the
                    // two cases never share slots.
                    val percent = commentItem.matchPercent
                    if (percent == null) {
                        composerImpl.startGroup(-1027319689)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startGroup(-1027319688)
                        // If matchPercent holds a fractional value, toInt drops the fraction, so
                        // 79.9 shows as 79% and falls into the 60 to 79 band.
                        val percentValue = percent.toInt()
                        val topEnd = Alignments.topEnd
                        val aligned = SidebarRowScope.instance.align(modifierCompanion, topEnd)
                        val spacing = ThemeTokens.spacing
                        // The chain order sets the layout. First extraSmall padding insets the
                        // badge from the image corner, then the rounded clip and background apply,
                        // and the later padding of 6 and 2 sits inside the colored area around the
                        // text.
                        val clipped = ClipModifiers.clip(
                            PaddingModifiers.padding(aligned, spacing.extraSmall),
                            ShapeFactory.rounded(spacing.small)
                        )
                        // Badge color by percentage
                        val containerColor = if (percentValue >= 80) {
                            // The bands are 80 and above, 60 to 79, and below 60. For example, 85
                            // takes the first color and 65 the second, both at 90% alpha, while 40
                            // gets black at 75% alpha.
                            Color2.withAlpha(ColorUtils.fromArgb(4281236786L), 0.9f)
                        } else if (percentValue >= 60) {
                            Color2.withAlpha(ColorUtils.fromArgb(4279592384L), 0.9f)
                        } else {
                            Color2.withAlpha(Color2.black, 0.75f)
                        }
                        val badgeModifier = PaddingModifiers.padding(
                            BackgroundModifiers.background(clipped, containerColor, ColorUtils.rectangle),
                            6,
                            2
                        )
                        // The badge is a second Box node nested inside the outer one, and it
                        // reuses the factory and setters captured for the outer Box.
                        val badgeMeasure = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                        val badgeKeyHash = composerImpl.compoundKeyHash.hashCode()
                        val badgeAmbientValues = composerImpl.currentLocals()
                        val badgeMaterialized = ModifierFactory.materialize(composer, badgeModifier)
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        ComposerKt.set(composer, badgeMeasure, setMeasurePolicy)
                        ComposerKt.set(composer, badgeAmbientValues, setLocals)
                        // The helper receives both the hash setter and initNode, in place of the
                        // separate set and runNodeInit calls used for the outer Box.
                        ComposeHelpers.setCompositeHash(badgeKeyHash, composer, setCompositeHash, composer, initNode)
                        ComposerKt.set(composer, badgeMaterialized, setModifier)
                        // For example, a value of 85 renders as "85%".
                        val percentText = "$percentValue%"
                        val typographyLocal = TypographyLocal.local
                        // Starts from labelSmall, overrides the size to 10.sp and uses the
                        // emphasis weight; the other arguments stay zero or null.
                        val badgeStyle = TextStyleSpec.copyWith(
                            (composerImpl.consume(typographyLocal) as TypeScale).labelSmall,
                            0L,
                            10.sp,
                            FontWeights.emphasis,
                            null,
                            0L,
                            0L,
                            null,
                            0,
                            0,
                            0L,
                            null,
                            null,
                            16777209
                        )
                        // White text keeps the same color on all three badge backgrounds.
                        ui.theme.Text.render(
                            percentText,
                            null,
                            Color2.white,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            badgeStyle,
                            composer,
                            384,
                            0,
                            65530
                        )
                        // Three closes run in a row: the badge node here, then the non-null group,
                        // then the outer Box at the end of the branch. The null path opens only
                        // its empty group, so it needs only the final close.
                        composerImpl.endGroup(true)
                        composerImpl.endGroup(false)
                    }
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                // This tag is not composable: the three arguments are strings, and the call
                // forwards them in the same order to the stored callback and returns Unit.
                val id = p1 as String
                val type = p2 as String
                val addonBaseUrl = p3 as String

                // The cast checks only that payload is a three-argument function, because
                // parameter types are erased; a callback with other parameter types would fail
                // only when called.
                val action = payload as (String, String, String) -> Unit
                action(id, type, addonBaseUrl)
                Unit
            }
            7 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                val composerImpl = composer as ComposerRuntime
                if (composerImpl.shouldExecute(i and 1, (i and 0x11) != 16)) {
                    // The column's modifier is b_2.f with 1.0f, followed by padding 14.
                    val modifier = PaddingModifiers.padding(b_2.f(modifierCompanion, 1.0f), 14)
                    val topArrangement = Arrangements.top
                    // Children are spaced by the theme's medium spacing and aligned to the start
                    // edge.
                    val spacedArrangement = Arrangements.spacedBy(ThemeTokens.spacing.medium)
                    val file = payload as CloudFile
                    val measure = ColumnKt.columnMeasurePolicy(spacedArrangement, Alignments.start, composer, 0)
                    val compositionKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val ambientValues = composerImpl.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.set(composer, measure, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, ambientValues, NodeSetters.setLocals)
                    ComposerKt.set(composer, compositionKeyHash, NodeSetters.setCompositeHash)
                    ComposerKt.runNodeInit(composer, NodeSetters.initNode)
                    ComposerKt.set(composer, materialized, NodeSetters.setModifier)
                    // The column shows the file name, then the optional size line, then the play
                    // label, in that order.
                    val fileName = file.name
                    val typographyLocal = TypographyLocal.local
                    val bodyLarge = (composerImpl.consume(typographyLocal) as TypeScale).bodyLarge
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    ui.theme.Text.render(
                        fileName,
                        null,
                        (composerImpl.consume(colorsLocal) as ThemeColors).textPrimary,
                        0L,
                        FontWeights.heading,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyLarge,
                        composer,
                        196608,
                        0,
                        65498
                    )
                    // When formatFileSize returns null, only an empty group under its own key is
                    // emitted and the size line is left out. The other key wraps the size text, so
                    // the two cases never share slots.
                    val formatFileSize = LibraryComponentsKt.formatFileSize(file.size)
                    if (formatFileSize == null) {
                        composerImpl.startGroup(1213338015)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startGroup(1213338016)
                        val bodySmall = (composerImpl.consume(typographyLocal) as TypeScale).bodySmall
                        ui.theme.Text.render(
                            formatFileSize,
                            null,
                            (composerImpl.consume(colorsLocal) as ThemeColors).textSecondary,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            bodySmall,
                            composer,
                            0,
                            0,
                            65530
                        )
                        composerImpl.endGroup(false)
                    }
                    // The play label uses the theme's primary color and labelMedium, unlike the
                    // textPrimary and textSecondary lines above it.
                    val playLabel = StringResources.stringResource(R.string.cloud_library_play_file, composer)
                    val labelMedium = (composerImpl.consume(typographyLocal) as TypeScale).labelMedium
                    ui.theme.Text.render(
                        playLabel,
                        null,
                        (composerImpl.consume(colorsLocal) as ThemeColors).primary,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelMedium,
                        composer,
                        0,
                        0,
                        65530
                    )
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                val composerImpl = composer as ComposerRuntime
                if (composerImpl.shouldExecute(i and 1, (i and 0x11) != 16)) {
                    var apiValue = (payload as TraktListPrivacy).apiValue
                    // Capitalize the first character
                    if (apiValue.length > 0) {
                        // Only the first character is uppercased, with Locale.ROOT, so the result
                        // doesn't depend on the device language. The rest is kept as is: "friends"
                        // becomes "Friends", and an empty value skips this step and renders empty.
                        val first = apiValue[0].toString().uppercase(Locale.ROOT)
                        apiValue = StringBuilder().append(first).append(apiValue.substring(1)).toString()
                    }
                    ui.theme.Text.render(
                        apiValue,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                val composerImpl = composer as ComposerRuntime
                if (composerImpl.shouldExecute(i and 1, (i and 0x11) != 16)) {
                    // The title comes from localizedTitle, a composable call that uses the same
                    // composer, made before Text.render runs.
                    ui.theme.Text.render(
                        LibraryListTabLocalizationKt.localizedTitle((payload as LibraryListTab), composer, 0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        3120,
                        120830
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Default branch, reached by tag 10 from the secondary constructor or by any tag
                // not listed above.
                val link = p1 as String
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()

                // Bits 1 and 2 (mask 6) say whether the caller already knows if the link changed.
                // When both are clear, the composer compares the link with its stored value and
                // sets 4 for changed or 2 for unchanged. For example, flags 0 with an unchanged
                // link become 2.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerRuntime).changed(link)) 4 else 2)
                } else {
                    flags
                }
                // Skips only when the 0x13 bits equal 18, meaning bits 2 and 16 are set and bit 0
                // is clear, and the composer reports skipping. For example, dirty 18 can skip,
                // while 19 or 20 runs the body.
                if ((dirty and 0x13) == 18 && (composer as ComposerRuntime).skipping()) {
                    (composer as ComposerRuntime).skipToGroupEnd()
                } else {
                    // The body casts payload to LinkRenderer and emits only an empty group, so
                    // nothing is drawn for the link.
                    payload as LinkRenderer
                    val composerImpl = composer as ComposerRuntime
                    composerImpl.startGroup(1643297092)
                    composerImpl.endGroup(false)
                }
                Unit
            }
        }
    }
}
