/*
 * Builds a quick channel options dialog from captured callbacks and one Boolean state. The outer
 * case passes a second instance of this class, made with caseIndex 1, as the content of its
 * surface. That inner instance emits a centered, padded column holding the channel name, a
 * subtitle and three action rows. Each row's click action is remembered in the composer's slot
 * table and rebuilt only when the callbacks it uses change, and every row also receives the
 * current state value.
 */
package app.ui5;

import app.ui.detail2.ToggleAction;

import app.home.AppHelpers;

import app.browse.ComponentsKt;

import app.ui2.e3_2;
import app.ui2.i4_2;

import iptv.QuickChannel;

import ints.MaterialIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Quick channel options dialog: case 0 draws the framed surface, the other case the column of actions inside it.
public final class SettingsContentBlock implements Function2 {
    /**
     * 0 selects the outer surface; any other value selects the inner column.
     */
    public final int caseIndex;

    public SettingsContentBlock(QuickChannel quickChannel, Function0 onDismiss, Function0 onOpenFeeds, Function0 onRemove, androidx.compose.runtime.MutableState showConfirmDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$qc = quickChannel;
        this.$onDismiss = onDismiss;
        this.$onOpenFeeds = onOpenFeeds;
        this.$onRemove = onRemove;
        this.$showConfirmDialog$delegate = showConfirmDialog;
    }

    public final QuickChannel $qc;
    public final Function0 $onDismiss;
    public final Function0 $onOpenFeeds;
    public final Function0 $onRemove;
    /**
     * Shared Boolean state, read for all three rows and handed to each row's click action.
     */
    public final androidx.compose.runtime.MutableState $showConfirmDialog$delegate;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $dirty = ((Integer) p2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) $composer;

