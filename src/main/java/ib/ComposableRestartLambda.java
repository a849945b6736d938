/*
 * Stores four untyped arguments and one function-typed value, and when invoked with a Composer
 * casts them back and repeats one of two composable calls. Kind 0 rebuilds a DetailScreenKt.TabRow
 * call from a tab, the tab list, two focus requesters and a selection handler. Any other kind
 * calls p5.d1_2.g, with the callback slot reused as a second content value. The second argument of
 * invoke is not read.
 */
package ib;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRestartLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Typed as plain Function so each branch can cast it to what it needs: a Function1 selection
     * handler for kind 0, an o1.s_2 content value otherwise.
     */
    public final Function callback;

    public ComposableRestartLambda(int flags, int kind, Object first, Object second, Object third, Object fourth,
            Function callback) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // kind selects which composable is restarted with the captured arguments
        switch (this.kind) {
            case 0:
                {
                    DetailTab tab = (DetailTab) this.first;
                    List tabs = (List) this.second;
                    z1.x_2 tabFocusRequester = (z1.x_2) this.third;
                    z1.x_2 contentFocusRequester = (z1.x_2) this.fourth;
                    Function1 onSelect = (Function1) this.callback;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                    // Both branches pass fixed flag constants to updateChangedFlags, 3073 here and
                    // 24583 below, rather than any captured changed value.
                    DetailScreenKt.TabRow(tab, tabs, tabFocusRequester, contentFocusRequester, onSelect, composer,
                            app.state.ComposerKt.updateChangedFlags(3073));
                    return Unit.INSTANCE;
                }
            default:
                {
                    o1.s_2 content = (o1.s_2) this.first;
                    u1.q_2 modifier = (u1.q_2) this.second;
                    p5.d0_2 colors = (p5.d0_2) this.third;
                    b2.v_2 shape = (b2.v_2) this.fourth;
                    o1.s_2 secondContent = (o1.s_2) this.callback;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                    p5.d1_2.g(content, modifier, colors, shape, secondContent, composer, app.state.ComposerKt.updateChangedFlags(24583));
                    return Unit.INSTANCE;
                }
        }
    }
}
