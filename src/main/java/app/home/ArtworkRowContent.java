/*
 * Renders one item of a lazy list for the home catalog. The list calls invoke with its item scope,
 * an index, the Composer and change flags, and the index picks a Pair of CatalogEntry and String
 * from items. Only HeroItems entries draw anything: their items become a PlaylistState, which
 * SettingsScreenActions.renderSettingsItem draws with a remembered click handler and a remembered
 * DetailKeyHandler. The captured onClick, focus settings, spacing and MutableState are shared by
 * every item this one instance renders.
 */
package app.home;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.ui.focus.FocusRequester;
import app.lazy.LazyItemScope;
import androidx.compose.ui.Modifier;
import app.search.ArraySearch;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.ui.detail2.DetailKeyHandler;
import app.ui8.SettingsScreenActions;
import java.util.List;
import keyscroll.PlaylistState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ArtworkRowContent implements Function4 {
      /**
       * Indexed directly by the lazy list index, so each element must be a Pair whose first half
       * is a CatalogEntry; an index outside the list throws IndexOutOfBoundsException.
       */
      public final List items;
      public final boolean focusEnabled;
      public final FocusRequester focusRequester;
      public final HomeUiState uiState;
      public final Function3 onClick;
      public final float spacing;
      public final MutableState state;

      public ArtworkRowContent(List items, boolean focusEnabled, FocusRequester focusRequester, HomeUiState uiState, Function3 onClick, float spacing, MutableState state) {
            this.items = items;
            this.focusEnabled = focusEnabled;
            this.focusRequester = focusRequester;
            this.uiState = uiState;
            this.onClick = onClick;
            this.spacing = spacing;
            this.state = state;
      }

      @Override
      public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
            LazyItemScope $this$items = (LazyItemScope)p1;
            int index = ((Number)p2).intValue();
            Composer $composer = (Composer)p3;
            int $changed = ((Number)p4).intValue();
            // Flags the caller left unset are filled in by asking the composer whether the scope
            // changed (or-ing in 4 if it did, 2 if not) and whether the index changed (32 if it
            // did, 16 if not).
            int $dirty = $changed;
            if (($changed & 6) == 0) {
                  $dirty = $changed | (((ComposerImpl)$composer).changed($this$items) ? 4 : 2);
            }

            if (($changed & 48) == 0) {
                  $dirty |= ((ComposerImpl)$composer).changed(index) ? 32 : 16;
            }

            // When shouldExecute declines, skipToGroupEnd keeps the previous output and none of
            // the row logic below runs.
            if (((ComposerImpl)$composer).shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
                  // The replace group opened next is closed by the last endReplaceGroup, after the
                  // type branch; every start needs its matching end or the composer's group
                  // structure no longer lines up.
                  Pair pair = (Pair)this.items.get(index);
                  ((ComposerImpl)$composer).startReplaceGroup(2048564520);
                  CatalogEntry entry = (CatalogEntry)pair.component1();
                  String key = (String)pair.component2();
                  // Entries other than HeroItems render nothing but still open and close a group
                  // of their own.
                  if (entry instanceof HeroItems) {
                        ((ComposerImpl)$composer).startReplaceGroup(2048648994);
                        PlaylistState playlist = ArraySearch.toPlaylist(((HeroItems)entry).items);
                        // With focus disabled the row receives null instead of the requester, so
                        // no focus is requested for it.
                        FocusRequester effectiveRequester = this.focusEnabled ? this.focusRequester : null;
                        boolean showRatings = this.uiState.settings.getShowRatings();
                        Function3 onClick = this.onClick;
                        boolean onClickChanged = ((ComposerImpl)$composer).changed(onClick);
                        Object rememberedClick = ((ComposerImpl)$composer).rememberedValue();
                        Object empty = ComposerCompanion.Empty;
                        // The wrapper is rebuilt whenever onClick changes, so it never calls a
                        // stale callback; otherwise the remembered instance is reused across
                        // recompositions.
                        if (onClickChanged || rememberedClick == empty) {
                              rememberedClick = new CatalogState(1, onClick);
                              ((ComposerImpl)$composer).updateRememberedValue(rememberedClick);
                        }

                        Function1 clickHandler = (Function1)rememberedClick;
                        Modifier fillModifier = b_2.f(Modifier.Companion, 1.0F);
                        Object rememberedState = ((ComposerImpl)$composer).rememberedValue();
                        // Remembered without a key, so it is built once for this slot and keeps
                        // the MutableState it was first given, even if a later instance carries a
                        // different one.
                        if (rememberedState == empty) {
                              rememberedState = new DetailKeyHandler(this.state, 3);
                              ((ComposerImpl)$composer).updateRememberedValue(rememberedState);
                        }

                        SettingsScreenActions.renderSettingsItem(playlist, clickHandler, (Function1)rememberedState, null, effectiveRequester, showRatings, false, this.spacing, fillModifier, $composer, 100663680, 72);
                        ((ComposerImpl)$composer).endReplaceGroup(false);
                  } else {
                        ((ComposerImpl)$composer).startReplaceGroup(2049644962);
                        ((ComposerImpl)$composer).endReplaceGroup(false);
                  }

                  ((ComposerImpl)$composer).endReplaceGroup(false);
            } else {
                  ((ComposerImpl)$composer).skipToGroupEnd();
            }

            return Unit.INSTANCE;
      }
}
