/*
 * Collects flow values for a HomeViewModel and folds each into the model's state flows; $kind,
 * fixed at construction, decides how emit treats the value. Kind 0 merges buffered catalogs into
 * catalogFlow, kinds 1 to 3 each set one Boolean in the HomeUiState held by screenState, and any
 * other kind sets the ContinueWatchingCardStyle. Every update reads the current value, builds a
 * new one and retries compareAndSet until it succeeds.
 */
package app.home;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateCollector implements FlowCollector {
   public final int $kind;
   public final HomeViewModel this$0;

   public StateCollector(HomeViewModel homeViewModel, int i) {
      this.$kind = i;
      this.this$0 = homeViewModel;
   }

   @Override
   public final Object emit(Object obj, Continuation continuation) {
      switch ($kind) {
         case 0:
            // Each cast must match the element type of the flow collected for that kind, or emit
            // throws ClassCastException.
            return this.mergePendingCatalogs((Map) obj, continuation);
         case 1:
            return this.updateHomeToggle((Boolean) obj, continuation);
         case 2:
            return this.updateSecondaryToggle((Boolean) obj, continuation);
         case 3:
            return this.updateTertiaryToggle((Boolean) obj, continuation);
         default:
            return this.updateCardStyle((ContinueWatchingCardStyle) obj, continuation);
      }
   }

   // Moves buffered catalogs into the catalog flow once catalogs arrive.
   private final Object mergePendingCatalogs(Map map, Continuation continuation) {
      // An empty incoming map does nothing, so pending catalogs stay buffered; the incoming map
      // only triggers the merge, its own entries are not added.
      if (!map.isEmpty()) {
         HomeViewModel viewModel = this.this$0;
         Map map2 = (Map)viewModel.pendingCatalogs.getValue();
         // The buffer is emptied before merging, so a later emission cannot add the same pending
         // entries a second time.
         viewModel.pendingCatalogs.setValue(MapsKt.emptyMap());
         if (!map2.isEmpty()) {
            MutableStateFlow flow = viewModel.catalogFlow;

            Object _value;
            // MapsKt.plus lets pending entries replace catalog entries with the same key. Example:
            // flow {a=1} with pending {a=2, b=3} becomes {a=2, b=3}.
            do {
               _value = flow.getValue();
            } while(!flow.compareAndSet(_value, MapsKt.plus((Map)_value, map2)));
         }
      }

      return Unit.INSTANCE;
   }

   private final Object updateHomeToggle(boolean bl, Continuation continuation) {
      // If another writer replaces the state between getValue and compareAndSet, the copy is
      // rebuilt from the newer value, so concurrent field updates are not lost.
      MutableStateFlow flow = this.this$0.screenState;

      Object _value;
      HomeUiState homeUiState;
      // copy$default rebuilds the whole HomeUiState from positional arguments and two bitmasks;
      // fields whose mask bit is set keep their current values. Mask -1 sets every bit of the
      // first word, and the four updaters' second masks (520191, 516095, 507903, 491519) each
      // clear a single, different bit.
      do {
         _value = flow.getValue();
         homeUiState = (HomeUiState)_value;
      } while(!flow.compareAndSet(_value,
            HomeUiState.copy$default(homeUiState, null, null, null, false, false, null, 0, null, false, false, null,
            null, null, false, null, false, false, false, false, false, 0, false, false, null, 0, 0, 0, null, null,
            null, null, null, null, false, null, null, null, false, null, null, null, false, false,
            bl, false, false, null, false, null, null, -1, 520191)));

      return Unit.INSTANCE;
   }

   private final Object updateSecondaryToggle(boolean bl, Continuation continuation) {
      MutableStateFlow flow = this.this$0.screenState;

      Object _value;
      HomeUiState homeUiState;
      // Same loop as updateHomeToggle, with bl one position later and second mask 516095.
      do {
         _value = flow.getValue();
         homeUiState = (HomeUiState)_value;
      } while(!flow.compareAndSet(_value,
            HomeUiState.copy$default(homeUiState, null, null, null, false, false, null, 0, null, false, false, null,
            null, null, false, null, false, false, false, false, false, 0, false, false, null, 0, 0, 0, null, null,
            null, null, null, null, false, null, null, null, false, null, null, null, false, false,
            false, bl, false, null, false, null, null, -1, 516095)));

      return Unit.INSTANCE;
   }

   private final Object updateTertiaryToggle(boolean bl, Continuation continuation) {
      MutableStateFlow flow = this.this$0.screenState;

      Object _value;
      HomeUiState homeUiState;
      do {
         _value = flow.getValue();
         homeUiState = (HomeUiState)_value;
      } while(!flow.compareAndSet(_value,
            HomeUiState.copy$default(homeUiState, null, null, null, false, false, null, 0, null, false, false, null,
            null, null, false, null, false, false, false, false, false, 0, false, false, null, 0, 0, 0, null, null,
            null, null, null, null, false, null, null, null, false, null, null, null, false, false,
            false, false, bl, null, false, null, null, -1, 507903)));

      return Unit.INSTANCE;
   }

   private final Object updateCardStyle(ContinueWatchingCardStyle continueWatchingCardStyle, Continuation continuation) {
      MutableStateFlow flow = this.this$0.screenState;

      Object result;
      // An explicit loop that breaks on a successful compareAndSet; it behaves like the do-while
      // loops above, with style in its own slot and mask 491519.
      while(true) {
         Object _value = flow.getValue();
         ContinueWatchingCardStyle style = continueWatchingCardStyle;
         HomeUiState it = (HomeUiState)_value;
         HomeUiState updated = HomeUiState.copy$default(it, null, null, null, false, false, null, 0, null, false,
            false, null, null, null, false, null, false, false, false, false, false, 0, false, false, null, 0, 0, 0,
            null, null, null, null, null, null, false, null, null, null, false, null, null, null, false,
            false, false, false, false, style, false, null, null, -1, 491519);
         if (flow.compareAndSet(_value, updated)) {
            result = Unit.INSTANCE;
            break;
         }
      }

      return result;
   }
}
