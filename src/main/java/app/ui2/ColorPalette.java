/*
 * Holds sixteen colors, each stored as a packed long, and gives them value equality. equals
 * compares all sixteen fields, and hashCode is built from the same sixteen fields. IconLambda
 * passes a palette of this type on to its toggle item.
 */
package app.ui2;

import androidx.compose.ui.graphics.Color;
import app.util3.MiscHelpers;
import kotlin.ULong;

public final class ColorPalette {
   /**
    * Each color field is a long holding a packed color. equals compares the fields through
    * ULong.equals_impl0, which for equality gives the same answer as comparing the raw longs.
    */
   public final long primary;
   public final long onPrimary;
   public final long primaryContainer;
   public final long onPrimaryContainer;
   public final long secondary;
   public final long onSecondary;
   public final long secondaryContainer;
   public final long onSecondaryContainer;
   public final long tertiary;
   public final long onTertiary;
   public final long surface;
   public final long onSurface;
   public final long background;
   public final long onBackground;
   public final long outline;
   public final long error;

   public ColorPalette(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer, long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer, long tertiary, long onTertiary, long surface, long onSurface, long background, long onBackground, long outline, long error) {
      this.primary = primary;
      this.onPrimary = onPrimary;
      this.primaryContainer = primaryContainer;
      this.onPrimaryContainer = onPrimaryContainer;
      this.secondary = secondary;
      this.onSecondary = onSecondary;
      this.secondaryContainer = secondaryContainer;
      this.onSecondaryContainer = onSecondaryContainer;
      this.tertiary = tertiary;
      this.onTertiary = onTertiary;
      this.surface = surface;
      this.onSurface = onSurface;
      this.background = background;
      this.onBackground = onBackground;
      this.outline = outline;
      this.error = error;
   }

   /**
    * Returns true at once for the same object and false for null or any other type. Otherwise it
    * checks the fields in declaration order, primary first and error last, returns false at the
    * first pair that differs, and returns true only when all sixteen match.
    */
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && other instanceof ColorPalette) {
         ColorPalette palette = (ColorPalette)other;
         long otherPrimary = palette.primary;
         int stable = Color.stable;
         if (!ULong.equals_impl0(this.primary, otherPrimary)) {
            return false;
         } else if (!ULong.equals_impl0(this.onPrimary, palette.onPrimary)) {
            return false;
         } else if (!ULong.equals_impl0(this.primaryContainer, palette.primaryContainer)) {
            return false;
         } else if (!ULong.equals_impl0(this.onPrimaryContainer, palette.onPrimaryContainer)) {
            return false;
         } else if (!ULong.equals_impl0(this.secondary, palette.secondary)) {
            return false;
         } else if (!ULong.equals_impl0(this.onSecondary, palette.onSecondary)) {
            return false;
         } else if (!ULong.equals_impl0(this.secondaryContainer, palette.secondaryContainer)) {
            return false;
         } else if (!ULong.equals_impl0(this.onSecondaryContainer, palette.onSecondaryContainer)) {
            return false;
         } else if (!ULong.equals_impl0(this.tertiary, palette.tertiary)) {
            return false;
         } else if (!ULong.equals_impl0(this.onTertiary, palette.onTertiary)) {
            return false;
         } else if (!ULong.equals_impl0(this.surface, palette.surface)) {
            return false;
         } else if (!ULong.equals_impl0(this.onSurface, palette.onSurface)) {
            return false;
         } else if (!ULong.equals_impl0(this.background, palette.background)) {
            return false;
         } else if (!ULong.equals_impl0(this.onBackground, palette.onBackground)) {
            return false;
         } else if (!ULong.equals_impl0(this.outline, palette.outline)) {
            return false;
         } else if (!ULong.equals_impl0(this.error, palette.error)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Seeds the hash with primary's ULong hash times 31, then feeds each following field, onPrimary
    * through outline, into MiscHelpers.combineHashLong with 31 as the middle argument. error's
    * hash is added at the very end instead of being folded into the chain. Any field added to or
    * removed from equals has to be added to or removed from this chain too, or palettes that
    * compare equal could hash apart.
    */
   public final int hashCode() {
      int stable = Color.stable;
      int hash = ULong.hashCode_impl(this.primary);
      int withContainer = MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(hash * 31, 31, this.onPrimary), 31, this.primaryContainer);
      int withTertiary = MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(withContainer, 31, this.onPrimaryContainer), 31, this.secondary), 31, this.onSecondary), 31, this.secondaryContainer), 31, this.onSecondaryContainer), 31, this.tertiary), 31, this.onTertiary);
      // The final addition is ordinary int arithmetic and wraps on overflow.
      return ULong.hashCode_impl(this.error) + MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(withTertiary, 31, this.surface), 31, this.onSurface), 31, this.background), 31, this.onBackground), 31, this.outline);
   }
}
