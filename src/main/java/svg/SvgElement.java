/*
 * SVG element base that stores a class name, a transform and four optional condition sets:
 * required extensions, system languages, required features and required formats. Each pair of
 * accessors reads or replaces one field directly. The sets start as null and stay null until their
 * setter runs, so getters can return null.
 */
package svg;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class SvgElement extends SvgBase implements SvgConditional, SvgStyled {
    public String className = null;
    /**
     * Null means the set was never assigned, which is different from an empty set that was
     * assigned.
     */
    public HashSet requiredExtensions = null;
    public HashSet systemLanguages = null;
    public Matrix transform;
    public HashSet requiredFeatures = null;
    public HashSet requiredFormats = null;

    @Override
    public final Set getRequiredExtensions() {
        // Returns the stored HashSet instance typed as Set, so changes made through it affect this
        // element.
        return this.requiredExtensions;
    }

    @Override
    public final String getClassName() {
        return this.className;
    }

    @Override
    public final void setClassName(String className) {
        this.className = className;
    }

    @Override
    public final void setSystemLanguage(HashSet languages) {
        this.systemLanguages = languages;
    }

    @Override
    public final void setTransform(Matrix matrix) {
        // Only a setter is shown for transform; the matrix reference is kept as given.
        this.transform = matrix;
    }

    @Override
    public final void setRequiredExtensions(HashSet values) {
        this.requiredExtensions = values;
    }

    @Override
    public final Set getSystemLanguage() {
        return this.systemLanguages;
    }

    @Override
    public final void setRequiredFeatures(HashSet values) {
        this.requiredFeatures = values;
    }

    @Override
    public final Set getRequiredFeatures() {
        return this.requiredFeatures;
    }

    @Override
    public final void setRequiredFormats(HashSet values) {
        this.requiredFormats = values;
    }

    @Override
    public final Set getRequiredFormats() {
        return this.requiredFormats;
    }
}
