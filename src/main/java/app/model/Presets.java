/*
 * Holds one value built lazily on first access by ConfigFactory variant 3, and one shared
 * DefaultPresets instance.
 */
package app.model;

import app.ui.detail2.ConfigFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Presets {
    public static final Lazy lazyPresets = LazyKt.lazy(new ConfigFactory(3));
    public static final DefaultPresets presetExtractors = new DefaultPresets();
}
