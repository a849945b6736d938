/*
 * Redraws an episode row by forwarding every captured value, plus the Composer passed as the first
 * argument, to AuthRefreshStatus.episodeRow. Both kinds make the same call, and the int passed as
 * the second argument is only unboxed. The arguments keep the order of the constructor, so adding
 * or moving a parameter means changing the constructor, the fields and both calls together.
 */
package app.ui.detail2;

import java.util.List;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EpisodeRowContent2 implements Function2 {
    public final int count;
    public final int kind;
    public final List items;
    public final FocusRequester modifier;
    public final Function0 onAction;
    public final Function1 onBack;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onPlay;
    public final FocusRequester subtitleModifier;
    public final String title;
    public final FocusRequester titleModifier;
    public final String subtitle;
    public final float spacing;

    /**
     * The three FocusRequesters fill modifier, titleModifier and subtitleModifier in that order.
     * The four Function1 values fill onItemClick, onItemLongClick, onPlay and onBack, and the last
     * int selects kind.
     */
    public EpisodeRowContent2(List list, String str, float f, FocusRequester focusRequester, FocusRequester focusRequester2, FocusRequester focusRequester3, String str2, int i, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i2, int i3) {
        this.kind = i3;
        this.items = list;
        this.title = str;
        this.spacing = f;
        this.modifier = focusRequester;
        this.titleModifier = focusRequester2;
        this.subtitleModifier = focusRequester3;
        this.subtitle = str2;
        this.count = i;
        this.onAction = function0;
        this.onItemClick = function1;
        this.onItemLongClick = function12;
        this.onPlay = function13;
        this.onBack = function14;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flag constant 196609 is odd, so bit 0 is set, and episodeRow is asked to run
                // its body even if its arguments look unchanged.
                AuthRefreshStatus.episodeRow(this.items, this.title, this.spacing, this.modifier, this.titleModifier, this.subtitleModifier, this.subtitle, this.count, this.onAction, this.onItemClick, this.onItemLongClick, this.onPlay, this.onBack, composer, ComposerKt.updateChangedFlags(196609));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AuthRefreshStatus.episodeRow(this.items, this.title, this.spacing, this.modifier, this.titleModifier, this.subtitleModifier, this.subtitle, this.count, this.onAction, this.onItemClick, this.onItemLongClick, this.onPlay, this.onBack, composer2, ComposerKt.updateChangedFlags(196609));
                return Unit.INSTANCE;
        }
    }
}
