/*
 * Singleton event that UiEventSender sends to StreamsViewModel.onEvent for kind 0. equals accepts
 * any OnRetry, hashCode is constant and toString gives the class name.
 */
package app.playback;

import app.markdown.MarkdownSupport;

public final class OnRetry extends MarkdownSupport {
   public static final OnRetry INSTANCE = new OnRetry();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnRetry) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return -2014003364;
   }

   @Override
   public String toString() {
      return "OnRetry";
   }
}
