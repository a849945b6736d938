package app.player


import keyscroll.StringResources
import com.teltavan.tv.R
import com.teltavan.tv.data.local.StateSyncBlock
import com.teltavan.tv.data.local.SubtitleStyleSettings
import effects.SuspendBlock
import focus.FocusMoveHandler
import theme.Dimens

/**
 * Content of the subtitle dialog, composed inside the player overlay scaffold.
 */
class SubtitleDialogContent(
    val dialogOpen: Boolean,
    val primaryKey: String,
    val secondaryKey: String,
    val selectedSourceState: androidx.compose.runtime.MutableState<*>,
    val sources: List<*>,
    val loadingState: androidx.compose.runtime.MutableState<*>,
    val errorState: androidx.compose.runtime.MutableState<*>,
    val resultsState: androidx.compose.runtime.MutableState<*>,
    val pageState: androidx.compose.runtime.MutableState<*>,
    val requestState: androidx.compose.runtime.MutableState<*>,
    val subtitles: List<*>,
    val filterState: androidx.compose.runtime.MutableState<*>,
    val countState: androidx.compose.runtime.MutableState<*>,
    val listState: e0.d0_2,
    val presetState: androidx.compose.runtime.MutableState<*>,
    val appliedState: androidx.compose.runtime.MutableState<*>,
    val secondaryPanelOpen: Boolean,
    val delayState: androidx.compose.runtime.MutableState<*>,
    val delayUnitState: androidx.compose.runtime.MutableState<*>,
    val trackMap: Map<*, *>,
    val secondaryListState: e0.d0_2,
    val focusState: androidx.compose.runtime.MutableState<*>,
    val labels: Map<*, *>,
    val primaryPanelOpen: Boolean,
    val primaryFocusState: androidx.compose.runtime.MutableState<*>,
    val secondaryFocusState: androidx.compose.runtime.MutableState<*>,
    val selectedId: String,
    val onClose: Function0<*>,
    val firstOptions: List<*>,
    val secondOptions: List<*>,
    val thirdOptions: List<*>,
    val firstLabel: String,
    val secondLabel: String,
    val toggleState: androidx.compose.runtime.MutableState<*>,
    val compactMode: Boolean,
    val panelListState: e0.d0_2,
    val panelLabels: Map<*, *>,
    val panelFocusState: androidx.compose.runtime.MutableState<*>,
    val settingsStore: SubtitleStyleSettings,
    val primaryPanelLabel: String,
    val onPrimaryPanelSelect: Function1<*, *>,
    val onPrimaryPanelToggle: Function1<*, *>,
    val secondaryPanelIndex: Int,
    val secondaryPanelValue: androidx.compose.runtime.MutableState<*>,
    val secondaryPanelSelection: androidx.compose.runtime.MutableState<*>,
    val onSecondaryPanelChange: Function1<*, *>,
) : Function3<c0.t_2, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        scope: c0.t_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // When this check fails, none of the effects or nodes below are built and only the `else`
        // branch at the end runs.
        if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Every cached value below is compared to this by identity; a match forces a new
            // instance even when no input check is true.
            val empty = app.state.ComposerCompanion.Empty

            // Restarts the subtitle fetch whenever the dialog state or any fetch input changes.
            val fetchChanged = composerImpl.changed(dialogOpen) or composerImpl.changed(primaryKey) or
                composerImpl.changed(secondaryKey) or composerImpl.changed(selectedSourceState) or
                composerImpl.changed(sources) or composerImpl.changed(loadingState) or composerImpl.changed(errorState) or
                composerImpl.changed(resultsState) or composerImpl.changed(pageState) or composerImpl.changed(requestState) or
                composerImpl.changed(subtitles) or composerImpl.changed(filterState) or composerImpl.changed(countState)
            // The checks are joined with `or`, not `||`, so each one runs on every pass. Dropping
            // an input from the list stops changes to it from rebuilding the effect.
            var fetchEffect = composerImpl.rememberedValue()
            if (fetchChanged || fetchEffect === empty) {
                fetchEffect = SubtitleFetchEffect(
                    dialogOpen, primaryKey, secondaryKey, sources, selectedSourceState, loadingState,
                    errorState, resultsState, pageState, requestState, subtitles, filterState, countState, null,
                )
                composerImpl.updateRememberedValue(fetchEffect)
            }
            // Only `dialogOpen` is passed alongside the effect here, while the effect instance
            // itself captures every fetch input listed above.
            e1.h0_2.d(composer, dialogOpen, fetchEffect as SubtitleFetchEffect)

            val scrollChanged = composerImpl.changed(dialogOpen) or composerImpl.changed(subtitles) or
                composerImpl.changed(primaryKey) or composerImpl.changed(listState)
            var scrollEffect = composerImpl.rememberedValue()
            if (scrollChanged || scrollEffect === empty) {
                // `listState` is among the rebuild checks but is not passed at 94, so a new list
                // state only replaces the captured block.
                scrollEffect = SuspendBlock(dialogOpen, subtitles, listState, primaryKey, null, 3)
                composerImpl.updateRememberedValue(scrollEffect)
            }
            e1.h0_2.e(dialogOpen, primaryKey, subtitles, scrollEffect as SuspendBlock, composer)

            // This read comes before the effect call, so 104 gets the current preset. The cast
            // throws if the state holds null or a non-String.
            val preset = presetState.value as String
            val presetChanged = composerImpl.changed(dialogOpen) or composerImpl.changed(presetState) or
                composerImpl.changed(appliedState)
            var presetEffect = composerImpl.rememberedValue()
            if (presetChanged || presetEffect === empty) {
                presetEffect = StateSyncBlock(8, presetState, appliedState, null, dialogOpen)
                composerImpl.updateRememberedValue(presetEffect)
            }
            e1.h0_2.f(dialogOpen, preset, presetEffect as StateSyncBlock, composer)

            // `toInt()` truncates toward zero: 2.7 becomes 2 and -2.7 becomes -2. Any non-Number
            // value throws on the cast.
            val delay = (delayState.value as Number).toInt()
            val delayChanged = composerImpl.changed(dialogOpen) or composerImpl.changed(secondaryPanelOpen) or
                composerImpl.changed(delayState) or composerImpl.changed(delayUnitState) or composerImpl.changed(trackMap) or
                composerImpl.changed(secondaryListState) or composerImpl.changed(resultsState) or composerImpl.changed(focusState)
            var delayEffect = composerImpl.rememberedValue()
            if (delayChanged || delayEffect === empty) {
                delayEffect = SubtitleDelayEffect(
                    dialogOpen, secondaryPanelOpen, trackMap, delayState, delayUnitState,
                    secondaryListState, resultsState, focusState, null,
                )
                composerImpl.updateRememberedValue(delayEffect)
            }
            // The two panel flags and the truncated delay are passed with this effect.
            // `delayUnitState`, `trackMap` and the other states only decide whether the instance
            // is rebuilt.
            e1.h0_2.e(dialogOpen, secondaryPanelOpen, delay, delayEffect as SubtitleDelayEffect, composer)

            // Column node holding the dialog title and the panels.
            val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.d, androidx.compose.ui.Alignment.Start, composer, 6)
            val columnHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val modifier = androidx.compose.ui.Modifier
            val columnModifier = ui.ModifierFactory.materialize(composer, modifier)
            val createNode = node.NodeSetters.factory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            // The node setup runs in a fixed order: measure policy, locals, hash, hash-if-changed,
            // then modifier. The row at 162 repeats this order.
            val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
            app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = node.NodeSetters.setLocalMap
            app.state.ComposerKt.set(composer, columnLocals, setLocals)
            val setHash = node.NodeSetters.setKeyHash
            app.state.ComposerKt.set(composer, columnHash, setHash)
            val setHashIfChanged = node.NodeSetters.applyOnDeactivated
            e1.j_2.A(composer, setHashIfChanged)
            val setModifier = node.NodeSetters.setModifier
            app.state.ComposerKt.set(composer, columnModifier, setModifier)

            val title = StringResources.stringResource(R.string.subtitle_dialog_title, composer)
            val titleStyle = (composerImpl.consume(p5.i2_2.a) as p5.h2_2).e
            p5.g2_2.b(
                title, app.dispatch.PaddingModifiers.padding(modifier, 0.0f, 0.0f, 0.0f, Dimens.sectionSpacing, 7), b2.z.e, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65528,
            )

            // Row node holding the two panels side by side.
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(14), androidx.compose.ui.Alignment.Top, composer, 6)
            val rowHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowModifier = ui.ModifierFactory.materialize(composer, modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, rowPolicy, setMeasurePolicy)
            app.state.ComposerKt.set(composer, rowLocals, setLocals)
            u0.m_2.s(rowHash, composer, setHash, composer, setHashIfChanged)
            app.state.ComposerKt.set(composer, rowModifier, setModifier)

            // These three values are read once here and passed to `subtitleList` as plain values
            // rather than as their states.
            val selectedSource = selectedSourceState.value as String
            val filter = filterState.value as String
            val count = (countState.value as Number).toInt()
            val clearChanged = composerImpl.changed(filterState)
            var clearAction = composerImpl.rememberedValue()
            if (clearChanged || clearAction === empty) {
                // The cached clear action depends on `filterState` alone, so other input changes
                // keep the same instance.
                clearAction = StateAction(filterState, 11)
                composerImpl.updateRememberedValue(clearAction)
            }
            val onClear = clearAction as StateAction

            val autoSelect: AutoSelectAction?
            if (primaryPanelOpen && !sources.isEmpty()) {
                composerImpl.startReplaceGroup(-233233201)
                val autoSelectChanged = composerImpl.changed(primaryFocusState) or composerImpl.changed(secondaryFocusState) or
                    composerImpl.changed(selectedSourceState) or composerImpl.changed(sources) or
                    composerImpl.changed(loadingState) or composerImpl.changed(errorState) or composerImpl.changed(resultsState) or
                    composerImpl.changed(pageState) or composerImpl.changed(requestState) or composerImpl.changed(selectedId)
                var autoSelectAction = composerImpl.rememberedValue()
                if (autoSelectChanged || autoSelectAction === empty) {
                    autoSelectAction = AutoSelectAction(
                        selectedId, secondaryFocusState, selectedSourceState, primaryFocusState, sources,
                        loadingState, errorState, resultsState, pageState, requestState,
                    )
                    composerImpl.updateRememberedValue(autoSelectAction)
                }
                autoSelect = autoSelectAction as AutoSelectAction
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-233205023)
                composerImpl.endReplaceGroup()
                autoSelect = null
            }

            // `selectedId` and the delay states are not among these checks, so changing them alone
            // reuses the existing handler.
            val selectChanged = composerImpl.changed(selectedSourceState) or composerImpl.changed(secondaryFocusState) or
                composerImpl.changed(primaryFocusState) or composerImpl.changed(resultsState) or composerImpl.changed(presetState) or
                composerImpl.changed(appliedState) or composerImpl.changed(onClose) or composerImpl.changed(firstOptions) or
                composerImpl.changed(secondOptions) or composerImpl.changed(thirdOptions) or composerImpl.changed(firstLabel) or
                composerImpl.changed(secondLabel) or composerImpl.changed(toggleState) or composerImpl.changed(sources) or
                composerImpl.changed(loadingState) or composerImpl.changed(errorState) or composerImpl.changed(pageState) or
                composerImpl.changed(requestState)
            var selectHandler = composerImpl.rememberedValue()
            if (selectChanged || selectHandler === empty) {
                selectHandler = SubtitleSelectHandler(
                    onClose, selectedSourceState, secondaryFocusState, primaryFocusState, resultsState,
                    presetState, appliedState, firstOptions, secondOptions, thirdOptions, firstLabel,
                    secondLabel, toggleState, sources, loadingState, errorState, pageState, requestState,
                )
                composerImpl.updateRememberedValue(selectHandler)
            }
            val onSelect = selectHandler as SubtitleSelectHandler

            val focusChanged = composerImpl.changed(secondaryFocusState) or composerImpl.changed(primaryFocusState) or
                composerImpl.changed(resultsState) or composerImpl.changed(focusState)
            var focusHandler = composerImpl.rememberedValue()
            if (focusChanged || focusHandler === empty) {
                focusHandler = FocusMoveHandler(secondaryFocusState, primaryFocusState, resultsState, focusState)
                composerImpl.updateRememberedValue(focusHandler)
            }
            val onFocusMove = focusHandler as FocusMoveHandler

            // Children are added in this order: the subtitle list, then the primary panel, then
            // the secondary panel.
            SubtitleDialogComponents.subtitleList(
                subtitles, selectedSource, listState, labels, filter, count, onClear, autoSelect, onSelect,
                onFocusMove, composer, 0,
            )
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
            // The secondary panel is added even when the primary one is open. Each panel's own
            // flag is passed as the first argument.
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
            // These two closing calls match the row begun at 156 and the column begun at 127. Keep
            // them in step with those openings.
            composerImpl.endNode()
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
