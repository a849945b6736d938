/*
 * Keeps the arguments of a reorderable editor row so the runtime can draw it again. Kind 0 draws a
 * folder row from a CollectionFolder, and any other kind draws a collection row from a Collection.
 * Both paths pass the same first and last flags, focus requester and four callbacks, and both
 * start from changed flags of 1.
 */
package app.catalog;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import com.teltavan.tv.domain.model.Collection;
import com.teltavan.tv.domain.model.CollectionFolder;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes the editor's folder row or collection row
 * composable with its position flags and callbacks.
 */
public final class CollectionFolderContent implements Function2 {
    public final int kind;
    /**
     * Typed as Object so one class serves both rows; it must be a CollectionFolder for kind 0 and
     * a Collection otherwise, or the cast in invoke throws.
     */
    public final Object folder;
    public final boolean isFirst;
    public final boolean isLast;
    public final FocusRequester menuState;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onMove;
    public final Function0 onToggle;

    public CollectionFolderContent(Object folder, boolean isFirst, boolean isLast, FocusRequester menuState, Function0 onEdit, Function0 onDelete, Function0 onMove, Function0 onToggle, int unused, int kind) {

        this.kind = kind;
        this.folder = folder;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.menuState = menuState;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onMove = onMove;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer it = (Composer) composer;
                ((Number) changed).intValue();
                // The constant 1 sets only bit 0, so the forwarded flags never carry bits from the
                // changed argument.
                int changed2 = ComposerKt.updateChangedFlags(1);
                CollectionEditorComponents.folderContent((CollectionFolder)this.folder, this.isFirst, this.isLast, this.menuState, this.onEdit, this.onDelete, this.onMove, this.onToggle, it, changed2);
                return Unit.INSTANCE;
            }
            default: {
                Composer it2 = (Composer) composer;
                ((Number) changed).intValue();
                int changed2 = ComposerKt.updateChangedFlags(1);
                // Same argument order as folderContent; only the first cast and the target
                // composable differ.
                CollectionEditorComponents.collectionItem((Collection)this.folder, this.isFirst, this.isLast, this.menuState, this.onEdit, this.onDelete, this.onMove, this.onToggle, it2, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
