/*
 * Stores every argument of one of two composables so the runtime can call it again with the same
 * values. The constructor taking a TmdbCollectionMediaType sets kind 0 and leads to the editor's
 * media type selector. The constructor taking a CollectionFolder sets kind 1 and leads to the home
 * row folder card. invoke casts the generic fields back to each composable's types, so the kind
 * and the stored types must match.
 */
package app.catalog;

import app.home.HomeRowsKt;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui8.PosterCardStyle;
import com.teltavan.tv.domain.model.CollectionFolder;
import com.teltavan.tv.domain.model.TmdbCollectionMediaType;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
/**
 * Restart lambda for either the TMDB media type selector in the collection
 * editor or a collection folder card in the home rows.
 */
public final class CollectionFolderAction implements Function2 {
    /**
     * Set only by the constructors, never from a caller's value: 1 for the folder card and 0 for
     * the media type selector.
     */
    public final int kind;
    public final Object item;
    public final String title;
    public final boolean enabled;
    /**
     * For kind 0, source holds a String and onClick, menuState, onLongClick and host hold
     * Function1 values. For kind 1 they hold PosterCardStyle, Function0, FocusRequester, Function0
     * and Modifier.
     */
    public final Object source;
    public final Function onClick;
    public final Object menuState;
    public final Function onLongClick;
    public final Object host;

    /**
     * Takes title before enabled, while the kind 0 constructor takes enabled before title.
     */
    public CollectionFolderAction(CollectionFolder item, String title, boolean enabled, PosterCardStyle source, Function0 onClick, FocusRequester menuState, Function0 onLongClick, Modifier host, int unused) {

        this.kind = 1;
        this.item = item;
        this.title = title;
        this.enabled = enabled;
        this.source = source;
        this.onClick = onClick;
        this.menuState = menuState;
        this.onLongClick = onLongClick;
        this.host = host;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer it = (Composer) composer;
                ((Number) changed).intValue();
                // The flags start from the constant 1, so only bit 0 is set and nothing from the
                // changed argument is kept.
                int changed2 = ComposerKt.updateChangedFlags(1);
                // mediaTypeSelector takes enabled before title, matching the order of its own
                // constructor.
                CollectionEditorComponents.mediaTypeSelector((TmdbCollectionMediaType)this.item, this.enabled, this.title, (String) this.source, (Function1) this.onClick, (Function1) this.menuState, (Function1) this.onLongClick, (Function1) this.host, it, changed2);
                return Unit.INSTANCE;
            }
            default: {
                Composer it2 = (Composer) composer;
                ((Number) changed).intValue();
                int changed3 = ComposerKt.updateChangedFlags(1);
                // Each cast reverses the widening done in the kind 1 constructor; a value of
                // another type would throw ClassCastException here.
                HomeRowsKt.CollectionFolderCard((CollectionFolder)this.item, this.title, this.enabled, (PosterCardStyle) this.source, (Function0) this.onClick, (FocusRequester) this.menuState, (Function0) this.onLongClick, (Modifier) this.host, it2, changed3);
                return Unit.INSTANCE;
            }
        }
    }

    public CollectionFolderAction(TmdbCollectionMediaType item, boolean enabled, String title, String source, Function1 onClick, Function1 menuState, Function1 onLongClick, Function1 host, int unused) {

        this.kind = 0;
        this.item = item;
        this.enabled = enabled;
        this.title = title;
        this.source = source;
        this.onClick = onClick;
        this.menuState = menuState;
        this.onLongClick = onLongClick;
        this.host = host;
    }
}
