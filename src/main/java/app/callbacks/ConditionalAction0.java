/*
 * Wraps an action so that running it depends on the enabled flag captured at construction. Modes 0
 * and 2 run the action only when enabled is false. Modes 1 and 3 through 12, and every value
 * outside 0 to 12 through the default, run it only when enabled is true. Whether or not the action
 * runs, invoke returns Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction0 implements Function0 {
    /**
     * Read once per invoke. Since it is final, a given instance always makes the same choice.
     */
    public final boolean enabled;
    public final int mode;
    /**
     * Invoked at most once per call to invoke, and never when the condition for its mode fails.
     */
    public final Function0 action;

    public ConditionalAction0(boolean enabled, Function0 action, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Inverted test: the action runs only when enabled is false.
            case 0:
                if (!this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            // Also inverted, like mode 0.
            case 2:
                if (!this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 9:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 12:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            // Covers any mode above 12 or below 0, with the same enabled-only rule as modes 1 and
            // 3 to 12.
            default:
                if (this.enabled) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
