/*
 * Composable callback that captures a PlayerUiState, a PlayerViewModel, four z1.x_2 values, twenty
 * callbacks and two booleans. The twenty callbacks are nineteen Function0 and one Function1.
 * invoke forwards all of them unchanged, together with the composer, to
 * PlayerComponents.playerControls. Nothing is computed here: the object only carries arguments
 * from the place it is built to the composable call. The changed flags come from a fixed constant,
 * not from the caller.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerContentLambda implements Function2 {
    /**
     * One of four z1.x_2 values. They are passed as the third to sixth arguments of
     * playerControls, in the order title, subtitle, label, value.
     */
    public final z1.x_2 $labelStyle;
    public final Function0 $onAudio;
    public final Function0 $onBack;
    public final Function0 $onClose;
    public final Function0 $onDoubleTap;
    public final Function0 $onFullscreen;
    public final Function0 $onLock;
    public final Function0 $onLongPress;
    public final Function0 $onMute;
    public final Function0 $onNext;
    public final Function0 $onPause;
    public final Function0 $onPlay;
    public final Function0 $onPrevious;
    public final Function0 $onQuality;
    public final Function0 $onRetry;
    public final Function0 $onSeek;
    /**
     * The only callback that takes one argument. It sits between onSeek and onMute in the
     * forwarded argument list.
     */
    public final Function1 $onSpeedChange;
    public final Function0 $onShare;
    public final Function0 $onSubtitles;
    public final Function0 $onTap;
    public final Function0 $onUnlock;
    /**
     * Passed first to playerControls, followed by $config.
     */
    public final PlayerUiState $state;
    public final z1.x_2 $subtitleStyle;
    public final z1.x_2 $titleStyle;
    /**
     * $showControls and $isLive are the last two data arguments, just before the composer.
     */
    public final boolean $showControls;
    public final boolean $isLive;
    public final PlayerViewModel $config;
    public final z1.x_2 $valueStyle;

    /**
     * Every argument is stored as is. invoke hands them over positionally, so parameters of the
     * same Function0 type must keep their relative order here, in the fields and in the
     * playerControls call, or callbacks end up in the wrong slots with no compile error.
     */
    public PlayerContentLambda(PlayerUiState state, PlayerViewModel config, z1.x_2 titleStyle,
                               z1.x_2 subtitleStyle, z1.x_2 labelStyle, z1.x_2 valueStyle,
                               Function0 onBack, Function0 onPlay,
                               Function0 onPause, Function0 onSeek,
                               Function1 onSpeedChange, Function0 onMute,
                               Function0 onFullscreen, Function0 onSubtitles,
                               Function0 onAudio,
                               Function0 onQuality, Function0 onNext,
                               Function0 onPrevious,
                               Function0 onClose, Function0 onRetry,
                               Function0 onShare,
                               Function0 onLock, Function0 onUnlock,
                               Function0 onTap,
                               Function0 onDoubleTap, Function0 onLongPress,
                               boolean showControls, boolean isLive, int requestFocusOnOpen) {

        this.$state = state;
        this.$config = config;
        this.$titleStyle = titleStyle;
        this.$subtitleStyle = subtitleStyle;
        this.$labelStyle = labelStyle;
        this.$valueStyle = valueStyle;
        this.$onBack = onBack;
        this.$onPlay = onPlay;
        this.$onPause = onPause;
        this.$onSeek = onSeek;
        this.$onSpeedChange = onSpeedChange;
        this.$onMute = onMute;
        this.$onFullscreen = onFullscreen;
        this.$onSubtitles = onSubtitles;
        this.$onAudio = onAudio;
        this.$onQuality = onQuality;
        this.$onNext = onNext;
        this.$onPrevious = onPrevious;
        this.$onClose = onClose;
        this.$onRetry = onRetry;
        this.$onShare = onShare;
        this.$onLock = onLock;
        this.$onUnlock = onUnlock;
        this.$onTap = onTap;
        this.$onDoubleTap = onDoubleTap;
        this.$onLongPress = onLongPress;
        this.$showControls = showControls;
        this.$isLive = isLive;

    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer is only cast and passed through. It is not checked for skipping, so the
        // call always runs.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Number) changed).intValue();
        // The changed flags for the inner call come from updateChangedFlags applied to a fixed
        // constant. The caller's changed argument is not used for them.
        int updatedFlags = app.state.ComposerKt.updateChangedFlags(28097);
        PlayerUiState playerUiState = this.$state;
        PlayerViewModel config = this.$config;
        z1.x_2 focusRequester = this.$titleStyle;
        z1.x_2 focusRequester2 = this.$subtitleStyle;
        z1.x_2 focusRequester3 = this.$labelStyle;
        z1.x_2 focusRequester4 = this.$valueStyle;
        Function0 function0 = this.$onBack;
        Function0 function02 = this.$onPlay;
        Function0 function03 = this.$onPause;
        Function0 function04 = this.$onSeek;
        Function1 function1 = this.$onSpeedChange;
        Function0 function05 = this.$onMute;
        Function0 function06 = this.$onFullscreen;
        Function0 function07 = this.$onSubtitles;
        Function0 function08 = this.$onAudio;
        Function0 function09 = this.$onQuality;
        Function0 function010 = this.$onNext;
        Function0 function011 = this.$onPrevious;
        Function0 function012 = this.$onClose;
        Function0 function013 = this.$onRetry;
        Function0 function014 = this.$onShare;
        Function0 function015 = this.$onLock;
        Function0 function016 = this.$onUnlock;
        Function0 function017 = this.$onTap;
        Function0 function018 = this.$onDoubleTap;
        Function0 function019 = this.$onLongPress;
        boolean z = this.$showControls;
        boolean z2 = this.$isLive;
        // The argument order mirrors the field declarations: state, config, the four z1.x_2
        // values, the twenty callbacks, then the two booleans, the composer and the flags.
        PlayerComponents.playerControls(playerUiState, config, focusRequester, focusRequester2, focusRequester3, focusRequester4, function0, function02, function03, function04, function1, function05, function06, function07, function08, function09, function010,
                function011, function012, function013, function014, function015, function016, function017,
                function018, function019, z, z2, c, updatedFlags);
        // Function2 needs an Object result, so Unit.INSTANCE is always returned.
        return Unit.INSTANCE;
    }
}
