/*
 * Wraps a FocusRequester in a no-argument function whose behavior is fixed by the mode given at
 * construction. Mode 0 returns the requester itself; every other mode calls requestFocus on it and
 * returns Unit.INSTANCE. Modes 1 to 4 catch failures of that call, mode 3 catching any Throwable
 * and the others only Exception. Modes 5 to 8 and any unlisted value let exceptions escape to the
 * caller.
 */
package app.ui.detail2;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SafeCallAction implements Function0 {
    public final int mode;
    /**
     * Holds the requester passed in; mode 0 hands it back and every other mode calls requestFocus
     * on it.
     */
    public final FocusRequester result;

    /**
     * The requester comes first in the parameter list and the mode second, the reverse of the
     * field order.
     */
    public SafeCallAction(FocusRequester focusRequester, int n) {
        this.mode = n;
        this.result = focusRequester;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Returns the FocusRequester object rather than Unit, so callers using mode 0
                // receive the requester from invoke.
                return this.result;
            }
            case 1: {
                // Failures of the request are ignored
                try {
                    FocusRequester defaultRequester = FocusRequester.Default;
                    this.result.requestFocus();
                }
                catch (Exception exception) {}
                return Unit.INSTANCE;
            }
            case 2: {
                try {
                    FocusRequester defaultRequester = FocusRequester.Default;
                    this.result.requestFocus();
                }
                catch (Exception exception) {}
                return Unit.INSTANCE;
            }
            case 3: {
                try {
                    FocusRequester defaultRequester = FocusRequester.Default;
                    Result.Companion companion2 = Result.Companion;
                    // Success and failure are both boxed in a Kotlin Result and then dropped, so
                    // to the caller mode 3 behaves like modes 1, 2 and 4, except that Errors are
                    // swallowed too.
                    Object object = Result.constructor_impl(this.result.requestFocus());
                }
                catch (Throwable throwable) {
                    Result.Companion companion = Result.Companion;
                    Object object = Result.constructor_impl(ResultKt.createFailure(throwable));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                try {
                    FocusRequester defaultRequester = FocusRequester.Default;
                    this.result.requestFocus();
                }
                catch (Exception exception) {}
                return Unit.INSTANCE;
            }
            case 5: {
                // From here on there is no try block, so if requestFocus throws, the exception
                // propagates out of invoke.
                FocusRequester defaultRequester = FocusRequester.Default;
                this.result.requestFocus();
                return Unit.INSTANCE;
            }
            case 6: {
                FocusRequester defaultRequester = FocusRequester.Default;
                this.result.requestFocus();
                return Unit.INSTANCE;
            }
            case 7: {
                FocusRequester defaultRequester = FocusRequester.Default;
                this.result.requestFocus();
                return Unit.INSTANCE;
            }
            case 8: {
                FocusRequester defaultRequester = FocusRequester.Default;
                this.result.requestFocus();
                return Unit.INSTANCE;
            }
        }
        // Any mode outside 0 to 8 lands here and behaves like modes 5 to 8.
        FocusRequester defaultRequester = FocusRequester.Default;
        this.result.requestFocus();
        return Unit.INSTANCE;
    }
}
