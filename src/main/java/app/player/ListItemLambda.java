/*
 * Composable item callback with two variants, chosen by the constructor. Kind 0 renders one
 * SubtitleSyncCue through SubtitleSyncUi.cueItem. Kind 1 renders one SettingsPickerOption as a
 * clickable row, highlighted when the s1.r_2 selection contains the option's value. Both variants
 * read the list at the given index and attach the stored z1.x_2 only to the item whose index
 * equals flags. Each remembers its click callback keyed on the inputs it uses, and rebuilds it
 * only when one reports a change or the slot holds Empty.
 */
package app.player;

import app.library.SetToggleAction;
import app.settings.CollectionCardContent;
import app.settings.SettingsPickerOption;
import app.theme2.ThemeColors;
import app.theme2.ThemeWrapper;
import app.ui4.CallbackInvoker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ListItemLambda implements Function4 {
    /**
     * Set by the constructors: 0 for the List plus Function1 variant, 1 for the ArrayList plus
     * s1.r_2 variant.
     */
    public final int kind;
    public final List first;
    public final Object second;
    /**
     * Used as an item index. Only the item at this position receives the stored z1.x_2.
     */
    public final int flags;
    public final z1.x_2 third;

    /**
     * The list must hold SettingsPickerOption values, because the kind 1 branch casts both the
     * list and its elements.
     */
    public ListItemLambda(ArrayList arrayList, s1.r_2 selected, int i, z1.x_2 focusRequester) {
        this.kind = 1;
        this.first = arrayList;
        this.second = selected;
        this.flags = i;
        this.third = focusRequester;
    }

    @Override
    public final Object invoke(Object bounds, Object index, Object composer, Object changed) {
        int i;
        long changed2;
        int i2 = this.kind;
        Object empty = app.state.ComposerCompanion.Empty;
        z1.x_2 modifier = this.third;
        int i3 = this.flags;
        List list = this.first;
        Object second = this.second;
        switch (i2) {
            case 0:
                e0.c_2 itemScope = (e0.c_2) bounds;
                int intValue = ((Number) index).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int changed5 = ((Number) changed).intValue();
                Function1 onSelect = (Function1) second;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer2;
                int changed6 = changed5;
                // If the caller left the bits under mask 6 clear, the composer is asked whether
                // itemScope changed, and 4 or 2 is recorded. The index check below records 32 or
                // 16 in the same way.
                if ((changed5 & 6) == 0) {
                    changed6 |= composerImpl.changed(itemScope) ? 4 : 2;
                }
                if ((changed5 & 48) == 0) {
                    changed6 |= composerImpl.changed(intValue) ? 32 : 16;
                }
                // Skipping requires the bits 2, 16 and 128 set and bit 1 clear. For example,
                // caller flags 0 with both inputs unchanged give 18, and 18 & 147 = 18, which is
                // not 146, so the item still renders.
                boolean shouldDraw = (changed6 & 147) != 146;
                int group = changed6 & 1;
                if (composerImpl.shouldExecute(shouldDraw, group)) {
                    // An index outside the list throws IndexOutOfBoundsException here, before any
                    // group is started.
                    SubtitleSyncCue syncCue = (SubtitleSyncCue) list.get(intValue);
                    composerImpl.startReplaceGroup(-511358736);
                    float cueSpacing = SubtitleSyncUi.cueSpacing;
                    // Only one row at a time gets the stored value. Every other row receives null.
                    z1.x_2 focusRequester = intValue == i3 ? modifier : null;
                    // Both changed() calls must run, so | is used rather than ||.
                    boolean result = composerImpl.changed(onSelect) | composerImpl.changed(syncCue);
                    Object changed7 = composerImpl.rememberedValue();
                    if (result || changed7 == empty) {
                        // The callback captures the current cue. The cue is a key, so a list
                        // update at this index never leaves a click bound to a stale cue.
                        changed7 = new CallbackInvoker(onSelect, syncCue, 25);
                        composerImpl.updateRememberedValue(changed7);
                    }
                    SubtitleSyncUi.cueItem(syncCue, cueSpacing, focusRequester, (Function0) changed7, composer2, 48);
                    composerImpl.endReplaceGroup();
                    break;
                } else {
                    composerImpl.skipToGroupEnd();
                    break;
                }
            default:
                e0.c_2 columnCell = (e0.c_2) bounds;
                int intValue2 = ((Number) index).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                int changed8 = ((Number) changed).intValue();
                s1.r_2 selectedSettings = (s1.r_2) second;
                if ((changed8 & 6) == 0) {
                    i = changed8 | (((androidx.compose.runtime.ComposerImpl) composer3).changed(columnCell) ? 4 : 2);
                } else {
                    i = changed8;
                }
                if ((changed8 & 48) == 0) {
                    i |= ((androidx.compose.runtime.ComposerImpl) composer3).changed(intValue2) ? 32 : 16;
                }
                int changed9 = i;
                androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer3;
                if (composerImpl2.shouldExecute((changed9 & 147) != 146, changed9 & 1)) {
                    SettingsPickerOption settingsPickerOption = (SettingsPickerOption) ((ArrayList) list).get(intValue2);
                    composerImpl2.startReplaceGroup(-452825677);
                    // Membership is computed once per composition. It drives the colors, the
                    // content lambda and the toggle action's key.
                    boolean contains = selectedSettings.contains(settingsPickerOption.value);
                    u1.q_2 companionModifier = androidx.compose.ui.Modifier.Companion;
                    // For the index equal to flags, the stored z1.x_2 is chained in through
                    // z1.d_2.d. All other rows use the plain companion modifier.
                    u1.q_2 androidxComposeUiModifier = androidx.compose.foundation.layout.b_2.f(companionModifier, 1.0F)
                            .d(intValue2 == i3 ? z1.d_2.d(companionModifier, modifier) : companionModifier);
                    j0.f_2 jVar = p5.m_2.a;
                    // Each branch opens its own replace group, so switching between highlight and
                    // onSurface does not confuse the composer about which consume call came first.
                    if (contains) {
                        composerImpl2.startReplaceGroup(-14585737);
                        changed2 = ((ThemeColors) composerImpl2.consume(ThemeWrapper.ColorsLocal)).highlight;
                    } else {
                        composerImpl2.startReplaceGroup(-14584330);
                        changed2 = ((ThemeColors) composerImpl2.consume(ThemeWrapper.ColorsLocal)).onSurface;
                    }
                    composerImpl2.endReplaceGroup();
                    p5.l_2 colorsDefault5 = p5.m_2.b(changed2, ((ThemeColors) composerImpl2.consume(ThemeWrapper.ColorsLocal)).highlight, composer3, 0, 58);
                    p5.q_2 paddingDefault = p5.m_2.e(j0.g_2.b(10), 6);
                    p5.p_2 shapeAlignment = p5.m_2.d(1.0F, 5);
                    // changedInstance compares the option object itself, together with the
                    // contains result and the selection.
                    boolean changed10 = composerImpl2.changed(contains) | composerImpl2.changed(selectedSettings) | composerImpl2.changedInstance(settingsPickerOption);
                    Object result2 = composerImpl2.rememberedValue();
                    if (changed10 || result2 == empty) {
                        // The action captures contains as it is at this moment, which is why
                        // contains is one of the keys.
                        result2 = new SetToggleAction(2, selectedSettings, settingsPickerOption, contains);
                        composerImpl2.updateRememberedValue(result2);
                    }
                    // The remembered toggle is the click handler. The CollectionCardContent lambda
                    // receives the same contains value, so the label and highlight stay in step.
                    p5.d1_2.c((Function0) result2, androidxComposeUiModifier, paddingDefault, colorsDefault5, shapeAlignment, null, null,
                            o1.x_2.e(-2136267342, new CollectionCardContent(contains, settingsPickerOption, 0), composer3), composer3, 805306368, 452);
                    composerImpl2.endReplaceGroup();
                    break;
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                break;
        }
        // Both branches return Unit.INSTANCE, whether they rendered or skipped.
        return Unit.INSTANCE;
    }

    public ListItemLambda(List list, int i, z1.x_2 focusRequester, Function1 function1) {
        this.kind = 0;
        this.first = list;
        this.flags = i;
        this.third = focusRequester;
        this.second = function1;
    }
}
