/*
 * Draws parts of a collection folder editor as composable content, choosing one of five layouts by
 * the integer mode fixed at construction. Mode 0 builds the cover picker and the URL fields for
 * focus GIF, hero backdrop, hero video and title logo. Mode 1 builds the tile-shape button row,
 * and mode 2 builds a clickable card. Mode 3 and the default branch fill the cards that modes 0
 * and 2 create by building new instances of this same class. Every branch reads its shown values
 * from the CollectionFolder and sends edits through callbacks bound to the CollectionEditorState;
 * those callbacks are cached in the composer and rebuilt only when a change check fires. The
 * composer calls depend on order, because each group or node a branch opens is closed by a
 * matching call later in that same branch.
 */
package app.catalog


import keyscroll.StringResources
import actions.IndexedAction
import apptheme.AppThemeAccess
import callbacks.CapturedCallback
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.PosterShape
import components.TextContent
import theme.AppBorders
import theme.AppColors
import theme.AppDimensions
import theme.AppShapes
import theme.AppThemeLocals
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.f
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Implements a three-argument function, so an instance can be passed wherever content taking
 * scope, composer and flags is expected. All three arguments arrive as Any? and are cast inside
 * each branch. A caller passing a scope of the wrong type for the chosen mode therefore fails with
 * a ClassCastException before anything is emitted. Modes 0, 1 and 2 cast the scope to e0.c_2,
 * while mode 3 and the default branch cast it to c0.b0_2.
 */
