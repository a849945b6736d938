/*
 * Collects standalone helpers for the app: Compose renderers that draw markdown table rows, task
 * markers and headings from a parsed tree plus its source string; tree walkers that gather link
 * definitions and retype autolink leaves; a compact hash index whose buckets live in a byte, short
 * or int array; a filter that drops playback sessions already finished; and parsers for mask JSON
 * and JSON path text. The renderers read dimensions, colors and components from composition
 * locals, so they must run under a theme that provides them. The hash helpers work as a set:
 * tableSize picks a capacity, createTable allocates the bucket array, and getArrayEntry,
 * setArrayEntry and findEntryIndex read and unlink entries through it.
 */
package app.util

import content.ContentHeaders
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentDataType
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import animatable.AnimatableFloat
import animatable.AnimatableShape
import cleanup.CleanupRules
import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktImagesDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSearchResultDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape
import composition.ParseLogger
import descriptors.ClassDescriptor
import descriptors.KClassDescriptor
import gfmtypes.BlockTags
import gfmtypes.SemanticTags
import hashing.HashSmear
import helpers.AppHelpers
import java.util.Arrays
import java.util.Locale
import java.util.stream.IntStream
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import layoutkeys.HolderModifier
import layoutkeys.LayoutKey
import layoutkeys.LayoutKeyElement
import lottiejson.JsonReader
import lottieutil.Logger
import lottieutil.Utils
import masks.MaskData
import mdannotator.AnnotatorSettings
import mdelements.MarkdownNodeContent
import mdelements.MarkdownNodeText
import mdelements.appendMarkdownContent
import mdelements.defaultAnnotatorSettings
import mdmarkers.Token
import mdmarkers.TokenBase
import mdposition.Position
import mdtheme.LocalMarkdownColors
import mdtheme.LocalMarkdownComponents
import mdtheme.LocalMarkdownDimens
import mdtree.TreeLeaf
import mdtree.TreeNode
import mdtree.TreeParent
import mdtypes.NodeType
import mdtypes.NodeTypes
import mdtypes.ParseException
import mdtypes.TokenTypes
import mdutil.findChild
import mdutil.textInNode
import serialmodule.SerializersModuleBuilder
import serialwrappers.WrappedDescriptor
import app.ixrivo.IdParser
import ixrivo.IxrivoFetchAction
import app.ixrivo.IxrivoListStatus
import app.ixrivo.IxrivoPlaybackSession
import app.ixrivo.IxrivoSyncSnapshot
import ixrivo.IxrivoSyncState
import trakt.artwork.TraktImageUrls
import transforms.MatchReplacer
import uinodes.NodeHolder

/**
 * Registers a contextual serializer only when the descriptor unwraps to a KClass; any other
 * descriptor kind is skipped without error.
 */
fun SerializersModuleBuilder.registerDescriptorClass(descriptor: ClassDescriptor) {
    val kClass = unwrapKClass(descriptor)
    if (kClass != null) {
        SerializersModuleBuilder.addContextual(this, kClass)
    }
}

/**
 * Peels nested WrappedDescriptor layers recursively until a KClassDescriptor is reached, so a
 * descriptor wrapped twice still yields its class; anything else yields null.
 */
fun unwrapKClass(h: ClassDescriptor): KClass<*>? {
    return when (h) {
        is KClassDescriptor -> h.kClass
        is WrappedDescriptor -> unwrapKClass(h.original)
        else -> null
    }
}

/**
 * Depth-first, pre-order search: each child is tested before its own subtree, and the first match
 * wins. The starting node itself is never tested, and a tree with no match returns null.
 */
fun findDescendantByType(node: TreeNode, type: NodeType): TreeNode? {
    for (child in node.children) {
        if (child.type == type) return child
        val found = findDescendantByType(child, type)
        if (found != null) return found
    }
    return null
}

/**
 * Appends through then(), so modifiers already in the chain keep their order ahead of the layout
 * key element.
 */
fun Modifier.applyModifier(arg: LayoutKey): Modifier {
    return this.then(LayoutKeyElement(arg))
}

