/*
 * Holds every argument of a ContentKeys.renderSection call so the section can be drawn again later
 * from a (Composer, Int) callback. invoke casts the Composer, normalizes the two stored
 * change-flag words and forwards the ten Function0 handlers, the u1.q_2 value and both ints in
 * constructor order.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
   public final Function0 $onDismiss;
   public final Function0 $onRetry;
   public final Function0 $onRowFocus;
   public final Function0 $onRowSelect;
   public final Function0 $onSelectItem;
   public final Function0 $onScroll;
   public final Function0 $onPlay;
   public final Function0 $onAction;
   public final Function0 $onFocusChange;
   public final Function0 $onLongPress;
   public final u1.q_2 $modifier;
   public final int $primaryValue;
   public final int $secondaryValue;
   /**
    * $changed and $changed1 are bit-flag words captured at construction; they are normalized on
    * each call rather than taken from the invoke argument.
    */
   public final int $changed;
   public final int $changed1;

   public ContentRenderer(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, u1.q_2 modifier2, int i, int i2, int i3, int i4) {
      $onDismiss = function0;
      $onRetry = function02;
      $onRowFocus = function03;
      $onRowSelect = function04;
      $onSelectItem = function05;
      $onScroll = function06;
      $onPlay = function07;
      $onAction = function08;
      $onFocusChange = function09;
      $onLongPress = function010;
      $modifier = modifier2;
      $primaryValue = i;
      $secondaryValue = i2;
      $changed = i3;
      $changed1 = i4;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // The second argument is unboxed from Number, but the private overload ignores it and uses
      // the stored flag words instead.
      this.invoke((androidx.compose.runtime.Composer)obj, ((Number)obj2).intValue());
      return Unit.INSTANCE;
   }

   private void invoke(androidx.compose.runtime.Composer composer, int i) {
      // Only the first word gets its lowest bit set before normalizing; the second word is
      // normalized as is, and both follow the composer in the renderSection call.
      int updated = app.state.ComposerKt.updateChangedFlags($changed | 1);
      int updated1 = app.state.ComposerKt.updateChangedFlags($changed1);
      ContentKeys.renderSection(
         $onDismiss,
         $onRetry,
         $onRowFocus,
         $onRowSelect,
         $onSelectItem,
         $onScroll,
         $onPlay,
         $onAction,
         $onFocusChange,
         $onLongPress,
         $modifier,
         $primaryValue,
         $secondaryValue,
         composer,
         updated,
         updated1
      );
   }
}
