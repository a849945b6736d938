/*
 * Fills, once at class load, an int table with one slot per ConnectionType value and publishes it
 * through the public static field; slots 0, 1 and 2 hold 1, 2 and 3.
 */
package app.settings;

public abstract class ConnectionTypeSwitchMap {
    public static final int[] $SwitchMap$app$settings$ConnectionType;

    static {
        int[] connectionTypeMap = new int[ConnectionType.values().length];
        try {
            connectionTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // A NoSuchFieldError from this read skips only this slot's write, leaving it 0.
            ConnectionType type = ConnectionType.WiFi;
            connectionTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionType type = ConnectionType.WiFi;
            connectionTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // This array is sized by NetworkMode and only slot 1 is set, to 1. Every other
        // index reads 0.
        int[] networkModeMap = new int[NetworkMode.values().length];
        try {
            networkModeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$settings$ConnectionType = connectionTypeMap;
    }
}
