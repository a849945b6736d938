/*
 * Composable lambda bodies chosen by variant. Variant 0 draws one item of a GridItemProvider, 1
 * draws one item of a HandleEventTask provider in the staggered scope, and other variants call a
 * content lambda number times. Each branch first asks the composer whether to execute, based on
 * the low bits of the changed flags, and otherwise skips to the end of the group. The item
 * branches find the interval that holds the global index in the IntervalBuffer and pass the index
 * relative to that interval to the entry's item content.
 */
package app.profileselect;

import app.retry.LoadSettingsTask;
import app.retry.ScreenModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import composable.ComposableBlock;

import intervals.IntervalBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import staggered.HandleEventTask;
import staggered.LazyItemScope;
import staggered.StaggeredScope;

public final class PagerContent implements Function2 {
    public final int variant;
    public final int number;
    public final Object target;

    /**
     * This constructor always selects the repeat branch, with number as the repeat count.
     */
    public PagerContent(int number, Function2 target) {
        this.variant = 2;
        this.number = number;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                GridItemProvider provider = (GridItemProvider) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Low bits equal to 2 mark the body as skippable; bit 1 asks shouldExecute to run
                // it anyway.
                boolean active = (changed & 3) != 2;
                int force = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(active, force)) {
                    IntervalBuffer intervals = provider.content.intervals;
                    int index = this.number;
                    LoadSettingsTask interval = intervals.get(index);
                    // Turns the global index into a position inside its interval. For example, if
                    // item 7 falls in an interval starting at 5, the item content receives 2.
                    int localIndex = index - interval.startIndex;
                    ((StateKey) interval.value).itemContent.invoke(provider.scope, Integer.valueOf(localIndex), composer,
                            Integer.valueOf(0));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                HandleEventTask provider = (HandleEventTask) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean active = (changed & 3) != 2;
                int force = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(active, force)) {
                    IntervalBuffer intervals = provider.content.intervals;
                    int index = this.number;
                    LoadSettingsTask interval = intervals.get(index);
                    int localIndex = index - interval.startIndex;
                    ComposableBlock itemContent = ((LazyItemScope) interval.value).itemContent;
                    Integer localIndexValue = localIndex;
                    // Passes the fixed flags 6 to the item content rather than the incoming flags.
                    Integer flags = 6;
                    itemContent.invoke(StaggeredScope.INSTANCE, localIndexValue, composer, flags);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function2 content = (Function2) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean active = (changed & 3) != 2;
                int force = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(active, force)) {
                    // A number of 0 emits nothing; each call passes changed flags 0.
                    for (int i = 0; i < this.number; i++) {
                        content.invoke(composer, 0);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * invoke casts target to GridItemProvider for variant 0 and to HandleEventTask for variant 1.
     */
    public PagerContent(ScreenModel target, int number, int variant) {
        this.variant = variant;
        this.target = target;
        this.number = number;
    }
}
