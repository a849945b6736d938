/*
 * Builds Compose content for two editor screens behind one Function3 object, picked by `variant`:
 * an import panel and a library-list editor form. Each constructor sets the variant and places its
 * arguments into the shared untyped fields, and `invoke` casts them back to the types that
 * constructor took. The Compose runtime calls `invoke` with a composer in the second argument and
 * an Int in the third. Every branch reads theme and spacing tokens through the composer, so the
 * same token change restyles both screens. Lambdas that `invoke` needs across recompositions are
 * kept in remembered slots rather than rebuilt each call.
 */
package app.catalog

import app.callbacks.DismissOnFocusLost
import app.callbacks.SettingsLambdas
import app.home.StateSetterLambda
import app.library.KeyPressHandler
import app.library.LibraryListEditorState
import app.library.ListIcons
import app.state3.ItemActions
import app.theme.AppTheme
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import app.ui2.ProgressIndicators
import com.teltavan.tv.R
import keyscroll.StringResources
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d0
import e1.f
import e1.g
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * The primary constructor is private, so the only instances are those made by the two secondary
 * constructors, with variant 0 or 1. Each field's meaning depends on the variant; the comments on
 * each branch say how it is cast and used.
 */
class SectionContent private constructor(
    @JvmField val variant: Int,
    @JvmField val primary: Any?,
    @JvmField val label: Any?,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val text: Any?,
    @JvmField val onAction: Function<*>,
    @JvmField val flag: Boolean,
    @JvmField val secondary: Any?,
    @JvmField val extra: Any?,
    @JvmField val transform: Function1<Any?, Unit>,
    @JvmField val title: Any?,
    @JvmField val onChange: Function1<Any?, Unit>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Import-panel form. `text` holds the loaded file content and `title` holds the URL text.
     * `secondary` and `extra` are the first and second row buttons, `transform` receives
     * content-box edits, `onChange` receives URL edits, and `flag` shows the loading indicator.
     */
    constructor(primary: ImportSource, label: String?, onClick: Function0<Unit>, text: String, onAction: Function0<Unit>, flag: Boolean, secondary: Function0<Unit>, extra: Function0<Unit>, transform: Function1<Any?, Unit>, title: String, onChange: Function1<Any?, Unit>) : this(0, primary, label, onClick, text, onAction, flag, secondary, extra, transform, title, onChange)

    /**
     * Library-list editor form. `label` and `title` are the name and description focus objects and
     * `text` is the keyboard object. `secondary` and `extra` hold the two focus states,
     * `transform` and `onChange` receive name and description edits, and `flag` disables the
     * fields and the bottom button.
     */
    constructor(primary: LibraryListEditorState, label: z1.x_2, text: v2.o2_2, flag: Boolean, transform: Function1<Any?, Unit>, title: z1.x_2, onChange: Function1<Any?, Unit>, onAction: Function1<Any?, Unit>, onClick: Function0<Unit>, secondary: e1.l1_2<Boolean>, extra: e1.l1_2<Boolean>) : this(1, primary, label, onClick, text, onAction, flag, secondary, extra, transform, title, onChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every modifier chain in both branches starts from this one value.
        val modifierCompanion = u1.n_2.b
        when (variant) {
            0 -> {
                // These casts undo the first secondary constructor, so they only hold for objects
                // built through it.
                val source = primary as ImportSource
                val selectedName = label as String?
                val fileContent = text as String
                val onPick = onAction as Function0<Unit>
                val onFirst = secondary as Function0<Unit>
                val onSecond = extra as Function0<Unit>
                val urlText = title as String
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                // When this check on `changed` is false, the whole panel is skipped and only
                // `composerImpl.X()` runs at the end.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The enum ordinal picks the layout: 0 is the button row over a 200-unit
                    // content box, 1 is the file description and file button, and 2 is the URL
                    // field with a submit button.
                    val ordinal = source.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // An ordinal above 2 has no layout, so this throws whatever
                                // `g0.h1_2.n` returns instead of emitting anything.
                                throw g0.h1_2.n(composerImpl, 1116890402, false)
                            }
                            // Each branch, including the empty else branches, opens with a `d0`
                            // call carrying its own integer and closes with `p(false)`. Keep these
                            // pairs balanced when adding or removing UI.
                            composerImpl.d0(267688318)
                            val radius = RadiusTokensHolder.radius.medium
                            val shape = j0.g_2.b(radius)
                            val colorsLocal = ThemeWrapper.ColorsLocal
                            val surfaceColors = p5.b1_2.a((composerImpl.j(colorsLocal) as ThemeColors).surface, 0L, composer, 0, 2)
                            val spacing = ThemeTokens.spacing
                            val borderWidth = spacing.xs
                            val gap = spacing.md
                            // The URL field's border always uses the glow color. The ordinal-0
                            // content box instead switches between colors based on the selection.
                            val stroke = w.l_2.a(((composer as e1.n0_2).j(colorsLocal) as ThemeColors).glow, borderWidth)
                            val borderShape = j0.g_2.b(radius)
                            val border = p5.c_2(stroke, borderShape, 2)
                            // Full width, with a fixed height of `spacing.huge`.
                            val fieldModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f), spacing.huge)
                            // The field content gets `urlText` and `onChange`, so URL edits flow
                            // back to the caller and never touch `fileContent`.
                            p5.d1_2.i(fieldModifier, shape, surfaceColors, border, o1.x_2.e(34290455, TextInputContent(urlText, 1, onChange), composer), composer, 34)
                            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifierCompanion, gap))
                            // The button content receives `flag` as well, so the button can
                            // reflect the loading state while the indicator below appears.
                            CollectionEditorComponents.editorButton(onPick, null, o1.x_2.e(424707238, EditorActionContent(flag, 3), composer), composer, 384, 2)
                            // Only while `flag` is true, a gap and a loading indicator follow the
                            // button.
                            if (flag) {
                                composerImpl.d0(270283297)
                                app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifierCompanion, gap))
                                ProgressIndicators.loadingIndicator(null, 0L, composer, 0, 3)
                                composerImpl.p(false)
                            } else {
                                composerImpl.d0(270441862)
                                composerImpl.p(false)
                            }
                            // Closes the group opened for ordinal 2.
                            composerImpl.p(false)
                        } else {
                            composerImpl.d0(266579851)
                            // The description text is fixed. The only dynamic part of this layout
                            // is the loaded caption.
                            val description = StringResources.stringResource(R.string.collections_file_description, composer)
                            val typographyLocal = p5.i2_2.a
                            val bodyStyle = (composerImpl.j(typographyLocal) as p5.h2_2).l
                            val colorsLocal = ThemeWrapper.ColorsLocal
                            p5.g2_2.b(description, null, (composerImpl.j(colorsLocal) as ThemeColors).textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, bodyStyle, composer, 0, 0, 65530)
                            val spacing = ThemeTokens.spacing
                            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifierCompanion, spacing.sm))
                            val fileButtonContent = CollectionEditorComponents.fileButtonContent
                            CollectionEditorComponents.editorButton(onClick, null, fileButtonContent, composer, 384, 2)
                            // A blank `fileContent` (empty or whitespace only) hides the loaded
                            // caption entirely.
                            if (!fileContent.isBlank()) {
                                composerImpl.d0(267110602)
                                app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifierCompanion, spacing.md))
                                // The caption is formatted with the character count of
                                // `fileContent`. For example, a 1,250-character file passes 1250.
                                val loaded = StringResources.stringResource(R.string.collections_file_loaded, arrayOf<Any?>(fileContent.length), composer)
                                val captionStyle = (composerImpl.j(typographyLocal) as p5.h2_2).k
                                p5.g2_2.b(loaded, null, (composerImpl.j(colorsLocal) as ThemeColors).muted, 0L, null, null, 0L, null, 0L, 0, false,
                                    0, 0, null, captionStyle, composer, 0, 0, 65530)
                                composerImpl.p(false)
                            } else {
                                composerImpl.d0(267537286)
                                composerImpl.p(false)
                            }
                            composerImpl.p(false)
                        }
                    } else {
                        // Ordinal 0 lays out the button row, a gap, and then an editable box
                        // showing `fileContent`.
                        composerImpl.d0(263797570)
                        val spacing = ThemeTokens.spacing
                        // Row holding the import buttons, emitted as a layout node inline
                        val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacing.sm), androidx.compose.ui.Alignment.Top, composer, 0)
                        // The compound key, the locals map and the row modifier are read before
                        // the node is created and are then written into it by the `e1.j_2` calls.
                        val compoundKey = composerImpl.T.hashCode()
                        val localMap = composerImpl.l()
                        val rowModifier = u1.a_2.c(composer, modifierCompanion)
                        val nodeFactory = u2.i_2.b
                        // The node factory is used only when `composerImpl.S` is true. Otherwise
                        // `r0()` is called, and the same five setters below still run.
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, rowPolicy, u2.i_2.f)
                        e1.j_2.E(composer, localMap, u2.i_2.e)
                        e1.j_2.E(composer, compoundKey, u2.i_2.g)
                        e1.j_2.A(composer, u2.i_2.h)
                        e1.j_2.E(composer, rowModifier, u2.i_2.d)
                        // The first import button is always present.
                        CollectionEditorComponents.editorButton(onFirst, null, CollectionEditorComponents.primaryButtonContent, composer, 384, 2)
                        // The clear button exists only when there is non-blank content to clear.
                        if (!fileContent.isBlank()) {
                            composerImpl.d0(-1608763068)
                            CollectionEditorComponents.editorButton(onSecond, null, CollectionEditorComponents.clearButtonContent, composer, 384, 2)
                            composerImpl.p(false)
                        } else {
                            composerImpl.d0(-1608611230)
                            composerImpl.p(false)
                        }
                        // This `p(true)` closes the row node opened above. It differs from the
                        // `p(false)` calls that close ordinary groups.
                        composerImpl.p(true)
                        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifierCompanion, spacing.md))
                        val radius = RadiusTokensHolder.radius.medium
                        val shape = j0.g_2.b(radius)
                        val colorsLocal = ThemeWrapper.ColorsLocal
                        val surfaceColors = p5.b1_2.a((composerImpl.j(colorsLocal) as ThemeColors).surface, 0L, composer, 0, 2)
                        // The border width is shared with the URL field. Only the border color
                        // depends on `selectedName`.
                        val borderWidth = spacing.xs
                        val borderColor: Long
                        // A selected file highlights the content box border
                        if (selectedName != null) {
                            composerImpl.d0(1116916833)
                            borderColor = (composerImpl.j(colorsLocal) as ThemeColors).shadow
                        } else {
                            composerImpl.d0(1116917922)
                            borderColor = (composerImpl.j(colorsLocal) as ThemeColors).glow
                        }
                        composerImpl.p(false)
                        val stroke = w.l_2.a(borderColor, borderWidth)
                        val borderShape = j0.g_2.b(radius)
                        val border = p5.c_2(stroke, borderShape, 2)
                        // Full width and 200 units high, so the box keeps its size whatever the
                        // content length.
                        val contentModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.f(modifierCompanion,
                            1.0f), 200f)
                        // The box edits `fileContent` through `transform`, not `onChange`, which
                        // is reserved for the URL field.
                        p5.d1_2.i(contentModifier, shape, surfaceColors, border, o1.x_2.e(382108447, TextInputContent(fileContent, 0, transform), composer), composer, 34)
                        composerImpl.p(false)
                    }
                } else {
                    // Reached only when the check on `changed` fails.
                    composerImpl.X()
                }
                return Unit
            }

            else -> {
                // These casts undo the second secondary constructor. They also rename the shared
                // fields, so `text` becomes the keyboard and `title` becomes the description
                // focus.
                val editorState = primary as LibraryListEditorState
                val nameFocus = label as z1.x_2
                val keyboard = text as v2.o2_2
                val descriptionFocus = title as z1.x_2
                val onToggle = onAction as Function1<Any?, Unit>
                val nameFocused = secondary as e1.l1_2<Boolean>
                val descriptionFocused = extra as e1.l1_2<Boolean>
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                // When this check fails, only `X()` runs and neither field nor any button is
                // emitted.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val name = editorState.name
                    val nameModifier = z1.d_2.d(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f), nameFocus)
                    // rememberedValue() returns the value stored in this slot. The `empty` sentinel means
                    // nothing is stored yet, so the callback is built once and saved with updateRememberedValue. It
                    // has no key, so it keeps the nameFocused it first captured.
                    var nameFocusCallback: Any? = composerImpl.R()
                    val empty = e1.o_2.a
                    if (nameFocusCallback === empty) {
                        nameFocusCallback = StateSetterLambda(nameFocused, 25)
                        composerImpl.o0(nameFocusCallback)
                    }
                    val nameFocusModifier = z1.d_2.i(nameModifier, nameFocusCallback as Function1<Any?, Unit>)
                    // The key handler is rebuilt whenever the `f` check on `keyboard` is true or
                    // the slot is empty. The focus callback above depends only on the slot being
                    // empty.
                    val nameKeyboardChanged = composerImpl.f(keyboard)
                    var nameKeyHandler: Any? = composerImpl.R()
                    if (nameKeyboardChanged || nameKeyHandler === empty) {
                        // The name field's handler gets its own focus state first and the
                        // description's second. The description handler below gets them in the
                        // reverse order.
                        nameKeyHandler = KeyPressHandler(keyboard, nameFocused, descriptionFocused, 0)
                        composerImpl.o0(nameKeyHandler)
                    }
                    val nameFieldModifier = m2.d_2.e(nameFocusModifier, nameKeyHandler as Function1<Any?, Boolean>)
                    // The field is read-only whenever its focus state is false, so typing only
                    // works while that state holds true.
                    val nameReadOnly = !(nameFocused.value as Boolean)
                    // `flag` disables both fields and the bottom button together.
                    val enabled = !flag
                    val keyboardOptions = k0.x0_2(0, 7, 119)
                    val doneKeyboardChanged = composerImpl.f(keyboard)
                    var doneCallback: Any? = composerImpl.R()
                    if (doneKeyboardChanged || doneCallback === empty) {
                        doneCallback = DismissOnFocusLost(keyboard, nameFocused, 4)
                        composerImpl.o0(doneCallback)
                    }
                    val onDone = doneCallback as Function1<Any?, Unit>
                    // Only the name field gets keyboard options and these done actions. The
                    // description field passes null for both.
                    val keyboardActions = k0.w0(onDone, null, null, 62)
                    val nameText = AppTheme.colors(composer).text
                    val nameTextUnfocused = AppTheme.colors(composer).text
                    val nameContainer = AppTheme.colors(composer).surface
                    val nameContainerUnfocused = AppTheme.colors(composer).surface
                    val nameAccent = AppTheme.colors(composer).accent
                    val nameBorder = AppTheme.colors(composer).border
                    val nameMuted = AppTheme.colors(composer).muted
                    val nameSubtle = AppTheme.colors(composer).subtle
                    // Nine colors are passed, and `accent` appears in two of the slots.
                    val nameColors = b1.b2_2.c(nameText, nameTextUnfocused, nameContainer, nameContainerUnfocused, AppTheme.colors(composer).accent, nameAccent, nameBorder, nameMuted, nameSubtle, composer)
                    // Edits to the name go to `transform`, while edits to the description go to
                    // `onChange`.
                    b1.i2_2.a(name, transform, nameFieldModifier, enabled, nameReadOnly, null, ListIcons.nameLabel, null, null, keyboardOptions, keyboardActions, true, 1, 0, null, nameColors, composer,
                        1572864, 113442816, 3702688)
                    val description = editorState.description
                    val descriptionModifier = z1.d_2.d(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f), descriptionFocus)
                    var descriptionFocusCallback: Any? = composerImpl.R()
                    if (descriptionFocusCallback === empty) {
                        descriptionFocusCallback = StateSetterLambda(descriptionFocused, 26)
                        composerImpl.o0(descriptionFocusCallback)
                    }
                    val descriptionFocusModifier = z1.d_2.i(descriptionModifier, descriptionFocusCallback as Function1<Any?, Unit>)
                    val descriptionKeyboardChanged = composerImpl.f(keyboard)
                    var descriptionKeyHandler: Any? = composerImpl.R()
                    if (descriptionKeyboardChanged || descriptionKeyHandler === empty) {
                        // This mirrors the name handler with the two focus states swapped.
                        descriptionKeyHandler = KeyPressHandler(keyboard, descriptionFocused, nameFocused, 1)
                        composerImpl.o0(descriptionKeyHandler)
                    }
                    val descriptionFieldModifier = m2.d_2.e(descriptionFocusModifier, descriptionKeyHandler as Function1<Any?, Boolean>)
                    // This applies the same read-only-until-focused rule as the name field.
                    val descriptionReadOnly = !(descriptionFocused.value as Boolean)
                    val descriptionText = AppTheme.colors(composer).text
                    val descriptionTextUnfocused = AppTheme.colors(composer).text
                    val descriptionContainer = AppTheme.colors(composer).surface
                    val descriptionContainerUnfocused = AppTheme.colors(composer).surface
                    val descriptionAccent = AppTheme.colors(composer).accent
                    val descriptionBorder = AppTheme.colors(composer).border
                    val descriptionMuted = AppTheme.colors(composer).muted
                    val descriptionSubtle = AppTheme.colors(composer).subtle
                    val descriptionColors = b1.b2_2.c(descriptionText, descriptionTextUnfocused, descriptionContainer, descriptionContainerUnfocused, AppTheme.colors(composer).accent, descriptionAccent, descriptionBorder, descriptionMuted, descriptionSubtle, composer)
                    // Apart from using `description`, `onChange` and the description focus
                    // objects, the arguments differ from the name field's call only in the null
                    // keyboard options and actions, the boolean and the two integers after them.
                    b1.i2_2.a(description, onChange, descriptionFieldModifier, enabled, descriptionReadOnly, null, ListIcons.descriptionLabel, null, null, null, null, false, 5, 3, null, descriptionColors,
                        composer, 1572864, 905969664, 3407776)
                    val privacyText = StringResources.stringResource(R.string.library_list_privacy, composer)
                    val typographyLocal = p5.i2_2.a
                    val captionStyle = (composerImpl.j(typographyLocal) as p5.h2_2).k
                    p5.g2_2.b(privacyText, null, AppTheme.textColors(composer).secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer,
                        0, 0, 65530)
                    val rowArrangement = c0.i_2.h(10f)
                    // Uses `or` rather than `||`, so all three checks run on every call instead of
                    // stopping at the first true one.
                    val rowInvalid = composerImpl.f(editorState) or composerImpl.f(onToggle) or composerImpl.g(flag)
                    var rowContent: Any? = composerImpl.R()
                    if (rowInvalid || rowContent === empty) {
                        // The row's content is rebuilt whenever `editorState`, `onToggle` or
                        // `flag` changes, so it never reuses a stale lambda.
                        rowContent = ItemActions(editorState, onToggle, flag)
                        composerImpl.o0(rowContent)
                    }
                    // Items in the row are spaced 10 units apart.
                    a.a_2.e(null, null, null, rowArrangement, null, null, false, null, rowContent as Function1<Any?, Unit>, composer, 24576, 495)
                    val buttonModifier = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f)
                    val buttonColors = p5.f_2.b(AppTheme.colors(composer).surface, AppTheme.colors(composer).text, 0L, 0L, 0L, 0L, composer, 252)
                    // The button content also receives `flag`, matching the disabled state set on
                    // the button.
                    val buttonContent = o1.x_2.e(898607521, SettingsLambdas(flag, 14), composer)
                    // `onClick` is the only action of this full-width button, and the button is
                    // disabled while `flag` is true.
                    p5.d1_2.a(onClick, buttonModifier, enabled, null, null, buttonColors, null, null, buttonContent, composer, 48, 384, 3956)
                } else {
                    // Reached only when the check on `changed` fails.
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
