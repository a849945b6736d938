/*
 * Holds the arguments of one DiscoverUiKt.SearchField call and replays them with the composer it
 * is given. Every value is stored at construction and passed on in the same order it was received.
 */
package app.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v2.o2_2;

public final class SearchScreenContent implements Function2<androidx.compose.runtime.Composer, Integer, Unit> {
    public final boolean $enabled;
    public final boolean $focused;
    public final o2_2 $focusState;
    public final z1.x_2 $focusRequester;
    public final float $glowBorderWidth;
    public final boolean $glowFocusGained;
    public final Function0 $onBack;
    public final Function0 $onClear;
    public final Function1 $onQueryChange;
    public final Function1 $onSearchFocus;
    public final Function0 $onSubmit;
    public final Function0 $onVoice;
    public final boolean $showVoice;
    public final String $subtitle;
    public final z1.x_2 $voiceFocusRequester;
    public final boolean $voiceListening;
    public final z1.x_2 $voiceNextFocusRequester;

    /**
     * Three z1.x_2 arguments arrive in the positions of $focusRequester, $voiceNextFocusRequester
     * and $voiceFocusRequester; swapping two of them still compiles but changes which one
     * SearchField gets in each slot.
     */
    public SearchScreenContent(String str, boolean z, z1.x_2 focusRequester, z1.x_2 focusRequester2, Function1 function1, Function1 function12, Function0 function0, boolean z2, boolean z3, float f, Function0 function02, Function0 function03, Function0 function04, boolean z4, o2_2 focusState, z1.x_2 focusRequester3, boolean z5, int i) {
        this.$subtitle = str;
        this.$enabled = z;
        this.$focusRequester = focusRequester;
        this.$voiceNextFocusRequester = focusRequester2;
        this.$onQueryChange = function1;
        this.$onSearchFocus = function12;
        this.$onClear = function0;
        this.$glowFocusGained = z2;
        this.$focused = z3;
        this.$glowBorderWidth = f;
        this.$onBack = function02;
        this.$onVoice = function03;
        this.$onSubmit = function04;
        this.$showVoice = z4;
        this.$focusState = focusState;
        this.$voiceFocusRequester = focusRequester3;
        this.$voiceListening = z5;
    }

    @Override
    public final Unit invoke(androidx.compose.runtime.Composer composer, Integer num) {
        // The flags come from a fixed constant, so every replay passes SearchField the same flags
        // no matter how it is called.
        int iIntValue = app.state.ComposerKt.updateChangedFlags(27649);
        o2_2 focusState = this.$focusState;
        boolean z = this.$showVoice;
        z1.x_2 focusRequester = this.$voiceFocusRequester;
        Function1 function1 = this.$onQueryChange;
        Function0 function0 = this.$onSubmit;
        Function1 function12 = this.$onSearchFocus;
        Function0 function02 = this.$onClear;
        // Argument order matches the constructor: subtitle, enabled flag, the two z1.x_2 values,
        // the two Function1 callbacks and clear, then the booleans, border width and remaining
        // callbacks.
        DiscoverUiKt.SearchField(this.$subtitle, this.$enabled, this.$focusRequester, this.$voiceNextFocusRequester, function1, function12, function02, this.$glowFocusGained, this.$focused, this.$glowBorderWidth, this.$onBack, this.$onVoice, function0, z, focusState, focusRequester, this.$voiceListening, composer, iIntValue);
        return Unit.INSTANCE;
    }
}
