/*
 * Singleton event that UiEventSender sends to StreamsViewModel.onEvent. equals accepts any
 * OnRefresh, hashCode is constant and toString gives the class name.
 */
package app.playback;

import app.markdown.MarkdownSupport;

public final class OnRefresh extends MarkdownSupport {
   public static final OnRefresh INSTANCE = new OnRefresh();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnRefresh) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return 1560072847;
   }

   @Override
   public String toString() {
      return "OnRefresh";
   }
}
