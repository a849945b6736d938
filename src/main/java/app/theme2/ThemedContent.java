/*
 * Captures one set of theme settings and, as a two-argument function, forwards them to
 * ThemeWrapper.Content along with the Composer it is called with. The six captured values are
 * final, so every call renders with the same theme, font, flags, style and navigator.
 */
package app.theme2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import com.teltavan.tv.domain.model.AppFont;
import com.teltavan.tv.domain.model.AppTheme;
import com.teltavan.tv.domain.model.SettingsUiStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final AppTheme theme;
    public final AppFont font;
    public final boolean animated;
    public final boolean compact;
    public final SettingsUiStyle settingsStyle;
    public final ComposableLambda navigator;

    public ThemedContent(AppTheme theme, AppFont font, boolean animated, boolean compact, SettingsUiStyle settingsStyle, ComposableLambda navigator, int changedBits) {
        this.theme = theme;
        this.font = font;
        this.animated = animated;
        this.compact = compact;
        this.settingsStyle = settingsStyle;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer and the second an Integer; otherwise the casts
        // throw, and a null second argument throws when getClass is called on it.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The key handed to Content comes from ComposerKt.updateChangedFlags(196609), not from the
        // incoming flags.
        int key = ComposerKt.updateChangedFlags(196609);
        ThemeWrapper.Content(this.theme, this.font, this.animated, this.compact, this.settingsStyle, (Function2) this.navigator, composer, key);
        // Returns Unit.INSTANCE because a Kotlin Function2 implemented in Java must return an
        // object.
        return Unit.INSTANCE;
    }
}
