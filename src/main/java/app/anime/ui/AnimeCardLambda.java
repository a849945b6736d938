/*
 * Composes one poster card for the item at a given index, acting as a Function4 that takes a
 * scope, an index, a composer and changed flags. The kind field picks one of five branches that
 * follow the same steps. They differ only in the scope type, the state class read for
 * compactCards, the replace-group key and the integer handed to AnimeSelectAction. Each branch
 * derives dirty flags and may skip. Otherwise it fetches items[index], converts it to a
 * MetaPreview, reads compactCards, remembers a click action keyed on onClick and the media, and
 * calls ActionGuard.posterCard inside a replace group.
 */
package app.anime.ui;

import com.teltavan.tv.core.anime.model.AnimeMedia;
import com.teltavan.tv.domain.model.MetaPreview;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.MutableState;
import app.ui8.PosterCardStyle;
import app.ui8.ActionGuard;
import app.profileselect.MeasureBounds;
import lazylist.LazyItemScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class AnimeCardLambda implements Function4 {
    /**
     * Selects the branch in invoke: values 0 to 3 have their own cases, and any other value falls
     * to default, which tags its action with 5.
     */
    public final int kind;
    /**
     * Read with the index argument, so an index outside its bounds makes List.get throw before any
     * group is started.
     */
    public final List items;
    public final PosterCardStyle style;
    public final Function1 onClick;
    /**
     * Its value is cast to AnimeDetailsUiState when kind is 0 and to SourceRowState for every
     * other kind, so it must hold the matching class or the cast throws.
     */
    public final MutableState state;

    public AnimeCardLambda(List list, PosterCardStyle style, Function1 function, MutableState state, int kind) {
        this.kind = kind;
        this.items = list;
        this.style = style;
        this.onClick = function;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                MeasureBounds measureBounds = (MeasureBounds) scope;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                // The bits of value 6 hold the caller's report on the scope. When both are clear,
                // the next line asks the composer and ORs in 4 if the scope changed or 2 if it did
                // not; otherwise the caller's bits are kept.
                int changed = ((Number) changedArg).intValue();
                // Changed-flag bookkeeping: the item is skipped when neither the scope nor the index changed
                int dirty = (changed & 6) == 0 ? (((ComposerImpl) composer).changed(measureBounds) ? 4 : 2) | changed : changed;
                // The bits of value 48 carry the caller's report on the index in the same way;
                // when both are clear, the composer compares the index itself and sets 32 for
                // changed or 16 for unchanged.
                if ((changed & 48) == 0) {
                    dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
                }
                ComposerImpl impl = (ComposerImpl) composer;
                // The mask 0x93 keeps the values 1, 2, 16 and 128, and only 146 (2, 16 and 128
                // set, 1 clear) passes false. Example: changed 0 with scope and index unchanged
                // gives dirty 18, and 18 & 0x93 = 18, so true is passed and the card is composed.
                // Changed 128 under the same conditions gives 146, and shouldExecute may then
                // skip.
                if (!impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    // Skipping returns before startReplaceGroup, so this path owes no
                    // endReplaceGroup call.
                    impl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                AnimeMedia animeMedia = (AnimeMedia) this.items.get(index);
                // Each branch uses its own constant key, and the group must be closed by
                // endReplaceGroup before returning.
                impl.startReplaceGroup(-11709782);
                MetaPreview metaPreview = animeMedia.toMetaPreview();
                // Reading the MutableState during composition ties this item to it, so a new
                // compactCards value leads to recomposition while the remembered action can stay
                // the same.
                boolean compact = ((AnimeDetailsUiState) this.state.getValue()).compactCards;
                // The non-short-circuit | makes both checks run every time; each changed call
                // records its argument in the composer's slots, so skipping one would shift what
                // later calls compare against.
                boolean invalid = impl.changed(this.onClick) | impl.changedInstance(animeMedia);
                Object action = impl.rememberedValue();
                // A new action is built only when a check reported a change or R returned
                // ComposerCompanion.Empty. Otherwise the object from R is passed on unchanged.
                if (invalid || action == ComposerCompanion.Empty) {
                    // The int is a tag passed through to AnimeSelectAction; this branch uses 0,
                    // the other branches 2 to 5, and AnimeListLambda2 uses 1.
                    action = new AnimeSelectAction(this.onClick, animeMedia, 0);
                    impl.updateRememberedValue(action);
                }
                // Only the preview, style, compact flag and remembered action vary here; every
                // other position gets null, false or 0, and the trailing int constants are passed
                // unchanged.
                ActionGuard.posterCard(metaPreview, null, null, this.style, false, false, null, compact, 0, false, false, null, null, null, false, null, null, (Function0) action, composer, 0, 0, 1048438);
                // Closes the group opened with key -11709782; returning without it would leave the
                // composer's groups unbalanced.
                impl.endReplaceGroup();
                return Unit.INSTANCE;
            // Same steps as case 0, except that the scope is a LazyItemScope, the state is read as
            // SourceRowState and the action tag is 2.
            case 1:
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                int index2 = ((Number) indexArg).intValue();
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                int dirty2 = (changed2 & 6) == 0 ? (((ComposerImpl) composer2).changed(lazyItemScope) ? 4 : 2) | changed2 : changed2;
                if ((changed2 & 48) == 0) {
                    dirty2 |= ((ComposerImpl) composer2).changed(index2) ? 32 : 16;
                }
                ComposerImpl impl2 = (ComposerImpl) composer2;
                // 147 is the same mask as 0x93 in case 0, so the skip rule is identical.
                if (!impl2.shouldExecute((dirty2 & 147) != 146, dirty2 & 1)) {
                    impl2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                AnimeMedia animeMedia2 = (AnimeMedia) this.items.get(index2);
                impl2.startReplaceGroup(-1088500286);
                MetaPreview metaPreview2 = animeMedia2.toMetaPreview();
                boolean compact2 = ((SourceRowState) this.state.getValue()).compactCards;
                boolean invalid2 = impl2.changed(this.onClick) | impl2.changedInstance(animeMedia2);
                Object action2 = impl2.rememberedValue();
                if (invalid2 || action2 == ComposerCompanion.Empty) {
                    action2 = new AnimeSelectAction(this.onClick, animeMedia2, 2);
                    impl2.updateRememberedValue(action2);
                }
                ActionGuard.posterCard(metaPreview2, null, null, this.style, false, false, null, compact2, 0, false, false, null, null, null, false, null, null, (Function0) action2, composer2, 0, 0, 1048438);
                impl2.endReplaceGroup();
                return Unit.INSTANCE;
            // Identical to case 1 apart from the MeasureBounds scope, its own group key and action
            // tag 3.
            case 2:
                MeasureBounds measureBounds2 = (MeasureBounds) scope;
                int index3 = ((Number) indexArg).intValue();
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                int dirty3 = (changed3 & 6) == 0 ? (((ComposerImpl) composer3).changed(measureBounds2) ? 4 : 2) | changed3 : changed3;
                if ((changed3 & 48) == 0) {
                    dirty3 |= ((ComposerImpl) composer3).changed(index3) ? 32 : 16;
                }
                ComposerImpl impl3 = (ComposerImpl) composer3;
                if (!impl3.shouldExecute((dirty3 & 147) != 146, dirty3 & 1)) {
                    impl3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                AnimeMedia animeMedia3 = (AnimeMedia) this.items.get(index3);
                impl3.startReplaceGroup(-1790877983);
                MetaPreview metaPreview3 = animeMedia3.toMetaPreview();
                boolean compact3 = ((SourceRowState) this.state.getValue()).compactCards;
                boolean invalid3 = impl3.changed(this.onClick) | impl3.changedInstance(animeMedia3);
                Object action3 = impl3.rememberedValue();
                if (invalid3 || action3 == ComposerCompanion.Empty) {
                    action3 = new AnimeSelectAction(this.onClick, animeMedia3, 3);
                    impl3.updateRememberedValue(action3);
                }
                ActionGuard.posterCard(metaPreview3, null, null, this.style, false, false, null, compact3, 0, false, false, null, null, null, false, null, null, (Function0) action3, composer3, 0, 0, 1048438);
                impl3.endReplaceGroup();
                return Unit.INSTANCE;
            // Same as case 2, with its own group key and action tag 4.
            case 3:
                MeasureBounds measureBounds3 = (MeasureBounds) scope;
                int index4 = ((Number) indexArg).intValue();
                Composer composer4 = (Composer) composerArg;
                int changed4 = ((Number) changedArg).intValue();
                int dirty4 = (changed4 & 6) == 0 ? (((ComposerImpl) composer4).changed(measureBounds3) ? 4 : 2) | changed4 : changed4;
                if ((changed4 & 48) == 0) {
                    dirty4 |= ((ComposerImpl) composer4).changed(index4) ? 32 : 16;
                }
                ComposerImpl impl4 = (ComposerImpl) composer4;
                if (!impl4.shouldExecute((dirty4 & 147) != 146, dirty4 & 1)) {
                    impl4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                AnimeMedia animeMedia4 = (AnimeMedia) this.items.get(index4);
                impl4.startReplaceGroup(-1123688680);
                MetaPreview metaPreview4 = animeMedia4.toMetaPreview();
                boolean compact4 = ((SourceRowState) this.state.getValue()).compactCards;
                boolean invalid4 = impl4.changed(this.onClick) | impl4.changedInstance(animeMedia4);
                Object action4 = impl4.rememberedValue();
                if (invalid4 || action4 == ComposerCompanion.Empty) {
                    action4 = new AnimeSelectAction(this.onClick, animeMedia4, 4);
                    impl4.updateRememberedValue(action4);
                }
                ActionGuard.posterCard(metaPreview4, null, null, this.style, false, false, null, compact4, 0, false, false, null, null, null, false, null, null, (Function0) action4, composer4, 0, 0, 1048438);
                impl4.endReplaceGroup();
                return Unit.INSTANCE;
            // Any kind other than 0 to 3 lands here and uses tag 5; the scope is cast to
            // MeasureBounds without a check, so a scope of another type throws ClassCastException.
            default:
                MeasureBounds measureBounds4 = (MeasureBounds) scope;
                int index5 = ((Number) indexArg).intValue();
                Composer composer5 = (Composer) composerArg;
                int changed5 = ((Number) changedArg).intValue();
                int dirty5 = (changed5 & 6) == 0 ? (((ComposerImpl) composer5).changed(measureBounds4) ? 4 : 2) | changed5 : changed5;
                if ((changed5 & 48) == 0) {
                    dirty5 |= ((ComposerImpl) composer5).changed(index5) ? 32 : 16;
                }
                ComposerImpl impl5 = (ComposerImpl) composer5;
                if (!impl5.shouldExecute((dirty5 & 147) != 146, dirty5 & 1)) {
                    impl5.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                AnimeMedia animeMedia5 = (AnimeMedia) this.items.get(index5);
                impl5.startReplaceGroup(-2124744551);
                MetaPreview metaPreview5 = animeMedia5.toMetaPreview();
                boolean compact5 = ((SourceRowState) this.state.getValue()).compactCards;
                boolean invalid5 = impl5.changed(this.onClick) | impl5.changedInstance(animeMedia5);
                Object action5 = impl5.rememberedValue();
                if (invalid5 || action5 == ComposerCompanion.Empty) {
                    action5 = new AnimeSelectAction(this.onClick, animeMedia5, 5);
                    impl5.updateRememberedValue(action5);
                }
                ActionGuard.posterCard(metaPreview5, null, null, this.style, false, false, null, compact5, 0, false, false, null, null, null, false, null, null, (Function0) action5, composer5, 0, 0, 1048438);
                impl5.endReplaceGroup();
                return Unit.INSTANCE;
        }
    }
}
