/*
 * Bundles many small callbacks into one zero-argument function type that picks its behaviour from
 * an integer kind fixed at construction. Each kind casts the two stored references, first and
 * second, to the types its branch expects and then works on them. Branches cover UI state updates,
 * list and text helpers, network hand-offs, composition slot searches, memory cache sizing and
 * JSON alternative name tables. A kind and argument pair that do not match makes the casts throw
 * ClassCastException when invoke runs, not when the object is built.
 */
package app.callbacks

import android.app.ActivityManager
import android.content.Context
import android.view.View
import androidx.datastore.preferences.protobuf.o0_2
import androidx.lifecycle.n0_2
import app.annotations.AlternativeNamesImpl
import app.atomic.AtomicIntCell
import app.cache.BoundedMemoryCache
import app.cache.TieredMemoryCache
import app.cache.weak.WeakReferenceCache
import app.collection.HashSetBase
import app.collection.MutableHashSetBase
import app.descriptors.EnumDescriptorKind
import app.descriptors.TypeDescriptor
import app.di.ServiceConfig
import app.di.SidebarKt
import app.home.HomeItem
import app.home.HomeRow
import app.home.HomeRowChecks
import app.home.HomeSupportUtils
import app.home.MetaHomeItem
import app.homestate.HomeRowsState
import app.homestate.HomeUiState
import app.images.DeferredService
import app.inspect.CompositionInspector
import app.inspect.SlotLocation
import app.inspect.SourceInfo
import app.inspect.SourceTrace
import app.json.AlternativeNames
import app.json.JsonFormat
import app.json.JsonSettings
import app.jsonimpl.JsonNamesChecks
import app.layout.NearestRangeKeyIndexMap
import app.lazy.ItemStateHolder
import app.lazyinit.LazyValueLambda
import app.list.ListIntervalContent
import app.list.ListItemProvider
import app.list.ListState
import app.listlayout.ListScrollState
import app.listlayout.MeasuredVisibleItem
import app.modifier.LocalReadingNode
import app.modifier.OffsetCalculator
import app.modifier.OffsetNode
import app.modifier.ShapeOutlineNode
import app.node.LayoutNodeScope
import app.node.NodeLocals
import app.node.NodeLookup
import app.observable.ObservableList
import app.platform.PlatformLocals
import app.player.PlayerLayoutListener
import app.saveable.StateRegistry
import app.saveable.StateRestorer
import app.serial.DecodingException
import app.slots.SlotTableUtils
import app.state.ComposerImpl
import app.state.CompositionOwner
import app.state.ComputedState
import app.state.MutableState
import app.state.ReadableState
import app.state.StateCallback
import app.state.WrappedValue
import app.text.field.TextSource
import app.text.field.TextTransformScope
import app.text.input.TextInputValue
import app.text.range.AnnotatedText
import app.text.range.TextRanges
import app.ui.OptionItem
import app.unit.DensityScale
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.domain.model.MetaPreview
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import ui.theme.DrawerStateHolder
import ui.theme.DrawerValue

/**
 * Holds two untyped arguments plus a selector, so one class can serve as many different callbacks;
 * invoke may run any number of times and re-reads the stored references each time.
 */
class SwitchLambda : () -> Any? {
    /**
     * Chooses the branch in invoke; values 0 to 27 have their own branch and every other value,
     * negative ones included, runs the JSON alternative names branch.
     */
    val kind: Int
    val second: Any?
    val first: Any?