fun NodeHolder.toModifier(): Modifier {
    return HolderModifier(this)
}

/**
 * Draws a table node as one column of header and row blocks on a rounded background. The two block
 * lambdas can be swapped out; the defaults forward the same annotator to RenderFullWidthSection
 * and RenderSection.
 */
@Composable
fun RenderCellWithAnnotations(
    content: String,
    node: TreeNode,
    style: TextStyle,
    annotator: AnnotatorSettings = defaultAnnotatorSettings(),
    headerBlock: @Composable (String, TreeNode, Dp, TextStyle) -> Unit = { text, header, tableWidth, textStyle ->
        RenderFullWidthSection(text, header, tableWidth, textStyle, annotator = annotator)
    },
    rowBlock: @Composable (String, TreeNode, Dp, TextStyle) -> Unit = { text, row, tableWidth, textStyle ->
        RenderSection(text, row, tableWidth, textStyle, annotator = annotator)
    },
) {
    val dimens = LocalMarkdownDimens.current
    val tableCellWidth = dimens.tableCellWidth
    val tableCornerSize = dimens.tableCornerSize
    // Number of cells in the header row decides the table width
    val columnsCount = remember(node) {
        node.findChild(BlockTags.HEADER)?.children?.count { it.type == SemanticTags.CELL } ?: 0
    }
    // For example, 3 header cells at a cell width of 120.dp give a minimum row width of 360.dp,
    // which every row receives so that columns line up.
    val tableWidth = tableCellWidth * columnsCount
    val backgroundColor = LocalMarkdownColors.current.tableBackground
    BoxWithConstraints(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(tableCornerSize))
            .widthIn(max = Dp.Unspecified),
    ) {
        Column {
            // Children that are neither header nor row are skipped without drawing anything.
            node.children.forEach { child ->
                when (child.type) {
                    BlockTags.HEADER -> headerBlock(content, child, tableWidth, style)
                    BlockTags.ROW -> rowBlock(content, child, tableWidth, style)
                }
            }
        }
    }
}

/**
 * Drops playback sessions the user has already finished or set aside. A session with no resolvable
 * progress is always kept. A session is removed when a list entry matching it by media key or
 * content id is ON_HOLD or DROPPED, or is COMPLETED at or after the progress time; or when a
 * watched item with the same content type, season and episode, matching by tracking id or content
 * id, was watched at or after it.
 */
fun removeWatchedEntries(snapshot: IxrivoSyncSnapshot): IxrivoSyncSnapshot {
    val playback = snapshot.playback
    val entries = snapshot.entries
    // With no sessions there is nothing to filter, so the same instance is returned and the
    // watched history is never collected.
    if (playback.isEmpty()) return snapshot
    val watched = IdParser.collectWatched(snapshot).items
    val kept = ArrayList<IxrivoPlaybackSession>()
    sessions@ for (session in playback) {
        val progress = IdParser.progressFor(session, entries)
        if (progress != null) {
            for (entry in entries) {
                val cid = progress.contentId
                val tpid = progress.trackingProviderItemId
                val entryMedia = entry.media
                val entryStatus = entry.status
                val entryKey = if (entryMedia != null) IdParser.mediaKey(entryMedia) else null
                // The media key is compared with the tracking provider id ignoring case; the
                // content id check is the fallback when the entry has no media or the keys differ.
                val coreMatch = (entryKey != null && entryKey.equals(tpid, ignoreCase = true)) ||
                        IdParser.matchesContentId(entry, cid)

                if (coreMatch) {
                    if (isInactive(entryStatus)) {
                        // Inactive entries drop the session at once, whatever the timestamps say.
                        continue@sessions
                    }
                    if (entryStatus == IxrivoListStatus.COMPLETED) {
                        val completedAt = IdParser.parseTimestamp(entry.watchedAt)
                        // An unparseable completion time gives null, so the session is not dropped
                        // here and moves on to the watched-history check.
                        if (completedAt != null && completedAt >= progress.lastWatched) {
                            continue@sessions
                        }
                    }
                }
            }
            for (item in watched) {
                // Season and episode must be equal, so a null pair on both sides matches a movie,
                // while episode 3 never matches episode 4 of the same show.
                if (!item.contentType.equals(progress.contentType, ignoreCase = true) ||
                    item.season != progress.season ||
                    item.episode != progress.episode
                ) {
                    continue
                }
                // Blank tracking ids are treated as missing so that two empty strings cannot count
                // as a match.
                val itemTrackingId = item.trackingProviderItemId?.takeIf { it.isNotBlank() }
                val trackingMatch = itemTrackingId != null &&
                        itemTrackingId.equals(progress.trackingProviderItemId, ignoreCase = true)
                val contentMatch = item.contentId.equals(progress.contentId, ignoreCase = true)
                if ((trackingMatch || contentMatch) && item.watchedAt >= progress.lastWatched) {
                    continue@sessions
                }
            }
        }
        kept.add(session)
    }

    // A new snapshot is built only when something was removed; otherwise the original instance
    // comes back, so callers can detect no change by identity.
    return if (kept.size != playback.size) {
        snapshot.copy(playback = kept)
    } else {
        snapshot
    }
}

