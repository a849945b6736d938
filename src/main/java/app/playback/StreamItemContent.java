/*
 * Composes one indexed item of the stream list. invoke gets the item scope, the index, the
 * composer and a change mask. Unless the item may be skipped, it places a padded box node and
 * draws StreamListKt.showStreamCard in it for streams[index]. The item's callbacks are cached in
 * the composer's remembered slots and rebuilt only when their inputs change. The focus requester
 * is either the shared badgeState or the one in sourceStates for keys[index], and only index 0
 * gets an extra action built from title, sections and onSelect.
 */
package app.playback;


import node.NodeSetters;
import com.teltavan.tv.domain.model.Stream;

import app.anime.ui.ActionThunk;
import app.compose.node.ComposeNodeCompanion;
import app.compose.node.ComposeNodeFactory;
import app.compose.node.ComposeUiNode;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.PaddingModifiers;
import androidx.compose.ui.focus.FocusRequester;
import app.measure.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.modifier.ModifierFactory;
import app.player.BufferSettings;
import app.player.StreamSelectAction;
import app.profileselect.MeasureBounds;
import app.search.AdPlacement;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.theme2.ThemeTokens;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class StreamItemContent implements Function4 {
   public final List streams;
   public final boolean isSelected;
   public final boolean isEnabled;
   public final AdPlacement listState;
   public final boolean isFavorite;
   public final Function1 onClick;
   public final boolean hasBadges;
   public final int selectedIndex;
   public final List sources;
   public final FocusRequester badgeState;
   public final Map sourceStates;
   public final List keys;
   public final MutableState state;
   public final String title;
   public final List sections;
   public final Function1 onSelect;

   public StreamItemContent(List streams, boolean isSelected, boolean isEnabled, AdPlacement listState, boolean isFavorite, Function1 onClick, boolean hasBadges, int selectedIndex, List sources, FocusRequester badgeState, Map sourceStates, List keys, MutableState state, String title, List sections, Function1 onSelect) {
      this.streams = streams;
      this.isSelected = isSelected;
      this.isEnabled = isEnabled;
      this.listState = listState;
      this.isFavorite = isFavorite;
      this.onClick = onClick;
      this.hasBadges = hasBadges;
      this.selectedIndex = selectedIndex;
      this.sources = sources;
      this.badgeState = badgeState;
      this.sourceStates = sourceStates;
      this.keys = keys;
      this.state = state;
      this.title = title;
      this.sections = sections;
      this.onSelect = onSelect;
   }

   /**
    * Bits 2 and 4 of changed describe the scope, and bits 16 and 32 describe the index. When a
    * pair is zero the composer is asked: 4 or 32 marks a change, 2 or 16 marks no change.
    */
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      MeasureBounds scope = (MeasureBounds)scopeArg;
      int index = ((Number)indexArg).intValue();
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (((ComposerImpl)composer).changed(scope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= ((ComposerImpl)composer).changedInt(index) ? 32 : 16;
      }

      // The mask 147 keeps bits 1, 2, 16 and 128, and 146 means scope and index unchanged with bit
      // 128 set and bit 1 clear. Only in that case may shouldExecute skip; for example, dirty 162
      // (index changed) gives 130 and always runs.
      boolean notSkippable = (dirty & 147) != 146;
      int forceFlag = dirty & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(notSkippable, forceFlag)) {
         // index must be valid for streams, and also for keys whenever the map lookup below runs.
         Stream stream = (Stream)this.streams.get(index);
         composerImpl.startReplaceableGroup(-1341541064);
         Modifier modifier = PaddingModifiers.padding(Modifier.Companion, 0.0F, ThemeTokens.theme.itemSpacing, 1);
         MeasurePolicy measurePolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.Default, false);
         int keyHash = Long.hashCode(composerImpl.key);
         CompositionLocalMap localMap = composerImpl.localMap();
         Modifier materialized = ModifierFactory.materialize(composer, modifier);
         ComposeUiNode.Companion.getClass();
         ComposeNodeFactory constructor = NodeSetters.factory;
         // While inserting, a new node is created; otherwise the existing one is reused. The
         // setters that follow then update its measure policy, locals, key hash and modifier.
         composerImpl.startNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
         ComposerKt.set(composer, localMap, NodeSetters.setLocalMap);
         ComposerKt.set(composer, keyHash, NodeSetters.setKeyHash);
         ComposerKt.set(composer, ComposeNodeCompanion.UpdateBlock);
         ComposerKt.set(composer, materialized, NodeSetters.setModifier);
         // This is true only for a favorite stream with an empty badge list. It goes to
         // showStreamCard in the position StreamItemLauncher fills with its isFavorite field.
         boolean noBadges = this.isFavorite && stream.getBadges().isEmpty();
         Function1 clickHandler = this.onClick;
         boolean clickChanged = composerImpl.changed(clickHandler) | composerImpl.changed(stream);
         // Remembered slots are read by position, so the click, focus and first-item blocks must
         // run in this order on every pass. Each block is rebuilt when one of its inputs reports a
         // change or the slot still holds Empty.
         Object clickAction = composerImpl.rememberedValue();
         Object empty = ComposerCompanion.Empty;
         if (clickChanged || clickAction == empty) {
            clickAction = new StreamSelectAction(clickHandler, stream, 2);
            composerImpl.updateRememberedValue(clickAction);
         }

         Function0 onStreamClick = (Function0)clickAction;
         // The selected item reuses the shared focus requester, the others use their own.
         FocusRequester focusRequester;
         Object key;
         if (this.hasBadges) {
            // Clamping keeps the match inside the sources range. With three sources and
            // selectedIndex 7 the bound is 2, so item 2 takes badgeState; an empty sources list
            // gives bound 0.
            int lastIndex = RangesKt.coerceAtLeast(CollectionsKt.getLastIndex(this.sources), 0);
            if (index == RangesKt.coerceIn(this.selectedIndex, 0, lastIndex)) {
               focusRequester = this.badgeState;
            } else {
               key = this.keys.get(index);
               // MapsKt.getValue throws NoSuchElementException when sourceStates has no entry for
               // the key, so every key used here needs a requester.
               focusRequester = (FocusRequester)MapsKt.getValue(this.sourceStates, key);
            }
         } else {
            key = this.keys.get(index);
            focusRequester = (FocusRequester)MapsKt.getValue(this.sourceStates, key);
         }

         // Index bits of 32 count as changed and 16 alone as unchanged. Only when bit 64 is also
         // set is the composer asked about the index again.
         boolean indexChanged = (dirty & 112 ^ 48) > 32 && composerImpl.changedInt(index) || (dirty & 48) == 32;
         MutableState currentState = this.state;
         boolean stateChanged = indexChanged | composerImpl.changed(currentState);
         Object focusAction = composerImpl.rememberedValue();
         if (stateChanged || focusAction == empty) {
            focusAction = new BufferSettings(index, 2, currentState);
            composerImpl.updateRememberedValue(focusAction);
         }

         Function1 onFocused = (Function1)focusAction;
         Function0 onFirstAction;
         // Each branch opens a group with its own key. The remembered thunk therefore lives only
         // under the index-0 key, and moving between branches does not shift later slots; non-zero
         // items pass null.
         if (index == 0) {
            composerImpl.startReplaceableGroup(-673421910);
            String currentTitle = this.title;
            boolean titleChanged = composerImpl.changed(currentTitle);
            List currentSections = this.sections;
            boolean sectionsChanged = titleChanged | composerImpl.changed(currentSections);
            Function1 selectHandler = this.onSelect;
            boolean selectChanged = sectionsChanged | composerImpl.changed(selectHandler);
            Object thunk = composerImpl.rememberedValue();
            if (selectChanged || thunk == empty) {
               thunk = new ActionThunk(currentTitle, currentSections, selectHandler, 9);
               composerImpl.updateRememberedValue(thunk);
            }

            onFirstAction = (Function0)thunk;
            composerImpl.endReplaceableGroup(false);
         } else {
            composerImpl.startReplaceableGroup(-673192883);
            composerImpl.endReplaceableGroup(false);
            onFirstAction = null;
         }

         StreamListKt.showStreamCard(stream, this.isSelected, this.isEnabled, this.listState, noBadges, onStreamClick, focusRequester, onFocused, onFirstAction, composer, 0);
         // These two calls close, innermost first, the node and the group opened above.
         composerImpl.endReplaceableGroup(true);
         composerImpl.endReplaceableGroup(false);
      } else {
         // When skipped, the item keeps the content it composed before.
         composerImpl.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
