package app.settings;

import com.teltavan.tv.data.local.SelectionMode;

public abstract class SettingsTierSwitchMap {
    public static final int[] $SwitchMap$com$teltavan$tv$data$local$SelectionMode;

    static {
        // Index 1 maps to 1, 0 to 2 and 2 to 3. Any slot left at 0 matches no case.
        int[] modeMap = new int[SelectionMode.values().length];
        // Each write is guarded so that a missing enum constant leaves its slot at 0 instead of
        // failing static initialization.
        try {
            SelectionMode mode = SelectionMode.MANUAL;
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SelectionMode mode = SelectionMode.MANUAL;
            modeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SelectionMode mode = SelectionMode.MANUAL;
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$data$local$SelectionMode = modeMap;
    }
}
