/*
 * Adapts twenty-one different composable calls to one Function2 shape. A constructor stores a kind
 * number and four captured values. invoke(composer, changed) casts its arguments and routes by
 * kind to one private Cn method. Most Cn methods cast the four fields to the types their callee
 * needs and call it, while C13 and C20 build their layout node inline through UiComposerImpl. The
 * fields are assigned only in the constructors, so one instance always renders the same call with
 * the same captured values, and a field's type is checked only when its Cn runs.
 */
package app.ui4

import app.anime.ui.AnimeStreamViewModel
import app.anime.ui.renderDetailScreen
import app.backgroundtasks.SettingsItem
import app.ui8.PosterCardStyle
import app.catalog.CollectionEditorComponents
import app.ui4.CatalogItem
import app.cloud.progress.CloudFolder
import app.collections.CollectionFolderCardKt
import app.collections.StateSetter
import app.collections.TextUnits
import app.dispatch.BoxLayout
import app.dispatch.ColumnKt
import androidx.compose.ui.layout.MeasurePolicy
import app.dispatch.Spacing
import app.focus.FocusHandle
import app.lambda.Color2
import app.graphics.ColorFunctions
import iptv.M3uPlaylist
import app.iptv.PlaylistSource
import iptv.VerifiedPortal
import app.lambda.ContentLambda
import app.layout.LayoutModifiers
import app.layout.NodeMeasurePolicy
import app.library.LibraryComponentsKt
import app.library.PlaybackMode
import app.profile.lock.AvatarColors
import app.manga.UiStateSetter
import app.node.ComposeNodeFactory
import app.node.UiNodeSetters
import app.player.IndexMapper
import app.player.NextEpisodeInfo
import app.player.ValueSetAction
import app.profile.lock.ProfileAvatars
import app.manga.SettingsRow
import app.shapes.ReviewShape
import app.slots.ActionSlot
import app.state.ComposerCompanion
import app.state.ComposerSupport
import app.state.LocalValueMap
import app.state.ObservableState
import app.state.ReadableState
import androidx.compose.runtime.Composer
import app.state.UiComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ModifierFactory
import app.ui.detail2.CommentsEvent
import app.ui.detail2.MediaDetailsKt
import app.ui2.ContentPanel
import app.ui2.IndicatorLayout
import app.ui2.OutlinedInputKt
import app.ui5.CatalogItemList
import app.ui5.Items
import com.teltavan.tv.domain.model.TraktCommentReview

