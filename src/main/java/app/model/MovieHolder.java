/*
 * Extends ContentColorProvider with a setter that takes credits as a LeafNode.
 */
package app.model;

import kd.LeafNode;

public interface MovieHolder extends ContentColorProvider {
    void setCredits(LeafNode leafNode);
}