/**
 * Only ON_HOLD and DROPPED count; null and every other status are active.
 */
fun isInactive(status: IxrivoListStatus?): Boolean =
    status == IxrivoListStatus.ON_HOLD || status == IxrivoListStatus.DROPPED

/**
 * Needs at least two elements: a single-element list gives subList(1, 0) and throws. The result is
 * a view over the original list, not a copy.
 */
fun <T> List<T>.dropFirstAndLast(): List<T> {
    return this.subList(1, this.size - 1)
}

/**
 * Hash over the argument array's contents, so order matters and nulls are allowed: hashAll(a, b)
 * and hashAll(b, a) usually differ.
 */
fun hashAll(vararg values: Any?): Int = values.contentHashCode()

/**
 * Keeps this value's bits outside the mask and takes the other's bits inside it; for example 0xAB
 * merged with 0x05 under mask 0x0F gives 0xA5.
 */
fun Int.mergeBits(other: Int, mask: Int): Int {
    return (this and mask.inv()) or (other and mask)
}

@Composable
fun RenderNodeText(content: String, node: TreeNode, style: TextStyle) {
    RenderLabeledNode(content, node, style, { checked, modifier ->
        BasicText(text = if (checked) "[x]" else "[ ]", modifier = modifier)
    })
}

/**
 * Reads the node's slice of the whole source, then rewrites every match of the cleanup pattern
 * through the replacer.
 */
fun getCleanedNodeText(node: TreeNode, allFileText: CharSequence): String {
    val rawText = node.textInNode(allFileText).toString()
    return CleanupRules.pattern.replace(rawText, MatchReplacer(14))
}

/**
 * Records label to destination pairs into the store, and a label seen again overwrites the earlier
 * value. Link definitions and inline links take their label and destination children; autolinks
 * use their own text for both. When recursive, only the direct children are visited, with
 * recursion off, so grandchildren are never reached.
 */
fun lookupLinkDefinition(
    store: LinkedHashMap<String, String?>,
    node: TreeNode,
    content: String,
    recursive: Boolean = true,
) {
    // For autolinks the label is also the destination
    var labelIsDestination = true
    val label: String?
    val type = node.type
    if (type == NodeTypes.LINK_DEFINITION) {
        label = node.findChild(NodeTypes.LINK_LABEL)?.let { getCleanedNodeText(it, content) }
        labelIsDestination = false
    } else if (type == NodeTypes.INLINE_LINK) {
        label = node.findChild(NodeTypes.LINK_TEXT)?.let { getCleanedNodeText(it, content) }
        labelIsDestination = false
    } else if (type == NodeTypes.AUTOLINK) {
        // Matching by type name lets an inner child of the same kind supply the text; without one
        // the whole node's text is used.
        val inner = node.children.firstOrNull { it.type.name == NodeTypes.AUTOLINK.name }
        label = getCleanedNodeText(inner ?: node, content)
    } else {
        labelIsDestination = false
        label = null
    }
    if (label != null) {
        val destination = if (labelIsDestination) {
            label
        } else {
            node.findChild(NodeTypes.LINK_DESTINATION)?.let { getCleanedNodeText(it, content) }
        }
        // The destination may be null when a definition or inline link has a label but no
        // destination child, and the label is still stored.
        store[label] = destination
    }
    if (recursive) {
        for (child in node.children) {
            lookupLinkDefinition(store, child, content, false)
        }
    }
}

