/*
 * Wraps a MutableIntState as a one-argument callback that stores the Integer it receives; both
 * kinds run the same setIntValue call, so $kind only selects which method makes it.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexHandler implements Function1 {
   public final int $kind;
   public final androidx.compose.runtime.MutableIntState $target;

   public IndexHandler(int i, androidx.compose.runtime.MutableIntState mutableIntState) {
      this.$kind = i;
      this.$target = mutableIntState;
   }

   @Override
   public final Object invoke(Object obj) {
      switch ($kind) {
         case 0:
            // The argument is cast to Integer and unboxed, so a null or non-Integer argument
            // throws.
            return this.applyIndex((Integer) obj);
         default:
            return this.applyIndexDefault((Integer) obj);
      }
   }

   private final Unit applyIndex(int i) {
      this.$target.setIntValue(i);
      return Unit.INSTANCE;
   }

   private final Unit applyIndexDefault(int i) {
      this.$target.setIntValue(i);
      return Unit.INSTANCE;
   }
}
