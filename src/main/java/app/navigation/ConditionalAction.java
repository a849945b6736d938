/*
 * A no-argument callback whose work depends on kind. Kind 0 navigates with a NavController, kind 1
 * returns a Boolean, and any other kind dispatches a library-state action to a LocalLibraryHolder.
 * The target is cast to the type its kind expects, so a mismatched pair throws ClassCastException
 * when invoke runs rather than at construction.
 */
package app.navigation;

import app.settings.LibraryStateAction;
import app.settings.LocalLibraryHolder;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                NavController navController = (NavController) this.target;
                if (flag) {
                    // "home" is opened anew only when it is not on the back stack to pop back to.
                    if (!navController.popBackStack("home", false)) {
                        navController.navigate("home", new FetchContinuation(19));
                    }
                } else {
                    // Without the flag this is a single back step, whether or not "home" is on the
                    // stack.
                    navController.popBackStack();
                }
                return Unit.INSTANCE;

            case 1:
                f0.z state = (f0.z) target;
                // Returns true whenever flag is false; otherwise the result depends on whether the
                // count read through the state is above zero.
                return !flag || state.d.b.h() > 0;

            default:
                LocalLibraryHolder folderMode = (LocalLibraryHolder) target;
                // A true flag gives state type 0 and a false flag gives 2. The action is
                // dispatched straight to the same holder it reads from.
                int newType = !flag ? 2 : 0;
                LibraryStateAction action = new LibraryStateAction(folderMode, newType, null, 0);
                folderMode.dispatch(action);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 2, so this instance always takes the default branch.
     */
    public ConditionalAction(LocalLibraryHolder target, boolean flag) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
    }

    /**
     * The argument order differs from the field order: the flag comes first, then the target, then
     * the kind.
     */
    public ConditionalAction(boolean selectPlayer, Object target, int kind) {
        this.kind = kind;
        this.flag = selectPlayer;
        this.target = target;
    }
}
