/*
 * Replays one of four composable calls, chosen by a kind code, when invoked with a Composer and an
 * Integer. Each constructor fixes kind and places its arguments in four untyped slots. The
 * matching switch case in invoke casts the slots back, so constructor and case must agree on which
 * slot holds which type.
 */
package app.ui2;

import android.graphics.Bitmap;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;
import app.player.AspectMode;
import app.player.PlayerComponents;
import app.player.PlayerViewModel;
import app.settings.SettingsActions;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui.detail2.DetailScreensKt;
import app.util.log.EventBus;
import com.teltavan.tv.data.local.SubtitleStyleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    /**
     * Set only by the constructors and read only by invoke. Values 0 to 2 have their own cases and
     * 3 falls to default, so any new kind needs its own case ahead of default.
     */
    public final int kind;
    /**
     * For kinds 0, 2 and 3, invoke sets bit 0 before passing this through updateChangedFlags. For
     * kind 1 it is the leading ordinary argument of DetailScreensKt.e.
     */
    public final int changed;
    public final boolean enabled;
    public final boolean selected;
    /**
     * Kinds 0, 2 and 3 keep a Modifier here and kind 1 keeps its first action. In second to
     * fourth, kind 0 holds the event, EventBus and Shape, kind 2 holds PlayerViewModel, AspectMode
     * and SubtitleStyleSettings, and kind 3 holds Bitmap, FocusRequester and the action.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds kind 1, with the four actions stored in first to fourth in parameter order.
     */
    public ContentLambda2(int changed, boolean enabled, boolean selected, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int defaults) {
        this.kind = 1;
        this.changed = changed;
        this.enabled = enabled;
        this.selected = selected;
        this.first = firstAction;
        this.second = secondAction;
        this.third = thirdAction;
        this.fourth = fourthAction;
    }

    /**
     * The Integer in obj2 is only cast and never read. Every case returns Unit.INSTANCE after the
     * replayed call.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier2 = (Modifier) this.first;
                DepthSheenStrengthEvent depthSheenStrengthEvent = (DepthSheenStrengthEvent) this.second;
                EventBus eventBus = (EventBus) this.third;
                Shape shape = (Shape) this.fourth;
                ((Integer) obj2).getClass();
                NoopCommand.b(modifier2, this.enabled, this.selected, depthSheenStrengthEvent, eventBus, shape, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Function0 firstAction = (Function0) this.first;
                Function0 secondAction = (Function0) this.second;
                Function0 thirdAction = (Function0) this.third;
                Function0 fourthAction = (Function0) this.fourth;
                ((Integer) obj2).getClass();
                // Unlike the other cases, the flags are the fixed updateChangedFlags(3073) and do
                // not depend on changed.
                DetailScreensKt.e(this.changed, this.enabled, this.selected, firstAction, secondAction, thirdAction, fourthAction, (Composer) obj, ComposerKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            case 2:
                PlayerViewModel playerViewModel = (PlayerViewModel) this.second;
                AspectMode aspectMode = (AspectMode) this.third;
                SubtitleStyleSettings subtitleStyleSettings = (SubtitleStyleSettings) this.fourth;
                Modifier playerModifier = (Modifier) this.first;
                ((Integer) obj2).getClass();
                PlayerComponents.playerSurface(playerViewModel, this.enabled, this.selected, aspectMode, subtitleStyleSettings, playerModifier, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Handles kind 3. The Modifier from first goes sixth, after the action, and enabled
            // and selected are split around the FocusRequester.
            default:
                Bitmap bitmap = (Bitmap) this.second;
                FocusRequester focusRequester = (FocusRequester) this.third;
                Function0 onAction = (Function0) this.fourth;
                ((Integer) obj2).getClass();
                SettingsActions.f(bitmap, this.enabled, focusRequester, this.selected, onAction, (Modifier) this.first, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 3 so that default can cast second, third and fourth back as Bitmap,
     * FocusRequester and action.
     */
    public ContentLambda2(Bitmap bitmap, boolean enabled, FocusRequester focusRequester, boolean selected, Function0 onAction, Modifier modifier, int changed) {
        this.kind = 3;
        this.second = bitmap;
        this.enabled = enabled;
        this.third = focusRequester;
        this.selected = selected;
        this.fourth = onAction;
        this.first = modifier;
        this.changed = changed;
    }

    /**
     * Builds kind 2, with the Modifier moved into first while the other slots follow the
     * playerSurface order.
     */
    public ContentLambda2(PlayerViewModel playerViewModel, boolean enabled, boolean selected, AspectMode aspectMode, SubtitleStyleSettings subtitleStyleSettings, Modifier modifier, int changed) {
        this.kind = 2;
        this.second = playerViewModel;
        this.enabled = enabled;
        this.selected = selected;
        this.third = aspectMode;
        this.fourth = subtitleStyleSettings;
        this.first = modifier;
        this.changed = changed;
    }

    /**
     * Builds kind 0, with slots in NoopCommand.b order and enabled and selected kept in their own
     * fields.
     */
    public ContentLambda2(Modifier modifier, boolean enabled, boolean selected, DepthSheenStrengthEvent depthSheenStrengthEvent, EventBus eventBus, Shape shape, int changed) {
        this.kind = 0;
        this.first = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.second = depthSheenStrengthEvent;
        this.third = eventBus;
        this.fourth = shape;
        this.changed = changed;
    }
}
