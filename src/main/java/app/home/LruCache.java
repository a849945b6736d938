/*
 * A bounded map built on LinkedHashMap, whose removeEldestEntry drops the eldest entry once the
 * size passes a limit: 256 for variant 0 and 64 otherwise. Variants 0 and 2 check key and value
 * types before reaching the map. A wrong type makes lookups return null or false, and getOrDefault
 * return the default, without touching the map. Variant 1, made by the one-argument constructor,
 * passes every call straight through.
 */
package app.home;

import app.lambda.ColorKt;
import androidx.compose.ui.graphics.Color;
import autonext.FrameRateDetection;
import java.util.LinkedHashMap;
import java.util.Map;

// Variant 0 maps artwork keys to colors, variant 2 maps string keys to frame rate detections
public final class LruCache extends LinkedHashMap {
      /**
       * Fixed at construction. Only 0, 1 and 2 select distinct branches; any other value behaves
       * like 1.
       */
      public final int variant;

      /**
       * Eviction follows access order only when accessOrder is true; with false, the eldest entry
       * is the first one inserted.
       */
      public LruCache(float loadFactor, int initialCapacity, int variant, boolean accessOrder) {
            super(initialCapacity, loadFactor, accessOrder);
            this.variant = variant;
      }

      @Override
      public boolean containsKey(Object key) {
            switch(this.variant) {
            case 0:
                  return !(key instanceof ClassicFocusArtwork) ? false : super.containsKey((ClassicFocusArtwork)key);
            case 2:
                  return !(key instanceof String) ? false : super.containsKey((String)key);
            default:
                  return super.containsKey(key);
            }
      }

      @Override
      public boolean containsValue(Object value) {
            switch(this.variant) {
            case 0:
                  if (!(value instanceof Color)) {
                        return false;
                  } else {
                        // The color is unboxed and reboxed through ColorKt before the search, so
                        // the stored values are compared against a freshly boxed value.
                        long colorValue = ColorKt.unbox((Color)value);
                        return super.containsValue(ColorKt.box(colorValue));
                  }
            case 2:
                  return !(value instanceof FrameRateDetection) ? false : super.containsValue((FrameRateDetection)value);
            default:
                  return super.containsValue(value);
            }
      }

      @Override
      public Object get(Object key) {
            switch(this.variant) {
            case 0:
                  // With access order on, a successful get also moves the entry to the
                  // most-recently-used end, delaying its eviction.
                  return !(key instanceof ClassicFocusArtwork) ? null : (Color)super.get((ClassicFocusArtwork)key);
            case 2:
                  return !(key instanceof String) ? null : (FrameRateDetection)super.get((String)key);
            default:
                  return super.get(key);
            }
      }

      @Override
      public Object getOrDefault(Object key, Object defaultValue) {
            switch(this.variant) {
            case 0:
                  if (key instanceof ClassicFocusArtwork) {
                        // defaultValue must be a Color whenever key is a ClassicFocusArtwork, or
                        // the cast throws. For any other key it is returned unchanged.
                        long fallback = ColorKt.unbox((Color)defaultValue);
                        long stored = ColorKt.unbox((Color)super.getOrDefault((ClassicFocusArtwork)key, ColorKt.box(fallback)));
                        defaultValue = ColorKt.box(stored);
                  }

                  return defaultValue;
            case 2:
                  return key instanceof String ? (FrameRateDetection)super.getOrDefault((String)key, (FrameRateDetection)defaultValue) : defaultValue;
            default:
                  return super.getOrDefault(key, defaultValue);
            }
      }

      @Override
      public Object remove(Object key) {
            switch(this.variant) {
            case 0:
                  return !(key instanceof ClassicFocusArtwork) ? null : (Color)super.remove((ClassicFocusArtwork)key);
            case 2:
                  return !(key instanceof String) ? null : (FrameRateDetection)super.remove((String)key);
            default:
                  return super.remove(key);
            }
      }

      @Override
      public final boolean removeEldestEntry(Map.Entry entry) {
            switch(this.variant) {
            case 0:
                  // LinkedHashMap calls this after each insertion, and a true result removes
                  // exactly one eldest entry. Variant 0 therefore holds at most 256 entries: the
                  // 257th put evicts the least recently used (or first inserted) one.
                  return super.size() > 256;
            case 1:
                  return super.size() > 64;
            default:
                  return super.size() > 64;
            }
      }

      /**
       * Variant 1 always uses load factor 0.75 and access order, so once it exceeds 64 entries it
       * evicts the least recently accessed one.
       */
      public LruCache(int initialCapacity) {
            super(initialCapacity, 0.75F, true);
            this.variant = 1;
      }

      @Override
      public boolean remove(Object key, Object value) {
            switch(this.variant) {
            case 0:
                  // Both key and value must match the variant's types; otherwise false is returned
                  // and nothing is removed.
                  if (key instanceof ClassicFocusArtwork && value instanceof Color) {
                        long colorValue = ColorKt.unbox((Color)value);
                        return super.remove((ClassicFocusArtwork)key, ColorKt.box(colorValue));
                  }

                  return false;
            case 2:
                  return key instanceof String && value instanceof FrameRateDetection ? super.remove((String)key, (FrameRateDetection)value) : false;
            default:
                  return super.remove(key, value);
            }
      }
}
