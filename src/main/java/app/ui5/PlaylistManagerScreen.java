/*
 * Draws the playlist manager as two nested composable bodies chosen by kind. Kind 0 emits a
 * centered, bordered box holding a rounded ActionButton whose content is a new instance of this
 * class with the same holders and kind 1. Kind 1 emits a padded column with a header row, a tab
 * strip driven by tabState, an optional status line from nameText, and the selected tab's body:
 * the playlist list or an empty notice on tab 0, and entry forms on tabs 1 and 2. Node starts and
 * ends must stay nested in matching order. Callbacks live in remembered slots and are rebuilt only
 * when what they capture changes.
 */
package app.ui5;

import app.ui2.ButtonState;
import app.ui2.SwitchLambda;
import app.ui2.ActionButton;
import app.ui2.TextFieldComponent;
import app.ui2.ContentPanel;
import app.ui2.IndicatorLayout;
import app.ui2.PainterUtils;
import app.ui2.PainterFactory;
import app.ui2.ButtonStyles;
import app.ui2.ButtonPalette;

import app.dispatch.PaddingModifiers;
import app.dispatch.RowPolicies;
import app.dispatch.RowMeasureSpec;
import app.dispatch.ColumnKt;
import app.dispatch.ColumnMeasureSpec;
import app.dispatch.ColumnWeights;
import app.dispatch.Arrangements;
import app.dispatch.ArrangementHorizontalSpec;
import app.dispatch.ArrangementVerticalSpec;
import app.dispatch.Alignment2;
import app.dispatch.InnerPadding;
import app.dispatch.BoxAlignmentKt;

import app.state.LocalValueMap;
import app.state.ObservedValue;
import app.state.IntHolder;
import app.state.ValueHolder;
import androidx.compose.runtime.Composer;
import app.state.UiComposerImpl;
import app.state.NodeUpdater;
import app.state.ComposerCompanion;

import app.modifier.Alignments;
import app.modifier.BoxAlign;
import app.modifier.HorizontalAlign;
import androidx.compose.ui.Modifier;
import app.modifier.ModifierFactory;
import app.modifier.VerticalAlignment;

import app.measure.MeasureRule;

import app.node.NodeConstructor;
import app.node.NodeRefSetter;
import node.NodeSetters;
import app.node.NodeValueSetter;

import app.border.Borders;
import app.shape.CornerShapes;
import app.shape.RoundedShape;
import app.runtime.ComposableBlock;
import app.runtime.ComposableLambda2;
import app.text.TextWeights;

import app.ui.AppUiUtils;
import app.ui.detail2.PlaybackSeekAction;
import app.ui4.SettingsScreenRenderer;
import app.ui7.MediaUtils;
import app.callbacks.ScreenContent;
import app.navigation.LambdaDispatcher;
import androidx.compose.ui.unit.TextUnitKt;
import app.home.StateSetterLambda;
import app.lambda.Colors;
import androidx.compose.ui.graphics.Color;
import app.util3.MiscHelpers;
import util.AppLogger;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Acts as a two-argument composable lambda: the first argument is the Composer, the second an
 * Integer of change flags, and invoke always returns Unit.
 */
public final class PlaylistManagerScreen implements Function2 {
    /**
     * Chooses the body drawn by invoke: 0 for the frame, any other value for its content; the
     * frame passes 1 when it nests itself.
     */
    public final int kind;
    public final ObservedValue playlists;
    public final Function1 onPlaylistSelected;
    public final AuthStatus viewModel;
    public final Function0 onAddPlaylist;
    /**
     * Selected tab index, passed to the tab strip and read again to choose which body is drawn
     * below it.
     */
    public final IntHolder tabState;
    /**
     * Holds a nullable status String shown above the tab body; it is colored differently when it
     * contains "Added", ignoring case.
     */
    public final ValueHolder nameText;
    public final ValueHolder urlText;
    public final ValueHolder pathText;
    /**
     * Despite the name, read as a Boolean: while true, the submit buttons of tabs 1 and 2 are
     * disabled, and tab 1's button content is built around it.
     */
    public final ValueHolder nameError;
    public final ValueHolder pathError;

