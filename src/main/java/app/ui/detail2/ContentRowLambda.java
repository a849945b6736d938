/*
 * Puts a call to one of two composables behind a single Function2 so it can be replayed with a
 * Composer. The first constructor stores the arguments for MediaDetailsKt.CastRow and takes its
 * mode from modeFlag. The second constructor forces mode 2 and stores a ComposableLambdaImpl in
 * the items slot, along with ten other objects. invoke switches on mode: modes 0 and 1 both call
 * CastRow with the fields cast back to their types, and any other mode forwards the stored objects
 * to the lambda.
 */
package app.ui.detail2;

import java.util.List;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRowLambda implements Function2 {
    /**
     * Picks the branch in invoke. Only 0 and 1 reach CastRow; every other value treats items as a
     * ComposableLambdaImpl.
     */
    public final int mode;
    /**
     * Holds a List for CastRow, or the ComposableLambdaImpl when built by the second constructor.
     */
    public final Object items;
    public final Object modifier;
    public final Object title;
    public final Object extraItems;
    public final Object firstFocus;
    public final Object secondFocus;
    public final Object thirdFocus;
    public final Object selectedIndex;
    /**
     * CastRow receives this as its ninth argument in modes 0 and 1. In the lambda branch it
     * supplies both of the last two integers.
     */
    public final int count;
    public final Object onBack;
    public final Object onSelect;
    public final Object onFocus;

    public ContentRowLambda(
            List items,
            Modifier modifier,
            String title,
            List extraItems,
            FocusRequester firstFocus,
            FocusRequester secondFocus,
            FocusRequester thirdFocus,
            Integer selectedIndex,
            int count,
            Function0 onBack,
            Function1 onSelect,
            Function1 onFocus,
            int changed,
            int modeFlag) {
        this.mode = modeFlag;
        this.items = items;
        this.modifier = modifier;
        this.title = title;
        this.extraItems = extraItems;
        this.firstFocus = firstFocus;
        this.secondFocus = secondFocus;
        this.thirdFocus = thirdFocus;
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        // The first constructor must be given modeFlag 0 or 1; any other value sends its List into
        // the ComposableLambdaImpl cast in the default branch.
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerRaw;
                // changedRaw is not read; the flags come from a fixed constant passed through
                // updateChangedFlags.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(1572913);
                MediaDetailsKt.CastRow(
                        (List) items,
                        (Modifier) modifier,
                        (String) title,
                        (List) extraItems,
                        (FocusRequester) firstFocus,
                        (FocusRequester) secondFocus,
                        (FocusRequester) thirdFocus,
                        (Integer) selectedIndex,
                        count,
                        (Function0) onBack,
                        (Function1) onSelect,
                        (Function1) onFocus,
                        composer,
                        newChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerRaw;
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(1572913);
                MediaDetailsKt.CastRow(
                        (List) items,
                        (Modifier) modifier,
                        (String) title,
                        (List) extraItems,
                        (FocusRequester) firstFocus,
                        (FocusRequester) secondFocus,
                        (FocusRequester) thirdFocus,
                        (Integer) selectedIndex,
                        count,
                        (Function0) onBack,
                        (Function1) onSelect,
                        (Function1) onFocus,
                        composer,
                        newChanged);
                return Unit.INSTANCE;
            }
            // Reached by instances from the second constructor, which always sets mode 2. The
            // lambda receives the ten stored objects in order, then the Composer, then count with
            // its lowest bit set, then count as is. For count 4 the last two arguments are 5 and
            // 4.
            default: {
                Composer composer = (Composer) composerRaw;
                ((ComposableLambdaImpl) items).invoke(
                        extraItems,
                        modifier,
                        title,
                        firstFocus,
                        secondFocus,
                        thirdFocus,
                        selectedIndex,
                        onBack,
                        onSelect,
                        onFocus,
                        composer,
                        count | 1,
                        count);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the lambda-forwarding variant: mode is fixed at 2 and the lambda sits in items, so
     * invoke always takes the default branch.
     */
    public ContentRowLambda(
            ComposableLambdaImpl lambda,
            Object extraItems,
            Object modifier,
            Object title,
            Object firstFocus,
            Object secondFocus,
            Object thirdFocus,
            Object selectedIndex,
            Object onBack,
            Object onSelect,
            Object onFocus,
            int count) {
        this.mode = 2;
        this.items = lambda;
        this.extraItems = extraItems;
        this.modifier = modifier;
        this.title = title;
        this.firstFocus = firstFocus;
        this.secondFocus = secondFocus;
        this.thirdFocus = thirdFocus;
        this.selectedIndex = selectedIndex;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.count = count;
    }
}
