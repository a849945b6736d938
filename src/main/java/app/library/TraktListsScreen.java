/*
 * Draws the Trakt list-management panel: a bordered, clipped box holding a column with a heading,
 * an optional message line, either an empty-state text or the list content, a group of four action
 * buttons, and a group holding confirm and back. Each layout node is emitted by hand in the same
 * order: start a node, create it while the composer is inserting or reuse the existing one
 * otherwise, then set measure policy, composition locals, compound key hash, ref setter and
 * modifier. The caller's isSearching flag and query decide which buttons are enabled. Its two
 * FocusRequesters go to the list content and the back button.
 */
package app.library;


import node.NodeSetters;
import app.dispatch.ColumnKt;
import app.dispatch.ColumnLayout;
import androidx.compose.ui.layout.MeasurePolicy;

import app.dispatch.SpacedArrangement;
import app.dispatch.PaddingModifiers;
import app.dispatch.BoxAlignmentKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.CompositionLocalMap;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerCompanion;
import androidx.compose.runtime.Composer;
import app.lambda.ColorKt;
import app.catalog.GenreListContent;
import app.ui.AppUiUtils;
import app.util3.MiscHelpers;
import app.browse.ComponentsKt;
import app.theme2.RadiusTokensHolder;
import app.theme2.ThemeTokens;
import app.compose.border.BorderKt;
import app.compose.graphics.BrushColors;
import app.compose.graphics.Alignment2;
import androidx.compose.ui.focus.FocusRequester;
import app.compose.util.ModifierExtensions;
import app.compose.node.AndroidOwner;
import app.compose.node.ComposeUiNode;
import app.compose.node.ComposeNodeFactory;
import app.compose.node.NodeRefSetter;
import app.compose.node.NodeValueSetter;
import androidx.compose.ui.Alignment;
import app.compose.ui.VerticalAlignment;
import androidx.compose.ui.Modifier;
import app.compose.ui.ModifierFactory;
import androidx.compose.ui.text.TextStyle;
import util.AppLogger;
import keyscroll.StringResources;
import ui.theme.ActionButtonKt;
import ui.theme.ButtonColors;
import ui.theme.ButtonDefaults2;
import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TraktListsScreen implements Function2 {
    /**
     * Message line shown under the heading when not null.
     */
    public final String title;
    public final List lists;
    public final String query;
    public final boolean isSearching;
    public final Function1 onQueryChange;
    /**
     * Handed to the list content built inside the remembered lambda.
     */
    public final FocusRequester listState;
    public final Function0 onSelectAll;
    public final Function0 onRemove;
    public final Function0 onSync;
    public final Function0 onClear;
    public final Function0 onConfirm;
    /**
     * Attached to the back button through a focusRequester modifier.
     */
    public final FocusRequester scrollConnection;
    public final Function0 onBack;

    public TraktListsScreen(String str, List list, String str2, boolean z, Function1 function1, FocusRequester focusRequester, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, FocusRequester focusRequester2, Function0 function06) {
        this.title = str;
        this.lists = list;
        this.query = str2;
        this.isSearching = z;
        this.onQueryChange = function1;
        this.listState = focusRequester;
        this.onSelectAll = function0;
        this.onRemove = function02;
        this.onSync = function03;
        this.onClear = function04;
        this.onConfirm = function05;
        this.scrollConnection = focusRequester2;
        this.onBack = function06;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i2 = ((Integer) obj2).intValue();
        // Rendering is wanted unless the two low bits of the changed flags equal 2. shouldExecute
        // combines that with the lowest bit, and when it declines, the previous output is kept by
        // skipping to the group end.
        boolean shouldRender = (i2 & 3) != 2;
        int i5 = i2 & 1;
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        final AndroidOwner androidOwner = composerImpl.owner;
        if (composerImpl.shouldExecute(shouldRender, i5)) {
            final Modifier.Companion modifierCompanion = Modifier.Companion;
            // Box modifier: a helper applied with 620, then a border in the theme border colour
            // using the medium corner token, with the theme shape clip wrapped around both.
            Modifier modifier2 = PaddingModifiers.clip(
                    BorderKt.border(
                            androidx.compose.foundation.layout.b_2.r(modifierCompanion, 620),
                            ComponentsKt.getColors(composer).borderColor,
                            BrushColors.solid(RadiusTokensHolder.tokens.cornerMedium)),
                    ThemeTokens.tokens.shape);
            // The box aligns its single column child to the top start.
            MeasurePolicy spacingLayout = BoxAlignmentKt.boxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // i5 is reused for the compound key hash, because its flag bit was already consumed by
            // shouldExecute.
            i5 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocals = composerImpl.currentCompositionLocalMap();
            Modifier materializedModifier = ModifierFactory.materialize(composerImpl, modifier2);
            NodeSetters.factory.getClass();
            ComposeNodeFactory constructor = NodeSetters.factory;
            // Node protocol used for every node here: startNode, then createNode with the shared
            // factory while inserting or useNode to reuse the existing node on recomposition, then
            // the setters.
            composerImpl.startNode();
            boolean inserting = composerImpl.inserting;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // Setters run in a fixed order (measure policy, composition locals, key hash, ref,
            // modifier), the same for each node emitted below.
            ComposerKt.set(composer, spacingLayout, NodeSetters.setMeasurePolicy);
            NodeValueSetter setLocalMap = ComposeUiNode.SetCompositionLocalMap;
            ComposerKt.set(composer, currentCompositionLocals, setLocalMap);
            Integer hashValue = Integer.valueOf(i5);
            NodeValueSetter setHash = ComposeUiNode.SetCompoundKeyHash;
            ComposerKt.set(composer, hashValue, setHash);
            NodeRefSetter setRef = ComposeUiNode.SetRefSetter;
            ComposerKt.setRef(composer, setRef);
            NodeValueSetter setModifier = NodeSetters.setModifier;
            ComposerKt.set(composer, materializedModifier, setModifier);
            // Column stacking heading, message, list area and button groups with 14 spacing,
            // aligned to the start edge.
            MeasurePolicy columnPolicy = ColumnLayout.measure(
                    Arrangement.spacedBy(14),
                    Alignment.Companion.getStart(),
                    composer,
                    6);
            int hashValue2 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMapComposition = composerImpl.currentCompositionLocalMap();
            Modifier columnModifier = ModifierFactory.materialize(composerImpl, modifierCompanion);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composer, columnPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, localMapComposition, setLocalMap);
            // Receives the key hash together with both the hash and ref setters, where the box
            // used two separate set calls.
            MiscHelpers.applyNodeAndModifier(hashValue2, composer, setHash, composer, setRef);
            ComposerKt.set(composer, columnModifier, setModifier);

            // Heading text from a string resource, drawn in the title style of the typography read
            // from TypographyLocal and in the theme onSurface colour.
            String title = StringResources.stringResource(com.teltavan.tv.R.string.library_manage_trakt_lists, composer);
            CompositionLocal typographyKey = TypographyLocal.key;
            ComposerImpl composerTitle = (ComposerImpl) composer;
            TextStyle titleStyle = ((TextStyles) composerTitle.consume(typographyKey)).titleStyle;
            Text.render(title, null, ComponentsKt.getColors(composer).onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);

            String titleText = this.title;
            // Message line in a fixed colour and the label style. The else branch opens and closes
            // an empty replace group under another key, so either branch leaves a group at this
            // position.
            if (titleText != null) {
                composerImpl.startReplaceGroup(1194867546);
                TextStyle labelStyle = ((TextStyles) composerTitle.consume(typographyKey)).labelStyle;
                Text.render(titleText, null, ColorKt.colorOf(0xFFFFB6B6L), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 384, 0, 65530);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1195068953);
                composerImpl.endReplaceGroup();
            }

            List lists = this.lists;
            boolean isEmpty = lists.isEmpty();
            String query = this.query;
            boolean isSearching = this.isSearching;

            // An empty list shows one label in place of the list area.
            if (isEmpty) {
                composerImpl.startReplaceGroup(1195144066);
                String noListsText = StringResources.stringResource(com.teltavan.tv.R.string.library_no_lists, composer);
                TextStyle labelStyle = ((TextStyles) composerTitle.consume(typographyKey)).labelStyle;
                Text.render(noListsText, null, ComponentsKt.getColors(composer).onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1195457290);
                Modifier modifier3 = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f), 220);
                SpacedArrangement spacedArrangement = Arrangement.spacedBy(10);
                // The list-content lambda is remembered and rebuilt only when lists, query,
                // isSearching or onQueryChange changes, or when no value was stored yet. listState
                // is not part of this check, so a different FocusRequester alone keeps the old
                // lambda.
                boolean changed = composerImpl.changed(lists) | composerImpl.changed(query) | composerImpl.changed(isSearching);
                Function1 onQueryChange = this.onQueryChange;
                boolean changedHandler = changed | composerImpl.changed(onQueryChange);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changedHandler || rememberedValue == ComposerCompanion.Empty) {
                    GenreListContent listContent = new GenreListContent(lists, query, isSearching, this.listState, onQueryChange);
                    composerImpl.updateRememberedValue(listContent);
                    rememberedValue = listContent;
                }
                // DrawerSheetLayout receives the remembered lambda as its content builder, with 10
                // spacing between items.
                AppUiUtils.DrawerSheetLayout(modifier3, null, null, spacedArrangement, null, null, false, null, (Function1) rememberedValue, composer, 24582, 494);
                composerImpl.endReplaceGroup();
            }

            // Group of four action buttons spaced by 10 and centred vertically.
            SpacedArrangement buttonArrangement = Arrangement.spacedBy(10);
            VerticalAlignment verticalCenter = Alignment.Companion.getCenterVertically();
            MeasurePolicy buttonPolicy = ColumnKt.column(buttonArrangement, verticalCenter, composer, 6);
            int hashValue3 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap buttonLocals = composerImpl.currentCompositionLocalMap();
            Modifier buttonModifier = ModifierFactory.materialize(composerImpl, modifierCompanion);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composer, buttonPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, buttonLocals, setLocalMap);
            MiscHelpers.applyNodeAndModifier(hashValue3, composer, setHash, composer, setRef);
            ComposerKt.set(composer, buttonModifier, setModifier);

            // Select all is enabled only when no search is running; the same flag later enables
            // the back button.
            boolean selectAllEnabled = !isSearching;
            Alignment2 buttonAlignment = ButtonDefaults2.defaultAlignment;
            ButtonColors selectAllColors = ButtonDefaults2.colors(
                    ComponentsKt.getColors(composer).primary,
                    ComponentsKt.getColors(composer).onSurface,
                    0L, 0L, 0L, 0L, composer, 252);
            // Each button gets its callback, an enabled flag, colours from ButtonDefaults2 and a
            // content lambda held by AddonCatalogKey.
            ActionButtonKt.ActionButton(
                    this.onSelectAll, null, selectAllEnabled, null, null,
                    selectAllColors, null, null,
                    AddonCatalogKey.buttonContent1,
                    composer, 0, 384, 3958);

            // Remove, sync, clear and confirm also need a non-null query; e.g. isSearching false
            // with a null query disables all four while select all and back stay enabled.
            boolean removeEnabled = !isSearching && query != null;
            ButtonColors removeColors = ButtonDefaults2.colors(
                    ComponentsKt.getColors(composer).primary,
                    ComponentsKt.getColors(composer).onSurface,
                    0L, 0L, 0L, 0L, composer, 252);
            ActionButtonKt.ActionButton(
                    this.onRemove, null, removeEnabled, null, null,
                    removeColors, null, null,
                    AddonCatalogKey.buttonContent2,
                    composer, 0, 384, 3958);

            boolean syncEnabled = !isSearching && query != null;
            ButtonColors syncColors = ButtonDefaults2.colors(
                    ComponentsKt.getColors(composer).primary,
                    ComponentsKt.getColors(composer).onSurface,
                    0L, 0L, 0L, 0L, composer, 252);
            ActionButtonKt.ActionButton(
                    onSync, null, syncEnabled, null, null,
                    syncColors, null, null,
                    AddonCatalogKey.buttonContent3,
                    composer, 0, 384, 3958);

            boolean clearEnabled = !isSearching && query != null;
            ButtonColors clearColors = ButtonDefaults2.colors(
                    ComponentsKt.getColors(composer).primary,
                    ComponentsKt.getColors(composer).onSurface,
                    0L, 0L, 0L, 0L, composer, 252);
            ActionButtonKt.ActionButton(
                    onClear, null, clearEnabled, null, null,
                    clearColors, null, null,
                    AddonCatalogKey.buttonContent4,
                    composer, 0, 384, 3958);

            // Closes the four-button group so the confirm group is emitted as its sibling inside
            // the column.
            composerImpl.endNode();

            // Second group, built like the first, holding confirm and back.
            MeasurePolicy confirmPolicy = ColumnKt.column(Arrangement.spacedBy(10), verticalCenter, composer, 6);
            int hashValue4 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap confirmLocals = composerImpl.currentCompositionLocalMap();
            Modifier confirmModifier = ModifierFactory.materialize(composerImpl, modifierCompanion);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composer, confirmPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, confirmLocals, setLocalMap);
            MiscHelpers.applyNodeAndModifier(hashValue4, composer, setHash, composer, setRef);
            ComposerKt.set(composer, confirmModifier, setModifier);

            boolean confirmEnabled = !isSearching && query != null;
            // Confirm takes a fixed colour constant as its container colour instead of the theme
            // primary used by the other buttons.
            ButtonColors confirmColors = ButtonDefaults2.colors(
                    ColorKt.colorOf(0xFF4A2323L),
                    ComponentsKt.getColors(composer).onSurface,
                    0L, 0L, 0L, 0L, composer, 252);
            ActionButtonKt.ActionButton(
                    this.onConfirm, null, confirmEnabled, null, null,
                    confirmColors, null, null,
                    AddonCatalogKey.buttonContent5,
                    composer, 0, 384, 3958);

            // The back button is the only one given a modifier, carrying the caller's
            // FocusRequester so focus can be requested on it.
            Modifier focusModifier = ModifierExtensions.focusRequester(modifierCompanion, this.scrollConnection);
            ButtonColors backColors = ButtonDefaults2.colors(
                    ComponentsKt.getColors(composer).primary,
                    ComponentsKt.getColors(composer).onSurface,
                    0L, 0L, 0L, 0L, composer, 252);
            ActionButtonKt.ActionButton(
                    this.onBack, focusModifier, selectAllEnabled, null, null,
                    backColors, null, null,
                    AddonCatalogKey.buttonContent6,
                    composer, 0, 384, 3956);

            // The confirm group, the column and the box are still open here; this call receives
            // the composer and three true flags.
            AppLogger.endNodes(composerImpl, true, true, true);
        } else {
            // A skipped composition keeps the previous UI.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