// DispatchLambda wraps one composable call plus its four captured values, invoked as
// Function2<Composer, Int, Unit>. `kind` selects the callee because several callees
// capture values of the same shape.
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class DispatchLambda : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the Cn to run. Values 0 through 19 go to the matching method, and every other value,
     * including 20 and any negative number, goes to C20.
     */
    val kind: Int
    /**
     * First captured value. Its type depends on kind, for example PanelScreenState for 0,
     * TraktCommentReview for 3 and Modifier for 20.
     */
    val primary: Any?
    val secondary: Any?
    val callback: Any?
    val tertiary: Any?

    constructor(unusedFlags: Int, kind: Int, primary: Any?, secondary: Any?, tertiary: Any?, callback: Function0<*>) {
        // Fields are assigned by name, and each constructor orders its parameters differently, so
        // a caller must follow the signature it uses. The flags argument is not stored. Because
        // callback is typed Function0 here, kinds whose Cn reads callback as something else need a
        // different constructor.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        // The callback field does not always hold a function. C7 reads it as a String, C13 and C20
        // as ObservableState, C14 as FocusHandle, and C16 and C17 as Modifier.
        this.callback = callback
        this.tertiary = tertiary
    }

    /**
     * Types callback as ObservableState, which matches the callback casts in C13 and C20.
     */
    constructor(kind: Int, callback: ObservableState, primary: Any?, secondary: Any?, tertiary: Any?) {
        this.kind = kind
        this.primary = primary
        this.callback = callback
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Accepts Any? for every field, so it can build any kind. It is the only constructor whose
     * callback parameter admits the String that C7 reads.
     */
    constructor(primary: Any?, callback: Any?, secondary: Any?, tertiary: Any?, unusedFlags: Int, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.callback = callback
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Requires a one-argument tertiary and a no-argument callback. That fits kinds whose Cn casts
     * those fields that way, such as 2, 6 and 15.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Function1<*, *>, callback: Function0<*>, unusedFlags: Int, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.callback = callback
    }

    /**
     * Fixes kind to 5, and the parameter types match the casts in C5, so a wrong field type is
     * rejected at compile time instead of failing in C5.
     */
    constructor(callback: Function0<*>, primary: PosterCardStyle, secondary: FocusHandle, tertiary: Modifier, unusedFlags: Int) {
        this.kind = 5
        this.callback = callback
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * c must be a Composer and changed a boxed Int, otherwise the casts throw. A kind that does
     * not match the constructor used makes the field casts in the chosen Cn throw
     * ClassCastException.
     */
    override fun invoke(c: Any?, changed: Any?): Any? {
        // Example: kind 13 with changed boxed as 3 runs C13 with changed = 3. Kind 25 matches no
        // branch and runs C20.
        when (kind) {
            0 -> C0(c as Composer, (changed as Int))
            1 -> C1(c as Composer, (changed as Int))
            2 -> C2(c as Composer, (changed as Int))
            3 -> C3(c as Composer, (changed as Int))
            4 -> C4(c as Composer, (changed as Int))
            5 -> C5(c as Composer, (changed as Int))
            6 -> C6(c as Composer, (changed as Int))
            7 -> C7(c as Composer, (changed as Int))
            8 -> C8(c as Composer, (changed as Int))
            9 -> C9(c as Composer, (changed as Int))
            10 -> C10(c as Composer, (changed as Int))
            11 -> C11(c as Composer, (changed as Int))
            12 -> C12(c as Composer, (changed as Int))
            13 -> C13(c as Composer, (changed as Int))
            14 -> C14(c as Composer, (changed as Int))
            15 -> C15(c as Composer, (changed as Int))
            16 -> C16(c as Composer, (changed as Int))
            17 -> C17(c as Composer, (changed as Int))
            18 -> C18(c as Composer, (changed as Int))
            19 -> C19(c as Composer, (changed as Int))
            else -> C20(c as Composer, (changed as Int))
        }
        // Callers always receive Unit, whichever Cn ran.
        return Unit
    }

    private fun C0(composer: Composer, changed: Int) {
        val state: PanelScreenState = primary as PanelScreenState
        val firstAction: () -> Unit = callback as () -> Unit
        val secondAction: () -> Unit = secondary as () -> Unit
        val thirdAction: () -> Unit = tertiary as () -> Unit
        // The incoming changed value is not forwarded. Each Cn passes a fixed constant through
        // ComposerSupport.changedFlags instead. Here the constant is 1, and it differs per callee,
        // for example 385 in C6 and 433 in C10.
        PanelScreens.PanelScreen(state, firstAction, secondAction, thirdAction, composer, ComposerSupport.changedFlags(1))
    }

    private fun C1(composer: Composer, changed: Int) {
        val screen: AnimeStreamViewModel = primary as AnimeStreamViewModel
        val stream: () -> Unit = callback as () -> Unit
        val navigateToPlayer: (Any?) -> Unit = secondary as (Any?) -> Unit
        val mediaDetails: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit =
            tertiary as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
        // tertiary must be a function of eight arguments for this cast to hold.
        renderDetailScreen(screen, stream, navigateToPlayer, mediaDetails, composer, ComposerSupport.changedFlags(1))
    }

    private fun C2(composer: Composer, changed: Int) {
        // Both lists are cast only to List<*>, so their element types are not checked here.
        val list: List<*> = primary as List<*>
        val facet: List<*> = secondary as List<*>
        val kindId: (Any?) -> Unit = tertiary as (Any?) -> Unit
        val browseForFile: () -> Unit = callback as () -> Unit
        CollectionEditorComponents.CollectionEditor(list, facet, kindId, browseForFile, composer, ComposerSupport.changedFlags(1))
    }

    private fun C3(composer: Composer, changed: Int) {
        val comment: TraktCommentReview = primary as TraktCommentReview
        val cardShape: ReviewShape = secondary as ReviewShape
        val onClick: () -> Unit = callback as () -> Unit
        val modifier: Modifier = tertiary as Modifier
        CommentsEvent.TraktCommentCard(comment, cardShape, onClick, modifier, composer, ComposerSupport.changedFlags(1))
    }

    private fun C4(composer: Composer, changed: Int) {
        val items: List<*> = primary as List<*>
        val otherItems: List<*> = secondary as List<*>
        val onClose: () -> Unit = callback as () -> Unit
        val onItemAction: (Any?, Any?, Any?) -> Unit = tertiary as (Any?, Any?, Any?) -> Unit
        val flags = ComposerSupport.changedFlags(1)
        // Passes the bare Modifier companion rather than a captured value, so MediaDetails always
        // receives the empty modifier from this kind.
        MediaDetailsKt.MediaDetails(items, otherItems, onClose, onItemAction, Modifier, composer, flags)
    }

    private fun C5(composer: Composer, changed: Int) {
        val onClick: () -> Unit = callback as () -> Unit
        val style: PosterCardStyle = primary as PosterCardStyle
        val focusHandle: FocusHandle = secondary as FocusHandle
        val modifier: Modifier = tertiary as Modifier
        CollectionFolderCardKt.CollectionFolderCard(onClick, style, focusHandle, modifier, composer, ComposerSupport.changedFlags(1))
    }

    private fun C6(composer: Composer, changed: Int) {
        val list: CatalogItemList = primary as CatalogItemList
        // secondary is cast to a nullable type, so null is accepted here. The non-null casts in
        // most other kinds throw on null.
        val item: CatalogItem? = secondary as CatalogItem?
        val onConfirm: () -> Unit = callback as () -> Unit
        val poster: (Any?) -> Unit = tertiary as (Any?) -> Unit
        Items.CatalogItemDialog(list, item, onConfirm, poster, composer, ComposerSupport.changedFlags(385))
    }

    private fun C7(composer: Composer, changed: Int) {
        val baseUrl: String = primary as String
        // For this kind, callback carries the label String rather than a function.
        val label: String = callback as String
        val tab: List<*> = secondary as List<*>
        val onSelect: (Any?) -> Unit = tertiary as (Any?) -> Unit
        val flags = ComposerSupport.changedFlags(1)
        // Like C4, passes the bare Modifier companion.
        Items.OptionPicker(baseUrl, label, tab, onSelect, Modifier, composer, flags)
    }

    private fun C8(composer: Composer, changed: Int) {
        val collections: List<*> = primary as List<*>
        val onResets: (Any?) -> Unit = callback as (Any?) -> Unit
        val detail: (Any?) -> Unit = secondary as (Any?) -> Unit
        val modifier: Modifier = tertiary as Modifier
        // Both callback and secondary are one-argument functions here, so swapping them at
        // construction would not fail a cast. It would silently exchange the two handlers.
        Items.CollectionList(collections, onResets, detail, modifier, composer, ComposerSupport.changedFlags(7))
    }

    private fun C9(composer: Composer, changed: Int) {
        val playlist: M3uPlaylist = primary as M3uPlaylist
        val firstAction: () -> Unit = callback as () -> Unit
        val secondAction: () -> Unit = secondary as () -> Unit
        val thirdAction: () -> Unit = tertiary as () -> Unit
        Items.PlaylistActions(playlist, firstAction, secondAction, thirdAction, composer, ComposerSupport.changedFlags(49))
    }

    private fun C10(composer: Composer, changed: Int) {
        val episodes: List<*> = primary as List<*>
        val onEpisodeClick: (Any?) -> Unit = secondary as (Any?) -> Unit
        val onBack: () -> Unit = callback as () -> Unit
        val modifier: Modifier = tertiary as Modifier
        Items.EpisodeList(episodes, onEpisodeClick, onBack, modifier, composer, ComposerSupport.changedFlags(433))
    }

    private fun C11(composer: Composer, changed: Int) {
        val list: CatalogItemList = primary as CatalogItemList
        // Nullable like C6, so a missing source reaches PlaylistSourceEditor as null.
        val source: PlaylistSource? = secondary as PlaylistSource?
        val onDismiss: () -> Unit = callback as () -> Unit
        val onSave: (Any?, Any?) -> Unit = tertiary as (Any?, Any?) -> Unit
        Items.PlaylistSourceEditor(list, source, onDismiss, onSave, composer, ComposerSupport.changedFlags(385))
    }

    private fun C12(composer: Composer, changed: Int) {
        val list: CatalogItemList = primary as CatalogItemList
        // Nullable as well; a null portal is passed through unchanged.
        val portal: VerifiedPortal? = secondary as VerifiedPortal?
        val onVerified: () -> Unit = callback as () -> Unit
        val message: (Any?, Any?) -> Unit = tertiary as (Any?, Any?) -> Unit
        Items.PortalEditor(list, portal, onVerified, message, composer, ComposerSupport.changedFlags(1))
    }

    // Column of three text fields bound to the captured states, followed by the
    // error text when one is set.
    private fun C13(composer: Composer, changed: Int) {
        // All four fields must be ObservableState. The error state is then used only through its
        // value, read as a nullable String.
        val url = primary as ObservableState
        val username = callback as ObservableState
        val password = secondary as ObservableState
        val error: ReadableState = tertiary as ObservableState
        // The low two bits of changed decide whether skipping is allowed. With changed 2, 2 and 3
        // gives 2, so shouldRun is false and the body may be skipped if shouldExecute agrees. With
        // changed 0, 1 or 3, shouldRun is true.
        val shouldRun = (changed and 3) != 2
        // Low bit handed to shouldExecute. Changed 3 gives 1, and changed 2 gives 0.
        val dirty = changed and 1
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(dirty, shouldRun)) {
            val measurePolicy: MeasurePolicy =
                ColumnKt.columnMeasurePolicy(Spacing.spacedBy(10), Alignment.Start, composer, 6)
            // The key hash, locals and materialized modifier are gathered before the node is
            // started, then written into it below.
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap: LocalValueMap = composerImpl.currentLocalMap()
            val modifier: Modifier = ModifierFactory.materialize(composer, Modifier)
            val factory: ComposeNodeFactory = UiNodeSetters.Constructor
            // A new node is created only while the composer is inserting, that is, on the first
            // composition of this group. Otherwise the existing node is reused and the setters
            // below update it.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // Node values are applied in this fixed order on every pass. initNode runs after the
            // key hash and before the modifier.
            ComposerSupport.setNodeValue(composer, measurePolicy, UiNodeSetters.SetMeasurePolicy)
            ComposerSupport.setNodeValue(composer, localMap, UiNodeSetters.SetLocals)
            ComposerSupport.setNodeValue(composer, keyHash, UiNodeSetters.SetKeyHash)
            ComposerSupport.initNode(composer, UiNodeSetters.InitNode)
            ComposerSupport.setNodeValue(composer, modifier, UiNodeSetters.SetModifier)

            val urlText = url.value as String
            // Remembered slots are read in call order, so the URL, username and password setters
            // occupy the first, second and third slots of this group. Reordering or removing one
            // read would hand a field another field's setter. Each setter is built only while its
            // slot still holds Empty, which is on first composition.
            var urlSetter: Any? = composerImpl.rememberedValue()
            val empty: Any = ComposerCompanion.Empty
            if (urlSetter === empty) {
                urlSetter = StateSetter(url, 17)
                composerImpl.updateRememberedValue(urlSetter)
            }
            val onUrlChange = urlSetter as (Any?) -> Unit
            val urlLabel: ContentLambda = Items.UrlLabel
            val textColor = Color2.Foreground
            // The displayed text is re-read from url.value on each pass. The setter stays the same
            // instance across passes because it is remembered. All three fields get colors built
            // from Color2.Foreground.
            OutlinedInputKt.OutlinedInput(urlText, onUrlChange, null, false, false, null, urlLabel,
                null, null, null, null, true, 0, 0, null,
                IndicatorLayout.fieldColors(textColor, textColor, 0L, 0L, 0L, 0L, 0L, composer, 2147483644),
                composer, 1572912, 12582912, 4063164)

            val usernameText = username.value as String
            var usernameSetter: Any? = composerImpl.rememberedValue()
            if (usernameSetter === empty) {
                usernameSetter = StateSetter(username, 18)
                composerImpl.updateRememberedValue(usernameSetter)
            }
            // Same pattern as the URL field, using the second remembered slot and its own label.
            OutlinedInputKt.OutlinedInput(usernameText, usernameSetter as (Any?) -> Unit, null, false, false, null, Items.UsernameLabel,
                null, null, null, null, true, 0, 0, null,
                IndicatorLayout.fieldColors(textColor, textColor, 0L, 0L, 0L, 0L, 0L, composer, 2147483644),
                composer, 1572912, 12582912, 4063164)

            val passwordText = password.value as String
            var passwordSetter: Any? = composerImpl.rememberedValue()
            if (passwordSetter === empty) {
                passwordSetter = StateSetter(password, 19)
                composerImpl.updateRememberedValue(passwordSetter)
            }
            // Third remembered slot. Its order after the username read must be kept.
            OutlinedInputKt.OutlinedInput(passwordText, passwordSetter as (Any?) -> Unit, null, false, false, null, Items.PasswordLabel,
                null, null, null, null, true, 0, 0, null,
                IndicatorLayout.fieldColors(textColor, textColor, 0L, 0L, 0L, 0L, 0L, composer, 2147483644),
                composer, 1572912, 12582912, 4063164)

            // The two branches open replace groups with different keys. Switching between having
            // an error and having none therefore replaces the earlier branch's content instead of
            // reusing it. The else branch still opens and closes an empty group.
            if ((error.value as String?) != null) {
                composerImpl.startReplaceGroup(-129675432)
                // Reads the state again for the displayed text, relying on the non-null result of
                // the check just above.
                val errorText = (error.value as String?)!!
                // Error text is drawn in a fixed color at 12 sp.
                ContentPanel.textBlock(
                    errorText,
                    null,
                    ColorFunctions.color(4293870660L),
                    TextUnits.sp(12),
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    24960,
                    0,
                    262122
                )
                // Closes the replace group opened for this branch.
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-129563956)
                composerImpl.end(false)
            }
            // end(true) closes the node opened by startReusableNode. By then the three fields and
            // the optional error text have been emitted as its children.
            composerImpl.end(true)
        } else {
            // When skipping, the column emitted earlier and its remembered setters are left as
            // they are.
            composerImpl.skipToGroupEnd()
        }
    }

    private fun C14(composer: Composer, changed: Int) {
        val mode: PlaybackMode = primary as PlaybackMode
        val focusHandle: FocusHandle = callback as FocusHandle
        val onSelect: (Any?) -> Unit = secondary as (Any?) -> Unit
        val onAction: (Any?, Any?) -> Unit = tertiary as (Any?, Any?) -> Unit
        LibraryComponentsKt.PlaybackModeSelector(mode, focusHandle, onSelect, onAction, composer, ComposerSupport.changedFlags(49))
    }

    private fun C15(composer: Composer, changed: Int) {
        val folder: CloudFolder = primary as CloudFolder
        val mimeType: String = secondary as String
        val onSend: (Any?) -> Unit = tertiary as (Any?) -> Unit
        val onDismiss: () -> Unit = callback as () -> Unit
        LibraryComponentsKt.CloudFolderDialog(folder, mimeType, onSend, onDismiss, composer, ComposerSupport.changedFlags(3073))
    }

    private fun C16(composer: Composer, changed: Int) {
        val row: SettingsRow = primary as SettingsRow
        val modifier: Modifier = callback as Modifier
        val onLongClick: (Any?) -> Unit = secondary as (Any?) -> Unit
        val onClick: (Any?) -> Unit = tertiary as (Any?) -> Unit
        AvatarColors.SettingsRowItem(row, modifier, onLongClick, onClick, composer, ComposerSupport.changedFlags(1))
    }

    private fun C17(composer: Composer, changed: Int) {
        val item: SettingsItem = primary as SettingsItem
        val modifier: Modifier = callback as Modifier
        val onLongClick: (Any?) -> Unit = secondary as (Any?) -> Unit
        val onClick: (Any?) -> Unit = tertiary as (Any?) -> Unit
        AvatarColors.SettingsItemRow(item, modifier, onLongClick, onClick, composer, ComposerSupport.changedFlags(3073))
    }

    private fun C18(composer: Composer, changed: Int) {
        val item: NextEpisodeInfo = primary as NextEpisodeInfo
        val firstAction: () -> Unit = callback as () -> Unit
        val secondAction: () -> Unit = secondary as () -> Unit
        val modifier: Modifier = tertiary as Modifier
        IndexMapper.NextEpisodeOverlay(item, firstAction, secondAction, modifier, composer, ComposerSupport.changedFlags(1))
    }

    private fun C19(composer: Composer, changed: Int) {
        val text: String = primary as String
        val onChange: (Any?) -> Unit = callback as (Any?) -> Unit
        val focusHandle: FocusHandle = secondary as FocusHandle
        val modifier: Modifier = tertiary as Modifier
        ProfileAvatars.ProfileNameInput(text, onChange, focusHandle, modifier, composer, ComposerSupport.changedFlags(433))
    }

    // Box whose layout updates the captured state, holding the captured content and action slot.
    private fun C20(composer: Composer, changed: Int) {
        // Unlike most kinds, primary holds the Modifier here and callback holds the
        // ObservableState.
        val modifier = primary as Modifier
        val state = callback as ObservableState
        val content = secondary as ContentLambda
        val actionSlot = tertiary as ActionSlot
        val shouldRun = (changed and 3) != 2
        val dirty = changed and 1
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(dirty, shouldRun)) {
            // First remembered slot of this group. The layout callback is built once from state,
            // so the onLayout modifier receives the same instance across passes.
            var layoutCallback: Any? = composerImpl.rememberedValue()
            val empty: Any = ComposerCompanion.Empty
            if (layoutCallback === empty) {
                layoutCallback = UiStateSetter(state, 29)
                composerImpl.updateRememberedValue(layoutCallback)
            }
            // onLayout is applied before materializing, so the layout callback is part of the
            // modifier the node receives.
            val trackedModifier: Modifier = LayoutModifiers.onLayout(modifier, layoutCallback as (Any?) -> Unit)
            // Children of the box are aligned to the top start.
            val measurePolicy: NodeMeasurePolicy = BoxLayout.boxMeasurePolicy(Alignment.TopStart, true)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap: LocalValueMap = composerImpl.currentLocalMap()
            val materialized: Modifier = ModifierFactory.materialize(composer, trackedModifier)
            val factory: ComposeNodeFactory = UiNodeSetters.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // Same setter order as in C13, with initNode after the key hash and before the
            // modifier.
            ComposerSupport.setNodeValue(composer, measurePolicy, UiNodeSetters.SetMeasurePolicy)
            ComposerSupport.setNodeValue(composer, localMap, UiNodeSetters.SetLocals)
            ComposerSupport.setNodeValue(composer, keyHash, UiNodeSetters.SetKeyHash)
            ComposerSupport.initNode(composer, UiNodeSetters.InitNode)
            ComposerSupport.setNodeValue(composer, materialized, UiNodeSetters.SetModifier)
            // Content runs inside the box node with changed 0 and before the action slot, so its
            // nodes are emitted ahead of the slot's.
            content.invoke(composer, 0)
            // Second remembered slot. This read must stay after the layout callback read so that
            // each value keeps its slot.
            var action: Any? = composerImpl.rememberedValue()
            if (action === empty) {
                action = ValueSetAction(state, 17)
                composerImpl.updateRememberedValue(action)
            }
            // The action slot receives the remembered action, which is built from the same state
            // as the layout callback, and a fixed flags value of 6.
            actionSlot.render(action as () -> Unit, composer, 6)
            // Closes the box node after the content and the action slot have both been emitted.
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
