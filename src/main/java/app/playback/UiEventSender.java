/*
 * A no-argument callback that sends one singleton event to StreamsViewModel.onEvent each time it
 * is invoked. OnRetry and OnRefresh each compare equal to any instance of their own class.
 */
package app.playback;

import app.streams.StreamsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UiEventSender implements Function0 {
   // 0 sends a retry event, anything else a refresh event.
   public final int kind;
   public final StreamsViewModel viewModel;

   public UiEventSender(StreamsViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   public final Object invoke() {
      StreamsViewModel target;
      switch(this.kind) {
      case 0:
         target = this.viewModel;
         target.onEvent(OnRetry.INSTANCE);
         break;
      default:
         target = this.viewModel;
         target.onEvent(OnRefresh.INSTANCE);
      }

      return Unit.INSTANCE;
   }
}
