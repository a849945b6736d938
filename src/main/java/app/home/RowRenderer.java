/*
 * Captures the nineteen constructor values needed by HomeRowsKt.HomeContent so the home rows can
 * be drawn again from a (Composer, Int) callback. invoke casts the Composer and discards the
 * unboxed int, and render forwards the state, focus state, callbacks, PosterCardStyle and
 * $position in constructor order, followed by the composer and two normalized flag words.
 */
package app.home;

import app.ui8.PosterCardStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class RowRenderer implements Function2 {
   public final HomeUiState $state;
   public final HomeScreenFocusState $focusState;
   public final Function3 $value;
   public final Function1 onClick;
   public final Function1 index;
   public final Function1 onRowClick;
   /**
    * $modifier holds a boolean and is the seventh value passed to HomeContent; keep constructor
    * order and call order aligned when adding parameters.
    */
   public final boolean $modifier;
   public final Function3 $key;
   public final Function2 maxRows;
   public final Function4 noop;
   public final Function1 $onIndex;
   public final Function2 $args;
   public final PosterCardStyle $path;
   public final Function1 $callback;
   public final Function3 $rowCallback;
   public final Function1 $itemCallback;
   public final int $position;
   public final int $changed;
   public final int $changed1;

   public RowRenderer(HomeUiState homeUiState, HomeScreenFocusState homeScreenFocusState, Function3 function3, Function1 function1, Function1 function12, Function1 function13, boolean z, Function3 function32, Function2 function2, Function4 function4, Function1 function14, Function2 function22, PosterCardStyle posterCardStyle, Function1 function15, Function3 function33, Function1 function16, int i, int i2, int i3) {
      $state = homeUiState;
      $focusState = homeScreenFocusState;
      $value = function3;
      onClick = function1;
      index = function12;
      onRowClick = function13;
      $modifier = z;
      $key = function32;
      maxRows = function2;
      noop = function4;
      $onIndex = function14;
      $args = function22;
      $path = posterCardStyle;
      $callback = function15;
      $rowCallback = function33;
      $itemCallback = function16;
      $position = i;
      $changed = i2;
      $changed1 = i3;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      this.render((androidx.compose.runtime.Composer)obj, ((Number)obj2).intValue());
      return Unit.INSTANCE;
   }

   private final void render(androidx.compose.runtime.Composer composer, int i) {
      // Only $changed gets its lowest bit set before normalizing; $changed1 is normalized
      // unchanged.
      int updated = app.state.ComposerKt.updateChangedFlags($changed | 1);
      int updated1 = app.state.ComposerKt.updateChangedFlags($changed1);
      // HomeContent takes these positionally and many neighbours share Function1 or Function3
      // types, so a swapped pair would still compile while wiring the wrong callback.
      HomeRowsKt.HomeContent(
         $state,
         $focusState,
         $value,
         onClick,
         index,
         onRowClick,
         $modifier,
         $key,
         maxRows,
         noop,
         $onIndex,
         $args,
         $path,
         $callback,
         $rowCallback,
         $itemCallback,
         $position,
         composer,
         updated,
         updated1
      );
   }
}
