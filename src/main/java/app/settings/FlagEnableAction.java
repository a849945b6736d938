/*
 * Bundles twenty-one Compose MutableState holders and a variant number into a no-argument Kotlin
 * callback. On invoke, the variant decides where $action goes in the 21-argument call to
 * SettingsAction.access$applyFlags. $flag1 to $flag20 always keep their numeric order, and $action
 * is inserted before one of them. The twenty branches use slots 1 to 20 once each, so every
 * variant gives its own argument order. After that call returns, $action is set to true and Unit
 * is returned. The fields never change after construction; only the contents of the holders can
 * change.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so an instance can be passed where a no-argument Kotlin lambda is expected;
 * invoke returns Unit.INSTANCE as its Object result.
 */
public final /* synthetic */ class FlagEnableAction implements Function0 {
    /**
     * The only holder this class writes to itself: it moves between argument slots by variant and
     * receives Boolean.TRUE after every call.
     */
    public final /* synthetic */ MutableState $action;
    /**
     * $flag1 to $flag20 are passed in numeric order in every branch, whatever order the fields are
     * declared in here.
     */
    public final /* synthetic */ MutableState $flag1;
    public final /* synthetic */ MutableState $flag10;
    public final /* synthetic */ MutableState $flag11;
    public final /* synthetic */ MutableState $flag12;
    public final /* synthetic */ MutableState $flag13;
    public final /* synthetic */ MutableState $flag14;
    public final /* synthetic */ MutableState $flag15;
    public final /* synthetic */ MutableState $flag16;
    public final /* synthetic */ MutableState $flag17;
    public final /* synthetic */ MutableState $flag18;
    public final /* synthetic */ MutableState $flag19;
    public final /* synthetic */ MutableState $flag2;
    public final /* synthetic */ MutableState $flag20;
    public final /* synthetic */ MutableState $flag3;
    public final /* synthetic */ MutableState $flag4;
    public final /* synthetic */ MutableState $flag5;
    public final /* synthetic */ MutableState $flag6;
    public final /* synthetic */ MutableState $flag7;
    public final /* synthetic */ MutableState $flag8;
    public final /* synthetic */ MutableState $flag9;
    /**
     * Picks the branch in invoke: 0 to 18 have their own cases, and 19 or any other value,
     * negatives included, takes the default case.
     */
    public final /* synthetic */ int $variant;

    /**
     * Stores each holder reference as given, with no null check; $action must be non-null because
     * invoke calls setValue on it.
     */
    public /* synthetic */ FlagEnableAction(MutableState action, MutableState flag1, MutableState flag2, MutableState flag3, MutableState flag4, MutableState flag5, MutableState flag6, MutableState flag7, MutableState flag8, MutableState flag9, MutableState flag10, MutableState flag11, MutableState flag12, MutableState flag13, MutableState flag14, MutableState flag15, MutableState flag16, MutableState flag17, MutableState flag18, MutableState flag19, MutableState flag20, int variant) {
        this.$variant = variant;
        this.$action = action;
        this.$flag1 = flag1;
        this.$flag2 = flag2;
        this.$flag3 = flag3;
        this.$flag4 = flag4;
        this.$flag5 = flag5;
        this.$flag6 = flag6;
        this.$flag7 = flag7;
        this.$flag8 = flag8;
        this.$flag9 = flag9;
        this.$flag10 = flag10;
        this.$flag11 = flag11;
        this.$flag12 = flag12;
        this.$flag13 = flag13;
        this.$flag14 = flag14;
        this.$flag15 = flag15;
        this.$flag16 = flag16;
        this.$flag17 = flag17;
        this.$flag18 = flag18;
        this.$flag19 = flag19;
        this.$flag20 = flag20;
    }

    /**
     * Each branch makes the same two calls in the same order, applyFlags then setValue(TRUE).
     * applyFlags therefore receives $action still holding whatever it held before this invoke, and
     * swapping the calls would hand it the value already set. Writing to a Compose MutableState
     * also marks readers of that state for recomposition.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each variant passes $action in a different argument slot, then marks it as set.
        switch (this.$variant) {
            // Variant 0: $action is the 1st argument, followed by $flag1 to $flag20 as arguments 2
            // to 21.
            case 0:
                SettingsAction.access$applyFlags(this.$action, this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                // setValue takes an Object on this raw MutableState, so the boxed Boolean.TRUE is
                // written.
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 1: $flag1 first, then $action as the 2nd argument.
            case 1:
                SettingsAction.access$applyFlags(this.$flag1, this.$action, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 2: $action is 3rd, after $flag1 and $flag2; variants 0 to 2 put it at slot
            // variant plus one.
            case 2:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$action, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 3 breaks the pattern: $action is the 19th argument, between $flag18 and
            // $flag19, so the slot cannot be worked out from the variant number alone.
            case 3:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$action, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 4: $action is 4th, after $flag3, and variant 5 puts it 5th, so here the slot
            // equals the variant.
            case 4:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$action, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 5: $action is 5th, between $flag4 and $flag5.
            case 5:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$action, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variants 6 to 12 form a run that puts $action 12th to 18th, six slots past the
            // variant; variant 6 puts it after $flag11.
            case 6:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$action, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 7: $action is 13th, after $flag12.
            case 7:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$action, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 8: $action is 14th, after $flag13.
            case 8:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$action, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 9: $action is 15th, after $flag14.
            case 9:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$action, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 10: $action is 16th, after $flag15.
            case 10:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$action, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 11: $action is 17th, after $flag16.
            case 11:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$action, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 12: $action is 18th, after $flag17, which ends the run.
            case 12:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$action, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 13: $action is 20th, between $flag19 and $flag20; $flag20 stays the 21st
            // argument in every branch.
            case 13:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$action, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variants 14 to 16 fill slots 6 to 8; here $action is 6th, after $flag5.
            case 14:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$action, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 15: $action is 7th, after $flag6.
            case 15:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$action, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 16: $action is 8th, after $flag7.
            case 16:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$action, this.$flag8, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 17: $action is 11th, after $flag10.
            case 17:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$flag10, this.$action, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 18: $action is 9th, after $flag8.
            case 18:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$action, this.$flag9, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variant 19 and every value not listed come here and put $action 10th, after $flag9.
            // An out-of-range variant therefore runs exactly like 19 instead of throwing.
            default:
                SettingsAction.access$applyFlags(this.$flag1, this.$flag2, this.$flag3, this.$flag4, this.$flag5, this.$flag6, this.$flag7, this.$flag8, this.$flag9, this.$action, this.$flag10, this.$flag11, this.$flag12, this.$flag13, this.$flag14, this.$flag15, this.$flag16, this.$flag17, this.$flag18, this.$flag19, this.$flag20);
                this.$action.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