/**
 * Rebuilds the list with every autolink leaf, of either autolink type, replaced by a leaf of the
 * target type at the same offsets. Parents are rebuilt around their retyped children, and other
 * leaves are passed through as the same objects.
 */
fun retypeLeaves(targetType: NodeType, list: List<TreeNode>): ArrayList<TreeNode> {
    val result = ArrayList<TreeNode>(list.size)
    for (node in list) {
        var mapped = node
        if (node is TreeLeaf) {
            val type = node.type
            if (type == SemanticTags.GFM_AUTOLINK || type == NodeTypes.AUTOLINK) {
                mapped = TreeLeaf(targetType, node.startOffset, node.endOffset)
            }
        } else if (node is TreeParent) {
            mapped = TreeParent(node.type, retypeLeaves(targetType, node.children))
        }
        result.add(mapped)
    }
    return result
}

@Composable
fun RenderNodeWithType(
    content: String,
    node: TreeNode,
    style: TextStyle,
    type: NodeType = TokenTypes.HEADING_TEXT,
) {
    // Marks the node as a heading for accessibility services while drawing it as ordinary node
    // text.
    MarkdownNodeText(content, node, style, Modifier.semantics { heading() }, type, null)
}

@Composable
fun RenderLabeledNode(
    content: String,
    node: TreeNode,
    style: TextStyle,
    checkedIndicator: @Composable (Boolean, Modifier) -> Unit = { checked, modifier ->
        BasicText(text = if (checked) "[x]" else "[ ]", modifier = modifier, style = style)
    },
) {
    // Only a lowercase "[x]" anywhere in the node text counts as checked; "[X]" reads as
    // unchecked. Only the marker is drawn in the row.
    val isCompleted = node.textInNode(content).contains("[x]")
    Row(verticalAlignment = Alignment.Top) {
        checkedIndicator(isCompleted, Modifier.padding(end = 4.dp))
    }
}

/**
 * Draws a header row: cell text is forced bold, and the intrinsic max height makes every cell in
 * the row as tall as the tallest one.
 */
@Composable
fun RenderFullWidthSection(
    content: String,
    header: TreeNode,
    tableWidth: Dp,
    style: TextStyle,
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    annotator: AnnotatorSettings,
) {
    val components = LocalMarkdownComponents.current
    val cellPadding = LocalMarkdownDimens.current.tableCellPadding
    Row(
        modifier = Modifier.widthIn(min = tableWidth).height(IntrinsicSize.Max),
        verticalAlignment = alignment,
    ) {
        val cells = header.children.filter { it.type == SemanticTags.CELL }
        for (cell in cells) {
            Column(modifier = Modifier.padding(cellPadding).weight(1f)) {
                // A cell that has an image child goes through the general content renderer,
                // because the annotated text path only builds text.
                if (cell.children.any { it.type == NodeTypes.IMAGE }) {
                    MarkdownNodeContent(cell, components, content, false)
                } else {
                    RenderCell(content, cell, style.copy(fontWeight = FontWeight.Bold), maxLines, overflow, annotator)
                }
            }
        }
    }
}

/**
 * Same as the header row but keeps the caller's font weight and does not equalize cell heights.
 */
@Composable
fun RenderSection(
    content: String,
    header: TreeNode,
    tableWidth: Dp,
    style: TextStyle,
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    annotator: AnnotatorSettings,
) {
    val components = LocalMarkdownComponents.current
    val cellPadding = LocalMarkdownDimens.current.tableCellPadding
    Row(
        modifier = Modifier.widthIn(min = tableWidth),
        verticalAlignment = alignment,
    ) {
        val cells = header.children.filter { it.type == SemanticTags.CELL }
        for (cell in cells) {
            Column(modifier = Modifier.padding(cellPadding).weight(1f)) {
                if (cell.children.any { it.type == NodeTypes.IMAGE }) {
                    MarkdownNodeContent(cell, components, content, false)
                } else {
                    RenderCell(content, cell, style, maxLines, overflow, annotator)
                }
            }
        }
    }
}