class CollectionEditorContent2(
    @JvmField val mode: Int,
    @JvmField val folder: CollectionFolder,
    @JvmField val state: CollectionEditorState,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Always selects mode 2, the clickable card. Its parameters come in the order state then
     * folder, which is the reverse of the primary constructor's folder then state. Passing them
     * positionally to the wrong constructor will not compile, but keep that in mind when switching
     * a call site between the two constructors.
     */
    constructor(state: CollectionEditorState, folder: CollectionFolder) : this(2, folder, state)

    // Card content: "play GIF" label followed by its switch
    private fun renderPlayGifSwitch(
        cardScope: Any?,
        composer: Any?,
        flags: Any?
    ): Any? {
        // The cast result is never used afterwards. It only makes the method throw when the card
        // passes a scope of another type, and that keeps it in line with the default branch, which
        // casts the same way.
        cardScope as c0.b0_2
        val composerValue = composer as e1.p_2
        val changed = flags as Int
        // The check compares bits 0 and 4 of the flags with 16. For example, flags 16 gives 16 and
        // false, flags 17 gives 17 and true, and flags 0 gives 0 and true. The result goes to U
        // together with bit 0. When U returns false, only X() runs in the else branch and nothing
        // else in this method executes.
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composerValue as e1.n0_2
        if (composerImpl.U(changed and 1, shouldCompose)) {
            // The modifier is built from b_2.f(Modifier, 1.0f) and the standard card padding. Only
            // this modifier shapes the row that holds the label and the switch; the card around it
            // gets its own modifier in mode 0.
            val rowModifier = c0.b_2.u(
                androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f),
                AppDimensions.standard.cardPadding,
                14
            )
            val rowPolicy = c0.w1_2.a(c0.i_2.f, u1.b_2.k, composerValue, 54)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = u1.a_2.c(composerValue, rowModifier)
            val nodeFactory = u2.i_2.b
            // This opens a node with h0, then calls k(nodeFactory) when S is true or r0 otherwise.
            // The E and A calls that follow write the row policy, locals map, key hash and
            // materialized modifier through the u2.i_2 setters, always in the same order. The
            // p(true) at the end of this branch is the matching close, and the label and switch
            // are emitted between the two.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composerValue, rowPolicy, u2.i_2.f)
            e1.j_2.E(composerValue, localMap, u2.i_2.e)
            e1.j_2.E(composerValue, keyHash, u2.i_2.g)
            e1.j_2.A(composerValue, u2.i_2.h)
            e1.j_2.E(composerValue, materialized, u2.i_2.d)
            // The label comes from a string resource and is looked up on every composition through
            // the composer. Its style is read from the typography local at p5.i2_2.a, and its
            // colour is textPrimary rather than the textSecondary used for section labels in mode
            // 0.
            val labelText = wb.m_2.M(R.string.collections_editor_play_gif, composerValue)
            val labelStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).j
            p5.g2_2.b(labelText, null, (composerImpl.j(AppThemeLocals.LocalAppColors) as AppColors).textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composerValue, 0, 0, 65530)
            // This branch only reads focusGifEnabled and never writes the folder. A toggle is
            // passed on solely through the callback built just below.
            val gifEnabled = folder.focusGifEnabled
            val editorState = state
            // The callback is cached. R() returns the stored value, and a new EditorStateCallback
            // with tag 25 is built and stored with o0 only when h(editorState) reports true or the
            // stored value is the sentinel e1.o_2.a. If this check were dropped, a new callback
            // object would be passed on every composition.
            val stateChanged = composerImpl.h(editorState)
            var onToggle = composerImpl.R()
            if (stateChanged || onToggle === e1.o_2.a) {
                onToggle = EditorStateCallback(editorState, 25)
                composerImpl.o0(onToggle)
            }
            // The cached value is cast to a one-argument function without a runtime check. This
            // relies on the slot having been filled only with the EditorStateCallback above.
            p5.u1_2.a(gifEnabled, onToggle as (Any?) -> Unit, null, false, null, composerValue, 0, 124)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Values shared by several branches are read once up front: two alignments, the sentinel used
     * to spot an empty cache slot, the base modifier, and the state and folder fields. Every
     * branch returns Unit. Mode 3 returns whatever renderPlayGifSwitch returns, which is also
     * Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        val topAlignment = u1.b_2.j
        val centerAlignment = u1.b_2.k
        val empty = e1.o_2.a
        val modifier = u1.n_2.b
        val editorState = state
        val currentFolder = folder
        // Mode 0 is the cover and media section, mode 1 the tile-shape row, mode 2 the card, and
        // mode 3 the play-GIF card content. Any other value, such as 4, 7 or -1, falls into the
        // else branch, which draws the hide-title row. Mode 0 creates mode 3 for its own card, and
        // mode 2 creates mode 4 for its card.
        when (mode) {
            0 -> {
                scope as e0.c_2
                val composerValue = composer as e1.p_2
                val changed = flags as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composerValue as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // isNullOrBlank counts null, an empty string and whitespace-only text as
                    // missing. So a coverEmoji of " " gives emojiMissing true and isEmoji false.
                    // isEmoji is true whenever a visible emoji is stored, even if an image URL is
                    // also set.
                    val coverEmoji = currentFolder.coverEmoji
                    val emojiMissing = coverEmoji.isNullOrBlank()
                    val isEmoji = !emojiMissing
                    // An image cover takes precedence over an emoji cover
                    val type = when {
                        currentFolder.coverImageUrl != null -> "image"
                        !emojiMissing -> "emoji"
                        else -> "none"
                    }

                    val labelText = wb.m_2.M(R.string.collections_editor_cover, composerValue)
                    val typographyKey = p5.i2_2.a
                    val labelStyle = (composerImpl.j(typographyKey) as p5.h2_2).m
                    p5.g2_2.b(labelText, null, AppThemeAccess.colors(composerValue).textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composerValue, 0, 0, 65530)

                    val dimensions = AppDimensions.standard
                    // A spacer of labelSpacing separates the label from the row of three option
                    // buttons.
                    app.dispatch.PaddingModifiers.spacer(composerValue, androidx.compose.foundation.layout.b_2.h(modifier, dimensions.labelSpacing))
                    // The row uses itemSpacing between its children and topAlignment. It is opened
                    // at the h0 below and closed by the p(true) after the image button, and the
                    // none, emoji and image buttons are emitted inside it.
                    val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(dimensions.itemSpacing), topAlignment, composerValue, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = u1.a_2.c(composerValue, modifier)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // The setters are kept in locals because the cover, backdrop and logo rows
                    // further down reuse the same nodeFactory, policySetter, localsSetter,
                    // hashSetter, reuseUpdate and modifierSetter values.
                    val policySetter = u2.i_2.f
                    e1.j_2.E(composerValue, rowPolicy, policySetter)
                    val localsSetter = u2.i_2.e
                    e1.j_2.E(composerValue, localMap, localsSetter)
                    val hashSetter = u2.i_2.g
                    e1.j_2.E(composerValue, keyHash, hashSetter)
                    val reuseUpdate = u2.i_2.h
                    e1.j_2.A(composerValue, reuseUpdate)
                    val modifierSetter = u2.i_2.d
                    e1.j_2.E(composerValue, materialized, modifierSetter)

                    // The three option buttons follow the same template. The option matching type
                    // gets accent passed through b2.z.c with 0.3f as its container colour, accent
                    // as its content colour and an accent border. The other two get surface,
                    // textSecondary and p5.c_2.d. For example, with type "emoji" only the middle
                    // button takes the accent treatment.
                    val noneContainer: Long
                    if (type == "none") {
                        // Each branch opens a group with its own key, and the shared p(false)
                        // after the if closes it. When you add a branch, give it a new key and
                        // keep the close, or the composer's groups become unbalanced.
                        composerImpl.d0(-160283942)
                        noneContainer = b2.z.c(AppThemeAccess.colors(composerValue).accent, 0.3f)
                    } else {
                        composerImpl.d0(-160282442)
                        noneContainer = AppThemeAccess.colors(composerValue).surface
                    }
                    composerImpl.p(false)
                    val noneContent: Long
                    if (type == "none") {
                        composerImpl.d0(-160279023)
                        noneContent = AppThemeAccess.colors(composerValue).accent
                    } else {
                        composerImpl.d0(-160277803)
                        noneContent = AppThemeAccess.colors(composerValue).textSecondary
                    }
                    composerImpl.p(false)
                    // p5.f_2.b receives the container and content colours chosen above plus
                    // focusedSurface and onFocusedSurface from the theme. Only the first two
                    // colours change with selection.
                    val noneColors = p5.f_2.b(noneContainer, noneContent, AppThemeAccess.colors(composerValue).focusedSurface, AppThemeAccess.colors(composerValue).onFocusedSurface, 0L, 0L, composerValue, 240)
                    val noneBorder: p5.c_2
                    // In the border choice the close call sits inside both branches instead of
                    // after the if. The selected branch builds an accent stroke of borderWidth on
                    // a shape from the standard corner radius, and the other branch uses p5.c_2.d.
                    if (type == "none") {
                        composerImpl.d0(-160266920)
                        val borderWidth = dimensions.borderWidth
                        val stroke = w.l_2.a(AppThemeAccess.colors(composerValue).accent, borderWidth)
                        val borderShape = j0.g_2.b(AppShapes.standard.cornerRadius)
                        noneBorder = p5.c_2(stroke, borderShape, 2)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-160259060)
                        composerImpl.p(false)
                        noneBorder = p5.c_2.d
                    }
                    // The focused border does not depend on which option is selected, so all three
                    // options share the same focused stroke and corner shape while their unfocused
                    // borders differ.
                    val noneFocusedStroke = AppThemeAccess.borders(composerValue).focusedBorder(dimensions.borderWidth, 1.0f)
                    val cornerRadius = AppShapes.standard.cornerRadius
                    val noneFocusedShape = j0.g_2.b(cornerRadius)
                    val noneBorders = p5.f_2.a(noneBorder, p5.c_2(noneFocusedStroke, noneFocusedShape, 2), composerValue, 28)
                    val noneShapes = p5.f_2.d(j0.g_2.b(cornerRadius), 30)
                    // The click callbacks are EditorStateAction objects with tag 16 for none, 18
                    // for emoji and 19 for image. Each one is rebuilt only when h(editorState)
                    // fires or its slot still holds the sentinel.
                    val noneStateChanged = composerImpl.h(editorState)
                    var onSelectNone = composerImpl.R()
                    if (noneStateChanged || onSelectNone === empty) {
                        onSelectNone = EditorStateAction(editorState, 16)
                        composerImpl.o0(onSelectNone)
                    }
                    // The none and image buttons take fixed content from
                    // CollectionEditorComponents. The emoji button's content is wrapped through
                    // o1.x_2.e, because it is built from the current folder and isEmoji.
                    p5.d1_2.a(onSelectNone as () -> Unit, null, false, null, noneShapes, noneColors, noneBorders, null, CollectionEditorComponents.noneOptionContent, composerValue, 0, 384, 3390)

                    val emojiContainer: Long
                    if (type == "emoji") {
                        composerImpl.d0(-160235174)
                        emojiContainer = b2.z.c(AppThemeAccess.colors(composerValue).accent, 0.3f)
                    } else {
                        composerImpl.d0(-160233674)
                        emojiContainer = AppThemeAccess.colors(composerValue).surface
                    }
                    composerImpl.p(false)
                    val emojiContent: Long
                    if (type == "emoji") {
                        composerImpl.d0(-160230223)
                        emojiContent = AppThemeAccess.colors(composerValue).accent
                    } else {
                        composerImpl.d0(-160229003)
                        emojiContent = AppThemeAccess.colors(composerValue).textSecondary
                    }
                    composerImpl.p(false)
                    val emojiColors = p5.f_2.b(emojiContainer, emojiContent, AppThemeAccess.colors(composerValue).focusedSurface, AppThemeAccess.colors(composerValue).onFocusedSurface, 0L, 0L, composerValue, 240)
                    val emojiBorder: p5.c_2
                    if (type == "emoji") {
                        composerImpl.d0(-160218088)
                        val borderWidth = dimensions.borderWidth
                        val stroke = w.l_2.a(AppThemeAccess.colors(composerValue).accent, borderWidth)
                        val borderShape = j0.g_2.b(cornerRadius)
                        emojiBorder = p5.c_2(stroke, borderShape, 2)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-160210228)
                        composerImpl.p(false)
                        emojiBorder = p5.c_2.d
                    }
                    val emojiFocusedStroke = AppThemeAccess.borders(composerValue).focusedBorder(dimensions.borderWidth, 1.0f)
                    val emojiFocusedShape = j0.g_2.b(cornerRadius)
                    val emojiBorders = p5.f_2.a(emojiBorder, p5.c_2(emojiFocusedStroke, emojiFocusedShape, 2), composerValue, 28)
                    val emojiShapes = p5.f_2.d(j0.g_2.b(cornerRadius), 30)
                    val emojiStateChanged = composerImpl.h(editorState)
                    var onSelectEmoji = composerImpl.R()
                    if (emojiStateChanged || onSelectEmoji === empty) {
                        onSelectEmoji = EditorStateAction(editorState, 18)
                        composerImpl.o0(onSelectEmoji)
                    }
                    // isEmoji goes to the content in place of the type string. So when an image
                    // URL and an emoji are both set, this content still gets true, even though the
                    // button itself is drawn unselected.
                    p5.d1_2.a(onSelectEmoji as () -> Unit, null, false, null, emojiShapes, emojiColors, emojiBorders, null,
                        o1.x_2.e(1143417825, FolderFlagContent(isEmoji, currentFolder, 0), composerValue), composerValue, 0, 384, 3390)

                    val imageContainer: Long
                    if (type == "image") {
                        composerImpl.d0(-160177798)
                        imageContainer = b2.z.c(AppThemeAccess.colors(composerValue).accent, 0.3f)
                    } else {
                        composerImpl.d0(-160176298)
                        imageContainer = AppThemeAccess.colors(composerValue).surface
                    }
                    composerImpl.p(false)
                    val imageContent: Long
                    if (type == "image") {
                        composerImpl.d0(-160172847)
                        imageContent = AppThemeAccess.colors(composerValue).accent
                    } else {
                        composerImpl.d0(-160171627)
                        imageContent = AppThemeAccess.colors(composerValue).textSecondary
                    }
                    composerImpl.p(false)
                    val imageColors = p5.f_2.b(imageContainer, imageContent, AppThemeAccess.colors(composerValue).focusedSurface, AppThemeAccess.colors(composerValue).onFocusedSurface, 0L, 0L, composerValue, 240)
                    val imageBorder: p5.c_2
                    if (type == "image") {
                        composerImpl.d0(-160160712)
                        val borderWidth = dimensions.borderWidth
                        val stroke = w.l_2.a(AppThemeAccess.colors(composerValue).accent, borderWidth)
                        val borderShape = j0.g_2.b(cornerRadius)
                        imageBorder = p5.c_2(stroke, borderShape, 2)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-160152852)
                        composerImpl.p(false)
                        imageBorder = p5.c_2.d
                    }
                    val imageFocusedStroke = AppThemeAccess.borders(composerValue).focusedBorder(dimensions.borderWidth, 1.0f)
                    val imageFocusedShape = j0.g_2.b(cornerRadius)
                    val imageBorders = p5.f_2.a(imageBorder, p5.c_2(imageFocusedStroke, imageFocusedShape, 2), composerValue, 28)
                    val imageShapes = p5.f_2.d(j0.g_2.b(cornerRadius), 30)
                    val imageStateChanged = composerImpl.h(editorState)
                    var onSelectImage = composerImpl.R()
                    if (imageStateChanged || onSelectImage === empty) {
                        onSelectImage = EditorStateAction(editorState, 19)
                        composerImpl.o0(onSelectImage)
                    }
                    p5.d1_2.a(onSelectImage as () -> Unit, null, false, null, imageShapes, imageColors, imageBorders, null, CollectionEditorComponents.imageOptionContent, composerValue, 0, 384, 3390)
                    // This closes the three-button row opened at the earlier h0. Everything after
                    // it is emitted outside that row.
                    composerImpl.p(true)

                    // The cover image row appears only when type is "image". For example,
                    // coverImageUrl "" still reaches this block and shows an empty field, but no
                    // trailing button, because the blank check below fails. The group opened here
                    // is closed by the p(false) right after the row's p(true).
                    if (type == "image") {
                        composerImpl.d0(1725621555)
                        app.dispatch.PaddingModifiers.spacer(composerValue, androidx.compose.foundation.layout.b_2.h(modifier, dimensions.labelSpacing))
                        val coverRowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(dimensions.itemSpacing), centerAlignment, composerValue, 48)
                        val coverRowHash = composerImpl.T.hashCode()
                        val coverRowLocals = composerImpl.l()
                        val coverRowModifier = u1.a_2.c(composerValue, modifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composerValue, coverRowPolicy, policySetter)
                        e1.j_2.E(composerValue, coverRowLocals, localsSetter)
                        // u0.m_2.s receives the same hash, hash setter and reuse update that the
                        // outer row passed separately to E and A. The nested rows in this method
                        // all use this single call instead.
                        u0.m_2.s(coverRowHash, composerValue, hashSetter, composerValue, reuseUpdate)
                        e1.j_2.E(composerValue, coverRowModifier, modifierSetter)
                        val coverImageUrl = currentFolder.coverImageUrl
                        // A null URL is shown as an empty string, so the field never receives
                        // null.
                        val coverImageText = coverImageUrl ?: ""
                        val coverStateChanged = composerImpl.h(editorState)
                        var onCoverImageChange = composerImpl.R()
                        if (coverStateChanged || onCoverImageChange === empty) {
                            // EditorStateCallback with tag 19 is a different class from the
                            // EditorStateAction with tag 19 used by the image option. The two tags
                            // are separate and must not be merged.
                            onCoverImageChange = EditorStateCallback(editorState, 19)
                            composerImpl.o0(onCoverImageChange)
                        }
                        // Fields followed by a trailing button use c0.z1_2.a(modifier, 1.0f) with
                        // flags 0. The focus GIF and hero video fields, which have no button, use
                        // b_2.f(modifier, 1.0f) with flags 384.
                        CollectionEditorComponents.editorTextField(coverImageText, onCoverImageChange as (Any?) -> Unit, c0.z1_2.a(modifier, 1.0f),
                            wb.m_2.M(R.string.collections_editor_url_short_placeholder, composerValue),
                            null, composerValue, 0, 16)
                        val currentCoverImageUrl = currentFolder.coverImageUrl
                        // The URL is read again from the folder, and the button is emitted only
                        // when it is non-blank. Each branch opens its own keyed group, so the
                        // button's presence can change between compositions without unbalancing
                        // the groups.
                        if (!currentCoverImageUrl.isNullOrBlank()) {
                            composerImpl.d0(-1601528943)
                            // This action is stored only when the slot holds the sentinel and no
                            // change check guards it. IndexedAction(12) is therefore created once
                            // and then reused, capturing neither the folder nor the state.
                            var coverImageAction = composerImpl.R()
                            if (coverImageAction === empty) {
                                coverImageAction = IndexedAction(12)
                                composerImpl.o0(coverImageAction)
                            }
                            val onCoverImageAction = coverImageAction as () -> Unit
                            // The button is a square of smallButtonSize on both sides. The title
                            // logo button below differs: its width is fixed at 100f.
                            val smallButtonModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.r(modifier,
                                dimensions.smallButtonSize), dimensions.smallButtonSize)
                            // The button's content is FolderContent with tag 3 and the current
                            // folder, wrapped through o1.x_2.e with its own key. The backdrop and
                            // logo buttons use tags 1 and 2.
                            p5.d1_2.c(onCoverImageAction, smallButtonModifier, p5.m_2.e(j0.g_2.b(cornerRadius), 6),
                                p5.m_2.b(AppThemeAccess.colors(composerValue).surface, 0L, composerValue, 0, 62), p5.m_2.d(1.0f, 5), null, null,
                                o1.x_2.e(-858908292, FolderContent(3, currentFolder), composerValue), composerValue, 805306374, 452)
                            composerImpl.p(false)
                        } else {
                            composerImpl.d0(-1600387275)
                            composerImpl.p(false)
                        }
                        // The first call closes the cover row node, and the second closes the
                        // group opened for the image-only block. Both are needed in this order.
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        // The non-image path still opens and closes a group with a distinct key,
                        // so both paths leave the composer balanced.
                        composerImpl.d0(1727531062)
                        composerImpl.p(false)
                    }

                    // a4.g_2.h receives the base modifier, itemSpacing, the composer and a
                    // resource id, and its result is used as the label text. The hero backdrop,
                    // hero video and title logo labels are built the same way.
                    val focusGifLabel = a4.g_2.h(modifier, dimensions.itemSpacing, composerValue, R.string.collections_editor_focus_gif, composerValue)
                    val focusGifStyle = (composerImpl.j(typographyKey) as p5.h2_2).m
                    p5.g2_2.b(focusGifLabel, null, AppThemeAccess.colors(composerValue).textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, focusGifStyle, composerValue, 0, 0, 65530)
                    app.dispatch.PaddingModifiers.spacer(composerValue, androidx.compose.foundation.layout.b_2.h(modifier, dimensions.labelSpacing))
                    // The focus GIF URL field has no trailing button. A null URL shows as "", and
                    // edits go to EditorStateCallback with tag 20.
                    val focusGifUrl = currentFolder.focusGifUrl
                    val focusGifText = focusGifUrl ?: ""
                    val focusGifStateChanged = composerImpl.h(editorState)
                    var onFocusGifChange = composerImpl.R()
                    if (focusGifStateChanged || onFocusGifChange === empty) {
                        onFocusGifChange = EditorStateCallback(editorState, 20)
                        composerImpl.o0(onFocusGifChange)
                    }
                    CollectionEditorComponents.editorTextField(focusGifText, onFocusGifChange as (Any?) -> Unit, androidx.compose.foundation.layout.b_2.f(modifier, 1.0f),
                        wb.m_2.M(R.string.collections_editor_placeholder_gif, composerValue), null, composerValue,
                        384, 16)
                    // An itemSpacing spacer separates the URL field from the play-GIF card below.
                    app.dispatch.PaddingModifiers.spacer(composerValue, androidx.compose.foundation.layout.b_2.h(modifier, dimensions.itemSpacing))
                    val playGifCardModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    // The card changes colour from surface to focusedSurface. p5.m_2.a gets null
                    // for the unfocused border, so only the focused state draws a stroke. Its
                    // scale value is 1.0f, while the mode 2 card uses 1.02f.
                    val playGifCardColors = p5.m_2.b(AppThemeAccess.colors(composerValue).surface, AppThemeAccess.colors(composerValue).focusedSurface, composerValue, 0, 58)
                    val playGifFocusedStroke = AppThemeAccess.borders(composerValue).focusedBorder(dimensions.borderWidth, 1.0f)
                    val playGifFocusedShape = j0.g_2.b(cornerRadius)
                    val playGifCardBorder = p5.m_2.a(null, p5.c_2(playGifFocusedStroke, playGifFocusedShape, 2), composerValue, 5)
                    val playGifCardScale = p5.m_2.d(1.0f, 5)
                    val playGifCardShapes = p5.m_2.e(j0.g_2.b(cornerRadius), 6)
                    // Kotlin's Boolean or is an ordinary function that evaluates both operands. So
                    // h(editorState) and f(currentFolder) both run on every composition, unlike
                    // with ||, which would skip f whenever h returned true.
                    val playGifCardChanged = composerImpl.h(editorState) or composerImpl.f(currentFolder)
                    var onPlayGifCardClick = composerImpl.R()
                    if (playGifCardChanged || onPlayGifCardClick === empty) {
                        // The card click is FolderStateAction with tag 0, and it captures both the
                        // folder and the state. Mode 2 builds the same class with tag 1.
                        onPlayGifCardClick = FolderStateAction(0, currentFolder, editorState)
                        composerImpl.o0(onPlayGifCardClick)
                    }
                    // The card content is a new instance in mode 3, which leads to
                    // renderPlayGifSwitch. That puts the label and switch inside the card, each
                    // with its own callback separate from the card click.
                    p5.d1_2.c(onPlayGifCardClick as () -> Unit, playGifCardModifier, playGifCardShapes, playGifCardColors, playGifCardScale, playGifCardBorder, null,
                        o1.x_2.e(498314326, CollectionEditorContent2(3, currentFolder, editorState), composerValue), composerValue, 805306416, 388)

                    val heroBackdropLabel = a4.g_2.h(modifier, dimensions.itemSpacing, composerValue, R.string.collections_editor_hero_backdrop,
                        composerValue)
                    val heroBackdropStyle = (composerImpl.j(typographyKey) as p5.h2_2).m
                    p5.g2_2.b(heroBackdropLabel, null, AppThemeAccess.colors(composerValue).textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, heroBackdropStyle, composerValue, 0, 0, 65530)
                    app.dispatch.PaddingModifiers.spacer(composerValue, androidx.compose.foundation.layout.b_2.h(modifier, dimensions.labelSpacing))
                    // The backdrop row is centre-aligned with itemSpacing and flags 48. It is
                    // opened at the h0 below and closed by the p(true) after its optional button,
                    // and it follows the same layout as the cover image row.
                    val backdropRowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(dimensions.itemSpacing), centerAlignment, composerValue, 48)
                    val backdropRowHash = composerImpl.T.hashCode()
                    val backdropRowLocals = composerImpl.l()
                    val backdropRowModifier = u1.a_2.c(composerValue, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composerValue, backdropRowPolicy, policySetter)
                    e1.j_2.E(composerValue, backdropRowLocals, localsSetter)
                    u0.m_2.s(backdropRowHash, composerValue, hashSetter, composerValue, reuseUpdate)
                    e1.j_2.E(composerValue, backdropRowModifier, modifierSetter)
                    val heroBackdropUrl = currentFolder.heroBackdropUrl
                    val heroBackdropText = heroBackdropUrl ?: ""
                    val backdropStateChanged = composerImpl.h(editorState)
                    var onHeroBackdropChange = composerImpl.R()
                    if (backdropStateChanged || onHeroBackdropChange === empty) {
                        // Hero backdrop edits go to EditorStateCallback with tag 16. As elsewhere,
                        // a null URL shows as "".
                        onHeroBackdropChange = EditorStateCallback(editorState, 16)
                        composerImpl.o0(onHeroBackdropChange)
                    }
                    CollectionEditorComponents.editorTextField(heroBackdropText, onHeroBackdropChange as (Any?) -> Unit, c0.z1_2.a(modifier, 1.0f),
                        wb.m_2.M(R.string.collections_editor_placeholder_hero_backdrop, composerValue),
                        null, composerValue, 0, 16)
                    val currentHeroBackdropUrl = currentFolder.heroBackdropUrl
                    // The trailing button appears only for a non-blank backdrop URL. It uses
                    // IndexedAction(10), which is created once, and its content is FolderContent
                    // with tag 1.
                    if (!currentHeroBackdropUrl.isNullOrBlank()) {
                        composerImpl.d0(-1984629545)
                        var heroBackdropAction = composerImpl.R()
                        if (heroBackdropAction === empty) {
                            heroBackdropAction = IndexedAction(10)
                            composerImpl.o0(heroBackdropAction)
                        }
                        p5.d1_2.c(heroBackdropAction as () -> Unit,
                            androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.r(modifier,
                                dimensions.smallButtonSize), dimensions.smallButtonSize), p5.m_2.e(j0.g_2.b(cornerRadius), 6), p5.m_2.b(AppThemeAccess.colors(composerValue).surface, 0L, composerValue, 0, 62),
                            p5.m_2.d(1.0f, 5), null, null, o1.x_2.e(1326192928, FolderContent(1, currentFolder), composerValue), composerValue,
                            805306374, 452)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1983558991)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)

                    // The hero video section has a label, a spacer and a single full-width field
                    // with no row and no button. Edits go to EditorStateCallback with tag 17.
                    val heroVideoLabel = a4.g_2.h(modifier, dimensions.itemSpacing, composerValue, R.string.collections_editor_hero_video, composerValue)
                    val heroVideoStyle = (composerImpl.j(typographyKey) as p5.h2_2).m
                    p5.g2_2.b(heroVideoLabel, null, AppThemeAccess.colors(composerValue).textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, heroVideoStyle, composerValue, 0, 0, 65530)
                    app.dispatch.PaddingModifiers.spacer(composerValue, androidx.compose.foundation.layout.b_2.h(modifier, dimensions.labelSpacing))
                    val heroVideoUrl = currentFolder.heroVideoUrl
                    val heroVideoText = heroVideoUrl ?: ""
                    val heroVideoStateChanged = composerImpl.h(editorState)
                    var onHeroVideoChange = composerImpl.R()
                    if (heroVideoStateChanged || onHeroVideoChange === empty) {
                        onHeroVideoChange = EditorStateCallback(editorState, 17)
                        composerImpl.o0(onHeroVideoChange)
                    }
                    CollectionEditorComponents.editorTextField(heroVideoText, onHeroVideoChange as (Any?) -> Unit, androidx.compose.foundation.layout.b_2.f(modifier, 1.0f),
                        wb.m_2.M(R.string.collections_editor_placeholder_hero_video, composerValue),
                        null, composerValue, 384, 16)

                    val titleLogoLabel = a4.g_2.h(modifier, dimensions.itemSpacing, composerValue, R.string.collections_editor_title_logo, composerValue)
                    val titleLogoStyle = (composerImpl.j(typographyKey) as p5.h2_2).m
                    p5.g2_2.b(titleLogoLabel, null, AppThemeAccess.colors(composerValue).textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleLogoStyle, composerValue, 0, 0, 65530)
                    app.dispatch.PaddingModifiers.spacer(composerValue, androidx.compose.foundation.layout.b_2.h(modifier, dimensions.labelSpacing))
                    // The title logo row repeats the backdrop row's pattern with its own locals.
                    // It is opened at the h0 below and closed by the p(true) at the end of mode 0.
                    val logoRowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(dimensions.itemSpacing), centerAlignment, composerValue, 48)
                    val logoRowHash = composerImpl.T.hashCode()
                    val logoRowLocals = composerImpl.l()
                    val logoRowModifier = u1.a_2.c(composerValue, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composerValue, logoRowPolicy, policySetter)
                    e1.j_2.E(composerValue, logoRowLocals, localsSetter)
                    u0.m_2.s(logoRowHash, composerValue, hashSetter, composerValue, reuseUpdate)
                    e1.j_2.E(composerValue, logoRowModifier, modifierSetter)
                    val titleLogoUrl = currentFolder.titleLogoUrl
                    val titleLogoText = titleLogoUrl ?: ""
                    val logoStateChanged = composerImpl.h(editorState)
                    var onTitleLogoChange = composerImpl.R()
                    if (logoStateChanged || onTitleLogoChange === empty) {
                        // Title logo edits go to EditorStateCallback with tag 18.
                        onTitleLogoChange = EditorStateCallback(editorState, 18)
                        composerImpl.o0(onTitleLogoChange)
                    }
                    CollectionEditorComponents.editorTextField(titleLogoText, onTitleLogoChange as (Any?) -> Unit, c0.z1_2.a(modifier, 1.0f),
                        wb.m_2.M(R.string.collections_editor_placeholder_title_logo, composerValue),
                        null, composerValue, 0, 16)
                    val currentTitleLogoUrl = currentFolder.titleLogoUrl
                    // The trailing button appears only for a non-blank logo URL. It uses
                    // IndexedAction(11), created once, with a width of 100f, a height of
                    // smallButtonSize, and FolderContent with tag 2 as its content.
                    if (!currentTitleLogoUrl.isNullOrBlank()) {
                        composerImpl.d0(1851689336)
                        var titleLogoAction = composerImpl.R()
                        if (titleLogoAction === empty) {
                            titleLogoAction = IndexedAction(11)
                            composerImpl.o0(titleLogoAction)
                        }
                        p5.d1_2.c(titleLogoAction as () -> Unit,
                            androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.r(modifier,
                                100f), dimensions.smallButtonSize), p5.m_2.e(j0.g_2.b(cornerRadius), 6), p5.m_2.b(AppThemeAccess.colors(composerValue).surface, 0L, composerValue, 0, 62),
                            p5.m_2.d(1.0f, 5), null, null, o1.x_2.e(572168639, FolderContent(2, currentFolder), composerValue), composerValue,
                            805306374, 452)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1852729138)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
            1 -> {
                scope as e0.c_2
                val composerValue = composer as e1.p_2
                val changed = flags as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composerValue as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // The tile-shape section shows a textSecondary label and a labelSpacing
                    // spacer, followed by one button per PosterShape entry.
                    val labelText = wb.m_2.M(R.string.collections_editor_tile_shape, composerValue)
                    val typographyKey = p5.i2_2.a
                    val labelStyle = (composerImpl.j(typographyKey) as p5.h2_2).m
                    p5.g2_2.b(labelText, null, (composerImpl.j(AppThemeLocals.LocalAppColors) as AppColors).textSecondary, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composerValue, 0, 0, 65530)
                    app.dispatch.PaddingModifiers.spacer(composerValue, androidx.compose.foundation.layout.b_2.h(modifier, AppDimensions.standard.labelSpacing))
                    // One focus requester per tile shape, created once and remembered
                    var rememberedRequesters = composerImpl.R()
                    if (rememberedRequesters === empty) {
                        // The map is keyed by every PosterShape entry, with one z1.x_2 object per
                        // entry. The later requesters[shape]!! lookup iterates the same entries,
                        // so it always finds a value.
                        val createdRequesters = PosterShape.entries.associateWith { z1.x_2() }
                        composerImpl.o0(createdRequesters)
                        rememberedRequesters = createdRequesters
                    }
                    val requesters = rememberedRequesters as Map<*, *>
                    val rowArrangement = c0.i_2.h(AppDimensions.standard.itemSpacing)
                    // The row callback captures the requester map and the folder, with tag 13. It
                    // is rebuilt only when f(currentFolder) fires, so it follows the current
                    // folder, while the map it captures stays the same one.
                    val folderChanged = composerImpl.f(currentFolder)
                    var onRowFocus = composerImpl.R()
                    if (folderChanged || onRowFocus === empty) {
                        onRowFocus = CapturedCallback(requesters, currentFolder, 13)
                        composerImpl.o0(onRowFocus)
                    }
                    // The callback is attached to the row's modifier through z1.d_2.e before the
                    // row policy and node are set up, so it applies to the row as a whole rather
                    // than to a single button.
                    val rowModifier = z1.d_2.e(modifier, onRowFocus as () -> Unit)
                    val rowPolicy = c0.w1_2.a(rowArrangement, topAlignment, composerValue, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = u1.a_2.c(composerValue, rowModifier)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composerValue, rowPolicy, u2.i_2.f)
                    e1.j_2.E(composerValue, localMap, u2.i_2.e)
                    e1.j_2.E(composerValue, keyHash, u2.i_2.g)
                    e1.j_2.A(composerValue, u2.i_2.h)
                    e1.j_2.E(composerValue, materialized, u2.i_2.d)
                    // This group wraps the loop and is closed by the p(false) after it. The node
                    // opened at h0 above is closed by the p(true) that follows.
                    composerImpl.d0(-503172459)
                    for (shape in PosterShape.entries) {
                        val groupKey: Int
                        val labelRes: Int
                        // Each shape is paired with its own group key and label resource. Only
                        // POSTER, LANDSCAPE and SQUARE are handled, so any other entry added to
                        // PosterShape reaches the else branch, which throws.
                        when (shape) {
                            PosterShape.POSTER -> {
                                groupKey = 915012514
                                labelRes = R.string.collections_editor_shape_poster
                            }
                            PosterShape.LANDSCAPE -> {
                                groupKey = 915016032
                                labelRes = R.string.collections_editor_shape_wide
                            }
                            PosterShape.SQUARE -> {
                                groupKey = 915019394
                                labelRes = R.string.collections_editor_shape_square
                            }
                            else -> throw g0.h1_2.n(composerImpl, 915010740, false)
                        }
                        // u0.m_2.h receives the per-shape group key and label resource, and its
                        // result becomes the button label handed to TextContent below.
                        val shapeLabel = u0.m_2.h(composerImpl, groupKey, labelRes, composerValue, false)
                        // Exactly the button whose shape equals folder.tileShape is drawn as
                        // selected. For example, with tileShape SQUARE only the SQUARE button gets
                        // the accent container, accent content and accent border.
                        val isSelected = currentFolder.tileShape == shape
                        val requester = requesters[shape]!!
                        // Each button's modifier gets the requester stored for its shape. These
                        // are the same objects the row callback captured.
                        val shapeModifier = z1.d_2.d(modifier, requester as z1.x_2)
                        val container: Long
                        if (isSelected) {
                            composerImpl.d0(915035900)
                            container = b2.z.c((composerImpl.consume(AppThemeLocals.LocalAppColors) as AppColors).accent, 0.3f)
                        } else {
                            composerImpl.d0(915037400)
                            container = (composerImpl.j(AppThemeLocals.LocalAppColors) as AppColors).surface
                        }
                        composerImpl.p(false)
                        val content: Long
                        if (isSelected) {
                            composerImpl.d0(915040659)
                            content = (composerImpl.j(AppThemeLocals.LocalAppColors) as AppColors).accent
                        } else {
                            composerImpl.d0(915041879)
                            content = (composerImpl.j(AppThemeLocals.LocalAppColors) as AppColors).textSecondary
                        }
                        composerImpl.p(false)
                        val colorsKey = AppThemeLocals.LocalAppColors
                        val buttonColors = p5.f_2.b(container, content, (composerImpl.j(colorsKey) as AppColors).focusedSurface, (composerImpl.j(colorsKey) as AppColors).onFocusedSurface, 0L, 0L, composerValue,
                            240)
                        val selectedBorder: p5.c_2
                        if (isSelected) {
                            composerImpl.d0(915053126)
                            val borderWidth = AppDimensions.standard.borderWidth
                            val stroke = w.l_2.a((composerImpl.j(colorsKey) as AppColors).accent, borderWidth)
                            val borderShape = j0.g_2.b(AppShapes.standard.cornerRadius)
                            selectedBorder = p5.c_2(stroke, borderShape, 2)
                            composerImpl.p(false)
                        } else {
                            composerImpl.d0(915061358)
                            composerImpl.p(false)
                            selectedBorder = p5.c_2.d
                        }
                        val focusedStroke = (composerImpl.j(AppThemeLocals.LocalAppBorders) as AppBorders).focusedBorder(AppDimensions.standard.borderWidth, 1.0f)
                        val cornerRadius = AppShapes.standard.cornerRadius
                        val focusedShape = j0.g_2.b(cornerRadius)
                        val buttonBorder = p5.f_2.a(selectedBorder, p5.c_2(focusedStroke, focusedShape, 2), composerValue, 28)
                        val buttonShape = p5.f_2.d(j0.g_2.b(cornerRadius), 30)
                        // The select callback is keyed on the state and on the shape's ordinal. So
                        // each button keeps its own cached CapturedCallback with tag 14, rebuilt
                        // when the state check fires or the ordinal check reports a change.
                        val selectChanged = composerImpl.h(editorState) or composerImpl.d(shape.ordinal)
                        var onSelectShape = composerImpl.R()
                        if (selectChanged || onSelectShape === empty) {
                            onSelectShape = CapturedCallback(editorState, shape, 14)
                            composerImpl.o0(onSelectShape)
                        }
                        // The label is wrapped as TextContent with tag 3 and passed through
                        // o1.x_2.e. The flags 3388 differ from the 3390 used by the cover option
                        // buttons, which receive no modifier.
                        p5.d1_2.a(onSelectShape as () -> Unit, shapeModifier, false, null, buttonShape, buttonColors, buttonBorder, null,
                            o1.x_2.e(-1037115398, TextContent(shapeLabel, 3), composerValue), composerValue, 0, 384, 3388)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
            2 -> {
                scope as e0.c_2
                val composerValue = composer as e1.p_2
                val changed = flags as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composerValue as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // Mode 2 emits one full-width card and opens no node of its own, so this
                    // branch has no h0 and p pair.
                    val cardModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    val colorsKey = AppThemeLocals.LocalAppColors
                    val cardColors = p5.m_2.b((composerImpl.j(colorsKey) as AppColors).surface, (composerImpl.j(colorsKey) as AppColors).focusedSurface, composerValue, 0, 58)
                    val bordersKey = AppThemeLocals.LocalAppBorders
                    val focusedStroke = (composerImpl.j(bordersKey) as AppBorders).focusedBorder(AppDimensions.standard.borderWidth, 1.0f)
                    val cornerRadius = AppShapes.standard.cornerRadius
                    val focusedShape = j0.g_2.b(cornerRadius)
                    val cardBorder = p5.m_2.a(null, p5.c_2(focusedStroke, focusedShape, 2), composerValue, 5)
                    val cardShapes = p5.m_2.e(j0.g_2.b(cornerRadius), 6)
                    // The scale value here is 1.02f, while the play-GIF card in mode 0 uses 1.0f.
                    // The colours, the focused-only border and the shapes are built the same way
                    // in both.
                    val cardScale = p5.m_2.d(1.02f, 5)
                    val cardChanged = composerImpl.h(editorState) or composerImpl.f(currentFolder)
                    var onCardClick = composerImpl.R()
                    if (cardChanged || onCardClick === empty) {
                        // The card click is FolderStateAction with tag 1, rebuilt when either the
                        // state or the folder check fires. Both checks run every time, because or
                        // is not short-circuiting.
                        onCardClick = FolderStateAction(1, currentFolder, editorState)
                        composerImpl.o0(onCardClick)
                    }
                    // The card content is a new instance in mode 4, which reaches the else branch
                    // and draws the hide-title row inside this card.
                    p5.d1_2.c(onCardClick as () -> Unit, cardModifier, cardShapes, cardColors, cardScale, cardBorder, null,
                        o1.x_2.e(14919700, CollectionEditorContent2(4, currentFolder, editorState), composerValue),
                        composerValue, 805306416, 388)
                } else {
                    composerImpl.X()
                }
            }
            3 -> {
                return renderPlayGifSwitch(scope, composer, flags)
            }
            else -> {
                // Any mode other than 0 to 3 lands here, and the scope must be a c0.b0_2, the same
                // type mode 3 expects.
                scope as c0.b0_2
                val composerValue = composer as e1.p_2
                val changed = flags as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composerValue as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // The row is full width with 20f padding and centre alignment. It is opened at
                    // the h0 below and closed by the last p(true) in this branch.
                    val rowModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), 20f)
                    val rowPolicy = c0.w1_2.a(c0.i_2.f, centerAlignment, composerValue, 54)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = u1.a_2.c(composerValue, rowModifier)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val policySetter = u2.i_2.f
                    e1.j_2.E(composerValue, rowPolicy, policySetter)
                    val localsSetter = u2.i_2.e
                    e1.j_2.E(composerValue, localMap, localsSetter)
                    val hashSetter = u2.i_2.g
                    e1.j_2.E(composerValue, keyHash, hashSetter)
                    val reuseUpdate = u2.i_2.h
                    e1.j_2.A(composerValue, reuseUpdate)
                    val modifierSetter = u2.i_2.d
                    e1.j_2.E(composerValue, materialized, modifierSetter)
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight value 1.0f is capped at Float.MAX_VALUE and handed to c0.c1_2
                    // together with true. The result is used as the modifier of the text column.
                    val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    val weightModifier = c0.c1_2(weight, true)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composerValue, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnModifier = u1.a_2.c(composerValue, weightModifier)
                    // The column node holding the title and description opens here and is closed
                    // by the p(true) right after the description. The spacer and switch that
                    // follow belong to the outer row.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composerValue, columnPolicy, policySetter)
                    e1.j_2.E(composerValue, columnLocals, localsSetter)
                    u0.m_2.s(columnHash, composerValue, hashSetter, composerValue, reuseUpdate)
                    e1.j_2.E(composerValue, columnModifier, modifierSetter)
                    val titleText = wb.m_2.M(R.string.collections_editor_hide_title, composerValue)
                    val typographyKey = p5.i2_2.a
                    val titleStyle = (composerImpl.j(typographyKey) as p5.h2_2).h
                    val colorsKey = AppThemeLocals.LocalAppColors
                    p5.g2_2.b(titleText, null, (composerImpl.j(colorsKey) as AppColors).textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composerValue, 0, 0, 65530)
                    val dimensions = AppDimensions.standard
                    // The description label is built through a4.g_2.h with textSpacing rather than
                    // itemSpacing, and it uses style l from the typography local. The title above
                    // uses style h.
                    val descriptionText = a4.g_2.h(modifier, dimensions.textSpacing, composerValue, R.string.collections_editor_hide_title_desc,
                        composerValue)
                    val descriptionStyle = (composerImpl.j(typographyKey) as p5.h2_2).l
                    p5.g2_2.b(descriptionText, null, (composerImpl.j(colorsKey) as AppColors).textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        descriptionStyle, composerValue, 0, 0, 65530)
                    composerImpl.p(true)
                    // An itemSpacing spacer is placed after the column closes, so it separates the
                    // text column from the switch inside the row.
                    c0.b_2.f(composerValue, androidx.compose.foundation.layout.b_2.r(modifier, dimensions.itemSpacing))
                    val hideTitle = currentFolder.hideTitle
                    val stateChanged = composerImpl.h(editorState)
                    var onToggle = composerImpl.R()
                    if (stateChanged || onToggle === empty) {
                        // Toggling hide title goes to EditorStateCallback with tag 23. This branch
                        // only reads folder.hideTitle and never writes it.
                        onToggle = EditorStateCallback(editorState, 23)
                        composerImpl.o0(onToggle)
                    }
                    // Unlike the play-GIF switch, which passes null here, this switch gets
                    // explicit colours from p5.a0_2.a: accent, accent passed through b2.z.c with
                    // 0.3f, textSecondary and surface.
                    p5.u1_2.a(hideTitle, onToggle as (Any?) -> Unit, null, false,
                        p5.a0_2.a((composerImpl.consume(colorsKey) as AppColors).accent, b2.z.c((composerImpl.consume(colorsKey) as AppColors).accent, 0.3f),
                            (composerImpl.j(colorsKey) as AppColors).textSecondary, (composerImpl.j(colorsKey) as AppColors).surface, composerValue, 65484), composerValue, 0, 92)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
        }
        return Unit
    }
}
