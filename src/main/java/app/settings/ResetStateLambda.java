/*
 * No-argument callback that writes to one captured MutableState, with the action chosen by
 * caseIndex. Cases 0, 2 and 4 flip a Boolean state; cases 1, 3, 5 to 14, 16, 17 and 19 to 23 store
 * a fixed HomeSection constant; the others store a fixed Boolean. Each state must hold the type
 * its case expects, because the toggle cases cast the current value to Boolean. Any index outside
 * 0 to 28, including negatives, falls to the default and stores FALSE.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateLambda implements Function0 {
    public final int caseIndex;
    public final androidx.compose.runtime.MutableState stateHolder;

    /**
     * The state comes first and the index second, the reverse of the field order.
     */
    public ResetStateLambda(androidx.compose.runtime.MutableState stateHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Reads the current Boolean and writes its negation, so true becomes false and false
            // becomes true. A null or non-Boolean value throws here.
            case 0:
                {
                    androidx.compose.runtime.MutableState state = this.stateHolder;
                    state.setValue(!((Boolean) state.getValue()).booleanValue());
                    return Unit.INSTANCE;
                }
            // Cases 1 and 23 both store FOCUSED_POSTER. Changing one case's constant affects only
            // instances created with that index.
            case 1:
                this.stateHolder.setValue(HomeSection.FOCUSED_POSTER);
                return Unit.INSTANCE;
            case 2:
                {
                    androidx.compose.runtime.MutableState state = this.stateHolder;
                    state.setValue(!((Boolean) state.getValue()).booleanValue());
                    return Unit.INSTANCE;
                }
            case 3:
                this.stateHolder.setValue(HomeSection.STREAMS);
                return Unit.INSTANCE;
            case 4:
                {
                    androidx.compose.runtime.MutableState state = this.stateHolder;
                    state.setValue(!((Boolean) state.getValue()).booleanValue());
                    return Unit.INSTANCE;
                }
            case 5:
                this.stateHolder.setValue(HomeSection.POSTER_CARD_STYLE);
                return Unit.INSTANCE;
            // Indices 6 through 11 all store HOME_LAYOUT.
            case 6:
                this.stateHolder.setValue(HomeSection.HOME_LAYOUT);
                return Unit.INSTANCE;
            case 7:
                this.stateHolder.setValue(HomeSection.HOME_LAYOUT);
                return Unit.INSTANCE;
            case 8:
                this.stateHolder.setValue(HomeSection.HOME_LAYOUT);
                return Unit.INSTANCE;
            case 9:
                this.stateHolder.setValue(HomeSection.HOME_LAYOUT);
                return Unit.INSTANCE;
            case 10:
                this.stateHolder.setValue(HomeSection.HOME_LAYOUT);
                return Unit.INSTANCE;
            case 11:
                this.stateHolder.setValue(HomeSection.HOME_LAYOUT);
                return Unit.INSTANCE;
            // Indices 12, 13, 14, 16, 17 and 19 to 22 all store CONTINUE_WATCHING.
            case 12:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            case 13:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            case 14:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            // Cases 15, 25 and 28 store TRUE, while 18, 24, 26, 27 and the default store FALSE.
            // Unlike the toggles, these ignore the current value, so repeated calls leave the same
            // result.
            case 15:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            case 17:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            case 18:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            case 20:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            case 21:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            case 22:
                this.stateHolder.setValue(HomeSection.CONTINUE_WATCHING);
                return Unit.INSTANCE;
            case 23:
                this.stateHolder.setValue(HomeSection.FOCUSED_POSTER);
                return Unit.INSTANCE;
            case 24:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
