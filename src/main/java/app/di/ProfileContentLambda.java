/*
 * Carries one of two bodies, chosen by the constructor used and marked by state 0 or 1. Variant 0
 * builds a box that shows ProfileLock until profileSelected turns true and a sidebar afterwards,
 * then adds an auto-next overlay whenever the activity's tracker exposes one. Variant 1 casts its
 * fields back and replays a SidebarLayout call. The variants share fields by position, so one
 * field can hold a different kind of value in each, and the casts in invoke rely on the matching
 * constructor having set them.
 */
package app.di;


import app.player.HostFormatter;
import app.playback.StateSetterAction;
import app.profile.lock.ProfileLockKt;
import app.profile.lock.LockMode;
import app.settings.StateUpdater;

import autonext.ExternalAutoNextOverlay;

import keyscroll.StringResources;

import com.teltavan.tv.MainActivity;
import com.teltavan.tv.domain.model.AuthState;
import com.teltavan.tv.domain.model.UserProfile;

import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content with two variants: the main activity's root (profile lock screen or sidebar,
 * plus the auto-next overlay), and a recomposition of {@link SidebarKt#SidebarLayout}.
 */
public final class ProfileContentLambda implements Function2<androidx.compose.runtime.Composer, Integer, Unit> {
  /**
   * Set to 0 by the MainActivity constructor and to 1 by the replay constructor. invoke treats any
   * value other than 0 as variant 1.
   */
  public final int state;
  public final MutableState profileSelected;
  /**
   * Holds a MainActivity in variant 0 and a Function1 in variant 1.
   */
  public final Object activity;
  /**
   * Holds a UserProfile, possibly null, in variant 0 and a Function0 in variant 1.
   */
  public final Object profile;
  public final boolean showLoading;
  public final androidx.navigation.NavController selection;
  public final String title;
  public final Set selectedIds;
  public final List items;
  public final String subtitle;
  public final DrawerItem listState;
  public final boolean enabled;
  public final boolean compact;
  public final boolean showAvatar;
  public final String description;
  public final Function0 onClick;
  /**
   * stateA and stateB hold states in variant 0 (the profile list, read only, and a MutableState) and
   * Strings in variant 1.
   */
  public final Object stateA;
  public final Object stateB;

  public ProfileContentLambda(
      MutableState profileSelected,
      MainActivity activity,
      UserProfile profile,
      boolean showLoading,
      androidx.navigation.NavController selection,
      String title,
      Set selectedIds,
      List items,
      String subtitle,
      DrawerItem listState,
      boolean enabled,
      boolean compact,
      boolean showAvatar,
      String description,
      Function0 onClick,
      androidx.compose.runtime.State stateA,
      MutableState stateB) {
    // Marks the variant 0 body. stateA must be a State over a Collection, because invoke calls
    // isEmpty on its value.
    this.state = 0;
    this.profileSelected = profileSelected;
    this.activity = activity;
    this.profile = profile;
    this.showLoading = showLoading;
    this.selection = selection;
    this.title = title;
    this.selectedIds = selectedIds;
    this.items = items;
    this.subtitle = subtitle;
    this.listState = listState;
    this.enabled = enabled;
    this.compact = compact;
    this.showAvatar = showAvatar;
    this.description = description;
    this.onClick = onClick;
    this.stateA = stateA;
    this.stateB = stateB;
  }

  public ProfileContentLambda(
      MutableState profileSelected,
      androidx.navigation.NavController selection,
      String title,
      Set selectedIds,
      List items,
      String subtitle,
      DrawerItem listState,
      boolean showLoading,
      boolean enabled,
      boolean compact,
      String description,
      String stateA,
      String stateB,
      boolean showAvatar,
      Function0 onClick,
      Function1 activity,
      Function0 profile,
      int flags) {
    // Each parameter takes the slot of SidebarLayout's argument at the same position. For example,
    // showLoading is the eighth argument, the slot where variant 0 passes enabled.
    this.state = 1;
    this.profileSelected = profileSelected;
    this.selection = selection;
    this.title = title;
    this.selectedIds = selectedIds;
    this.items = items;
    this.subtitle = subtitle;
    this.listState = listState;
    this.showLoading = showLoading;
    this.enabled = enabled;
    this.compact = compact;
    this.description = description;
    this.stateA = stateA;
    this.stateB = stateB;
    this.showAvatar = showAvatar;
    this.onClick = onClick;
    this.activity = activity;
    this.profile = profile;
  }

  @Override
  public final Unit invoke(androidx.compose.runtime.Composer composerArg, Integer changedArg) {
    int variant = this.state;
    switch (variant) {
      case 0:
      {
        MainActivity activity = (MainActivity) this.activity;
        UserProfile profile = (UserProfile) this.profile;
        androidx.compose.runtime.State visibleListItems = (androidx.compose.runtime.State) stateA;
        MutableState favoritesState = (MutableState) stateB;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        int stable = MainActivity.$stable;
        // Uses the same skip test as DrawerContent: changed 2 skips unless forced, and any other
        // low pair composes.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
          // Serves both as the box's modifier and as the modifier handed to the overlay at the
          // end.
          androidx.compose.ui.Modifier childrenModifierMinSize = androidx.compose.foundation.layout.b_2.c;
          androidx.compose.ui.layout.MeasurePolicy payloadBox = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
          int constKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
          androidx.compose.runtime.CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
          androidx.compose.ui.Modifier materializedModifier = ui.ModifierFactory.materialize(composer, childrenModifierMinSize);
          androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
          kotlin.jvm.functions.Function0<Object> factory = node.NodeSetters.factory;
          // Creates the box node on first insertion and reuses it otherwise. The matching endNode
          // comes after the overlay, so the gate branch and the overlay are both children of this
          // one node.
          composerImpl.startReusableNode();
          if (composerImpl.getInserting()) {
            composerImpl.createNode(factory);
          } else {
            composerImpl.useNode();
          }
          app.state.ComposerKt.set(composer, payloadBox, node.NodeSetters.setMeasurePolicy);
          app.state.ComposerKt.set(composer, localMap, node.NodeSetters.setLocalMap);
          app.state.ComposerKt.set(composer, constKey, node.NodeSetters.setKeyHash);
          e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated);
          app.state.ComposerKt.set(composer, materializedModifier, node.NodeSetters.setModifier);
          // Read on each composition. Because it is a MutableState, setting it from a callback
          // below recomposes this body and swaps the lock for the sidebar.
          boolean selected = (Boolean) profileSelected.getValue();
          Object empty = app.state.ComposerCompanion.Empty;
          if (!selected) {
            // Each branch opens its own replace group with a distinct key, so switching from lock
            // to sidebar replaces this group's content instead of matching old slots.
            composerImpl.startReplaceGroup(1741396698);
            // The tap handler is rebuilt only when profileSelected or activity changes.
            boolean changedDeps = composerImpl.changed(profileSelected);
            changedDeps |= composerImpl.changedInstance(activity);
            Object rememberedValue_0 = composerImpl.rememberedValue();
            if (changedDeps
                || rememberedValue_0 == empty) {
              // A picked profile passes the gate; a signed-in account then syncs it.
              rememberedValue_0 = (Function0<Unit>) () -> {
                profileSelected.setValue(true);
                // Only a FullAccount auth state runs the startup sync; any other state leaves just
                // profileSelected set.
                if (activity.authManager.getAuthState().getValue() instanceof AuthState.FullAccount) {
                  app.sync2.StartupSyncService.runStartupSync(activity.startupSyncService);
                }
                return Unit.INSTANCE;
              };
              composerImpl.updateRememberedValue(rememberedValue_0);
            }
            Function0 onUserTap_0 = (Function0) rememberedValue_0;
            LockMode mode = LockMode.Selection;
            Function0 onAddProfile_0;
            // With no profile, ProfileLock gets null for this callback. The empty group keeps the
            // group structure the same in both cases.
            if (profile != null) {
              composerImpl.startReplaceGroup(1741982536);
              boolean profileChanged = composerImpl.changed(profileSelected);
              Object rememberedValue_1_0 = composerImpl.rememberedValue();
              if (profileChanged
                  || rememberedValue_1_0 == empty) {
                // Action number 1 on profileSelected. The sidebar branches below use 2 and 3 on
                // the same state.
                rememberedValue_1_0 = new StateSetterAction(profileSelected, 1);
                composerImpl.updateRememberedValue(rememberedValue_1_0);
              }
              onAddProfile_0 = (Function0) rememberedValue_1_0;
              composerImpl.endReplaceGroup();
            } else {
              composerImpl.startReplaceGroup(1742103931);
              composerImpl.endReplaceGroup();
              onAddProfile_0 = null;
            }
            // Opens in Selection mode with the tap handler first. The fourth argument is always
            // null here.
            ProfileLockKt.ProfileLock(
                onUserTap_0,
                mode,
                onAddProfile_0,
                null, composer, 48);
            composerImpl.endReplaceGroup();
          } else {
            composerImpl.startReplaceGroup(1742274060);
            boolean showLoading = this.showLoading;
            androidx.navigation.NavController selection = this.selection;
            String title = this.title;
            Set selectedIds = this.selectedIds;
            List items = this.items;
            String subtitle = this.subtitle;
            boolean enabled = this.enabled;
            String description = this.description;
            boolean compact = this.compact;
            boolean showAvatar = this.showAvatar;
            Function0 onClick = this.onClick;
            // showLoading selects SidebarLayout over SidebarContent. Both receive the same profile
            // fallbacks and callbacks, built under different variant numbers.
            // What AppShellContent hands over, in the sidebar's argument order: the nav controller,
            // the active route, the top-level routes, the drawer items, the matched route and the
            // selected item, then reduce-motion, blur and animate, the profile's name, colour and
            // avatar URL, whether profiles exist, the switch-profile and route-override callbacks
            // and the back-press callback. showLoading is "animations enabled".
            if (showLoading) {
              composerImpl.startReplaceGroup(1742286801);
              androidx.compose.runtime.MutableState provider = activity.getBackHandledState();
              // Falls back to an empty name when there is no profile or it has no name, and to
              // #1E88E5 for the colour in the same way. For example, a profile named "Kids" with
              // no colour gives "Kids" and "#1E88E5".
              String profileName =
                  profile != null && profile.getName() != null
                      ? profile.getName()
                      : "";
              String avatarColor =
                  profile != null && profile.getAvatarColorHex() != null
                      ? profile.getAvatarColorHex()
                      : "#1E88E5";
              // True when the collection behind visibleListItems is non-empty; an empty one sends
              // false.
              boolean hasItems = !((Collection) visibleListItems.getValue()).isEmpty();
              boolean profileChanged = composerImpl.changed(profileSelected);
              Object rememberedValue_2 = composerImpl.rememberedValue();
              if (profileChanged
                  || rememberedValue_2 == empty) {
                rememberedValue_2 = new StateSetterAction(profileSelected, 2);
                composerImpl.updateRememberedValue(rememberedValue_2);
              }
              Function0 onUserTap_1 = (Function0) rememberedValue_2;
              // Remembered with no keys, so the StateUpdater is built once and keeps the first
              // favoritesState for as long as this slot lives.
              Object rememberedValue_3 = composerImpl.rememberedValue();
              if (rememberedValue_3 == empty) {
                rememberedValue_3 = new StateUpdater(favoritesState, 11);
                composerImpl.updateRememberedValue(rememberedValue_3);
              }
              Function1 onShowFavorites_1 = (Function1) rememberedValue_3;
              // Arguments follow SidebarLayout's order. profileName and avatarColor sit at the
              // 11th and 12th positions, which variant 1 fills from description and stateA.
              SidebarKt.SidebarLayout(
                  provider,
                  selection,
                  title,
                  selectedIds,
                  items,
                  subtitle,
                  listState,
                  enabled,
                  compact,
                  showAvatar,
                  profileName,
                  avatarColor,
                  description,
                  hasItems,
                  onUserTap_1,
                  onShowFavorites_1,
                  onClick,
                  composer, 0);
              composerImpl.endReplaceGroup();
            } else {
              // Same inputs as above, but SidebarContent takes no listState, compact or
              // showAvatar, and gets action 3 and updater 12 instead of 2 and 11.
              composerImpl.startReplaceGroup(1743888571);
              androidx.compose.runtime.MutableState state_0 = activity.getBackHandledState();
              String profileName =
                  profile != null && profile.getName() != null
                      ? profile.getName()
                      : "";
              String avatarColor =
                  profile != null && profile.getAvatarColorHex() != null
                      ? profile.getAvatarColorHex()
                      : "#1E88E5";
              boolean hasItems = !((Collection) visibleListItems.getValue()).isEmpty();
              boolean profileChanged = composerImpl.changed(profileSelected);
              Object rememberedValue_4 = composerImpl.rememberedValue();
              if (profileChanged
                  || rememberedValue_4 == empty) {
                rememberedValue_4 = new StateSetterAction(profileSelected, 3);
                composerImpl.updateRememberedValue(rememberedValue_4);
              }
              Function0 onUserTap = (Function0) rememberedValue_4;
              Object rememberedValue_5 = composerImpl.rememberedValue();
              if (rememberedValue_5 == empty) {
                rememberedValue_5 = new StateUpdater(favoritesState, 12);
                composerImpl.updateRememberedValue(rememberedValue_5);
              }
              Function1 onShowFavorites = (Function1) rememberedValue_5;
              // The last value is a fixed changed mask. ProfileEditorContent replays this call
              // with the same value plus the low bit.
              SidebarKt.SidebarContent(
                  state_0,
                  selection,
                  title,
                  selectedIds,
                  items,
                  subtitle,
                  enabled,
                  profileName,
                  avatarColor,
                  description,
                  hasItems,
                  onUserTap,
                  onShowFavorites,
                  onClick,
                  composer, 100663296);
              composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
          }
          // Reads the tracker's overlay through a State on each composition. Null shows nothing; a
          // value draws the overlay after the lock or sidebar inside the same box.
          ExternalAutoNextOverlay prompt = (ExternalAutoNextOverlay)
                  e1.j_2.d(
                          activity.getExternalPlaybackTracker().getAutoNextOverlay(), composer)
                      .getValue();
          if (prompt == null) {
            composerImpl.startReplaceGroup(1745449389);
            composerImpl.endReplaceGroup();
          } else {
            composerImpl.startReplaceGroup(1745449390);
            // Passes backdrop, logo, title and message, in that order, as the overlay's second to
            // fifth arguments; the local names do not follow the getters.
            String promptTitle = prompt.getBackdrop();
            String promptSubtitle = prompt.getLogo();
            String promptDetail = prompt.getTitle();
            String statusText = prompt.getMessage();
            // A null message is replaced by the localized external_auto_next_loading string, read
            // inside its own group because the lookup takes the composer.
            if (statusText == null) {
              composerImpl.startReplaceGroup(486319283);
              statusText =
                  StringResources.stringResource(
                      com.teltavan.tv.R.string.external_auto_next_loading, composer);
              composerImpl.endReplaceGroup();
            } else {
              composerImpl.startReplaceGroup(486318849);
              composerImpl.endReplaceGroup();
            }
            // The first argument is always true, so the null check above alone decides whether the
            // overlay appears.
            HostFormatter.AutoNextOverlay(
                true, promptTitle, promptSubtitle, promptDetail, statusText, prompt.getProgress(),
                childrenModifierMinSize, composer, 1572870);
            Unit result = Unit.INSTANCE;
            composerImpl.endReplaceGroup();
          }
          // Closes the box started above; every path through the branches reaches it.
          composerImpl.endNode();
        } else {
          // Skipping leaves the box, the gate branch and the overlay as they were.
          composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      default:
        {
            // These casts hold because only the replay constructor sets state to 1, storing
            // Strings in stateA and stateB, a Function1 in activity and a Function0 in profile.
            String searchText = (String) stateA;
            String secondaryText = (String) stateB;
            Function1 onRenameProfile = (Function1) this.activity;
            Function0 onChangePin = (Function0) this.profile;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            ((Integer) changedArg).getClass();
            // Changed flags come from the constant 1 alone, not from changedArg or the caller's
            // flags.
            int changedFlags = app.state.ComposerKt.updateChangedFlags(1);
            // Values go out in the replay constructor's parameter order, which is SidebarLayout's
            // own. For example, searchText is the 12th argument, the slot where variant 0 passes
            // avatarColor.
            SidebarKt.SidebarLayout(profileSelected, selection, title, selectedIds, items, subtitle, listState, showLoading, enabled, compact, description, searchText, secondaryText, showAvatar, onClick, onRenameProfile, onChangePin, composer, changedFlags);
            return Unit.INSTANCE;
        }
    }
  }
}
