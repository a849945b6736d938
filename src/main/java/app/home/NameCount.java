/*
 * Mutable holder pairing a String label with an int count.
 */
package app.home;

public final class NameCount {
    public int count;
    public String label;
}
