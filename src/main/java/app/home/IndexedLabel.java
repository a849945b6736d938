/*
 * Mutable holder that pairs a label with an index and a count.
 */
package app.home;

public final class IndexedLabel {
    public String label;
    public int index;
    public int count;
}
