/*
 * Remember factory: variant 0 builds a PlaybackController and any other variant a staggered
 * FolderContext, each from the stored first index and offset.
 */
package app.profileselect;

import kotlin.jvm.functions.Function0;

public final class StateFactory implements Function0 {
    public final int variant;
    public final int firstIndex;
    public final int firstOffset;

    public StateFactory(int firstIndex, int firstOffset, int variant) {
        this.variant = variant;
        this.firstIndex = firstIndex;
        this.firstOffset = firstOffset;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new PlaybackController(this.firstIndex, this.firstOffset);
            default:
                return new staggered.FolderContext(this.firstIndex, this.firstOffset);
        }
    }
}
