/*
 * Looks up the entry at the UI state's selected tab index, reading that index anew on each call.
 * Variant 0 calls a method on that entry and discards any failure. Other variants return the
 * entry, or z1.x_2.b when the index is out of range.
 */
package app.catalog;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListItemLookup implements Function0 {

    public final int variant;

    public final List items;

    public final FolderDetailUiState uiState;

    public ListItemLookup(List items, FolderDetailUiState uiState, int variant) {
        this.variant = variant;
        this.items = items;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        FolderDetailUiState uiState = this.uiState;
        List items = this.items;
        switch (variant) {
            case 0: {
                // getOrNull yields null for a negative or too-large index, so with an empty list
                // nothing is called.
                z1.x_2 entry = (z1.x_2) CollectionsKt.getOrNull(items, uiState.selectedTabIndex);
                if (entry != null) {
                    // Failures of the call are caught and discarded
                    try {
                        Result.Companion companion = Result.Companion;
                        z1.x_2 fallback = z1.x_2.b;
                        // The wrapped outcome is never returned; this branch always yields Unit.
                        Result.constructor_impl(entry.a());
                    } catch (Throwable failure) {
                        Result.Companion companion = Result.Companion;
                        Result.constructor_impl(ResultKt.createFailure(failure));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                z1.x_2 entry = (z1.x_2) CollectionsKt.getOrNull(items, uiState.selectedTabIndex);
                return entry == null ? z1.x_2.b : entry;
            }
        }
    }
}
