/*
 * Builds a click handler that selects an item and may then start its trailer. Mode 0 treats data
 * as a MetaPreview. Any other mode treats data as a TrailerListItem and selects its trailer. In
 * both cases onSelect runs first, and onTrailer runs after it only when hasTrailer is true and
 * count is above zero.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.MetaPreview;
import com.teltavan.tv.domain.model.MetaTrailer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PreviewClickAction implements Function0 {
   public final int mode;
   public final Function1 onSelect;
   public final Object data;
   public final boolean hasTrailer;
   public final int count;
   public final Function0 onTrailer;

   public PreviewClickAction(Function1 onSelect, Object data, boolean hasTrailer, int count, Function0 onTrailer, int mode) {
      this.mode = mode;
      this.onSelect = onSelect;
      this.data = data;
      this.hasTrailer = hasTrailer;
      this.count = count;
      this.onTrailer = onTrailer;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
         case 0:
            MetaPreview preview = (MetaPreview)this.data;
            this.onSelect.invoke(preview);
            // A count of 0 or less skips the trailer even when hasTrailer is true.
            if (this.hasTrailer && this.count > 0) {
               this.onTrailer.invoke();
            }

            return Unit.INSTANCE;
         default:
            // The selected value here is the item's MetaTrailer, not the list item itself, so
            // onSelect gets a different type than in mode 0.
            MetaTrailer trailer = ((TrailerListItem)this.data).trailer;
            this.onSelect.invoke(trailer);
            if (this.hasTrailer && this.count > 0) {
               this.onTrailer.invoke();
            }

            return Unit.INSTANCE;
      }
   }
}
