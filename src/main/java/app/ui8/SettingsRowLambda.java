/*
 * Captures the arguments of a CardComponents.SettingsRow call so it can be replayed later as a
 * two-argument function taking a Composer. The constructor's eighteen parameters are stored in
 * order into fields whose names do not match them. invoke passes those fields back in the same
 * order, converting two of the three trailing ints through composed first.
 */
package app.ui8;

import androidx.compose.ui.graphics.Color;
import androidx.compose.material3.ColorScheme;
import app.runtime.ComposableLambda;
import androidx.compose.runtime.Composer;
import app.state.SingleValueAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingsRowLambda implements Function2 {
    public final Function0 iconId;
    public final String providers;
    public final String subscription;
    public final float content;
    public final int description;
    public final boolean accent;
    public final boolean spacing;
    public final ColorScheme type;
    public final Color focused;
    public final float logoUrl;
    public final float onClick;
    public final float onSeasonClick;
    public final float padding;
    public final Function3 backgroundColor;
    public final ComposableLambda thumbnailUrl;
    public final int episodeCount;
    public final int onEpisodeClick;
    public final int onEpisodeLongClick;

    /**
     * Four consecutive float parameters (onFocusChanged, onEpisodeClick, modifier, labelStyle)
     * fill logoUrl, onClick, onSeasonClick and padding. Since all are floats, reordering them
     * compiles but silently changes which value SettingsRow receives in each position.
     */
    public SettingsRowLambda(final Function0 icon, final String label, final String type, final float iconSize, final int activeColor, final boolean enabled, final boolean processing, final ColorScheme colors, final Color focused, final float onFocusChanged, final float onEpisodeClick, final float modifier, final float labelStyle, final Function3 valueStyle, final ComposableLambda description, final int paddingValues, final int cornerRadius, final int id) {
        this.iconId = icon;
        this.providers = label;
        this.subscription = type;
        this.content = iconSize;
        // The int parameter activeColor is stored in the field named description, while the
        // ComposableLambda parameter description goes to thumbnailUrl.
        this.description = activeColor;
        this.accent = enabled;
        this.spacing = processing;
        this.type = colors;
        this.focused = focused;
        this.logoUrl = onFocusChanged;
        this.onClick = onEpisodeClick;
        this.onSeasonClick = modifier;
        this.padding = labelStyle;
        this.backgroundColor = valueStyle;
        this.thumbnailUrl = description;
        this.episodeCount = paddingValues;
        this.onEpisodeClick = cornerRadius;
        this.onEpisodeLongClick = id;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // o must be a Composer; o2 is never read.
        final Composer composer20 = (Composer) o;
        final int n = 1;
        // episodeCount gets bit 0 set before conversion, so 2 becomes 3, while onEpisodeClick is
        // converted as is. onEpisodeLongClick is passed raw as the last argument.
        final int composed = SingleValueAnimationKt.composed(n | this.episodeCount);
        final int composed2 = SingleValueAnimationKt.composed(this.onEpisodeClick);
        CardComponents.SettingsRow(this.iconId, this.providers, this.subscription, this.content, this.description, this.accent, this.spacing, this.type, this.focused, this.logoUrl, this.onClick, this.onSeasonClick, this.padding, this.backgroundColor, this.thumbnailUrl, composer20, composed, composed2, this.onEpisodeLongClick);
        return Unit.INSTANCE;
    }
}
