/*
 * Captures the arguments of a ListItem_Tv_Channel call so it can be run later as a two-argument
 * function given a Composer. Values flow from constructor parameters into fields by position, not
 * by name. invoke passes twenty of the fields to CardComponents.ListItem_Tv_Channel in that order,
 * followed by the Composer, a flags value and playersAreSynced.
 */
package app.ui8;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import app.state.SingleValueAnimationKt;
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final int internal;
    public final List handler;
    public final Function1 onTrackSelected;
    public final Function1 onCancel;
    public final Function1 onTabSelected;
    public final Function1 onSelected;
    public final boolean onTracksChanged;
    public final Function1 onTimingsReady;
    public final Modifier it;
    public final String internalMessage;
    public final float internalClock;
    public final int id;
    public final MutableIntState players;
    public final Map actions;
    public final LazyListState isSourceFullyBuffered;
    public final Function1 f;
    public final FocusRequester mode;
    public final boolean keyboardHandler;
    public final boolean replacementAlpha;
    public final ContinueWatchingCardStyle selectedTabIndex;
    public final float startDestination;
    public final int playersAreSynced;

    // startDestination is not stored; playersAreSynced and internal take the last two ints.
    public ListLambda(final List handler, final Function1 onReleaseListener, final Function1 onTabClickListener, final Function1 onSectionTabClickListener, final Function1 onTrackSelected, final boolean onTimingsReady, final Function1 active, final Modifier id, final String onCancel, final float internalClock, final int onTrackSelectedCb, final MutableIntState invoke, final Map onTabSelected, final LazyListState utilities, final Function1 onChange, final FocusRequester f, final boolean onTrackNameProvided, final boolean onTracksChanged, final ContinueWatchingCardStyle internalMessage, final float selectedTabIndex, final int startDestination, final int replacementAlpha, final int topScrimAlpha) {
        this.internal = topScrimAlpha;
        this.handler = handler;
        this.onTrackSelected = onReleaseListener;
        this.onCancel = onTabClickListener;
        this.onTabSelected = onSectionTabClickListener;
        this.onSelected = onTrackSelected;
        // The boolean parameter onTimingsReady fills field onTracksChanged, and the Function1
        // parameter active fills onTimingsReady; the mapping is positional throughout.
        this.onTracksChanged = onTimingsReady;
        this.onTimingsReady = active;
        this.it = id;
        this.internalMessage = onCancel;
        this.internalClock = internalClock;
        this.id = onTrackSelectedCb;
        this.players = invoke;
        this.actions = onTabSelected;
        this.isSourceFullyBuffered = utilities;
        this.f = onChange;
        this.mode = f;
        this.keyboardHandler = onTrackNameProvided;
        this.replacementAlpha = onTracksChanged;
        this.selectedTabIndex = internalMessage;
        // The float parameter selectedTabIndex fills the float field startDestination, which is
        // what invoke passes, not the int parameter of the same name.
        this.startDestination = selectedTabIndex;
        // The int parameter replacementAlpha fills playersAreSynced, the final argument of the
        // list item call.
        this.playersAreSynced = replacementAlpha;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // o must be a Composer; o2 is not read.
        final Composer composer41 = (Composer) o;
        // Unlike the other wrappers here, the flags come from a fixed constant rather than a
        // stored int, and are converted through composed on each invocation.
        final int n2 = 12582913;
        final int updateChangedFlags = SingleValueAnimationKt.composed(n2);
        // The argument order must match ListItem_Tv_Channel's parameter list exactly. Six
        // Function1 values and three booleans sit among the arguments, so a swap between them
        // would still compile.
        CardComponents.ListItem_Tv_Channel(this.handler, this.onTrackSelected, this.onCancel, this.onTabSelected, this.onSelected, this.onTracksChanged, this.onTimingsReady, this.it, this.internalMessage, this.internalClock, this.id, this.players, this.actions, this.isSourceFullyBuffered, this.f, this.mode, this.keyboardHandler, this.replacementAlpha, this.selectedTabIndex, this.startDestination, composer41, updateChangedFlags, this.playersAreSynced);
        return Unit.INSTANCE;
    }
}