@Composable
fun RenderCell(
    content: String,
    cell: TreeNode,
    style: TextStyle,
    maxLines: Int,
    overflow: TextOverflow,
    annotator: AnnotatorSettings,
) {
    // The style is pushed before the markdown content and popped after it, so it spans the whole
    // cell text while inline spans from the annotator can still override parts of it.
    val cellBuilder = AnnotatedString.Builder()
    cellBuilder.pushStyle(style.toSpanStyle())
    cellBuilder.appendMarkdownContent(content, cell, annotator)
    cellBuilder.pop()

    RenderAnnotatedText(
        text = cellBuilder.toAnnotatedString(),
        style = style,
        color = LocalMarkdownColors.current.tableText,
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * Each flag only gates its scale: a nonzero f2 scales x by p2, a nonzero f1 scales y by p1, and
 * zero flags leave the matrix unchanged.
 */
fun applyFlip(matrix: Matrix, f1: Float, f2: Float, p1: Float, p2: Float) {
    if (f2 != 0f) matrix.preScale(p2, 1.0f)
    if (f1 != 0f) matrix.preScale(1.0f, p1)
}

/**
 * Reads the "_data" column of the first row. Returns null for a null cursor, an empty result or
 * any exception, such as a missing column; use() closes the cursor on every path.
 */
fun QueryFilePath(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
    return try {
        context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow("_data"))
            } else {
                null
            }
        }
    } catch (_: Exception) {
        null
    }
}

/**
 * Works only for the platform content data type; any other implementation throws
 * ClassCastException.
 */
fun getValue(e: ContentDataType): Int = (e as AndroidContentDataType).dataType

@Composable
fun RenderStyledText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) {
    // Color is picked in order: the explicit color, then the style's color, then the theme's text
    // color.
    val textColor = color.takeOrElse { style.color.takeOrElse { LocalMarkdownColors.current.text } }
    // Unspecified sizes passed to merge leave the style's own values in place, so only the
    // arguments the caller sets override it.
    val mergedStyle = style.merge(fontSize = fontSize, letterSpacing = letterSpacing, lineHeight = lineHeight)
    BasicText(
        text = text,
        modifier = modifier,
        style = mergedStyle,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        color = { textColor },
    )
}

/**
 * Grows four-fold below 32 and two-fold from there: 10 becomes 44, 32 becomes 66.
 */
fun growCapacity(i1: Int): Int = (i1 + 1) * (if (i1 < 32) 4 else 2)

/**
 * Clears the bits set in the second argument; for example 0b1110 with 0b0110 gives 0b1000.
 */
fun bitAndNot(i1: Int, invert: Int): Int {
    return i1 and invert.inv()
}

@Composable
fun RenderAnnotatedText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Uses the same color order as RenderStyledText, so plain and annotated text resolve color
    // alike.
    val textColor = color.takeOrElse { style.color.takeOrElse { LocalMarkdownColors.current.text } }
    val mergedStyle = style.merge(fontSize = fontSize, letterSpacing = letterSpacing, lineHeight = lineHeight)
    BasicText(
        text = text,
        modifier = modifier,
        style = mergedStyle,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        color = { textColor },
    )
}

/**
 * Returns the first index at or after start that is neither a space nor a tab, or the length if
 * the rest of the line is blank. A start past the end is returned unchanged.
 */
fun skipSpacesAndTabs(line: CharSequence, start: Int): Int {
    var index = start
    while (index < line.length && (line[index] == ' ' || line[index] == '\t')) {
        index++
    }
    return index
}

