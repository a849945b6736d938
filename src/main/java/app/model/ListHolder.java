/*
 * Wraps one ValueGetter on the ListItemsProperty singleton; Registry passes one instance to its
 * fields.
 */
package app.model;

import kd.ValueGetter;

public final class ListHolder {
    public final ValueGetter items = new ValueGetter(ListItemsProperty.INSTANCE);
}
