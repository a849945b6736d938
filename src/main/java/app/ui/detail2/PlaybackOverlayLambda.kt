/*
 * One callable serves two unrelated uses, chosen by a mode number. In modes 0 to 2 it takes a
 * Video, calls showEpisode for it and then passes the video to onSelect. In any other mode it
 * takes a ContentBuilder and adds the general playback settings rows as keyed slots. The private
 * constructor stores everything in generic fields and each public constructor decides what they
 * hold, so the casts in invoke depend on the mode matching the constructor used.
 */
package app.ui.detail2

import androidx.lifecycle.x_2
import androidx.compose.ui.focus.FocusRequester
import app.profileselect.ContentBuilder
import app.settings.PlaybackGeneralUi
import app.settings.PlayerControlsItems
import app.settings.SkipButtonItem
import app.state.ComposableLambda
import app.state.MutableIntState
import app.state.MutableState
import app.sync2.PluginMappingLambda
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.domain.model.Video

/**
 * In the settings mode these fields are reused: owner holds the PlayerSettings, index the
 * two-argument skip callback, session the PlaybackGeneralUi and extra the FocusRequester.
 */
class PlaybackOverlayLambda private constructor(
    val mode: Int,
    val owner: Any?,
    val onSelect: (Any?) -> Any?,
    val focusState: MutableState<Any?>,
    val index: Any?,
    val autoSkipState: MutableState<Any?>,
    val session: Any?,
    val onPause: Any?,
    val onClock: Any?,
    val onSkipIntro: Any?,
    val onParentalGuide: Any?,
    val extra: Any?
) : (Any?) -> Any? {

    // Fills the general playback settings section
    constructor(
        playerSettings: PlayerSettings,
        onSelect: (Any?) -> Any?,
        generalUi: PlaybackGeneralUi,
        focusState: MutableState<Any?>,
        onPause: (Any?) -> Any?,
        onClock: (Any?) -> Any?,
        onSkipIntro: (Any?) -> Any?,
        onParentalGuide: (Any?) -> Any?,
        autoSkipState: MutableState<Any?>,
        focusRequester: FocusRequester,
        onSkip: (Any?, Any?) -> Any?
    ) : this(3, playerSettings, onSelect, focusState, onSkip, autoSkipState, generalUi, onPause, onClock, onSkipIntro, onParentalGuide, focusRequester)

    // Opens the options of a selected episode (modes 0 to 2)
    constructor(
        onSelect: (Any?) -> Any?,
        owner: x_2,
        focusState: MutableState<Any?>,
        index: MutableIntState,
        autoSkipState: MutableState<Any?>,
        session: MutableState<Any?>,
        onPause: MutableState<Any?>,
        onClock: MutableState<Any?>,
        onSkipIntro: MutableState<Any?>,
        onParentalGuide: MutableState<Any?>,
        extra: MutableState<Any?>,
        mode: Int
    ) : this(mode, owner, onSelect, focusState, index, autoSkipState, session, onPause, onClock, onSkipIntro, onParentalGuide, extra)

    /**
     * Any mode other than 0, 1 or 2 takes the settings path, whose casts expect the fields set by
     * the settings constructor.
     */
    override fun invoke(p1: Any?): Any { when (mode) {
        0, 1, 2 -> {
            val video = p1 as Video
            // showEpisode runs before onSelect, with the video's id and true.
            showEpisode(owner as x_2, focusState, index as MutableIntState, autoSkipState, session as MutableState<Any?>, onPause as MutableState<Any?>, onClock as MutableState<Any?>, onSkipIntro as MutableState<Any?>, onParentalGuide as MutableState<Any?>, extra as MutableState<Any?>, video.id, true)
            onSelect(video)
            return Unit
        }
    }; val playerSettings = owner as PlayerSettings
        val generalUi = session as PlaybackGeneralUi
        val onPauseOverlay = onPause as (Any?) -> Any?
        val onOsdClock = onClock as (Any?) -> Any?
        val onSkipIntroChange = onSkipIntro as (Any?) -> Any?
        val onParentalGuideChange = onParentalGuide as (Any?) -> Any?
        val loadingFocusRequester = extra as FocusRequester
        val onSkip = index as (Any?, Any?) -> Any?
        val content = p1 as ContentBuilder
        // Each row goes in under a fixed string key with its own ComposableLambda. The five
        // PlayerControlsItems differ only in their callback and variant number 0 to 4, and the
        // loading row uses onSelect.
        ContentBuilder.addSlot(content, "general_loading_overlay", ComposableLambda(-1219689064, PlayerControlsItems(playerSettings, onSelect, generalUi, focusState, 0), true), 2)
        ContentBuilder.addSlot(content, "general_pause_overlay", ComposableLambda(605136129, PlayerControlsItems(playerSettings, onPauseOverlay, generalUi, focusState, 1), true), 2)
        ContentBuilder.addSlot(content, "general_osd_clock", ComposableLambda(268291936, PlayerControlsItems(playerSettings, onOsdClock, generalUi, focusState, 2), true), 2)
        ContentBuilder.addSlot(content, "general_skip_intro", ComposableLambda(-68552257, PlayerControlsItems(playerSettings, onSkipIntroChange, generalUi, focusState, 3), true), 2)
        ContentBuilder.addSlot(content, "general_parental_guide", ComposableLambda(-405396450, PlayerControlsItems(playerSettings, onParentalGuideChange, generalUi, focusState, 4), true), 2)
        // The header is always added and receives autoSkipState, the same state read below to
        // decide whether the three auto-skip rows appear.
        ContentBuilder.addSlot(content, "general_auto_skip_header", ComposableLambda(-742240643, PluginMappingLambda(autoSkipState, loadingFocusRequester, generalUi, playerSettings, focusState, 21), true), 2)
        // The intro, recap and outro rows are added only when autoSkipState holds true; a null or
        // non-Boolean value makes the cast throw. All three share onSkip and differ by variant 0,
        // 1 or 2.
        if (autoSkipState.value as Boolean) { ContentBuilder.addSlot(content, "general_auto_skip_intro", ComposableLambda(1080176733, SkipButtonItem(playerSettings, onSkip, generalUi, focusState, 0), true), 2); ContentBuilder.addSlot(content, "general_auto_skip_recap", ComposableLambda(-1527160698, SkipButtonItem(playerSettings, onSkip, generalUi, focusState, 1), true), 2); ContentBuilder.addSlot(content, "general_auto_skip_outro", ComposableLambda(1612144677, SkipButtonItem(playerSettings, onSkip, generalUi, focusState, 2), true), 2) }
        return Unit } }
