/*
 * Draws a Painter, or an ImageVector converted to one, by passing a modifier chain that paints it,
 * with an optional tint filter and optional description semantics, to BoxAlignmentKt.a.
 * drawVectorImage resolves its default modifier and tint, converts the vector with
 * VectorPainters.c and calls drawPainterImage. Both turn incoming changed bits into dirty bits,
 * skip when nothing changed, and register a restart lambda that replays the same call.
 */
package app.ui2;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.ui.draw.a_2;
import app.dispatch.BoxAlignmentKt;
import app.geometry.SizeUtils;
import app.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.Modifier;
import app.navigation.ActionDispatcher;
import app.painter.Painter;
import app.scroll.ScrollOrientation;
import app.scroll.ScrollOrientations;
import app.semantics.SemanticsModifiers;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ScopeUpdateScope;
import app.tokens.SizeTokens;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.vector.VectorPainters;
import kotlin.ULong;
import kotlin.jvm.functions.Function1;

public abstract class PainterUtils {
    /**
     * Fallback modifier built once from SizeTokens.d. It is used when the painter reports no
     * usable intrinsic size.
     */
    public static final Modifier DefaultModifier = b_2.n(Modifier.Companion, SizeTokens.d);

    /**
     * changed holds a bit pair per parameter: mask 6 for painter, 48 for contentDescription, 384
     * for modifier and 3072 for tint.
     */
    public static final void drawPainterImage(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2142239481);
        int dirty;
        // When a pair is 0 the composer is asked. A change records the higher bit (4, 32, 256,
        // 2048) and no change records the lower bit (2, 16, 128, 1024).
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(painter) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(tint) ? 2048 : 1024;
        }
        // 1171 keeps bit 0 plus each parameter's lower bit. The result equals 1170 only when all
        // four are unchanged and bit 0 is clear, for example dirty 2|16|128|1024, which passes
        // false to shouldExecute.
        if (composerImpl.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            composerImpl.Z();
            if ((changed & 1) != 0 && !composerImpl.D()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.q();
            // Tint bits 2048 mean changed. Bits 1024 give 2048 after the xor and count as
            // unchanged. Results above 2048, as with 4096 set, send the question back to
            // composer.changed(tint).
            boolean tintChanged = ((dirty & 7168) ^ 3072) > 2048 && composerImpl.changed(tint) || (dirty & 3072) == 2048;
            Object remembered = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            if (tintChanged || remembered == empty) {
                // A tint equal to Color.m stores null, so no ColorFilter reach the paint
                // modifier.
                remembered = ULong.equals_impl0(tint, Color.m) ? null : new ColorFilter(tint, 5);
                composerImpl.updateRememberedValue(remembered);
            }
            ColorFilter gestureCallbacks = (ColorFilter) remembered;
            Modifier modifier2 = Modifier.Companion;
            Modifier semanticsModifier;
            if (contentDescription != null) {
                composerImpl.startReplaceGroup(-536990979);
                // Description bits of 32 mark it changed, so a new ActionDispatcher is remembered;
                // otherwise the stored one is reused.
                boolean descriptionChanged = (dirty & 112) == 32;
                Object properties = composerImpl.rememberedValue();
                if (descriptionChanged || properties == empty) {
                    properties = new ActionDispatcher(contentDescription, 2);
                    composerImpl.updateRememberedValue(properties);
                }
                semanticsModifier = SemanticsModifiers.a(modifier2, false, (Function1) properties);
                composerImpl.endReplaceGroup();
            } else {
                // This empty group under its own key keeps the two description branches apart in
                // the slot table.
                composerImpl.startReplaceGroup(-536832197);
                composerImpl.endReplaceGroup();
                semanticsModifier = modifier2;
            }
            ScrollOrientation orientation = ScrollOrientations.a;
            // Falls back to the default size when the painter has no usable intrinsic size.
            if (!SizeUtils.a(painter.h(), 9205357640488583168L)) {
                // The packed size holds one float in the high 32 bits and one in the low 32. The
                // fallback is used only when both are infinite, so infinity with 24 keeps the
                // plain modifier.
                long intrinsicSize = painter.h();
                if (Float.isInfinite(Float.intBitsToFloat((int) (intrinsicSize >> 32)))
                        && Float.isInfinite(Float.intBitsToFloat((int) (intrinsicSize & 4294967295L)))) {
                    modifier2 = DefaultModifier;
                }
            } else {
                modifier2 = DefaultModifier;
            }
            // Chain order: caller modifier, size fallback, paint modifier carrying the
            // ColorFilter, then semantics.
            BoxAlignmentKt.a(a_2.a(modifier.d(modifier2), painter, null, Brush.b, 0.0f, gestureCallbacks, 22).d(semanticsModifier), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda gets the original changed, not dirty, so a replay recomputes the
        // dirty bits.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new PainterImageLambda(painter, contentDescription, modifier, tint, changed, 0);
        }
    }

    public static final void drawVectorImage(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-126890956);
        // Unlike drawPainterImage, the vector is always compared, whatever its bits in changed.
        int dirty = (composerImpl.changed(imageVector) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(contentDescription) ? 32 : 16;
        }
        // defaults bit 4 marks modifier as omitted and bit 8 marks tint as omitted. An omitted
        // modifier sets both modifier bits without comparing. An omitted tint is recorded as
        // unchanged (1024).
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= (defaults & 8) == 0 && composerImpl.changed(tint) ? 2048 : 1024;
        }
        Modifier modifier2;
        if (composerImpl.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            composerImpl.Z();
            // On this skip path no defaults are resolved. If tint was omitted, its bits are still
            // cleared with -7169, which keeps every bit except 1024, 2048 and 4096.
            if ((changed & 1) != 0 && !composerImpl.D()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                // An omitted tint comes from field a of the Color read from CardSizes.a, and its
                // dirty bits are cleared.
                if ((defaults & 8) != 0) {
                    tint = ((Color) composerImpl.consume(CardSizes.a)).a;
                    dirty &= -7169;
                }
            }
            modifier2 = modifier;
            composerImpl.q();
            // Forwards the description, modifier and tint bits. The 8 leaves the painter's mask 6
            // at zero, so drawPainterImage compares the new painter itself with changedInstance.
            drawPainterImage(VectorPainters.c(imageVector, composerImpl), contentDescription, modifier2, tint, composerImpl, (dirty & 112) | 8 | (dirty & 896) | (dirty & 7168));
        } else {
            composerImpl.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Captures the resolved modifier and tint together with the original changed and
            // defaults.
            scope.d = new TextLambda(imageVector, contentDescription, modifier2, tint, changed, defaults);
        }
    }
}
