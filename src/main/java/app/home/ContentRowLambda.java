/*
 * Captures a HomeViewModel and six callbacks and, when invoked with a Composer, calls
 * HomeScreenComposables.HomeScreen with them. The flags handed on are built from the constant 1
 * through ComposerKt.updateChangedFlags, not from the int given to invoke.
 */
package app.home;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentRowLambda implements Function2 {
      public final HomeViewModel viewModel;
      public final Function3 onPosterClick;
      public final Function1 onFocus;
      public final Function1 onAction;
      public final Function1 onDismiss;
      public final Function3 onLongPress;
      public final Function2 onRefresh;

      public ContentRowLambda(HomeViewModel viewModel, Function3 onPosterClick, Function1 onFocus, Function1 onAction, Function1 onDismiss, Function3 onLongPress, Function2 onRefresh, int mask) {
            this.viewModel = viewModel;
            this.onPosterClick = onPosterClick;
            this.onFocus = onFocus;
            this.onAction = onAction;
            this.onDismiss = onDismiss;
            this.onLongPress = onLongPress;
            this.onRefresh = onRefresh;
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            Composer $composer = (Composer)p1;
            ((Number)p2).intValue();
            int $changed = ComposerKt.updateChangedFlags(1);
            // Arguments follow constructor order: viewModel, onPosterClick, onFocus, onAction,
            // onDismiss, onLongPress, onRefresh. Reordering them here would hand callbacks to the
            // wrong parameters.
            HomeScreenComposables.HomeScreen(this.viewModel, this.onPosterClick, this.onFocus, this.onAction, this.onDismiss, this.onLongPress, this.onRefresh, $composer, $changed);
            return Unit.INSTANCE;
      }
}
