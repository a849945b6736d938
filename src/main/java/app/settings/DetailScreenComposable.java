/*
 * Captures the arguments of one detail-row call and, on invoke, replays them into
 * SettingsAction.detailRow with the given composer; the final fields never change after
 * construction.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailScreenComposable implements Function2 {
   public final h2.f_2 icon;
   public final String label;
   public final long timestamp;
   public final boolean selected;
   public final Function0<Unit> onClick;
   public final Function0<Unit> onLongClick;
   public final boolean enabled;
   public final int changedFlags;

   public DetailScreenComposable(final h2.f_2 icon, final String label, final long timestamp, final boolean selected, final Function0<Unit> onClick, final Function0<Unit> onLongClick, final boolean enabled, final int changed, final int changedFlags) {
      this.icon = icon;
      this.label = label;
      this.timestamp = timestamp;
      this.selected = selected;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
   }

   /**
    * The second argument is cast to Integer and unboxed, so it must be a non-null Integer even
    * though its value is not used.
    */
   public Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      // A fixed 1 goes through updateChangedFlags, while the stored changedFlags is passed as is.
      SettingsAction.detailRow(this.icon, this.label, this.timestamp, this.selected, this.onClick, this.onLongClick, this.enabled, (androidx.compose.runtime.Composer)composer, app.state.ComposerKt.updateChangedFlags(1), this.changedFlags);
      return Unit.INSTANCE;
   }
}
