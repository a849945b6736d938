/*
 * Packs many different behaviours into one two-argument function object. The private constructor
 * stores a kind number, an enabled flag and four untyped slots, and each secondary constructor
 * fixes the kind and decides which argument goes into which slot. invoke branches on kind and
 * casts the slots back to the types that branch expects. Kind 0 searches a title with a regex and
 * writes a converted value into a map the caller supplies. Every other kind treats the first
 * argument as p_2, forwards the slots to a screen or widget function and returns Unit. A slot of
 * the wrong type is only caught when invoke runs, as a ClassCastException.
 */
package app.subs


import keyscroll.StringResources
import app.anime.ui.AnimeCatalogRow
import app.anime.ui.AnimeScreensKt
import app.compose.NodeSetup
import app.input.ScrollKeyHandler
import app.layout.NodeEnd
import app.music.MusicTrack
import app.music.ui.MusicScreensKt
import app.player.PlayerOverlayKt
import app.settings.CatalogInfo
import app.settings.SettingsContentRenderer
import app.settings.StateContent
import app.settings.StateUpdater
import app.theme.AppTheme
import app.theme2.RadiusTokensKt
import app.theme2.SpacingTokensKt
import app.ui.buttons.IconButtonsKt
import app.ui.common.CatalogCallbacks
import app.ui.common.CommonComposables
import app.ui.common.FocusButtonsKt
import app.ui.common.InfoTextKt
import app.ui.picker.OptionPickerKt
import app.lambda.g0_2
import app.dispatch.c1_2
import c0.w1_2
import c0.y_2
import app.dispatch.z1_2
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.HomeLayout
import app.state.h0_2
import app.state.l1_2
import app.state.n0_2
import e1.o_2
import app.state.p_2
import app.text.range.q0_2
import kotlinx.coroutines.CoroutineScope
import ui.theme.d1_2
import ui.theme.h2_2
import ui.theme.i2_2
import u1.n_2
import u1.q_2
import z1.x_2
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.f
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

