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
 * Item content for a list of numbers. invoke gets the item scope, the position, an e1.p_2 and an
 * int of changed flags, and builds one clickable card for that position.
 */
public final class EpisodeRowContent implements Function4 {
    public final List episodes;
    public final int selectedIndex;
    public final z1.x_2 clickModifier;
    public final boolean enabled;
    public final z1.x_2 focusModifier;
    public final z1.x_2 pressModifier;
    public final Function1 onSelect;
    public final j0.f_2 colors;
    public final Function1 onLongPress;
    public final p5.p_2 sizes;
    public final p5.k typography;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableState activeState;
    public final long accentColor;
    public final f3.q0_2 contentPadding;

    public EpisodeRowContent(List list, int i, z1.x_2 focusRequester, boolean z, z1.x_2 focusRequester2, z1.x_2 focusRequester3, Function1 function1, j0.f_2 shape, Function1 function12, p5.p_2 surfaceSizes, p5.k surfaceTypography, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, long j, f3.q0_2 textStyle) {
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
        e0.c_2 itemScope = (e0.c_2) obj;
        int index = ((Number) obj2).intValue();
        e1.p_2 composer = (e1.p_2) obj3;
        int changed = ((Number) obj4).intValue();
        // Bits 2/4 record the item scope and bits 16/32 the position. They are worked out here
        // only when the caller left those bits at zero.
        if ((changed & 6) == 0) {
            i = (((androidx.compose.runtime.ComposerImpl) composer).f(itemScope) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= ((androidx.compose.runtime.ComposerImpl) composer).d(index) ? 32 : 16;
        }
        // Skip the item when the composer reports there is nothing to redo
        if (!((androidx.compose.runtime.ComposerImpl) composer).U(i & 1, (i & 147) != 146)) {
            ((androidx.compose.runtime.ComposerImpl) composer).X();
            return Unit.INSTANCE;
        }
        // selectedIndex is compared with the number stored at this position, not with the position
        // itself. The list must hold Number values, and index must be within its range.
        int intValue = ((Number) this.episodes.get(index)).intValue();
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // Each d0 call in this method is matched by a later p(false), including the pair inside
        // the colour branch. Any new early return has to keep that pairing.
        composerImpl.d0(-781980713);
        boolean isSelected = intValue == this.selectedIndex;
        // These two Boolean states start false and are read in a fixed order. The first goes to
        // EpisodeFocusUpdater and SeasonCardContent, the second to EpisodeKeyHandler and
        // SelectIndexAction. Swapping the reads would swap which callbacks share which flag.
        Object focusedValue = composerImpl.R();
        e1.f_2 emptyMarker = e1.o_2.a;
        if (focusedValue == emptyMarker) {
            focusedValue = e1.j_2.t(Boolean.FALSE);
            composerImpl.o0(focusedValue);
        }
        androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) focusedValue;
        Object keyHandledValue = composerImpl.R();
        if (keyHandledValue == emptyMarker) {
            keyHandledValue = e1.j_2.t(Boolean.FALSE);
            composerImpl.o0(keyHandledValue);
        }
        androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) keyHandledValue;
        KeyEventDispatcher keyHandler = StringResources.rememberKeyEventDispatcher(composer);
        u1.q_2 modifier = u1.n_2.b;
        // Only the selected row gets clickModifier attached.
        if (isSelected) {
            modifier = z1.d_2.d(modifier, this.clickModifier);
        }
        // The | operator, not ||, makes every check run on each pass, so none is skipped once an
        // earlier one is true.
        boolean focusPropsChanged = composerImpl.g(this.enabled) | composerImpl.g(isSelected) | composerImpl.f(this.focusModifier) | composerImpl.f(this.pressModifier);
        Object focusProperties = composerImpl.R();
        // The block is rebuilt when enabled, the selection or either modifier changes, or when
        // nothing is stored yet. Otherwise the stored block is reused.
        if (focusPropsChanged || focusProperties == emptyMarker) {
            focusProperties = new FocusPropertiesBlock(this.enabled, isSelected, this.focusModifier, this.pressModifier);
            composerImpl.o0(focusProperties);
        }
        u1.q_2 propertiesModifier = z1.d_2.b(modifier, (Function1) focusProperties);
        boolean focusCallbackChanged = composerImpl.g(isSelected) | composerImpl.d(intValue);
        Object focusCallback = composerImpl.R();
        if (focusCallbackChanged || focusCallback == emptyMarker) {
            focusCallback = new EpisodeFocusUpdater(isSelected, intValue, mutableState, this.selectedState, this.activeState);
            composerImpl.o0(focusCallback);
        }
        u1.q_2 focusChangedModifier = z1.d_2.i(propertiesModifier, (Function1) focusCallback);
        Function1 function1 = this.onSelect;
        boolean keyCallbackChanged = composerImpl.f(function1) | composerImpl.d(intValue) | composerImpl.h(keyHandler);
        Object keyCallback = composerImpl.R();
        if (keyCallbackChanged || keyCallback == emptyMarker) {
            keyCallback = new EpisodeKeyHandler(function1, intValue, keyHandler, mutableState2);
            composerImpl.o0(keyCallback);
        }
        u1.q_2 keyModifier = m2.d_2.e(focusChangedModifier, (Function1) keyCallback);
        j0.f_2 defaultShape = p5.m_2.a;
        p5.q_2 surfaceShape = p5.m_2.e(this.colors, 6);
        long color;
        // Selected rows use the theme divider colour and the others use onSurface. Either colour
        // is paired with the theme card colour below.
        if (isSelected) {
            composerImpl.d0(390508549);
            e1.l3_2 colorsLocal = ThemeWrapper.ColorsLocal;
            color = ((ThemeColors) ((androidx.compose.runtime.ComposerImpl) composer).j(colorsLocal)).divider;
        } else {
            composerImpl.d0(390509925);
            e1.l3_2 colorsLocal2 = ThemeWrapper.ColorsLocal;
            color = ((ThemeColors) ((androidx.compose.runtime.ComposerImpl) composer).j(colorsLocal2)).onSurface;
        }
        composerImpl.p(false);
        e1.l3_2 colorsLocal3 = ThemeWrapper.ColorsLocal;
        p5.l_2 surfaceColors = p5.m_2.b(color, ((ThemeColors) ((androidx.compose.runtime.ComposerImpl) composer).j(colorsLocal3)).card, composer, 0, 58);
        Function1 function12 = this.onLongPress;
        boolean clickActionChanged = composerImpl.f(function12) | composerImpl.d(intValue);
        Object clickAction = composerImpl.R();
        // mutableState2 is the same object given to EpisodeKeyHandler, so the key path and this
        // action share one flag.
        if (clickActionChanged || clickAction == emptyMarker) {
            SelectIndexAction selectIndexAction = new SelectIndexAction(function12, intValue, mutableState2, 1);
            composerImpl.o0(selectIndexAction);
            clickAction = selectIndexAction;
        }
        o1.s_2 content = o1.x_2.e(1383218785, new SeasonCardContent(intValue, isSelected, this.accentColor, this.contentPadding, mutableState), composer);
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
        composerImpl.p(false);
        return Unit.INSTANCE;
    }
}
