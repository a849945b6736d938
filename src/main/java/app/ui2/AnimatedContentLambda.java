/*
 * Wraps one call to ProgressIndicators.drawIndicator as a function of a composer and a
 * changed-flags value, holding the visibility flag, event bus, button state and shape that it
 * passes on. OverlayLambda builds one of these as the container it hands to drawDecoration.
 */
package app.ui2;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.util.log.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedContentLambda implements Function2 {
   public final boolean visible;
   public final EventBus animation;
   public final ButtonState header;
   public final Shape state;

   public AnimatedContentLambda(boolean visible, EventBus animation, ButtonState header, Shape state) {
      this.visible = visible;
      this.animation = animation;
      this.header = header;
      this.state = state;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      boolean execute;
      // Only the low two bits decide here. With changed equal to 2 they read 2, so execute is
      // false and shouldExecute may skip. With 3 or 0 they differ from 2, so execute is true. Bit
      // 0 goes to shouldExecute as its own argument.
      if ((changed & 3) != 2) {
         execute = true;
      } else {
         execute = false;
      }

      ComposerImpl impl = (ComposerImpl)composer;
      if (impl.shouldExecute(execute, changed & 1)) {
         ProgressIndicators.INSTANCE.drawIndicator(this.visible, this.animation, null, this.header, this.state, 0.0F, 0.0F, composer, 100663296, 200);
      } else {
         impl.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
