/*
 * Callback that turns the current selection held in PlayerUiState into a position. It hands that
 * position, with the item list, a CoroutineScope and two MutableStates, to a selection routine. Id
 * 0 reads episodeSelection and calls EpisodesPanelKt.selectEpisodeAt; any other id reads
 * sourceSelection and calls SourcesSheetKt.selectStreamAt.
 */
package app.player;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SelectedIndexAction implements Function0 {
    public final int id;
    public final PlayerUiState uiState;
    public final List options;
    public final List items;
    public final CoroutineScope scope;
    public final MutableState firstState;
    public final MutableState secondState;

    public SelectedIndexAction(PlayerUiState playerUiState, List list, List list2, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, int id) {
        this.id = id;
        this.uiState = playerUiState;
        this.options = list;
        this.items = list2;
        this.scope = coroutineScope;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                String str = this.uiState.episodeSelection;
                int index;
                // No selection maps to 1; a selection found in options maps to its index plus 2,
                // so with options [a, b] and selection b the position is 1 + 2 = 3. A string
                // missing from options gives indexOf -1 and so also lands on 1.
                if (str == null) {
                    index = 1;
                } else {
                    index = this.options.indexOf(str) + 2;
                }
                EpisodesPanelKt.selectEpisodeAt(this.items, this.scope, this.firstState, this.secondState, index);
                return Unit.INSTANCE;
            }
            default: {
                // Same position rule as id 0, applied to sourceSelection.
                String str2 = this.uiState.sourceSelection;
                int index;
                if (str2 == null) {
                    index = 1;
                } else {
                    index = this.options.indexOf(str2) + 2;
                }
                SourcesSheetKt.selectStreamAt(this.items, this.scope, this.firstState, this.secondState, index);
                return Unit.INSTANCE;
            }
        }
    }
}
