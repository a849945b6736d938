/*
 * Supplies the shared CatalogCollector instance as this type's Serializer.
 */
package app.sync2;

import app.serialization.Serializer;

public final class DomainSerializers {
    public final Serializer serializer() {
        return CatalogCollector.INSTANCE;
    }
}
