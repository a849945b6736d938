/*
 * Calls DetailScreensKt.EpisodeList later with a fixed set of arguments. The constructor captures
 * every value that call needs, and each invoke composes the list again from the captured values,
 * using the composer passed as its first argument. The second invoke argument is not read, and the
 * changed flags always come from updateChangedFlags(1), not from the caller.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EpisodeOptionsContent implements Function2 {
    public final List seasons;
    public final Map episodesBySeason;
    public final Map watchedStates;
    public final Set watched;
    public final Set downloaded;
    public final boolean isTv;
    public final EpisodeOptionsOverlayStyle style;
    public final int episodeCount;
    public final Function1 onPlay;
    public final Function1 onDownload;
    public final Function1 onShare;
    public final Function1 onMarkWatched;
    public final boolean showBadge;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final boolean isCompact;
    public final int maxLines;
    public final Function1 onSelectSeason;
    public final boolean showHeader;
    public final Function1 onScroll;
    public final z1.x_2 scrollState;
    public final z1.x_2 listState;
    public final Map progressMap;
    public final String subtitle;
    public final int selectedEpisode;
    public final Function0 onRetry;
    public final Function1 onFilter;
    public final String emptyMessage;
    public final Function0 onEmpty;

    /**
     * Each stored value lines up by position with an EpisodeList parameter. Adding or reordering
     * one means changing the constructor, the fields and the call in invoke together.
     */
    public EpisodeOptionsContent(
        List list,
        Map map,
        Map map2,
        Set set,
        Set set2,
        boolean z,
        EpisodeOptionsOverlayStyle episodeOptionsOverlayStyle,
        int i,
        Function1 function1,
        Function1 function12,
        Function1 function13,
        Function1 function14,
        boolean z2,
        Function1 function15,
        Function1 function16,
        boolean z3,
        int i2,
        Function1 function17,
        boolean z4,
        Function1 function18,
        z1.x_2 focusRequester,
        z1.x_2 focusRequester2,
        Map map3,
        String str,
        int i3,
        Function0 function0,
        Function1 function19,
        String str2,
        Function0 function02,
        int i4
    ) {
        // Values are stored as passed, with no null checks and no copies. The lists, maps and sets
        // stay shared with the caller, so changes the caller makes later are seen when invoke
        // runs.
        this.seasons = list;
        this.episodesBySeason = map;
        this.watchedStates = map2;
        this.watched = set;
        this.downloaded = set2;
        this.isTv = z;
        this.style = episodeOptionsOverlayStyle;
        this.episodeCount = i;
        this.onPlay = function1;
        this.onDownload = function12;
        this.onShare = function13;
        this.onMarkWatched = function14;
        this.showBadge = z2;
        this.onOpen = function15;
        this.onClose = function16;
        this.isCompact = z3;
        this.maxLines = i2;
        this.onSelectSeason = function17;
        this.showHeader = z4;
        this.onScroll = function18;
        // scrollState and listState both hold z1.x_2 values, and they are forwarded in that order.
        this.scrollState = focusRequester;
        this.listState = focusRequester2;
        this.progressMap = map3;
        this.subtitle = str;
        this.selectedEpisode = i3;
        this.onRetry = function0;
        this.onFilter = function19;
        this.emptyMessage = str2;
        this.onEmpty = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer, so passing anything else throws ClassCastException before
        // EpisodeList runs.
        DetailScreensKt.EpisodeList(
            this.seasons,
            this.episodesBySeason,
            this.watchedStates,
            this.watched,
            this.downloaded,
            this.isTv,
            this.style,
            this.episodeCount,
            this.onPlay,
            this.onDownload,
            this.onShare,
            this.onMarkWatched,
            this.showBadge,
            this.onOpen,
            this.onClose,
            this.isCompact,
            this.maxLines,
            this.onSelectSeason,
            this.showHeader,
            this.onScroll,
            this.scrollState,
            this.listState,
            this.progressMap,
            this.subtitle,
            this.selectedEpisode,
            this.onRetry,
            this.onFilter,
            this.emptyMessage,
            this.onEmpty,
            (androidx.compose.runtime.Composer) obj,
            app.state.ComposerKt.updateChangedFlags(1)
        );
        // invoke returns Unit, because the Kotlin Function2 interface expects an Object result.
        return Unit.INSTANCE;
    }
}
