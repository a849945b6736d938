/*
 * Base for parsed SVG nodes that holds attribute data and a link to the parent container; each
 * subclass supplies its node name.
 */
package svg;

public abstract class SvgNode {
    public androidx.datastore.preferences.protobuf.o0_2 attributes;
    public SvgContainer parent;

    public abstract String getNodeName();
}