    public PlaylistManagerScreen(ObservedValue playlists, Function1 onPlaylistSelected, AuthStatus viewModel, Function0 onAddPlaylist, IntHolder tabState, ValueHolder nameText, ValueHolder urlText, ValueHolder pathText, ValueHolder nameError, ValueHolder pathError, int i) {
        this.kind = i;
        this.playlists = playlists;
        this.onPlaylistSelected = onPlaylistSelected;
        this.viewModel = viewModel;
        this.onAddPlaylist = onAddPlaylist;
        this.tabState = tabState;
        this.nameText = nameText;
        this.urlText = urlText;
        this.pathText = pathText;
        this.nameError = nameError;
        this.pathError = pathError;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Centered box alignment, shared by the outer frame in kind 0 and the empty-playlist box
        // on tab 0.
        BoxAlign boxAlignment = Alignments.boxCenter;
        // kind 0 draws the framed surface, any other kind draws the content inside it
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument carries the change flags; unboxing assumes it is a Number.
                int i = ((Number) obj2).intValue();
                boolean z = true;
                // z turns false only when the low two bits equal 2, e.g. i = 6 gives 6 & 3 = 2; i
                // = 0, 1 or 3 keeps it true.
                if ((i & 3) == 2) {
                    z = false;
                }
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // shouldUpdateGroup receives bit 0 and z; when it returns false the frame is
                // skipped with skipCurrentGroup instead of being emitted again.
                if (composerImpl.shouldUpdateGroup(i & 1, z)) {
                    // Frame modifier: a border given one color and the transparent color, then 32
                    // of padding around the content.
                    Modifier modifier = PaddingModifiers.padding(Borders.border(androidx.compose.foundation.layout.b_2.c, Colors.color(3422552064L), Colors.transparent), 32);
                    MeasureRule boxMeasurePolicy = BoxAlignmentKt.boxMeasurePolicy(boxAlignment, false);
                    // The long compound key is folded to an int by Long.hashCode, which XORs its
                    // upper and lower 32 bits: 0x0000000100000002 gives 1 ^ 2 = 3. The int is
                    // stored on the node below.
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValueMap localMap = composerImpl.getCompositionLocalMap();
                    Modifier materialized = ModifierFactory.materialize(composer, modifier);
                    NodeConstructor constructor = NodeSetters.constructor;
                    // While inserting, a fresh node is built with the shared constructor; on
                    // recomposition the node already at this position is reused, so the setters
                    // below update it in place.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    // The measure policy, local map, key hash, applier reference and modifier are
                    // written onto the node just opened; they follow startNode and come before any
                    // child is emitted.
                    NodeUpdater.setNodeValue(composer, boxMeasurePolicy, NodeSetters.setMeasurePolicy);
                    NodeUpdater.setNodeValue(composer, localMap, NodeSetters.setLocalMap);
                    NodeUpdater.setNodeValue(composer, hashCode, NodeSetters.setCompositeHash);
                    NodeUpdater.setNodeRef(composer, NodeSetters.setApplier);
                    NodeUpdater.setNodeValue(composer, materialized, NodeSetters.setModifier);
                    // The rounded card gets a modifier built from 0.75 and 520, corner radius 16
                    // and a one-unit stroke; its content is this class again with kind 1, so frame
                    // and body share the same state holders.
                    ActionButton.show(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.f(Modifier.Companion, 0.75F), 520), CornerShapes.rounded(16), Colors.color(4279179050L), 0L, 0.0F, 0.0F, Borders.stroke(Colors.colorInt(859356664), 1), ComposableLambda2.create(996771310, new PlaylistManagerScreen(this.playlists, this.onPlaylistSelected, this.viewModel, this.onAddPlaylist, this.tabState, this.nameText, this.urlText, this.pathText, this.nameError, this.pathError, 1), composer), composer, 14156166, 56);
                    // endNode(true) closes the box node opened by startNode above.
                    composerImpl.endNode(true);
                } else {
                    // Skipping leaves the previously emitted frame untouched.
                    composerImpl.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                // Kind 1 repeats the same flag test as kind 0 for its own group.
                int i = ((Number) obj2).intValue();
                boolean z = true;
                if ((i & 3) == 2) {
                    z = false;
                }
                UiComposerImpl composerImpl2 = (UiComposerImpl) composer2;
                if (composerImpl2.shouldUpdateGroup(i & 1, z)) {
                    // 24 of padding around the column that stacks header, tab strip, status line
                    // and tab body.
                    Modifier modifier = PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.c, 24);
                    ArrangementVerticalSpec vertical = Arrangements.columnDefault;
                    HorizontalAlign horizontal = Alignments.horizontalStart;
                    // Default vertical arrangement with start alignment; the tab forms reuse this
                    // pair for their own columns.
                    ColumnMeasureSpec columnPolicy = ColumnKt.columnMeasurePolicy(vertical, horizontal, composer2, 0);
                    int hashCode2 = Long.hashCode(composerImpl2.compoundKeyHash);
                    LocalValueMap localMap2 = composerImpl2.getCompositionLocalMap();
                    Modifier materialized = ModifierFactory.materialize(composer2, modifier);
                    NodeConstructor constructor = NodeSetters.constructor;
                    // Opens the outer column node; it stays open until the final endNode(true)
                    // after the tab body.
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(constructor);
                    } else {
                        composerImpl2.useNode();
                    }
                    NodeValueSetter nodeValueSetter = NodeSetters.setMeasurePolicy;
                    NodeUpdater.setNodeValue(composer2, columnPolicy, nodeValueSetter);
                    NodeValueSetter setLocalMap = NodeSetters.setLocalMap;
                    NodeUpdater.setNodeValue(composer2, localMap2, setLocalMap);
                    Integer hashKey = hashCode2;
                    NodeValueSetter setCompositeHash = NodeSetters.setCompositeHash;
                    NodeUpdater.setNodeValue(composer2, hashKey, setCompositeHash);
                    NodeRefSetter setApplier = NodeSetters.setApplier;
                    NodeUpdater.setNodeRef(composer2, setApplier);
                    NodeValueSetter setModifier = NodeSetters.setModifier;
                    NodeUpdater.setNodeValue(composer2, materialized, setModifier);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier weight = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F);
                    // Header row with the rowSpread arrangement and vertical centering; its two
                    // children are the icon-and-title row and the add button.
                    ArrangementHorizontalSpec horizontalArrangement = Arrangements.rowSpread;
                    VerticalAlignment verticalAlignment = Alignments.verticalCenter;
                    RowMeasureSpec measurePolicy = RowPolicies.measurePolicy(horizontalArrangement, verticalAlignment, composer2, 54);
                    // composerImpl3 is the same composer cast again; the key hashes of the nested
                    // nodes are read from it.
                    UiComposerImpl composerImpl3 = (UiComposerImpl) composer2;
                    int hashCode3 = Long.hashCode(composerImpl3.compoundKeyHash);
                    LocalValueMap localMap3 = composerImpl2.getCompositionLocalMap();
                    Modifier materialized2 = ModifierFactory.materialize(composer2, weight);
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(constructor);
                    } else {
                        composerImpl2.useNode();
                    }
                    NodeUpdater.setNodeValue(composer2, measurePolicy, nodeValueSetter);
                    NodeUpdater.setNodeValue(composer2, localMap3, setLocalMap);
                    // Receives the key hash with its setter and the applier setter, the two values
                    // the outer column writes with separate calls.
                    MiscHelpers.applyNodeAndModifier(hashCode3, composer2, setCompositeHash, composer2, setApplier);
                    NodeUpdater.setNodeValue(composer2, materialized2, setModifier);
                    // Inner row, arranged from the start and vertically centered, holding the
                    // icon, a 10-unit spacer and the title.
                    RowMeasureSpec measurePolicy2 = RowPolicies.measurePolicy(Arrangements.rowStart, verticalAlignment, composer2, 48);
                    int hashCode4 = Long.hashCode(composerImpl3.compoundKeyHash);
                    LocalValueMap localMap4 = composerImpl2.getCompositionLocalMap();
                    Modifier materialized3 = ModifierFactory.materialize(composer2, modifierCompanion);
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(constructor);
                    } else {
                        composerImpl2.useNode();
                    }
                    NodeUpdater.setNodeValue(composer2, measurePolicy2, nodeValueSetter);
                    NodeUpdater.setNodeValue(composer2, localMap4, setLocalMap);
                    MiscHelpers.applyNodeAndModifier(hashCode4, composer2, setCompositeHash, composer2, setApplier);
                    NodeUpdater.setNodeValue(composer2, materialized3, setModifier);
                    // The featured playlist icon is drawn with a fixed tint.
                    PainterUtils.drawVectorImage(MediaUtils.getFeaturedPlayListIcon(), null, null, Colors.color(4281908728L), composer2, 3120, 4);
                    // f = 10 is reused later as the gap between the two fields of tab 2.
                    float f = 10;
                    PaddingModifiers.spacer(composer2, androidx.compose.foundation.layout.b_2.r(modifierCompanion, f));
                    int textFlags = Color.textFlags;
                    long color = Color.textColor;
                    // Title at 20 sp in bold, using the shared text color that also goes to the
                    // tab strip and every field style.
                    ContentPanel.label("M3U Playlists Manager", null, color, TextUnitKt.getSp(20), TextWeights.bold, 0L, 0L, 0, false, 0, 0, null, composer2, 1597830, 0, 262058);
                    // Closes the inner row, so the add button becomes the second child of the
                    // header row.
                    composerImpl2.endNode(true);
                    ComposableBlock sectionLambda = Items.sectionLambda;
                    // The add button calls onAddPlaylist directly; its icon content comes from
                    // Items.sectionLambda.
                    PainterFactory.iconAction(this.onAddPlaylist, null, false, null, null, sectionLambda, composer2, 1572864, 62);
                    // Closes the header row; the following spacer, tab strip and bodies are
                    // children of the outer column.
                    composerImpl2.endNode(true);
                    PaddingModifiers.spacer(composer2, androidx.compose.foundation.layout.b_2.h(modifierCompanion, 14));
                    IntHolder tabState = this.tabState;
                    ObservedValue playlists = this.playlists;
                    // The tab strip shows tabState's current index with a background color and the
                    // shared text color; its two content lambdas are built around tabState, the
                    // second also around playlists, each wrapped with its own fixed key.
                    PainterFactory.tabStrip(tabState.current(), null, Colors.color(4280166715L), color, ComposableLambda2.create(-1303071364, new ScreenContent(tabState, 13), composer2), null, ComposableLambda2.create(-843094148, new LambdaDispatcher(tabState, playlists, 15), composer2), composer2, 1600896);
                    PaddingModifiers.spacer(composer2, androidx.compose.foundation.layout.b_2.h(modifierCompanion, 16));
                    ValueHolder nameText = this.nameText;
                    // The status line is drawn only while nameText holds a String; a null value
                    // draws nothing but still opens and closes a group with its own key, so both
                    // outcomes keep the group sequence balanced.
                    if ((String) nameText.getValue() != null) {
                        composerImpl2.startReplaceableGroup(-256597281);
                        String str = (String) nameText.getValue();
                        if (str == null) {
                            str = "";
                        }
                        String str2 = (String) nameText.getValue();
                        // A message containing "Added" in any case, such as "Playlist added", gets
                        // the first color; any other message gets the second.
                        long color2 = Colors.color(str2 != null && StringsKt.contains(str2, "Added", true) ? 4279286145L : 4293870660L);
                        long fontSize = TextUnitKt.getSp(12);
                        // Rendered at 12 sp with a padding modifier whose only nonzero value is 8;
                        // endNode(false) then closes this group.
                        ContentPanel.label(str, PaddingModifiers.padding(modifierCompanion, 0.0F, 0.0F, 0.0F, 8, 7), color2, fontSize, null, 0L, 0L, 0, false, 0, 0, null, composer2, 24624, 0, 262120);
                        composerImpl2.endNode(false);
                    } else {
                        composerImpl2.startReplaceableGroup(-256238146);
                        composerImpl2.endNode(false);
                    }
                    // The index picks the body: 0 the list, 1 and 2 the forms, and any other value
                    // an empty group.
                    int h = tabState.current();
                    AuthStatus authStatus = this.viewModel;
                    // Marker returned by rememberedValue for a slot never filled; each callback
                    // below is created when it sees this marker.
                    Object emptyMarker = ComposerCompanion.Empty;
                    // content of the selected tab
                    if (h != 0) {
                        ValueHolder urlText = this.urlText;
                        ValueHolder nameError = this.nameError;
                        if (h != 1) {
                            if (h != 2) {
                                // Unknown tab index: an empty replaceable group keeps the group
                                // sequence consistent with the other branches.
                                composerImpl2.startReplaceableGroup(-240981186);
                                composerImpl2.endNode(false);
                                Unit unit = Unit.INSTANCE;
                            } else {
                                // Tab 2: a weighted column with two text fields and a submit
                                // button.
                                composerImpl2.startReplaceableGroup(-245052664);
                                // The form column is weighted within the outer column and reuses
                                // the default arrangement and start alignment.
                                Modifier columnModifier = ColumnWeights.weighted(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F));
                                ColumnMeasureSpec formPolicy = ColumnKt.columnMeasurePolicy(vertical, horizontal, composer2, 0);
                                int hashCode5 = Long.hashCode(composerImpl3.compoundKeyHash);
                                LocalValueMap localMap5 = composerImpl2.getCompositionLocalMap();
                                Modifier materialized4 = ModifierFactory.materialize(composer2, columnModifier);
                                composerImpl2.startNode();
                                if (composerImpl2.inserting) {
                                    composerImpl2.createNode(constructor);
                                } else {
                                    composerImpl2.useNode();
                                }
                                NodeUpdater.setNodeValue(composer2, formPolicy, nodeValueSetter);
                                NodeUpdater.setNodeValue(composer2, localMap5, setLocalMap);
                                MiscHelpers.applyNodeAndModifier(hashCode5, composer2, setCompositeHash, composer2, setApplier);
                                NodeUpdater.setNodeValue(composer2, materialized4, setModifier);
                                // The first field of tab 2 edits urlText, the same holder as the
                                // first field of tab 1, so text typed on one tab appears on the
                                // other.
                                String str3 = (String) urlText.getValue();
                                // The field style is rebuilt on each pass from the shared text
                                // color and fixed colors; every field in both forms resolves an
                                // identical style.
                                ButtonState b4 = IndicatorLayout.resolveTextStyle(color, Colors.color(3724541951L), Colors.color(4280166715L), Colors.color(4279442737L), 0L, Colors.color(4281908728L), Colors.colorInt(872415231), composer2, 2147477452);
                                Modifier weight2 = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F);
                                // The change callback is created once around urlText and then
                                // returned from the slot on later passes; no change check is made
                                // before reusing it.
                                Object rememberedValue = composerImpl2.rememberedValue();
                                if (rememberedValue == emptyMarker) {
                                    rememberedValue = new StateSetterLambda(urlText, 12);
                                    composerImpl2.updateRememberedValue(rememberedValue);
                                }
                                // This field passes true where the second field of this tab passes
                                // false, and uses Items.fieldLambda1 as a content lambda.
                                TextFieldComponent.render(str3, (Function1) rememberedValue, weight2, false, false, null, Items.fieldLambda1, null, null, null, null, true, 0, 0, null, b4, composer2, 1573296, 12582912, 4063160);
                                // Gap of f, which is 10.
                                PaddingModifiers.spacer(composer2, androidx.compose.foundation.layout.b_2.h(modifierCompanion, f));
                                ValueHolder pathError = this.pathError;
                                // The second field on tab 2 shows and edits pathError, and that
                                // text decides whether the button is enabled.
                                String str4 = (String) pathError.getValue();
                                ButtonState b4b = IndicatorLayout.resolveTextStyle(color, Colors.color(3724541951L), Colors.color(4280166715L), Colors.color(4279442737L), 0L, Colors.color(4281908728L), Colors.colorInt(872415231), composer2, 2147477452);
                                Modifier c2 = ColumnWeights.weighted(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F));
                                Object rememberedValue2 = composerImpl2.rememberedValue();
                                if (rememberedValue2 == emptyMarker) {
                                    // Callback for the second field, built around pathError and
                                    // remembered the same way.
                                    rememberedValue2 = new StateSetterLambda(pathError, 13);
                                    composerImpl2.updateRememberedValue(rememberedValue2);
                                }
                                // This field gets a weighted modifier, unlike the first field of
                                // this tab.
                                TextFieldComponent.render(str4, (Function1) rememberedValue2, c2, false, false, null, Items.fieldLambda2, null, null, null, null, false, 0, 0, null, b4b, composer2, 1572912, 0, 4194232);
                                PaddingModifiers.spacer(composer2, androidx.compose.foundation.layout.b_2.h(modifierCompanion, 12));
                                // The button is enabled only while the pathError text is not blank
                                // and nameError is false; e.g. "  " is blank and keeps it
                                // disabled.
                                boolean enabled = !StringsKt.isBlank((String) pathError.getValue()) && !(Boolean) nameError.getValue();
                                InnerPadding contentPadding = ButtonStyles.contentPadding;
                                ButtonPalette paddings = ButtonStyles.colors(Colors.color(4278355143L), 0L, 0L, composer2, 14);
                                RoundedShape b = CornerShapes.rounded(8);
                                Modifier weight3 = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F);
                                // The loader captures the view model, so it is rebuilt when
                                // changedInstance reports a different AuthStatus instance or the
                                // slot is still empty; it also gets pathError, nameError, urlText,
                                // nameText and tabState, with kind 1.
                                boolean changed = composerImpl2.changedInstance(authStatus);
                                Object rememberedValue3 = composerImpl2.rememberedValue();
                                if (changed || rememberedValue3 == emptyMarker) {
                                    rememberedValue3 = new PlaylistLoader(authStatus, pathError, nameError, urlText, nameText, tabState, 1);
                                    composerImpl2.updateRememberedValue(rememberedValue3);
                                }
                                // The action runs the remembered loader; the button content comes
                                // from Items.fieldLambda3.
                                PainterFactory.actionButton((Function0) rememberedValue3, weight3, enabled, b, paddings, null, null, Items.fieldLambda3, composer2, 805306416, 480);
                                // Closes the form column node, then the tab 2 group.
                                composerImpl2.endNode(true);
                                composerImpl2.endNode(false);
                                Unit unit = Unit.INSTANCE;
                            }
                        } else {
                            // Tab 1: the same layout as tab 2, with the second field bound to
                            // pathText instead.
                            composerImpl2.startReplaceableGroup(-249708616);
                            Modifier columnModifier = ColumnWeights.weighted(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F));
                            ColumnMeasureSpec formPolicy = ColumnKt.columnMeasurePolicy(vertical, horizontal, composer2, 0);
                            int hashCode5 = Long.hashCode(composerImpl3.compoundKeyHash);
                            LocalValueMap localMap5 = composerImpl2.getCompositionLocalMap();
                            Modifier materialized4 = ModifierFactory.materialize(composer2, columnModifier);
                            composerImpl2.startNode();
                            if (composerImpl2.inserting) {
                                composerImpl2.createNode(constructor);
                            } else {
                                composerImpl2.useNode();
                            }
                            NodeUpdater.setNodeValue(composer2, formPolicy, nodeValueSetter);
                            NodeUpdater.setNodeValue(composer2, localMap5, setLocalMap);
                            MiscHelpers.applyNodeAndModifier(hashCode5, composer2, setCompositeHash, composer2, setApplier);
                            NodeUpdater.setNodeValue(composer2, materialized4, setModifier);
                            // First field edits urlText through its own remembered callback.
                            String str5 = (String) urlText.getValue();
                            ButtonState b42 = IndicatorLayout.resolveTextStyle(color, Colors.color(3724541951L), Colors.color(4280166715L), Colors.color(4279442737L), 0L, Colors.color(4281908728L), Colors.colorInt(872415231), composer2, 2147477452);
                            Modifier weight4 = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F);
                            Object rememberedValue4 = composerImpl2.rememberedValue();
                            if (rememberedValue4 == emptyMarker) {
                                rememberedValue4 = new StateSetterLambda(urlText, 14);
                                composerImpl2.updateRememberedValue(rememberedValue4);
                            }
                            TextFieldComponent.render(str5, (Function1) rememberedValue4, weight4, false, false, null, Items.urlLambda, null, null, null, null, true, 0, 0, null, b42, composer2, 1573296, 12582912, 4063160);
                            PaddingModifiers.spacer(composer2, androidx.compose.foundation.layout.b_2.h(modifierCompanion, 12));
                            ValueHolder pathText = this.pathText;
                            // pathText feeds both the second field and the enabled check below.
                            String str6 = (String) pathText.getValue();
                            ButtonState b43 = IndicatorLayout.resolveTextStyle(color, Colors.color(3724541951L), Colors.color(4280166715L), Colors.color(4279442737L), 0L, Colors.color(4281908728L), Colors.colorInt(872415231), composer2, 2147477452);
                            Modifier c3 = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F);
                            Object rememberedValue5 = composerImpl2.rememberedValue();
                            if (rememberedValue5 == emptyMarker) {
                                rememberedValue5 = new StateSetterLambda(pathText, 15);
                                composerImpl2.updateRememberedValue(rememberedValue5);
                            }
                            TextFieldComponent.render(str6, (Function1) rememberedValue5, c3, false, false, null, Items.pathLambda, null, null, null, null, true, 0, 0, null, b43, composer2, 1573296, 12582912, 4063160);
                            PaddingModifiers.spacer(composer2, androidx.compose.foundation.layout.b_2.h(modifierCompanion, 20));
                            // Enabled only when pathText is not blank and nameError is false.
                            boolean enabled = !StringsKt.isBlank((String) pathText.getValue()) && !(Boolean) nameError.getValue();
                            InnerPadding contentPadding = ButtonStyles.contentPadding;
                            ButtonPalette paddings = ButtonStyles.colors(Colors.color(4278355143L), 0L, 0L, composer2, 14);
                            RoundedShape b = CornerShapes.rounded(8);
                            Modifier weight5 = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F);
                            // Rebuilt when the AuthStatus instance changes; kind 0 here, with
                            // pathText second and nameText before urlText, the reverse of tab 2's
                            // loader.
                            boolean changed = composerImpl2.changedInstance(authStatus);
                            Object rememberedValue6 = composerImpl2.rememberedValue();
                            if (changed || rememberedValue6 == emptyMarker) {
                                rememberedValue6 = new PlaylistLoader(authStatus, pathText, nameError, nameText, urlText, tabState, 0);
                                composerImpl2.updateRememberedValue(rememberedValue6);
                            }
                            // The button content lambda is built around nameError and wrapped with
                            // a fixed key, unlike tab 2's fixed Items.fieldLambda3.
                            PainterFactory.actionButton((Function0) rememberedValue6, weight5, enabled, b, paddings, null, null, ComposableLambda2.create(47891563, new SettingsScreenRenderer(nameError, 15), composer2), composer2, 805306416, 480);
                            // Closes the form column and then the tab 1 group.
                            composerImpl2.endNode(true);
                            composerImpl2.endNode(false);
                            Unit unit = Unit.INSTANCE;
                        }
                    } else {
                        // Tab 0 opens an outer group, then one of two inner groups depending on
                        // whether the playlist list is empty.
                        composerImpl2.startReplaceableGroup(-255970368);
                        // playlists must hold a List; its emptiness picks the notice or the list.
                        if (((List) playlists.getValue()).isEmpty()) {
                            composerImpl2.startReplaceableGroup(-256017178);
                            // A weighted box, centered by the shared alignment, holds a column
                            // with the notice and a button.
                            Modifier boxModifier = ColumnWeights.weighted(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F));
                            MeasureRule boxMeasurePolicy = BoxAlignmentKt.boxMeasurePolicy(boxAlignment, false);
                            int hashCode5 = Long.hashCode(composerImpl3.compoundKeyHash);
                            LocalValueMap localMap5 = composerImpl2.getCompositionLocalMap();
                            Modifier materialized4 = ModifierFactory.materialize(composer2, boxModifier);
                            composerImpl2.startNode();
                            if (composerImpl2.inserting) {
                                composerImpl2.createNode(constructor);
                            } else {
                                composerImpl2.useNode();
                            }
                            NodeUpdater.setNodeValue(composer2, boxMeasurePolicy, nodeValueSetter);
                            NodeUpdater.setNodeValue(composer2, localMap5, setLocalMap);
                            MiscHelpers.applyNodeAndModifier(hashCode5, composer2, setCompositeHash, composer2, setApplier);
                            NodeUpdater.setNodeValue(composer2, materialized4, setModifier);
                            // Column centered horizontally for the notice text and button.
                            ColumnMeasureSpec emptyPolicy = ColumnKt.columnMeasurePolicy(vertical, Alignments.horizontalCenter, composer2, 48);
                            int hashCode6 = Long.hashCode(composerImpl3.compoundKeyHash);
                            LocalValueMap localMap6 = composerImpl2.getCompositionLocalMap();
                            Modifier materialized5 = ModifierFactory.materialize(composer2, modifierCompanion);
                            composerImpl2.startNode();
                            if (composerImpl2.inserting) {
                                composerImpl2.createNode(constructor);
                            } else {
                                composerImpl2.useNode();
                            }
                            NodeUpdater.setNodeValue(composer2, emptyPolicy, nodeValueSetter);
                            NodeUpdater.setNodeValue(composer2, localMap6, setLocalMap);
                            MiscHelpers.applyNodeAndModifier(hashCode6, composer2, setCompositeHash, composer2, setApplier);
                            NodeUpdater.setNodeValue(composer2, materialized5, setModifier);
                            // 14 sp notice text in a fixed color.
                            ContentPanel.label("No M3U playlists added yet.", null, Colors.color(2583691263L), TextUnitKt.getSp(14), null, 0L, 0L, 0, false, 0, 0, null, composer2, 24966, 0, 262122);
                            // f3 = 8 sets both the spacer height and the button corner radius.
                            float f3 = 8;
                            PaddingModifiers.spacer(composer2, androidx.compose.foundation.layout.b_2.h(modifierCompanion, f3));
                            InnerPadding contentPadding = ButtonStyles.contentPadding;
                            ButtonPalette paddings = ButtonStyles.colors(Colors.color(4278355143L), 0L, 0L, composer2, 14);
                            RoundedShape b = CornerShapes.rounded(f3);
                            // The button action is created once around tabState with kind 5 and
                            // reused while the slot holds it.
                            Object rememberedValue3 = composerImpl2.rememberedValue();
                            if (rememberedValue3 == emptyMarker) {
                                rememberedValue3 = new PlaybackSeekAction(5, tabState);
                                composerImpl2.updateRememberedValue(rememberedValue3);
                            }
                            // Button with the remembered action and Items.emptyLambda as content.
                            PainterFactory.actionButton((Function0) rememberedValue3, null, false, b, paddings, null, null, Items.emptyLambda, composer2, 805306374, 486);
                            // Closes, in order, the centered column node, the box node and the
                            // empty-state group.
                            AppLogger.endNodes(composerImpl2, true, true, false);
                        } else {
                            // Non-empty list: a weighted layout with spacing built from 8.
                            composerImpl2.startReplaceableGroup(-254338435);
                            Modifier listModifier = ColumnWeights.weighted(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0F));
                            Alignment2 h2 = Arrangements.spaced(8);
                            // The bitwise | makes all three change checks run on every pass, even
                            // when the first already reports a change; the item lambda is rebuilt
                            // if any captured value changed.
                            boolean playlistsChanged = composerImpl2.changed(playlists);
                            Function1 onPlaylistSelected = this.onPlaylistSelected;
                            boolean changed = playlistsChanged | composerImpl2.changed(onPlaylistSelected) | composerImpl2.changedInstance(authStatus);
                            Object rememberedValue2 = composerImpl2.rememberedValue();
                            if (changed || rememberedValue2 == emptyMarker) {
                                // The item lambda captures playlists, onPlaylistSelected and the
                                // view model, with kind 13.
                                rememberedValue2 = new SwitchLambda(playlists, onPlaylistSelected, authStatus, 13);
                                composerImpl2.updateRememberedValue(rememberedValue2);
                            }
                            // DrawerSheetLayout gets the weighted modifier, the spacing and the
                            // remembered item lambda.
                            AppUiUtils.DrawerSheetLayout(listModifier, null, null, h2, null, null, false, null, (Function1) rememberedValue2, composer2, 24576, 494);
                            // Closes the non-empty group.
                            composerImpl2.endNode(false);
                        }
                        // Closes the outer tab 0 group opened before the emptiness test.
                        composerImpl2.endNode(false);
                        Unit unit = Unit.INSTANCE;
                    }
                    // Closes the outer column opened at the start of kind 1.
                    composerImpl2.endNode(true);
                } else {
                    // Skips the whole content when shouldUpdateGroup declines it.
                    composerImpl2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
