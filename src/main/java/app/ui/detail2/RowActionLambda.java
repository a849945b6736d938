/*
 * Replays one of two composables from captured arguments. The constructor taking EntityBrowseData
 * sets mode 1 and stores inputs for TmdbEntityComposablesKt.EntityDetailContent. The constructor
 * taking row lists sets mode 0 and stores inputs for CommentsEvent.RenderRow. The shared fields
 * hold different types in each mode, and invoke casts them back according to mode.
 */
package app.ui.detail2;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import app.browse.TmdbEntityComposablesKt;
import androidx.compose.runtime.Composer;
import app.state.RecomposeScopeImplKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import tmdb.EntityBrowseData;

public final class RowActionLambda implements Function2 {
    public final int mode;
    /**
     * A List of rows in mode 0, an EntityBrowseData in mode 1.
     */
    public final Object source;
    public final String title;
    public final Collection items;
    public final Object selection;
    /**
     * In mode 0 this is the caller's change mask. In mode 1 it is the name argument, passed
     * straight to EntityDetailContent.
     */
    public final int value;
    public final Function content;
    public final Function1 callback;
    public final Function handler;

    public RowActionLambda(
        EntityBrowseData rootType,
        String title,
        Set is4k,
        Set count,
        int name,
        Function3 withHighlights,
        Function1 mirror,
        Function2 highlight,
        int changedFlags) {
        this.mode = 1;
        this.source = rootType;
        this.title = title;
        this.items = is4k;
        this.selection = count;
        this.value = name;
        this.content = withHighlights;
        this.callback = mirror;
        this.handler = highlight;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        switch (mode) {
            case 0: {
                // Only mode 0 reuses a stored mask, setting its lowest bit before
                // updateChangedFlags; a stored 4 becomes 5.
                int result = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                CommentsEvent.RenderRow(
                    (List) source,
                    (List) items,
                    (Integer) selection,
                    title,
                    (Function0) content,
                    callback,
                    (Function1) handler,
                    composer,
                    result);
                return Unit.INSTANCE;
            }
            default: {
                // Mode 1 does not use the changedFlags given to its constructor and always starts
                // from 1.
                int result = RecomposeScopeImplKt.updateChangedFlags(1);
                TmdbEntityComposablesKt.EntityDetailContent(
                    (EntityBrowseData) source,
                    title,
                    (Set) items,
                    (Set) selection,
                    value,
                    (Function3) content,
                    callback,
                    (Function2) handler,
                    composer,
                    result);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Maps its inputs into the shared fields: onBack goes to content, onSelect to callback,
     * onFocus to handler and changed to value.
     */
    public RowActionLambda(
        List rows,
        List rowItems,
        Integer selected,
        String title,
        Function0 onBack,
        Function1 onSelect,
        Function1 onFocus,
        int changed) {
        this.mode = 0;
        this.source = rows;
        this.items = rowItems;
        this.selection = selected;
        this.title = title;
        this.content = onBack;
        this.callback = onSelect;
        this.handler = onFocus;
        this.value = changed;
    }
}
