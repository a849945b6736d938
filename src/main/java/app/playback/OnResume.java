/*
 * Stateless singleton reached through INSTANCE. equals is true for any OnResume, hashCode is fixed
 * and toString returns the class name, so all instances act alike.
 */
package app.playback;

import app.markdown.MarkdownSupport;

public final class OnResume extends MarkdownSupport {
   public static final OnResume INSTANCE = new OnResume();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnResume) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return 1990377977;
   }

   @Override
   public String toString() {
      return "OnResume";
   }
}
