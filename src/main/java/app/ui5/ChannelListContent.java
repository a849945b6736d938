/*
 * Builds the channel picker for one M3U playlist as Compose UI by calling the composer directly.
 * Variant 0 lays out a centered box holding a card, and gives the card a remembered copy of this
 * class with variant 1 that shares the same playlist, item list, callbacks and three states.
 * Variant 1 draws the card body: a header row with the name, a channel count and a retry button,
 * then a search field bound to the query state, then a spinner, an empty message or a lazy list.
 * Every node opened with startReusableNode must be closed by endNode in reverse nesting order, or
 * the composer's slots go out of step.
 */
package app.ui5;


import node.NodeSetters;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.ArrangementSpacing;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.ColumnKt;

import app.dispatch.ColumnScopeHelper;
import app.dispatch.PaddingModifiers;
import app.dispatch.RowKt;

import app.dispatch.VerticalArrangement;

import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;

import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import composable.ComposableLambda2;

import app.ui4.ListContentLambda;

import fonts.FontWeight;

import app.home.StateSetterLambda;
import home.TextUnits;

import iptv.M3uPlaylist;

import lazy.LazyListKt;

import material.CardKt;
import material.IconButtonKt;
import material.ProgressIndicatorKt;
import material.TextKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import modifier.BiasAlignment;
import modifier.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import modifier.ModifierFactory;

import node.AndroidOwner;
import node.ComposeNodeCompanion;
import node.ComposeNodeFactory;
import node.NodeRefSetter;
import node.NodeValueSetter;

import shapes.RoundedShapes;

import app.util.log.StringBuilderHelper;

import surfaces.BorderKt;

import textutil.TextConcat;

import uitools.NodeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

// Channel list dialog: variant 0 draws the dimmed backdrop with the card, any other variant the card's content
public final class ChannelListContent implements Function2 {
    /**
     * Picks the branch in invoke: 0 for the outer box and card, any other value for the card body.
     */
    public final int $variant;
    /**
     * Supplies the title and the search placeholder text, and is one of the keys that rebuild the
     * list content.
     */
    public final M3uPlaylist $playlistState;
    /**
     * Items shown in the list. When it is empty the message branch is chosen, and when it changes
     * the list content is rebuilt.
     */
    public final List $items;
    public final Function2 $onSelect;
    public final Function0 $onRetry;
    /**
     * Holds a List whose size feeds the channel count line, apart from $items.
     */
    public final MutableState $channelsState;
    /**
     * Holds the search text as a String. It is read for the field and for the no-match message.
     */
    public final MutableState $queryState;
    /**
     * Holds a Boolean. While it is true the spinner replaces both the message and the list.
     */
    public final MutableState $loadingState;

