/*
 * A no-argument action that flips one MdblistState flag, chosen by switching_field, and dispatches
 * the matching toggle action with the negated value to the MdbListViewModel. Cases 0 to 7 cover
 * tmdb, letterboxd, tomatoes, enabled, trakt, audience, mal and metacritic, and every other
 * selector flips imdb. The current flag is read from the captured State at each invoke, not at
 * construction. That lets one handler instance keep working as the state changes.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleSettingsHandler implements Function0 {
    public final int switching_field;
    public final MdbListViewModel actions;
    /**
     * Must hold an MdblistState; any other value makes the cast in invoke throw
     * ClassCastException.
     */
    public final androidx.compose.runtime.State state;

    public ToggleSettingsHandler(MdbListViewModel mdbListViewModel, androidx.compose.runtime.State state, int i) {
        this.switching_field = i;
        this.actions = mdbListViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Example: with tmdb true the handler dispatches ToggleTmdb(false). The state
                // itself is never written here, only asked for through dispatch.
                ToggleTmdb toggleTmdb = new ToggleTmdb(!((MdblistState) this.state.getValue()).tmdb);
                this.actions.dispatch(toggleTmdb);
                return Unit.INSTANCE;
            case 1:
                ToggleLetterboxd toggleLetterboxd = new ToggleLetterboxd(!((MdblistState) this.state.getValue()).letterboxd);
                this.actions.dispatch(toggleLetterboxd);
                return Unit.INSTANCE;
            case 2:
                ToggleTomatoes toggleTomatoes = new ToggleTomatoes(!((MdblistState) this.state.getValue()).tomatoes);
                this.actions.dispatch(toggleTomatoes);
                return Unit.INSTANCE;
            case 3:
                ToggleEnabledFlag toggleEnabledFlag = new ToggleEnabledFlag(!((MdblistState) this.state.getValue()).enabled);
                this.actions.dispatch(toggleEnabledFlag);
                return Unit.INSTANCE;
            case 4:
                ToggleTrakt toggleTrakt = new ToggleTrakt(!((MdblistState) this.state.getValue()).trakt);
                this.actions.dispatch(toggleTrakt);
                return Unit.INSTANCE;
            case 5:
                ToggleAudience toggleAudience = new ToggleAudience(!((MdblistState) this.state.getValue()).audience);
                this.actions.dispatch(toggleAudience);
                return Unit.INSTANCE;
            case 6:
                ToggleMal toggleMal = new ToggleMal(!((MdblistState) this.state.getValue()).mal);
                this.actions.dispatch(toggleMal);
                return Unit.INSTANCE;
            case 7:
                ToggleMetacritic toggleMetacritic = new ToggleMetacritic(!((MdblistState) this.state.getValue()).metacritic);
                this.actions.dispatch(toggleMetacritic);
                return Unit.INSTANCE;
            default:
                // Reached for selector 8 and for any unlisted value, including negatives.
                ToggleImdb toggleImdb = new ToggleImdb(!((MdblistState) this.state.getValue()).imdb);
                this.actions.dispatch(toggleImdb);
                return Unit.INSTANCE;
        }
    }
}
