/*
 * Produces an initial value, chosen by kind, when invoked with no arguments. The value is either
 * Unit or the result of ComposerKt.mutableStateOf seeded with Boolean.FALSE or null. Callers that
 * expect a state object must pass a kind that maps to one of the mutableStateOf branches.
 */
package app.settings;

import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueFunction implements Function0 {

    // Selects which default value is produced.
    public final int kind;

    /**
     * The kind is fixed for the life of the instance, and no range check is made here. Values
     * outside 0 to 28 reach the default branch.
     */
    public DefaultValueFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0, 1, 2, 14 to 17, 26 and 27 yield Unit.INSTANCE, and kinds 3 to 13 and 18 to 25 yield
     * mutableStateOf(Boolean.FALSE). For example, kind 5 gives a state seeded with false and kind
     * 15 gives Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 4:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 5:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 6:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 7:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 8:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 9:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 10:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 11:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 12:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 13:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 19:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 20:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 21:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 22:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 23:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 24:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 25:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            // Kind 28 is the only branch that seeds the state with null instead of false, so
            // readers of that state must handle a null value.
            case 28:
                return ComposerKt.mutableStateOf(null);
            // Any other kind, including negative values and 29 or above, falls here and gets a
            // state seeded with false, the same as kinds 3 to 13.
            default:
                return ComposerKt.mutableStateOf(Boolean.FALSE);
        }
    }
}
