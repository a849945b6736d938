package app.ui.detail2;

import androidx.compose.foundation.lazy.LazyListState;
import app.profileselect.PlaybackState;
import app.profileselect.ProfileEntry;
import app.profileselect.ProfileIndex;
import app.profileselect.RadioControls;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Derived scroll values for a list, chosen by kind. Kinds 1 and 4 both report isActive; kind 3
 * reports its negation.
 */
public final class SeasonInfoProvider implements Function0 {
    public final int kind;
    public final LazyListState state;

    public SeasonInfoProvider(LazyListState controller, int i) {
        this.kind = i;
        this.state = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // true once the list has moved past its first 200 pixels
                PlaybackState position = this.state.position;
                // Any index above 0 counts regardless of offset. At index 0, an offset of exactly
                // 200 is false and 201 is true.
                return Boolean.valueOf(position.indexState.getIntValue() > 0 || (position.indexState.getIntValue() == 0 && position.offsetState.getIntValue() > 200));
            }
            case 1:
                return Boolean.valueOf(this.state.scrollState.isActive());
            case 2: {
                // first and last visible indices, -1 when nothing is visible
                RadioControls radioControlsH = this.state.getLayoutInfo();
                // Both ends are -1 together when nothing is visible. Entries must be ProfileIndex,
                // or the cast throws.
                ProfileEntry first = (ProfileEntry) CollectionsKt.firstOrNull(radioControlsH.visibleItems);
                int firstIndex = first != null ? ((ProfileIndex) first).index : -1;
                ProfileEntry last = (ProfileEntry) CollectionsKt.lastOrNull(radioControlsH.visibleItems);
                int lastIndex = last != null ? ((ProfileIndex) last).index : -1;
                return TuplesKt.to(Integer.valueOf(firstIndex), Integer.valueOf(lastIndex));
            }
            case 3:
                return Boolean.valueOf(!this.state.scrollState.isActive());
            case 4:
                return Boolean.valueOf(this.state.scrollState.isActive());
            default: {
                // Pair of (last visible index, total count). Nothing visible gives 0, not -1, for
                // the index. For example, last visible 9 of 40 items gives (9, 40).
                RadioControls radioControlsH = this.state.getLayoutInfo();
                int i = radioControlsH.totalItemsCount;
                ProfileEntry profileEntry = (ProfileEntry) CollectionsKt.lastOrNull(radioControlsH.visibleItems);
                return TuplesKt.to(Integer.valueOf(profileEntry != null ? ((ProfileIndex) profileEntry).index : 0), Integer.valueOf(i));
            }
        }
    }
}
