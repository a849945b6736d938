/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer and a changed-flags Integer. Kind 0, set by the first constructor, draws
 * CastDetailScreensKt.PhotoGallery from a List. Kind 1, set by the second constructor, draws
 * CardComponents.CollectionRow from a Collection. Either way the call returns Unit.
 */
package app.ui.detail;

import com.teltavan.tv.domain.model.Collection;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui8.CardComponents;
import app.ui8.PosterCardStyle;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
/**
 * Fields are reused per kind. Kind 1 stores a Function2 in query, a Modifier in onChange, a
 * LazyListState in onAction and a Function2 in onLoad. invoke casts to match, so mixing them
 * throws ClassCastException.
 */
public final class CollectionLambda implements Function2 {
    public final Object collection;
    public final int limit;
    public final int kind;
    public final FocusRequester modifier;
    public final Object onChange;
    public final Object onAction;
    public final Function1 onItemClick;
    public final Function onLoad;
    public final Object query;
    public final PosterCardStyle repository;

    /**
     * Sets kind 0: collection holds a List and query holds a String, and invoke casts them back to
     * those types.
     */
    public CollectionLambda(List collection, PosterCardStyle repository, FocusRequester modifier, String query, int limit, Function0 onChange, Function1 onItemClick, Function1 onAction, Function1 onLoad, int flags) {
        this.kind = 0;
        this.collection = collection;
        this.repository = repository;
        this.modifier = modifier;
        this.query = query;
        this.limit = limit;
        this.onChange = onChange;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.onLoad = onLoad;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                ((Integer) changed).intValue();
                // The flags passed to PhotoGallery are derived from the constant 385 alone,
                // independent of the changed argument.
                int changedFlags = ComposerKt.updateChangedFlags(385);
                CastDetailScreensKt.PhotoGallery((List) this.collection, this.repository, this.modifier, (String) this.query, this.limit, (Function0) this.onChange, this.onItemClick, (Function1) this.onAction, (Function1) this.onLoad, (Composer) composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changed).intValue();
                int changedFlags = ComposerKt.updateChangedFlags(1);
                // Arguments follow CollectionRow's parameter order, not field order: repository
                // and limit come after the LazyListState, and the FocusRequester is the last value
                // before the composer.
                CardComponents.CollectionRow((Collection) this.collection, (Function2) this.query, (Modifier) this.onChange, (LazyListState) this.onAction, this.repository, this.limit, this.onItemClick, (Function2) this.onLoad, this.modifier, (Composer) composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1, so invoke takes the CollectionRow branch; here the collection field holds a
     * Collection rather than a List.
     */
    public CollectionLambda(Collection collection, Function2 query, Modifier onChange, LazyListState onAction, PosterCardStyle repository, int limit, Function1 onItemClick, Function2 onLoad, FocusRequester modifier, int flags) {
        this.kind = 1;
        this.collection = collection;
        this.query = query;
        this.onChange = onChange;
        this.onAction = onAction;
        this.repository = repository;
        this.limit = limit;
        this.onItemClick = onItemClick;
        this.onLoad = onLoad;
        this.modifier = modifier;
    }
}
