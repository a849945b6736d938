/*
 * Packs the arguments of one of two composables into a shared set of untyped fields. When invoked
 * with a Composer and an Integer, it casts them back and calls that composable. The constructor
 * used fixes variant: the first overload (variant 0) feeds
 * SettingsScreenKt.SettingsCategoryContent, and the second (variant 1) feeds
 * TrackingComponents.ProviderConnectedContent. Each field therefore holds a different type per
 * variant, and invoke relies on the constructor and the casts agreeing slot by slot.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import g2.Painter;
import app.trakt.ResolvedSource;
import z1.ComposeStateHolder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {

    // 0 renders a settings category, 1 renders a connected provider; the shared fields hold that variant's arguments.
    public final int variant;
    /**
     * Holds a LibraryCategory in variant 0 and a ProviderType in variant 1.
     */
    public final Enum category;
    /**
     * Holds a Map in variant 0 and a Painter in variant 1.
     */
    public final Object payload;
    /**
     * Holds an ExperienceModeViewModel in variant 0 and the title String in variant 1.
     */
    public final Object model;
    /**
     * Holds a HomeTab in variant 0 and the subtitle String in variant 1.
     */
    public final Object tab;
    /**
     * Holds the Function1 selection callback in variant 0 and the user name String in variant 1.
     */
    public final Object callback;
    /**
     * Holds a ComposeStateHolder in variant 0. In variant 1, this field and secondSlot hold the
     * detail and status Strings.
     */
    public final Object firstSlot;
    public final Object secondSlot;
    /**
     * The two flags and three actions have the same type in both variants and pass straight
     * through to the composable.
     */
    public final boolean firstFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Holds a ComposeStateHolder in variant 0 and the note String in variant 1.
     */
    public final Object thirdSlot;
    /**
     * Holds a ComposeStateHolder in variant 0 and the ResolvedSource in variant 1.
     */
    public final Object fourthSlot;
    public final boolean secondFlag;
    public final Function0 thirdAction;
    /**
     * Holds a ComposeStateHolder in variant 0 and the finish callback Function0 in variant 1.
     */
    public final Object fifthSlot;
    /**
     * Variant 0 sets its low bit and runs it through updateChangedFlags. Variant 1 forwards it
     * unchanged as the last argument.
     */
    public final int changed;

    /**
     * Sets variant 0. The parameter order differs from the field order, and firstSlot to fifthSlot
     * receive the five state holders.
     */
    public ScreenContentRenderer(LibraryCategory category, boolean firstFlag, boolean secondFlag, Map payload, ExperienceModeViewModel model, HomeTab tab, Function1 callback, ComposeStateHolder firstSlot, ComposeStateHolder secondSlot, ComposeStateHolder thirdSlot, ComposeStateHolder fourthSlot, ComposeStateHolder fifthSlot, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed) {
        this.variant = 0;
        this.category = category;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.payload = payload;
        this.model = model;
        this.tab = tab;
        this.callback = callback;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.fifthSlot = fifthSlot;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changed = changed;
    }

    /**
     * The casts depend only on variant, so a slot holding the wrong type fails with
     * ClassCastException when invoked, not when constructed. The second argument must be a
     * non-null Integer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                LibraryCategory libraryCategory = (LibraryCategory) this.category;
                Map map = (Map) this.payload;
                ExperienceModeViewModel experienceModeViewModel = (ExperienceModeViewModel) this.model;
                HomeTab homeTab = (HomeTab) this.tab;
                Function1 onSelect = (Function1) this.callback;
                ComposeStateHolder firstHolder = (ComposeStateHolder) this.firstSlot;
                ComposeStateHolder secondHolder = (ComposeStateHolder) this.secondSlot;
                ComposeStateHolder thirdHolder = (ComposeStateHolder) this.thirdSlot;
                ComposeStateHolder fourthHolder = (ComposeStateHolder) this.fourthSlot;
                ComposeStateHolder fifthHolder = (ComposeStateHolder) this.fifthSlot;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                SettingsScreenKt.SettingsCategoryContent(libraryCategory, this.firstFlag, this.secondFlag, map, experienceModeViewModel, homeTab, onSelect, firstHolder, secondHolder, thirdHolder, fourthHolder, fifthHolder, this.firstAction, this.secondAction, this.thirdAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ProviderType providerType = (ProviderType) this.category;
                Painter painter = (Painter) this.payload;
                String title = (String) this.model;
                String subtitle = (String) this.tab;
                String userName = (String) this.callback;
                String detail = (String) this.firstSlot;
                String status = (String) this.secondSlot;
                String note = (String) this.thirdSlot;
                ResolvedSource resolvedSource = (ResolvedSource) this.fourthSlot;
                Function0 onFinish = (Function0) this.fifthSlot;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Variant 1 builds its flags from the constant 71 instead of from changed, and
                // passes changed separately as the final argument.
                int updatedFlags = ComposerKt.updateChangedFlags(71);
                TrackingComponents.ProviderConnectedContent(providerType, painter, title, subtitle, userName, detail, status, this.firstFlag, this.firstAction, this.secondAction, note, resolvedSource, this.secondFlag, this.thirdAction, onFinish, composer, updatedFlags, this.changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets variant 1. The parameters follow the same order as the arguments of
     * ProviderConnectedContent, so each slot lines up with the cast in the default branch.
     */
    public ScreenContentRenderer(ProviderType category, Painter payload, String model, String tab, String callback, String firstSlot, String secondSlot, boolean firstFlag, Function0 firstAction, Function0 secondAction, String thirdSlot, ResolvedSource fourthSlot, boolean secondFlag, Function0 thirdAction, Function0 fifthSlot, int mask, int changed) {
        this.variant = 1;
        this.category = category;
        this.payload = payload;
        this.model = model;
        this.tab = tab;
        this.callback = callback;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.firstFlag = firstFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.secondFlag = secondFlag;
        this.thirdAction = thirdAction;
        this.fifthSlot = fifthSlot;
        this.changed = changed;
    }
}
