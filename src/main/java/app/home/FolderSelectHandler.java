/*
 * Handles selection of a folder at a given position in a collection row: invoke unboxes the Number
 * position and selectFolder records it. It clears a true flag in $state, writes $index, the
 * position and $key into the shared IndexedLabel, publishes the key through $selectedKey, calls
 * $onSelect with null and remembers the position per key in $positions. When focus artwork is
 * enabled it also picks a folder image and stores a ClassicFocusArtwork, or null, in
 * $focusArtwork.
 */
package app.home;

import com.teltavan.tv.domain.model.CollectionFolder;

import app.util3.MiscHelpers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FolderSelectHandler implements Function1 {
   public final IndexedLabel $title;
   public final int $index;
   public final String $key;
   public final androidx.compose.runtime.MutableState $selectedKey;
   public final Function1 $onSelect;
   public final androidx.compose.runtime.snapshots.SnapshotStateMap $positions;
   public final HomeUiState $args;
   public final CollectionRow $rows;
   public final androidx.compose.runtime.MutableState $state;
   public final androidx.compose.runtime.MutableState $focusArtwork;

   public FolderSelectHandler(IndexedLabel indexedLabel, int i, String str, androidx.compose.runtime.MutableState mutableState, Function1 function1, androidx.compose.runtime.snapshots.SnapshotStateMap actionState, HomeUiState homeUiState, CollectionRow collectionRow, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
      $title = indexedLabel;
      $index = i;
      $key = str;
      $selectedKey = mutableState;
      $onSelect = function1;
      $positions = actionState;
      $args = homeUiState;
      $rows = collectionRow;
      $state = mutableState2;
      $focusArtwork = mutableState3;
   }

   @Override
   public final Object invoke(Object obj) {
      return this.selectFolder(((Number)obj).intValue());
   }

   private final Unit selectFolder(int i) {
      float baseValue = MotionTokens.baseValue;
      androidx.compose.runtime.MutableState state = $state;
      // The flag is written only when it is true, so a false state is not rewritten; the cast and
      // unboxing mean a null value here would throw.
      if ((Boolean)state.getValue()) {
         state.setValue(false);
      }

      $title.index = $index;
      $title.count = i;
      $title.label = $key;
      $selectedKey.setValue($key);
      ClassicFocusArtwork artwork = null;
      $onSelect.invoke(null);
      $positions.put($key, i);
      HomeUiState uiState = $args;
      if (uiState.focusArtworkEnabled) {
         // getOrNull yields null for a position outside the folder list, which leaves artwork null
         // so $focusArtwork is cleared.
         CollectionFolder folder = (CollectionFolder)CollectionsKt.getOrNull($rows.getCollection().getFolders(), i);
         if (folder != null) {
            // One image source is preferred and the other is the fallback.
            String imageUrl;
            // Example: with preferHeroBackdrop true and no hero URL the cover URL is used; if both
            // are null the artwork is still built, with a null URL.
            if (uiState.preferHeroBackdrop) {
               imageUrl = folder.getHeroBackdropUrl();
               if (imageUrl == null) {
                  imageUrl = folder.getCoverImageUrl();
               }
            } else {
               imageUrl = folder.getCoverImageUrl();
               if (imageUrl == null) {
                  imageUrl = folder.getHeroBackdropUrl();
               }
            }
            String focusKey = MiscHelpers.concatThree(folder.getId(), "|", folder.getTitle());
            artwork = new ClassicFocusArtwork(imageUrl, focusKey);
         }
         $focusArtwork.setValue(artwork);
      }

      return Unit.INSTANCE;
   }
}
