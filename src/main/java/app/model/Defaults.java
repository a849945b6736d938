/*
 * Holds two values built lazily on first access by different ConfigFactory variants, and one
 * shared empty ProviderId.
 */
package app.model;

import app.ui.detail2.ConfigFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Defaults {
    public static final Lazy lazyFirst = LazyKt.lazy(new ConfigFactory(1));
    public static final Lazy lazySecond = LazyKt.lazy(new ConfigFactory(2));
    public static final ProviderId EMPTY = new ProviderId();
}
