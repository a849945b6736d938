/*
 * Stores the full argument list of HomeSupportUtils.RenderContinueWatchingContent so that content
 * can be redrawn from a (Composer, Int) callback. invoke casts the Composer and dispatches on
 * $kind, but kind 0, kind 1 and any other value reach three methods with the same body. Each body
 * sets the lowest bit of $changed, normalizes all three change words and passes twenty-eight
 * captured values, the composer, the three words and $index in that order.
 */
package app.home;

import com.teltavan.tv.domain.model.MetaPreview;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function7;

public final class ScreenRenderer implements Function2 {
   /**
    * $kind is the last constructor argument, not the first; it only chooses among the three render
    * methods.
    */
   public final int $kind;
   public final HomeUiState $state;
   public final ModernHomePresentationState $presentation;
   public final HomeScreenFocusState $focusState;
   public final String $modifier;
   public final MetaPreview $style;
   public final Map $trackKey;
   public final Set $key;
   public final Map $pendingCatalogs;
   public final Map $entity;
   public final Function3 $onChange;
   public final Function1 $onAction;
   public final Function1 $cardWidth;
   public final Function1 $source;
   public final boolean $collectionId;
   public final Function4 $stateCallback;
   public final Function3 $keyCallback;
   public final Function4 $highlighted;
   public final Function1 $indexHandler;
   public final Function2 $onState;
   public final Function2 $selectedIndex;
   public final Function1 $onSecondaryAction;
   public final Function1 $onTrailer;
   public final Function7 $target;
   public final Function1 $type;
   public final int $mode;
   public final Function1 $viewMode;
   public final Function3 $blurred;
   public final boolean $isLoading;
   /**
    * Three change-flag words are kept; each is run through updateChangedFlags on every call, while
    * $index, the fourth int, is passed through unmodified.
    */
   public final int $changed;
   public final int $changed1;
   public final int $changed2;
   public final int $index;

   /**
    * Constructor order is the 28 forwarded values, then $changed, $changed1, $changed2, $index and
    * finally $kind. Example: trailing ints (5, 0, 0, 0, 1) store flags 5, 0 and 0, index 0 and
    * kind 1.
    */
   public ScreenRenderer(HomeUiState homeUiState, ModernHomePresentationState modernHomePresentationState, HomeScreenFocusState homeScreenFocusState, String str, MetaPreview metaPreview, Map map, Set set, Map map1, Map map2, Function3 function3, Function1 function1, Function1 function12, Function1 function13, boolean z, Function4 function4, Function3 function32, Function4 function42, Function1 function14, Function2 function2, Function2 function22, Function1 function15, Function1 function16, Function7 function7, Function1 function17, int i, Function1 function18, Function3 function33, boolean z2, int i2, int i3, int i4, int i5, int i6) {
      this.$kind = i6;
      this.$state = homeUiState;
      this.$presentation = modernHomePresentationState;
      this.$focusState = homeScreenFocusState;
      this.$modifier = str;
      this.$style = metaPreview;
      this.$trackKey = map;
      this.$key = set;
      this.$pendingCatalogs = map1;
      this.$entity = map2;
      this.$onChange = function3;
      this.$onAction = function1;
      this.$cardWidth = function12;
      this.$source = function13;
      this.$collectionId = z;
      this.$stateCallback = function4;
      this.$keyCallback = function32;
      this.$highlighted = function42;
      this.$indexHandler = function14;
      this.$onState = function2;
      this.$selectedIndex = function22;
      this.$onSecondaryAction = function15;
      this.$onTrailer = function16;
      this.$target = function7;
      this.$type = function17;
      this.$mode = i;
      this.$viewMode = function18;
      this.$blurred = function33;
      this.$isLoading = z2;
      this.$changed = i2;
      this.$changed1 = i3;
      this.$changed2 = i4;
      this.$index = i5;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // The Number argument is unboxed and handed down, but every render method ignores it and
      // uses the stored words.
      invoke((androidx.compose.runtime.Composer) obj, ((Number)obj2).intValue());
      return Unit.INSTANCE;
   }

