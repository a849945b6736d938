/*
 * Renders one item of a lazy list from a stored list, view model and click callback, as a Compose
 * item-content function of scope, index, composer and change flags. Variants 0 and 2, and the
 * default branch, draw a single Manga row through SettingsRow.renderListItem. They differ only in
 * the MangaItemAction mode and SelectionCallback mode they remember, and in their group key.
 * Variant 1 treats the list as shelves and draws a titled column holding a content card of that
 * shelf's items. Every branch first works out which inputs changed, so the composer can skip the
 * body and keep its earlier output.
 */
package app.manga;


import node.NodeSetters;
import java.util.List;

import app.anime.ui.SelectionCallback;
import app.audiobook.ui.KeyNavigationHandler;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.ColumnLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import app.dispatch.PaddingModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import app.dispatch.SpacedArrangement;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.graphics.Color;
import app.profileselect.MeasureBounds;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.AppUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import model.Manga;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import modifier.ModifierFactory;
import node.ComposeNodeCompanion;
import node.ComposeNodeFactory;
import text.FontWeight;
import ui.theme.Text;

public final class ListItemContentLambda implements Function4 {
    public final int variant;
    /**
     * Must hold Manga elements for variants 0, 2 and the default branch, and MangaShelf elements
     * for variant 1, because each branch casts items.get(index) to that type.
     */
    public final List items;
    public final MangaHomeViewModel itemState;
    public final Function1 onItemClick;

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                MeasureBounds scope = (MeasureBounds)scopeArg;
                int index = ((Number)indexArg).intValue();
                Composer composer = (Composer)composerArg;
                int changedFlags = ((Number)changedArg).intValue();
                // Track which of the item scope and index changed since the last composition
                int dirty;
                // Bits 1 and 2 of the flags report the scope's change state; when the caller left
                // them zero, the composer is asked and 4 (changed) or 2 (unchanged) is recorded.
                if ((changedFlags & 6) == 0) {
                    dirty = (((ComposerImpl)composer).changed(scope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                // Bits 4 and 5 do the same for the index, recording 32 if it changed or 16 if not.
                if ((changedFlags & 0x30) == 0) {
                    dirty |= ((ComposerImpl)composer).changedInt(index) ? 32 : 16;
                }
                // The mask 0x93 picks bits 0, 1, 4 and 7, and the body may be skipped only when
                // they equal 146: scope unchanged (2), index unchanged (16), bit 7 set and bit 0
                // clear. For example, with incoming flags 0 and nothing changed, dirty is 18 and
                // 18 & 0x93 is 18. That is not 146, so parametersChanged is true.
                boolean parametersChanged = (dirty & 0x93) != 146;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                // When the composer declines to execute, skipToGroupEnd in the else branch keeps
                // the previously emitted UI for this item.
                if (composerImpl.shouldExecute(parametersChanged, dirty & 1)) {
                    // The index comes from the lazy list and must lie within items; otherwise
                    // List.get throws.
                    Manga manga = (Manga)items.get(index);
                    // Each branch opens its own replace group with a distinct key, so groups from
                    // different variants are not mistaken for one another.
                    composerImpl.startReplaceGroup(-1040169906);
                    MangaHomeViewModel viewModel = itemState;
                    boolean stateChanged = composerImpl.changedRef(viewModel);
                    // Remembered slots are read in a fixed order within the group: first the
                    // select action, then the click action. Adding or reordering a remember call
                    // here shifts which slot each read returns.
                    Object selectAction = composerImpl.rememberedValue();
                    Object empty = ComposerCompanion.Empty;
                    // The action is rebuilt only on first composition or when the view model
                    // reference changes, so recompositions reuse the same function instance.
                    if (stateChanged || selectAction == empty) {
                        selectAction = new MangaItemAction(viewModel, 2);
                        composerImpl.updateValue(selectAction);
                    }
                    Function1 click = onItemClick;
                    boolean clickChanged = composerImpl.changed(click);
                    Object clickAction = composerImpl.rememberedValue();
                    // The click wrapper is likewise recreated only when the callback itself
                    // changes.
                    if (clickChanged || clickAction == empty) {
                        clickAction = new SelectionCallback(4, click);
                        composerImpl.updateValue(clickAction);
                    }
                    // Each Manga row is drawn with the remembered select and click functions; the
                    // second argument is passed as null.
                    SettingsRow.renderListItem(manga, null, (Function1)selectAction, (Function1)clickAction, composer, 0);
                    // Must pair with startReplaceGroup above on the executing path; the skip path
                    // does not open the group.
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                MeasureBounds scope = (MeasureBounds)scopeArg;
                int index = ((Number)indexArg).intValue();
                Composer composer = (Composer)composerArg;
                int changedFlags = ((Number)changedArg).intValue();
                // Track which of the item scope and index changed since the last composition
                int dirty;
                if ((changedFlags & 6) == 0) {
                    dirty = (((ComposerImpl)composer).changed(scope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= ((ComposerImpl)composer).changedInt(index) ? 32 : 16;
                }
                boolean parametersChanged = (dirty & 0x93) != 146;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(parametersChanged, dirty & 1)) {
                    MangaShelf shelf = (MangaShelf)items.get(index);
                    composerImpl.startReplaceGroup(-775113184);
                    float verticalPadding = 12;
                    Modifier.Companion modifier = Modifier.Companion;
                    // The vertical padding of 12 set here is reused below for the card's content
                    // padding.
                    Modifier columnModifier = PaddingModifiers.padding(modifier, 0.0F, verticalPadding, 1);
                    // The column stacks its children from the top and aligns them to the start
                    // edge.
                    ColumnLayout measurePolicy = MeasurePolicy.create(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                    Modifier materialized = ModifierFactory.materialize(composer, columnModifier);
                    ComposeNodeFactory constructor = NodeSetters.factory;
                    composerImpl.startReusableNode();
                    // The column's layout node is created only while inserting new content; on
                    // recomposition the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }

                    // The measure policy, composition locals, key hash and modifier are written
                    // onto the node after it is created or reused; endNode below closes it.
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer, localMap, NodeSetters.setLocalMap);
                    ComposerKt.set(composer, keyHash, NodeSetters.setKeyHash);
                    ComposerKt.applyNodeUpdate(composer, ComposeNodeCompanion.nodeUpdate);
                    ComposerKt.set(composer, materialized, NodeSetters.setModifier);
                    String title = shelf.title;
                    long color = Color.defaultColor;
                    long fontSize = TextUnitKt.getSp(20);
                    FontWeight weight = FontWeight.Normal;
                    float horizontalPadding = 48;
                    // The shelf title is drawn at 20 sp in the default color with normal weight,
                    // padded by 48 horizontally.
                    Text.render(title, PaddingModifiers.padding(modifier, horizontalPadding, 4), color, fontSize, weight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024);
                    SpacedArrangement spacing = Arrangement.spacedBy(18);
                    // The card content is padded 48 on the left and right and 12 on the top and
                    // bottom, with 18 between items.
                    PaddingValues contentPadding = new PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    boolean shelfChanged = composerImpl.changed(shelf);
                    MangaHomeViewModel viewModel = itemState;
                    // The content lambda for the card depends on the shelf, the view model and the
                    // click callback. The three change checks are combined with a
                    // non-short-circuit OR, so each check runs on every pass and its slot read
                    // stays in step.
                    boolean inputsChanged = shelfChanged | composerImpl.changedRef(viewModel);
                    Function1 click = onItemClick;
                    boolean anyChanged = inputsChanged | composerImpl.changed(click);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (anyChanged || rememberedValue == ComposerCompanion.Empty) {
                        // Supplies the card's content; it is rebuilt whenever any of the three
                        // inputs changes, or on first composition.
                        rememberedValue = new KeyNavigationHandler(shelf, viewModel, click, 4);
                        composerImpl.updateValue(rememberedValue);
                    }

                    AppUiUtils.ContentCard(null, null, contentPadding, spacing, null, null, false, null, (Function1)rememberedValue, composer, 24960, 491);
                    // Closes the column node before the replace group, mirroring the order in
                    // which they were opened.
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 2: {
                MeasureBounds scope = (MeasureBounds)scopeArg;
                int index = ((Number)indexArg).intValue();
                Composer composer = (Composer)composerArg;
                int changedFlags = ((Number)changedArg).intValue();
                // Track which of the item scope and index changed since the last composition
                int dirty;
                if ((changedFlags & 6) == 0) {
                    dirty = (((ComposerImpl)composer).changed(scope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= ((ComposerImpl)composer).changedInt(index) ? 32 : 16;
                }
                boolean parametersChanged = (dirty & 0x93) != 146;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(parametersChanged, dirty & 1)) {
                    Manga manga = (Manga)items.get(index);
                    composerImpl.startReplaceGroup(2099510235);
                    MangaHomeViewModel viewModel = itemState;
                    boolean stateChanged = composerImpl.changedRef(viewModel);
                    Object selectAction = composerImpl.rememberedValue();
                    Object empty = ComposerCompanion.Empty;
                    if (stateChanged || selectAction == empty) {
                        // Variant 2 uses select mode 0 and click mode 2, and otherwise matches
                        // variant 0.
                        selectAction = new MangaItemAction(viewModel, 0);
                        composerImpl.updateValue(selectAction);
                    }
                    Function1 click = onItemClick;
                    boolean clickChanged = composerImpl.changed(click);
                    Object clickAction = composerImpl.rememberedValue();
                    if (clickChanged || clickAction == empty) {
                        clickAction = new SelectionCallback(2, click);
                        composerImpl.updateValue(clickAction);
                    }
                    SettingsRow.renderListItem(manga, null, (Function1)selectAction, (Function1)clickAction, composer, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                MeasureBounds scope = (MeasureBounds)scopeArg;
                int index = ((Number)indexArg).intValue();
                Composer composer = (Composer)composerArg;
                int changedFlags = ((Number)changedArg).intValue();
                // Track which of the item scope and index changed since the last composition
                int dirty;
                if ((changedFlags & 6) == 0) {
                    dirty = (((ComposerImpl)composer).changed(scope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= ((ComposerImpl)composer).changedInt(index) ? 32 : 16;
                }
                boolean parametersChanged = (dirty & 0x93) != 146;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(parametersChanged, dirty & 1)) {
                    Manga manga = (Manga)items.get(index);
                    composerImpl.startReplaceGroup(1885382852);
                    MangaHomeViewModel viewModel = itemState;
                    boolean stateChanged = composerImpl.changedRef(viewModel);
                    Object selectAction = composerImpl.rememberedValue();
                    Object empty = ComposerCompanion.Empty;
                    if (stateChanged || selectAction == empty) {
                        // The default branch, used for variant 3 or any other value, uses select
                        // mode 1 and click mode 3.
                        selectAction = new MangaItemAction(viewModel, 1);
                        composerImpl.updateValue(selectAction);
                    }
                    Function1 click = onItemClick;
                    boolean clickChanged = composerImpl.changed(click);
                    Object clickAction = composerImpl.rememberedValue();
                    if (clickChanged || clickAction == empty) {
                        clickAction = new SelectionCallback(3, click);
                        composerImpl.updateValue(clickAction);
                    }
                    SettingsRow.renderListItem(manga, null, (Function1)selectAction, (Function1)clickAction, composer, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }

    public ListItemContentLambda(List items, MangaHomeViewModel itemState, Function1 onItemClick, int variant) {
        this.variant = variant;
        this.items = items;
        this.itemState = itemState;
        this.onItemClick = onItemClick;
    }
}
