/*
 * Each card's number comes from episodes at the given position. It is compared with selectedIndex,
 * and two boolean states are kept per item in the composer. Focus, key and click callbacks are
 * remembered and chained into one modifier, which p5.d1_2.c receives together with a shape,
 * surface colors, sizes, border and a content lambda. A selected card also gets a modifier tied to
 * clickModifier and takes a different theme color. The shared selectedState and activeState go to
 * EpisodeFocusUpdater. The item's second state is shared by the key handler and the click action.
 */
package app.ui.detail2;

import java.util.List;

import app.theme2.ThemeColors;
import app.theme2.ThemeWrapper;
import keyscroll.KeyEventDispatcher;
import keyscroll.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Item content for a list of numbers. invoke gets the item scope, the position, an androidx.compose.runtime.Composer and an
 * int of changed flags, and builds one clickable card for that position.
 */
public final class EpisodeRowContent implements Function4 {
    /**
     * Elements must be Numbers, because invoke reads them with intValue.
     */
    public final List episodes;
    public final int selectedIndex;
    public final androidx.compose.ui.focus.FocusRequester clickModifier;
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester focusModifier;
    public final androidx.compose.ui.focus.FocusRequester pressModifier;
    public final Function1 onSelect;
    public final androidx.compose.ui.graphics.Shape colors;
    public final Function1 onLongPress;
    public final androidx.tv.material3.ClickableSurfaceScale sizes;
    public final androidx.tv.material3.ClickableSurfaceBorder typography;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableState activeState;
    /**
     * Forwarded only to SeasonCardContent.of.
     */
    public final long accentColor;
    public final androidx.compose.ui.text.TextStyle contentPadding;

