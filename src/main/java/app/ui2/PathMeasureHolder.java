/*
 * Holds three objects created once per instance: two values from PaintFactory.a stored as path and
 * dstPath, and a PathMeasureWrapper around a new PathMeasure.
 */
package app.ui2;

import android.graphics.PathMeasure;

import app.lambda.PaintBrush;
import app.lambda.PaintFactory;
import app.lambda.PathMeasureWrapper;

public final class PathMeasureHolder {
    public final PaintBrush path;
    public final PathMeasureWrapper pathMeasure;
    public final PaintBrush dstPath;

    /**
     * Each holder builds its own instances, so separate holders never share them.
     */
    public PathMeasureHolder() {
        PaintBrush path = PaintFactory.a();
        PathMeasureWrapper pathMeasure = new PathMeasureWrapper(new PathMeasure());
        PaintBrush dstPath = PaintFactory.a();
        this.path = path;
        this.pathMeasure = pathMeasure;
        this.dstPath = dstPath;
    }
}