    constructor(rowsState: MutableState, listState: ListScrollState) {
        // Fixes kind 12 and stores listState in first and rowsState in second, the order that
        // branch casts them in.
        kind = 12
        second = rowsState
        first = listState
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Starts ContentListLambda with kind 0 through n0_2.i on the view model, then sets
                // the state to false right away, because launch returns without waiting for the
                // coroutine.
                val viewModel = first as AuthViewModel
                val state = second as MutableState
                n0_2.i(viewModel).launch(block = ContentListLambda(0, viewModel, null))
                state.value = false
                return Unit
            }
            1 -> {
                val holder = first as DataStoreHolder
                val name = second as String
                // Resolves the preferences file from the holder's context and the given name and
                // returns it.
                return HomeSupportUtils.preferencesDataStoreFile(holder.context, name)
            }
            2 -> {
                (first as Ref.BooleanRef).element = (second as () -> Any?).invoke() as Boolean
                // The function's result must be a Boolean or the cast throws before the ref
                // changes.
                return Unit
            }
            3 -> {
                val holder = first as o0_2
                val action = second as StateCallback
                // Runs the action only while the counter in holder.b reads zero; any other value
                // skips it.
                if ((holder.b as AtomicIntCell).get() == 0) {
                    action.invoke()
                }
                return Unit
            }
            4 -> {
                val set: HashSetBase = first as MutableHashSetBase
                val owner = second as CompositionOwner
                val elements = set.elements
                val metadata = set.metadata
                // The last metadata long is not visited as a group; with a metadata size of 3 the
                // loop covers groups 0 and 1 only.
                val lastIndex = metadata.size - 2
                // Visits every occupied slot, eight metadata bytes per group
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Skips a group when every one of its eight bytes is marked empty or
                        // deleted.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every group before the last and 7 for the last one: with
                            // group equal to lastIndex the difference is 0, its inverse is -1 and
                            // the shift yields 1.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (offset in 0 until count) {
                                // A byte below 128 has its high bit clear, which marks an occupied
                                // slot; element index is group times 8 plus the byte offset.
                                if ((0xffL and slots) < 128L) {
                                    val element = elements[(group shl 3) + offset]
                                    (owner as ComposerImpl).record(element)
                                }
                                slots = slots shr 8
                            }
                            // Only the last group reads fewer than eight bytes, so finishing it
                            // ends the scan.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                return Unit
            }
            5 -> {
                val contentState = first as ComputedState
                val listState = second as ListState
                val content = contentState.value as ListIntervalContent
                // Builds the key index map from the list's current nearest range, so keys outside
                // that range are not indexed here.
                val keyIndexMap = NearestRangeKeyIndexMap(listState.scrollPosition.nearestRange.value as IntRange, content)
                return ListItemProvider(listState, content, keyIndexMap)
            }
            6 -> {
                val registry = first as StateRegistry
                val restorer = second as StateRestorer
                // Starts the holder with an empty map of previously saved values.
                return ItemStateHolder(registry, emptyMap(), restorer)
            }
            7 -> {
                (first as Function1<Any?, *>).invoke((second as OptionItem).payload)
                return Unit
            }
            8 -> return OkHttpEngineKt.a(first as CoroutineContext, second as OutgoingContent.WriteChannelContent)
            9 -> return Url.g(first as List<*>, second as Url)
            10 -> {
                val item = first as HomeItem
                val uiState: ReadableState = second as MutableState
                var preview: MetaPreview? = null
                // Only meta items can have a preview; the result is null for other items, for a
                // null metaId, or when the previews map has no entry.
                val metaItem: MetaHomeItem? = if (item is MetaHomeItem) {
                    item
                } else {
                    null
                }
                if (metaItem != null) {
                    val metaId = metaItem.metaId
                    if (metaId != null) {
                        preview = (uiState.value as HomeUiState).previews[metaId] as MetaPreview?
                    }
                }
                return preview
            }
            11 -> {
                // A missing key or a stored null both yield 0.
                val value = (first as Map<*, *>)[second as String] as Int?
                return value ?: 0
            }
            12 -> {
                val rowsState: ReadableState = second as MutableState
                val listState = first as ListScrollState
                val rows = (rowsState.value as HomeRowsState).rows
                val visibleItems = listState.layoutInfo().visibleItems as Iterable<*>
                // True if at least one visible item maps to an active row; an index past the end
                // of rows gives null and counts as not active.
                return visibleItems.any { item ->
                    val row = rows.getOrNull((item as MeasuredVisibleItem).index) as HomeRow?
                    row != null && HomeRowChecks.isActive(row)
                }
            }
            13 -> {
                val value = first as TextInputValue
                val state = second as MutableState
                // Writes the new value only when selection or composition differ, so a change to
                // text alone with the same selection and composition is not stored.
                if (!TextRanges.same(value.selection, (state.value as TextInputValue).selection)
                    || value.composition != (state.value as TextInputValue).composition
                ) {
                    state.value = value
                }
                return Unit
            }
            14 -> {
                val source = first as TextSource?
                var text = second as AnnotatedText
                // With no source the given text comes back unchanged.
                if (source != null) {
                    val transforms: ObservableList = source.transforms
                    val result: AnnotatedText?
                    if (transforms.isEmpty()) {
                        result = source.text
                    } else {
                        // Each transform runs in list order on one shared scope, so later
                        // transforms see the edits of earlier ones.
                        val scope = TextTransformScope(source.text)
                        val size = transforms.size
                        for (index in 0 until size) {
                            (transforms[index] as Function1<TextTransformScope, *>).invoke(scope)
                        }
                        result = scope.text
                    }
                    // The result is written back into the source, null included; the returned text
                    // falls back to the given text only when the result is null.
                    source.text = result
                    if (result != null) {
                        text = result
                    }
                }
                return text
            }
            15 -> {
                val found = first as Ref.IntRef
                val parser = second as app.format.DigitsParser
                // Builds the error message from the count of digits actually found and the
                // parser's description of what it needed.
                return "Only found ${found.element} digits in a row, but need to parse ${parser.describeTarget()}"
            }
            16 -> {
                val views = first as LinkedHashSet<View>
                val listener = second as PlayerLayoutListener
                // Detaches the listener from every view in the set; the set itself is left
                // unchanged.
                for (view in views) {
                    view.removeOnLayoutChangeListener(listener)
                }
                return Unit
            }
            // Passes the connection and stream to ReaderRunnable.c and returns its result.
            17 -> return Http2Connection.ReaderRunnable.c(first as Http2Connection, second as Http2Stream)
            // Passes the connection and the object ref to ReaderRunnable.a and returns its result.
            18 -> return Http2Connection.ReaderRunnable.a(first as Http2Connection, second as Ref.ObjectRef<*>)
            19 -> {
                val composition = (first as CompositionInspector).composition
                val slotTable = composition.slotTable
                val reader = slotTable.openReader()
                var location: SlotLocation? = null
                // Finds the first group key or slot that holds the target value
                try {
                    var group = 0
                    // Scans groups in index order, so the match with the lowest group, and within
                    // it the lowest slot, wins; a group key is checked before that group's slots.
                    search@ while (group < slotTable.groupsSize) {
                        if (reader.hasObjectKey(group)) {
                            val key = reader.objectKey(group)
                            // Compares by identity, either with the key itself or with the value
                            // inside a WrappedValue key.
                            if (key === second || (key as? WrappedValue)?.value() === second) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val start = SlotTableUtils.slotStart(groups, group)
                        val next = group + 1
                        // A group's slot count is the next group's slot start minus its own; the
                        // last group runs to the end of the slots.
                        val count = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - start
                        for (index in 0 until count) {
                            val value = reader.slot(group, index)
                            if (value === second || (value as? WrappedValue)?.value() === second) {
                                location = SlotLocation(group, index)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // The reader is closed even when a cast or lookup throws during the search.
                    reader.close()
                }
                val found = location
                val list: List<Any?>
                if (found != null) {
                    val stackReader = slotTable.openReader()
                    val trace: List<Any?>
                    try {
                        // Opens a second reader because the first is already closed; it builds the
                        // trace from the found group and slot.
                        trace = SourceTrace.build(stackReader, found.group, found.slot)
                    } finally {
                        stackReader.close()
                    }
                    // The trace inside this composition comes first, followed by the parent
                    // composition's trace.
                    list = trace + composition.parentTrace()
                } else {
                    // A value found nowhere gives an empty trace, but composition.info is still
                    // returned.
                    list = emptyList()
                }
                return SourceInfo(list, composition.info)
            }
            // trySend does not suspend; if the channel is full or closed the value is dropped and
            // the failure result is ignored.
            20 -> {
                (first as Channel<Any?>).trySend(second)
                return Unit
            }
            21 -> {
                val function = first as () -> Any?
                val drawerState = second as DrawerStateHolder
                // The function runs before the drawer is asked to close.
                function.invoke()
                drawerState.update(DrawerValue.Closed)
                return Unit
            }
            22 -> {
                val drawerState = first as DrawerStateHolder
                // The flag is set before the drawer is asked to open.
                SidebarKt.setFlag(second as MutableState, true)
                drawerState.update(DrawerValue.Open)
                return Unit
            }
            23 -> {
                val config = first as ServiceConfig
                val lazy = second as Lazy<*>
                // Hands the lazy over wrapped in LazyValueLambda kind 6 without reading its value
                // here.
                return DeferredService(LazyValueLambda(lazy, 6), config)
            }
            24 -> {
                val application: Context = first as TeltaVanApplication
                val context = second as Context
                // The string "activity" names the activity manager system service.
                val manager = application.getSystemService("activity") as ActivityManager
                val info = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(info)
                // Converts bytes to whole mebibytes; a device with 3221225472 bytes reports 3072
                // and gets 0.2.
                val totalMb = info.totalMem / 1048576
                val percent: Double = if (totalMb <= 2048L) {
                    0.15
                } else if (totalMb <= 3072L) {
                    0.2
                } else {
                    0.25
                }
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = WeakReferenceCache(3, 0.toByte())
                // Stays 256 when the manager lookup or the flag read throws, because the catch
                // block ignores the error.
                var memoryClass = 256
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)!!
                    // 0x100000 is the large heap application flag
                    memoryClass = if ((0x100000 and context.applicationInfo.flags) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (ex: Exception) {
                }
                // Cache size in bytes is percent of the memory class in bytes; with 0.2 and 256 it
                // is 0.2 × 268435456 = 53687091 after truncation.
                val strongCache = BoundedMemoryCache((percent * (memoryClass * 1048576L)).toLong(), weakCache)
                // Both tiers share the same weak cache, which the bounded cache was also built
                // with.
                return TieredMemoryCache(strongCache, weakCache)
            }
            25 -> {
                val node = first as ShapeOutlineNode
                val scope = second as LayoutNodeScope
                // Recomputes the outline from the current draw size and layout direction, with the
                // scope passed as the density.
                node.outline = node.shape.outlineFor(scope.drawState.size(), scope.layoutDirection, scope)
                return Unit
            }
            26 -> {
                (first as Ref.ObjectRef<Any?>).element = NodeLocals.readLocal(second as LocalReadingNode, PlatformLocals.primary)
                return Unit
            }
            27 -> {
                val calculator = first as OffsetCalculator
                val node = second as OffsetNode
                // Fails through requireLayoutNode if the node has no layout node to take the
                // density from.
                val density: DensityScale = NodeLookup.requireLayoutNode(node).density
                node.primaryValue.read()
                return calculator.calculate(density, node.secondaryValue.read())
            }
            else -> {
                val descriptor = first as TypeDescriptor
                val json = second as JsonFormat
                // LinkedHashMap keeps names in the order elements and their names were visited.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val settings: JsonSettings = json.configuration
                // Validation runs before any element is read, so its checks apply even when no
                // element has alternative names.
                JsonNamesChecks.validate(descriptor, json)
                val count = descriptor.elementCount()
                for (index in 0 until count) {
                    val annotations = descriptor.elementAnnotations(index) as Iterable<*>
                    val matching = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is AlternativeNames) {
                            matching.add(annotation)
                        }
                    }
                    val alternativeNames = matching.singleOrNull() as AlternativeNames?
                    if (alternativeNames != null) {
                        // Every name of the annotation is registered. An element with
                        // more than one AlternativeNames annotation is skipped because
                        // singleOrNull returns null.
                        for (name in (alternativeNames as AlternativeNamesImpl).names) {
                        // Picks the wording for the error message: enum descriptors say enum
                        // value, every other kind says property.
                        val kindName = if (descriptor.kind == EnumDescriptorKind.INSTANCE) {
                            "enum value"
                        } else {
                            "property"
                        }
                        // Any repeat throws, including a name listed twice within one element. If
                        // element 0 lists a and b and element 1 lists b, the error names element 1
                        // as the new owner and element 0 as the holder of b.
                        if (map.containsKey(name)) {
                            throw DecodingException(
                                "The suggested name '" + name + "' for " + kindName + " " + descriptor.elementName(index)
                                    + " is already one of the names for " + kindName + " "
                                    + descriptor.elementName(map.getValue(name)) + " in " + descriptor
                            )
                        }
                        map[name] = index
                        }
                    }
                }
                // Returns the shared empty map when no element has alternative names, otherwise
                // the filled map of name to element index.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }

    /**
     * Generic constructor: kind picks the branch in invoke, and first and second must have the
     * types that branch casts them to.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }
}
