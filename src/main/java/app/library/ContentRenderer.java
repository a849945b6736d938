/*
 * Captures every argument of a filter dropdown call so the dropdown can be composed again later.
 * When invoked with a Composer and a number, it replays LibraryComponentsKt.filterDropdown with
 * the stored values. The stored count goes through ComposerKt.updateChangedFlags, and extra is
 * passed unchanged as the last argument.
 */
package app.library;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
public final class ContentRenderer implements Function2 {
    public final Modifier theme;
    public final FocusRequester state;
    public final String first;
    public final String second;
    public final String third;
    public final boolean enabled;
    public final List items;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final int count;
    public final int extra;

    /**
     * Stores each argument in the field of the same name. The fields are final, so one instance
     * replays exactly the same call every time it is invoked.
     */
    public ContentRenderer(Modifier theme, FocusRequester state, String first, String second, String third,
                    boolean enabled, List items, Function1 onFirst, Function1 onSecond, int count, int extra) {
        this.theme = theme;
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.count = count;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object a0) {
        Composer composerObj = (Composer) composer;
        ((Number) a0).intValue();

        // Forces the lowest bit on before the conversion: a stored count of 6 becomes 7, and 7
        // stays 7.
        int changedVal = ComposerKt.updateChangedFlags(this.count | 1);
        LibraryComponentsKt.filterDropdown(this.theme, this.state, this.first, this.second, this.third,
                this.enabled, this.items, this.onFirst, this.onSecond, composerObj, changedVal, this.extra);

        return Unit.INSTANCE;
    }
}
