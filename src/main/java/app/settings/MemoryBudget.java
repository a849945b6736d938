/*
 * Sizes caches once from the JVM heap limit at class load and exposes the results as static fields
 * and getters; fitToBudget and maxRowsFor fit a requested row count into cacheBudget.
 */
package app.settings;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.ranges.RangesKt;

public abstract class MemoryBudget {
    public static final boolean lowMemory;
    public static final int cacheBudget;
    public static final int windowCacheSize;
    public static final int itemCacheLimit;

    static {
        // Heap limit in megabytes.
        long maxMemoryMb = Runtime.getRuntime().maxMemory() / 1048576L;
        boolean isLowMemory;
        if (maxMemoryMb < 512L) {
            isLowMemory = true;
        } else {
            isLowMemory = false;
        }
        lowMemory = isLowMemory;
        int share = (int) (maxMemoryMb * (isLowMemory ? 0.65 : 0.85));
        // Heaps under 512 MB take 65 percent, capped at the heap minus 210 MB and floored at 25: a
        // 256 MB heap gives share 166, capped to 46.
        cacheBudget = isLowMemory ? RangesKt.coerceAtLeast(RangesKt.coerceAtMost(share, (int) (maxMemoryMb - 210L)), 25) : share;
        // A third of share on low memory, else half, kept between 25 and cacheBudget: 55 becomes
        // 46 in that 256 MB case.
        windowCacheSize = RangesKt.coerceAtLeast(RangesKt.coerceAtMost(isLowMemory ? share / 3 : share / 2, cacheBudget), 25);
        itemCacheLimit = isLowMemory ? 16 : 128;
    }

    public static int valueOrDefault(int value) {
        if (value > 0) {
            return value;
        }
        // Zero and negative values fall back to 150.
        return 150;
    }

    // Keeps the requested sizes if they fit the budget, else shrinks the row count, else falls back to 8 rows.
    public static Pair fitToBudget(int reserved, int rows, int rowCost) {
        int perRow = rowCost + 2;
        int budget = cacheBudget;
        if (perRow * rows + reserved <= budget) {
            return TuplesKt.to(reserved, rows);
        }
        // Example: budget 870, reserved 100, rows 200, rowCost 8 needs 2100, too much; maxRows 77
        // then fits exactly at 870.
        int maxRows = maxRowsFor(reserved, rowCost);
        if (perRow * maxRows + reserved <= budget) {
            return TuplesKt.to(reserved, maxRows);
        }
        // As a last resort, reserved becomes the budget minus eight rows, rounded down to a
        // multiple of 25 and at least 25.
        return TuplesKt.to(RangesKt.coerceAtLeast((budget - perRow * 8) / 25 * 25, 25), 8);
    }

    public static int getCacheBudget() {
        return cacheBudget;
    }

    public static int getWindowCacheSize() {
        return windowCacheSize;
    }

    public static int getItemCacheLimit() {
        return itemCacheLimit;
    }

    public static boolean isLowMemory() {
        return lowMemory;
    }

    public static int maxRowsFor(int reserved, int rowCost) {
        return RangesKt.coerceIn((cacheBudget - reserved) / (rowCost + 2), 8, itemCacheLimit);
    }
}
