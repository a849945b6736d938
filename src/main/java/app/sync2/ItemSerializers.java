/*
 * Supplies the shared SyncHomeCatalogPayloadSerializer instance as this type's Serializer.
 */
package app.sync2;

import app.serialization.Serializer;

public final class ItemSerializers {
    public final Serializer serializer() {
        return SyncHomeCatalogPayloadSerializer.INSTANCE;
    }
}
