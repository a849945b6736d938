/*
 * Renders one of several composable card and row bodies through a single three-argument invoke,
 * choosing the body by an integer variant fixed at construction. Every constructor fills the same
 * four fields, variant, flag, subject and extra. Each body casts subject and extra to the types it
 * expects, so a caller must pair a variant with matching objects or the cast throws. Variants 0 to
 * 4 and the fallback button pair are rendered inline in invoke, while 5 to 9 forward to private
 * methods that take the same arguments. Every body first decides whether to run or skip, then
 * opens and closes layout nodes and replace groups in an order that must stay balanced.
 */
package app.ui3


import ui.ModifierFactory
import android.content.Context
import android.media.MediaCodecList
import android.os.Build
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.platform.LocalContext
import app.checks.LayoutChecks
import app.cloud.progress.CloudFolder
import app.controls.PlayIcons
import app.dialogs.DialogButtonContents
import app.dispatch.Arrangement
import app.dispatch.BoxAlignmentKt
import app.dispatch.BoxScopeInstance
import app.dispatch.ColumnKt
import app.dispatch.PaddingModifiers
import app.dispatch.WeightElement
import app.dispatch.WeightModifier
import app.draw.ClipModifiers
import app.fonts.FontWeights
import app.foundation.BackgroundModifiers
import app.graphics.ColorFactory
import app.graphics.ColorValue
import app.icons.SelectionIcons
import app.imageview.AsyncImageKt
import app.imaging.ImageRequestBuilder
import app.imaging.ImageRequestOptions
import app.library3.LibraryMappers
import app.library.LibraryUiState
import app.library.LibraryView
import app.measure.ContentScales
import app.media.VideoUtils
import app.music.MusicTrack
import app.node.NodeUpdaters
import app.player.PlaybackTuning
import app.player.TrackInfo
import app.resources.LanguageNames
import keyscroll.StringResources
import app.retry.CodeHelpers
import app.settings.ContinueWatchingCardSwitchMap
import app.settings.DiagnosticsRows
import app.settings.PlayerSettingsRow
import app.settings.SettingsUiStyleSwitchMap
import app.shapes.Shapes
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.ComposerKt
import app.state.MutableState
import app.state.SnapshotMutableState
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import androidx.compose.ui.Alignment
import app.ui.EmptyModifier
import app.ui.detail2.SwitchableLambda
import app.ui8.CardComponents
import app.units.TextUnits
import app.util3.MiscHelpers
import autonext.PlaybackDiagnostics
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.SettingsUiStyle
import io.sentry.hints.GradientBrushes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.theme.ActionButtonKt
import ui.theme.AnimatedIconBox
import ui.theme.AppTypography
import ui.theme.ButtonDefaults2
import ui.theme.TextStyles
import ui.theme.TypographyLocal

/**
 * Card and list-item bodies; [variant] selects which one [invoke] renders.
 */
class CardContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the body in invoke. 0 is the home layout card, 1 the library header, 2 the cloud
     * folder card, 3 the music tile and 4 the track row. 5 to 9 go to the private helpers, and any
     * other value, including negatives, renders the two action buttons.
     */
    @JvmField
    val variant: Int

    /**
     * Read as "selected" by most bodies. In diagnostics it decides whether masked values are
     * revealed and the bridge version and reason rows appear. In performanceModeSetting it gates
     * the switch and the memory line. In the fallback buttons it is negated into the first
     * button's third argument.
     */
    @JvmField
    val flag: Boolean

    /**
     * Cast by each body to its own type: HomeLayout (0), a snapshot state holding LibraryUiState
     * (1), CloudFolder (2), MusicTrack (3), TrackInfo (4), PlaybackDiagnostics (5),
     * ContinueWatchingCardStyle (6), String? (7), PlayerSettings (8), SettingsUiStyle (9),
     * otherwise a Function0. The companion field extra is cast the same way, per variant.
     */
    @JvmField
    val subject: Any?

    @JvmField
    val extra: Any?

    constructor(variant: Int, subject: Any?, extra: Any?, flag: Boolean) {
        // General constructor: stores the four values as given and checks nothing, so a
        // variant/type mismatch only surfaces as a ClassCastException when invoke runs.
        this.variant = variant
        this.flag = flag
        this.subject = subject
        this.extra = extra
    }

    /**
     * Diagnostics list: a section header, then label/value rows for host, capture time, device,
     * display capabilities, the DV7 and Dolby Vision decoders and the bridge state. Optional
     * version and reason rows follow only when flag is true. subject must be PlaybackDiagnostics
     * and extra a non-null String. That string is the fallback for both the device name and the
     * display summary.
     */
    private fun diagnostics(o: Any?, o2: Any?, o3: Any?): Any {
        val diagnostics = subject as PlaybackDiagnostics
        var fallback = extra as String
        val composer = o2 as ComposerImpl
        val changed = o3 as Int
        // The changed mask decides whether the body may be skipped. shouldRun is false only when
        // bit 4 is set and bit 0 is clear. For example, changed = 16 gives 16 and 0x11 = 16, so
        // shouldRun is false; 17 gives 17, and 0 gives 0, so both give true. Bit 0 is passed on
        // separately as skipBit.
        val shouldRun = (changed and 0x11) != 16
        val skipBit = changed and 1
        // When shouldExecute says no, the else branch calls skipToGroupEnd, so none of the rows
        // below are emitted on this pass.
        if (composer.shouldExecute(skipBit, shouldRun)) {
            DiagnosticsRows.sectionHeader(
                StringResources.stringResource(R.string.diag_section_source_hardware, composer),
                StringResources.stringResource(R.string.diag_section_source_hardware_sub, composer), composer, 0, 0
            )
            // The host and time rows are not passed through maskIfHidden, so they show the same
            // text whatever flag is.
            val hostLabel = StringResources.stringResource(R.string.diag_label_host, composer)
            val host = diagnostics.host
            val hdr10 = diagnostics.hdr10
            val dolbyVision = diagnostics.dolbyVision
            DiagnosticsRows.valueRow(hostLabel, host, 0L, composer, 0, 4)
            val whenLabel = StringResources.stringResource(R.string.diag_label_when, composer)
            val capturedAt = diagnostics.capturedAt
            // A capture time of 0 means nothing was recorded and shows an em dash. Any other value
            // is treated as epoch milliseconds.
            val whenText = if (capturedAt == 0L) {
                "\u2014"
            } else {
                // A new formatter is built on each run. It uses Locale.US for fixed digits, and
                // the default time zone of the JVM, so the shown time follows the device zone.
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(capturedAt))
            }
            DiagnosticsRows.valueRow(whenLabel, whenText, 0L, composer, 0, 4)
            val deviceLabel = StringResources.stringResource(R.string.diag_label_device, composer)
            // Build fields can be null or padded, so both are trimmed and null becomes an empty
            // string before the name is composed.
            val manufacturer = Build.MANUFACTURER?.trim() ?: ""
            var device = Build.MODEL?.trim() ?: ""
            // A blank model falls back to the manufacturer, or to extra if that is also blank.
            // Otherwise the manufacturer is prefixed unless the model already starts with it,
            // ignoring case. For example, manufacturer "abc" with model "X1" gives "abc X1", while
            // model "ABC X1" stays as it is.
            if (device.isBlank()) {
                device = if (manufacturer.isBlank()) fallback else manufacturer
            } else if (!manufacturer.isBlank() && !device.startsWith(manufacturer, ignoreCase = true)) {
                device = MiscHelpers.concatThree(manufacturer, " ", device)
            }
            // Capitalize the first character of the device name.
            if (device.length > 0) {
                val builder = StringBuilder()
                val first = device[0]
                // Only a lowercase first character is changed; anything else is kept. "abc X1"
                // becomes "Abc X1". Titlecase with Locale.US avoids locale-specific casing rules,
                // and the rest of the string is appended unchanged.
                val head = if (Character.isLowerCase(first)) {
                    first.titlecase(Locale.US)
                } else {
                    first.toString()
                }
                builder.append(head)
                builder.append(device.substring(1))
                device = builder.toString()
            }
            DiagnosticsRows.valueRow(deviceLabel, device, 0L, composer, 0, 4)
            val displayLabel = StringResources.stringResource(R.string.diag_label_display, composer)
            // The summary is built only when the display capabilities are known. Otherwise the row
            // shows extra as it was passed in.
            if (diagnostics.displayCapsKnown) {
                val builder = StringBuilder()
                if (dolbyVision) {
                    builder.append("DV ")
                }
                // HDR10+ takes precedence over HDR10, so at most one of the two tags is added.
                // Dolby Vision is independent of both.
                if (diagnostics.hdr10Plus) {
                    builder.append("HDR10+ ")
                } else if (hdr10) {
                    builder.append("HDR10 ")
                }
                // "SDR" is added only when none of the three flags is set. The string therefore
                // always has at least one tag. dolbyVision true with hdr10 true gives "DV HDR10 ",
                // which trims to "DV HDR10".
                if (!dolbyVision && !hdr10 && !diagnostics.hdr10Plus) {
                    builder.append("SDR")
                }
                val summary = builder.toString().trim()
                // Once the capabilities are known the summary is never blank, so this check keeps
                // the extra fallback only for an empty result.
                if (!summary.isBlank()) {
                    fallback = summary
                }
            }
            // From here on, the display, decoder and bridge values pass through maskIfHidden with
            // this flag, while the labels are always shown.
            val reveal = flag
            DiagnosticsRows.valueRow(displayLabel, DiagnosticsRows.maskIfHidden(fallback, reveal), 0L, composer, 0, 4)
            val dv7Label = StringResources.stringResource(R.string.diag_label_dv7_decoder, composer)
            val dv7Key: Int
            val dv7Res: Int
            // Each outcome carries its own group key next to its resource id, so the two results
            // sit in separate groups.
            if (diagnostics.dv7DecoderAvailable) {
                dv7Key = -314499771
                dv7Res = R.string.diag_value_available
            } else {
                dv7Key = -314497495
                dv7Res = R.string.diag_value_not_available
            }
            DiagnosticsRows.valueRow(
                dv7Label,
                DiagnosticsRows.maskIfHidden(MiscHelpers.formatWithOptions(composer, dv7Key, dv7Res, composer, false), reveal),
                0L, composer, 0, 4
            )
            val dvLabel = StringResources.stringResource(R.string.diag_label_dv_decoder, composer)
            // A name already held in the diagnostics is used directly. Only when it is null is the
            // platform codec list searched.
            var decoder: String? = diagnostics.dvDecoderName
            if (decoder == null) {
                composer.startReplaceGroup(-1159197684)
                // First Dolby Vision capable decoder, if the platform reports one.
                val found = runCatching {
                    // Encoders are skipped and the first decoder advertising "video/dolby-vision",
                    // compared ignoring case, wins. runCatching turns any exception from the codec
                    // query into null, so a failing query shows as "none" rather than crashing the
                    // row.
                    MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
                        .filter { !it.isEncoder }
                        .firstOrNull { info ->
                            info.supportedTypes.any { it.equals("video/dolby-vision", ignoreCase = true) }
                        }
                        ?.name
                }.getOrNull()
                // Found and not-found open different inner groups inside the outer one, and each
                // is closed before the outer endGroup. A found name is formatted through
                // diag_value_decoder_hidden with the name as its one argument.
                if (found == null) {
                    composer.startReplaceGroup(-1159197685)
                    composer.endGroup(false)
                    decoder = null
                } else {
                    composer.startReplaceGroup(-1159197684)
                    decoder = StringResources.stringResource(R.string.diag_value_decoder_hidden, arrayOf<Any?>(found), composer)
                    composer.endGroup(false)
                }
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-314490587)
                composer.endGroup(false)
            }
            // If the name is still null, whether from diagnostics or the search, it becomes the
            // "none" string. The else branch opens and closes an empty group so both paths emit a
            // group here.
            if (decoder == null) {
                decoder = MiscHelpers.formatWithOptions(composer, -314485280, R.string.diag_value_none, composer, false)
            } else {
                composer.startReplaceGroup(-314490519)
                composer.endGroup(false)
            }
            DiagnosticsRows.valueRow(dvLabel, DiagnosticsRows.maskIfHidden(decoder, reveal), 0L, composer, 0, 4)
            val bridgeLabel = StringResources.stringResource(R.string.diag_label_dv_bridge, composer)
            val bridgeKey: Int
            val bridgeRes: Int
            // Same pattern as the DV7 row: the bridge state selects a key and a resource for ready
            // or not ready, and the result is masked by flag.
            if (diagnostics.bridgeReady) {
                bridgeKey = -314477855
                bridgeRes = R.string.diag_value_ready
            } else {
                bridgeKey = -314475707
                bridgeRes = R.string.diag_value_not_ready
            }
            DiagnosticsRows.valueRow(
                bridgeLabel,
                DiagnosticsRows.maskIfHidden(MiscHelpers.formatWithOptions(composer, bridgeKey, bridgeRes, composer, false), reveal),
                0L, composer, 0, 4
            )
            // The version and reason rows exist only when flag is true, and each appears only if
            // its value is non-null. Every branch, including the empty ones, opens and closes
            // exactly one group, so the group structure stays the same whichever rows are shown.
            if (reveal) {
                composer.startReplaceGroup(-1158701653)
                val version = diagnostics.bridgeVersion
                if (version == null) {
                    composer.startReplaceGroup(-1158662532)
                } else {
                    composer.startReplaceGroup(-1158662531)
                    DiagnosticsRows.valueRow(
                        StringResources.stringResource(R.string.diag_label_bridge_version, composer), version, 0L, composer, 0, 4
                    )
                }
                composer.endGroup(false)
                val reason = diagnostics.bridgeReason
                if (reason == null) {
                    composer.startReplaceGroup(-1158543523)
                } else {
                    composer.startReplaceGroup(-1158543522)
                    DiagnosticsRows.valueRow(
                        StringResources.stringResource(R.string.diag_label_bridge_reason, composer), reason, 0L, composer, 0, 4
                    )
                }
                composer.endGroup(false)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1158456598)
                composer.endGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Continue-watching style option: a padded, centered column holding a 112-unit-high preview
     * box for the style, then a row with an optional check icon and the style's name. subject must
     * be a ContinueWatchingCardStyle and extra a snapshot state holding a Boolean focus value.
     */
    private fun continueWatchingPreview(o: Any?, o2: Any?, o3: Any?): Any {
        val style = subject as ContinueWatchingCardStyle
        val focused: MutableState<*> = extra as SnapshotMutableState<*>
        val composer = o2 as ComposerImpl
        val changed = o3 as Int
        val shouldRun = (changed and 0x11) != 16
        val skipBit = changed and 1
        val applier = composer.applier
        if (composer.shouldExecute(skipBit, shouldRun)) {
            val modifier = EmptyModifier.INSTANCE
            // The outer column fills the width with padding 10. The preview box and the label row
            // are both its children.
            val columnModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 10f)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val hash = composer.compositeKeyHash.hashCode()
            val locals = composer.currentLocalMap()
            // Each node follows the same sequence: materialize the modifier, start a reusable
            // node, create it when inserting or reuse the existing one otherwise, then set the
            // measure policy, local map, key hash and modifier. Each such node must later be
            // closed by one endGroup(true), innermost first.
            val materialized = ModifierFactory.materialize(composer, columnModifier)
            val factory = NodeUpdaters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
            ComposerKt.set(composer, columnPolicy, setPolicy)
            val setLocals = NodeUpdaters.SET_LOCALS
            ComposerKt.set(composer, locals, setLocals)
            val setHash = NodeUpdaters.SET_HASH
            ComposerKt.set(composer, hash, setHash)
            val hashChange = NodeUpdaters.HASH_CHANGE
            ComposerKt.updateHash(composer, hashChange)
            val setModifier = NodeUpdaters.SET_MODIFIER
            ComposerKt.set(composer, materialized, setModifier)
            // The preview box is 112 high and fills the width. The chosen preview is drawn to fill
            // the whole box.
            val previewModifier = SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0f), 112f)
            val boxPolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compositeKeyHash.hashCode()
            val boxLocals = composer.currentLocalMap()
            val boxMaterialized = ModifierFactory.materialize(composer, previewModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.set(composer, boxPolicy, setPolicy)
            ComposerKt.set(composer, boxLocals, setLocals)
            MiscHelpers.applyNodeAndModifier(boxHash, composer, setHash, composer, hashChange)
            ComposerKt.set(composer, boxMaterialized, setModifier)
            // The switch map turns the enum ordinal into 1, 2 or 3. A constant that maps to
            // anything else reaches the else branch and throws whatever CodeHelpers.noBranch
            // returns, so a new style needs entries here and in the label mapping below.
            val switchMap = ContinueWatchingCardSwitchMap.`$SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle`
            when (switchMap[style.ordinal]) {
                1 -> {
                    composer.startReplaceGroup(948902479)
                    CardComponents.cardStylePreview(6, 0L, composer, SizeKt.FillWholeMaxSize)
                    composer.endGroup(false)
                }
                2 -> {
                    composer.startReplaceGroup(948905935)
                    CardComponents.wideStylePreview(6, 0L, composer, SizeKt.FillWholeMaxSize)
                    composer.endGroup(false)
                }
                3 -> {
                    composer.startReplaceGroup(948909457)
                    CardComponents.posterStylePreview(6, 0L, composer, SizeKt.FillWholeMaxSize)
                    composer.endGroup(false)
                }
                else -> throw CodeHelpers.noBranch(composer, 948900578, false)
            }
            // Closes the preview box. The next endGroup(true) calls close the row and then the
            // column.
            composer.endGroup(true)
            val gap = 6f
            // The spacer height of 6 is also used as the gap after the check icon in the row.
            PaddingModifiers.spacer(composer, SizeKt.height(modifier, gap))
            val rowPolicy = WeightModifier.rowPolicy(Arrangement.Center, Alignment.CenterVertically, composer, 54)
            val rowHash = composer.compositeKeyHash.hashCode()
            val rowLocals = composer.currentLocalMap()
            val rowMaterialized = ModifierFactory.materialize(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.set(composer, rowPolicy, setPolicy)
            ComposerKt.set(composer, rowLocals, setLocals)
            MiscHelpers.applyNodeAndModifier(rowHash, composer, setHash, composer, hashChange)
            ComposerKt.set(composer, rowMaterialized, setModifier)
            // A selected style gets a check icon tinted with selectionTint ahead of the label. An
            // unselected style gets an empty group instead, so the group count stays fixed.
            val selected = flag
            if (selected) {
                composer.startReplaceGroup(1425831425)
                val icon = SelectionIcons.check()
                val description = StringResources.stringResource(R.string.cd_selected, composer)
                val colorsKey = ThemeWrapper.ColorsLocal
                val tint = (composer.consume(colorsKey) as ThemeColors).selectionTint
                AnimatedIconBox.icon(
                    icon, description,
                    PaddingModifiers.padding(
                        SizeKt.size(modifier, ThemeTokens.SPACING.extraLarge), 0.0f, 0.0f, gap, 0.0f, 11
                    ),
                    tint, composer, 0, 0
                )
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(1426223110)
                composer.endGroup(false)
            }
            val labelKey: Int
            val labelRes: Int
            // The label is picked by the same switch map as the preview, so the two always agree
            // on the style.
            when (switchMap[style.ordinal]) {
                1 -> {
                    labelKey = -1062367474
                    labelRes = R.string.layout_cw_card_style_card
                }
                2 -> {
                    labelKey = -1062363986
                    labelRes = R.string.layout_cw_card_style_wide
                }
                3 -> {
                    labelKey = -1062360432
                    labelRes = R.string.layout_cw_card_style_poster
                }
                else -> throw CodeHelpers.noBranch(composer, -1062369493, false)
            }
            val styleLabel = MiscHelpers.formatWithOptions(composer, labelKey, labelRes, composer, false)
            val typographyKey = TypographyLocal.LocalTypography
            val styleTitle = (composer.consume(typographyKey) as AppTypography).labelLarge
            val labelColor: Long
            // The label is secondary-colored only when the option is neither selected nor focused.
            // Either state on its own switches it to the primary text color.
            if (!selected && !(focused.value as Boolean)) {
                composer.startReplaceGroup(-1062352119)
                labelColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textSecondary
            } else {
                composer.startReplaceGroup(-1062353401)
                labelColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textPrimary
            }
            composer.endGroup(false)
            TextStyles.text(styleLabel, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, styleTitle, composer, 0, 0, 65530)
            // Closes the label row, then the outer column, in the reverse of the order they were
            // opened.
            composer.endGroup(true)
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Selectable picker row: a weighted column with title and subtitle, followed by an accent
     * check icon when flag is true. subject and extra are the nullable title and subtitle strings.
     */
    private fun pickerTitled(o: Any?, o2: Any?, o3: Any?): Any {
        val title = subject as String?
        val subtitle = extra as String?
        val composer = o2 as ComposerImpl
        val changed = o3 as Int
        val shouldRun = (changed and 0x11) != 16
        val skipBit = changed and 1
        val applier = composer.applier
        if (composer.shouldExecute(skipBit, shouldRun)) {
            val modifier = EmptyModifier.INSTANCE
            val fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f)
            val spacing = ThemeTokens.SPACING
            // The row fills the width with extraLarge padding and centers its children vertically.
            val rowModifier = PaddingModifiers.padding(fillWidth, spacing.extraLarge)
            val rowPolicy = WeightModifier.rowPolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val hash = composer.compositeKeyHash.hashCode()
            val locals = composer.currentLocalMap()
            val materialized = ModifierFactory.materialize(composer, rowModifier)
            val factory = NodeUpdaters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
            ComposerKt.set(composer, rowPolicy, setPolicy)
            val setLocals = NodeUpdaters.SET_LOCALS
            ComposerKt.set(composer, locals, setLocals)
            val setHash = NodeUpdaters.SET_HASH
            ComposerKt.set(composer, hash, setHash)
            val hashChange = NodeUpdaters.HASH_CHANGE
            ComposerKt.updateHash(composer, hashChange)
            val setModifier = NodeUpdaters.SET_MODIFIER
            ComposerKt.set(composer, materialized, setModifier)
            if (!(1.0f > 0.0)) {
                LayoutChecks.illegalArgument("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill true makes the text column take the width left after the trailing
            // icon, which pushes the check icon to the row's end.
            val weight = WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnHash = composer.compositeKeyHash.hashCode()
            val columnLocals = composer.currentLocalMap()
            val columnMaterialized = ModifierFactory.materialize(composer, weight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.set(composer, columnPolicy, setPolicy)
            ComposerKt.set(composer, columnLocals, setLocals)
            MiscHelpers.applyNodeAndModifier(columnHash, composer, setHash, composer, hashChange)
            ComposerKt.set(composer, columnMaterialized, setModifier)
            // Selection changes the title to the accent color and adds the trailing icon. The
            // subtitle always stays secondary-colored.
            val selected = flag
            val titleColor: Long
            if (selected) {
                composer.startReplaceGroup(1293710717)
                titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).accent
            } else {
                composer.startReplaceGroup(1293711873)
                titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textPrimary
            }
            composer.endGroup(false)
            val typographyKey = TypographyLocal.LocalTypography
            TextStyles.text(
                title, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typographyKey) as AppTypography).bodyLarge, composer, 0, 0, 65530
            )
            // Fixed small gap between the title and subtitle lines.
            PaddingModifiers.spacer(composer, SizeKt.height(modifier, spacing.small))
            val colorsKey = ThemeWrapper.ColorsLocal
            TextStyles.text(
                subtitle, null, (composer.consume(colorsKey) as ThemeColors).textSecondary, 0L, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, (composer.consume(typographyKey) as AppTypography).bodySmall, composer, 0, 0, 65530
            )
            // Closes the text column, so the icon that follows becomes a sibling inside the row.
            composer.endGroup(true)
            // A large spacer and a 20-unit check icon follow the column only when selected.
            // Otherwise an empty group is emitted.
            if (selected) {
                composer.startReplaceGroup(-1570867800)
                PaddingModifiers.spacer(composer, SizeKt.width(modifier, spacing.large))
                val icon = SelectionIcons.check()
                val description = StringResources.stringResource(R.string.cd_selected, composer)
                val tint = (composer.consume(colorsKey) as ThemeColors).accent
                AnimatedIconBox.icon(icon, description, SizeKt.size(modifier, 20f), tint, composer, 384, 0)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1570381534)
                composer.endGroup(false)
            }
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Player setting row for the performance mode. It draws a switch, then either a warning that
     * the mode is unsupported or a line describing device memory. flag says whether the mode can
     * be used. subject is the PlayerSettings and extra the toggle callback that is passed into the
     * remembered handler.
     */
    private fun performanceModeSetting(o: Any?, o2: Any?, o3: Any?): Any {
        val enabled = flag
        val settings = subject as PlayerSettings
        val onToggle = extra as Function1<*, *>
        val composer = o2 as ComposerImpl
        val changed = o3 as Int
        // The switch shows on only when the mode is available and also enabled in settings. Every
        // other combination leaves it off.
        var checked = false
        val shouldRun = (changed and 0x11) != 16
        val skipBit = changed and 1
        if (composer.shouldExecute(skipBit, shouldRun)) {
            // A remembered Boolean state, false at first, records whether the unsupported warning
            // should show. It survives recomposition because it is stored only when the slot is
            // still empty.
            var remembered = composer.rememberedValue()
            val empty = ComposerCompanion.Empty
            if (remembered === empty) {
                remembered = ComposerKt.mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            val unsupportedShown: MutableState<*> = remembered as SnapshotMutableState<*>
            val modifier = EmptyModifier.INSTANCE
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hash = composer.compositeKeyHash.hashCode()
            val locals = composer.currentLocalMap()
            val materialized = ModifierFactory.materialize(composer, modifier)
            val factory = NodeUpdaters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.set(composer, columnPolicy, NodeUpdaters.SET_MEASURE_POLICY)
            ComposerKt.set(composer, locals, NodeUpdaters.SET_LOCALS)
            ComposerKt.set(composer, hash, NodeUpdaters.SET_HASH)
            ComposerKt.updateHash(composer, NodeUpdaters.HASH_CHANGE)
            ComposerKt.set(composer, materialized, NodeUpdaters.SET_MODIFIER)
            val icon = VideoUtils.performanceIcon()
            val title = StringResources.stringResource(R.string.playback_net_teltavan_performance_mode, composer)
            val summary = StringResources.stringResource(R.string.playback_net_teltavan_performance_mode_sub, composer)
            if (enabled && settings.teltavanPerformanceModeEnabled) {
                checked = true
            }
            // The handler is rebuilt when composer.changed reports a different onToggle, or when
            // nothing is stored yet. It is given onToggle, the warning state and the flag. A
            // change to flag alone does not rebuild it.
            val toggleChanged = composer.changed(onToggle)
            var toggleHandler = composer.rememberedValue()
            if (toggleChanged || toggleHandler === empty) {
                toggleHandler = SwitchableLambda(3, onToggle, unsupportedShown, enabled)
                composer.updateRememberedValue(toggleHandler)
            }
            PlayerSettingsRow.switchRow(
                icon, title, summary, checked, toggleHandler as Function1<*, *>, null, true, null, 0L, composer,
                1572864, 416
            )
            // Only one of three outcomes renders: the warning, when the mode is unavailable and
            // the warning state is true; the memory line, when it is available and enabled; or an
            // empty group otherwise.
            if (!enabled && (unsupportedShown.value as Boolean)) {
                composer.startReplaceGroup(-1719750622)
                val message = StringResources.stringResource(
                    R.string.playback_net_teltavan_performance_mode_not_supported, composer
                )
                val typographyKey = TypographyLocal.LocalTypography
                val messageStyle = (composer.consume(typographyKey) as AppTypography).bodySmall
                // The warning uses a fixed ARGB color rather than a theme color, and the same
                // 52-unit start inset as the memory line, so both line up under the switch text.
                val warningColor = ColorFactory.fromArgb(4294198070L)
                val spacing = ThemeTokens.SPACING
                val end = spacing.extraLarge
                TextStyles.text(
                    message, PaddingModifiers.paddingEach(modifier, 52f, spacing.small, end, spacing.medium), warningColor,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 384, 0, 65528
                )
                composer.endGroup(false)
            } else if (enabled && settings.teltavanPerformanceModeEnabled) {
                composer.startReplaceGroup(-1719233201)
                val context = composer.consume(LocalContext) as Context
                // Total memory in bytes, read from the context. A result of zero or less is shown
                // as "Unknown".
                val totalMemory = PlaybackTuning.totalMemoryBytes(context)
                val memoryLabel: String
                if (totalMemory <= 0L) {
                    memoryLabel = "Unknown"
                } else {
                    val bytes = totalMemory.toDouble()
                    // One GiB is 1073741824 bytes. Each threshold sits between two marketed sizes,
                    // so a small shortfall still rounds to the nearest advertised size.
                    val gib = 1073741824L.toDouble()
                    // Buckets the total RAM into the usual marketed sizes.
                    memoryLabel = when {
                        // Buckets are tested in rising order and the first match wins. For
                        // example, exactly 3 GiB is under 3.2 GiB and gives "3 GB", and 3.63 GiB
                        // is under 4.8 GiB and gives "4 GB". Anything at or above 13.8 GiB gives
                        // "16 GB".
                        bytes < 1.15 * gib -> "1 GB"
                        bytes < 1.45 * gib -> "1.5 GB"
                        bytes < 2.3 * gib -> "2 GB"
                        bytes < 3.2 * gib -> "3 GB"
                        bytes < 4.8 * gib -> "4 GB"
                        bytes < 6.8 * gib -> "6 GB"
                        bytes < 9.6 * gib -> "8 GB"
                        bytes < gib * 13.8 -> "12 GB"
                        else -> "16 GB"
                    }
                }
                // The formatted line takes two arguments, the bucket label and
                // PlaybackTuning.memoryClass for the same context.
                val info = StringResources.stringResource(
                    R.string.playback_net_device_memory_info,
                    arrayOf<Any?>(memoryLabel, PlaybackTuning.memoryClass(context)), composer
                )
                val typographyKey = TypographyLocal.LocalTypography
                val infoStyle = (composer.consume(typographyKey) as AppTypography).bodySmall
                val infoColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textSecondary
                val spacing = ThemeTokens.SPACING
                val end = spacing.extraLarge
                TextStyles.text(
                    info, PaddingModifiers.paddingEach(modifier, 52f, spacing.small, end, spacing.medium), infoColor, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, infoStyle, composer, 0, 0, 65528
                )
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1718500919)
                composer.endGroup(false)
            }
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Settings style option card: a header box with the style name on the left and an optional
     * check on the right, then a two-line description. subject must be a SettingsUiStyle and extra
     * a snapshot state holding a Boolean focus value.
     */
    private fun settingsStyleCard(o: Any?, o2: Any?, o3: Any?): Any {
        val style = subject as SettingsUiStyle
        val focused: MutableState<*> = extra as SnapshotMutableState<*>
        val composer = o2 as ComposerImpl
        val changed = o3 as Int
        val shouldRun = (changed and 0x11) != 16
        val skipBit = changed and 1
        val applier = composer.applier
        if (composer.shouldExecute(skipBit, shouldRun)) {
            val modifier = EmptyModifier.INSTANCE
            val fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f)
            val spacing = ThemeTokens.SPACING
            val cardModifier = PaddingModifiers.padding(fillWidth, spacing.large)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hash = composer.compositeKeyHash.hashCode()
            val locals = composer.currentLocalMap()
            val materialized = ModifierFactory.materialize(composer, cardModifier)
            val factory = NodeUpdaters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
            ComposerKt.set(composer, columnPolicy, setPolicy)
            val setLocals = NodeUpdaters.SET_LOCALS
            ComposerKt.set(composer, locals, setLocals)
            val setHash = NodeUpdaters.SET_HASH
            ComposerKt.set(composer, hash, setHash)
            val hashChange = NodeUpdaters.HASH_CHANGE
            ComposerKt.updateHash(composer, hashChange)
            val setModifier = NodeUpdaters.SET_MODIFIER
            ComposerKt.set(composer, materialized, setModifier)
            // The header is a full-width box, so the title and the check can be aligned to its
            // start and end independently.
            val headerModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
            val boxPolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compositeKeyHash.hashCode()
            val boxLocals = composer.currentLocalMap()
            val boxMaterialized = ModifierFactory.materialize(composer, headerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.set(composer, boxPolicy, setPolicy)
            ComposerKt.set(composer, boxLocals, setLocals)
            MiscHelpers.applyNodeAndModifier(boxHash, composer, setHash, composer, hashChange)
            ComposerKt.set(composer, boxMaterialized, setModifier)
            // Ordinals are mapped to 1, 2 or 3 for both the title and, further down, the
            // description. An unmapped constant throws via CodeHelpers.noBranch.
            val switchMap = SettingsUiStyleSwitchMap.`$SwitchMap$com$teltavan$tv$domain$model$SettingsUiStyle`
            val titleKey: Int
            val titleRes: Int
            when (switchMap[style.ordinal]) {
                1 -> {
                    titleKey = -1506972678
                    titleRes = R.string.settings_style_classic
                }
                2 -> {
                    titleKey = -1506970282
                    titleRes = R.string.settings_style_zen
                }
                3 -> {
                    titleKey = -1506967878
                    titleRes = R.string.settings_style_horizon
                }
                else -> throw CodeHelpers.noBranch(composer, -1506973921, false)
            }
            val title = MiscHelpers.formatWithOptions(composer, titleKey, titleRes, composer, false)
            val typographyKey = TypographyLocal.LocalTypography
            val titleStyle = (composer.consume(typographyKey) as AppTypography).labelLarge
            val isFocused = focused.value as Boolean
            val selected = flag
            val titleColor: Long
            // The title is secondary-colored only when the card is neither focused nor selected.
            // Either state switches it to the primary color.
            if (!isFocused && !selected) {
                composer.startReplaceGroup(-133051811)
                titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textSecondary
            } else {
                composer.startReplaceGroup(-133053093)
                titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textPrimary
            }
            composer.endGroup(false)
            val centerStart = Alignment.CenterStart
            val boxScope = BoxScopeInstance.INSTANCE
            // The title is placed at the box's vertical center on the start side. The check icon
            // below is placed at the center of the end side.
            TextStyles.text(
                title, boxScope.align(modifier, centerStart), titleColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                null, titleStyle, composer, 0, 3072, 57336
            )
            // Selection adds a 16-unit check tinted with the theme highlight color. Otherwise an
            // empty group keeps the group count stable.
            if (selected) {
                composer.startReplaceGroup(170560859)
                val icon = SelectionIcons.check()
                val description = StringResources.stringResource(R.string.cd_selected, composer)
                val tint = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).highlight
                AnimatedIconBox.icon(
                    icon, description, boxScope.align(SizeKt.size(modifier, 16f), Alignment.CenterEnd), tint, composer,
                    0, 0
                )
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(170939090)
                composer.endGroup(false)
            }
            // Closes the header box. The spacer and description that follow belong to the outer
            // column.
            composer.endGroup(true)
            PaddingModifiers.spacer(composer, SizeKt.height(modifier, spacing.extraSmall))
            val descKey: Int
            val descRes: Int
            when (switchMap[style.ordinal]) {
                1 -> {
                    descKey = 1247838206
                    descRes = R.string.settings_style_classic_desc
                }
                2 -> {
                    descKey = 1247840762
                    descRes = R.string.settings_style_zen_desc
                }
                3 -> {
                    descKey = 1247843326
                    descRes = R.string.settings_style_horizon_desc
                }
                else -> throw CodeHelpers.noBranch(composer, 1247836973, false)
            }
            // The description shares the title's style mapping and is drawn in the muted color
            // whatever the focus or selection state.
            val description = MiscHelpers.formatWithOptions(composer, descKey, descRes, composer, false)
            val descStyle = (composer.consume(typographyKey) as AppTypography).bodySmall
            TextStyles.text(
                description, null, (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textMuted, 0L, null, null,
                0L, null, 0L, 0, false, 2, 0, null, descStyle, composer, 0, 3072, 57338
            )
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Entry point that the composition calls. o is not read by any branch, o2 must be the
     * ComposerImpl and o3 the changed mask as an Int. Variants 5 to 9 return their helper's result
     * directly; every other branch falls through and returns Unit.
     */
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        val boxScope = BoxScopeInstance.INSTANCE
        val topStart = Alignment.TopStart
        val start = Alignment.Start
        val centerVertically = Alignment.CenterVertically
        val modifier = EmptyModifier.INSTANCE
        // The flag is read once here and shared by every inline branch as its "selected" state.
        val selected = flag
        when (variant) {
            0 -> {
                // Home layout option: an outer box holding a column with a 200-high preview, the
                // layout name and a description. A check icon sits at the box's top end when
                // selected. extra must be a snapshot state holding a Boolean focus value.
                val layout = subject as HomeLayout
                val focused: MutableState<*> = extra as SnapshotMutableState<*>
                val composer = o2 as ComposerImpl
                val changed = o3 as Int
                val shouldRun = (changed and 0x11) != 16
                val applier = composer.applier
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // Outer card box. Its TopStart policy lets the check icon be aligned to TopEnd
                    // over the column.
                    val cardModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    val cardPolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                    val hash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, cardModifier)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
                    ComposerKt.set(composer, cardPolicy, setPolicy)
                    val setLocals = NodeUpdaters.SET_LOCALS
                    ComposerKt.set(composer, locals, setLocals)
                    val setHash = NodeUpdaters.SET_HASH
                    ComposerKt.set(composer, hash, setHash)
                    val hashChange = NodeUpdaters.HASH_CHANGE
                    ComposerKt.updateHash(composer, hashChange)
                    val setModifier = NodeUpdaters.SET_MODIFIER
                    ComposerKt.set(composer, materialized, setModifier)
                    // The column is centered horizontally with extraLarge padding and holds the
                    // preview, name and description.
                    val columnBase = SizeKt.fillMaxWidth(modifier, 1.0f)
                    val spacing = ThemeTokens.SPACING
                    val columnModifier = PaddingModifiers.padding(columnBase, spacing.extraLarge)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
                    val columnHash = composer.compositeKeyHash.hashCode()
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = ModifierFactory.materialize(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, columnPolicy, setPolicy)
                    ComposerKt.set(composer, columnLocals, setLocals)
                    MiscHelpers.applyNodeAndModifier(columnHash, composer, setHash, composer, hashChange)
                    ComposerKt.set(composer, columnMaterialized, setModifier)
                    // Preview area, 200 high and full width. The chosen layout preview fills it.
                    val previewModifier = SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0f), 200f)
                    val previewPolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                    val previewHash = composer.compositeKeyHash.hashCode()
                    val previewLocals = composer.currentLocalMap()
                    val previewMaterialized = ModifierFactory.materialize(composer, previewModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, previewPolicy, setPolicy)
                    ComposerKt.set(composer, previewLocals, setLocals)
                    MiscHelpers.applyNodeAndModifier(previewHash, composer, setHash, composer, hashChange)
                    ComposerKt.set(composer, previewMaterialized, setModifier)
                    val switchMap = HomeLayoutSwitchMap.`$SwitchMap$com$teltavan$tv$domain$model$HomeLayout`
                    // The switch map yields 1 to 3 for classic, grid and modern. The same mapping
                    // is used three times, for the preview, the name and the description, and any
                    // other value throws through noBranch.
                    when (switchMap[layout.ordinal]) {
                        1 -> {
                            composer.startReplaceGroup(1170646327)
                            CardComponents.classicLayoutPreview(SizeKt.FillWholeMaxSize, 0L, false, composer, 6, 6)
                            composer.endGroup(false)
                        }
                        2 -> {
                            composer.startReplaceGroup(1170651220)
                            CardComponents.gridLayoutPreview(SizeKt.FillWholeMaxSize, 0L, false, composer, 6, 6)
                            composer.endGroup(false)
                        }
                        3 -> {
                            composer.startReplaceGroup(1170656086)
                            CardComponents.modernLayoutPreview(SizeKt.FillWholeMaxSize, 0L, false, composer, 6, 6)
                            composer.endGroup(false)
                        }
                        else -> throw CodeHelpers.noBranch(composer, 1170644731, false)
                    }
                    // Closes the preview box before the spacer and texts, which belong to the
                    // column.
                    composer.endGroup(true)
                    PaddingModifiers.spacer(composer, SizeKt.height(modifier, spacing.extraLarge))
                    val nameKey: Int
                    val nameRes: Int
                    when (switchMap[layout.ordinal]) {
                        1 -> {
                            nameKey = 1554941719
                            nameRes = R.string.layout_classic
                        }
                        2 -> {
                            nameKey = 1554944372
                            nameRes = R.string.layout_grid
                        }
                        3 -> {
                            nameKey = 1554946998
                            nameRes = R.string.layout_modern
                        }
                        else -> throw CodeHelpers.noBranch(composer, 1554939983, false)
                    }
                    val name = MiscHelpers.formatWithOptions(composer, nameKey, nameRes, composer, false)
                    val typographyKey = TypographyLocal.LocalTypography
                    val nameStyle = (composer.consume(typographyKey) as AppTypography).titleLarge
                    val nameColor: Long
                    // The name is secondary-colored only when neither selected nor focused, in the
                    // same way as the other option cards.
                    if (!selected && !(focused.value as Boolean)) {
                        composer.startReplaceGroup(1554954877)
                        nameColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textSecondary
                    } else {
                        composer.startReplaceGroup(1554953595)
                        nameColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textPrimary
                    }
                    composer.endGroup(false)
                    TextStyles.text(name, null, nameColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65530)
                    PaddingModifiers.spacer(composer, SizeKt.height(modifier, spacing.small))
                    val descKey: Int
                    val descRes: Int
                    when (switchMap[layout.ordinal]) {
                        1 -> {
                            descKey = 1554961564
                            descRes = R.string.layout_classic_desc
                        }
                        2 -> {
                            descKey = 1554964249
                            descRes = R.string.layout_grid_desc
                        }
                        3 -> {
                            descKey = 1554966907
                            descRes = R.string.layout_modern_desc
                        }
                        else -> throw CodeHelpers.noBranch(composer, 1554959950, false)
                    }
                    val description = MiscHelpers.formatWithOptions(composer, descKey, descRes, composer, false)
                    val descStyle = (composer.consume(typographyKey) as AppTypography).bodySmall
                    val colorsKey = ThemeWrapper.ColorsLocal
                    TextStyles.text(
                        description, null, (composer.consume(colorsKey) as ThemeColors).textMuted, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, descStyle, composer, 0, 0, 65530
                    )
                    // Closes the column, so the check icon that follows is placed directly in the
                    // outer box and can be aligned to its top end.
                    composer.endGroup(true)
                    // The check is padded by spacing.medium from the corner and sized to
                    // spacing.iconSize, tinted with selectionTint.
                    if (selected) {
                        composer.startReplaceGroup(-1400664206)
                        val icon = SelectionIcons.check()
                        val checkDescription = StringResources.stringResource(R.string.cd_selected, composer)
                        val tint = (composer.consume(colorsKey) as ThemeColors).selectionTint
                        AnimatedIconBox.icon(
                            icon, checkDescription,
                            SizeKt.size(
                                PaddingModifiers.padding(boxScope.align(modifier, Alignment.TopEnd), spacing.medium),
                                spacing.iconSize
                            ),
                            tint, composer, 0, 0
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1400240932)
                        composer.endGroup(false)
                    }
                    // Closes the outer card box, the last node opened by this branch.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Library header row: the title on one side and the source label on the other
                // (SpaceBetween). subject and extra are the two snapshot states, normally passed
                // through the three-argument constructor.
                val viewState: MutableState<*> = extra as SnapshotMutableState<*>
                val uiState: MutableState<*> = subject as SnapshotMutableState<*>
                val composer = o2 as ComposerImpl
                val changed = o3 as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val rowModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    val rowPolicy = WeightModifier.rowPolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
                    val hash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, rowModifier)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, rowPolicy, NodeUpdaters.SET_MEASURE_POLICY)
                    ComposerKt.set(composer, locals, NodeUpdaters.SET_LOCALS)
                    ComposerKt.set(composer, hash, NodeUpdaters.SET_HASH)
                    ComposerKt.updateHash(composer, NodeUpdaters.HASH_CHANGE)
                    ComposerKt.set(composer, materialized, NodeUpdaters.SET_MODIFIER)
                    val title = StringResources.stringResource(R.string.library_title, composer)
                    val typographyKey = TypographyLocal.LocalTypography
                    val titleStyle = (composer.consume(typographyKey) as AppTypography).headlineMedium
                    val titleColor: Long
                    // When not selected, the title and the source label are drawn in a transparent
                    // color. They are still composed and measured, so the row keeps its size while
                    // the text is invisible.
                    if (selected) {
                        composer.startReplaceGroup(-1089116894)
                        titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textPrimary
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1089116158)
                        composer.endGroup(false)
                        titleColor = ColorValue.TRANSPARENT
                    }
                    TextStyles.text(
                        title, null, titleColor, 0L, FontWeights.BOLD, null, TextUnits.spFromDouble(0.5), null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 12779520, 0, 65370
                    )
                    val sourceLabel: String
                    // Label priority: the cloud view wins, then a Trakt or Ixrivo source, then a
                    // TeltaVan connection, and otherwise the local source string.
                    if ((viewState.value as LibraryView) == LibraryView.Cloud) {
                        // Only the cloud label comes from a resource and is uppercased with
                        // Locale.ROOT, so the result does not depend on the device language. The
                        // other fixed labels are already uppercase.
                        composer.startReplaceGroup(-1089106846)
                        sourceLabel = StringResources.stringResource(R.string.library_source_cloud, composer).uppercase(Locale.ROOT)
                        composer.endGroup(false)
                    } else if ((uiState.value as LibraryUiState).sourceMode == LibrarySourceMode.TRAKT) {
                        composer.startReplaceGroup(677593838)
                        composer.endGroup(false)
                        sourceLabel = "TRAKT"
                    } else if ((uiState.value as LibraryUiState).sourceMode == LibrarySourceMode.IXRIVO) {
                        composer.startReplaceGroup(676494074)
                        composer.endGroup(false)
                        sourceLabel = "IXRIVO"
                    } else if ((uiState.value as LibraryUiState).teltavanConnected) {
                        composer.startReplaceGroup(-688808974)
                        composer.endGroup(false)
                        sourceLabel = "TELTAVAN"
                    } else {
                        // The local label is reached only when the view is not the cloud one, the
                        // source mode is neither TRAKT nor IXRIVO, and teltavanConnected is false.
                        sourceLabel = MiscHelpers.formatWithOptions(
                            composer, -1089098044, R.string.library_source_local, composer, false
                        )
                    }
                    val labelStyle = (composer.consume(typographyKey) as AppTypography).labelLarge
                    val labelColor: Long
                    if (selected) {
                        composer.startReplaceGroup(-1089091421)
                        labelColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textMuted
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1089090654)
                        composer.endGroup(false)
                        labelColor = ColorValue.TRANSPARENT
                    }
                    TextStyles.text(
                        sourceLabel, null, labelColor, 0L, FontWeights.SEMI_BOLD, null, TextUnits.spFromInt(2), null, 0L,
                        0, false, 0, 0, null, labelStyle, composer, 12779520, 0, 65370
                    )
                    // Closes the header row, the only node this branch opens.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Cloud folder card: the name, an optional subtitle, then a row with a details
                // line and an action label. subject must be a CloudFolder and extra the nullable
                // subtitle.
                val folder = subject as CloudFolder
                val subtitle = extra as String?
                val composer = o2 as ComposerImpl
                val changed = o3 as Int
                val shouldRun = (changed and 0x11) != 16
                val applier = composer.applier
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val cardModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 18f, 14f)
                    // Children are spaced 9 apart, so the name, subtitle and bottom row need no
                    // explicit spacers.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(9f), start, composer, 6)
                    val hash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, cardModifier)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
                    ComposerKt.set(composer, columnPolicy, setPolicy)
                    val setLocals = NodeUpdaters.SET_LOCALS
                    ComposerKt.set(composer, locals, setLocals)
                    val setHash = NodeUpdaters.SET_HASH
                    ComposerKt.set(composer, hash, setHash)
                    val hashChange = NodeUpdaters.HASH_CHANGE
                    ComposerKt.updateHash(composer, hashChange)
                    val setModifier = NodeUpdaters.SET_MODIFIER
                    ComposerKt.set(composer, materialized, setModifier)
                    val name = folder.name
                    val typographyKey = TypographyLocal.LocalTypography
                    val nameStyle = (composer.consume(typographyKey) as AppTypography).titleSmall
                    val colorsKey = ThemeWrapper.ColorsLocal
                    TextStyles.text(
                        name, null, (composer.consume(colorsKey) as ThemeColors).textPrimary, 0L, FontWeights.BOLD, null,
                        0L, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 196608, 0, 65498
                    )
                    // A null subtitle emits only an empty group. An empty but non-null string is
                    // still drawn.
                    if (subtitle == null) {
                        composer.startReplaceGroup(1976696581)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1976696582)
                        val subtitleStyle = (composer.consume(typographyKey) as AppTypography).bodyMedium
                        TextStyles.text(
                            subtitle, null, (composer.consume(colorsKey) as ThemeColors).textSecondary, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530
                        )
                        composer.endGroup(false)
                    }
                    // The bottom row puts the weighted details text on one side and the action
                    // label on the other, centered vertically.
                    val rowModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    val rowPolicy = WeightModifier.rowPolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
                    val rowHash = composer.compositeKeyHash.hashCode()
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, rowPolicy, setPolicy)
                    ComposerKt.set(composer, rowLocals, setLocals)
                    MiscHelpers.applyNodeAndModifier(rowHash, composer, setHash, composer, hashChange)
                    ComposerKt.set(composer, rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        LayoutChecks.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true lets the details text take all width the action
                    // label leaves free, so a long details line does not push the label out.
                    val weight = WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val rawProvider = folder.provider
                    // A blank provider becomes null, so it is dropped from the details instead of
                    // adding an empty segment.
                    val provider: String? = if (rawProvider.isBlank()) null else rawProvider
                    val kindLabel = LibraryMappers.kindLabel(folder.kind, composer)
                    var state: String? = folder.status
                    // A null or blank status is replaced by the "ready" string, so the status
                    // segment is always present. A status that is already set gets an empty group
                    // instead.
                    if (state == null || state.isBlank()) {
                        state = null
                    }
                    if (state == null) {
                        state = MiscHelpers.formatWithOptions(
                            composer, 2021958931, R.string.cloud_library_status_ready, composer, false
                        )
                    } else {
                        composer.startReplaceGroup(2021957598)
                        composer.endGroup(false)
                    }
                    // Null parts are dropped and the rest are joined with " • ". For example,
                    // provider "P", kind "K", status "S" and size "Z" give "P • K • S • Z".
                    // Without a provider this becomes "K • S • Z".
                    val details = listOfNotNull(provider, kindLabel, state, LibraryMappers.sizeLabel(folder.sizeBytes))
                        .joinToString(" \u2022 ")
                    val detailStyle = (composer.consume(typographyKey) as AppTypography).bodySmall
                    TextStyles.text(
                        details, weight, (composer.consume(colorsKey) as ThemeColors).textMuted, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65528
                    )
                    val actionLabel: String
                    // A selected folder shows the opening text instead of a file count.
                    if (selected) {
                        actionLabel = MiscHelpers.formatWithOptions(
                            composer, 127599232, R.string.cloud_library_opening, composer, false
                        )
                    } else {
                        composer.startReplaceGroup(127697967)
                        // Count wording: 0 gives the "no playable files" text, 1 the singular
                        // text, and any other count the plural text formatted with the number, for
                        // example 5.
                        val size = folder.playableFiles().size
                        if (size != 0) {
                            if (size != 1) {
                                composer.startReplaceGroup(-302695598)
                                actionLabel = StringResources.stringResource(
                                    R.string.cloud_library_playable_file_count, arrayOf<Any?>(size), composer
                                )
                                composer.endGroup(false)
                            } else {
                                actionLabel = MiscHelpers.formatWithOptions(
                                    composer, -302697943, R.string.cloud_library_one_playable_file, composer, false
                                )
                            }
                        } else {
                            actionLabel = MiscHelpers.formatWithOptions(
                                composer, -302700183, R.string.cloud_library_no_playable_files, composer, false
                            )
                        }
                        composer.endGroup(false)
                    }
                    val actionStyle = (composer.consume(typographyKey) as AppTypography).labelMedium
                    val actionColor: Long
                    // The action is muted when the folder has no playable files and accent-colored
                    // otherwise. This holds even while the opening text is shown.
                    if (folder.playableFiles().isEmpty()) {
                        composer.startReplaceGroup(1943789296)
                        actionColor = (composer.consume(colorsKey) as ThemeColors).textMuted
                    } else {
                        composer.startReplaceGroup(1943790603)
                        actionColor = (composer.consume(colorsKey) as ThemeColors).accent
                    }
                    composer.endGroup(false)
                    TextStyles.text(
                        actionLabel, null, actionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, actionStyle,
                        composer, 0, 0, 65530
                    )
                    // Closes the bottom row, then the card column.
                    composer.endGroup(true)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Music track tile: a box filling its parent with the cover image, a bottom
                // gradient and optional overlays. subject must be a MusicTrack and extra a
                // snapshot state holding a Boolean focus value.
                val track = subject as MusicTrack
                val focused: MutableState<*> = extra as SnapshotMutableState<*>
                val composer = o2 as ComposerImpl
                val changed = o3 as Int
                val shouldRun = (changed and 0x11) != 16
                val applier = composer.applier
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val fill: FillElement = SizeKt.FillWholeMaxSize
                    val boxPolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                    val hash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, fill)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
                    ComposerKt.set(composer, boxPolicy, setPolicy)
                    val setLocals = NodeUpdaters.SET_LOCALS
                    ComposerKt.set(composer, locals, setLocals)
                    val setHash = NodeUpdaters.SET_HASH
                    ComposerKt.set(composer, hash, setHash)
                    val hashChange = NodeUpdaters.HASH_CHANGE
                    ComposerKt.updateHash(composer, hashChange)
                    val setModifier = NodeUpdaters.SET_MODIFIER
                    ComposerKt.set(composer, materialized, setModifier)
                    // The image request is built from the current context with the track's image
                    // URL and crossfade turned on. It is cropped into the box with corners rounded
                    // to 16.
                    val request = ImageRequestBuilder(composer.consume(LocalContext) as Context)
                    request.data = track.imageUrl
                    ImageRequestOptions.crossfade(request, true)
                    val image = request.build()
                    val description = track.title
                    val corner = 16f
                    AsyncImageKt.asyncImage(
                        image, description, ClipModifiers.clip(fill, Shapes.rounded(corner)), null, ContentScales.CROP,
                        0.0f, null, composer, 1572864, 1976
                    )
                    // A 60-high strip at the bottom shades from transparent to black at 0.7 alpha.
                    // This darkens the part of the cover where the badge is drawn.
                    val gradientModifier = boxScope.align(
                        SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0f), 60f), Alignment.BottomCenter
                    )
                    val transparent = ColorValue.TRANSPARENT
                    val black = ColorValue.BLACK
                    val scrim = ColorValue.withAlpha(black, 0.7f)
                    BoxAlignmentKt.emptyBox(
                        BackgroundModifiers.backgroundBrush(
                            gradientModifier,
                            GradientBrushes.verticalGradient(listOf(ColorValue(transparent), ColorValue(scrim)), 0.0f, 14),
                            null, 6
                        ),
                        composer, 0
                    )
                    val rectangle = ColorFactory.RECTANGLE
                    // Children of the box draw in order, so overlays added later sit above the
                    // image and gradient. Selection adds a circular "Playing" badge at the top end
                    // with a 14-unit white icon.
                    if (selected) {
                        composer.startReplaceGroup(-873088352)
                        val badgeModifier = PaddingModifiers.padding(
                            BackgroundModifiers.background(
                                ClipModifiers.clip(
                                    boxScope.align(PaddingModifiers.padding(modifier, 8f), Alignment.TopEnd), Shapes.CIRCLE
                                ),
                                ColorValue.withAlpha(ColorFactory.fromArgb(4287323382L), 0.9f), rectangle
                            ),
                            6f
                        )
                        val badgePolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                        val badgeHash = composer.compositeKeyHash.hashCode()
                        val badgeLocals = composer.currentLocalMap()
                        val badgeMaterialized = ModifierFactory.materialize(composer, badgeModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposerKt.set(composer, badgePolicy, setPolicy)
                        ComposerKt.set(composer, badgeLocals, setLocals)
                        MiscHelpers.applyNodeAndModifier(badgeHash, composer, setHash, composer, hashChange)
                        ComposerKt.set(composer, badgeMaterialized, setModifier)
                        val icon = VideoUtils.playingIcon()
                        val white = ColorValue.WHITE
                        AnimatedIconBox.icon(icon, "Playing", SizeKt.size(modifier, 14f), white, composer, 3504, 0)
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-872426223)
                        composer.endGroup(false)
                    }
                    // The centered 48-unit play button shows only when the tile is focused but not
                    // selected, so it never appears together with the Playing badge.
                    if ((focused.value as Boolean) && !selected) {
                        composer.startReplaceGroup(-872307400)
                        val center = Alignment.Center
                        val playModifier = BackgroundModifiers.background(
                            ClipModifiers.clip(SizeKt.size(boxScope.align(modifier, center), 48f), Shapes.CIRCLE),
                            ColorValue.withAlpha(black, 0.65f), rectangle
                        )
                        val playPolicy = BoxAlignmentKt.boxMeasurePolicy(center, false)
                        val playHash = composer.compositeKeyHash.hashCode()
                        val playLocals = composer.currentLocalMap()
                        val playMaterialized = ModifierFactory.materialize(composer, playModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposerKt.set(composer, playPolicy, setPolicy)
                        ComposerKt.set(composer, playLocals, setLocals)
                        MiscHelpers.applyNodeAndModifier(playHash, composer, setHash, composer, hashChange)
                        ComposerKt.set(composer, playMaterialized, setModifier)
                        val icon = PlayIcons.play()
                        val white = ColorValue.WHITE
                        AnimatedIconBox.icon(icon, "Play", SizeKt.size(modifier, 28f), white, composer, 3504, 0)
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-871637583)
                        composer.endGroup(false)
                    }
                    // The corner label appears only for non-null, non-blank badge text. It is a
                    // rounded dark pill at the bottom end, padded 8 from the edge.
                    val badge = track.badgeText
                    if (badge != null && !badge.isBlank()) {
                        composer.startReplaceGroup(-871522914)
                        val cornerModifier = boxScope.align(PaddingModifiers.padding(modifier, 8f), Alignment.BottomEnd)
                        val badgePadding = 6f
                        val badgeModifier = PaddingModifiers.padding(
                            BackgroundModifiers.background(
                                ClipModifiers.clip(cornerModifier, Shapes.rounded(badgePadding)),
                                ColorValue.withAlpha(black, 0.65f), rectangle
                            ),
                            badgePadding, 2f
                        )
                        val badgePolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                        val badgeHash = composer.compositeKeyHash.hashCode()
                        val badgeLocals = composer.currentLocalMap()
                        val badgeMaterialized = ModifierFactory.materialize(composer, badgeModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposerKt.set(composer, badgePolicy, setPolicy)
                        ComposerKt.set(composer, badgeLocals, setLocals)
                        MiscHelpers.applyNodeAndModifier(badgeHash, composer, setHash, composer, hashChange)
                        ComposerKt.set(composer, badgeMaterialized, setModifier)
                        TextStyles.text(
                            track.badgeText, null, ColorValue.withAlpha(ColorValue.WHITE, 0.9f), TextUnits.spFromInt(11),
                            FontWeights.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                            131026
                        )
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-870828111)
                        composer.endGroup(false)
                    }
                    // The focus border is added last so it is drawn over every other layer. It has
                    // width 3 and the same 16 corner radius as the image, so the two outlines
                    // match.
                    if (focused.value as Boolean) {
                        composer.startReplaceGroup(-870727020)
                        val stroke = BackgroundModifiers.borderStroke(ColorFactory.fromArgb(4290807036L), 3f)
                        val shape = Shapes.rounded(corner)
                        BoxAlignmentKt.emptyBox(BackgroundModifiers.border(fill, stroke.width, stroke.brush, shape), composer, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-870391631)
                        composer.endGroup(false)
                    }
                    // Closes the tile box, after every optional child node has closed its own
                    // node.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // Audio or subtitle track row: title, optional language and optional detail lines
                // in a weighted column, with a check icon when selected. subject must be a
                // TrackInfo and extra a non-null detail String.
                val track = subject as TrackInfo
                val detail = extra as String
                val composer = o2 as ComposerImpl
                val changed = o3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipBit = changed and 1
                val applier = composer.applier
                if (composer.shouldExecute(skipBit, shouldRun)) {
                    // All three colors are chosen before the row opens. Selection tints them from
                    // trackSelected at alpha 1, 0.82 and 0.72. When not selected they are white,
                    // white at 0.72 and the theme's muted color.
                    val titleColor: Long
                    if (selected) {
                        composer.startReplaceGroup(3023591)
                        titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).trackSelected
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(3024321)
                        composer.endGroup(false)
                        titleColor = ColorValue.WHITE
                    }
                    val languageColor: Long
                    if (selected) {
                        composer.startReplaceGroup(93810776)
                        languageColor = ColorValue.withAlpha(
                            (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).trackSelected, 0.82f
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(93893391)
                        composer.endGroup(false)
                        languageColor = ColorValue.withAlpha(ColorValue.WHITE, 0.72f)
                    }
                    val detailColor: Long
                    if (selected) {
                        composer.startReplaceGroup(93997272)
                        detailColor = ColorValue.withAlpha(
                            (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).trackSelected, 0.72f
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(94080011)
                        detailColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textMuted
                        composer.endGroup(false)
                    }
                    val fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f)
                    val spacing = ThemeTokens.SPACING
                    val rowModifier = PaddingModifiers.padding(fillWidth, spacing.large, spacing.medium)
                    val rowPolicy = WeightModifier.rowPolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
                    val hash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, rowModifier)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
                    ComposerKt.set(composer, rowPolicy, setPolicy)
                    val setLocals = NodeUpdaters.SET_LOCALS
                    ComposerKt.set(composer, locals, setLocals)
                    val setHash = NodeUpdaters.SET_HASH
                    ComposerKt.set(composer, hash, setHash)
                    val hashChange = NodeUpdaters.HASH_CHANGE
                    ComposerKt.updateHash(composer, hashChange)
                    val setModifier = NodeUpdaters.SET_MODIFIER
                    ComposerKt.set(composer, materialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        LayoutChecks.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // The text column is weighted so it takes the width left after the trailing
                    // check icon.
                    val weight = WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(spacing.small), start, composer, 0)
                    val columnHash = composer.compositeKeyHash.hashCode()
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = ModifierFactory.materialize(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, columnPolicy, setPolicy)
                    ComposerKt.set(composer, columnLocals, setLocals)
                    MiscHelpers.applyNodeAndModifier(columnHash, composer, setHash, composer, hashChange)
                    ComposerKt.set(composer, columnMaterialized, setModifier)
                    val title = track.title
                    val language = track.language
                    val typographyKey = TypographyLocal.LocalTypography
                    TextStyles.text(
                        title, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyKey) as AppTypography).titleMedium, composer, 0, 0, 65530
                    )
                    // The language line is skipped for null or blank values and for "und". Every
                    // other code is passed to LanguageNames.displayName.
                    if (language != null && !language.isBlank() && language != "und") {
                        composer.startReplaceGroup(-1103484521)
                        TextStyles.text(
                            LanguageNames.displayName(language), null, languageColor, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, (composer.consume(typographyKey) as AppTypography).bodySmall, composer, 0, 0,
                            65530
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1103261972)
                        composer.endGroup(false)
                    }
                    // A blank detail string emits only an empty group, so no empty line or extra
                    // column spacing appears.
                    if (!detail.isBlank()) {
                        composer.startReplaceGroup(-1103190734)
                        TextStyles.text(
                            detail, null, detailColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(typographyKey) as AppTypography).bodySmall, composer, 0, 0, 65530
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1102994132)
                        composer.endGroup(false)
                    }
                    // Closes the text column before the optional check, which is then a sibling
                    // inside the row.
                    composer.endGroup(true)
                    if (selected) {
                        composer.startReplaceGroup(-2083768313)
                        AnimatedIconBox.icon(
                            SelectionIcons.check(), null, null,
                            (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).trackSelected, composer, 48, 4
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-2083557854)
                        composer.endGroup(false)
                    }
                    // Closes the track row, the outer node of this branch.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // These branches return the helper's Unit result directly instead of reaching the
            // shared return at the end.
            5 -> return diagnostics(o, o2, o3)
            6 -> return continueWatchingPreview(o, o2, o3)
            7 -> return pickerTitled(o, o2, o3)
            8 -> return performanceModeSetting(o, o2, o3)
            9 -> return settingsStyleCard(o, o2, o3)
            else -> {
                // Fallback for any other variant: two full-width action buttons stacked one after
                // the other. subject and extra are their click callbacks, and both are cast to
                // Function0.
                val onFirst = subject as Function0<*>
                val onSecond = extra as Function0<*>
                val composer = o2 as ComposerImpl
                val changed = o3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipBit = changed and 1
                if (composer.shouldExecute(skipBit, shouldRun)) {
                    // The first button gets the plain default styling and receives the negated
                    // flag in its third argument.
                    ActionButtonKt.actionButton(
                        onFirst, SizeKt.fillMaxWidth(modifier, 1.0f), !selected, null, null, null, null, null,
                        DialogButtonContents.FIRST_LABEL, composer, 48, 384, 4084
                    )
                    val secondModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    val buttonShape = ButtonDefaults2.SHAPE
                    val colorsKey = ThemeWrapper.ColorsLocal
                    // The second button receives false in the same position and custom colors
                    // built from the theme's buttonContainer and textPrimary.
                    ActionButtonKt.actionButton(
                        onSecond, secondModifier, false, null, null,
                        ButtonDefaults2.colors(
                            (composer.consume(colorsKey) as ThemeColors).buttonContainer,
                            (composer.consume(colorsKey) as ThemeColors).textPrimary, 0L, 0L, 0L, 0L, composer, 252
                        ),
                        null, null, DialogButtonContents.SECOND_LABEL, composer, 48, 384, 3964
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

    /**
     * For bodies whose extra is a snapshot state, such as the option cards and the music tile:
     * subject, selection flag, state, then the variant.
     */
    constructor(subject: Any?, flag: Boolean, state: SnapshotMutableState<*>, variant: Int) {
        this.variant = variant
        this.subject = subject
        this.flag = flag
        this.extra = state
    }

    /**
     * For bodies whose extra is a nullable string, such as the picker row, the cloud folder card,
     * the track row and the diagnostics list.
     */
    constructor(extra: String?, flag: Boolean, variant: Int, subject: Any?) {
        this.variant = variant
        this.subject = subject
        this.extra = extra
        this.flag = flag
    }

    /**
     * Library header only: fixes variant 1 and stores the two states in the same slots that
     * variant 1 casts them from, with viewState as extra and uiState as subject.
     */
    constructor(flag: Boolean, viewState: SnapshotMutableState<*>, uiState: SnapshotMutableState<*>) {
        this.variant = 1
        this.flag = flag
        this.extra = viewState
        this.subject = uiState
    }
}
