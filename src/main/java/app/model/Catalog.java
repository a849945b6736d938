/*
 * Holds two shared field descriptors, each reading its value through a ValueGetter built on its
 * own property singleton.
 */
package app.model;

import kd.BoundedField;
import kd.GenericField;
import kd.ValueGetter;

public abstract class Catalog {
    public static final GenericField firstCatalog = new GenericField(new ValueGetter(CatalogFirstProperty.INSTANCE), null, 14);
    public static final BoundedField secondCatalog = new BoundedField(new ValueGetter(CatalogSecondProperty.INSTANCE), 1, 12, null, 56);
}