    public EpisodeRowContent(List list, int i, androidx.compose.ui.focus.FocusRequester focusRequester, boolean z, androidx.compose.ui.focus.FocusRequester focusRequester2, androidx.compose.ui.focus.FocusRequester focusRequester3, Function1 function1, androidx.compose.ui.graphics.Shape shape, Function1 function12, androidx.tv.material3.ClickableSurfaceScale surfaceSizes, androidx.tv.material3.ClickableSurfaceBorder surfaceTypography, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, long j, androidx.compose.ui.text.TextStyle textStyle) {
        this.episodes = list;
        this.selectedIndex = i;
        this.clickModifier = focusRequester;
        this.enabled = z;
        this.focusModifier = focusRequester2;
        this.pressModifier = focusRequester3;
        this.onSelect = function1;
        this.colors = shape;
        this.onLongPress = function12;
        this.sizes = surfaceSizes;
        this.typography = surfaceTypography;
        this.selectedState = mutableState;
        this.activeState = mutableState2;
        this.accentColor = j;
        this.contentPadding = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // i starts from changed. If neither bit 2 nor bit 4 is set, the composer is asked about
        // itemScope and i gains 4 if it changed or 2 if it did not.
        if ((changed & 6) == 0) {
            i = (((androidx.compose.runtime.ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        // This test reads the original changed, not i. The result is the same, because the scope
        // step only touches bits 2 and 4. The index then adds 32 if it changed or 16 if it did
        // not.
        if ((changed & 48) == 0) {
            i |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // Skip the item when the composer reports there is nothing to redo
        if (!((androidx.compose.runtime.ComposerImpl) composer).shouldExecute((i & 147) != 146, i & 1)) {
            ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // intValue is the number stored at this position, not the position itself, and selection
        // and all callbacks use it. For example, episodes [3, 5, 8] with index 1 gives 5, which is
        // selected only if selectedIndex is 5.
        int intValue = ((Number) this.episodes.get(index)).intValue();
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startReplaceGroup(-781980713);
        boolean isSelected = intValue == this.selectedIndex;
        // The two boolean states start false on first composition, when ComposerCompanion.Empty
        // marks the slot as unfilled. After that they stay with this item across passes, so the
        // order of these reads must not change.
        Object focusedValue = composerImpl.rememberedValue();
        Object emptyMarker = app.state.ComposerCompanion.Empty;
        if (focusedValue == emptyMarker) {
            focusedValue = app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            composerImpl.updateRememberedValue(focusedValue);
        }
        androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) focusedValue;
        Object keyHandledValue = composerImpl.rememberedValue();
        if (keyHandledValue == emptyMarker) {
            keyHandledValue = app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            composerImpl.updateRememberedValue(keyHandledValue);
        }
        androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) keyHandledValue;
        // The dispatcher is fetched on every pass. The later changedInstance check rebuilds the
        // key callback if a different instance comes back.
        KeyEventDispatcher keyHandler = StringResources.rememberKeyEventDispatcher(composer);
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        // Only the selected card attaches clickModifier. Every other card starts from the bare
        // Modifier.
        if (isSelected) {
            modifier = z1.d_2.d(modifier, this.clickModifier);
        }
        // The non-short-circuit | runs all four changed calls every pass so that each records its
        // value. The FocusPropertiesBlock is rebuilt if any of them differs.
        boolean focusPropsChanged = composerImpl.changed(this.enabled) | composerImpl.changed(isSelected) | composerImpl.changed(this.focusModifier) | composerImpl.changed(this.pressModifier);
        Object focusProperties = composerImpl.rememberedValue();
        if (focusPropsChanged || focusProperties == emptyMarker) {
            focusProperties = new FocusPropertiesBlock(this.enabled, isSelected, this.focusModifier, this.pressModifier);
            composerImpl.updateRememberedValue(focusProperties);
        }
        androidx.compose.ui.Modifier propertiesModifier = z1.d_2.b(modifier, (Function1) focusProperties);
        // The focus callback is rebuilt when isSelected or the number changes. It captures the
        // per-item focused state together with selectedState and activeState.
        boolean focusCallbackChanged = composerImpl.changed(isSelected) | composerImpl.changed(intValue);
        Object focusCallback = composerImpl.rememberedValue();
        if (focusCallbackChanged || focusCallback == emptyMarker) {
            focusCallback = new EpisodeFocusUpdater(isSelected, intValue, mutableState, this.selectedState, this.activeState);
            composerImpl.updateRememberedValue(focusCallback);
        }
        androidx.compose.ui.Modifier focusChangedModifier = z1.d_2.i(propertiesModifier, (Function1) focusCallback);
        Function1 function1 = this.onSelect;
        // The key callback is rebuilt when onSelect, the number or the dispatcher instance
        // changes. It shares mutableState2 with the click action built below.
        boolean keyCallbackChanged = composerImpl.changed(function1) | composerImpl.changed(intValue) | composerImpl.changedInstance(keyHandler);
        Object keyCallback = composerImpl.rememberedValue();
        if (keyCallbackChanged || keyCallback == emptyMarker) {
            keyCallback = new KeyEventHandler3(function1, intValue, keyHandler, mutableState2);
            composerImpl.updateRememberedValue(keyCallback);
        }
        androidx.compose.ui.Modifier keyModifier = m2.d_2.e(focusChangedModifier, (Function1) keyCallback);
        androidx.compose.ui.graphics.Shape defaultShape = this.colors;
        // The surface shape comes from the colors field, which holds a Shape, with 6 as the second
        // argument.
        androidx.tv.material3.ClickableSurfaceShape surfaceShape = p5.m_2.e(this.colors, 6);
        long color;
        // A selected card takes the divider color from the theme, and any other card takes
        // onSurface. Each branch opens its own group key, so the composer keeps the two theme
        // reads apart.
        if (isSelected) {
            composerImpl.startReplaceGroup(390508549);
            androidx.compose.runtime.ProvidableCompositionLocal colorsLocal = ThemeWrapper.ColorsLocal;
            color = ThemeColorValues.divider((ThemeColors) ((androidx.compose.runtime.ComposerImpl) composer).consume(colorsLocal));
        } else {
            composerImpl.startReplaceGroup(390509925);
            androidx.compose.runtime.ProvidableCompositionLocal colorsLocal2 = ThemeWrapper.ColorsLocal;
            color = ThemeColorValues.onSurface((ThemeColors) ((androidx.compose.runtime.ComposerImpl) composer).consume(colorsLocal2));
        }
        // Closes whichever of the two color groups was opened.
        composerImpl.endReplaceGroup();
        androidx.compose.runtime.ProvidableCompositionLocal colorsLocal3 = ThemeWrapper.ColorsLocal;
        // The surface colors pair the chosen color with the theme's card color, and 0 and 58 are
        // passed as the trailing ints.
        androidx.tv.material3.ClickableSurfaceColors surfaceColors = p5.m_2.b(color, ThemeColorValues.card((ThemeColors) ((androidx.compose.runtime.ComposerImpl) composer).consume(colorsLocal3)), composer, 0, 58);
        Function1 function12 = this.onLongPress;
        // The click action is rebuilt when onLongPress or the number changes. It is a
        // SelectIndexAction of kind 1 holding onLongPress, the number and mutableState2.
        boolean clickActionChanged = composerImpl.changed(function12) | composerImpl.changed(intValue);
        Object clickAction = composerImpl.rememberedValue();
        if (clickActionChanged || clickAction == emptyMarker) {
            SelectIndexAction selectIndexAction = new SelectIndexAction(function12, intValue, mutableState2, 1);
            composerImpl.updateRememberedValue(selectIndexAction);
            clickAction = selectIndexAction;
        }
        // The card content is a composable lambda under a fixed key. It is built from the number,
        // the selection, accentColor, contentPadding and the per-item focused state.
        androidx.compose.runtime.internal.ComposableLambda content = o1.x_2.e(1383218785, SeasonCardContent.of(intValue, isSelected, this.accentColor, this.contentPadding, mutableState), composer);
        p5.d1_2.c(
            (Function0) clickAction,
            keyModifier,
            surfaceShape,
            surfaceColors,
            this.sizes,
            this.typography,
            null,
            content,
            composer,
            805306368,
            388
        );
        // Closes the group opened before the remembered reads. Every path past the skip check
        // reaches this call.
        composerImpl.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
