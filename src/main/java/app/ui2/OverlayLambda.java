/*
 * Draws a decoration around inner content supplied at call time by calling
 * ProgressIndicators.drawDecoration with the stored title, flags, text transform, header, footer
 * and state. For its container it passes an AnimatedContentLambda built from the enabled flag,
 * event bus, state and outline shape and remembered under a fixed key, so the indicator is drawn
 * inside the decoration. It first works out whether the inner content changed, then runs or skips.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import app.composable.ComposableLambda2;
import androidx.compose.ui.graphics.Shape;
import app.input.TextTransform;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.util.log.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OverlayLambda implements Function3 {
   public final String title;
   public final boolean enabled;
   public final boolean visible;
   public final TextTransform shape;
   public final EventBus colors;
   public final Function2 header;
   public final Function2 footer;
   public final ButtonState state;
   public final Shape Options;

   public OverlayLambda(String title, boolean enabled, boolean visible, TextTransform shape, EventBus colors, Function2 header, Function2 footer, ButtonState state, Shape options) {
      this.title = title;
      this.enabled = enabled;
      this.visible = visible;
      this.shape = shape;
      this.colors = colors;
      this.header = header;
      this.footer = footer;
      this.state = state;
      this.Options = options;
   }

   public final Object invoke(Object contentArg, Object composerArg, Object changedArg) {
      Function2 innerContent = (Function2)contentArg;
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // When bits 1 and 2 are both clear, the content argument's state is unknown, so the composer
      // is asked. Changed content sets 4, and unchanged content sets 2.
      if ((changed & 6) == 0) {
         if (((ComposerImpl)composer).changed(innerContent)) {
            changed |= 4;
         } else {
            changed |= 2;
         }
      }

      boolean execute;
      // The mask 19 keeps bits 0, 1 and 4. Starting from 16 with unchanged content, changed
      // becomes 18 and masks to 18, so the body may be skipped. With changed content it becomes 20
      // and masks to 16, so the body runs.
      if ((changed & 19) != 18) {
         execute = true;
      } else {
         execute = false;
      }

      ComposerImpl impl = (ComposerImpl)composer;
      if (impl.shouldExecute(execute, changed & 1)) {
         ProgressIndicators indicators = ProgressIndicators.INSTANCE;
         Shape outlineShape = this.Options;
         boolean enabled = this.enabled;
         EventBus colors = this.colors;
         ButtonState state = this.state;
         ComposableLambda container = ComposableLambda2.rememberLambda(-656940872, new AnimatedContentLambda(enabled, colors, state, outlineShape), composer);
         // Shifting changed left by 3 and masking with 112 moves the content's bits into the next
         // slot, so 20 becomes 32 and 18 becomes 16.
         indicators.drawDecoration(this.title, innerContent, enabled, this.visible, this.shape, colors, this.header, this.footer, state, null, container, composer, changed << 3 & 112);
      } else {
         impl.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
