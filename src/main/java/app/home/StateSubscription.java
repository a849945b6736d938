/*
 * On dispose, snapshots the home screen's scroll positions and hands them to $onDispose in one
 * seven-argument call: the outer list's first visible index and scroll offset, the IndexedLabel's
 * label, an empty map, the focus state's catalog row scroll states merged with each tracked row
 * list's first visible index, and the label's index and count.
 */
package app.home;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function7;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.DisposableEffectResult;

public final class StateSubscription implements DisposableEffectResult {
   public final Function7 $onDispose;
   public final LazyListState $holder;
   public final IndexedLabel $state;
   public final HomeScreenFocusState $positions;
   public final Map $entries;

   public StateSubscription(Function7 function7, LazyListState playbackController, IndexedLabel indexedLabel, HomeScreenFocusState homeScreenFocusState, Map map) {
      $onDispose = function7;
      $holder = playbackController;
      $state = indexedLabel;
      $positions = homeScreenFocusState;
      $entries = map;
   }

   @Override
   public final void dispose() {
      Integer topIndex = (Integer)this.$holder.getFirstVisibleItemIndex();
      Integer selectedIndex = (Integer)this.$holder.getFirstVisibleItemScrollOffset();
      String selectedTargetId = $state.label;
      Map selectedRowPositions = MapsKt.emptyMap();
      Map rowPositions = $positions.getCatalogRowScrollStates();
      Map entries = $entries;
      // Presized from the entry count; LinkedHashMap keeps the entries' iteration order.
      Map entryPositions = new LinkedHashMap(MapsKt.mapCapacity(entries.size()));
      Iterator iterator = entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         entryPositions.put(entry.getKey(), ((LazyListState)entry.getValue()).getFirstVisibleItemIndex());
      }

      // plus lets live list positions win over saved row states with the same key, so saved {r1=4}
      // and live {r1=7} give r1=7.
      Map mergedPositions = MapsKt.plus(rowPositions, entryPositions);
      Integer nestedIndex = $state.index;
      Integer nestedScrollOffset = $state.count;
      $onDispose.invoke(topIndex, selectedIndex, selectedTargetId, selectedRowPositions, mergedPositions, nestedIndex, nestedScrollOffset);
   }
}
