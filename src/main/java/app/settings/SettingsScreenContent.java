/*
 * Bundles a screen state argument, a PlayerSettings value, a long list of callbacks and two
 * booleans so that SettingsAction.SettingsContent can be called again as a Function2 with a
 * Composer and an Integer. The constructor copies each argument into a final field of the same
 * name. invoke passes every field back in the same order, then the composer and a fixed changed
 * value. All fields are final, so each invocation repeats exactly the call the instance was built
 * for, however many times it runs.
 */
package app.settings;

import com.teltavan.tv.data.local.PlayerSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent implements Function2 {
    /**
     * screenState and viewModel start the argument list of SettingsContent. This class never reads
     * them; it only stores and passes them on.
     */
    public final z1.x_2 screenState;
    /**
     * Holds a PlayerSettings value and is passed as the second argument.
     */
    public final PlayerSettings viewModel;
    /**
     * onAction1 to onAction19 are Function0 callbacks, passed in numeric order right after
     * viewModel. Many neighbouring parameters share a type, so only the numbering ties each field
     * to its position in the SettingsContent call.
     */
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function0 onAction7;
    public final Function0 onAction8;
    public final Function0 onAction9;
    public final Function0 onAction10;
    public final Function0 onAction11;
    public final Function0 onAction12;
    public final Function0 onAction13;
    public final Function0 onAction14;
    public final Function0 onAction15;
    public final Function0 onAction16;
    public final Function0 onAction17;
    public final Function0 onAction18;
    public final Function0 onAction19;
    /**
     * onAction20 to onAction40 are Function1 callbacks. From here on, Function0 and Function1
     * fields alternate in runs, so the compiler catches a swap only across types, never within a
     * run of one type.
     */
    public final Function1 onAction20;
    public final Function1 onAction21;
    public final Function1 onAction22;
    public final Function1 onAction23;
    public final Function1 onAction24;
    public final Function1 onAction25;
    public final Function1 onAction26;
    public final Function1 onAction27;
    public final Function1 onAction28;
    public final Function1 onAction29;
    public final Function1 onAction30;
    public final Function1 onAction31;
    public final Function1 onAction32;
    public final Function1 onAction33;
    public final Function1 onAction34;
    public final Function1 onAction35;
    public final Function1 onAction36;
    public final Function1 onAction37;
    public final Function1 onAction38;
    public final Function1 onAction39;
    public final Function1 onAction40;
    /**
     * This is the only Function2 among the callbacks. It sits between onAction40 and onAction42 in
     * both the constructor and the call in invoke.
     */
    public final Function2 onAction41;
    public final Function1 onAction42;
    public final Function1 onAction43;
    /**
     * onAction44 to onAction46 return to Function0, before the next Function1 run that starts at
     * onAction47.
     */
    public final Function0 onAction44;
    public final Function0 onAction45;
    public final Function0 onAction46;
    public final Function1 onAction47;
    public final Function1 onAction48;
    public final Function1 onAction49;
    public final Function1 onAction50;
    public final Function1 onAction51;
    public final Function1 onAction52;
    /**
     * onAction53 is a single Function0 between Function1 runs. Moving it by one place turns a
     * Function0 slot into a Function1 slot, which the compiler rejects.
     */
    public final Function0 onAction53;
    public final Function1 onAction54;
    public final Function1 onAction55;
    public final Function1 onAction56;
    public final Function1 onAction57;
    public final Function1 onAction58;
    public final Function1 onAction59;
    public final Function1 onAction60;
    public final Function1 onAction61;
    public final Function1 onAction62;
    public final Function1 onAction63;
    public final Function1 onAction64;
    public final Function1 onAction65;
    /**
     * flag1 is the first plain boolean in the list and comes right after onAction65. The call in
     * invoke follows this field order exactly.
     */
    public final boolean flag1;
    public final Function1 onAction66;
    /**
     * flag2 sits between onAction66 and onAction67. Both flags are booleans, so exchanging flag1
     * and flag2 in the call would compile and silently swap their meanings.
     */
    public final boolean flag2;
    public final Function1 onAction67;
    public final Function1 onAction68;
    public final Function1 onAction69;
    public final Function1 onAction70;
    public final Function1 onAction71;
    public final Function1 onAction72;
    public final Function1 onAction73;
    public final Function1 onAction74;
    public final Function1 onAction75;
    public final Function1 onAction76;
    public final Function1 onAction77;
    public final Function1 onAction78;
    public final Function1 onAction79;
    public final Function1 onAction80;
    public final Function1 onAction81;
    public final Function1 onAction82;
    public final Function1 onAction83;
    public final Function1 onAction84;
    /**
     * onAction85 and onAction87 are Function0 values around the Function1 onAction86, and they
     * close the callback list.
     */
    public final Function0 onAction85;
    public final Function1 onAction86;
    public final Function0 onAction87;

    /**
     * Takes every field in declaration order, followed by a trailing int. To add or remove a
     * callback, edit this parameter list, the field, the assignment below and the argument list in
     * invoke together, and keep the same position in all four.
     */
    public SettingsScreenContent(z1.x_2 screenState, PlayerSettings viewModel, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function0 onAction6, Function0 onAction7, Function0 onAction8, Function0 onAction9, Function0 onAction10, Function0 onAction11, Function0 onAction12, Function0 onAction13, Function0 onAction14, Function0 onAction15, Function0 onAction16, Function0 onAction17, Function0 onAction18, Function0 onAction19, Function1 onAction20, Function1 onAction21, Function1 onAction22, Function1 onAction23, Function1 onAction24, Function1 onAction25, Function1 onAction26, Function1 onAction27, Function1 onAction28, Function1 onAction29, Function1 onAction30, Function1 onAction31, Function1 onAction32, Function1 onAction33, Function1 onAction34, Function1 onAction35, Function1 onAction36, Function1 onAction37, Function1 onAction38, Function1 onAction39, Function1 onAction40, Function2 onAction41, Function1 onAction42, Function1 onAction43, Function0 onAction44, Function0 onAction45, Function0 onAction46, Function1 onAction47, Function1 onAction48, Function1 onAction49, Function1 onAction50, Function1 onAction51, Function1 onAction52, Function0 onAction53, Function1 onAction54, Function1 onAction55, Function1 onAction56, Function1 onAction57, Function1 onAction58, Function1 onAction59, Function1 onAction60, Function1 onAction61, Function1 onAction62, Function1 onAction63, Function1 onAction64, Function1 onAction65, boolean flag1, Function1 onAction66, boolean flag2, Function1 onAction67,
                                 Function1 onAction68, Function1 onAction69, Function1 onAction70, Function1 onAction71, Function1 onAction72, Function1 onAction73, Function1 onAction74, Function1 onAction75, Function1 onAction76, Function1 onAction77, Function1 onAction78, Function1 onAction79, Function1 onAction80, Function1 onAction81, Function1 onAction82, Function1 onAction83, Function1 onAction84, Function0 onAction85, Function1 onAction86, Function0 onAction87, int changed) {
        // No argument is checked for null here, so a null is stored and passed on unchanged.
        this.screenState = screenState;
        this.viewModel = viewModel;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.onAction9 = onAction9;
        this.onAction10 = onAction10;
        this.onAction11 = onAction11;
        this.onAction12 = onAction12;
        this.onAction13 = onAction13;
        this.onAction14 = onAction14;
        this.onAction15 = onAction15;
        this.onAction16 = onAction16;
        this.onAction17 = onAction17;
        this.onAction18 = onAction18;
        this.onAction19 = onAction19;
        this.onAction20 = onAction20;
        this.onAction21 = onAction21;
        this.onAction22 = onAction22;
        this.onAction23 = onAction23;
        this.onAction24 = onAction24;
        this.onAction25 = onAction25;
        this.onAction26 = onAction26;
        this.onAction27 = onAction27;
        this.onAction28 = onAction28;
        this.onAction29 = onAction29;
        this.onAction30 = onAction30;
        this.onAction31 = onAction31;
        this.onAction32 = onAction32;
        this.onAction33 = onAction33;
        this.onAction34 = onAction34;
        this.onAction35 = onAction35;
        this.onAction36 = onAction36;
        this.onAction37 = onAction37;
        this.onAction38 = onAction38;
        this.onAction39 = onAction39;
        this.onAction40 = onAction40;
        this.onAction41 = onAction41;
        this.onAction42 = onAction42;
        this.onAction43 = onAction43;
        this.onAction44 = onAction44;
        this.onAction45 = onAction45;
        this.onAction46 = onAction46;
        this.onAction47 = onAction47;
        this.onAction48 = onAction48;
        this.onAction49 = onAction49;
        this.onAction50 = onAction50;
        this.onAction51 = onAction51;
        this.onAction52 = onAction52;
        this.onAction53 = onAction53;
        this.onAction54 = onAction54;
        this.onAction55 = onAction55;
        this.onAction56 = onAction56;
        this.onAction57 = onAction57;
        this.onAction58 = onAction58;
        this.onAction59 = onAction59;
        this.onAction60 = onAction60;
        this.onAction61 = onAction61;
        this.onAction62 = onAction62;
        this.onAction63 = onAction63;
        this.onAction64 = onAction64;
        this.onAction65 = onAction65;
        this.flag1 = flag1;
        this.onAction66 = onAction66;
        this.flag2 = flag2;
        this.onAction67 = onAction67;
        this.onAction68 = onAction68;
        this.onAction69 = onAction69;
        this.onAction70 = onAction70;
        this.onAction71 = onAction71;
        this.onAction72 = onAction72;
        this.onAction73 = onAction73;
        this.onAction74 = onAction74;
        this.onAction75 = onAction75;
        this.onAction76 = onAction76;
        this.onAction77 = onAction77;
        this.onAction78 = onAction78;
        this.onAction79 = onAction79;
        this.onAction80 = onAction80;
        this.onAction81 = onAction81;
        this.onAction82 = onAction82;
        this.onAction83 = onAction83;
        this.onAction84 = onAction84;
        this.onAction85 = onAction85;
        this.onAction86 = onAction86;
        // This is the last assignment. invoke may run any number of times after it with the same
        // values.
        this.onAction87 = onAction87;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an androidx.compose.runtime.Composer or the cast throws ClassCastException. The next line casts obj2 to
        // Integer and calls getClass only to fail early: null throws NullPointerException and any
        // other type throws ClassCastException. The value itself is ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The constant given to updateChangedFlags does not depend on any field or on the Integer
        // argument, so every invocation supplies the same value.
        int changed = app.state.ComposerKt.updateChangedFlags(920350081);
        // Arguments follow field declaration order, with composer and changed added last. This
        // order must match the parameters of SettingsContent one position at a time.
        SettingsAction.SettingsContent(this.screenState, this.viewModel, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.onAction7, this.onAction8, this.onAction9, this.onAction10, this.onAction11, this.onAction12, this.onAction13, this.onAction14, this.onAction15, this.onAction16, this.onAction17, this.onAction18, this.onAction19, this.onAction20, this.onAction21, this.onAction22, this.onAction23, this.onAction24, this.onAction25, this.onAction26, this.onAction27, this.onAction28, this.onAction29, this.onAction30, this.onAction31, this.onAction32, this.onAction33, this.onAction34, this.onAction35, this.onAction36, this.onAction37, this.onAction38, this.onAction39, this.onAction40, this.onAction41, this.onAction42, this.onAction43, this.onAction44, this.onAction45, this.onAction46, this.onAction47, this.onAction48, this.onAction49, this.onAction50, this.onAction51, this.onAction52, this.onAction53, this.onAction54, this.onAction55, this.onAction56, this.onAction57, this.onAction58, this.onAction59, this.onAction60, this.onAction61, this.onAction62, this.onAction63, this.onAction64, this.onAction65, this.flag1, this.onAction66, this.flag2, this.onAction67, this.onAction68, this.onAction69, this.onAction70, this.onAction71, this.onAction72, this.onAction73, this.onAction74, this.onAction75, this.onAction76, this.onAction77, this.onAction78, this.onAction79, this.onAction80, this.onAction81, this.onAction82, this.onAction83, this.onAction84, this.onAction85, this.onAction86, this.onAction87, composer, changed);
        // Returns Unit.INSTANCE because a Function2 must return an Object; the caller gets no
        // result from the drawing.
        return Unit.INSTANCE;
    }
}
