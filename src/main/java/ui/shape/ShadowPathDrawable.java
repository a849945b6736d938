/*
 * Fills one layer's solid-color rectangle, sized by the model's solidWidth and solidHeight, as a
 * path mapped through the parent matrix. applyValue installs or removes animated overrides for the
 * color filter and the color. draw combines the model alpha, the transform opacity and the parent
 * alpha into the paint, applies or clears a shadow taken from the parent effect, and fills the
 * path. computeBounds reports the same rectangle mapped through the inherited boundsMatrix. The
 * paint, path, rectangle and point buffer are fields reused and overwritten on each call.
 */
package ui.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.location.AnimatedValue;
import app.location.KeyframeAnimation;

import app.state.KeyframeValue;

import effects.ShadowSettings;

import paint.ShapePaint;

import render.DrawContext;
import render.PropertyKeys;

// Layer that fills its rectangle with a single solid color
public final class ShadowPathDrawable extends ShapeLayer {
    // Vertex buffer for quad geometry — 8 floats = 4 points × 2 coords
    public final float[] points = new float[8];

    // Fill paint for the solid rectangle
    public final ShapePaint paint;

    /**
     * Scratch rectangle reused by computeBounds.
     */
    public final RectF bounds = new RectF();

    /**
     * Set only through applyValue. When it is non-null, draw applies its value as the paint's
     * color filter.
     */
    public AnimatedValue colorFilterValue;

    /**
     * Color override set through applyValue. When it is null, draw uses the model color.
     */
    public AnimatedValue colorValue;

    public final Path path;
    public final ShapeModel layerModel;

    public ShadowPathDrawable(DrawContext callback, ShapeModel layerModel) {
        super(callback, layerModel);
        this.path = new Path();
        this.paint = new ShapePaint();
        this.layerModel = layerModel;
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.solidColor);
    }

    @Override
    public final void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The superclass fills outBounds first, but the set call at the end replaces that with
        // this layer's rectangle.
        super.computeBounds(outBounds, parentMatrix, applyParents);
        bounds.set(0.0F, 0.0F, layerModel.solidWidth, layerModel.solidHeight);
        // mapRect transforms the rectangle in place into the axis-aligned box of its mapped
        // corners.
        boundsMatrix.mapRect(bounds);
        outBounds.set(bounds);
    }

    @Override
    public final void applyValue(KeyframeValue callback, Object property) {
        // The superclass handles its own properties first. This layer then checks only the color
        // filter key and the color key.
        super.applyValue(callback, property);

        if (property == PropertyKeys.COLOR_FILTER) {
            if (callback == null) {
                colorFilterValue = null;
            } else {
                colorFilterValue = new AnimatedValue(callback, null);
            }
        } else if (property == Integer.valueOf(1)) {
            // A null callback removes the override, and the paint goes back to the model color at
            // once.
            if (callback == null) {
                colorValue = null;
                paint.setColor(layerModel.solidColor);
            } else {
                colorValue = new AnimatedValue(callback, null);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha,
                     ShadowSettings parentEffect) {
        // Skip completely transparent color
        int baseAlpha = Color.alpha(layerModel.solidColor);
        // This check uses the model color's alpha even when an animated color is set, so a model
        // color with zero alpha hides the layer whatever the override is.
        if (baseAlpha == 0) return;

        // Apply color: animated override takes priority, falls back to model color
        Integer animatedColor = colorValue != null ? (Integer) colorValue.getValue() : null;
        if (animatedColor != null) {
            paint.setColor(animatedColor.intValue());
        } else {
            paint.setColor(layerModel.solidColor);
        }

        // Compute effective alpha from color alpha, layer opacity and parent alpha
        KeyframeAnimation opacityAnimation = transform.opacity;
        // Opacity runs from 0 to 100. It is 100 when the transform has no opacity animation.
        int opacity = opacityAnimation == null
                ? 100 : ((Integer) opacityAnimation.getValue()).intValue();
        // With model alpha 255, opacity 50 and parent alpha 255, the result is 0.5 × 255 = 127.5,
        // truncated to 127. With model alpha 128, opacity 100 and parent alpha 128, the result is
        // about 64.
        int finalAlpha = (int) (baseAlpha / 255.0F * opacity / 100.0F * (parentAlpha / 255.0F) * 255.0F);
        // Alpha is set after setColor because setColor replaces the paint's alpha with the color's
        // own alpha.
        paint.setAlpha(finalAlpha);

        // Apply parent shadow, or clear to avoid leaking from previous draws / siblings
        if (parentEffect != null) {
            if (Color.alpha(parentEffect.color) > 0) {
                // Android's setShadowLayer removes the shadow when the radius is 0, so the radius
                // is kept at least Float.MIN_VALUE to keep a shadow with no blur.
                paint.setShadowLayer(
                        Math.max(parentEffect.radius, Float.MIN_VALUE),
                        parentEffect.offsetX, parentEffect.offsetY, parentEffect.color);
            } else {
                paint.clearShadowLayer();
            }
        } else {
            paint.clearShadowLayer();
        }

        if (colorFilterValue != null) {
            paint.setColorFilter((ColorFilter) colorFilterValue.getValue());
        }

        // Skip drawing if fully transparent after compositing
        if (finalAlpha <= 0) return;

        // Build rectangle geometry from layer dimensions, then transform to screen space
        float w = layerModel.solidWidth;
        float h = layerModel.solidHeight;
        points[0] = 0f;
        points[1] = 0f;
        points[2] = w;
        points[3] = 0f;
        points[4] = w;
        points[5] = h;
        points[6] = 0f;
        points[7] = h;

        // mapPoints overwrites the buffer in place, which is why the corners are written again on
        // each draw before mapping.
        parentMatrix.mapPoints(points);

        path.reset();
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.lineTo(points[6], points[7]);
        // Returning to the first corner before close makes the outline end exactly where it
        // started.
        path.lineTo(points[0], points[1]);
        path.close();

        canvas.drawPath(path, paint);
    }
}
