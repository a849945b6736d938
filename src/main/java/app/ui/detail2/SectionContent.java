/*
 * Replays one of three list composables with the same captured arguments, chosen by kind. Kind 0
 * draws the detail lists screen, kind 1 the home-screen lists dialog and any other kind the poster
 * list-picker dialog. All three receive the same eight values in the same order, with flags built
 * from 1.
 */
package app.ui.detail2;

import app.browse.ComponentsKt;
import app.home.HomeScreenComposables;
import app.library3.PosterDialogs;
import androidx.compose.runtime.Composer;
import state.RecomposeScopeImplKt;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
   /**
    * Passed as the last constructor argument. Any value other than 0 or 1 falls through to the
    * list-picker dialog.
    */
   public final int kind;
   public final String title;
   public final List items;
   public final Map images;
   public final boolean isExpanded;
   public final String subtitle;
   public final Function1 onItemClick;
   public final Function0 onShowAll;
   public final Function0 onRetry;

   /**
    * The $changed argument is not stored, and changedArg in invoke is ignored as well.
    */
   public SectionContent(String title, List items, Map images, boolean isExpanded, String subtitle, Function1 onItemClick, Function0 onShowAll, Function0 onRetry, int $changed, int kind) {
      this.kind = kind;
      this.title = title;
      this.items = items;
      this.images = images;
      this.isExpanded = isExpanded;
      this.subtitle = subtitle;
      this.onItemClick = onItemClick;
      this.onShowAll = onShowAll;
      this.onRetry = onRetry;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      int $dirty1;
      switch(this.kind) {
         case 0:
            $dirty1 = RecomposeScopeImplKt.updateChangedFlags(1);
            // The three targets are called with identical argument order, so a new target must
            // take title, items, images, isExpanded, subtitle, onItemClick, onShowAll and onRetry
            // in that order.
            DetailScreenKt.DetailListsScreen(this.title, this.items, this.images, this.isExpanded, this.subtitle, this.onItemClick, this.onShowAll, this.onRetry, $composer, $dirty1);
            return Unit.INSTANCE;
         case 1:
            $dirty1 = RecomposeScopeImplKt.updateChangedFlags(1);
            HomeScreenComposables.DetailListsDialog(this.title, this.items, this.images, this.isExpanded, this.subtitle, this.onItemClick, this.onShowAll, this.onRetry, $composer, $dirty1);
            return Unit.INSTANCE;
         default:
            $dirty1 = RecomposeScopeImplKt.updateChangedFlags(1);
            // For example, kind 2 or -1 both land here.
            PosterDialogs.ListPickerDialog(this.title, this.items, this.images, this.isExpanded, this.subtitle, this.onItemClick, this.onShowAll, this.onRetry, $composer, $dirty1);
            return Unit.INSTANCE;
      }
   }
}
