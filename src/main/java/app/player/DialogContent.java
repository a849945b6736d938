/*
 * Holds the arguments for one of two composable bodies, chosen by variant. The constructor that
 * takes SubtitleStyleSettings sets variant 0; the one that takes a label sets variant 1. Both
 * constructors store their values in the same shared Object and int fields, so what each field
 * means depends on variant, and invoke casts the fields back to match. Variant 0 lays out a
 * DrawerSheetLayout whose content is a remembered LazyListLambda. Any other variant forwards to
 * LanguageSelection.ConfirmDialog.
 */
package app.player;

import java.util.Map;

import app.theme2.ThemeTokens;
import app.ui.AppUiUtils;
import app.ui2.LazyListLambda;
import com.teltavan.tv.data.local.SubtitleStyleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContent implements Function2 {
    public final int variant;
    public final Object state;
    public final Object values;
    public final int count;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Object onChange;
    public final int index;
    public final Object content;

    /**
     * For variant 0, state holds the list state, values the options map, count the selected delay,
     * index the int given to LazyListLambda as its sixth argument, and content the subtitle style
     * settings.
     */
    public DialogContent(int count, int index, SubtitleStyleSettings subtitleStyleSettings, e0.d0_2 listState, Map map, Function0 onDismiss, Function1 onSelect, Function1 onChange) {
        this.variant = 0;
        this.state = listState;
        this.values = map;
        this.count = count;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.index = index;
        this.content = subtitleStyleSettings;
    }

    /**
     * For variant 1, state holds the icon, values the onConfirm callback, onChange the focus
     * requester and content the label. count feeds the changed flags, and index is passed
     * unchanged as the last ConfirmDialog argument.
     */
    public DialogContent(h2.f_2 icon, Function0 onDismiss, Function0 onConfirm, z1.x_2 focusRequester, String label, Function1 onSelect, int count, int index) {
        this.variant = 1;
        this.state = icon;
        this.onDismiss = onDismiss;
        this.values = onConfirm;
        this.onChange = focusRequester;
        this.content = label;
        this.onSelect = onSelect;
        this.count = count;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed;
        androidx.compose.runtime.Composer composer;
        switch (this.variant) {
            case 0:
                composer = (androidx.compose.runtime.Composer) composerArg;
                // This casts straight to Integer rather than Number, so the mask must arrive boxed
                // as an Integer.
                changed = (Integer) changedArg;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                // The first argument is false only when changed has bit 2 set and bit 1 clear, for
                // example changed = 2. When shouldExecute declines, the group is skipped.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    final e0.d0_2 listState = (e0.d0_2) this.state;
                    final Map subtitleDelayOptions = (Map) this.values;
                    final int selectedSubtitleDelay = this.count;
                    // The local names follow how the fields are reused. The local onDismiss is the
                    // Function1 from the onSelect field, and the local index is the Function0 from
                    // the onDismiss field; both reach LazyListLambda under those local names.
                    final Function1 onDismiss = this.onSelect;
                    final Function1 onChange = (Function1) this.onChange;
                    final Function0 index = this.onDismiss;
                    final int history = this.index;
                    final SubtitleStyleSettings subtitleStyleSettings = (SubtitleStyleSettings) this.content;
                    c0.f_2 alignment = c0.i_2.h(10);
                    c0.p1_2 paddingValues = c0.b_2.e(0.0F, 0.0F, 0.0F, ThemeTokens.theme.bottomSpacing, 7);
                    u1.q_2 dialogWidthFactor = androidx.compose.foundation.layout.b_2.i(androidx.compose.ui.Modifier.Companion, 0.0f, 720, 1);
                    // All seven values captured by LazyListLambda are compared, so a change to any
                    // one of them builds a new lambda. listState is left out because it goes to
                    // DrawerSheetLayout directly and is not captured.
                    boolean invalid = composerImpl.changed(subtitleDelayOptions) | composerImpl.changed(selectedSubtitleDelay) | composerImpl.changed(index) | composerImpl.changed(onDismiss) | composerImpl.changed(onChange) | composerImpl.changed(history) | composerImpl.changed(subtitleStyleSettings);
                    Object remembered = composerImpl.rememberedValue();
                    // While the inputs match, the stored lambda is reused, so DrawerSheetLayout
                    // keeps the same content instance. A new one is also built when the slot holds
                    // the Empty marker.
                    if (invalid || remembered == app.state.ComposerCompanion.Empty) {
                        LazyListLambda lambda = new LazyListLambda(subtitleDelayOptions, selectedSubtitleDelay, index, onDismiss, onChange, history, subtitleStyleSettings);
                        composerImpl.updateRememberedValue(lambda);
                        remembered = lambda;
                    }
                    AppUiUtils.DrawerSheetLayout(dialogWidthFactor, listState, paddingValues, alignment, null, null, false, null, (Function1) remembered, composer, 24582, 488);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                // count is ORed with 1 before updateChangedFlags. For example, count 6 gives
                // updateChangedFlags(7). index is passed through unchanged.
                LanguageSelection.ConfirmDialog((h2.f_2) this.state, this.onDismiss, (Function0) this.values, (z1.x_2) this.onChange, (String) this.content, this.onSelect, composer, app.state.ComposerKt.updateChangedFlags(this.count | 1), this.index);
                return Unit.INSTANCE;
        }
    }
}