fun findHintParent(connection: InputConnection?, info: EditorInfo, view: TextView) {
    if (connection != null && info.hintText == null) {
        // Walks up the view hierarchy; nothing is taken from the parents
        var parent: ViewParent? = view.parent
        while (parent is View) {
            parent = parent.parent
        }
    }
}

fun charsStream(sequence: CharSequence): IntStream {
    return sequence.chars()
}

/**
 * A line shorter than the token's indent becomes empty instead of throwing; otherwise the first
 * indent characters are dropped.
 */
fun dropPrefix(f: TokenBase, sequence: CharSequence): CharSequence {
    val indent = (f as Token).indent
    return if (sequence.length < indent) {
        ""
    } else {
        sequence.subSequence(indent, sequence.length)
    }
}

fun codePointsStream(sequence: CharSequence): IntStream {
    return sequence.codePoints()
}

/**
 * Calls matches from the other token onto this one and checks this token's own marker count;
 * isSuffixMatch below mirrors both.
 */
fun Token.isPrefixMatch(other: TokenBase): Boolean {
    return (other as Token).matches(this) && !exceeds(markers.size)
}

fun Token.isSuffixMatch(other: TokenBase): Boolean {
    return matches(other) && !exceeds((other as Token).markers.size)
}

/**
 * Requires a position with no column set yet, throwing otherwise. Starting from the token for the
 * position, it keeps advancing to the next position just past the clamped indent until advance
 * returns null, and returns the last token reached.
 */
fun findLeafNode(pos: Position, f: TokenBase): Token {
    if (pos.offsetInCurrentLine != -1) {
        throw ParseException("", 0)
    }
    var e: Token = (f as Token).forPosition(pos)
    val line = pos.currentLine
    while (true) {
        val next = e.advance(pos.nextPosition(clampedIndent(e, line) + 1)) ?: return e
        e = next
    }
}

/**
 * Only powers of two from 2 to 2^30 are accepted. The smallest element type that can hold the
 * capacity is chosen: 256 gives a ByteArray, 512 up to 65536 a ShortArray, and 131072 or more an
 * IntArray.
 */
fun createTable(capacity: Int): Any {
    if (capacity < 2 || capacity > (1 shl 30) || Integer.highestOneBit(capacity) != capacity) {
        throw IllegalArgumentException(
            "must be power of 2 between 2^1 and 2^30: $capacity"
        )
    }
    return when {
        capacity <= (1 shl 8) -> ByteArray(capacity)
        capacity <= (1 shl 16) -> ShortArray(capacity)
        else -> IntArray(capacity)
    }
}

/**
 * Clamping keeps the indent usable as an index into a line shorter than the indent.
 */
fun clampedIndent(f: TokenBase, sequence: CharSequence): Int {
    return min((f as Token).indent, sequence.length)
}

/**
 * Identity is checked first, so two nulls are equal and a null never reaches equals().
 */
fun objectEquals(a: Any?, b: Any?): Boolean {
    return (a === b) || (a != null && a == b)
}

/**
 * Finds the entry whose key, and value when values is given, equal the arguments, unlinks it from
 * its bucket chain and returns its index, or -1. Each entries slot stores the hash bits above the
 * mask together with the next link in the masked bits, where a link is index + 1 and 0 ends the
 * chain.
 */
fun findEntryIndex(
    key: Any?,
    value: Any?,
    mask: Int,
    table: Any,
    entries: IntArray,
    keys: Array<Any?>,
    values: Array<Any?>?,
): Int {
    val hash = HashSmear.smear(key)
    // For example, with mask 7 and smeared hash 0x2B, the bucket is 3 and the stored prefix to
    // compare is 0x28.
    val tableIndex = hash and mask
    var next = getArrayEntry(tableIndex, table)
    if (next == 0) {
        return -1
    }
    // Comparing the high bits first rejects most entries without calling equals.
    val hashPrefix = hash and mask.inv()
    var lastEntry = -1

    while (true) {
        val index = next - 1
        val entryHash = entries[index]

        if ((entryHash and mask.inv()) == hashPrefix
            && objectEquals(key, keys[index])
            && (values == null || objectEquals(value, values[index]))
        ) {
            val newNext = entryHash and mask
            // The found entry is unlinked: at the chain head its successor goes into the bucket,
            // otherwise only the previous entry's link bits are rewritten and its hash prefix is
            // kept.
            if (lastEntry == -1) {
                setArrayEntry(tableIndex, newNext, table)
            } else {
                entries[lastEntry] = entries[lastEntry].mergeBits(newNext, mask)
            }
            return index
        }
        val newNext = entryHash and mask
        if (newNext == 0) {
            return -1
        }
        lastEntry = index
        next = newNext
    }
}

