/*
 * Builds, once at class load, int tables that turn an enum constant's ordinal into a small 1-based
 * case number for continue-watching sort mode, IMDb ratings visibility, episode overlay style,
 * Placement, continue-watching card style and home layout. Each table is sized to its enum's
 * values() length, so any constant that is not written keeps 0, a value no listed constant gets.
 * Each write sits in its own try block. A constant missing at runtime then raises
 * NoSuchFieldError, which leaves only that entry at 0 while the rest still fill. The public fields
 * are the only way the tables are read from outside.
 */
package app.settings;

import app.layout.Placement;
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import com.teltavan.tv.domain.model.ContinueWatchingSortMode;
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility;
import com.teltavan.tv.domain.model.DiscoverLocation;
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle;
import com.teltavan.tv.domain.model.HomeLayout;

/**
 * Abstract and without instance members; callers only read its static tables.
 */
public abstract class EnumOrdinalMaps {
    /**
     * Example: STREAMING_STYLE maps to 2 at whatever index its ordinal() returns, so the case
     * numbers stay the same if the enum's constants are reordered.
     */
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingSortMode;
    /**
     * Maps SHOW_ALL to 1, HIDE_UNWATCHED_EPISODES to 2, HIDE_EPISODES to 3 and HIDE_ALL to 4.
     */
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$DetailImdbRatingsVisibility;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$EpisodeOptionsOverlayStyle;
    /**
     * Receives is3, which holds 1 at index 0 and 2 at index 1; any other Placement index stays 0.
     */
    public static final int[] $SwitchMap$app$layout$Placement;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$HomeLayout;

    static {
        int[] is = new int[ContinueWatchingSortMode.values().length];
        try {
            is[ContinueWatchingSortMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContinueWatchingSortMode.STREAMING_STYLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContinueWatchingSortMode.SPLIT_UPCOMING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingSortMode = is;
        // The tables are independent; a missing constant in one enum does not affect the entries
        // of another.
        int[] is1 = new int[DetailImdbRatingsVisibility.values().length];
        try {
            is1[DetailImdbRatingsVisibility.SHOW_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DetailImdbRatingsVisibility.HIDE_UNWATCHED_EPISODES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DetailImdbRatingsVisibility.HIDE_EPISODES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DetailImdbRatingsVisibility.HIDE_ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$DetailImdbRatingsVisibility = is1;
        int[] is2 = new int[EpisodeOptionsOverlayStyle.values().length];
        try {
            is2[EpisodeOptionsOverlayStyle.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[EpisodeOptionsOverlayStyle.ARTWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[EpisodeOptionsOverlayStyle.BLUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$EpisodeOptionsOverlayStyle = is2;
        // The DiscoverLocation table is built but not kept; the placement field holds its own table.
        int[] is3 = new int[Placement.values().length];
        try {
            is3[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Placement placement = Placement.TOP;
            is3[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] is4 = new int[DiscoverLocation.values().length];
        try {
            is4[DiscoverLocation.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is4[DiscoverLocation.IN_SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is4[DiscoverLocation.IN_SIDEBAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$layout$Placement = is3;
        int[] is5 = new int[ContinueWatchingCardStyle.values().length];
        try {
            is5[ContinueWatchingCardStyle.CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is5[ContinueWatchingCardStyle.WIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is5[ContinueWatchingCardStyle.POSTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle = is5;
        // Maps CLASSIC to 1, GRID to 2 and MODERN to 3, in that order.
        int[] is6 = new int[HomeLayout.values().length];
        try {
            is6[HomeLayout.CLASSIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is6[HomeLayout.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is6[HomeLayout.MODERN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$HomeLayout = is6;
    }
}
