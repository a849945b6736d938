/*
 * Handles an index selection for a named entry: invoke unboxes the Number and select records it in
 * the shared IndexedLabel, the $viewMode state, the onSelected callback and the $dispatcher map
 * keyed by $name.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexSelectHandler implements Function1 {
   public final boolean $singleSelect;
   public final int $selectedIndex;
   public final IndexedLabel $itemId;
   public final int $mode;
   public final String $name;
   public final androidx.compose.runtime.MutableState $viewMode;
   public final Function1 onSelected;
   public final androidx.compose.runtime.snapshots.SnapshotStateMap $dispatcher;
   public final androidx.compose.runtime.MutableState $loadingKey;

   public IndexSelectHandler(boolean z, int i, IndexedLabel indexedLabel, int i2, String str, androidx.compose.runtime.MutableState mutableState, Function1 function1, androidx.compose.runtime.snapshots.SnapshotStateMap actionState, androidx.compose.runtime.MutableState mutableState2) {
      $singleSelect = z;
      $selectedIndex = i;
      $itemId = indexedLabel;
      $mode = i2;
      $name = str;
      $viewMode = mutableState;
      onSelected = function1;
      $dispatcher = actionState;
      $loadingKey = mutableState2;
   }

   @Override
   public final Object invoke(Object obj) {
      return this.select(((Number)obj).intValue());
   }

   private final Unit select(int i) {
      // In single-select mode only the index equal to $selectedIndex passes; otherwise every index
      // does. Example: with singleSelect true and selectedIndex 2, select(2) records the selection
      // while select(3) returns Unit with no change.
      if (!$singleSelect || i == $selectedIndex) {
         float baseValue = MotionTokens.baseValue;
         androidx.compose.runtime.MutableState loadingKey = $loadingKey;
         // A true loading flag is reset to false before the new selection is written; a false one
         // is left untouched.
         if ((Boolean)loadingKey.getValue()) {
            loadingKey.setValue(false);
         }

         $itemId.index = $mode;
         $itemId.count = i;
         $itemId.label = $name;
         $viewMode.setValue($name);
         onSelected.invoke($name);
         $dispatcher.put($name, i);
      }

      return Unit.INSTANCE;
   }
}
