/*
 * Pairs a MutableState with a Function0 and, depending on the mode chosen at construction, reads
 * or writes the state and conditionally runs the function. Most modes treat the state as a Boolean
 * flag. Some of these clear a true flag instead of acting, some set or clear the flag before
 * acting, and some act only while it is true or only while it is false. Modes 5 and 6 instead use
 * the function as a supplier of a ModernHeroSceneState and return a value derived from it, and
 * mode 16 writes a SyncState.
 */
package app.ui.detail2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import app.home.ModernHeroSceneState;
import app.player.SyncState;
import androidx.compose.runtime.MutableState;
import app.ui8.ActionGuard;

public final class ToggleAction implements Function0 {
    /**
     * Chooses the switch arm; any value not listed falls to the default arm, which sets the state
     * to true and runs the action.
     */
    public final int mode;
    /**
     * Must hold a Boolean for every mode except 16, which stores SyncState.PICK_LINE; reading a
     * SyncState under a Boolean mode would throw ClassCastException at the cast.
     */
    public final MutableState state;
    /**
     * Run for its side effects in most modes; in modes 5 and 6 its return value is cast to
     * ModernHeroSceneState.
     */
    public final Function0 action;

    public ToggleAction(MutableState mutableState, Function0 function0, int n) {
        this.mode = n;
        this.state = mutableState;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // A true flag is consumed without running the action. Example: with the state
                // true, the call sets it to false and skips the action; the next call finds false,
                // runs the action and leaves the state false.
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.state.setValue((Object)false);
                    break;
                }
                this.action.invoke();
                break;
            }
            case 1: {
                // The state is written before the action runs, so the action observes the new
                // value.
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            }
            case 2: {
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            }
            case 3: {
                // Same order as mode 1 but clears the flag, so the action sees false.
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            }
            case 4: {
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            }
            case 5: {
                // The action is invoked before the state is read, so it runs on every call in this
                // mode.
                ModernHeroSceneState modernHeroSceneState = (ModernHeroSceneState)this.action.invoke();
                // Returns null when the flag is true or enrichment is active, otherwise the
                // scene's preview.
                return ((Boolean)this.state.getValue()).booleanValue() || modernHeroSceneState.enrichmentActive ? null : (Object)modernHeroSceneState.preview;
            }
            case 6: {
                // Short-circuits: when the flag is true the action is not called at all and FALSE
                // is returned.
                return !((Boolean)this.state.getValue()).booleanValue() && ((ModernHeroSceneState)this.action.invoke()).enrichmentActive ? Boolean.TRUE : Boolean.FALSE;
            }
            case 7: {
                // Acts only while the flag is true and never changes it; modes 8, 9, 10 and 12 do
                // the same.
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            }
            case 12: {
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            }
            case 14: {
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.state.setValue(Boolean.FALSE);
                    break;
                }
                this.action.invoke();
                break;
            }
            case 15: {
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            }
            case 16: {
                // The only arm that writes a non-Boolean value, so a state used with this mode
                // cannot safely be shared with the Boolean modes.
                this.state.setValue((Object)SyncState.PICK_LINE);
                this.action.invoke();
                break;
            }
            case 17: {
                // Inverse of modes 7 to 10 and 12: the action runs only while the flag is false,
                // and the flag is not changed.
                if (!((Boolean)this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                if (!((Boolean)this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.state.setValue(Boolean.FALSE);
                    break;
                }
                this.action.invoke();
                break;
            }
            case 20: {
                // Reading this static field makes sure ActionGuard's class is initialized before
                // the state is set and the action runs, as in mode 1.
                Regex regex = ActionGuard.REGEX;
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                break;
            }
            case 21: {
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.state.setValue(Boolean.FALSE);
                    break;
                }
                this.action.invoke();
                break;
            }
            case 22: {
                if (((Boolean)this.state.getValue()).booleanValue()) {
                    this.state.setValue(Boolean.FALSE);
                    break;
                }
                this.action.invoke();
                break;
            }
            default: {
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
            }
        }
        // Every arm that breaks, including the default, returns Unit.INSTANCE here; only modes 5
        // and 6 return something else.
        return Unit.INSTANCE;
    }

    /**
     * Stores the same three fields as the other constructor; only the parameter order differs.
     */
    public ToggleAction(Function0 function0, MutableState mutableState, int n) {
        this.mode = n;
        this.action = function0;
        this.state = mutableState;
    }
}