/**
 * Swaps the two bytes, so 0x1234 becomes 0x3412.
 */
fun reverseShortBytes(value: Short): Short = java.lang.Short.reverseBytes(value)

fun applyImageTintList(view: ImageView, list: ColorStateList?) {
    view.imageTintList = list
}

fun applyImageTintMode(view: ImageView, mode: PorterDuff.Mode?) {
    view.imageTintMode = mode
}

/**
 * A null or blank watermark, or one equal to the stored watermark, needs nothing. A new watermark
 * during a first sync with nothing stored is only recorded without fetching; every other new
 * watermark triggers a fetch.
 */
fun resolveSyncAction(state: IxrivoSyncState, watermark: String?): IxrivoFetchAction {
    if (watermark != null && watermark.isNotBlank()) {
        if (watermark == state.lastWatermark) {
            return IxrivoFetchAction.NONE
        }
        if (state.lastWatermark == null && state.firstSyncPending) {
            return IxrivoFetchAction.RECORD_WATERMARK
        }
        return IxrivoFetchAction.FETCH
    }
    return IxrivoFetchAction.NONE
}

/**
 * Builds the matrix with pre-concatenation, so the last step runs first on each point: the anchor
 * is moved to the origin, then scaled, then the two gated scales apply, then rotation, then
 * translation to the position. Reordering the calls changes the result.
 */
fun setTransformMatrix(
    matrix: Matrix,
    anchor: PointF?,
    position: PointF?,
    p1: Float,
    p2: Float,
    p3: Float,
    p4: Float,
    p5: Float,
    p6: Float,
    p7: Float,
) {
    matrix.reset()

    // A zero or null position is skipped, which leaves the matrix as it would be after a translate
    // by (0, 0).
    if (position != null && (position.x != 0.0f || position.y != 0.0f)) {
        matrix.preTranslate(position.x, position.y)
    }

    if (p5 != 0.0f) {
        matrix.preRotate(p5)
    }

    if (p4 != 0.0f) {
        matrix.preScale(p7, 1.0f)
    }

    if (p3 != 0.0f) {
        matrix.preScale(1.0f, p6)
    }

    if (p1 != 1.0f || p2 != 1.0f) {
        matrix.preScale(p1, p2)
    }

    if (anchor != null && (anchor.x != 0.0f || anchor.y != 0.0f)) {
        matrix.preTranslate(-anchor.x, -anchor.y)
    }
}

fun parseMask(reader: JsonReader, logger: ParseLogger): MaskData {
    var mode = 0
    var outline: AnimatableShape? = null
    var opacity: AnimatableFloat? = null
    var inverted = false

    // Keys may come in any order and unknown keys are skipped. Absent keys keep the defaults: mode
    // 0, null outline and opacity, not inverted.
    reader.beginObject()
    while (reader.hasNext()) {
        val name = reader.nextName()
        when (name) {
            "o" -> opacity = AppHelpers.parseInteger(reader, logger)
            "pt" -> outline = AnimatableShape(
                KeyframesParser.parse(
                    reader,
                    logger,
                    Utils.dpScale(),
                    ShapeDataParser.INSTANCE,
                    false
                ),
                3
            )
            "inv" -> inverted = reader.nextBoolean()
            "mode" -> {
                val maskMode = reader.nextString()
                mode = when (maskMode) {
                    "a" -> 1
                    "i" -> {
                        // This warning goes to the parse logger attached to this animation, unlike
                        // the unknown-mode warning below, which goes to the global logger.
                        logger.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.")
                        3
                    }
                    "n" -> 4
                    "s" -> 2
                    else -> {
                        Logger.warning("Unknown mask mode " + maskMode + ". Defaulting to Add.")
                        1
                    }
                }
            }
            else -> reader.skipValue()
        }
    }
    reader.endObject()

    return MaskData(mode, outline, opacity, inverted)
}