// Title matcher (kind 0) and composable content callbacks, selected by kind
class HandlerFunc private constructor(
    val kind: Int,
    val enabled: Boolean,
    val payload: Any?,
    val extra: Any?,
    val callback: Any?,
    val state: Any?
) : (Any?, Any?) -> Any? {

    /**
     * General constructor for callers that choose the kind themselves. The arguments fill the
     * slots of the same names, and changed is accepted but never stored.
     */
    constructor(
        payload: Any?,
        extra: Any?,
        enabled: Boolean,
        callback: Function<*>,
        state: Any?,
        changed: Int,
        kind: Int
    ) : this(kind, enabled, payload, extra, callback, state)

    /**
     * Uses the same slot mapping as the constructor above. enabled and extra trade positions and
     * callback is typed Any?, which keeps the two overloads distinct; changed is dropped here too.
     */
    constructor(
        payload: Any?,
        enabled: Boolean,
        extra: Any?,
        callback: Any?,
        state: Any?,
        changed: Int,
        kind: Int
    ) : this(kind, enabled, payload, extra, callback, state)

    /**
     * Kind 11 puts label in payload, text in extra, textStyle in callback and hint in state, which
     * matches the casts in the kind 11 branch; changed is dropped.
     */
    constructor(
        label: String,
        text: String,
        textStyle: q0_2,
        enabled: Boolean,
        hint: String,
        changed: Int
    ) : this(11, enabled, label, text, textStyle, hint)

    /**
     * Kind 12 puts focusRequester in extra and the two click handlers in callback and state, so
     * invoke reads the primary action before the secondary one.
     */
    constructor(
        message: String,
        onPrimaryClick: Function0<*>,
        onSecondaryClick: Function0<*>,
        focusRequester: x_2,
        enabled: Boolean
    ) : this(12, enabled, message, focusRequester, onPrimaryClick, onSecondaryClick)

    /**
     * Kind 9 puts content and contentType in payload and extra, and modifier and icon in callback
     * and state, which reverses their parameter order.
     */
    constructor(
        modifier: q_2,
        icon: h2.f_2,
        content: String,
        contentType: String,
        enabled: Boolean,
        changed: Int
    ) : this(9, enabled, content, contentType, modifier, icon)

    /**
     * Kind 0 matcher: regex goes to callback, valueType to extra and defaultValue to state, so the
     * kind 0 branch reads them from those slots.
     */
    constructor(
        enabled: Boolean,
        variableName: String,
        regex: Regex,
        defaultValue: Any?,
        valueType: String?
    ) : this(0, enabled, variableName, valueType, regex, defaultValue)

    /**
     * Kind 4 fills payload, extra, callback and state with onBack, focusRequester, onSeek and
     * modifier, in that order; changed is dropped.
     */
    constructor(
        enabled: Boolean,
        onBack: Function0<*>,
        focusRequester: x_2,
        onSeek: Function1<*, *>,
        modifier: q_2,
        changed: Int
    ) : this(4, enabled, onBack, focusRequester, onSeek, modifier)

    /**
     * For kind 0 the arguments are a title and a mutable map, and the result is a match start
     * index or null. For kind 12 they are a p_2 and an Int. Every other kind casts first to p_2,
     * never reads second and returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // These casts undo the kind 0 constructor's layout. A kind 0 instance built
                // through a general constructor with other slot types throws at these lines.
                val variableName = payload as String
                val regex = callback as Regex
                val valueType = extra as String?
                val title = first as String
                @Suppress("UNCHECKED_CAST")
                val result = second as MutableMap<String, Any>
                // With enabled set, a value already stored is kept and the title is not searched again
                if (!enabled || !result.containsKey(variableName)) {
                    // Only the first match counts. For example, regex S(\d+) on the title "Show
                    // S02" finds "S02" starting at index 5.
                    val match = regex.find(title)
                    // state holds the kind 0 defaultValue. When it is non-null it is stored
                    // exactly as given and valueType is ignored. The type "boolean" stores true
                    // whatever text was captured.
                    if (match != null) {
                        // Group 1 is tried first; if it took no part in the match, the last group
                        // is used instead. For example, (a)|(b) on "b" yields "b". With no
                        // capturing groups, groups.size is 1, so groupValue is null and the whole
                        // match is used.
                        val groupValue = if (match.groups.size > 1) {
                            match.groups[1]?.value ?: (match.groups[match.groups.size - 1]?.value)
                        } else {
                            null
                        }
                        // A failed number conversion falls back to the whole match
                        val value: Any = state ?: when (valueType) {
                            "lowercase" -> (groupValue ?: match.value).lowercase(Locale.ROOT)
                            "boolean" -> true
                            "float" -> (groupValue ?: match.value).toDoubleOrNull() ?: match.value
                            "uppercase" -> (groupValue ?: match.value).uppercase(Locale.ROOT)
                            "integer" -> (groupValue ?: match.value).toIntOrNull() ?: match.value
                            else -> groupValue ?: match.value
                        }
                        // When enabled is false the title is searched even if the key already
                        // exists, but the stored value is never overwritten; only the returned
                        // index reflects the new match.
                        if (!result.containsKey(variableName)) {
                            result[variableName] = value
                        }
                        // The result is where the whole match starts, not the group. For "Show
                        // S02" with S(\d+) and type "integer", the map receives 2 and this returns
                        // 5.
                        return match.range.first
                    }
                }
                // Null covers both "no match" and "search skipped because the key was already set
                // under enabled", so the result alone cannot tell the two cases apart.
                return null
            }
            // Kinds 1 to 11 and the fallback branch share one shape. Four slots are cast to the
            // callee's parameter types, enabled is passed alongside them, and first becomes the
            // p_2 argument.
            1 -> {
                val item = payload as AnimeCatalogRow
                val callbacks = extra as CatalogCallbacks
                val onContinueWatchingClick = callback as Function1<*, *>
                val onContinueWatchingRemove = state as Function1<*, *>
                // enabled is passed third, between callbacks and the two Function1 handlers,
                // because renderSection expects that order.
                AnimeScreensKt.renderSection(
                    item,
                    callbacks,
                    enabled,
                    onContinueWatchingClick,
                    onContinueWatchingRemove,
                    first as p_2,
                    e1.j_2.I(1)
                )
                return Unit
            }
            2 -> {
                val title = payload as String
                // extra is cast to h2.f_2, the same type that kind 9 reads from state.
                val icon = extra as h2.f_2
                val onClick = callback as Function0<*>
                val modifier = state as q_2
                IconButtonsKt.IconLabelButton(
                    title,
                    icon,
                    enabled,
                    onClick,
                    modifier,
                    first as p_2,
                    e1.j_2.I(3079)
                )
                return Unit
            }
            3 -> {
                val track = payload as MusicTrack
                val modifier = extra as q_2
                val onSearchTrack = callback as Function1<*, *>
                val onPlayTrack = state as Function1<*, *>
                // Kind 3 passes enabled after modifier and before the two Function1 track
                // handlers.
                MusicScreensKt.MusicHomeScreen(
                    track,
                    modifier,
                    enabled,
                    onSearchTrack,
                    onPlayTrack,
                    first as p_2,
                    e1.j_2.I(1)
                )
                return Unit
            }
            4 -> {
                val onBack = payload as Function0<*>
                val focusRequester = extra as x_2
                val onSeek = callback as Function1<*, *>
                val modifier = state as q_2
                // The slots are read in the order the kind 4 constructor stored them, and
                // PlayerOverlay takes enabled as its first argument.
                PlayerOverlayKt.PlayerOverlay(
                    enabled,
                    onBack,
                    focusRequester,
                    onSeek,
                    modifier,
                    first as p_2,
                    e1.j_2.I(385)
                )
                return Unit
            }
            5 -> {
                val layout = payload as HomeLayout
                val onPrevious = extra as Function0<*>
                val onNext = callback as Function0<*>
                val modifier = state as q_2
                // Kinds 5 and 7 share the same slot layout and differ only in payload type and
                // target function. A HomeLayout stored under kind 7 would fail the CatalogInfo
                // cast.
                SettingsContentRenderer.HomeLayoutItem(
                    layout,
                    enabled,
                    onPrevious,
                    onNext,
                    modifier,
                    first as p_2,
                    e1.j_2.I(3079)
                )
                return Unit
            }
            6 -> {
                val style = payload as ContinueWatchingCardStyle
                val navigation = extra as Function0<*>
                val action = callback as Function0<*>
                val modifier = state as q_2
                // Kind 6 has the same slot layout as 5, 7 and 8, with a ContinueWatchingCardStyle
                // payload.
                SettingsContentRenderer.CardStyleItem(
                    style,
                    enabled,
                    navigation,
                    action,
                    modifier,
                    first as p_2,
                    e1.j_2.I(3079)
                )
                return Unit
            }
            7 -> {
                val catalogInfo = payload as CatalogInfo
                val onPrevious = extra as Function0<*>
                val onNext = callback as Function0<*>
                val modifier = state as q_2
                SettingsContentRenderer.CatalogItem(
                    catalogInfo,
                    enabled,
                    onPrevious,
                    onNext,
                    modifier,
                    first as p_2,
                    e1.j_2.I(3073)
                )
                return Unit
            }
            8 -> {
                val title = payload as String
                val onClick = extra as Function0<*>
                val onDoubleClick = callback as Function0<*>
                val modifier = state as q_2
                // Kind 8 reads a String payload and two Function0 handlers, the same shape as
                // kinds 5 to 7.
                SettingsContentRenderer.TextSettingItem(
                    title,
                    enabled,
                    onClick,
                    onDoubleClick,
                    modifier,
                    first as p_2,
                    e1.j_2.I(1)
                )
                return Unit
            }
            9 -> {
                // Unlike the other kinds, modifier and icon come from callback and state here,
                // because that is where the kind 9 constructor put them.
                val modifier = callback as q_2
                val icon = state as h2.f_2
                val content = payload as String
                val contentType = extra as String
                SettingsContentRenderer.IconSettingRow(
                    modifier,
                    icon,
                    content,
                    contentType,
                    enabled,
                    first as p_2,
                    e1.j_2.I(1)
                )
                return Unit
            }
            // Two x_2 values are read, from extra and callback. No dedicated constructor builds
            // kind 10, so it must come from a general constructor with matching slot types.
            10 -> {
                val message = payload as String
                val focusRequester = extra as x_2
                val secondFocusRequester = callback as x_2
                val onClick = state as Function0<*>
                FocusButtonsKt.FocusButtonRow(
                    message,
                    enabled,
                    focusRequester,
                    secondFocusRequester,
                    onClick,
                    first as p_2,
                    e1.j_2.I(1)
                )
                return Unit
            }
            11 -> {
                val label = payload as String
                val text = extra as String
                val textStyle = callback as q0_2
                val hint = state as String
                // The last argument comes from ComposerKt.updateChangedFlags(1) rather than
                // e1.j_2.I, which the other branches use.
                InfoTextKt.InfoText(label, text, textStyle, enabled, hint, first as p_2, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            12 -> {
                val message = payload as String
                val focusRequester = extra as x_2
                val onPrimaryClick = callback as Function0<*>
                val onSecondaryClick = state as Function0<*>
                val composer = first as p_2
                val changed = second as Int
                // Worked values: changed = 2 gives (2 and 3) = 2, so shouldCompose is false;
                // changed = 3 or 0 gives true. Only bit 0 of changed is passed to U together with
                // this flag.
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as n0_2
                // Consent dialog: title, scrollable message and two buttons
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // The dialog shape is built from the large radius, while both buttons below
                    // use the medium one.
                    val radius = RadiusTokensKt.radius
                    val buttonCorner = radius.medium
                    val dialogShape = j0.g_2.b(radius.large)
                    val base = n_2.b
                    val dialogModifier = w.l_2.g(
                        y1.g_2.b(base, dialogShape),
                        AppTheme.colors(composer).surface,
                        g0_2.b
                    )
                    val topStart = u1.b_2.a
                    val dialogPolicy = c0.p_2.d(topStart, false)
                    // Every node block repeats one sequence: compute the policy, hash and locals,
                    // materialize the modifier, call h0(), branch on S between k(createNode) and
                    // r0(), then apply the four u2.i_2 setters. The column, message and row blocks
                    // follow the same sequence.
                    val dialogHash = composerImpl.T.hashCode()
                    val dialogLocals = composerImpl.l()
                    val dialogMaterialized = u1.a_2.c(composer, dialogModifier)
                    val createNode = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, dialogPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, dialogLocals, setLocals)
                    val setCompositeHash = u2.i_2.g
                    e1.j_2.E(composer, dialogHash, setCompositeHash)
                    val updateHash = u2.i_2.h
                    e1.j_2.A(composer, updateHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, dialogMaterialized, setModifier)

                    val contentWidth = androidx.compose.foundation.layout.b_2.r(base, 520)
                    val spacing = SpacingTokensKt.spacing
                    val largeSpacing = spacing.large
                    val hairline = spacing.hairline
                    val mediumSpacing = spacing.medium
                    val columnModifier = c0.b_2.t(contentWidth, largeSpacing)
                    val columnPolicy = y_2.a(c0.i_2.c, u1.b_2.n, composer, 48)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = u1.a_2.c(composer, columnModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, columnLocals, setLocals)
                    // From the column onward, the hash setters go through
                    // NodeSetup.setCompositeKeyHash with the same setter objects, instead of the
                    // separate E and A calls used for the dialog box.
                    NodeSetup.setCompositeKeyHash(columnHash, composer, setCompositeHash, composer, updateHash)
                    e1.j_2.E(composer, columnMaterialized, setModifier)

                    // The title text is loaded from the p2p_consent_title string resource, and
                    // both title and message take their style from the typography read through j.
                    val title = wb.m_2.M(com.teltavan.tv.R.string.p2p_consent_title, composer)
                    val typography = i2_2.a
                    val titleStyle = (composerImpl.j(typography) as h2_2).f
                    g2_2.b(
                        title, null, AppTheme.colors(composer).onSurface, 0L, null, null, 0L, q3.k(3), 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65018
                    )
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(base, mediumSpacing))

                    val scrollState = w.l_2.r(composer)
                    var scopeSlot = composerImpl.R()
                    val emptySlot = o_2.a
                    // The value from R() is compared by identity with o_2.a. Only when they are
                    // the same is a CoroutineScope created on EmptyCoroutineContext and handed to
                    // o0; otherwise the value returned by R() is cast and used as it is.
                    if (scopeSlot === emptySlot) {
                        scopeSlot = h0_2.i(EmptyCoroutineContext, composer)
                        composerImpl.o0(scopeSlot)
                    }
                    val scope = scopeSlot as CoroutineScope
                    val fullWidth = androidx.compose.foundation.layout.b_2.f(base, 1.0f)
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val scrollModifier = w.l_2.s(
                        fullWidth.d(c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), false)),
                        scrollState,
                        true
                    )
                    // or is Kotlin's non-short-circuit Boolean operator, so both f(scrollState)
                    // and h(scope) run on every call. The handler is rebuilt when either returns
                    // true or when nothing is stored yet.
                    val keysChanged = composerImpl.f(scrollState) or composerImpl.h(scope)
                    var keyHandler = composerImpl.R()
                    if (keysChanged || keyHandler === emptySlot) {
                        keyHandler = ScrollKeyHandler(scrollState, scope, 1)
                        composerImpl.o0(keyHandler)
                    }
                    // The handler is attached on top of the scroll modifier built from the same
                    // scrollState and scope, so both parts refer to one scroll state.
                    val messageModifier = w.l_2.o(m2.d_2.e(scrollModifier, keyHandler as Function1<*, *>), null, 3)
                    val messagePolicy = c0.p_2.d(topStart, false)
                    val messageHash = composerImpl.T.hashCode()
                    val messageLocals = composerImpl.l()
                    val messageMaterialized = u1.a_2.c(composer, messageModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, messagePolicy, setMeasurePolicy)
                    e1.j_2.E(composer, messageLocals, setLocals)
                    NodeSetup.setCompositeKeyHash(messageHash, composer, setCompositeHash, composer, updateHash)
                    e1.j_2.E(composer, messageMaterialized, setModifier)
                    // The enabled flag picks 2 or 1 for one argument of the message style. For
                    // kind 12 this is the only place enabled is used.
                    val messageStyle = q0_2.a(
                        (composerImpl.j(typography) as h2_2).k, 0L, 0L, null, null, 0L, 0L, null, 0,
                        if (enabled) 2 else 1, 0L, null, null, 16711679
                    )
                    val messageColor = AppTheme.colors(composer).onSurfaceVariant
                    g2_2.b(
                        message, c0.b_2.x(base, 0.0f, 0.0f, spacing.small, 0.0f, 11), messageColor, 0L, null, null,
                        0L, q3.k(5), 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65016
                    )
                    composerImpl.p(true)
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(base, spacing.large))

                    // The buttons are spaced by the medium spacing, and rowModifier is built the
                    // same way as fullWidth above.
                    val buttonSpacing = c0.i_2.h(mediumSpacing)
                    val rowModifier = androidx.compose.foundation.layout.b_2.f(base, 1.0f)
                    val rowPolicy = w1_2.a(buttonSpacing, u1.b_2.j, composer, 0)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, rowLocals, setLocals)
                    NodeSetup.setCompositeKeyHash(rowHash, composer, setCompositeHash, composer, updateHash)
                    e1.j_2.E(composer, rowMaterialized, setModifier)

                    // Only the primary button's modifier is given focusRequester. Both buttons
                    // start from z1_2.a(base, 1.0f).
                    val primaryModifier = z1.d_2.d(z1_2.a(base, 1.0f), focusRequester)
                    // Both colour arguments are buttonBackground here, whereas the secondary
                    // button passes accent as its second colour.
                    val primaryColors = p5.m_2.b(
                        AppTheme.colors(composer).buttonBackground,
                        AppTheme.colors(composer).buttonBackground,
                        composer, 0, 58
                    )
                    // Both buttons get the same hairline stroke and medium-radius shape, so their
                    // borders differ only through the colours passed alongside.
                    val primaryBorder = p5.m_2.a(
                        null,
                        p5.c_2(AppTheme.borders(composer).stroke(hairline, 1.0f), j0.g_2.b(buttonCorner), 2),
                        composer, 5
                    )
                    d1_2.c(
                        onPrimaryClick, primaryModifier, p5.m_2.e(j0.g_2.b(buttonCorner), 6), primaryColors,
                        p5.m_2.d(1.05f, 5), primaryBorder, null, CommonComposables.primaryButtonContent,
                        composer, 805306368, 388
                    )

                    // isFocused is created once from t(false) and stored like the scope above. The
                    // same object goes to StateUpdater and StateContent, so the listener and the
                    // button content share one state.
                    var focusedSlot = composerImpl.R()
                    if (focusedSlot === emptySlot) {
                        focusedSlot = e1.j_2.t(false)
                        composerImpl.o0(focusedSlot)
                    }
                    val isFocused = focusedSlot as l1_2
                    val secondaryBase = z1_2.a(base, 1.0f)
                    var focusListener = composerImpl.R()
                    if (focusListener === emptySlot) {
                        focusListener = StateUpdater(isFocused, 21)
                        composerImpl.o0(focusListener)
                    }
                    val secondaryModifier = z1.d_2.i(secondaryBase, focusListener as Function1<*, *>)
                    val secondaryColors = p5.m_2.b(
                        AppTheme.colors(composer).buttonBackground,
                        AppTheme.colors(composer).accent,
                        composer, 0, 58
                    )
                    val secondaryBorder = p5.m_2.a(
                        null,
                        p5.c_2(AppTheme.borders(composer).stroke(hairline, 1.0f), j0.g_2.b(buttonCorner), 2),
                        composer, 5
                    )
                    // The secondary button's content is built through o1.x_2.e from StateContent,
                    // rather than the fixed primaryButtonContent the first button uses.
                    d1_2.c(
                        onSecondaryClick, secondaryModifier, p5.m_2.e(j0.g_2.b(buttonCorner), 6), secondaryColors,
                        p5.m_2.d(1.05f, 5), secondaryBorder, null,
                        o1.x_2.e(116617038, StateContent(isFocused, 8), composer),
                        composer, 805306368, 388
                    )
                    // Four node blocks began with h0(): dialog, column, message and row. The
                    // message block was followed by p(true), and the three true flags here match
                    // the other three, so any new nested block needs a matching end call.
                    NodeEnd.endNodes(composerImpl, true, true, true)
                } else {
                    // When U returns false, nothing of the dialog is emitted in this call, and X()
                    // is the only further call made on the composer.
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                // Any kind not handled above, including negative values, reaches this option
                // picker. Such a kind fails at these casts unless its slots hold a String, a List
                // and two Function0 values.
                val fieldKey = payload as String
                val fieldOptions = extra as List<*>
                val nextValue = callback as Function0<*>
                val prevValue = state as Function0<*>
                OptionPickerKt.OptionPicker(
                    fieldKey,
                    fieldOptions,
                    enabled,
                    nextValue,
                    prevValue,
                    first as p_2,
                    e1.j_2.I(1)
                )
                return Unit
            }
        }
    }
}
