/*
 * Makes a one-argument callback that stores the received index in onIndex and then names the
 * active section in sectionValue: kind 0 writes "upcoming_section" and any other kind writes
 * "continue_watching".
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SectionClickHandler implements Function1 {
   public final int $kind;
   public final androidx.compose.runtime.MutableState sectionValue;
   public final androidx.compose.runtime.MutableIntState onIndex;

   public SectionClickHandler(int i, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableIntState mutableIntState) {
      this.$kind = i;
      this.onIndex = mutableIntState;
      this.sectionValue = mutableState;
   }

   @Override
   public final Object invoke(Object obj) {
      switch ($kind) {
         case 0:
            return this.selectUpcoming((Integer) obj);
         default:
            return this.selectContinueWatching((Integer) obj);
      }
   }

   private final Unit selectUpcoming(int i) {
      // The index is written before the section name, so code reacting to the name change finds
      // the index already set.
      this.onIndex.setIntValue(i);
      this.sectionValue.setValue("upcoming_section");
      return Unit.INSTANCE;
   }

   private final Unit selectContinueWatching(int i) {
      this.onIndex.setIntValue(i);
      this.sectionValue.setValue("continue_watching");
      return Unit.INSTANCE;
   }
}
