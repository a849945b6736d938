/*
 * Value object wrapping an integer resource id as a MarkAndSkipDecision; instances with the same
 * id are equal and hash alike, since hashCode is Integer.hashCode of resId.
 */
package app.settings;

public final class RawResource implements MarkAndSkipDecision {
   public final int resId;

   public RawResource(int resId) {
      this.resId = resId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RawResource) {
            RawResource that = (RawResource)other;
            if (this.resId == that.resId) {
               return true;
            }
         }

         // Covers null, another class, or a different id.
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.resId);
   }

   @Override
   public final String toString() {
      return com.fasterxml.jackson.annotation.a_2.b(this.resId, "Raw(resId=", ")");
   }
}
