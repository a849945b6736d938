/*
 * Builds three BoundedField descriptors in a static initializer. Each reads through a ValueGetter
 * on its own property singleton, and all three share one ListHolder.
 */
package app.model;

import kd.BoundedField;
import kd.ValueGetter;

public abstract class Registry {
    public static final BoundedField firstRegistry;
    public static final BoundedField secondRegistry;
    public static final BoundedField thirdRegistry;

    static {
        // This single instance goes to all three fields, so they share it rather than each getting
        // a separate one.
        ListHolder listHolder = new ListHolder();
        ValueGetter firstGetter = new ValueGetter(RegistryFirstProperty.INSTANCE);
        firstRegistry = new BoundedField(firstGetter, 0, 18, listHolder, 8);
        ValueGetter secondGetter = new ValueGetter(RegistrySecondProperty.INSTANCE);
        // The second and third fields take identical numeric arguments and differ only in the
        // property they read.
        secondRegistry = new BoundedField(secondGetter, 0, 59, listHolder, 8);
        ValueGetter thirdGetter = new ValueGetter(RegistryThirdProperty.INSTANCE);
        thirdRegistry = new BoundedField(thirdGetter, 0, 59, listHolder, 8);
    }
}
