/*
 * Holds five read-only, untyped slots whose meaning depends on which constructor filled them. Only
 * the Drawable.Callback constructor uses them as their names say: two maps, a font file extension
 * and an asset manager. The other constructors store unrelated values, such as a byte array or
 * text-span parameters. Callers must know how an instance was built before casting a field back to
 * its real type, because nothing here records or checks it.
 */
package app.holder

import android.graphics.drawable.Drawable
import android.view.View
import config.AddonCatalogKey
import config.ConfigValues
import io.sentry.android.core.b0_2
import io.sentry.internal.debugmeta.c_2
import java.util.HashMap
import logging.Logger
import range.ClickActionFactory2
import range.Media2
import app.text.range.TextStyleParams

class StyleHolder {
    @JvmField val primary: Any?
    @JvmField val imageCache: Any?
    @JvmField val fontCache: Any?
    @JvmField val assets: Any?
    @JvmField val fontExtension: Any?

    constructor(primary: Any?, imageCache: Any?, fontCache: Any?, assets: Any?, fontExtension: Any?) {
        this.primary = primary
        this.imageCache = imageCache
        this.fontCache = fontCache
        this.assets = assets
        this.fontExtension = fontExtension
    }

    constructor(owner: b0_2?, bytes: ByteArray?) {
        this.primary = owner
        this.imageCache = bytes
        this.fontCache = null
        this.assets = null
        this.fontExtension = null
    }

    constructor(callback: Drawable.Callback?) {
        // Every callback-built holder gets its own empty maps, so entries are never shared between
        // instances, and the font extension is fixed to the TrueType suffix.
        this.primary = c_2(6, false)
        this.imageCache = HashMap<Any?, Any?>()
        this.fontCache = HashMap<Any?, Any?>()
        this.fontExtension = ".ttf"
        // Asset fonts can only be loaded when the drawable is hosted in a view
        if (callback !is View) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.")
            this.assets = null
        } else {
            this.assets = callback.context.assets
        }
    }

    constructor(owner: b0_2?) {
        this.primary = owner
        this.imageCache = null
        this.fontCache = null
        this.assets = null
        this.fontExtension = null
    }

    /**
     * Fields are filled by position, so the names do not fit here: primary gets the click-action
     * factory, imageCache the style params, and assets and fontExtension may be null.
     */
    constructor(
        linkTextSpanStyle: ClickActionFactory2,
        codeSpanStyle: TextStyleParams,
        annotator: AddonCatalogKey,
        configValues: ConfigValues?,
        media2: Media2?,
    ) {
        this.primary = linkTextSpanStyle
        this.imageCache = codeSpanStyle
        this.fontCache = annotator
        this.assets = configValues
        this.fontExtension = media2
    }
}