   private void invoke(androidx.compose.runtime.Composer composer, int flags) {
      // Example: with $kind 2, or -1, the default branch runs renderContentDefault, which makes
      // the same call as kinds 0 and 1.
      switch ($kind) {
         case 0:
            renderContent(composer, flags);
            break;
         case 1:
            renderContentAlt(composer, flags);
            break;
         default:
            renderContentDefault(composer, flags);
      }
   }

   private final void renderContent(androidx.compose.runtime.Composer composer, int i) {
      // Example: $changed 4 becomes 4 | 1 = 5 before updateChangedFlags, while $changed1 and
      // $changed2 get no bit set.
      int updated = app.state.ComposerKt.updateChangedFlags($changed | 1);
      int updated1 = app.state.ComposerKt.updateChangedFlags($changed1);
      int updated2 = app.state.ComposerKt.updateChangedFlags($changed2);
      // Arguments are positional and many neighbours share types (Function1, Function3, Function4,
      // Map), so keep this list aligned with the callee's parameters.
      HomeSupportUtils.RenderContinueWatchingContent(
         $state,
         $presentation,
         $focusState,
         $modifier,
         $style,
         $trackKey,
         $key,
         $pendingCatalogs,
         $entity,
         $onChange,
         $onAction,
         $cardWidth,
         $source,
         $collectionId,
         $stateCallback,
         $keyCallback,
         $highlighted,
         $indexHandler,
         $onState,
         $selectedIndex,
         $onSecondaryAction,
         $onTrailer,
         $target,
         $type,
         $mode,
         $viewMode,
         $blurred,
         $isLoading,
         composer,
         updated,
         updated1,
         updated2,
         $index
      );
   }

   private final void renderContentAlt(androidx.compose.runtime.Composer composer, int i) {
      // Same flag handling as renderContent: only the first word gets the low bit set.
      int updated = app.state.ComposerKt.updateChangedFlags($changed | 1);
      int updated1 = app.state.ComposerKt.updateChangedFlags($changed1);
      int updated2 = app.state.ComposerKt.updateChangedFlags($changed2);
      // Any change to this argument list must be repeated in renderContent and
      // renderContentDefault, because the three calls are written out separately.
      HomeSupportUtils.RenderContinueWatchingContent(
         $state,
         $presentation,
         $focusState,
         $modifier,
         $style,
         $trackKey,
         $key,
         $pendingCatalogs,
         $entity,
         $onChange,
         $onAction,
         $cardWidth,
         $source,
         $collectionId,
         $stateCallback,
         $keyCallback,
         $highlighted,
         $indexHandler,
         $onState,
         $selectedIndex,
         $onSecondaryAction,
         $onTrailer,
         $target,
         $type,
         $mode,
         $viewMode,
         $blurred,
         $isLoading,
         composer,
         updated,
         updated1,
         updated2,
         $index
      );
   }

   private final void renderContentDefault(androidx.compose.runtime.Composer composer, int i) {
      // Reached for every $kind other than 0 and 1.
      int updated = app.state.ComposerKt.updateChangedFlags($changed | 1);
      int updated1 = app.state.ComposerKt.updateChangedFlags($changed1);
      int updated2 = app.state.ComposerKt.updateChangedFlags($changed2);
      HomeSupportUtils.RenderContinueWatchingContent(
         $state,
         $presentation,
         $focusState,
         $modifier,
         $style,
         $trackKey,
         $key,
         $pendingCatalogs,
         $entity,
         $onChange,
         $onAction,
         $cardWidth,
         $source,
         $collectionId,
         $stateCallback,
         $keyCallback,
         $highlighted,
         $indexHandler,
         $onState,
         $selectedIndex,
         $onSecondaryAction,
         $onTrailer,
         $target,
         $type,
         $mode,
         $viewMode,
         $blurred,
         $isLoading,
         composer,
         updated,
         updated1,
         updated2,
         $index
      );
   }
}
