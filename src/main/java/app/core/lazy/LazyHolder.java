/*
 * Keeps a value that is built from a source object on first demand and then cached in a volatile
 * field, so later getOrCreate calls on any thread return that same instance.
 */
package app.core.lazy;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LazyHolder {
    public final Object source;
    public volatile Object value;

    public LazyHolder(io.github.jan.supabase.postgrest.a_2 source) {
        this.value = null;
        this.source = source;
    }

    // Creates the value once from the source, using double-checked locking.
    public Object getOrCreate(Context context) {
        if (this.value == null) {
            synchronized (this) {
                // The second check under the lock stops two threads that both passed the first
                // check from calling b twice.
                if (this.value == null) {
                    this.value = ((io.github.jan.supabase.postgrest.a_2) this.source).b(context);
                }
            }
        }
        return this.value;
    }

    /**
     * This constructor's source is an empty CopyOnWriteArraySet, and value starts null.
     */
    public LazyHolder() {
        this.source = new CopyOnWriteArraySet<>();
    }
}
