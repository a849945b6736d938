/*
 * A no-argument callback whose behaviour depends on kind, with first, second and flag read
 * differently per kind. Kind 0 returns from a screen, using a Bundle and a NavController: a series
 * with an id goes back to, or opens, its detail screen with season and episode focus. Kinds 1 and
 * 2 replace a selection state with an empty set or with every channel's stream URL or every
 * portal's key. Kind 3 passes a string to a callback only when flag is set. Any other kind clears
 * a Boolean state, then may call a completion callback.
 */
package app.navigation;

import android.os.Bundle;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import iptv.ChannelHit;
import iptv.VerifiedPortal;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MultiModeAction implements Function0 {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int kind;

    @Override
    public Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                Bundle bundle = (Bundle) this.first;
                NavController navController = (NavController) this.second;
                // A missing bundle or key becomes the empty string, so the checks below never see
                // null.
                String string = bundle != null ? bundle.getString("contentType") : null;
                if (string == null) {
                    string = "";
                }
                String string2 = bundle != null ? bundle.getString("contentId") : null;
                if (string2 == null) {
                    string2 = "";
                }
                Integer num = null;
                String season;
                // toIntOrNull turns bad text into null rather than throwing. For example, "3"
                // gives 3, while "S1" or a missing key gives null.
                Integer intOrNull = (bundle == null || (season = bundle.getString("season")) == null) ? null : StringsKt.toIntOrNull(season);
                String episode;
                if (bundle != null && (episode = bundle.getString("episode")) != null) {
                    num = StringsKt.toIntOrNull(episode);
                }
                // "series" matches in any case, so "Series" counts, but only with a non-blank id.
                // Any other pair goes back.
                if (StringsKt.equals(string, "series", true) && !StringsKt.isBlank(string2)) {
                    // Reuse an existing detail entry when there is one, otherwise open a new detail screen.
                    Result.Companion companion = Result.Companion;
                    // getBackStackEntry throws when no entry matches the route. Wrapping the call
                    // as a failure result turns that case into null instead of a crash.
                    try {
                        obj = (navController.getBackStackEntry("detail/{itemId}/{itemType}?addonBaseUrl={addonBaseUrl}&returnFocusSeason={returnFocusSeason}&returnFocusEpisode={returnFocusEpisode}&returnToHomeOnBack={returnToHomeOnBack}&heroBackdropUrl={heroBackdropUrl}&playOnLoad={playOnLoad}&manualSelection={manualSelection}"));
                    } catch (Throwable th) {
                        Result.Companion companion2 = Result.Companion;
                        obj = ResultKt.createFailure(th);
                    }
                    if (obj instanceof Result.Failure) {
                        obj = null;
                    }
                    androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) obj;
                    if (backStackEntry != null) {
                        // Season and episode, null included, are written on the found entry before
                        // popping back to it. The route string must stay identical to the one looked up.
                        backStackEntry.getSavedStateHandle().set("returnFocusSeason", intOrNull);
                        backStackEntry.getSavedStateHandle().set("returnFocusEpisode", num);
                        navController.popBackStack("detail/{itemId}/{itemType}?addonBaseUrl={addonBaseUrl}&returnFocusSeason={returnFocusSeason}&returnFocusEpisode={returnFocusEpisode}&returnToHomeOnBack={returnToHomeOnBack}&heroBackdropUrl={heroBackdropUrl}&playOnLoad={playOnLoad}&manualSelection={manualSelection}", false);
                    } else {
                        String string3 = bundle != null ? bundle.getString("backdrop") : null;
                        // Builds a new detail route from the id, the type, the parsed season and
                        // episode, this.flag and the optional backdrop. FetchContinuation(17)
                        // supplies the navigation options.
                        navController.navigate(DetailRoute.buildDetailUrl(string2, string, null, intOrNull, num, this.flag, string3, false, false, 384), new FetchContinuation(17));
                    }
                } else {
                    navController.popBackStack();
                }
                return Unit.INSTANCE;

            case 1:
                List channels = (List) this.first;
                MutableState selection = (MutableState) this.second;
                // A set flag clears the selection. Otherwise every hit's streamUrl is selected,
                // and duplicates collapse in the set: three hits with two distinct URLs give a set
                // of two.
                if (this.flag) {
                    obj = SetsKt.emptySet();
                } else {
                    Iterable channelItems = (Iterable) channels;
                    // This is only a capacity hint. 10 is used when the channels are not a
                    // Collection whose size is known.
                    ArrayList streamUrls = new ArrayList(CollectionsKt.collectionSizeOrDefault(channelItems, 10));
                    for (ChannelHit hit : (Iterable<ChannelHit>) channelItems) {
                        streamUrls.add(hit.streamUrl);
                    }
                    obj = CollectionsKt.toSet(streamUrls);
                }
                selection.setValue(obj);
                return Unit.INSTANCE;

            case 2:
                State portalsState = (MutableState) this.first;
                MutableState selectedPortals = (MutableState) this.second;
                if (this.flag) {
                    obj = SetsKt.emptySet();
                } else {
                    // The portal list is read from state when invoke runs, not at construction, so
                    // it reflects the portals current at the time of the tap.
                    Iterable portals = (Iterable) (List) portalsState.getValue();
                    ArrayList portalKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(portals, 10));
                    for (VerifiedPortal verified : (Iterable<VerifiedPortal>) portals) {
                        // Portals with equal keys collapse into one entry of the resulting set.
                        portalKeys.add(verified.portal.key());
                    }
                    obj = CollectionsKt.toSet(portalKeys);
                }
                selectedPortals.setValue(obj);
                return Unit.INSTANCE;

            case 3:
                Function1 callback = (Function1) this.first;
                String value = (String) this.second;
                // The value reaches the callback unchanged, and only when flag is set. Otherwise
                // the call does nothing.
                if (this.flag) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;

            default:
                Function0 onDone = (Function0) this.first;
                ((MutableState) this.second).setValue(Boolean.FALSE);
                if (this.flag) {
                    onDone.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 0. The selected flag is the one later passed into the built detail route.
     */
    public MultiModeAction(Bundle bundle, androidx.compose.animation.AnimatedContentScope scope, NavController navController, boolean selected) {
        this.kind = 0;
        this.first = bundle;
        this.second = navController;
        this.flag = selected;
    }

    /**
     * first and second must have the types their kind expects. For example, kind 1 needs a List of
     * ChannelHit and a MutableState, and kind 3 needs a Function1 and a String.
     */
    public MultiModeAction(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }
}