/**
 * The else branch casts, so only the three array types that createTable returns are accepted.
 */
fun zeroFill(o: Any) {
    when (o) {
        is ByteArray -> Arrays.fill(o, 0.toByte())
        is ShortArray -> Arrays.fill(o, 0.toShort())
        else -> Arrays.fill(o as IntArray, 0)
    }
}

/**
 * Byte and short buckets are read unsigned, so a stored 200 comes back as 200 and not -56; this
 * lets small arrays hold links above the signed range.
 */
fun getArrayEntry(i1: Int, o: Any): Int {
    return when (o) {
        is ByteArray -> o[i1].toInt() and 0xff
        is ShortArray -> o[i1].toInt() and 0xffff
        else -> (o as IntArray)[i1]
    }
}

/**
 * Values are truncated to the array's width; callers must keep them within the range the table was
 * created for.
 */
fun setArrayEntry(i1: Int, i2: Int, o: Any) {
    when (o) {
        is ByteArray -> o[i1] = i2.toByte()
        is ShortArray -> o[i1] = i2.toShort()
        else -> (o as IntArray)[i1] = i2
    }
}

/**
 * Returns a power of two strictly greater than expectedSize, never below 4 and capped at 2^30. For
 * example 5 gives 8, 0 gives 4, and a size whose doubling overflows to a negative value is clamped
 * to 2^30.
 */
fun tableSize(expectedSize: Int): Int {
    val size = max(expectedSize + 1, 2)
    var highestOneBit = Integer.highestOneBit(size)
    if (size > (1.0 * highestOneBit).toInt()) {
        highestOneBit = highestOneBit shl 1
        if (highestOneBit <= 0) {
            highestOneBit = 1 shl 30
        }
    }
    return max(4, highestOneBit)
}

fun bitAnd(i1: Int, other: Int): Int {
    return i1 and other
}

fun requireNonNegative(s1: String, l: Long) {
    if (l < 0) {
        throw IllegalArgumentException("$s1 ($l) must be >= 0")
    }
}

fun checkRoundingNecessary(ok: Boolean) {
    if (!ok) {
        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
}

/**
 * The caller computes whether the sum fit; this only raises the error, with both operands in the
 * message.
 */
fun ensureNoOverflow(l: Long, l1: Long, ok: Boolean) {
    if (!ok) {
        throw ArithmeticException("overflow: checkedAdd($l, $l1)")
    }
}

/**
 * Builds a path that starts with "$". Kinds 1 and 2 append a bracketed index and kinds 3 to 5
 * append a dot and the name, if there is one, while any other kind appends nothing. For example
 * kinds [1, 3] with index 0 and name "a" give "$[0].a".
 */
fun buildJsonPath(count: Int, kinds: IntArray, names: Array<String?>, indices: IntArray): String {
    val builder = StringBuilder("\$")
    for (i2 in 0 until count) {
        when (kinds[i2]) {
            1, 2 -> builder.append('[').append(indices[i2]).append(']')
            3, 4, 5 -> {
                builder.append('.')
                names[i2]?.let { builder.append(it) }
            }
        }
    }
    return builder.toString()
}

/**
 * Returns a context whose resources use the app-selected language, or this context unchanged when
 * the setting is "__UNSET__" or empty, or the tag parses to an empty locale.
 */
fun Context.withAppLocale(): Context {
    val languageTag = ContentHeaders.locale.takeUnless { it == "__UNSET__" || it.isEmpty() }
    if (languageTag != null) {
        val locale = Locale.forLanguageTag(languageTag)
        if (locale.toLanguageTag().isNotEmpty()) {
            // Copies the current configuration so the original resources keep their locale; only
            // the returned context sees the change.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            return createConfigurationContext(configuration)
        }
    }
    return this
}
