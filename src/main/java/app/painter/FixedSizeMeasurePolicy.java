package app.painter;

import java.util.List;

import layout.LayoutResult;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.MeasureScope;

import unit.Constraints;

/**
 * Ignores its measurables and takes the minimum width and height of the constraints. With no
 * minimum it lays out at 0 by 0.
 */
public final class FixedSizeMeasurePolicy implements MeasurePolicy {

    public static final FixedSizeMeasurePolicy INSTANCE = new FixedSizeMeasurePolicy();

    @Override
    public final LayoutResult measure(MeasureScope scope, List measurables, long constraints) {
        return MeasureScope.layout(scope, Constraints.getMinWidth(constraints), Constraints.getMinHeight(constraints), new HandleEventTask(0));
    }
}
