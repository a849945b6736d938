/*
 * Builds the subtitle dialog in one invoke call. First it sets up four effects: fetch, scroll,
 * preset sync and delay. Then it emits a column holding a title and a row with the subtitle list
 * and two animated panels. Constructor fields carry every state holder, list and callback, and
 * each helper object receives the subset it uses. Most helpers follow one pattern: combine change
 * flags for their inputs, read the cached object with R(), and build and store a new one with o0
 * when a flag is set or the read returns `empty`.
 */
package app.player


import keyscroll.StringResources
import com.teltavan.tv.R
import com.teltavan.tv.data.local.StateSyncBlock
import com.teltavan.tv.data.local.SubtitleStyleSettings
import effects.SuspendBlock
import focus.FocusMoveHandler
import theme.Dimens
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d0
import e1.e
import e1.f
import e1.g
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Content of the subtitle dialog, composed inside the player overlay scaffold.
 */
class SubtitleDialogContent(
    val dialogOpen: Boolean,
    val primaryKey: String,
    val secondaryKey: String,
    val selectedSourceState: e1.l1_2<*>,
    val sources: List<*>,
    val loadingState: e1.l1_2<*>,
    val errorState: e1.l1_2<*>,
    val resultsState: e1.l1_2<*>,
    val pageState: e1.l1_2<*>,
    val requestState: e1.l1_2<*>,
    val subtitles: List<*>,
    val filterState: e1.l1_2<*>,
    val countState: e1.l1_2<*>,
    val listState: e0.d0_2,
    val presetState: e1.l1_2<*>,
    val appliedState: e1.l1_2<*>,
    val secondaryPanelOpen: Boolean,
    val delayState: e1.l1_2<*>,
    val delayUnitState: e1.l1_2<*>,
    val trackMap: Map<*, *>,
    val secondaryListState: e0.d0_2,
    val focusState: e1.l1_2<*>,
    val labels: Map<*, *>,
    val primaryPanelOpen: Boolean,
    val primaryFocusState: e1.l1_2<*>,
    val secondaryFocusState: e1.l1_2<*>,
    val selectedId: String,
    val onClose: Function0<*>,
    val firstOptions: List<*>,
    val secondOptions: List<*>,
    val thirdOptions: List<*>,
    val firstLabel: String,
    val secondLabel: String,
    val toggleState: e1.l1_2<*>,
    val compactMode: Boolean,
    val panelListState: e0.d0_2,
    val panelLabels: Map<*, *>,
    val panelFocusState: e1.l1_2<*>,
    val settingsStore: SubtitleStyleSettings,
    val primaryPanelLabel: String,
    val onPrimaryPanelSelect: Function1<*, *>,
    val onPrimaryPanelToggle: Function1<*, *>,
    val secondaryPanelIndex: Int,
    val secondaryPanelValue: e1.l1_2<*>,
    val secondaryPanelSelection: e1.l1_2<*>,
    val onSecondaryPanelChange: Function1<*, *>,
) : Function3<c0.t_2, e1.p_2, Int, Unit> {
    // Steps run in a fixed order: the four effects, then the column with its title, then the row
    // with the list and both panels.
    override fun invoke(
        scope: c0.t_2,
        composer: e1.p_2,
        changed: Int,
    ) {
        val composerImpl = composer as e1.n0_2
        // Everything below runs only when composerImpl.U returns true for the bits taken from
        // changed; otherwise only the else branch runs.
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            // A cached read that returns this exact object forces a new helper to be built and
            // stored, even when no tracked input reports a change.
            val empty = e1.o_2.a

            // Restarts the subtitle fetch whenever the dialog state or any fetch input changes.
            val fetchChanged = composerImpl.g(dialogOpen) or composerImpl.f(primaryKey) or
                // The flags are joined with `or`, which does not short-circuit, so all thirteen
                // inputs are passed to g or f on every run, even after an earlier one reports a
                // change.
                composerImpl.f(secondaryKey) or composerImpl.f(selectedSourceState) or
                composerImpl.f(sources) or composerImpl.f(loadingState) or composerImpl.f(errorState) or
                composerImpl.f(resultsState) or composerImpl.f(pageState) or composerImpl.f(requestState) or
                composerImpl.f(subtitles) or composerImpl.f(filterState) or composerImpl.f(countState)
            var fetchEffect = composerImpl.R()
            // Example: if only the f call for pageState yields true, fetchChanged is true and a
            // SubtitleFetchEffect built from the current fields replaces the cached one; if no
            // call yields true, the earlier object is reused.
            if (fetchChanged || fetchEffect === empty) {
                // sources is passed before selectedSourceState here, the reverse of their tracking
                // order above, so check the constructor's parameter order before adding an input.
                fetchEffect = SubtitleFetchEffect(
                    dialogOpen, primaryKey, secondaryKey, sources, selectedSourceState, loadingState,
                    errorState, resultsState, pageState, requestState, subtitles, filterState, countState, null,
                )
                composerImpl.o0(fetchEffect)
            }
            // dialogOpen is passed alongside the effect object, so the call sees the flag for this
            // run even when the effect was reused.
            e1.h0_2.d(composer, dialogOpen, fetchEffect as SubtitleFetchEffect)

            // Only four inputs are tracked, so a change to filter, paging or loading state does
            // not rebuild the scroll block.
            val scrollChanged = composerImpl.g(dialogOpen) or composerImpl.f(subtitles) or
                composerImpl.f(primaryKey) or composerImpl.f(listState)
            var scrollEffect = composerImpl.R()
            if (scrollChanged || scrollEffect === empty) {
                scrollEffect = SuspendBlock(dialogOpen, subtitles, listState, primaryKey, null, 3)
                composerImpl.o0(scrollEffect)
            }
            e1.h0_2.e(dialogOpen, primaryKey, subtitles, scrollEffect as SuspendBlock, composer)

            // preset is read before the effect is handled; if presetState does not hold a String,
            // the cast throws ClassCastException.
            val preset = presetState.value as String
            val presetChanged = composerImpl.g(dialogOpen) or composerImpl.f(presetState) or
                composerImpl.f(appliedState)
            var presetEffect = composerImpl.R()
            if (presetChanged || presetEffect === empty) {
                // StateSyncBlock receives presetState and appliedState together, the same pair
                // whose changes are tracked above.
                presetEffect = StateSyncBlock(8, presetState, appliedState, null, dialogOpen)
                composerImpl.o0(presetEffect)
            }
            e1.h0_2.f(dialogOpen, preset, presetEffect as StateSyncBlock, composer)

            // Casting to Number and then calling toInt accepts any numeric type but truncates, so
            // 2.7f becomes 2; a non-numeric value throws.
            val delay = (delayState.value as Number).toInt()
            // secondaryPanelOpen is tracked alongside dialogOpen, so opening or closing the
            // secondary panel also rebuilds the delay effect.
            val delayChanged = composerImpl.g(dialogOpen) or composerImpl.g(secondaryPanelOpen) or
                composerImpl.f(delayState) or composerImpl.f(delayUnitState) or composerImpl.f(trackMap) or
                composerImpl.f(secondaryListState) or composerImpl.f(resultsState) or composerImpl.f(focusState)
            var delayEffect = composerImpl.R()
            if (delayChanged || delayEffect === empty) {
                delayEffect = SubtitleDelayEffect(
                    dialogOpen, secondaryPanelOpen, trackMap, delayState, delayUnitState,
                    secondaryListState, resultsState, focusState, null,
                )
                composerImpl.o0(delayEffect)
            }
            // delay is passed as its own value, so the call gets this run's number even when the
            // cached SubtitleDelayEffect is reused.
            e1.h0_2.e(dialogOpen, secondaryPanelOpen, delay, delayEffect as SubtitleDelayEffect, composer)

            // Column node holding the dialog title and the panels.
            val columnPolicy = c0.y_2.a(c0.i_2.d, u1.b_2.m, composer, 6)
            // The hash is captured before the node is opened and later applied with setHash; the
            // row block repeats this capture.
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val modifier = u1.n_2.b
            val columnModifier = u1.a_2.c(composer, modifier)
            val createNode = u2.i_2.b
            composerImpl.h0()
            // When S is true, createNode is passed to k; otherwise r0 is called. The row block
            // below uses the same branch.
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = u2.i_2.f
            // The setters run in this order: measure policy, locals, hash, conditional hash,
            // modifier. The row block reuses the same setter values.
            e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
            val setLocals = u2.i_2.e
            e1.j_2.E(composer, columnLocals, setLocals)
            val setHash = u2.i_2.g
            e1.j_2.E(composer, columnHash, setHash)
            val setHashIfChanged = u2.i_2.h
            e1.j_2.A(composer, setHashIfChanged)
            val setModifier = u2.i_2.d
            e1.j_2.E(composer, columnModifier, setModifier)

            // The title text comes from a string resource, and its style is field e of the value
            // read through composerImpl.j.
            val title = wb.m_2.M(R.string.subtitle_dialog_title, composer)
            val titleStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).e
            // Only the bottom padding is set, to Dimens.sectionSpacing, which spaces the title
            // from the row of panels.
            p5.g2_2.b(
                title, c0.b_2.x(modifier, 0.0f, 0.0f, 0.0f, Dimens.sectionSpacing, 7), b2.z.e, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65528,
            )

            // Row node holding the two panels side by side.
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(14), androidx.compose.ui.Alignment.Top, composer, 6)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowModifier = u1.a_2.c(composer, modifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
            e1.j_2.E(composer, rowLocals, setLocals)
            // Here one u0.m_2.s call takes the hash and both hash setters, where the column used
            // separate E and A calls.
            u0.m_2.s(rowHash, composer, setHash, composer, setHashIfChanged)
            e1.j_2.E(composer, rowModifier, setModifier)

            // These reads require a String, a String and a Number; a value of another type throws
            // ClassCastException.
            val selectedSource = selectedSourceState.value as String
            val filter = filterState.value as String
            val count = (countState.value as Number).toInt()
            // onClear is rebuilt only when filterState changes, since it is the only input
            // StateAction receives.
            val clearChanged = composerImpl.f(filterState)
            var clearAction = composerImpl.R()
            if (clearChanged || clearAction === empty) {
                clearAction = StateAction(filterState, 11)
                composerImpl.o0(clearAction)
            }
            val onClear = clearAction as StateAction

            // autoSelect is null unless the primary panel is open and sources is non-empty; for
            // example, with primaryPanelOpen true and no sources, subtitleList receives null.
            val autoSelect: AutoSelectAction?
            if (primaryPanelOpen && !sources.isEmpty()) {
                // Each branch makes one d0 call with its own number and one p(false) call, so the
                // calls stay paired whichever branch runs.
                composerImpl.d0(-233233201)
                val autoSelectChanged = composerImpl.f(primaryFocusState) or composerImpl.f(secondaryFocusState) or
                    composerImpl.f(selectedSourceState) or composerImpl.f(sources) or
                    composerImpl.f(loadingState) or composerImpl.f(errorState) or composerImpl.f(resultsState) or
                    // selectedId is tracked here even though it is a plain String field and not a
                    // state holder.
                    composerImpl.f(pageState) or composerImpl.f(requestState) or composerImpl.f(selectedId)
                var autoSelectAction = composerImpl.R()
                if (autoSelectChanged || autoSelectAction === empty) {
                    autoSelectAction = AutoSelectAction(
                        selectedId, secondaryFocusState, selectedSourceState, primaryFocusState, sources,
                        loadingState, errorState, resultsState, pageState, requestState,
                    )
                    composerImpl.o0(autoSelectAction)
                }
                autoSelect = autoSelectAction as AutoSelectAction
                composerImpl.p(false)
            } else {
                composerImpl.d0(-233205023)
                composerImpl.p(false)
                autoSelect = null
            }

            // All eighteen constructor arguments of SubtitleSelectHandler are tracked, so a change
            // in any of them produces a new handler.
            val selectChanged = composerImpl.f(selectedSourceState) or composerImpl.f(secondaryFocusState) or
                composerImpl.f(primaryFocusState) or composerImpl.f(resultsState) or composerImpl.f(presetState) or
                composerImpl.f(appliedState) or composerImpl.f(onClose) or composerImpl.f(firstOptions) or
                composerImpl.f(secondOptions) or composerImpl.f(thirdOptions) or composerImpl.f(firstLabel) or
                composerImpl.f(secondLabel) or composerImpl.f(toggleState) or composerImpl.f(sources) or
                composerImpl.f(loadingState) or composerImpl.f(errorState) or composerImpl.f(pageState) or
                composerImpl.f(requestState)
            var selectHandler = composerImpl.R()
            if (selectChanged || selectHandler === empty) {
                selectHandler = SubtitleSelectHandler(
                    onClose, selectedSourceState, secondaryFocusState, primaryFocusState, resultsState,
                    presetState, appliedState, firstOptions, secondOptions, thirdOptions, firstLabel,
                    secondLabel, toggleState, sources, loadingState, errorState, pageState, requestState,
                )
                composerImpl.o0(selectHandler)
            }
            val onSelect = selectHandler as SubtitleSelectHandler

            val focusChanged = composerImpl.f(secondaryFocusState) or composerImpl.f(primaryFocusState) or
                composerImpl.f(resultsState) or composerImpl.f(focusState)
            var focusHandler = composerImpl.R()
            if (focusChanged || focusHandler === empty) {
                // All four arguments are tracked above, so the handler always holds the current
                // state holders.
                focusHandler = FocusMoveHandler(secondaryFocusState, primaryFocusState, resultsState, focusState)
                composerImpl.o0(focusHandler)
            }
            val onFocusMove = focusHandler as FocusMoveHandler

            // subtitleList receives the values read in this run together with the three cached
            // callbacks and the nullable autoSelect.
            SubtitleDialogComponents.subtitleList(
                subtitles, selectedSource, listState, labels, filter, count, onClear, autoSelect, onSelect,
                onFocusMove, composer, 0,
            )
            // Unlike the handlers above, PrimaryPanelContent is constructed anew on every run;
            // o1.x_2.e wraps it with its own number before animatedPanel shows it based on
            // primaryPanelOpen.
            SubtitleDialogComponents.animatedPanel(
                primaryPanelOpen,
                o1.x_2.e(
                    399925821,
                    PrimaryPanelContent(
                        sources, compactMode, panelListState, panelLabels, loadingState, errorState,
                        toggleState, selectedSourceState, panelFocusState, pageState, resultsState, focusState,
                        subtitles, filterState, countState, primaryFocusState, presetState, appliedState,
                        settingsStore, trackMap, delayUnitState, delayState, primaryPanelLabel,
                        onPrimaryPanelSelect, onPrimaryPanelToggle, requestState,
                    ),
                    composer,
                ),
                composer,
                48,
            )
            // The secondary panel is shown based on secondaryPanelOpen, the same flag that the
            // delay effect tracks; it alone receives secondaryPanelIndex and the value, selection
            // and change trio.
            SubtitleDialogComponents.animatedPanel(
                secondaryPanelOpen,
                o1.x_2.e(
                    305531188,
                    SecondaryPanelContent(
                        settingsStore, secondaryPanelIndex, secondaryListState, panelFocusState, sources,
                        selectedId, selectedSourceState, loadingState, errorState, resultsState, pageState,
                        requestState, trackMap, focusState, delayUnitState, secondaryPanelValue,
                        secondaryPanelSelection, onSecondaryPanelChange,
                    ),
                    composer,
                ),
                composer,
                48,
            )
            // There are two p(true) calls here, one for each of the row and column blocks opened
            // above with h0(); the first follows the row's children and the second the column's.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            // When the U check fails, no effect, node or handler above is touched during this
            // invoke call.
            composerImpl.X()
        }
    }
}
