/*
 * Holds the full input of the collection editor screen so it can be drawn again by calling invoke
 * with a fresh Composer: the editor UI state, the folder list, an auto-focus flag, fourteen
 * callbacks and a change mask. invoke forwards every captured value unchanged, in constructor
 * order, to CatalogRowUtils.CollectionEditorContent.
 */
package app.catalog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class CollectionEditorLambda implements Function2<Composer, Integer, Unit> {
    /**
     * All fields are final and set once, so every invoke redraws with the values captured at
     * construction.
     */
    public final CollectionEditorUiState $state;
    public final List $folders;
    public final boolean $autoFocus;
    public final Function1 $onFolderNameChange;
    public final Function1 $onFolderMediaTypeChanged;
    public final Function1 $onFolderAllSelectedChanged;
    public final Function1 $onFolderFocusGifChanged;
    public final Function1 $onFolderHideTitleChanged;
    public final Function1 $onRemoveFolder;
    public final Function1 $onAddTmdbSourceUrl;
    public final Function0 $onAddFolder;
    public final Function0 $onCancel;
    public final Function1 $onPublicUiMediaTypeChanged;
    public final Function1 $onEditLanguageChanged;
    public final Function0 $onAddKeywordTokenClick;
    public final Function0 $onAssumeUnindexedSourceLibrariesChanged;
    public final Function0 $onDone;
    public final int $$changed;

    /**
     * Parameter order matches both the field order and the argument order of
     * CollectionEditorContent; callbacks of the same Function type sit side by side, so swapping
     * two of them still compiles but wires the wrong action to a control.
     */
    public CollectionEditorLambda(CollectionEditorUiState collectionEditorUiState, List list, boolean z, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function0 function0, Function0 function02, Function1 function18, Function1 function19, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.$state = collectionEditorUiState;
        this.$folders = list;
        this.$autoFocus = z;
        this.$onFolderNameChange = function1;
        this.$onFolderMediaTypeChanged = function12;
        this.$onFolderAllSelectedChanged = function13;
        this.$onFolderFocusGifChanged = function14;
        this.$onFolderHideTitleChanged = function15;
        this.$onRemoveFolder = function16;
        this.$onAddTmdbSourceUrl = function17;
        this.$onAddFolder = function0;
        this.$onCancel = function02;
        this.$onPublicUiMediaTypeChanged = function18;
        this.$onEditLanguageChanged = function19;
        this.$onAddKeywordTokenClick = function03;
        this.$onAssumeUnindexedSourceLibrariesChanged = function04;
        this.$onDone = function05;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // Bit 0 of the stored mask is set before updateChangedFlags, e.g. a stored 0 becomes 1 and
        // a stored 6 becomes 7; the incoming num plays no part in the value passed on.
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
        CatalogRowUtils.CollectionEditorContent(this.$state, this.$folders, this.$autoFocus, this.$onFolderNameChange, this.$onFolderMediaTypeChanged, this.$onFolderAllSelectedChanged, this.$onFolderFocusGifChanged, this.$onFolderHideTitleChanged, this.$onRemoveFolder, this.$onAddTmdbSourceUrl, this.$onAddFolder, this.$onCancel, this.$onPublicUiMediaTypeChanged, this.$onEditLanguageChanged, this.$onAddKeywordTokenClick, this.$onAssumeUnindexedSourceLibrariesChanged, this.$onDone, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
