/*
 * Draws one entry of an episode list: invoke receives a scope value, a position, the Composer and
 * change flags. It reads the episode number stored at that position in episodes and compares it
 * with selectedEpisode. A click calls onSelect through a remembered IntegerCallback that holds the
 * number. Only the selected entry gets the FocusRequester and the selected colors. Unchanged
 * entries are skipped, so their earlier output is reused.
 */
package app.ui.detail2;

import java.util.List;

import app.border.BorderKt;
import app.border.BorderStroke;
import app.catalog.EpisodeNavContent;
import ui.theme.ActionButtonKt;
import ui.theme.ButtonDefaults2;
import ui.theme.ChipBorder;
import app.chip.ChipBorderSet;
import ui.theme.ChipColors;
import ui.theme.ChipDefaults;
import app.chip.ChipScale;
import ui.theme.ChipShape;
import app.compose.ComposableLambda2;
import androidx.compose.ui.focus.FocusRequester;
import app.focus.ModifierExtensions;
import app.label.EpisodeChipLabel;
import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import androidx.compose.ui.Modifier;
import app.profileselect.MeasureBounds;
import app.shape.BrushColors;
import app.shape.CornerShape;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import app.theme2.GradientBrush;
import app.theme2.SpacingTokens;
import app.theme2.ThemeColors;
import app.theme2.ThemeTokens;
import app.theme2.ThemeWrapper;
import app.ui.detail.IntegerCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class EpisodeListItem2 implements Function4 {
    public final int kind;
    public final List episodes;
    /**
     * Attached through focusRequester only to the entry whose number equals selectedEpisode, so a
     * focus request lands on that entry.
     */
    public final FocusRequester modifier;
    public final Function1 onSelect;
    /**
     * Compared with episode numbers, not positions; null means no entry is selected, so no entry
     * gets the requester.
     */
    public final Integer selectedEpisode;

    public EpisodeListItem2(List list, Integer num, FocusRequester focusRequester, Function1 function1, int i) {
        this.kind = i;
        this.episodes = list;
        this.selectedEpisode = num;
        this.modifier = focusRequester;
        this.onSelect = function1;
    }

    // kind 0 renders an episode button, any other kind an episode chip
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        FocusRequester focusRequester = this.modifier;
        Modifier p = Modifier.Companion;
        Object empty = ComposerCompanion.Empty;
        final List list = this.episodes;
        final Function1 function1 = this.onSelect;
        final Integer num = this.selectedEpisode;
        switch (i) {
            case 0: {
                MeasureBounds tvVariants = (MeasureBounds) obj;
                int intValue3 = ((Number) obj2).intValue();
                Composer c = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                // Flags for the first two arguments are filled in only when the caller left them
                // unknown: 4 or 32 mean changed, and 2 or 16 mean the same as last time.
                if ((intValue4 & 6) == 0) {
                    intValue4 |= ((ComposerImpl) c).changed(tvVariants) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= ((ComposerImpl) c).changedInt(intValue3) ? 32 : 16;
                }
                ComposerImpl c2 = (ComposerImpl) c;
                // The body is skipped only when the masked flags equal 146, which means bit 0 is
                // clear and the 2, 16 and 128 bits are set. With both arguments unchanged and 128
                // from the caller, 146 & 147 is 146, and skipToGroupEnd reuses the last output. A
                // changed position sets 32 instead of 16, so the test passes and the entry is
                // redrawn.
                if (c2.shouldExecute((intValue4 & 147) != 146, intValue4 & 1)) {
                    // Entries must be Numbers. With episodes [3, 4, 5] and position 1 the number
                    // is 4, and a selectedEpisode of 4 makes this the selected entry.
                    final int intValue5 = ((Number) list.get(intValue3)).intValue();
                    c2.startReplaceGroup(380566678);
                    if (num != null && intValue5 == num.intValue()) {
                        p = ModifierExtensions.focusRequester(p, focusRequester);
                    }
                    // The callback is rebuilt only when onSelect or the episode number changes, so
                    // a slot that now shows another episode gets a fresh one. Otherwise the
                    // remembered instance is reused.
                    boolean invalid = c2.changed(function1) | c2.changedInt(intValue5);
                    Object obj5 = c2.rememberedValue();
                    if (invalid || obj5 == empty) {
                        Object integerCallback = new IntegerCallback(intValue5, 1, function1);
                        c2.updateRememberedValue(integerCallback);
                        obj5 = integerCallback;
                    }
                    Function0 function0 = (Function0) obj5;
                    CornerShape l = ButtonDefaults2.SHAPE;
                    long j;
                    // A selected entry swaps to onSurface and inverseOnSurface, and an unselected
                    // one uses surface and onSurfaceVariant. These become the first two arguments
                    // of ButtonDefaults2.colors.
                    if (num == null || intValue5 != num.intValue()) {
                        // Each branch opens its own group with a distinct key, so the composer
                        // keeps the slots of the two branches apart when the selection flips.
                        c2.startReplaceGroup(381155522);
                        j = ((ThemeColors) c2.consume(ThemeWrapper.ColorsLocal)).surface;
                        c2.endGroup(false);
                    } else {
                        c2.startReplaceGroup(381046247);
                        j = ((ThemeColors) c2.consume(ThemeWrapper.ColorsLocal)).onSurface;
                        c2.endGroup(false);
                    }
                    long j2;
                    if (num == null || intValue5 != num.intValue()) {
                        c2.startReplaceGroup(381451045);
                        j2 = ((ThemeColors) c2.consume(ThemeWrapper.ColorsLocal)).onSurfaceVariant;
                        c2.endGroup(false);
                    } else {
                        c2.startReplaceGroup(381339941);
                        j2 = ((ThemeColors) c2.consume(ThemeWrapper.ColorsLocal)).inverseOnSurface;
                        c2.endGroup(false);
                    }
                    // The label lambda receives the episode number through EpisodeNavContent, and
                    // p carries the focus requester only for the selected entry.
                    ActionButtonKt.button(function0, p, false, null, null, ButtonDefaults2.colors(j, j2, 0L, 0L, 0L, 0L, c, 252), null, null, ComposableLambda2.composableLambda(1638195907, new EpisodeNavContent(intValue5, 1), c), c, 0, 384, 3964);
                    c2.endGroup(false);
                } else {
                    c2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final MeasureBounds tvVariants2 = (MeasureBounds) obj;
                final int intValue6 = ((Number) obj2).intValue();
                Composer c3 = (Composer) obj3;
                int intValue7 = ((Number) obj4).intValue();
                int intValue2;
                if ((intValue7 & 6) == 0) {
                    intValue2 = intValue7 | (((ComposerImpl) c3).changed(tvVariants2) ? 4 : 2);
                } else {
                    intValue2 = intValue7;
                }
                // This test reads intValue7, the flags as passed in. It gives the same result as
                // in the button branch because the first merge only adds 2 or 4, which lie outside
                // the 48 mask.
                if ((intValue7 & 48) == 0) {
                    intValue2 |= ((ComposerImpl) c3).changedInt(intValue6) ? 32 : 16;
                }
                ComposerImpl c4 = (ComposerImpl) c3;
                if (c4.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
                    final int intValue8 = ((Number) list.get(intValue6)).intValue();
                    c4.startReplaceGroup(-633044677);
                    boolean zE = num != null && num.intValue() == intValue8;
                    Object objR = c4.rememberedValue();
                    // The focus flag starts false and is remembered without keys, so it lasts as
                    // long as the group of this entry and is not reset when the selection changes.
                    if (objR == empty) {
                        objR = ComposerKt.mutableStateOf(Boolean.FALSE);
                        c4.updateRememberedValue(objR);
                    }
                    MutableState mutableState2 = (MutableState) objR;
                    if (zE) {
                        p = ModifierExtensions.focusRequester(p, focusRequester);
                    }
                    Object objR2 = c4.rememberedValue();
                    // The focus handler is created once and receives the state of that flag.
                    // onFocusChanged is added after focusRequester, so it wraps the modifier that
                    // was already extended.
                    if (objR2 == empty) {
                        objR2 = new ClickHandler(mutableState2, 5);
                        c4.updateRememberedValue(objR2);
                    }
                    final Modifier p2 = ModifierExtensions.onFocusChanged(p, (Function1) objR2);
                    CornerShape chipPadding = ChipDefaults.SHAPE;
                    SpacingTokens spacing = ThemeTokens.theme;
                    float f = spacing.cornerRadius;
                    // The chip shape uses the theme corner radius, and so do both border shapes
                    // below.
                    ChipShape chipPadding2 = ChipDefaults.shape(BrushColors.rounded(f), 6);
                    long j3;
                    // Selected chips use fixed colors instead of theme ones. Their groups open and
                    // close at once because nothing is read from a composition local, yet a group
                    // in each branch keeps the slot structure the same either way.
                    if (zE) {
                        c4.startReplaceGroup(118143373);
                        c4.endGroup(false);
                        j3 = ColorKt.color(4294309365L);
                    } else {
                        c4.startReplaceGroup(118144842);
                        j3 = ((ThemeColors) c4.consume(ThemeWrapper.ColorsLocal)).surface;
                        c4.endGroup(false);
                    }
                    long j4;
                    if (zE) {
                        c4.startReplaceGroup(118147457);
                        c4.endGroup(false);
                        j4 = Color.selectedContent;
                    } else {
                        c4.startReplaceGroup(118148549);
                        j4 = ((ThemeColors) c4.consume(ThemeWrapper.ColorsLocal)).onSurface;
                        c4.endGroup(false);
                    }
                    ChipColors chipColors = ChipDefaults.colors(j3, j4, c3, 0, 58);
                    Object chipBorder = ChipBorder.NONE;
                    long j5;
                    // The unfocused border is drawn at borderWidth in selectedBorder or outline.
                    // The focused border instead uses the gradient brush from ThemeStateLocal at
                    // focusedBorderWidth.
                    if (zE) {
                        c4.startReplaceGroup(118155399);
                        j5 = Color.selectedBorder;
                        c4.endGroup(false);
                    } else {
                        c4.startReplaceGroup(118156674);
                        j5 = ((ThemeColors) c4.consume(ThemeWrapper.ColorsLocal)).outline;
                        c4.endGroup(false);
                    }
                    BorderStroke focusedBorder = BorderKt.stroke(j5, spacing.borderWidth);
                    CornerShape spanningState = BrushColors.rounded(f);
                    ChipBorder chipBorder2 = new ChipBorder(focusedBorder, spanningState, 2);
                    CompositionLocal componentEntry = ThemeWrapper.ThemeStateLocal;
                    CornerShape spanningState2 = BrushColors.rounded(f);
                    ChipBorder chipBorder3 = new ChipBorder(((GradientBrush) c4.consume(componentEntry)).toBrush(spacing.focusedBorderWidth, 1.0f), spanningState2, 2);
                    ChipBorderSet chipShape = ChipDefaults.border(chipBorder2, chipBorder3, c3, 4);
                    ChipScale chipShape2 = ChipDefaults.scale(1.0f, 5);
                    // The same rule as for the button callback: it is rebuilt only when onSelect
                    // or the number changes.
                    boolean invalid = c4.changed(function1) | c4.changedInt(intValue8);
                    Object obj6 = c4.rememberedValue();
                    if (invalid || obj6 == empty) {
                        Object integerCallback2 = new IntegerCallback(intValue8, 2, function1);
                        c4.updateRememberedValue(integerCallback2);
                        obj6 = integerCallback2;
                    }
                    // The label lambda is given the number, the selected flag and the focus state.
                    ActionButtonKt.chip((Function0) obj6, p2, chipPadding2, chipColors, chipShape2, chipShape, null, ComposableLambda2.composableLambda(202698758, new EpisodeChipLabel(intValue8, zE, mutableState2), c3), c3, 805306368, 388);
                    c4.endGroup(false);
                } else {
                    c4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
