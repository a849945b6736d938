/*
 * Defers a call to AnimeScreensKt.renderMediaDetails as a Function2 of composer and changed flags,
 * holding the media, the selected flag and three callbacks to pass through unchanged. Both
 * branches of invoke make the same call, so kind does not alter the output.
 */
package app.anime.ui;

import com.teltavan.tv.core.anime.model.AnimeMedia;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimeRowLambda implements Function2 {
    public final int kind;
    public final AnimeMedia media;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDetails;

    public AnimeRowLambda(AnimeMedia animeMedia, boolean selected, Function0 onClick, Function0 onLongClick, Function0 onDetails, int flags, int kind) {
        this.kind = kind;
        this.media = animeMedia;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDetails = onDetails;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The flags handed on come from ComposerKt.updateChangedFlags(1), not from
                // changedArg.
                int changedFlags = ComposerKt.updateChangedFlags(1);
                AnimeScreensKt.renderMediaDetails(this.media, this.selected, this.onClick, this.onLongClick, this.onDetails, composer, changedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 reaches this branch, which repeats case 0 exactly.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = ComposerKt.updateChangedFlags(1);
                AnimeScreensKt.renderMediaDetails(this.media, this.selected, this.onClick, this.onLongClick, this.onDetails, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
