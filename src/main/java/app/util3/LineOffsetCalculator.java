/*
 * Turns a line count into height constraints by measuring the style's probe strings once and
 * reusing the results. The first call measures a one-line and a two-line probe, storing the
 * one-line height and the extra height a second line adds; later calls read the cached values. The
 * returned constraints keep the incoming width range and maximum height, and set a minimum height
 * that fits the requested lines.
 */
package app.util3;

import app.text.range.TextOutputWrapper;
import androidx.compose.ui.text.TextStyle;
import font.LayoutDirectionProvider;

import kotlin.ranges.RangesKt;

import unit.Constraints;
import unit.ConstraintsKt;
import unit.DensityScale;
import unit.LayoutDirection;

public final class LineOffsetCalculator {
    public static LineOffsetCalculator instance;
    public final LayoutDirection textStyle;
    public final TextStyle fontFamilyResolver;
    public final DensityScale density;
    public final LayoutDirectionProvider layoutDirectionProvider;
    public final TextStyle resolvedFontFamily;
    public float cachedLineHeight;
    public float cachedBaseline;

    public LineOffsetCalculator(LayoutDirection layoutDirection, TextStyle textStyle, DensityScale density, LayoutDirectionProvider layoutDirectionProvider) {
        this.textStyle = layoutDirection;
        this.fontFamilyResolver = textStyle;
        this.density = density;
        this.layoutDirectionProvider = layoutDirectionProvider;
        // Resolved once from the style and the layout direction, and used for both measurements.
        this.resolvedFontFamily = TextOutputWrapper.wrap(textStyle, layoutDirection);
        // NaN marks a value not yet measured; if either is NaN, both are measured again.
        this.cachedLineHeight = Float.NaN;
        this.cachedBaseline = Float.NaN;
    }

    public final long getRangeForLine(int lineCount, long constraints) {
        float baseline = this.cachedBaseline;
        float lineHeight = this.cachedLineHeight;

        // Measure one and two probe lines once and cache the results
        if (Float.isNaN(baseline) || Float.isNaN(lineHeight)) {
            String probeText = MeasureProbes.probeText;
            long probeConstraints = ConstraintsKt.constraintsOf(0, 0, 0, 0, 15);
            TextStyle resolvedFontFamily = this.resolvedFontFamily;
            DensityScale contextualDensity = this.density;
            baseline = TextOutputWrapper.measure(probeText, resolvedFontFamily, probeConstraints, contextualDensity, this.layoutDirectionProvider, null, 1, 96).getHeight();
            String doubleProbeText = MeasureProbes.doubleProbeText;
            long doubleProbeConstraints = ConstraintsKt.constraintsOf(0, 0, 0, 0, 15);
            // The line height is the two-line height minus the one-line height, which is what each
            // added line costs.
            lineHeight = TextOutputWrapper.measure(doubleProbeText, this.resolvedFontFamily, doubleProbeConstraints, contextualDensity, this.layoutDirectionProvider, null, 2, 96).getHeight() - baseline;
            this.cachedBaseline = baseline;
            this.cachedLineHeight = lineHeight;
        }

        int height;
        if (lineCount == 1) {
            height = Constraints.minHeight(constraints);
        } else {
            // Height grows by one line height for each line after the first, rounded and clamped
            // to 0..maxHeight: a baseline of 20, a line height of 18 and 3 lines give 56. A count
            // of one uses the incoming minimum height instead, and zero or negative counts fall
            // below the baseline and can clamp to 0.
            height = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(Math.round((lineHeight * (lineCount - 1)) + baseline), 0), Constraints.maxHeight(constraints));
        }
        int maxHeight = Constraints.maxHeight(constraints);

        return ConstraintsKt.createConstraints(Constraints.minWidth(constraints), Constraints.maxWidth(constraints), height, maxHeight);
    }
}
