/*
 * Lets the composition runtime run the collection editor content again by keeping the view model,
 * the editor UI state and the changed flags from the first call. When invoked with a composer, it
 * turns on bit 0 of the saved flags, passes them through updateChangedFlags and calls
 * editorContent with the same two state objects. The kind field is stored, but every branch makes
 * the same call.
 */
package app.catalog;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes the collection editor content with the
 * saved changed flags.
 */
public final class CollectionEditorContent implements Function2 {
    /**
     * Chooses the switch branch in invoke; values 0 to 5, and any other value through default, all
     * lead to the same editorContent call.
     */
    public final int kind;
    public final CollectionViewModel state;
    public final CollectionEditorUiState editorState;
    /**
     * Flags captured when the content was first composed; invoke reuses these rather than the
     * changed argument it receives.
     */
    public final int changedFlags;

    public CollectionEditorContent(CollectionViewModel state, CollectionEditorUiState editorState, int bitmask, int kind) {

        this.kind = kind;
        this.state = state;
        this.editorState = editorState;
        this.changedFlags = bitmask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int it2;
        switch (this.kind) {
            case 0: {
                // The second argument is unboxed but its value is not read, so only the saved
                // flags reach the call.
                Composer it3 = (Composer) composer;
                ((Number) changed).intValue();
                // Setting bit 0 marks the call as forced by Compose convention; for example, saved
                // flags of 6 become 7 before updateChangedFlags sees them.
                it2 = this.changedFlags | 1;
                int bitmask$iv = ComposerKt.updateChangedFlags(it2);
                // The same state and editorState references are passed back, so the new run sees
                // whatever they hold at that moment.
                CollectionEditorComponents.editorContent(this.state, this.editorState, it3, bitmask$iv);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer it4 = (Composer) composer;
                ((Number) changed).intValue();
                it2 = this.changedFlags | 1;
                int bitmask$iv2 = ComposerKt.updateChangedFlags(it2);
                CollectionEditorComponents.editorContent(this.state, this.editorState, it4, bitmask$iv2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer it5 = (Composer) composer;
                ((Number) changed).intValue();
                it2 = this.changedFlags | 1;
                int bitmask$iv3 = ComposerKt.updateChangedFlags(it2);
                CollectionEditorComponents.editorContent(this.state, this.editorState, it5, bitmask$iv3);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer it6 = (Composer) composer;
                ((Number) changed).intValue();
                it2 = this.changedFlags | 1;
                int bitmask$iv4 = ComposerKt.updateChangedFlags(it2);
                CollectionEditorComponents.editorContent(this.state, this.editorState, it6, bitmask$iv4);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer it7 = (Composer) composer;
                ((Number) changed).intValue();
                it2 = this.changedFlags | 1;
                int bitmask$iv5 = ComposerKt.updateChangedFlags(it2);
                CollectionEditorComponents.editorContent(this.state, this.editorState, it7, bitmask$iv5);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer it8 = (Composer) composer;
                ((Number) changed).intValue();
                it2 = this.changedFlags | 1;
                int bitmask$iv6 = ComposerKt.updateChangedFlags(it2);
                CollectionEditorComponents.editorContent(this.state, this.editorState, it8, bitmask$iv6);
                return Unit.INSTANCE;
            }
            default: {
                Composer it9 = (Composer) composer;
                ((Number) changed).intValue();
                it2 = this.changedFlags | 1;
                int bitmask$iv7 = ComposerKt.updateChangedFlags(it2);
                CollectionEditorComponents.editorContent(this.state, this.editorState, it9, bitmask$iv7);
                return Unit.INSTANCE;
            }
        }
    }
}
