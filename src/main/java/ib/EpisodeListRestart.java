/*
 * Captures the arguments of one EpisodeComponentsKt.EpisodeList call, namely the episode list,
 * compact mode, item width, three focus requesters and the click handler, and makes that call
 * again when invoked with a Composer. Either value of kind leads to the same call with the same
 * fixed flag value, and the second argument of invoke is not read.
 */
package ib;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EpisodeListRestart implements Function2 {
    public final int kind;
    /**
     * Kept by reference exactly as passed in; the constructor does not copy the list, so the list
     * seen by invoke is the same object.
     */
    public final List episodes;
    public final boolean compact;
    public final float itemWidth;
    public final z1.x_2 focusRequester;
    public final z1.x_2 upFocusRequester;
    public final z1.x_2 downFocusRequester;
    public final Function1 onEpisodeClick;

    /**
     * kind picks the switch branch in invoke; the changed argument is not stored, so every replay
     * uses the constant flag value instead.
     */
    public EpisodeListRestart(List episodes, boolean compact, float itemWidth, z1.x_2 focusRequester,
            z1.x_2 upFocusRequester, z1.x_2 downFocusRequester, Function1 onEpisodeClick, int changed, int kind) {
        this.kind = kind;
        this.episodes = episodes;
        this.compact = compact;
        this.itemWidth = itemWidth;
        this.focusRequester = focusRequester;
        this.upFocusRequester = upFocusRequester;
        this.downFocusRequester = downFocusRequester;
        this.onEpisodeClick = onEpisodeClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // 196609 goes to updateChangedFlags on every replay; nothing captured is
                    // combined into it, so repeated invocations always pass the same flags.
                    int updatedChanged = app.state.ComposerKt.updateChangedFlags(196609);
                    EpisodeComponentsKt.EpisodeList(episodes, compact, itemWidth, focusRequester, upFocusRequester,
                            downFocusRequester, onEpisodeClick, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int updatedChanged = app.state.ComposerKt.updateChangedFlags(196609);
                    EpisodeComponentsKt.EpisodeList(episodes, compact, itemWidth, focusRequester, upFocusRequester,
                            downFocusRequester, onEpisodeClick, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
