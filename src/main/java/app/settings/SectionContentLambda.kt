package app.settings


import keyscroll.StringResources
import app.cards.CardDepthModifiers
import app.theme.AppColorLocals
import app.theme.AppColors
import app.theme.AppDimens
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface

/**
 * Composable content lambdas; [kind] selects the body:
 * 0 the TMDB toggle row, 1 the connected Trakt account content, else the poster "see all" tile.
 */
class SectionContentLambda(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 0 or 1 falls through to the poster tile branch.
        when (kind) {
            0 -> {
                // Each branch casts its captures to fixed types, so a kind that does not match the
                // captured values fails with ClassCastException.
                val viewModel = capture0 as TmdbViewModel
                val uiState = capture1 as androidx.compose.runtime.State
                val firstFocusRequester = capture2 as z1.x_2?
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // This is true unless the low bit of changed is clear and bit 4 is set. For
                // example, changed = 16 gives 16 and 0x11 = 16, so it is false, while changed = 17
                // gives 17, so it is true.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val tmdbTitle = StringResources.stringResource(com.teltavan.tv.R.string.tmdb_enable_title, composer)
                    val tmdbSubtitle = StringResources.stringResource(com.teltavan.tv.R.string.tmdb_enable_subtitle, composer)
                    // The cast throws ClassCastException if uiState holds anything other than a
                    // HomeUiState.
                    val isEnabled = (uiState.value as HomeUiState).tmdbEnabled
                    // Kotlin's Boolean or does not short-circuit, so both h(viewModel) and
                    // f(uiState) are always called, even when the first returns true.
                    val invalid = composerImpl.changedInstance(viewModel) or composerImpl.changed(uiState)
                    // Remembered toggle callback, recreated when the view model or state changes
                    var onToggle: Any? = composerImpl.rememberedValue()
                    // A new ItemAction of kind 8 is built and stored only when invalid is true or
                    // the value read back is app.state.ComposerCompanion.Empty. Otherwise the stored instance is reused.
                    if (invalid || onToggle === app.state.ComposerCompanion.Empty) {
                        onToggle = ItemAction(viewModel, uiState, 8)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    // The section gap is applied as top padding only; the other three sides are 0.
                    val topPadding = AppDimens.spacing.sectionGap
                    val emptyModifier: u1.q_2 = androidx.compose.ui.Modifier
                    SettingsComponents.settingsSection(
                        tmdbTitle,
                        tmdbSubtitle,
                        isEnabled,
                        onToggle as Function0<*>,
                        app.dispatch.PaddingModifiers.padding(emptyModifier, 0.0f, topPadding, 0.0f, 0.0f, 13).d(
                            if (firstFocusRequester != null) z1.d_2.d(emptyModifier, firstFocusRequester) else emptyModifier
                        ),
                        null,
                        false,
                        composer,
                        0,
                        96,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }

                // Every branch returns Unit, whichever path was taken.
                return Unit
            }

            1 -> {
                val logo = capture0 as g2.a_2
                val connection = capture1 as ConnectionState
                val onDisconnect = capture2 as Function0<*>
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val provider = TrackingProvider.TRAKT
                    val logoDescription = StringResources.stringResource(com.teltavan.tv.R.string.cd_trakt_logo, composer)
                    var username = connection.username
                    // A null username is replaced by the trakt_user_fallback string before it is
                    // formatted into connectedAs.
                    if (username == null) {
                        username = u0.m_2.h(
                            composerImpl, 1098810561, com.teltavan.tv.R.string.trakt_user_fallback, composer, false
                        )
                    } else {
                        composerImpl.startReplaceGroup(1098810003)
                        composerImpl.endReplaceGroup()
                    }

                    val connectedAs = wb.m_2.N(
                        com.teltavan.tv.R.string.trakt_connected_as,
                        arrayOf<Any?>(username),
                        composer,
                    )
                    val providerDescription = StringResources.stringResource(com.teltavan.tv.R.string.trakt_description, composer)
                    val deviceCode = connection.deviceUserCode
                    val verificationUrl = connection.verificationUrl
                    val isLoading = connection.isLoading
                    val tokenExpiresAtMillis: Number? = connection.tokenExpiresAtMillis
                    val tokenInfo: String?
                    if (tokenExpiresAtMillis == null) {
                        composerImpl.startReplaceGroup(-296203605)
                        composerImpl.endReplaceGroup()
                        tokenInfo = null
                    } else {
                        composerImpl.startReplaceGroup(-296203604)
                        // Remaining time is clamped at zero, so an expired token reports 0. For
                        // example, an expiry 5000 ms in the past gives 0 rather than -5000.
                        val millis = (tokenExpiresAtMillis.toLong() - System.currentTimeMillis()).coerceAtLeast(0L)
                        tokenInfo = wb.m_2.N(
                            com.teltavan.tv.R.string.trakt_token_refreshes,
                            arrayOf<Any?>(TrackingSection.formatTrackingSyncTime(millis)),
                            composer,
                        )
                        composerImpl.endReplaceGroup()
                    }

                    // The shown token info and device code come straight from connection; nothing
                    // here checks them for staleness.
                    TrackingSection.ProviderConnectedContent(
                        provider,
                        logo,
                        logoDescription,
                        connectedAs,
                        providerDescription,
                        deviceCode,
                        verificationUrl,
                        isLoading,
                        onDisconnect,
                        null,
                        tokenInfo,
                        connection.statsList,
                        connection.continueWatchingDaysCap,
                        null,
                        null,
                        composer,
                        70,
                        25088,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }

                return Unit
            }

            else -> {
                val shape = capture0 as j0.f_2
                val depthStyle = capture1 as CardDepthStyle
                // This is a var because a null title is replaced by the see-all string later,
                // before it is drawn as text.
                var title = capture2 as String?
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The card shape both clips the tile and is passed to the depth modifier, so
                    // the two must stay the same shape.
                    val cardModifier = CardDepthModifiers.posterDepthModifier(
                        y1.g_2.b(androidx.compose.foundation.layout.b_2.c, shape),
                        shape,
                        CardDepthSurface.POSTERS,
                        depthStyle,
                        0.0f,
                    )
                    // Box node
                    val boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val boxModifier = ui.ModifierFactory.materialize(composer, cardModifier)
                    // The same node factory and the setters below are reused for the column node
                    // nested inside the box.
                    val nodeFactory = node.NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
                    app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = node.NodeSetters.setLocalMap
                    app.state.ComposerKt.set(composer, boxLocals, setLocals)
                    val setKeyHash = node.NodeSetters.setKeyHash
                    app.state.ComposerKt.set(composer, boxKeyHash, setKeyHash)
                    val applyKeyHash = node.NodeSetters.applyOnDeactivated
                    e1.j_2.A(composer, applyKeyHash)
                    val setModifier = node.NodeSetters.setModifier
                    app.state.ComposerKt.set(composer, boxModifier, setModifier)

                    // Column node inside the box
                    val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.e, androidx.compose.ui.Alignment.CenterHorizontally, composer, 54)
                    val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val emptyModifier = androidx.compose.ui.Modifier
                    val columnModifier = ui.ModifierFactory.materialize(composer, emptyModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
                    app.state.ComposerKt.set(composer, columnLocals, setLocals)
                    u0.m_2.s(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    app.state.ComposerKt.set(composer, columnModifier, setModifier)

                    val icon = v3.j_2.i()
                    val iconDescription: String?
                    if (title == null) {
                        iconDescription = u0.m_2.h(
                            composerImpl, 495204373, com.teltavan.tv.R.string.action_see_all, composer, false
                        )
                    } else {
                        composerImpl.startReplaceGroup(495203908)
                        composerImpl.endReplaceGroup()
                        iconDescription = title
                    }

                    val spacing = AppDimens.spacing
                    val iconModifier = androidx.compose.foundation.layout.b_2.n(emptyModifier, spacing.iconSize)
                    val colorsLocal = AppColorLocals.localAppColors
                    p5.k0_2.b(
                        icon,
                        iconDescription,
                        iconModifier,
                        (composerImpl.consume(colorsLocal) as AppColors).accent,
                        composer,
                        0,
                        0,
                    )
                    // The icon gap separates the icon from the label text under it.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(emptyModifier, spacing.iconGap))
                    if (title == null) {
                        title = u0.m_2.h(
                            composerImpl, 495218357, com.teltavan.tv.R.string.action_see_all, composer, false
                        )
                    } else {
                        composerImpl.startReplaceGroup(495217892)
                        composerImpl.endReplaceGroup()
                    }

                    val textStyle = (composerImpl.consume(p5.i2_2.a) as p5.h2_2).i
                    p5.g2_2.b(
                        title,
                        null,
                        (composerImpl.consume(colorsLocal) as AppColors).accent,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    composerImpl.endNode()
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }

                return Unit
            }
        }
    }
}
