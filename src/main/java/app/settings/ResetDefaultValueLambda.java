/*
 * Serves many reset callbacks with one class: the id given at construction selects which fixed
 * value invoke writes into the captured MutableState, and each branch returns Unit.INSTANCE. Ids 0
 * and 2 write null; 5, 7, 8, 9, 21 and 23 write TRUE; 1, 3, 4, 6, 10 to 13, 18 and 27 write FALSE;
 * the rest write SettingsSection constants. Any id outside 0 to 28 falls into the default branch.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ResetDefaultValueLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MutableState f$0;

    /**
     * The state comes first and the id second; nothing bounds the id, so a wrong one silently
     * picks the default branch's value.
     */
    public /* synthetic */ ResetDefaultValueLambda(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // f$0 is a raw MutableState, so setValue checks no type here; each id must be paired with
        // a state whose readers expect the type that id writes.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.f$0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.f$0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.f$0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.f$0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                // Ids 14 to 17 share one outcome, FOCUSED_POSTER, just as 19 and 20 below share
                // POSTER_CARD_STYLE.
                this.f$0.setValue(SettingsSection.FOCUSED_POSTER);
                return Unit.INSTANCE;
            case 15:
                this.f$0.setValue(SettingsSection.FOCUSED_POSTER);
                return Unit.INSTANCE;
            case 16:
                this.f$0.setValue(SettingsSection.FOCUSED_POSTER);
                return Unit.INSTANCE;
            case 17:
                this.f$0.setValue(SettingsSection.FOCUSED_POSTER);
                return Unit.INSTANCE;
            case 18:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.f$0.setValue(SettingsSection.POSTER_CARD_STYLE);
                return Unit.INSTANCE;
            case 20:
                this.f$0.setValue(SettingsSection.POSTER_CARD_STYLE);
                return Unit.INSTANCE;
            case 21:
                this.f$0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                // Ids 22 and 24 to 26 write STREAMS, while 23 between them writes TRUE.
                this.f$0.setValue(SettingsSection.STREAMS);
                return Unit.INSTANCE;
            case 23:
                this.f$0.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.f$0.setValue(SettingsSection.STREAMS);
                return Unit.INSTANCE;
            case 25:
                this.f$0.setValue(SettingsSection.STREAMS);
                return Unit.INSTANCE;
            case 26:
                this.f$0.setValue(SettingsSection.STREAMS);
                return Unit.INSTANCE;
            case 27:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                // Id 28 and the default branch both write HOME_CONTENT, so 28 and every id above
                // it act alike.
                this.f$0.setValue(SettingsSection.HOME_CONTENT);
                return Unit.INSTANCE;
            default:
                this.f$0.setValue(SettingsSection.HOME_CONTENT);
                return Unit.INSTANCE;
        }
    }
}
