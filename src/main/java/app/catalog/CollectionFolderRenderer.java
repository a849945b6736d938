/*
 * Holds every argument of one folder-content render call and, when invoked with a Composer and an
 * int, replays that call through CollectionEditorComponents.renderFolderContent. All fields are
 * final and set once by the constructor, so each invocation draws with the same UI state, folder,
 * content state and callbacks. Only the Composer comes from the caller.
 */
package app.catalog;

import com.teltavan.tv.domain.model.CollectionFolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recomposes the folder content with the captured arguments. */
public final class CollectionFolderRenderer implements Function2 {

    /**
     * Chooses the switch branch in invoke, but both branches make the same call, so any value
     * renders the same way.
     */
    public final int variant;

    public final FolderDetailUiState uiState;

    public final CollectionFolder folder;

    public final FolderContentState contentState;

    public final Function1 onSelect;

    public final Function3 startSlot;

    public final Function3 endSlot;

    public final Function0 onDismiss;

    public final Function1 onOpen;

    public final Function2 onReorder;

    /**
     * Change bits captured from the original call; invoke ORs in 1 before passing them on, so bit
     * 0 is always set on the replay.
     */
    public final int changed;

    public CollectionFolderRenderer(FolderDetailUiState uiState, CollectionFolder folder, FolderContentState contentState,
            Function1 onSelect, Function3 startSlot, Function3 endSlot, Function0 onDismiss, Function1 onOpen,
            Function2 onReorder, int changed, int variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.folder = folder;
        this.contentState = contentState;
        this.onSelect = onSelect;
        this.startSlot = startSlot;
        this.endSlot = endSlot;
        this.onDismiss = onDismiss;
        this.onOpen = onOpen;
        this.onReorder = onReorder;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (this.variant) {
            case 0: {
                // The first argument must be a Composer and the second an Integer, or the casts
                // throw; the int's value itself is not used.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                // For example, changed = 4 becomes 5 here before updateChangedFlags receives it.
                int flags = app.state.ComposerKt.updateChangedFlags(this.changed | 1);
                CollectionEditorComponents.renderFolderContent(this.uiState, this.folder, this.contentState, this.onSelect, this.startSlot, this.endSlot, this.onDismiss, this.onOpen, this.onReorder, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                int flags = app.state.ComposerKt.updateChangedFlags(this.changed | 1);
                CollectionEditorComponents.renderFolderContent(this.uiState, this.folder, this.contentState, this.onSelect, this.startSlot, this.endSlot, this.onDismiss, this.onOpen, this.onReorder, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
