/*
 * Captures every argument of SettingsAction.SettingsScreen so the screen can be invoked later as a
 * Function2 of a composer and an Integer. The seven booleans, the settings store, two lists, seven
 * one-argument change callbacks and seven no-argument action callbacks are passed through
 * unchanged, in constructor order. Three flag words are each run through updateChangedFlags before
 * the call. The Integer argument is unboxed but not used.
 */
package app.settings;

import com.teltavan.tv.data.local.PlayerSettings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;

public final class SettingsScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The three named booleans fill the first three SettingsScreen positions and option4 to
     * option7 the next four. All are booleans, so swapping two positions compiles and silently
     * binds values to the wrong settings.
     */
    public final boolean blurContinueWatching;
    public final boolean blurUnwatched;
    public final boolean modernHeroBackdrop;
    public final boolean option4;
    public final boolean option5;
    public final boolean option6;
    public final boolean option7;
    public final PlayerSettings settingsStore;
    public final java.util.List items;
    public final java.util.List extraItems;
    /**
     * These are raw Function1 types, so their argument types are not checked at compile time; they
     * reach SettingsScreen in this order.
     */
    public final kotlin.jvm.functions.Function1 onFirstChange;
    public final kotlin.jvm.functions.Function1 onSecondChange;
    public final kotlin.jvm.functions.Function1 onThirdChange;
    public final kotlin.jvm.functions.Function1 onFourthChange;
    public final kotlin.jvm.functions.Function1 onFifthChange;
    public final kotlin.jvm.functions.Function1 onSixthChange;
    public final kotlin.jvm.functions.Function1 onSeventhChange;
    /**
     * The seven Function0 actions follow the change callbacks in SettingsScreen's parameter list.
     */
    public final kotlin.jvm.functions.Function0 onFirstAction;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    public final kotlin.jvm.functions.Function0 onThirdAction;
    public final kotlin.jvm.functions.Function0 onFourthAction;
    public final kotlin.jvm.functions.Function0 onFifthAction;
    public final kotlin.jvm.functions.Function0 onSixthAction;
    public final kotlin.jvm.functions.Function0 onSeventhAction;
    /**
     * Three int flag words; invoke converts each through updateChangedFlags, and flagsA alone has
     * its lowest bit forced on first.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * Only references are stored and the lists are not copied, so later changes to them are
     * visible when invoke runs.
     */
    public SettingsScreenLambda(
            boolean blurContinueWatching,
            boolean blurUnwatched,
            boolean modernHeroBackdrop,
            boolean option4,
            boolean option5,
            boolean option6,
            boolean option7,
            PlayerSettings settingsStore,
            java.util.List items,
            java.util.List extraItems,
            kotlin.jvm.functions.Function1 onFirstChange,
            kotlin.jvm.functions.Function1 onSecondChange,
            kotlin.jvm.functions.Function1 onThirdChange,
            kotlin.jvm.functions.Function1 onFourthChange,
            kotlin.jvm.functions.Function1 onFifthChange,
            kotlin.jvm.functions.Function1 onSixthChange,
            kotlin.jvm.functions.Function1 onSeventhChange,
            kotlin.jvm.functions.Function0 onFirstAction,
            kotlin.jvm.functions.Function0 onSecondAction,
            kotlin.jvm.functions.Function0 onThirdAction,
            kotlin.jvm.functions.Function0 onFourthAction,
            kotlin.jvm.functions.Function0 onFifthAction,
            kotlin.jvm.functions.Function0 onSixthAction,
            kotlin.jvm.functions.Function0 onSeventhAction,
            int flagsA,
            int flagsB,
            int flagsC) {
        this.blurContinueWatching = blurContinueWatching;
        this.blurUnwatched = blurUnwatched;
        this.modernHeroBackdrop = modernHeroBackdrop;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.settingsStore = settingsStore;
        this.items = items;
        this.extraItems = extraItems;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onThirdChange = onThirdChange;
        this.onFourthChange = onFourthChange;
        this.onFifthChange = onFifthChange;
        this.onSixthChange = onSixthChange;
        this.onSeventhChange = onSeventhChange;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Throws ClassCastException if p1 is not a Composer; p2 must be a non-null Integer because
        // it is unboxed on the next line.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Setting bit 1 on flagsA before conversion: 0 becomes 1, 6 becomes 7, and 7 stays 7.
        // flagsB and flagsC are converted as given.
        int defaultsMask = ComposerKt.updateChangedFlags(this.flagsA | 1);
        int defaultsMask2 = ComposerKt.updateChangedFlags(this.flagsB);
        int defaultsMask3 = ComposerKt.updateChangedFlags(this.flagsC);
        // The argument order here must match SettingsScreen's signature exactly, since many
        // neighbouring parameters share a type.
        SettingsAction.SettingsScreen(
                this.blurContinueWatching,
                this.blurUnwatched,
                this.modernHeroBackdrop,
                this.option4,
                this.option5,
                this.option6,
                this.option7,
                this.settingsStore,
                this.items,
                this.extraItems,
                this.onFirstChange,
                this.onSecondChange,
                this.onThirdChange,
                this.onFourthChange,
                this.onFifthChange,
                this.onSixthChange,
                this.onSeventhChange,
                this.onFirstAction,
                this.onSecondAction,
                this.onThirdAction,
                this.onFourthAction,
                this.onFifthAction,
                this.onSixthAction,
                this.onSeventhAction,
                composer,
                defaultsMask,
                defaultsMask2,
                defaultsMask3);
        // Returns Unit, the result a Unit-returning Kotlin Function2 is expected to produce.
        return Unit.INSTANCE;
    }
}
