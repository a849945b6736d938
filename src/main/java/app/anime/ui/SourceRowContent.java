/*
 * Item content for a lazy list of buttons: each call draws the button for the string at the given
 * index, shown as selected when it equals, ignoring case, the genre or year in the current
 * SourceRowState. Compose calls it with the item scope, the index, the composer and a changed
 * mask, and that mask decides whether the body runs or the group is skipped. A click runs a
 * remembered StateUpdater built from the view model and the button's string, whose kind follows
 * this one's.
 */
package app.anime.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.state.ComposerCompanion;

import app.callbacks.auth.ComposableLambda2;

import app.callbacks.auth.ButtonColors;
import androidx.compose.runtime.MutableState;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import app.callbacks.auth.ActionButtonKt;
import app.callbacks.auth.ButtonDefaults;
import androidx.tv.material3.ClickableSurfaceShape;

/**
 * Draws one selectable button per list entry. Kind 0 compares it with the search state's genre, and other
 * kinds compare it with its year.
 */
public final class SourceRowContent implements Function4 {
            /**
             * 0 ties the buttons to the genre; every other value ties them to the year and to
             * StateUpdater kind 1.
             */
            public final int kind;
            /**
             * Button labels, read by the index Compose passes in; an index outside the list makes
             * list.get throw.
             */
            public final List items;
            /**
             * Captured by each click action; a different instance forces a new action to be built.
             */
            public final AnimeSearchViewModel selection;
            /**
             * Read on every executed pass to decide which button looks selected.
             */
            public final MutableState selectedState;

