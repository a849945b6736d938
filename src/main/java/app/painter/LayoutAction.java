package app.painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.ItemEvent;
import layout.MeasureResult;

import unit.LayoutDirection;
import unit.OffsetValue;

/**
 * Placement block chosen by kind. Apart from kind 3, every kind places target at offset (0, 0);
 * kinds differ only in which ItemEvent placement call they use.
 */
public final class LayoutAction implements Function1 {
    public final int kind;
    public final MeasureResult target;

    public LayoutAction(MeasureResult target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ItemEvent.place((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            case 1:
                ItemEvent.place((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            case 2:
                ItemEvent.place((ItemEvent) obj, this.target, 0, 0);
                // Breaks instead of returning. The result is the same Unit from the final return.
                break;
            case 3:
                {
                    ItemEvent placementScope = (ItemEvent) obj;
                    LayoutDirection layoutDirection = placementScope.getLayoutDirection();
                    LayoutDirection ltr = LayoutDirection.Ltr;
                    MeasureResult measureResult = this.target;
                    // Mirrors only when the direction is not Ltr and the parent width is known
                    // (non-zero). Otherwise it places at the unmirrored origin.
                    if (layoutDirection != ltr && placementScope.getParentWidth() != 0) {
                        // mirror the x position for right-to-left layouts
                        int x = placementScope.getParentWidth() - measureResult.width;
                        int y = (int) 0L;
                        ItemEvent.handlePlacement(placementScope, measureResult);
                        // Packs x into the high 32 bits and y into the low 32 bits. y is 0, so x -
                        // y is x: a parent 400 wide and a child 100 wide give x = 300, packed as
                        // 300L << 32.
                        measureResult.placeAt(OffsetValue.plus(y & 0xffffffffL | (long) (x - y) << 32, measureResult.placementOffset), 0.0f, null);
                    } else {
                        ItemEvent.handlePlacement(placementScope, measureResult);
                        measureResult.placeAt(OffsetValue.plus(0L, measureResult.placementOffset), 0.0f, null);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                ItemEvent.place((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            case 5:
                ItemEvent.place((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            case 6:
                ItemEvent.placeRelative((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            case 7:
                ItemEvent.place((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            case 8:
                ItemEvent.place((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            case 9:
                ItemEvent.placeRelative((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            case 10:
                ItemEvent.placeRelative((ItemEvent) obj, this.target, 0, 0);
                return Unit.INSTANCE;
            default:
                ItemEvent.placeWithLayer((ItemEvent) obj, this.target, 0, 0, null, 12);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