    /**
     * Stores each argument as given. Variant 0 passes all of them except the variant to the
     * variant 1 copy it builds.
     */
    public ChannelListContent(M3uPlaylist m3uPlaylist, List list, Function2 function2, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int variant) {
        this.$variant = variant;
        this.$playlistState = m3uPlaylist;
        this.$items = list;
        this.$onSelect = function2;
        this.$onRetry = function0;
        this.$channelsState = mutableState;
        this.$queryState = mutableState2;
        this.$loadingState = mutableState3;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Both branches take the Composer and the changed bit mask as their two arguments and
        // return Unit.
        switch (this.$variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    // When the two low bits equal 2, the caller reports that nothing changed, so
                    // shouldExecute may skip. The low bit alone is passed as a force flag that
                    // overrides skipping.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        // The backdrop gets a background with the default shape and 32 of padding
                        // around the card.
                        Modifier backdrop = PaddingModifiers.padding(BorderKt.background(androidx.compose.foundation.layout.b_2.c, ColorKt.colorOf(3422552064L),
                                ColorKt.defaultShape), 32);
                        // Box measure policy that centers its only child, the card.
                        MeasurePolicy boxPolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        // The key hash, current locals and materialized modifier are read before
                        // the node starts, because they belong to this position in the
                        // composition.
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap locals = composerImpl.currentLocals();
                        Modifier materialized = ModifierFactory.materialize(composer, backdrop);
                        ComposeNodeFactory constructor = NodeSetters.factory;
                        // On first composition the composer is inserting and creates a fresh node
                        // from the factory. On recomposition it reuses the node already at this
                        // slot, and the setters below write the values onto it.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposerKt.set(composer, boxPolicy, NodeSetters.setMeasurePolicy);
                        ComposerKt.set(composer, locals, NodeSetters.setLocalMap);
                        ComposerKt.set(composer, keyHash, NodeSetters.setKeyHash);
                        ComposerKt.check(composer, ComposeNodeCompanion.deactivationCheck);
                        ComposerKt.set(composer, materialized, NodeSetters.setModifier);
                        // Card with 16 rounded corners and a border of width 1. Its content is a
                        // new variant 1 instance wrapped by rememberLambda under a fixed key, so
                        // the card body is the default branch below.
                        CardKt.card(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.f(Modifier.Companion,
                                0.8F), 600), RoundedShapes.rounded(16), ColorKt.colorOf(4279179050L), 0L, 0.0F, 0.0F,
                                BorderKt.border(ColorKt.colorOfInt(859356664), 1),
                                ComposableLambda2.rememberLambda(1172441638, new ChannelListContent(this.$playlistState, $items, $onSelect, $onRetry, $channelsState, this.$queryState, $loadingState, 1), composer), composer, 14156166, 56);
                        // Closes the box node. It must come after the card call so that the card
                        // becomes the box's child.
                        composerImpl.endNode();
                    } else {
                        // When skipped, the existing nodes and slots stay as they are.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    AndroidOwner owner = composerImpl.applier;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        // Outer column of the card body, padded by 24, arranged from the top and
                        // aligned to the start.
                        Modifier padded = PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.c, 24);
                        VerticalArrangement top = Arrangement.INSTANCE.getTop();
                        HorizontalAlignment start = Alignment.Companion.getStart();
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap locals = composerImpl.currentLocals();
                        Modifier materialized = ModifierFactory.materialize(composer, padded);
                        ComposeNodeFactory constructor = NodeSetters.factory;
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        // The setters are kept in locals because the same ones are used again for
                        // every nested node below.
                        NodeValueSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
                        NodeValueSetter setLocals = NodeSetters.setLocalMap;
                        ComposerKt.set(composer, locals, setLocals);
                        Integer boxedKeyHash = keyHash;
                        NodeValueSetter setKeyHash = NodeSetters.setKeyHash;
                        ComposerKt.set(composer, boxedKeyHash, setKeyHash);
                        NodeRefSetter deactivationCheck = ComposeNodeCompanion.deactivationCheck;
                        ComposerKt.check(composer, deactivationCheck);
                        NodeValueSetter setModifier = NodeSetters.setModifier;
                        ComposerKt.set(composer, materialized, setModifier);
                        Modifier.Companion modifier = Modifier.Companion;
                        Modifier fullWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F);
                        // The header row pushes its two children, the title column and the retry
                        // button, to opposite ends and centers them vertically.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                        int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap rowLocals = composerImpl.currentLocals();
                        Modifier rowModifier = ModifierFactory.materialize(composer, fullWidth);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposerKt.set(composer, rowPolicy, setMeasurePolicy);
                        ComposerKt.set(composer, rowLocals, setLocals);
                        // Does the same key hash write and deactivation check as the separate
                        // calls used for the outer column, in one helper.
                        NodeHelpers.setKeyHashAndCheck(rowKeyHash, composer, setKeyHash, composer, deactivationCheck);
                        ComposerKt.set(composer, rowModifier, setModifier);
                        // Title column that stacks the playlist name above the channel count.
                        MeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                        int titleKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap titleLocals = composerImpl.currentLocals();
                        Modifier titleModifier = ModifierFactory.materialize(composer, modifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposerKt.set(composer, titlePolicy, setMeasurePolicy);
                        ComposerKt.set(composer, titleLocals, setLocals);
                        NodeHelpers.setKeyHashAndCheck(titleKeyHash, composer, setKeyHash, composer, deactivationCheck);
                        ComposerKt.set(composer, titleModifier, setModifier);
                        M3uPlaylist playlist = this.$playlistState;
                        // Playlist name in white bold at 20 sp.
                        TextKt.text(playlist.name, null, Color.white, TextUnits.sp(20), FontWeight.bold, 0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0,
                                262058);
                        // The count is the size of the list in $channelsState. With 120 channels
                        // it reads "120 channels available in playlist" even when the search has
                        // narrowed $items.
                        TextKt.text(StringBuilderHelper.intWithString(((List) $channelsState.getValue()).size(), " channels available in playlist"), null,
                                ColorKt.colorOf(2298478591L), TextUnits.sp(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0,
                                262122);
                        // Ends the title column, so the icon button below becomes the row's second
                        // child.
                        composerImpl.endNode();
                        ComposableLambda iconContent = Items.iconContent;
                        Function0 onRetry = $onRetry;
                        // Pressing the button calls $onRetry. Its icon comes from
                        // Items.iconContent.
                        IconButtonKt.iconButton(onRetry, null, false, null, null, iconContent, composer, 1572864, 62);
                        // Ends the header row, so the following children go into the outer column.
                        composerImpl.endNode();
                        PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, 12));
                        MutableState queryState = this.$queryState;
                        String query = (String) queryState.getValue();
                        // The query setter is created once, while the slot still holds Empty, and
                        // the same instance is reused afterwards. It needs no keys because it
                        // captures queryState itself.
                        Object onQueryChange = composerImpl.rememberedValue();
                        Object empty = ComposerCompanion.Empty;
                        if (onQueryChange == empty) {
                            onQueryChange = new StateSetterLambda(queryState, 11);
                            composerImpl.updateRememberedValue(onQueryChange);
                        }
                        // The placeholder includes the playlist name. A playlist named Sports
                        // gives "Search Sports channels or groups...".
                        Items.searchField(query, (Function1) onQueryChange, TextConcat.concat3("Search ", playlist.name, " channels or groups..."),
                                androidx.compose.foundation.layout.b_2.f(modifier, 1.0F), null, composer, 3120);
                        PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, 14));
                        // Loading is checked before emptiness, so an empty list shows the spinner
                        // while loading is true.
                        boolean loading = (Boolean) $loadingState.getValue();
                        BiasAlignment center = Alignment.Companion.getCenter();
                        if (loading) {
                            // Each of the three branches opens its own replace group with a
                            // distinct key. Switching between spinner, message and list then
                            // replaces the old content instead of reusing its slots.
                            composerImpl.startReplaceGroup(847490622);
                            // The weighted modifier lets the content area take the column space
                            // left over after the header, the search field and the spacers.
                            Modifier contentArea = ColumnScopeHelper.weighted(androidx.compose.foundation.layout.b_2.f(modifier, 1.0F));
                            MeasurePolicy boxPolicy = BoxAlignmentKt.boxMeasurePolicy(center, false);
                            int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                            CompositionLocalMap boxLocals = composerImpl.currentLocals();
                            Modifier boxModifier = ModifierFactory.materialize(composer, contentArea);
                            composerImpl.startReusableNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(constructor);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
                            ComposerKt.set(composer, boxLocals, setLocals);
                            NodeHelpers.setKeyHashAndCheck(boxKeyHash, composer, setKeyHash, composer, deactivationCheck);
                            ComposerKt.set(composer, boxModifier, setModifier);
                            // Indeterminate progress indicator centered in the box.
                            ProgressIndicatorKt.progressIndicator(null, ColorKt.colorOf(4281908728L), 0.0F, 0L, 0, 0.0F, composer, 48, 61);
                            composerImpl.endNode();
                            composerImpl.endReplaceGroup();
                        } else {
                            List items = $items;
                            if (items.isEmpty()) {
                                composerImpl.startReplaceGroup(847916469);
                                Modifier contentArea = ColumnScopeHelper.weighted(androidx.compose.foundation.layout.b_2.f(modifier, 1.0F));
                                MeasurePolicy boxPolicy = BoxAlignmentKt.boxMeasurePolicy(center, false);
                                int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                                CompositionLocalMap boxLocals = composerImpl.currentLocals();
                                Modifier boxModifier = ModifierFactory.materialize(composer, contentArea);
                                composerImpl.startReusableNode();
                                if (composerImpl.inserting) {
                                    composerImpl.createNode(constructor);
                                } else {
                                    composerImpl.useNode();
                                }
                                ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
                                ComposerKt.set(composer, boxLocals, setLocals);
                                NodeHelpers.setKeyHashAndCheck(boxKeyHash, composer, setKeyHash, composer, deactivationCheck);
                                ComposerKt.set(composer, boxModifier, setModifier);
                                // A non-blank query gives a match message: "news" gives "No
                                // channels match 'news'". An empty or whitespace-only query gives
                                // the general message.
                                TextKt.text(!StringsKt.isBlank((String) queryState.getValue())
                                        ? TextConcat.concat3("No channels match '", (String) queryState.getValue(), "'")
                                        : "No channels found in playlist", null, ColorKt.colorOf(2583691263L), TextUnits.sp(14),
                                        null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                                composerImpl.endNode();
                                composerImpl.endReplaceGroup();
                            } else {
                                composerImpl.startReplaceGroup(848548001);
                                Modifier contentArea = ColumnScopeHelper.weighted(androidx.compose.foundation.layout.b_2.f(modifier, 1.0F));
                                ArrangementSpacing spacing = Arrangement.spacedBy(8);
                                // The non-short-circuit | makes every changed call run each time,
                                // so the composer reads the same number of slots in every
                                // composition.
                                boolean itemsChanged = composerImpl.changed(items);
                                Function2 onSelect = $onSelect;
                                boolean invalid = itemsChanged | composerImpl.changed(onSelect) | composerImpl.changed(playlist) | composerImpl.changed(onRetry);
                                Object listContent = composerImpl.rememberedValue();
                                // The list content is rebuilt on first composition or when items,
                                // onSelect, playlist or onRetry changed. Otherwise the remembered
                                // lambda is reused.
                                if (invalid || listContent == empty) {
                                    ListContentLambda contentLambda = new ListContentLambda(9, items, onSelect, playlist, onRetry);
                                    composerImpl.updateRememberedValue(contentLambda);
                                    listContent = contentLambda;
                                }
                                // The lazy column fills the weighted area with a gap of 8 between
                                // items, and the remembered lambda supplies its items.
                                LazyListKt.lazyColumn(contentArea, null, null, spacing, null, null, false, null, (Function1) listContent, composer, 24576, 494);
                                composerImpl.endReplaceGroup();
                            }
                        }
                        // Ends the outer column opened at the start of this branch.
                        composerImpl.endNode();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
