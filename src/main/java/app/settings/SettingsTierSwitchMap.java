package app.settings;

// The first commit's SelectionMode is the auto-play mode under another name (three ordinals: manual,
// first stream, regex); Java sees no alias, so it is named here.
import com.teltavan.tv.data.local.AutoPlayMode;

public abstract class SettingsTierSwitchMap {
    public static final int[] $SwitchMap$com$teltavan$tv$data$local$SelectionMode;

    static {
        // Index 1 maps to 1, 0 to 2 and 2 to 3. Any slot left at 0 matches no case.
        int[] modeMap = new int[AutoPlayMode.values().length];
        // Each write is guarded so that a missing enum constant leaves its slot at 0 instead of
        // failing static initialization.
        try {
            AutoPlayMode mode = AutoPlayMode.MANUAL;
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AutoPlayMode mode = AutoPlayMode.MANUAL;
            modeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AutoPlayMode mode = AutoPlayMode.MANUAL;
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$data$local$SelectionMode = modeMap;
    }
}
