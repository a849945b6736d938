/*
 * A SettingsScreens subtype that carries an item count. Equality, hashing and the text form all
 * depend on that count alone.
 */
package app.settings;

public final class GenerateLibraryItems extends SettingsScreens {
    public final int count;

    public GenerateLibraryItems(int n) {
        this.count = n;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GenerateLibraryItems)) {
            return false;
        }
        // Equality is by value: GenerateLibraryItems(3) equals any other GenerateLibraryItems(3)
        // but not GenerateLibraryItems(4).
        object = (GenerateLibraryItems)object;
        return this.count == ((GenerateLibraryItems)object).count;
    }

    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    public String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.count, "GenerateLibraryItems(count=", ")");
    }
}
