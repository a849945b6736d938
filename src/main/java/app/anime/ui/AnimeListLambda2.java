/*
 * Composes one poster card for the item at a given index, like the MeasureBounds branches of
 * AnimeCardLambda, but with two remembered callbacks. One is a one-argument select function built
 * from onSelect, and the other is a no-argument action built from onAction. Each is keyed on its
 * own callback and the media, and both go to ActionGuard.posterCard together with the selected
 * flag.
 */
package app.anime.ui;

import com.teltavan.tv.core.anime.model.AnimeMedia;
import com.teltavan.tv.domain.model.MetaPreview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerCompanion;
import app.ui8.PosterCardStyle;
import app.ui8.ActionGuard;
import app.ui3.MultiCaseFunction1;
import app.profileselect.MeasureBounds;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class AnimeListLambda2 implements Function4 {
    public final List items;
    public final PosterCardStyle style;
    /**
     * Set from the constructor's isCompactRow argument and passed in the position that
     * AnimeCardLambda fills with compactCards.
     */
    public final boolean selected;
    public final Function1 onSelect;
    public final Function1 onAction;

    public AnimeListLambda2(List list, PosterCardStyle cardStyle, boolean isCompactRow, Function1 onSelectAnime, Function1 onAction) {
        this.items = list;
        this.style = cardStyle;
        this.selected = isCompactRow;
        this.onSelect = onSelectAnime;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        MeasureBounds items = (MeasureBounds) scope;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Changed-flag bookkeeping: the item is skipped when neither the scope nor the index changed
        int dirty = (changed & 6) == 0 ? (((ComposerImpl) composer).changed(items) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The skip rule matches AnimeCardLambda; when shouldExecute returns false, the else branch
        // skips the whole group without starting one.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            AnimeMedia anime = (AnimeMedia) this.items.get(index);
            composerImpl.startReplaceGroup(-1723839363);
            MetaPreview metaPreview = anime.toMetaPreview();
            // Remembered slots are consumed in order, so the select function must be read before
            // the click action on every run for each to get back its own stored value.
            boolean invalid = composerImpl.changed(this.onSelect) | composerImpl.changedInstance(anime);
            Object selectAction = composerImpl.rememberedValue();
            if (invalid || selectAction == ComposerCompanion.Empty) {
                // MultiCaseFunction1 receives tag 9 together with onSelect and the media, and the
                // result is cast to Function1 below.
                selectAction = new MultiCaseFunction1(this.onSelect, anime, 9);
                composerImpl.updateRememberedValue(selectAction);
            }
            Function1 function1 = (Function1) selectAction;
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            boolean invalid2 = composerImpl2.changed(this.onAction) | composerImpl2.changedInstance(anime);
            Object clickAction = composerImpl2.rememberedValue();
            if (invalid2 || clickAction == ComposerCompanion.Empty) {
                // Uses AnimeSelectAction with tag 1, a value that none of AnimeCardLambda's
                // branches use.
                clickAction = new AnimeSelectAction(this.onAction, anime, 1);
                composerImpl2.updateRememberedValue(clickAction);
            }
            Function0 function0 = (Function0) clickAction;
            // Unlike AnimeCardLambda, the select function also fills a position here, and the
            // trailing int constant differs.
            ActionGuard.posterCard(metaPreview, null, null, this.style, false, false, null, this.selected, 0, false, false, null, null, null, false, function1, null, function0, composer, 0, 0, 1015670);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
