/*
 * Stateless singleton reached through INSTANCE. equals accepts any OnBackPress, hashCode is a
 * fixed constant and toString returns the class name, so all instances compare as one value.
 */
package app.playback;

import app.markdown.MarkdownSupport;

public final class OnBackPress extends MarkdownSupport {
   public static final OnBackPress INSTANCE = new OnBackPress();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnBackPress) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return -2122724784;
   }

   @Override
   public String toString() {
      return "OnBackPress";
   }
}
