/*
 * Gathers static helpers that replace short repeated call runs: appending fixed sequences of
 * values to a StringBuilder, folding values into hash codes, writing values into Compose node
 * slots through ComposerKt.set and update, and reading a string resource inside a replace group.
 * Others set up OkHttp and Dagger providers or finish canvas and path steps. The class has no
 * fields, so nothing carries over between calls. Several methods only forward to a sibling under
 * another name, and where a helper makes more than one call, it makes them in a fixed order.
 */
package app.util3;


import node.NodeSetters;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.ui.graphics.drawscope.DrawContext;

import app.di.ServiceContainer;
import app.di.ServiceFactory;
import app.dispatch.PaddingModifiers;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.jvm.internal.Intrinsics;

import keyscroll.StringResources;

import kotlin.KotlinNothingValueException;
import kotlin.ULong;
import kotlin.ranges.RangesKt;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;

import network.ChannelState;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;

import androidx.compose.ui.graphics.vector.PathBuilder;

import androidx.compose.ui.focus.FocusState;

import androidx.compose.ui.unit.Dp;
// Small shared helpers for string building, composition updates and path drawing.
public abstract class MiscHelpers {
    /**
     * Writes the two booleans as true or false around the separator, then the suffix, onto the
     * caller's builder.
     */
    public static void appendFlags(StringBuilder sb, boolean first, String separator, boolean second, String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    /**
     * Emits a spacer with the modifier built from the companion and dp, then passes the flag to
     * e1.N0_2Kt.p on the second composer, in that order.
     */
    public static void setPaddedContent(Modifier.Companion modifierCompanion, float dp, Composer composer, ComposerImpl composerImpl, boolean flag) {
        PaddingModifiers.spacer(composer, b_2.h(modifierCompanion, dp));
        e1.N0_2Kt.p(composerImpl, flag);
    }

    /**
     * Copies the current focus into the state, so the state shows focus as of this call.
     */
    public static void setStateValue(FocusState activePlaybackSession, MutableState mutableState) {
        mutableState.setValue(activePlaybackSession.isFocused());
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * Adds the value's hash to the running hash, then multiplies, and int overflow wraps: with
     * hash 1, factor 31 and value 0 the result is 31.
     */
    public static int combineHashLong(int hash, int factor, long value) {
        return (Long.hashCode(value) + hash) * factor;
    }

    /**
     * A null value throws NullPointerException from hashCode.
     */
    public static int combineHashString(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }

    /**
     * Stores the new interaction source as the composer's remembered value and returns that same
     * instance.
     */
    public static MutableInteractionSource createRecorder(ComposerImpl composerImpl) {
        MutableInteractionSource slotTreeAppender = InteractionSourceKt.MutableInteractionSource();
        composerImpl.updateRememberedValue(slotTreeAppender);
        return slotTreeAppender;
    }

    /**
     * Starts a new path with its pen at (x, y).
     */
    public static PathBuilder createPathAt(float x, float y) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        return path;
    }

    /**
     * getClass makes a null argument throw NullPointerException; otherwise the exception is
     * returned, not thrown, for the caller to throw.
     */
    public static ClassCastException castFailure(Object obj) {
        obj.getClass();
        return new ClassCastException();
    }

    /**
     * Writes the measure policy, then the composition locals, each through its node setter; result
     * passes through unchanged.
     */
    public static Integer applyLayoutKeys(ComposerImpl composer, MeasurePolicy measurePolicy, ComposerImpl localsComposer, CompositionLocalMap compositionLocals, int result) {
        ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
        ComposerKt.set(localsComposer, compositionLocals, NodeSetters.setLocalMap);
        return result;
    }

    /**
     * Unboxing makes a null value throw NullPointerException; otherwise the larger of value and
     * minimum is returned, boxed.
     */
    public static Long coerceMinLong(Long value, long minimum) {
        return RangesKt.coerceAtLeast(value.longValue(), minimum);
    }

    /**
     * Opens a replace group with the key before looking up the string, then passes the flag to
     * e1.N0_2Kt.p on the same composer; the lookup itself uses the second composer.
     */
    public static String formatWithOptions(Composer composer, int groupKey, int resId, Composer resourceComposer, boolean flag) {
        composer.startReplaceGroup(groupKey);
        String stringResource = StringResources.stringResource(resId, resourceComposer);
        e1.N0_2Kt.p(composer, flag);
        return stringResource;
    }

    // The same grouped lookup under the names other callers give it.
    public static String groupedString(Composer composer, int groupKey, int resId, Composer resourceComposer, boolean flag) {
        return formatWithOptions(composer, groupKey, resId, resourceComposer, flag);
    }

    public static String stringInGroup(Composer composer, int groupKey, int resId, Composer resourceComposer, boolean flag) {
        return formatWithOptions(composer, groupKey, resId, resourceComposer, flag);
    }

    /**
     * Appends to the caller's builder, so the returned text includes whatever the builder held
     * before the class name.
     */
    public static String appendClassName(Class cls, StringBuilder sb, String suffix) {
        sb.append(cls.getName());
        sb.append(suffix);
        String result = sb.toString();
        return result;
    }

    public static String concatWithBuilder(String prefix, String suffix) {
        String result = new StringBuilder(prefix).append(suffix).toString();
        return result;
    }

    /**
     * A genre as a label: its first letter in capitals ("sci-fi" gives "Sci-fi").
     */
    public static String formatPrefix(String value) {
        // Kotlin's titlecase of a char returns a string that can be longer than one char; an empty
        // value comes back as is.
        return value.isEmpty() ? value : kotlin.text.CharsKt.titlecase(value.charAt(0)) + value.substring(1);
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The int follows the prefix, then the three strings; the builder is returned for further
     * appends.
     */
    public static StringBuilder buildStringWithInt(int value, String prefix, String first, String second, String third) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }

    public static StringBuilder newBuilderWith(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    /**
     * Intrinsics.throwIllegalState throws an IllegalStateException carrying the message, so this
     * method ends by throwing rather than returning.
     */
    public static KotlinNothingValueException createNothingException(String message) {
        Intrinsics.throwIllegalState(message);
        return new KotlinNothingValueException();
    }

    /**
     * DoubleCheck memoizes the factory, so the provider builds its value at most once and then
     * returns the cached one.
     */
    public static Provider wrapFlowWithIndex(ServiceContainer serviceContainer, int index) {
        return DoubleCheck.provider(new ServiceFactory(serviceContainer, index));
    }

    /**
     * Each call installs a new ChannelState built with 20 as the client's DNS resolver; OkHttp's
     * builder returns itself, so calls chain.
     */
    public static OkHttpClient.Builder setDnsWithPool(OkHttpClient.Builder builder) {
        return builder.dns(new ChannelState(20));
    }

    // The same step as setDnsWithPool, as the settings' clients call it.
    public static OkHttpClient.Builder configureBuilder(OkHttpClient.Builder builder) {
        return setDnsWithPool(builder);
    }

    /**
     * getClass turns a null node into a NullPointerException; the node is started on the composer
     * before the shared factory is returned.
     */
    public static Function0 getSentinel(ComposeUiNode.Companion node, ComposerImpl composer) {
        node.getClass();
        Function0 factory = NodeSetters.factory;
        composer.startNode();
        return factory;
    }

    /**
     * Appends the text from r3.f_2.d for dp, then the suffix.
     */
    public static void appendFloatText(float dp, StringBuilder sb, String suffix) {
        sb.append((Object) r3.f_2.d(dp));
        sb.append(suffix);
    }

    /**
     * The value setter runs before the update; the ComposerImpl variant below does the same.
     */
    public static void applyNodeAndModifier(int value, Composer valueComposer, Function2 valueSetter, Composer updateComposer, Function1 refSetter) {
        ComposerKt.set(valueComposer, value, valueSetter);
        ComposerKt.update(updateComposer, refSetter);
    }

    public static void applyNodeAndModifierNode(int value, ComposerImpl valueComposer, Function2 valueSetter, ComposerImpl updateComposer, Function1 refSetter) {
        ComposerKt.set(valueComposer, value, valueSetter);
        ComposerKt.update(updateComposer, refSetter);
    }

    public static void appendFourParts(int value, String first, String second, String third, StringBuilder sb) {
        sb.append(value);
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    /**
     * Appends the text from app.lambda.ColorKt.describe for the color, then the suffix.
     */
    public static void appendSizeText(long color, String suffix, StringBuilder sb) {
        sb.append((Object) app.lambda.ColorKt.describe(color));
        sb.append(suffix);
    }

    /**
     * Restores the canvas first, then writes value as the context's size through DrawContextSize.
     */
    public static void writeDuration(DrawContext duration, long value) {
        duration.getCanvas().restore();
        DrawContextSize.set(duration, value);
    }

    // The same restore under the names other callers give it.
    public static void restoreDrawContext(DrawContext drawContext, long previousSize) {
        writeDuration(drawContext, previousSize);
    }

    public static void restoreDrawTransform(DrawContext drawContext, long previousSize) {
        writeDuration(drawContext, previousSize);
    }

    public static void restoreCanvas(DrawContext drawContext, long size) {
        writeDuration(drawContext, size);
    }

    /**
     * Draws a line to (x, y), then a horizontal run of radius length from there, then closes the
     * subpath back to its start.
     */
    public static void addArcSegment(PathBuilder path, float x, float y, float radius) {
        path.lineTo(x, y);
        path.horizontalLineToRelative(radius);
        path.close();
    }

    /**
     * Sets the key hash, runs the applyOnDeactivated update, then sets the modifier, each on its
     * own composer argument.
     */
    public static void applyItemKeys(ComposerImpl composer, Integer keyHash, ComposerImpl directionComposer, ComposerImpl modifierComposer, Modifier modifier) {
        ComposerKt.set(composer, keyHash, NodeSetters.setKeyHash);
        ComposerKt.update(directionComposer, NodeSetters.applyOnDeactivated);
        ComposerKt.set(modifierComposer, modifier, NodeSetters.setModifier);
    }

    /**
     * Each label is followed by its boolean as true or false.
     */
    public static void appendPairs(StringBuilder sb, String first, boolean firstValue, String second, boolean secondValue) {
        sb.append(first);
        sb.append(firstValue);
        sb.append(second);
        sb.append(secondValue);
    }
}
