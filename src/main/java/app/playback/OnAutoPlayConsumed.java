/*
 * Stateless singleton reached through INSTANCE. equals is true for any OnAutoPlayConsumed,
 * hashCode is a fixed constant and toString gives the class name, so every instance acts as one
 * value.
 */
package app.playback;

import app.markdown.MarkdownSupport;

public final class OnAutoPlayConsumed extends MarkdownSupport {
   public static final OnAutoPlayConsumed INSTANCE = new OnAutoPlayConsumed();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnAutoPlayConsumed) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return -126202537;
   }

   @Override
   public String toString() {
      return "OnAutoPlayConsumed";
   }
}
