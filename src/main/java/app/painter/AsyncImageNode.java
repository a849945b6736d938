package app.painter;

import androidx.datastore.preferences.protobuf.o0_2;

import androidx.compose.ui.graphics.ColorFilter;
import app.util3.MiscHelpers;

import canvas.TransformMatrix;

import coil3.compose.AsyncImagePainter;

import geometry.SizeUtils;

import imaging.ConstraintsListener;
import imaging.ImageState;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import layout.ContentScale;
import layout.LayoutResult;
import layout.Measurable;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.ScaleFactors;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import node.IntrinsicMeasureScope;
import node.LayoutAwareNode;
import node.ModifierChain;
import node.SemanticsAwareNode;

import semantics.SemanticsHelper;
import semantics.SemanticsPropertyReceiver;

import androidx.compose.ui.Alignment;
import ui.ModifierNode;

import unit.Constraints;
import unit.ConstraintsKt;

/**
 * Layout, draw and semantics node for an async image painter. The node's size comes from the
 * painter's intrinsic size through modifyConstraints. The painter is drawn scaled by contentScale
 * and positioned by alignment.
 */
public final class AsyncImageNode extends ModifierNode implements ModifierChain, LayoutAwareNode, SemanticsAwareNode {
    public Alignment alignment;
    public ContentScale contentScale;
    public float alpha;
    public ColorFilter colorFilter;
    public boolean clipToBounds;
    public String contentDescription;
    public ConstraintsListener sizeListener;
    public final AsyncImagePainter painter;

    public AsyncImageNode(AsyncImagePainter asyncImagePainter, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean clipToBounds, String contentDescription, ConstraintsListener sizeListener) {
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.clipToBounds = clipToBounds;
        this.contentDescription = contentDescription;
        this.sizeListener = sizeListener;
        this.painter = asyncImagePainter;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope spacer, Measurable component, int outerOffset) {
        // The listener also hears about intrinsic queries, not only real measure passes.
        long constraints = ConstraintsKt.constraints(0, outerOffset, 0, 0, 13);
        ConstraintsListener listener = this.sizeListener;
        if (listener != null) {
            listener.onConstraints(constraints);
        }
        // 9205357640488583168L is the packed "unspecified" size
        if (this.painter.h() != 9205357640488583168L) {
            // The painter can only raise the child's intrinsic height, never lower it.
            long painterIntrinsicSize = modifyConstraints(constraints);
            int originalWidth = Constraints.getMinHeight(painterIntrinsicSize);
            return Math.max(originalWidth, component.minIntrinsicHeight(outerOffset));
        }
        return component.minIntrinsicHeight(outerOffset);
    }

    @Override
    public final void draw(ContentDrawScope scope) {
        // The painter is drawn at its scaled size, not at the full canvas size.
        long canvas = computeScaledSize(scope.drawScope.getSize());
        long alignment = this.alignment.align(MatroskaConfig.toIntSize(canvas), MatroskaConfig.toIntSize(scope.drawScope.getSize()), scope.getLayoutDirection());
        // The aligned offset is packed: x in the high 32 bits, y in the low 32 bits.
        int layout = (int) (alignment >> 32);
        int target = (int) (alignment & 0xFFFFFFFFL);

        o0_2 output = scope.drawScope.drawContext;
        // This value is read before drawing and written back afterwards, on both the normal path
        // and the exception path.
        long contentTransform = output.W();

        output.h().save();
        try {
            TransformMatrix eShape = (TransformMatrix) output.b;
            o0_2 contentRenderAction = (o0_2) eShape.drawContext;
            // The clip is set before the translate, so it covers the node's own bounds rather than
            // the shifted image.
            if (this.clipToBounds) {
                eShape.clipRect(0.0f, 0.0f, Float.intBitsToFloat((int) (contentRenderAction.W() >> 32)),
                        Float.intBitsToFloat((int) (contentRenderAction.W() & 0xFFFFFFFFL)), 1);
            }
            eShape.translate(layout, target);
            this.painter.g(scope, canvas, this.alpha, this.colorFilter);
        } catch (Throwable error) {
            MiscHelpers.writeDuration(output, contentTransform);
            throw error;
        }
        output.h().restore();
        output.j0(contentTransform);
        // Child content is drawn after the restore, so it sits on top of the image and is neither
        // clipped nor translated.
        scope.drawContent();
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        CoroutineScope coroutineScope = getCoroutineScope();
        AsyncImagePainter asyncImagePainter = this.painter;
        // The painter receives this node's coroutine scope before a() runs. Each attach passes in
        // the scope that is current at that time.
        asyncImagePainter.o = coroutineScope;
        asyncImagePainter.a();
    }

