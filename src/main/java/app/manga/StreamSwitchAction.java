/*
 * Click actions that move a reader to a neighbouring chapter, chosen by chapter position rather
 * than by list order. Each mode first sets the loading state to false and reads the chapter list,
 * current index and current chapter from the view model's state flow. From the chapters on one
 * side of the current position it picks the one nearest to it. If none qualifies, it falls back to
 * a neighbour by index. When a target is found it loads that chapter and then passes the two
 * offsets and the five float states to SettingsRow.applyOffsets.
 */
package app.manga;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import model.PageItem;

public final class StreamSwitchAction implements Function0 {
    public final MutableState loadingState;
    /**
     * Five float states passed to SettingsRow.applyOffsets in the order I, J, K, L, M; only the
     * order is fixed here.
     */
    public final MutableFloatState stateI;
    public final MutableFloatState stateJ;
    public final MutableFloatState stateK;
    public final MutableFloatState stateL;
    public final MutableFloatState stateM;
    public final ReaderViewModel viewModel;
    public final float startOffset;
    public final float endOffset;
    /**
     * 0 looks for the nearest chapter after the current position; any other value looks for the
     * nearest chapter before it.
     */
    public final int mode;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The loading flag is cleared even when no target chapter is found.
                this.loadingState.setValue(Boolean.FALSE);
                ReaderViewModel viewModel = this.viewModel;
                MutableStateFlow stateFlow = viewModel.mutableState;
                List chapters = ((ReaderUiState) stateFlow.getValue()).allChapters;
                int currentIdx = ((ReaderUiState) stateFlow.getValue()).currentChapterIndex;
                PageItem currentChapter = ((ReaderUiState) stateFlow.getValue()).currentChapter;
                // With no current chapter, positions are compared against 0.0.
                double time = currentChapter != null ? currentChapter.position : 0.0;
                ArrayList candidates = new ArrayList<>();
                for (Object element : (Iterable) chapters) {
                    // Only chapters strictly after the current position count, so the current
                    // chapter and any at the same position are excluded.
                    if (((PageItem) element).position > time) {
                        candidates.add(element);
                    }
                }

                // Closest chapter positioned after the current one
                Iterator iterator = candidates.iterator();
                PageItem targetChapter = null;
                Object closest;
                if (!iterator.hasNext()) {
                    closest = null;
                } else {
                    closest = iterator.next();
                    if (iterator.hasNext()) {
                        double closestPosition = ((PageItem) closest).position;
                        do {
                            Object next = iterator.next();
                            double position = ((PageItem) next).position;
                            // Keeps the smallest position seen; on a tie the earlier element
                            // stays. For example, with positions 10, 20, 30 and a current position
                            // of 20, the only candidate is 30, so it is chosen.
                            if (Double.compare(closestPosition, position) > 0) {
                                closest = next;
                                closestPosition = position;
                            }
                        } while (iterator.hasNext());
                    }
                }

                PageItem nearestChapter = (PageItem) closest;
                if (nearestChapter == null) {
                    // With no later chapter, the fallback takes the entry at index currentIdx - 1,
                    // and only when the current index is above 0. getOrNull returns null for an
                    // index outside the list, in which case nothing is loaded.
                    if (currentIdx > 0) {
                        currentIdx--;
                        targetChapter = (PageItem) CollectionsKt.getOrNull(chapters, currentIdx);
                    }
                } else {
                    targetChapter = nearestChapter;
                }

                if (targetChapter != null) {
                    // The first argument to loadChapter is always 0 in both modes.
                    viewModel.loadChapter(0, targetChapter.id);
                    // Offsets are applied only after a chapter load has been requested, never when
                    // no target exists.
                    SettingsRow.applyOffsets(this.startOffset, this.endOffset, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM);
                }

                return Unit.INSTANCE;
            }
            default: {
                this.loadingState.setValue(Boolean.FALSE);
                ReaderViewModel viewModel = this.viewModel;
                MutableStateFlow stateFlow = viewModel.mutableState;
                List chapters = ((ReaderUiState) stateFlow.getValue()).allChapters;
                PageItem currentChapter = ((ReaderUiState) stateFlow.getValue()).currentChapter;
                double time = currentChapter != null ? currentChapter.position : 0.0;
                ArrayList candidates = new ArrayList<>();
                for (Object element : (Iterable) chapters) {
                    // Mirror of mode 0: only chapters strictly before the current position count.
                    // With positions 10, 20, 30 and a current position of 20, the only candidate
                    // is 10.
                    if (((PageItem) element).position < time) {
                        candidates.add(element);
                    }
                }

                // Closest chapter positioned before the current one
                Iterator iterator = candidates.iterator();
                PageItem targetChapter = null;
                Object closest;
                if (!iterator.hasNext()) {
                    closest = null;
                } else {
                    closest = iterator.next();
                    if (iterator.hasNext()) {
                        double closestPosition = ((PageItem) closest).position;
                        do {
                            Object next = iterator.next();
                            double position = ((PageItem) next).position;
                            // Keeps the largest position below the current one; on a tie the
                            // earlier element stays.
                            if (Double.compare(closestPosition, position) < 0) {
                                closest = next;
                                closestPosition = position;
                            }
                        } while (iterator.hasNext());
                    }
                }

                PageItem nearestChapter = (PageItem) closest;
                if (nearestChapter == null) {
                    // With no earlier chapter, the fallback takes the entry at the current index +
                    // 1, and only while that index is inside the list. The index is re-read from
                    // the state flow rather than cached.
                    if (((ReaderUiState) stateFlow.getValue()).currentChapterIndex < chapters.size() - 1) {
                        targetChapter = (PageItem) CollectionsKt.getOrNull(chapters, ((ReaderUiState) stateFlow.getValue()).currentChapterIndex + 1);
                    }
                } else {
                    targetChapter = nearestChapter;
                }

                if (targetChapter != null) {
                    viewModel.loadChapter(0, targetChapter.id);
                    SettingsRow.applyOffsets(this.startOffset, this.endOffset, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM);
                }

                return Unit.INSTANCE;
            }
        }
    }

    public StreamSwitchAction(ReaderViewModel viewModel, MutableState loadingState, float startOffset, float endOffset, MutableFloatState stateI, MutableFloatState stateJ, MutableFloatState stateK, MutableFloatState stateL, MutableFloatState stateM, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.loadingState = loadingState;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
    }
}
