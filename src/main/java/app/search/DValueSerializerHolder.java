/*
 * Returns the shared StreamBadgeFilterSerializer instance, the same object on every call.
 */
package app.search;

public final class DValueSerializerHolder {
    public final serial.ValueSerializer serializer() {
        return StreamBadgeFilterSerializer.INSTANCE;
    }
}
