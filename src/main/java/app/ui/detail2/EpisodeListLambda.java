/*
 * Captures the twenty-two inputs of CommentsEvent.RenderEpisodeList so the episode list can be
 * drawn again from a stored snapshot. The constructor copies each argument into a final field.
 * invoke casts its first argument to a Composer, computes change flags and calls RenderEpisodeList
 * with the fields in the constructor's parameter order, then returns Unit. Because the fields are
 * final, every call passes the same references.
 */
package app.ui.detail2;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.RecomposeScopeImplKt;
import com.teltavan.tv.domain.model.Video;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field order mirrors the RenderEpisodeList parameter list. Several FocusRequester, Function0 and
 * Function1 slots share a type, so a swap would still compile but would wire the wrong focus
 * target or callback.
 */
public final class EpisodeListLambda implements Function2 {

    public final List episodes;
    public final DetailContentType contentType;
    public final boolean showSeasons;
    public final FocusRequester seasonFocus;
    public final FocusRequester episodeFocus;
    public final Video selectedVideo;
    /**
     * Typed as ArrayList rather than List, so callers must hand over an ArrayList instance.
     */
    public final ArrayList seasons;
    /**
     * Boxed, so it may be null, unlike focusedIndex, which is a primitive int.
     */
    public final Integer selectedSeason;
    public final List extraItems;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean loading;
    public final String title;
    public final FocusRequester listFocus;
    public final int focusedIndex;
    public final Function0 onBack;
    public final Function0 onPlay;
    public final Function0 onMore;
    public final Function1 onSeasonSelected;
    public final Function1 onEpisodeFocused;
    public final Function1 onEpisodeSelected;
    /**
     * The modifier comes last among the rendering arguments, after all the callbacks, rather than
     * second as in CastMemberLambda.
     */
    public final Modifier modifier;

    public EpisodeListLambda(
            List episodes,
            DetailContentType contentType,
            boolean showSeasons,
            FocusRequester seasonFocus,
            FocusRequester episodeFocus,
            Video selectedVideo,
            ArrayList seasons,
            Integer selectedSeason,
            List extraItems,
            boolean enabled,
            boolean expanded,
            boolean loading,
            String title,
            FocusRequester listFocus,
            int focusedIndex,
            Function0 onBack,
            Function0 onPlay,
            Function0 onMore,
            Function1 onSeasonSelected,
            Function1 onEpisodeFocused,
            Function1 onEpisodeSelected,
            Modifier modifier,
            int changed
    ) {
        this.episodes = episodes;
        this.contentType = contentType;
        this.showSeasons = showSeasons;
        this.seasonFocus = seasonFocus;
        this.episodeFocus = episodeFocus;
        this.selectedVideo = selectedVideo;
        this.seasons = seasons;
        this.selectedSeason = selectedSeason;
        this.extraItems = extraItems;
        this.enabled = enabled;
        this.expanded = expanded;
        this.loading = loading;
        this.title = title;
        this.listFocus = listFocus;
        this.focusedIndex = focusedIndex;
        this.onBack = onBack;
        this.onPlay = onPlay;
        this.onMore = onMore;
        this.onSeasonSelected = onSeasonSelected;
        this.onEpisodeFocused = onEpisodeFocused;
        this.onEpisodeSelected = onEpisodeSelected;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // The second invoke argument is never read; the flags come only from the fixed constant
        // passed to updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(27649);
        CommentsEvent.RenderEpisodeList(
                this.episodes,
                this.contentType,
                this.showSeasons,
                this.seasonFocus,
                this.episodeFocus,
                this.selectedVideo,
                this.seasons,
                this.selectedSeason,
                this.extraItems,
                this.enabled,
                this.expanded,
                this.loading,
                this.title,
                this.listFocus,
                this.focusedIndex,
                this.onBack,
                this.onPlay,
                this.onMore,
                this.onSeasonSelected,
                this.onEpisodeFocused,
                this.onEpisodeSelected,
                this.modifier,
                composer,
                flags
        );
        return Unit.INSTANCE;
    }
}
