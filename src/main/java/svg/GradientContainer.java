/*
 * Gradient element that keeps a list of child nodes and holds units, spread method, transform and
 * visibility. addChild accepts only AddonInfoFetcher children and rejects anything else.
 */
package svg;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientContainer extends GradientBase implements SvgContainer {
    public List children = new ArrayList();
    public String gradientUnits;
    public int spreadMethod;
    public Matrix transform;
    public Boolean visible;

    @Override // svg.SvgContainer
    public final void addChild(SvgNode child) throws SvgParseException {
        // Any other node type, including null, fails the instanceof test and aborts parsing; the
        // message is built from the child's string form.
        if (!(child instanceof AddonInfoFetcher)) {
            throw new SvgParseException("Gradient elements cannot contain " + child + " elements.");
        }
        this.children.add(child);
    }

    @Override // svg.SvgContainer
    public final List getChildren() {
        // Returns the list itself, not a copy, so changes made by callers show up in this element.
        return this.children;
    }
}
