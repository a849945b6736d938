/*
 * Adapts a CatalogRow and a three-argument callback into a no-argument Function0, so a click can
 * pass the row's catalog id, addon id and API type to $onSelect.
 */
package app.home;

import com.teltavan.tv.domain.model.CatalogRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CatalogRowCallback implements Function0 {
   public final int $kind;
   public final CatalogRow $row;
   public final Function3 $onSelect;

   public CatalogRowCallback(Function3 function3, CatalogRow catalogRow, int i) {
      this.$kind = i;
      this.$onSelect = function3;
      this.$row = catalogRow;
   }

   @Override
   public final Object invoke() {
      // Kind 0 and every other kind reach methods that make the same $onSelect call with the same
      // three row values, so the kind value does not change the outcome.
      switch ($kind) {
         case 0:
            return this.selectCatalog();
         default:
            return this.selectCatalogDefault();
      }
   }

   private final Unit selectCatalog() {
      this.$onSelect.invoke(this.$row.getCatalogId(), this.$row.getAddonId(), this.$row.getApiType());
      return Unit.INSTANCE;
   }

   private final Unit selectCatalogDefault() {
      this.$onSelect.invoke(this.$row.getCatalogId(), this.$row.getAddonId(), this.$row.getApiType());
      return Unit.INSTANCE;
   }
}
