/*
 * Turns one MutableState and a kind number into a no-argument action: invoke switches on $kind and
 * calls one static method that either reads the state or writes a fixed value into it. Writes are
 * null, true, false or one of three IptvSection values, and each write returns Unit. Kind 0 is the
 * only reader and returns the state's Boolean. Kinds above 28, and negative ones, fall to the
 * default branch.
 */
package app.home;

import iptv.IptvSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction implements Function0 {
   /**
    * $kind picks the branch in invoke; 0 through 28 each have a case and anything else runs
    * resetSearchLaunch.
    */
   public final int $kind;
   /**
    * The single state this action touches; because MutableState is used raw here, the value type
    * it holds must suit what the chosen branch reads or writes.
    */
   public final androidx.compose.runtime.MutableState $state;

   public FlagResetAction(androidx.compose.runtime.MutableState mutableState, int i) {
      this.$kind = i;
      this.$state = mutableState;
   }

   @Override
   public final Object invoke() {
      // Example: new FlagResetAction(state, 14).invoke() sets the state to IptvSection.MOVIE and
      // returns Unit; with kind 0 the same call returns the state's current Boolean instead.
      switch ($kind) {
         case 0:
            return this.readLoggedIn(this.$state);
         case 1:
            return this.clearIfDown(this.$state);
         case 2:
            return this.enableIfDown(this.$state);
         case 3:
            return this.clearDraft(this.$state);
         case 4:
            return this.clearLink(this.$state);
         case 5:
            return this.enableFailCount(this.$state);
         case 6:
            return this.enableVisible(this.$state);
         case 7:
            return this.enableLastFocusedCard(this.$state);
         case 8:
            return this.clearLastFocusedCard(this.$state);
         case 9:
            return this.enableConfirmDelete(this.$state);
         case 10:
            return this.disableDetailsPage(this.$state);
         case 11:
            return this.disableSquircleCards(this.$state);
         case 12:
            return this.clearBackdropState(this.$state);
         case 13:
            return this.selectLive(this.$state);
         case 14:
            return this.selectVod(this.$state);
         case 15:
            return this.selectSeries(this.$state);
         case 16:
            return this.enableMode(this.$state);
         case 17:
            return this.enableQuery(this.$state);
         case 18:
            return this.disableMode(this.$state);
         case 19:
            return this.restoreMode(this.$state);
         case 20:
            return this.clearMode(this.$state);
         case 21:
            return this.enableViewMode(this.$state);
         case 22:
            return this.disableViewMode(this.$state);
         case 23:
            return this.enableDetailItem(this.$state);
         case 24:
            return this.disableExpandedCatalog(this.$state);
         case 25:
            return this.enableExpandedCatalog(this.$state);
         case 26:
            return this.clearEpisodeStreamSheet(this.$state);
         case 27:
            return this.clearStreamSheet(this.$state);
         // Kind 28 and the default branch both write false, so kind 29 or any unknown kind has the
         // same effect as kind 28.
         case 28:
            return this.disableSearchLaunch(this.$state);
         default:
            return this.resetSearchLaunch(this.$state);
      }
   }

   /**
    * Casts the stored value to Boolean and unboxes it, so a null value throws NullPointerException
    * and a non-Boolean value throws ClassCastException.
    */
   private static final boolean readLoggedIn(androidx.compose.runtime.MutableState $loggedIn$delegate) {
      return ((Boolean)$loggedIn$delegate.getValue()).booleanValue();
   }

   /**
    * Clears the state to null; kinds 1, 3, 4, 8, 12, 20, 26 and 27 each write null to whatever
    * state they were built with.
    */
   private static final Unit clearDraft(androidx.compose.runtime.MutableState $draft$delegate) {
      $draft$delegate.setValue(null);
      return Unit.INSTANCE;
   }

   private static final Unit clearLink(androidx.compose.runtime.MutableState $link$delegate) {
      $link$delegate.setValue(null);
      return Unit.INSTANCE;
   }

   /**
    * Writes the boxed Boolean true; kinds 2, 5, 6, 7, 9, 16, 17, 19, 21, 23 and 25 all write this
    * same value.
    */
   private static final Unit enableFailCount(androidx.compose.runtime.MutableState $failCount$delegate) {
      $failCount$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit enableVisible(androidx.compose.runtime.MutableState $visible$delegate) {
      $visible$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit enableLastFocusedCard(androidx.compose.runtime.MutableState $lastFocusedCard$delegate) {
      $lastFocusedCard$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   /**
    * Kind 8 writes null where kind 7 writes true, so a state driven by both alternates between
    * true and null rather than true and false.
    */
   private static final Unit clearLastFocusedCard(androidx.compose.runtime.MutableState $lastFocusedCard$delegate) {
      $lastFocusedCard$delegate.setValue(null);
      return Unit.INSTANCE;
   }

   private static final Unit enableConfirmDelete(androidx.compose.runtime.MutableState $confirmDelete$delegate) {
      $confirmDelete$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   /**
    * Kinds 10, 11, 18, 22, 24, 28 and the default branch all write Boolean false.
    */
   private static final Unit disableDetailsPage(androidx.compose.runtime.MutableState $detailsPage$delegate) {
      $detailsPage$delegate.setValue(false);
      return Unit.INSTANCE;
   }

   private static final Unit disableSquircleCards(androidx.compose.runtime.MutableState $useSquircleCards$delegate) {
      $useSquircleCards$delegate.setValue(false);
      return Unit.INSTANCE;
   }

   private static final Unit clearBackdropState(androidx.compose.runtime.MutableState $backdropState$delegate) {
      $backdropState$delegate.setValue(null);
      return Unit.INSTANCE;
   }

   /**
    * Kinds 13, 14 and 15 store LIVE, MOVIE and SERIES in that order, so one state can serve as a
    * three-way IptvSection selector.
    */
   private static final Unit selectLive(androidx.compose.runtime.MutableState $mode$delegate) {
      $mode$delegate.setValue(IptvSection.LIVE);
      return Unit.INSTANCE;
   }

   private static final Unit selectVod(androidx.compose.runtime.MutableState $mode$delegate) {
      $mode$delegate.setValue(IptvSection.MOVIE);
      return Unit.INSTANCE;
   }

   private static final Unit selectSeries(androidx.compose.runtime.MutableState $mode$delegate) {
      $mode$delegate.setValue(IptvSection.SERIES);
      return Unit.INSTANCE;
   }

   /**
    * Takes the state directly rather than through a delegate name, but behaves like clearDraft:
    * the new value is null.
    */
   private static final Unit clearIfDown(androidx.compose.runtime.MutableState $ifDown) {
      $ifDown.setValue(null);
      return Unit.INSTANCE;
   }

   /**
    * Kind 16 here and kind 19 below both write true; they differ only in the kind number used to
    * reach them.
    */
   private static final Unit enableMode(androidx.compose.runtime.MutableState $mode$delegate) {
      $mode$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit enableQuery(androidx.compose.runtime.MutableState $query$delegate) {
      $query$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit enableIfDown(androidx.compose.runtime.MutableState $ifDown) {
      $ifDown.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit disableMode(androidx.compose.runtime.MutableState $mode$delegate) {
      $mode$delegate.setValue(false);
      return Unit.INSTANCE;
   }

   /**
    * No previous value is saved or read here; this writes true unconditionally, exactly like kind
    * 16.
    */
   private static final Unit restoreMode(androidx.compose.runtime.MutableState $mode$delegate) {
      $mode$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit clearMode(androidx.compose.runtime.MutableState $mode$delegate) {
      $mode$delegate.setValue(null);
      return Unit.INSTANCE;
   }

   private static final Unit enableViewMode(androidx.compose.runtime.MutableState $viewMode$delegate) {
      $viewMode$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit disableViewMode(androidx.compose.runtime.MutableState $viewMode$delegate) {
      $viewMode$delegate.setValue(false);
      return Unit.INSTANCE;
   }

   private static final Unit enableDetailItem(androidx.compose.runtime.MutableState $detailItem$delegate) {
      $detailItem$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit disableExpandedCatalog(androidx.compose.runtime.MutableState $expandedCatalogId$delegate) {
      $expandedCatalogId$delegate.setValue(false);
      return Unit.INSTANCE;
   }

   private static final Unit enableExpandedCatalog(androidx.compose.runtime.MutableState $expandedCatalogId$delegate) {
      $expandedCatalogId$delegate.setValue(true);
      return Unit.INSTANCE;
   }

   private static final Unit clearEpisodeStreamSheet(androidx.compose.runtime.MutableState $episodeStreamSheet$delegate) {
      $episodeStreamSheet$delegate.setValue(null);
      return Unit.INSTANCE;
   }

   private static final Unit clearStreamSheet(androidx.compose.runtime.MutableState $streamSheet$delegate) {
      $streamSheet$delegate.setValue(null);
      return Unit.INSTANCE;
   }

   private static final Unit disableSearchLaunch(androidx.compose.runtime.MutableState $searchLaunchRequestId$delegate) {
      $searchLaunchRequestId$delegate.setValue(false);
      return Unit.INSTANCE;
   }

   private static final Unit resetSearchLaunch(androidx.compose.runtime.MutableState $searchLaunchRequestId$delegate) {
      $searchLaunchRequestId$delegate.setValue(false);
      return Unit.INSTANCE;
   }
}
