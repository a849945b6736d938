/*
 * Packs many small composable bodies and one comparator into a single two-argument function
 * object, and the kind given at construction picks the behaviour. Kinds 0 to 14 and kind 16 treat
 * the first argument as a Composer and render the stored text through one label or widget. Kind 15
 * builds a list item key from an index and the text. Every other kind compares two Audiobook
 * values, using the text as a search query. The arguments are cast without checks, so each kind
 * must get the argument types its branch expects, or invoke throws ClassCastException.
 */
package app.ui.detail

import androidx.compose.foundation.layout.FillElement
import app.audiobook.Audiobook
import app.catalog.CatalogRowUtils
import app.graphics.Palette
import app.layout.EmptySpace
import app.player.IdKeys
import app.player.StateUtils
import app.player.SubtitleStyleKt
import app.player.ViewUtils
import keyscroll.StringResources
import app.settings.BellebexSettingsKt2
import app.settings.Defaults
import app.state.Composer
import app.state.ComposerImpl
import app.state.changedFlags
import app.text.range.TextStyle
import app.ui8.CardComponents
import app.ui.detail2.CommentsEvent
import app.ui.icons.IconVectors
import app.ui.modifier.BaseModifier
import app.ui.theme.AppTypography
import app.ui.theme.AppTypographyProvider
import ui.theme.Text
import app.ui.theme.ThemedIcon
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MetaPreview
import ui.theme.Dimens

/**
 * text is the label to render, part of an item key, or the search query, depending on kind.
 */
class DispatchLambda(
    private val text: String,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    constructor(text: String, marker: Int, kind: Int) : this(text, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer branches return Unit; only kind 15 and the comparator return a value that
        // callers use.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // These forwarding branches ignore p2 and pass the child a fresh changedFlags(1)
                // value instead of the caller's mask.
                val i = changedFlags(1)
                CastDetailSkeleton(text, composer, i)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The branch draws its own body only when shouldCompose agrees. It gets whether
                // the low two bits of the mask differ from 2, and the low bit itself. On false the
                // whole group is skipped and nothing is emitted.
                val condition = (intValue and 3) != 2
                val flag = intValue and 1
                val value = composer as ComposerImpl
                if (value.shouldCompose(flag, condition)) {
                    // The icon, the spacer and the text are emitted in this order, so the icon
                    // comes before the text with Dimens.iconSpacing between them.
                    ThemedIcon(IconVectors.headerIcon(), null, null, 0L, composer, 48, 12)
                    val spacing = Dimens.iconSpacing
                    EmptySpace(composer, androidx.compose.foundation.layout.b_2.r(BaseModifier.Empty, spacing))
                    Text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    value.skipGroup()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                CatalogRowUtils.RowTitle(text, composer, i)
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val condition = (intValue and 3) != 2
                val flag = intValue and 1
                val value = composer as ComposerImpl
                if (value.shouldCompose(flag, condition)) {
                    Text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    value.skipGroup()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                CommentsEvent.Body(text, composer, i)
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val condition = (intValue and 3) != 2
                val flag = intValue and 1
                val value = composer as ComposerImpl
                if (value.shouldCompose(flag, condition)) {
                    // The style comes from the AppTypographyProvider composition local, so it
                    // follows whichever AppTypography is provided above this call, while the
                    // colour is always Palette.textColor.
                    val style: TextStyle = (value.consume(AppTypographyProvider.local) as AppTypography).style
                    val color = Palette.textColor
                    Text(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 65530)
                } else {
                    value.skipGroup()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                ViewUtils.Title(text, composer, i)
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                ViewUtils.Caption(text, composer, i)
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                IdKeys.KeyLabel(text, composer, i)
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                StateUtils.StatusText(text, composer, i)
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                StateUtils.DetailText(text, composer, i)
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                SubtitleStyleKt.PreviewText(text, composer, i)
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                BellebexSettingsKt2.SectionHeader(text, composer, i)
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                BellebexSettingsKt2.SectionNote(text, composer, i)
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                val i = changedFlags(1)
                Defaults.HintText(text, composer, i)
                return Unit
            }
            15 -> {
                // p2 must be a MetaPreview or the cast throws, but the key is built from the index
                // and the text alone.
                val intValue = p1 as Int
                p2 as MetaPreview
                return CardComponents.itemKey(intValue, text)
            }
            16 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val condition = (intValue and 3) != 2
                val flag = intValue and 1
                val value = composer as ComposerImpl
                if (value.shouldCompose(flag, condition)) {
                    val customSuffix =
                        StringResources.stringResource(R.string.profile_background_custom, composer)
                    val fill: FillElement = androidx.compose.foundation.layout.b_2.c
                    CardComponents.BackgroundOption(text, customSuffix, fill, composer, 384)
                } else {
                    value.skipGroup()
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 16 makes this a comparator over two Audiobook values. A
                // negative result puts a first, a positive result puts b first, and zero leaves
                // them tied.
                val a = p1 as Audiobook
                val b = p2 as Audiobook
                // A title that exactly equals the query wins first,
                // then titles that start with the query, then titles
                // that end with the query, then fall back to alphabetical.
                val normalizedTitle1 = a.title.lowercase().trim()
                // Titles are lowercased and trimmed, but the query is compared as stored, so a
                // match needs the caller to pass an already normalized query. For example, the
                // query "dune" matches the title "  Dune " exactly.
                val normalizedTitle2 = b.title.lowercase().trim()

                val value: Int
                // An exact match wins only when the other title is not also exact. Two exact
                // titles pass every tier, because both start and both end with the query, and then
                // reach the length rule, which returns 0.
                if (normalizedTitle1 == text && normalizedTitle2 != text) {
                    value = -1
                } else if (normalizedTitle2 == text && normalizedTitle1 != text) {
                    value = 1
                } else {
                    val starts1 = normalizedTitle1.startsWith(text)
                    val starts2 = normalizedTitle2.startsWith(text)
                    // With the query "dune", "dune messiah" sorts before "children of dune" here,
                    // because only the first starts with the query.
                    if (starts1 && !starts2) {
                        value = -1
                    } else if (starts2 && !starts1) {
                        value = 1
                    } else {
                        // This is reached when both titles or neither start with the query, so two
                        // prefix matches can still be split by the suffix test. When both end with
                        // the query, "the dune" (8 chars) sorts before "children of dune" (16).
                        val ends1 = normalizedTitle1.endsWith(text)
                        val ends2 = normalizedTitle2.endsWith(text)
                        if (ends1 && !ends2) {
                            value = -1
                        } else if (ends2 && !ends1) {
                            value = 1
                        } else if (ends1 && ends2) {
                            // Both end with the query: prefer the shorter title.
                            value = normalizedTitle1.length.compareTo(normalizedTitle2.length)
                        } else {
                            // This uses String's natural order, by UTF-16 code units: "dune
                            // messiah" comes before "dune part two", since both start with "dune"
                            // and neither ends with it.
                            value = normalizedTitle1.compareTo(normalizedTitle2)
                        }
                    }
                }
                return value
            }
        }
    }
}