    public SourceRowContent(List list, AnimeSearchViewModel animeSearchViewModel, MutableState mutableState, int i2) {
        this.kind = i2;
        this.items = list;
        this.selection = animeSearchViewModel;
        this.selectedState = mutableState;
    }
    @Override
    public final Object invoke(Object obj, Object bound, Object composer, Object changedArg) {
        int kind2 = kind;
        Object empty = ComposerCompanion.Empty;
        MutableState mutableState = selectedState;
        List list = items;
        AnimeSearchViewModel animeSearchViewModel = selection;
        switch (kind2) {
            case 0: {
                LazyItemScope bounds = (LazyItemScope) obj;
                int index = ((Number) bound).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int changed = ((Number) changedArg).intValue();
                int dirty = changed;
                // Bits under mask 6 describe the scope argument; when the caller left them at 0,
                // the composer is asked and 4 (changed) or 2 (same) is recorded.
                if ((changed & 6) == 0) {
                    if (!((androidx.compose.runtime.ComposerImpl) composer2).changed(bounds)) {
                        dirty |= 2;
                    } else {
                        dirty |= 4;
                    }
                }
                // Bits under mask 48 do the same for the index, recording 32 (changed) or 16
                // (same).
                if ((changed & 48) == 0) {
                    if (!((androidx.compose.runtime.ComposerImpl) composer2).changed(index)) {
                        dirty |= 16;
                    } else {
                        dirty |= 32;
                    }
                }
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer2;
                // 147 keeps bits 1, 2, 16 and 128, and the body may be skipped only when they
                // equal 146: scope and index unchanged, bit 128 set by the caller, bit 1 clear. A
                // changed index records 32 instead of 16, the masked value becomes 130, and the
                // button is redrawn.
                if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    String str = (String) list.get(index);
                    composerImpl.startReplaceGroup(476619791);
                    // The comparison ignores case, so genre "Action" selects the button labelled
                    // "action".
                    boolean zEquals = StringsKt.equals(((SourceRowState) mutableState.getValue()).getGenre(), str, true);
                    // The selected flag picks the first colour argument and is also handed to
                    // ThemedContentLambda for the label content.
                    ButtonColors colors = ButtonDefaults.buttonColors(zEquals ? b2.g0_2.e(4278355143L) : b2.g0_2.e(4279442997L), 0L, b2.g0_2.e(4281908728L), 0L, 0L, 0L, composer2, 250);
                    ClickableSurfaceShape stroke = ButtonDefaults.buttonShape(RoundedCornerShapeKt.RoundedCornerShape(20), 30);
                    float horizontal = 12;
                    float vertical = 6;
                    // The horizontal value fills the first and third positions and the vertical
                    // value the second and fourth.
                    androidx.compose.foundation.layout.PaddingValues padding = app.dispatch.Dispatch_PaddingNamesKt.p1_2(horizontal, vertical, horizontal, vertical);
                    // The bitwise | evaluates both comparisons on every pass, so the composer
                    // records both inputs each time instead of stopping at the first change.
                    boolean inputsChanged = composerImpl.changedInstance(animeSearchViewModel) | composerImpl.changed(str);
                    Object onClick = composerImpl.rememberedValue();
                    // A new StateUpdater is built only on first composition, while the slot still
                    // holds Empty, or when the view model or label changed; otherwise the stored
                    // one is reused, so the click callback stays the same object across
                    // recompositions.
                    if (inputsChanged || onClick == empty) {
                        onClick = new StateUpdater(animeSearchViewModel, str, 0);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    ActionButtonKt.ActionButton((Function0) onClick, null, false, null, stroke, colors, null, padding, ComposableLambda2.composableLambda(-1926031926, new ThemedContentLambda(str, zEquals, 0), composer2), composer2, 0, 390, 2878);
                    // Must pair with the startReplaceGroup above on every executed path.
                    composerImpl.endReplaceGroup();
                } else {
                    // Nothing is drawn; the composer keeps what the previous pass produced for
                    // this group.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // This is the same layout as case 0, but it is tied to the year and uses
            // different group and lambda keys.
            default: {
                LazyItemScope bounds2 = (LazyItemScope) obj;
                int index2 = ((Number) bound).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                int changed2 = ((Number) changedArg).intValue();
                int dirty2 = changed2;
                if ((changed2 & 6) == 0) {
                    if (!((androidx.compose.runtime.ComposerImpl) composer3).changed(bounds2)) {
                        dirty2 |= 2;
                    } else {
                        dirty2 |= 4;
                    }
                }
                if ((changed2 & 48) == 0) {
                    if (!((androidx.compose.runtime.ComposerImpl) composer3).changed(index2)) {
                        dirty2 |= 16;
                    } else {
                        dirty2 |= 32;
                    }
                }
                androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer3;
                if (composerImpl2.shouldExecute((dirty2 & 147) != 146, dirty2 & 1)) {
                    String str2 = (String) list.get(index2);
                    composerImpl2.startReplaceGroup(17191923);
                    // The year passes through String.valueOf before the comparison, so a year of
                    // 2021 selects the button labelled "2021".
                    boolean zEquals2 = StringsKt.equals(String.valueOf(((SourceRowState) mutableState.getValue()).getYear()), str2, true);
                    ButtonColors colors2 = ButtonDefaults.buttonColors(zEquals2 ? b2.g0_2.e(4278355143L) : b2.g0_2.e(4279442997L), 0L, b2.g0_2.e(4281908728L), 0L, 0L, 0L, composer3, 250);
                    ClickableSurfaceShape stroke2 = ButtonDefaults.buttonShape(RoundedCornerShapeKt.RoundedCornerShape(20), 30);
                    float horizontal2 = 12;
                    float vertical2 = 6;
                    androidx.compose.foundation.layout.PaddingValues padding2 = app.dispatch.Dispatch_PaddingNamesKt.p1_2(horizontal2, vertical2, horizontal2, vertical2);
                    boolean inputsChanged2 = composerImpl2.changedInstance(animeSearchViewModel) | composerImpl2.changed(str2);
                    Object onClick2 = composerImpl2.rememberedValue();
                    if (inputsChanged2 || onClick2 == empty) {
                        // Uses StateUpdater kind 1 where the genre branch uses kind 0; the
                        // remembering rules are unchanged.
                        onClick2 = new StateUpdater(animeSearchViewModel, str2, 1);
                        composerImpl2.updateRememberedValue(onClick2);
                    }
                    ActionButtonKt.ActionButton((Function0) onClick2, null, false, null, stroke2, colors2, null, padding2, ComposableLambda2.composableLambda(1121683201, new ThemedContentLambda(str2, zEquals2, 1), composer3), composer3, 0, 390, 2878);
                    composerImpl2.endReplaceGroup();
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
