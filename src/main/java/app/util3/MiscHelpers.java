package app.util3;


import node.NodeSetters;
import androidx.compose.foundation.layout.b_2;
import androidx.datastore.preferences.protobuf.o0_2;

import app.di.ServiceContainer;
import app.di.ServiceFactory;
import app.dispatch.PaddingModifiers;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import app.state.CompositionLocals;
import androidx.compose.runtime.MutableState;
import app.util.log.EventBus;

import errors.ErrorThrower;

import keyscroll.StringResources;

import kotlin.KotlinNothingValueException;
import kotlin.ULong;
import kotlin.ranges.RangesKt;

import lazy.Lazy2;
import lazy.LazyBinding;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;

import network.ChannelState;

import node.ComposeNodeFactory;
import node.ComposeUiNode;
import node.NodeRefSetter;
import node.NodeValueSetter;

import okhttp3.OkHttpClient;

import path.PathBuilder;

import playback.ActivePlaybackSession;

import androidx.compose.ui.unit.Dp;
// Small shared helpers for string building, composition updates and path drawing.
public abstract class MiscHelpers {
    /**
     * Booleans are appended as "true" or "false".
     */
    public static void appendFlags(StringBuilder sb, boolean first, String separator, boolean second, String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    /**
     * The padded content is applied before the group is closed.
     */
    public static void setPaddedContent(Modifier.Companion modifierCompanion, float dp, Composer composer, ComposerImpl composerImpl, boolean flag) {
        PaddingModifiers.applyContent(composer, b_2.h(modifierCompanion, dp));
        composerImpl.endGroup(flag);
    }

    public static void setStateValue(ActivePlaybackSession activePlaybackSession, MutableState mutableState) {
        mutableState.setValue(activePlaybackSession.current());
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * The hash is added before multiplying. Value 5, hash 1 and factor 31 give (5 + 1)·31 = 186.
     */
    public static int combineHashLong(int hash, int factor, long value) {
        return (ULong.hashCode_impl(value) + hash) * factor;
    }

    /**
     * Same order as combineHashLong. A null value throws NullPointerException.
     */
    public static int combineHashString(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }

    /**
     * The returned EventBus is already registered as an observer on the composer.
     */
    public static EventBus createRecorder(ComposerImpl composerImpl) {
        EventBus slotTreeAppender = new EventBus();
        composerImpl.registerObserver(slotTreeAppender);
        return slotTreeAppender;
    }

    public static PathBuilder createPathAt(float x, float y) {
        PathBuilder path = new PathBuilder(1);
        path.moveTo(x, y);
        return path;
    }

    /**
     * getClass() throws NullPointerException for a null obj. The exception is returned, not
     * thrown, so the caller must throw it.
     */
    public static ClassCastException castFailure(Object obj) {
        obj.getClass();
        return new ClassCastException();
    }

    /**
     * Sets the measure policy, then the resolved locals, and hands result back unchanged.
     */
    public static Integer applyLayoutKeys(ComposerImpl composer, MeasurePolicy measurePolicy, ComposerImpl localsComposer, CompositionLocals compositionLocals, int result) {
        ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
        ComposerKt.set(localsComposer, compositionLocals, ComposeUiNode.setResolvedCompositionLocals);
        return result;
    }

    /**
     * Unboxing throws NullPointerException for a null value.
     */
    public static Long coerceMinLong(Long value, long minimum) {
        return RangesKt.coerceAtLeast(value.longValue(), minimum);
    }

    /**
     * The group wraps only the resource lookup, which keeps start and end balanced.
     */
    public static String formatWithOptions(ComposerImpl composer, int groupKey, int resId, Composer resourceComposer, boolean flag) {
        composer.startGroup(groupKey);
        String stringResource = StringResources.stringResource(resId, resourceComposer);
        composer.endGroup(flag);
        return stringResource;
    }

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

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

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
     * The exception is only built if throwMessage returns.
     */
    public static KotlinNothingValueException createNothingException(String message) {
        ErrorThrower.throwMessage(message);
        return new KotlinNothingValueException();
    }

    public static LazyBinding wrapFlowWithIndex(ServiceContainer serviceContainer, int index) {
        return Lazy2.bind(new ServiceFactory(serviceContainer, index));
    }

    /**
     * Installs a ChannelState as the client's DNS resolver and returns the same builder.
     */
    public static OkHttpClient.Builder setDnsWithPool(OkHttpClient.Builder builder) {
        return builder.dns(new ChannelState(20));
    }

    /**
     * getClass() throws for a null node. The node is started on the composer before the factory is
     * returned.
     */
    public static ComposeNodeFactory getSentinel(ComposeUiNode node, ComposerImpl composer) {
        node.getClass();
        ComposeNodeFactory factory = NodeSetters.factory;
        composer.startNode();
        return factory;
    }

    public static void appendFloatText(float dp, StringBuilder sb, String suffix) {
        sb.append((Object) r3.f_2.d(dp));
        sb.append(suffix);
    }

    /**
     * The value is set before the update runs.
     */
    public static void applyNodeAndModifier(int value, Composer valueComposer, NodeValueSetter valueSetter, Composer updateComposer, NodeRefSetter refSetter) {
        ComposerKt.set(valueComposer, value, valueSetter);
        ComposerKt.update(updateComposer, refSetter);
    }

    public static void applyNodeAndModifierNode(int value, ComposerImpl valueComposer, NodeValueSetter valueSetter, ComposerImpl updateComposer, NodeRefSetter refSetter) {
        ComposerKt.set(valueComposer, value, valueSetter);
        ComposerKt.update(updateComposer, refSetter);
    }

    public static void appendFourParts(int value, String first, String second, String third, StringBuilder sb) {
        sb.append(value);
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static void appendSizeText(long color, String suffix, StringBuilder sb) {
        sb.append((Object) Color.colorToString(color));
        sb.append(suffix);
    }

    public static void writeDuration(o0_2 duration, long value) {
        duration.h().g();
        duration.j0(value);
    }

    /**
     * The arc follows the line, and the path is closed last.
     */
    public static void addArcSegment(PathBuilder path, float x, float y, float radius) {
        path.lineTo(x, y);
        path.arcRadius(radius);
        path.close();
    }

    /**
     * Applies the key hash, then the layout direction, then the modifier.
     */
    public static void applyItemKeys(ComposerImpl composer, Integer keyHash, ComposerImpl directionComposer, ComposerImpl modifierComposer, Modifier modifier) {
        ComposerKt.set(composer, keyHash, NodeSetters.setKeyHash);
        ComposerKt.update(directionComposer, ComposeUiNode.setLayoutDirection);
        ComposerKt.set(modifierComposer, modifier, NodeSetters.setModifier);
    }

    public static void appendPairs(StringBuilder sb, String first, boolean firstValue, String second, boolean secondValue) {
        sb.append(first);
        sb.append(firstValue);
        sb.append(second);
        sb.append(secondValue);
    }
}