                // With $dirty = 2 the low two bits equal 2, so the first argument is false and the
                // low bit passed is 0. When shouldExecute returns false the group is skipped and
                // what it drew before stays in place.
                if (!composerImpl.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                } else {
                    // The nested instance copies the same five captured values, so the inner
                    // column sees the same callbacks and state as this one.
                    e3_2.a(androidx.compose.foundation.layout.b_2.r(androidx.compose.ui.Modifier.Companion, 360), j0.g_2.b(16), b2.g0_2.e(4279179050L), 0L, 0.0f, 0.0f, w.l_2.a(b2.g0_2.c(859356664), 1), o1.x_2.e(1873531457, new SettingsContentBlock(this.$qc, this.$onDismiss, this.$onOpenFeeds, this.$onRemove, this.$showConfirmDialog$delegate, 1), $composer), $composer, 14156166, 56);
                    return Unit.INSTANCE;
                }
            }
            default: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $dirty = ((Integer) p2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) $composer;

                if (!composerImpl.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                } else {
                    u1.q_2 padded = app.dispatch.PaddingModifiers.padding(androidx.compose.ui.Modifier.Companion, 24);
                    c0.a0_2 policy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Companion.getCenterHorizontally(), $composer, 48);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    e1.c2_2 localMap = composerImpl.getCurrentCompositionLocalMap();
                    u1.q_2 composed = ui.ModifierFactory.materialize($composer, padded);

                    u2.j_2.b.getClass();

                    u2.h_2 factory = node.NodeSetters.factory;
                    // startReusableNode opens a layout node that endNode closes at the end of this
                    // branch. The texts, spacers and rows emitted in between become its children,
                    // so that pairing and their order must be kept.
                    composerImpl.startReusableNode();

                    // On first composition a new node is made from factory; on later passes the
                    // existing node is reused.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }

                    // These setters apply the column measure policy, the local map, the key hash
                    // and the materialized padding modifier to the node.
                    app.state.ComposerKt.set($composer, policy, node.NodeSetters.setMeasurePolicy);
                    app.state.ComposerKt.set($composer, localMap, node.NodeSetters.setLocalMap);
                    app.state.ComposerKt.set($composer, compositeKeyHash, node.NodeSetters.setKeyHash);
                    e1.j_2.A($composer, node.NodeSetters.applyOnDeactivated);
                    app.state.ComposerKt.set($composer, composed, node.NodeSetters.setModifier);

                    u1.n_2 mod = androidx.compose.ui.Modifier.Companion;
                    long textColor = b2.z.e;

                    i4_2.b(this.$qc.name, null, textColor, AppHelpers.intToPacked(18), j3.t_2.k, 0L, 0L, 2, false, 1, 0, null, $composer, 1597824, 24960, 241578);

                    app.dispatch.PaddingModifiers.spacer($composer, androidx.compose.foundation.layout.b_2.h(mod, 4));

                    i4_2.b("Quick Channel Options", null, b2.g0_2.e(2298478591L), AppHelpers.intToPacked(12), null, 0L, 0L, 0, false, 0, 0, null, $composer, 24966, 0, 262122);

                    app.dispatch.PaddingModifiers.spacer($composer, androidx.compose.foundation.layout.b_2.h(mod, 20));

                    h2.f_2 imageVector = ComponentsKt.getPlayArrowIcon();
                    long openFeedsTint = b2.g0_2.e(4278355143L);

                    androidx.compose.runtime.MutableState showConfirm$delegate = this.$showConfirmDialog$delegate;
                    // The state is read again before each of the other two rows, and each value
                    // read goes to TitledRow as its Boolean argument.
                    boolean showConfirm = (Boolean) showConfirm$delegate.getValue();

                    // Each changed call and each rememberedValue call works against its own
                    // position in the slot table. These calls must therefore run in the same order
                    // on every pass, or the comparisons shift onto the wrong stored values.
                    boolean composerChanged1 = composerImpl.changed(this.$onDismiss);
                    Function0 onDismiss = this.$onDismiss;
                    boolean composerChanged2 = composerImpl.changed(this.$onOpenFeeds);
                    Object composerRememberedValue2 = composerImpl.rememberedValue();

                    Object empty = app.state.ComposerCompanion.Empty;

                    // The ConfirmAction is remembered. It is rebuilt only when onDismiss or
                    // onOpenFeeds changes, or when R returns the app.state.ComposerCompanion.Empty marker.
                    if ((composerChanged1 | composerChanged2) || composerRememberedValue2 == empty) {
                        // Arguments are passed as (onDismiss, onOpenFeeds), so a click while the
                        // state reads true first runs the dialog's onDismiss and then onOpenFeeds.
                        composerRememberedValue2 = new ConfirmAction(onDismiss, this.$onOpenFeeds, this.$showConfirmDialog$delegate, 0);
                        composerImpl.updateRememberedValue(composerRememberedValue2);
                    }

                    Items.TitledRow("Open Feeds & Sources", imageVector, openFeedsTint, textColor, 0L, showConfirm, (Function0) composerRememberedValue2, $composer, 3462, 16);

                    app.dispatch.PaddingModifiers.spacer($composer, androidx.compose.foundation.layout.b_2.h(mod, 10));

                    h2.f_2 removeIcon = MaterialIcons.getRemove();
                    long removeTint = b2.g0_2.e(4282718746L);
                    long removeIconTint = b2.g0_2.e(4293870660L);
                    long removeBg = b2.g0_2.e(4293870660L);
                    boolean showConfirm2 = (Boolean) this.$showConfirmDialog$delegate.getValue();

                    boolean composerChanged3 = composerImpl.changed(this.$onDismiss);
                    Function0 onRemove = this.$onRemove;
                    boolean composerChanged4 = composerImpl.changed(onRemove);
                    Object composerRememberedValue4 = composerImpl.rememberedValue();

                    // Same rule as the Open Feeds row, keyed on onDismiss and onRemove. A click
                    // while the state is true runs onDismiss and then onRemove.
                    if ((composerChanged3 | composerChanged4) || composerRememberedValue4 == empty) {
                        composerRememberedValue4 = new ConfirmAction(this.$onDismiss, onRemove, this.$showConfirmDialog$delegate, 1);
                        composerImpl.updateRememberedValue(composerRememberedValue4);
                    }

                    Items.TitledRow("Remove Quick Channel", removeIcon, removeTint, removeIconTint, removeBg, showConfirm2, (Function0) composerRememberedValue4, $composer, 28038, 0);

                    app.dispatch.PaddingModifiers.spacer($composer, androidx.compose.foundation.layout.b_2.h(mod, 10));

                    // The Cancel row is passed null for its icon.
                    h2.f_2 imageVector2 = null;
                    long cancelTint = b2.g0_2.e(4280166715L);
                    long cancelIconTint = b2.g0_2.e(2868903935L);
                    long cancelBg = b2.g0_2.c(1157627903);
                    boolean showConfirm3 = (Boolean) this.$showConfirmDialog$delegate.getValue();

                    // The Cancel action depends only on onDismiss, so only that callback is
                    // checked before the remembered action is reused.
                    boolean composerChanged5 = composerImpl.changed(this.$onDismiss);
                    Object composerRememberedValue5 = composerImpl.rememberedValue();
                    if (composerChanged5 || composerRememberedValue5 == empty) {
                        composerRememberedValue5 = new ToggleAction(this.$onDismiss, this.$showConfirmDialog$delegate, 12);
                        composerImpl.updateRememberedValue(composerRememberedValue5);
                    }

                    Items.TitledRow("Cancel", imageVector2, cancelTint, cancelIconTint, cancelBg, showConfirm3, (Function0) composerRememberedValue5, $composer, 28086, 0);

                    // Closes the column node opened by startReusableNode; every path through this
                    // branch after that call must reach it.
                    composerImpl.endNode();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
