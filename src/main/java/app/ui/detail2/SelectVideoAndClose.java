/*
 * Reports a chosen video and then clears a piece of shared state: every kind hands video to
 * onSelect and afterwards sets visibleState to null. The kinds differ only in their number, not in
 * behavior.
 */
package app.ui.detail2;

import androidx.compose.runtime.MutableState;
import com.teltavan.tv.domain.model.Video;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectVideoAndClose implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final Video video;
    /**
     * Must accept null, because null is written to it after each selection.
     */
    public final MutableState visibleState;

    public SelectVideoAndClose(Function1 function1, Video video, MutableState mutableState, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.video = video;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // onSelect runs before the state is cleared, so it still sees the old value of
                // visibleState. If onSelect throws, the state is not cleared.
                this.onSelect.invoke(this.video);
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.video);
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(this.video);
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(this.video);
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(this.video);
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.video);
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
