/*
 * Turns a list position into a display string, and kind chooses how the list elements are read.
 */
package app.settings;

import java.util.List;

import com.teltavan.tv.data.local.AudioDecoderType;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class ItemNameMapper implements Function1<Integer, String> {
   public final int kind;
   public final List items;

   public ItemNameMapper(List items, int kind) {
      this.kind = kind;
      this.items = items;
   }

   public final String invoke(Integer index) {
      switch (this.kind) {
         case 0:
            // Kind 0 expects Triples whose first element is an AudioDecoderType and returns that
            // constant's declared name; other kinds read field a of each element instead.
            return ((AudioDecoderType)((Triple)this.items.get(index)).getFirst()).name();
         default:
            return b2.g0_2.D(((b2.z)this.items.get(index)).a);
      }
   }
}
