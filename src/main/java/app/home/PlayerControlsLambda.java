/*
 * Keeps the arguments of a HomeSupportUtils.RenderActionsRow call and, when invoked with a
 * Composer, makes that call with them and with change flags built from the constant 1769527.
 */
package app.home;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsLambda implements Function2 {
      public final Function0 onPlay;
      public final Function0 onPause;
      public final int width;
      public final int height;
      public final Modifier modifier;
      public final Function0 onPrevious;
      public final Function0 onNext;

      public PlayerControlsLambda(Function0 onPlay, Function0 onPause, int width, int height, Modifier modifier, Function0 onPrevious, Function0 onNext, int mask) {
            this.onPlay = onPlay;
            this.onPause = onPause;
            this.width = width;
            this.height = height;
            this.modifier = modifier;
            this.onPrevious = onPrevious;
            this.onNext = onNext;
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            Composer $composer = (Composer)p1;
            ((Number)p2).intValue();
            int $changed = ComposerKt.updateChangedFlags(1769527);
            // Order is onPlay, onPause, width, height, modifier, onPrevious, onNext, as in the
            // constructor; width and height are ints passed through unchanged.
            HomeSupportUtils.RenderActionsRow(this.onPlay, this.onPause, this.width, this.height, this.modifier, this.onPrevious, this.onNext, $composer, $changed);
            return Unit.INSTANCE;
      }
}
