/*
 * Returns the shared QValueSerializer instance, the same object on every call.
 */
package app.search;

public final class QValueSerializerHolder {
    public final serial.ValueSerializer serializer() {
        return QValueSerializer.INSTANCE;
    }
}
