/*
 * Holds every argument of one content-row call so the row can be drawn again later; invoke
 * forwards the stored texts, flags, callbacks, style and icon to SettingsAction.contentRow with
 * the composer it receives.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRowComposable implements Function2 {
   public final String title;
   public final String description;
   public final boolean selected;
   public final Function0<Unit> onClick;
   public final z1.x_2 style;
   public final Function0<Unit> onLongClick;
   public final boolean enabled;
   public final boolean focused;
   public final h2.f_2 icon;
   /**
    * Flag words replayed on each redraw; the first is sent with its low bit forced on, the second
    * as stored.
    */
   public final int changedFlags;
   public final int changedFlags2;

   public ContentRowComposable(final String title, final String description, final boolean selected, final Function0<Unit> onClick, final z1.x_2 style, final Function0<Unit> onLongClick, final boolean enabled, final boolean focused, final h2.f_2 icon, final int changedFlags, final int changedFlags2) {
      this.title = title;
      this.description = description;
      this.selected = selected;
      this.onClick = onClick;
      this.style = style;
      this.onLongClick = onLongClick;
      this.enabled = enabled;
      this.focused = focused;
      this.icon = icon;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   public Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      // changedFlags | 1 sets bit 0 before the helper call: 6 (binary 110) becomes 7, while an odd
      // value such as 5 stays 5.
      SettingsAction.contentRow(this.title, this.description, this.selected, this.onClick, this.style, this.onLongClick, this.enabled, this.focused, this.icon, (androidx.compose.runtime.Composer)composer, app.state.ComposerKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
      return Unit.INSTANCE;
   }
}
