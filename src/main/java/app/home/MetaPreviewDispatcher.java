/*
 * Runs one of two deferred preview actions when invoked with no arguments. The first constructor
 * sets kind 0 and hands each non-null MetaPreview of its two to a Function1, $args first and then
 * $genres; the second constructor sets kind 1 and passes one preview plus the catalog's addon base
 * URL to a Function2.
 */
package app.home;

import com.teltavan.tv.domain.model.MetaPreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The meaning of the three Object fields depends on the constructor. Kind 0 keeps a Function1 in
 * $target; kind 1 keeps a Function2 in $genres and a Catalog in $target.
 */
public final class MetaPreviewDispatcher implements Function0 {
   public final int $kind;
   public final MetaPreview $args;
   public final Object $target;
   public final Object $genres;

   public MetaPreviewDispatcher(MetaPreview metaPreview, Function1 function1, MetaPreview metaPreview2) {
      $kind = 0;
      $args = metaPreview;
      $target = function1;
      $genres = metaPreview2;
   }

   @Override
   public final Object invoke() {
      switch ($kind) {
         case 0:
            return this.dispatchPreviews();
         default:
            return this.dispatchWithAddon();
      }
   }

   private final Unit dispatchPreviews() {
      Function1 handler = (Function1)$target;
      MetaPreview first = (MetaPreview)$args;
      // Each preview is checked separately, so with only the second present the handler runs once,
      // and with neither it never runs.
      if (first != null) {
         handler.invoke(first);
      }

      MetaPreview second = (MetaPreview)$genres;
      if (second != null) {
         handler.invoke(second);
      }

      return Unit.INSTANCE;
   }

   private final Unit dispatchWithAddon() {
      Function2 handler = (Function2)$genres;
      MetaPreview preview = (MetaPreview)$args;
      // $target must hold a Catalog here; a kind-0 instance keeps a Function1 in that field and
      // would fail this cast, which is why the kind decides the branch.
      String addonBaseUrl = ((Catalog)$target).getAddonBaseUrl();
      handler.invoke(preview, addonBaseUrl);
      return Unit.INSTANCE;
   }

   public MetaPreviewDispatcher(Function2 function2, MetaPreview metaPreview, Catalog catalogEntry) {
      $kind = 1;
      $genres = function2;
      $args = metaPreview;
      $target = catalogEntry;
   }
}