    @Override
    public final void onDetach() {
        this.painter.c();
    }

    @Override
    public final void onReset() {
        this.painter.m(null);
    }

    /**
     * Returns the size the painter should occupy inside size. An empty size gives 0. An
     * unspecified intrinsic size, or non-finite scale factors, give size back unchanged.
     */
    public final long computeScaledSize(long size) {
        if (SizeUtils.isEmpty(size)) {
            return 0L;
        }
        long intrinsicSize = this.painter.h();
        if (intrinsicSize == 9205357640488583168L) {
            return size;
        }
        float intrinsicWidth = Float.intBitsToFloat((int) (intrinsicSize >> 32));
        // The abs check fails for both infinity and NaN. A non-finite intrinsic dimension falls
        // back to the target's dimension.
        if (!(Math.abs(intrinsicWidth) <= 3.4028235E38f)) {
            intrinsicWidth = Float.intBitsToFloat((int) (size >> 32));
        }
        float rawHeight = Float.intBitsToFloat((int) (intrinsicSize & 0xFFFFFFFFL));
        float intrinsicHeight = !(Math.abs(rawHeight) <= 3.4028235E38f) ? Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) : rawHeight;
        // Width bits go in the high 32 bits and height bits in the low 32, the same layout as the
        // sizes read above.
        long srcSize = ((((long) Float.floatToRawIntBits(intrinsicWidth)) & 4294967295L) << 32) | (((long) Float.floatToRawIntBits(intrinsicHeight)) & 4294967295L);
        long contentTransform = this.contentScale.computeScaleFactor(srcSize, size);
        float scaleX = Float.intBitsToFloat((int) (contentTransform >> 32));
        float scaleY = Float.intBitsToFloat((int) (contentTransform & 0xFFFFFFFFL));
        return (Math.abs(scaleX) <= 3.4028235E38f && Math.abs(scaleY) <= 3.4028235E38f) ? ScaleFactors.times(srcSize, contentTransform) : size;
    }

    /**
     * Narrows the incoming constraints to the painter's scaled size. Constraints fixed in both
     * axes pass through untouched.
     */
    public final long modifyConstraints(long constraints) {
        boolean fixedWidth = Constraints.hasFixedWidth(constraints);
        boolean fixedHeight = Constraints.hasFixedHeight(constraints);
        if (fixedWidth && fixedHeight) {
            return constraints;
        }
        // Counts as bounded only when both axes are bounded.
        boolean bounded = (!Constraints.hasBoundedWidth(constraints) || !Constraints.hasBoundedHeight(constraints)) ? false : true;
        long painterIntrinsicSize = this.painter.h();
        if (painterIntrinsicSize != 9205357640488583168L) {
            float width;
            float height;
            if (bounded) {
                // With neither axis fixed, the intrinsic size is clamped into the range: an
                // intrinsic width of 1200 with a 0..800 range becomes 800. A non-finite intrinsic
                // dimension takes the minimum instead.
                if (!(fixedWidth || fixedHeight)) {
                    float intrinsicWidth = Float.intBitsToFloat((int) (painterIntrinsicSize >> 32));
                    float intrinsicHeight = Float.intBitsToFloat((int) (painterIntrinsicSize & 0xFFFFFFFFL));
                    if (Math.abs(intrinsicWidth) <= 3.4028235E38f) {
                        int ignored = MatroskaConfig.defaultValue;
                        width = RangesKt.coerceIn(intrinsicWidth, Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints));
                    } else {
                        width = Constraints.getMinWidth(constraints);
                    }
                    if (Math.abs(intrinsicHeight) <= 3.4028235E38f) {
                        int ignored = MatroskaConfig.defaultValue;
                        height = RangesKt.coerceIn(intrinsicHeight, Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints));
                    } else {
                        height = Constraints.getMinHeight(constraints);
                    }
                } else {
                    // With one axis fixed, scaling starts from the full maximum size.
                    width = Constraints.getMaxWidth(constraints);
                    height = Constraints.getMaxHeight(constraints);
                }
            } else {
                float intrinsicWidth = Float.intBitsToFloat((int) (painterIntrinsicSize >> 32));
                float intrinsicHeight = Float.intBitsToFloat((int) (painterIntrinsicSize & 0xFFFFFFFFL));
                if (Math.abs(intrinsicWidth) <= 3.4028235E38f) {
                    int ignored = MatroskaConfig.defaultValue;
                    width = RangesKt.coerceIn(intrinsicWidth, Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints));
                } else {
                    width = Constraints.getMinWidth(constraints);
                }
                if (Math.abs(intrinsicHeight) <= 3.4028235E38f) {
                    int ignored = MatroskaConfig.defaultValue;
                    height = RangesKt.coerceIn(intrinsicHeight, Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints));
                } else {
                    height = Constraints.getMinHeight(constraints);
                }
            }
            long targetSize = ((((long) Float.floatToRawIntBits(width)) & 4294967295L) << 32) | (((long) Float.floatToRawIntBits(height)) & 4294967295L);
            long computedScaled = computeScaledSize(targetSize);
            float scaledWidth = Float.intBitsToFloat((int) (computedScaled >> 32));
            float scaledHeight = Float.intBitsToFloat((int) (computedScaled & 0xFFFFFFFFL));
            // Rounded to whole pixels, then clamped back into the incoming constraints so the
            // result never exceeds them.
            int paintedWidth = MathKt.roundToInt(scaledWidth);
            int paintedHeight = MathKt.roundToInt(scaledHeight);

            return Constraints.copy(ConstraintsKt.constrainWidth(paintedWidth, constraints), constraints, 0,
                    ConstraintsKt.constrainHeight(paintedHeight, constraints), 0, 10);
        }

        // Without an intrinsic size, the node fills its maximum bounds only when both axes are
        // bounded and a painter is already loaded.
        boolean shouldFillScreen = bounded && ((ImageState) this.painter.y.getValue()).getPainter() != null;
        if (!shouldFillScreen) {
            return constraints;
        }

        return Constraints.copy(Constraints.getMaxWidth(constraints), constraints, 0,
                Constraints.getMaxHeight(constraints), 0, 10);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope spacer, Measurable component, int outerOffset) {
        long constraints = ConstraintsKt.constraints(0, outerOffset, 0, 0, 13);
        ConstraintsListener listener = this.sizeListener;
        if (listener != null) {
            listener.onConstraints(constraints);
        }
        if (this.painter.h() != 9205357640488583168L) {
            long modifiedConstraints = modifyConstraints(constraints);
            int originalWidth = Constraints.getMinHeight(modifiedConstraints);
            return Math.max(originalWidth, component.maxIntrinsicHeight(outerOffset));
        }
        return component.maxIntrinsicHeight(outerOffset);
    }

    @Override
    public final LayoutResult measure(MeasureScope scope, Measurable component, long outerOffset) {
        ConstraintsListener listener = this.sizeListener;
        if (listener != null) {
            listener.onConstraints(outerOffset);
        }
        // The listener sees the raw constraints, but the child is measured with the narrowed ones.
        MeasureResult layout = component.measure(modifyConstraints(outerOffset));

        // The layout takes the child's measured size, and the child is placed at the origin.
        return MeasureScope.layout(scope, layout.width, layout.height, new LayoutAction(layout, 0));
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope spacer, Measurable component, int outerOffset) {
        // Same as the height queries, but here the incoming size is passed as the fourth argument.
        long constraints = ConstraintsKt.constraints(0, 0, 0, outerOffset, 7);
        ConstraintsListener listener = this.sizeListener;
        if (listener != null) {
            listener.onConstraints(constraints);
        }
        if (this.painter.h() != 9205357640488583168L) {
            long painterIntrinsicSize = modifyConstraints(constraints);
            return Math.max(Constraints.getMinWidth(painterIntrinsicSize), component.minIntrinsicWidth(outerOffset));
        }
        return component.minIntrinsicWidth(outerOffset);
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        String str = this.contentDescription;
        // Without a description, the node adds no semantics, not even the role.
        if (str != null) {
            SemanticsHelper.setContentDescription(semanticsPropertyReceiver, str);
            SemanticsHelper.setRole(semanticsPropertyReceiver, 5);
        }
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope spacer, Measurable component, int outerOffset) {
        long constraints = ConstraintsKt.constraints(0, 0, 0, outerOffset, 7);
        ConstraintsListener listener = this.sizeListener;
        if (listener != null) {
            listener.onConstraints(constraints);
        }
        if (this.painter.h() != 9205357640488583168L) {
            long painterIntrinsicSize = modifyConstraints(constraints);
            int originalWidth = Constraints.getMinWidth(painterIntrinsicSize);
            return Math.max(originalWidth, component.maxIntrinsicWidth(outerOffset));
        }
        return component.maxIntrinsicWidth(outerOffset);
    }
}
