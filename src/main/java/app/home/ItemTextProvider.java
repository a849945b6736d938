/*
 * Computes a value on demand from two Compose states and picks its behavior by $id: id 0 returns
 * the key of a carousel item, and any other id returns whether either of two boolean states is
 * true.
 */
package app.home;

import keyscroll.PlaylistState;
import androidx.compose.runtime.State;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ItemTextProvider implements Function0 {
  public final int $id;
  public final State $items;
  public final State $index;

  public ItemTextProvider(State items, State index, int id) {
    this.$id = id;
    this.$items = items;
    this.$index = index;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.$id) {
      case 0:
        HeroCarouselRow r = (HeroCarouselRow) this.$items.getValue();
        if (r != null) {
          PlaylistState playlist = r.items;
          // getOrNull gives null for an index outside the list instead of throwing.
          ModernCarouselItem item = (ModernCarouselItem) CollectionsKt.getOrNull(playlist.getItems(), ((Number) this.$index.getValue()).intValue());
          if (item != null) {
            String str = item.getKey();
            if (str != null) {
              return str;
            }
          }
          // This fallback runs when the indexed item is missing or has a null key; e.g. index 5 in
          // a three-item row yields the first item's key, and an empty row yields null.
          ModernCarouselItem modernCarouselItem = (ModernCarouselItem) CollectionsKt.firstOrNull(playlist.getItems());
          if (modernCarouselItem != null) {
            String str2 = modernCarouselItem.getKey();
            return str2;
          }
        }
        return (String) null;
      default:
        boolean z = ((Boolean) this.$items.getValue()).booleanValue();
        if (z || ((Boolean) this.$index.getValue()).booleanValue()) {
          return true;
        }
        return false;
    }
  }
}
