/*
 * Captures the arguments of one SidebarIcon call so the call can be replayed later as a
 * two-argument function. The constructor stores the values, and invoke takes a Composer as its
 * first argument, adjusts the stored changed flags, forwards everything to SidebarIcon and returns
 * Unit.
 */
package app.di;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {
    public final Integer key;
    /**
     * The ImageVector passed as SidebarIcon's second argument.
     */
    public final androidx.compose.ui.graphics.vector.ImageVector navController;
    public final Modifier viewState;
    public final long timeoutMs;
    public final androidx.compose.ui.graphics.Brush theme;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenInvoker(Integer key, androidx.compose.ui.graphics.vector.ImageVector navController, Modifier viewState,
                         long timeoutMs, androidx.compose.ui.graphics.Brush theme, int changedFlags, int defaultFlags) {
        this.key = key;
        this.navController = navController;
        this.viewState = viewState;
        this.timeoutMs = timeoutMs;
        this.theme = theme;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be an androidx.compose.runtime.Composer, otherwise the cast throws ClassCastException. The
        // second argument is ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // The lowest bit is set before updateChangedFlags sees the flags, so a stored 6 goes in as
        // 7.
        int changed = app.state.ComposerKt.updateChangedFlags(changedFlags | 1);
        // The stored values are passed in constructor order, with the composer and both flag
        // values last.
        SidebarKt.SidebarIcon(
                key,
                navController,
                viewState,
                timeoutMs,
                theme,
                composer,
                changed,
                defaultFlags);
        return Unit.INSTANCE;
    }
}
