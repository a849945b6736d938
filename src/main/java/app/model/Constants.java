/*
 * Exposes three values built lazily by PlatformDefaults with different variant numbers, each
 * computed on first access, plus one shared all-null TextOutputWrapper.
 */
package app.model;

import app.ui.detail2.PlatformDefaults;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Constants {
    public static final Lazy lazyOne = LazyKt.lazy(new PlatformDefaults(4));
    public static final Lazy lazyTwo = LazyKt.lazy(new PlatformDefaults(5));
    public static final Lazy lazyThree = LazyKt.lazy(new PlatformDefaults(6));
    public static final TextOutputWrapper EMPTY = new TextOutputWrapper(null, null, null, null);
}
