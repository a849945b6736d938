/*
 * Stores the arguments of ContentKeys.renderContent so it can be rerun as a (Composer, Int)
 * callback; render ignores the incoming int, sets the lowest bit of the stored $flags, normalizes
 * it and forwards $requestId, $onRetry and $source together with the composer.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReloadHandler implements Function2 {
   public final long $requestId;
   public final Function0 $onRetry;
   public final u1.q_2 $source;
   public final int $flags;

   public ReloadHandler(long j, Function0 function0, u1.q_2 modifier2, int i) {
      $requestId = j;
      $onRetry = function0;
      $source = modifier2;
      $flags = i;
   }

   @Override
   public final Object invoke(Object composable, Object obj) {
      return this.render((androidx.compose.runtime.Composer)composable, ((Number)obj).intValue());
   }

   private final Unit render(androidx.compose.runtime.Composer composeComposer, int i) {
      int updatedFlags = app.state.ComposerKt.updateChangedFlags($flags | 1);
      ContentKeys.renderContent($requestId, $onRetry, $source, composeComposer, updatedFlags);
      return Unit.INSTANCE;
   }
}
