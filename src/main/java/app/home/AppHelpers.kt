/*
 * Collects independent helpers for a TV app: trace checks, interpolation and bit packing, font
 * metadata lookup, preference-store creation, Compose registry provisioning, serial descriptor
 * builders, index checks, copy-on-write array edits and text-selection queries. The only shared
 * mutable state is the reflective trace cache (traceTagApp and isTagEnabledMethod), which
 * isTraceEnabled fills on its first call below API 29. buildLibrarySnapshot turns a sync snapshot
 * into per-status lists, progress and id lookup maps, and ranks progress through
 * pickLatestProgress, which in turn calls sourcePriority. ProvideRegistryHolder calls
 * rememberRegistryHolder inside one restart group and hands it the dirty bits for the registry
 * slot.
 */
@file:JvmName("AppHelpers")

package app.home

import android.os.Build.VERSION.SDK_INT
import android.os.Trace
import android.util.Log
import cards.RestartBlock
import com.teltavan.tv.data.local.SortComparator
import com.teltavan.tv.data.remote.dto.StreamClientResolveDto
import com.teltavan.tv.data.remote.dto.StreamClientResolveParsedDto
import com.teltavan.tv.data.remote.dto.StreamClientResolveRawDto
import com.teltavan.tv.data.remote.dto.StreamClientResolveStreamDto
import com.teltavan.tv.data.remote.dto.StreamDto
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.ProxyHeaders
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBehaviorHints
import com.teltavan.tv.domain.model.StreamClientResolve
import com.teltavan.tv.domain.model.StreamClientResolveParsed
import com.teltavan.tv.domain.model.StreamClientResolveRaw
import com.teltavan.tv.domain.model.StreamClientResolveStream
import com.teltavan.tv.domain.model.Subtitle
import com.teltavan.tv.domain.model.WatchProgress
import composables.ComposableLambdas
import composables.StateRegistry
import app.state.Composer
import app.state.ComposerCompanion
import composition.ComposerCore
import composition.Effects
import composition.LocalProviders
import app.state.MutableState
import composition.ProvidableLocal
import composition.RuntimeConstant
import composition.SnapshotState
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.PrimitiveKinds
import descriptors.StructureKinds
import emoji.MetadataTable
import graphics.ColorValue
import holders.RegistryHolder
import ids.IdParser
import input.EditorValue
import layouts.RegistryDefaults
import mapping.BoundMapper
import predicates.BoundPredicate
import prefs.EditTransform
import prefstore.EmptyMigrations
import prefstore.PreferenceDataStore
import screens.ScreenContent
import serialbuiltins.BuiltinSerializers
import serialbuiltins.PrimitiveDescriptor
import app.ixrivo.AccessHolder
import ixrivo.EpisodeKeyMapper
import app.ixrivo.MediaType2
import ixrivo.IxrivoFunctions
import ixrivo.IxrivoKeys
import app.ixrivo.IxrivoLibraryProjection
import app.ixrivo.IxrivoListStatus
import ixrivo.IxrivoMappers
import ixrivo.IxrivoProjectionMembership
import app.ixrivo.IxrivoProjectionMembershipKey
import ixrivo.IxrivoStatuses
import app.ixrivo.IxrivoSyncSnapshot
import ixrivo.IxrivoWatchKey
import ixrivo.WatchedItemMapper
import sizing.FixedSize
import sizing.ImageSize
import status.StatusChecks
import storage.DataMigrationList
import app.sync4.DataSource2
import app.text.range.AnnotatedText
import text.ParagraphItem
import text.RangeChecks
import text.TextRanges
import tracing.TraceEnabledCheck
import androidx.compose.ui.Modifier
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Every one of these flags is zero, so OR-ing any of them into a bit mask leaves the mask
 * unchanged.
 */
const val UNSET_FLAG_A = 0
const val UNSET_FLAG_B = 0
const val UNSET_FLAG_E = 0
const val UNSET_FLAG_F = 0
const val UNSET_FLAG_G = 0
const val UNSET_FLAG_H = 0
const val UNSET_FLAG_I = 0
const val UNSET_FLAG_J = 0
const val UNSET_FLAG_K = 0
const val UNSET_FLAG_L = 0

/**
 * Holds the value of Trace.TRACE_TAG_APP read by reflection; it is meaningful only once
 * isTagEnabledMethod is non-null, since isTraceEnabled writes both together.
 */
@JvmField
var traceTagApp: Long = 0L

/**
 * A null here means the reflective lookup has not succeeded yet, so isTraceEnabled repeats it on
 * the next call.
 */
@JvmField
var isTagEnabledMethod: Method? = null

/**
 * Takes the 5-bit slice of index that starts at shift, so the result is always 0..31; for index 70
 * and shift 5, 70 shr 5 is 2 and the mask keeps 2.
 */
fun trieIndexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

/**
 * Same computation as trieIndexSegment, used for vector indexing.
 */
fun vectorIndexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

/**
 * From API 29 the check is delegated; older releases reach the hidden Trace.isTagEnabled through
 * reflection and cache the handle after the first lookup.
 */
fun isTraceEnabled(): Boolean =
        if (SDK_INT >= 29) {
          TraceEnabledCheck.isEnabled()
        } else {
          try {
            // Runs only until the first successful lookup; if the field or method cannot be found,
            // the next call tries again.
            if (isTagEnabledMethod == null) {
              val traceTagField: Field =
                  Trace::class
                      .java
                      .getField("TRACE_TAG_APP")
              traceTagApp = traceTagField.getLong(null)
              val tags = arrayOf<Class<*>>(java.lang.Long.TYPE)
              isTagEnabledMethod = Trace::class
                  .java
                  .getMethod("isTagEnabled", *tags)
            }
            // The cast to Boolean relies on isTagEnabled returning a boolean, which reflection
            // boxes.
            isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
          } catch (e: Exception) {
            // An exception thrown inside isTagEnabled is passed on, unwrapped if it is a
            // RuntimeException and wrapped otherwise; any other failure, such as a missing member,
            // is logged at verbose level and reported as disabled.
            if (e is InvocationTargetException) {
              val cause = e.cause
              if (cause is RuntimeException) {
                throw cause
              }
              throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            false
          }
        }

/**
 * Fraction 0 gives start and 1 gives stop; for start 2, stop 10 and fraction 0.25 this is 2.5 +
 * 1.5 = 4.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float = fraction * stop + (1 - fraction) * start

/**
 * The difference is scaled in double and rounded with Math.round, so halves round up: start 0,
 * stop 10, fraction 0.25 gives round(2.5) = 3.
 */
fun lerp(fraction: Float, start: Int, stop: Int): Int =
    start + Math.round((stop - start).toDouble() * fraction).toInt()

/**
 * A NaN alpha or one of 1 or more returns the color untouched; otherwise the existing alpha is
 * multiplied, so 0.8 with alpha 0.5 becomes 0.4.
 */
fun modulateAlpha(color: Long, alpha: Float): Long =
    if (!alpha.isNaN() && alpha < 1f) ColorValue.copyAlpha(color, ColorValue.alpha(color) * alpha) else color

/**
 * unitType is expected to carry its bits above bit 31; the float's raw bits fill the low 32 and
 * are masked so a negative value cannot sign-extend into the type bits checked by checkSpecified.
 */
fun packTextUnit(unitType: Long, value: Float): Long =
    unitType or (value.toRawBits().toLong() and 0xFFFFFFFFL)

/**
 * val1 occupies the high 32 bits and val2 the low 32; for 1f and 2f the result is
 * 0x3F800000_40000000, and the mask stops a negative val2 from overwriting the high half.
 */
fun packFloats(val1: Float, val2: Float): Long {
  val high = val1.toRawBits().toLong()
  return (val2.toRawBits().toLong() and 0xFFFFFFFFL) or (high shl 32)
}

fun createDataStore(
    name: String,
    corruptionHandler: DataMigrationList?,
    flags: Int,
): PreferenceDataStore {
  // Bit 1 of the flags means the caller left the corruption handler at its default.
  val handler = if (flags and 2 != 0) null else corruptionHandler
  // Each call makes a fresh IO scope with a SupervisorJob, so one failing child does not cancel
  // the others; the scope is handed to the returned store and nothing here cancels it.
  val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  // Migrations are always the default set, whatever the caller passes.
  val produceMigrations = EmptyMigrations.DEFAULT
  return PreferenceDataStore(name, handler, produceMigrations, coroutineScope)
}

/**
 * Locates the emoji metadata record inside a font's table directory and returns a MetadataTable
 * that points into the buffer; any failure to find it raises IOException.
 */
@Throws(IOException::class)
fun MappedByteBuffer.parseMetadataTable(): MetadataTable {
  // A duplicate has its own position and byte order, so the receiver's cursor and order are left
  // as the caller had them.
  val buffer = duplicate()
  buffer.order(ByteOrder.BIG_ENDIAN)

  (buffer as Buffer).position(buffer.position() + 4)

  // The record count is read as unsigned 16-bit; more than 100 records is rejected before any loop
  // runs.
  val recordCount = buffer.short.toInt() and 0xFFFF
  if (recordCount > 100) {
    throw IOException("Cannot read metadata.")
  }

  (buffer as Buffer).position(buffer.position() + 6)
  // -1 marks that the wanted directory record has not been found.
  var offset = -1L
  // Each directory record is 16 bytes: a tag, 4 skipped bytes, an unsigned 32-bit offset and 4
  // more skipped bytes.
  for (i in 0 until recordCount) {
    val id = buffer.int
    (buffer as Buffer).position(buffer.position() + 4)

    offset = buffer.int.toLong() and 0xFFFFFFFFL
    (buffer as Buffer).position(buffer.position() + 4)

    // 'meta' table tag
    if (1835365473 == id) {
      break
    }
    // Reset after every non-matching record, so offset keeps a real value only when the loop ends
    // through the break.
    offset = -1L
  }

  if (offset != -1L) {
    // The offset is absolute, so the cursor moves by its distance from the current position.
    val skip = offset - buffer.position()
    (buffer as Buffer).position(buffer.position() + skip.toInt())
    (buffer as Buffer).position(buffer.position() + 12)

    val count = buffer.int.toLong() and 0xFFFFFFFFL
    // Each entry is 12 bytes: id, an offset relative to the table found above, and a size that is
    // read but not used.
    for (i in 0 until count) {
      val tableId = buffer.int
      val tableOffset = buffer.int.toLong() and 0xFFFFFFFFL
      val tableSize = buffer.int

      // 'Emji' or 'emji' metadata record
      if (1164798569 == tableId || 1701669481 == tableId) {
        (buffer as Buffer).position((tableOffset + offset).toInt())
        // The payload is little-endian and is read as a root offset relative to its start, then a
        // signed back-offset to a vtable; for payload position 1000, root 12 and an int of 8 at
        // 1012, the table sits at 1012 and the vtable at 1004.
        val table = MetadataTable()
        // The directory above is big-endian, but the metadata payload is little-endian, so the
        // order switches only here.
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        val rootOffset = buffer.getInt(buffer.position())
        val finalOffset = buffer.position() + rootOffset
        table.buffer = buffer
        table.position = finalOffset

        val vtableOffset = finalOffset - buffer.getInt(finalOffset)
        table.vtableStart = vtableOffset
        // The vtable size is the first short of the vtable.
        table.vtableSize = buffer.getShort(vtableOffset)
        return table
      }
    }
    // The outer table was found, but none of its entries carries either metadata id.
    throw IOException("Cannot read metadata.")
  } else {
    // The directory has no record with the wanted tag.
    throw IOException("Cannot read metadata.")
  }
}

/**
 * Groups progress by contentId, keeps only entries from the best source in each group, picks one
 * winner per group and orders the winners newest first, breaking ties by source priority; a group
 * with a "local" entry and a priority-1 entry considers only the priority-1 entry.
 */
fun pickLatestProgress(
    candidates: List<WatchProgress>,
    recencyDescending: Boolean,
): List<WatchProgress> =
    candidates
        .groupBy { it.contentId }
        .mapNotNull { (_, group) ->
            val bestSource = group.minOfOrNull { sourcePriority(it) } ?: return@mapNotNull null
            group
                .asSequence()
                .filter { sourcePriority(it) == bestSource }
                .maxWithOrNull(
                    if (recencyDescending) {
                        // With recencyDescending true, the highest progress wins, then the longer
                        // duration (null counts as 0), then the later lastWatched.
                        compareBy<WatchProgress> { it.progressPercentage }
                            .thenBy { it.durationMs ?: 0L }
                            .thenBy { it.lastWatched }
                    } else {
                        // With recencyDescending false, the latest lastWatched wins, and progress
                        // and duration break ties.
                        compareBy<WatchProgress> { it.lastWatched }
                            .thenBy { it.progressPercentage }
                            .thenBy { it.durationMs ?: 0L }
                    },
                )
        }
        .sortedWith(compareByDescending<WatchProgress> { it.lastWatched }.thenBy { sourcePriority(it) })

/**
 * Lower numbers are preferred by pickLatestProgress; any unlisted source gets 4 and ranks last.
 */
fun sourcePriority(progress: WatchProgress): Int =
    when (progress.source) {
        "trakt_playback" -> 0
        "trakt_history" -> 1
        "local" -> 2
        "trakt_show_progress" -> 3
        else -> 4
    }

/**
 * The kind is always the default primitive kind, and the name must be non-blank and unused by
 * every built-in serializer's descriptor, checked by a linear scan, so a serial name maps to a
 * single serializer.
 */
fun primitiveDescriptor(serialName: String): PrimitiveDescriptor {
  val kind = PrimitiveKinds.DEFAULT_KIND
  if (serialName.isBlank()) {
    throw IllegalArgumentException("Blank serial names are prohibited")
  }
  for (serializer in BuiltinSerializers.MAP.values) {
    if (serialName == serializer.descriptor.serialName()) {
      throw IllegalArgumentException(
          ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
              serialName + " there already exists " + serializer::class.simpleName +
              ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
              .trimIndent())
    }
  }
  return PrimitiveDescriptor(serialName, kind)
}

/**
 * Restartable composable that provides a remembered RegistryHolder through local and renders
 * ScreenContent with it, the modifier, the source registry and a remembered nullable state.
 */
fun ProvideRegistryHolder(
    modifier: Modifier,
    local: ProvidableLocal,
    source: StateRegistry,
    composer: Composer,
    changed: Int,
) {
  val composerImpl = composer as ComposerCore
  composerImpl.startRestartGroup(-714464401)
  // Dirty bits: one pair per parameter, recording whether it changed since the last composition.
  var dirty = if (changed and 6 == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
  if (changed and 0x30 == 0) {
    dirty = dirty or if (composerImpl.changed(local)) 32 else 16
  }
  val defaultRegistry = RegistryDefaults.DEFAULT
  if (changed and 0x180 == 0) {
    dirty = dirty or if (composerImpl.changedInstance(defaultRegistry)) 256 else 128
  }
  if (changed and 0xc00 == 0) {
    dirty = dirty or if (composerImpl.changedInstance(source)) 2048 else 1024
  }
  // Mask 0x493 covers bit 0 and the "same" bit of each of the four slots; the body may be skipped
  // only when every slot reports same and bit 0 is clear (0x492 = 1170).
  if (composerImpl.shouldExecute(dirty and 1, dirty and 0x493 != 1170)) {
    // The state is created once per call site, starts as null and uses the equality policy, so it
    // survives recomposition.
    var remembered = composerImpl.rememberedValue()
    if (remembered === ComposerCompanion.Empty) {
      LocalProviders.prepareState()
      val created = SnapshotState(null, RuntimeConstant.EQUALITY_POLICY)
      composerImpl.updateRememberedValue(created)
      remembered = created
    }
    val holderState = remembered as MutableState
    // Shifts the default-registry slot (bits 7–8) down to bits 1–2, where rememberRegistryHolder
    // reads it: dirty 0x100 becomes 4 (changed) and 0x80 becomes 2 (same).
    val holder = rememberRegistryHolder(defaultRegistry, composerImpl, dirty shr 6 and 0xe)
    LocalProviders.provide(
        local.provides(holder),
        ComposableLambdas.create(274270255, ScreenContent(20, holderState, modifier, source, holder), composerImpl),
        composerImpl,
        56,
    )
  } else {
    // No input changed, so the previously emitted group is kept as it is.
    composerImpl.skipToGroupEnd()
  }
  // A null scope means the group needs no restart; otherwise the block keeps the original changed
  // flags and arguments so the function can be called again on recomposition.
  val scope = composerImpl.endRestartGroup()
  if (scope != null) {
    scope.block = RestartBlock(changed, 10, modifier, local, source)
  }
}

fun pixelSize(width: Int, height: Int): ImageSize {
  // Width is checked before height, so a bad width is reported first; each value is passed to
  // DimensionChecks.checkPixels before it is wrapped.
  DimensionChecks.checkPixels(width)
  val widthDimension = FixedSize(width)
  DimensionChecks.checkPixels(height)
  val heightDimension = FixedSize(height)
  return ImageSize(widthDimension, heightDimension)
}

/**
 * Copy-on-write insert into a flat array of alternating keys and values; keyIndex must lie in
 * 0..size. [k0,v0,k1,v1] with keyIndex 2 gives [k0,v0,K,V,k1,v1], and the input array is not
 * modified.
 */
fun insertEntryAtIndex(array: Array<Any?>, keyIndex: Int, key: Any?, value: Any?): Array<Any?> {
  val newArray = arrayOfNulls<Any?>(array.size + 2)
  array.copyInto(newArray, endIndex = keyIndex)
  array.copyInto(newArray, keyIndex + 2, keyIndex, array.size)
  newArray[keyIndex] = key
  newArray[keyIndex + 1] = value
  return newArray
}

/**
 * Drops the key and value at keyIndex and keyIndex + 1 into a new array; [k0,v0,k1,v1] with
 * keyIndex 0 gives [k1,v1]. An array shorter than 2 makes the new size negative, and arrayOfNulls
 * throws.
 */
fun removeEntryAtIndex(keyIndex: Int, array: Array<Any?>): Array<Any?> {
  val newArray = arrayOfNulls<Any?>(array.size - 2)
  array.copyInto(newArray, endIndex = keyIndex)
  array.copyInto(newArray, keyIndex, keyIndex + 2, array.size)
  return newArray
}

/**
 * Same as removeEntryAtIndex, but for a single slot: [a,b,c] with index 1 gives [a,c].
 */
fun removeNodeAtIndex(nodeIndex: Int, array: Array<Any?>): Array<Any?> {
  val newArray = arrayOfNulls<Any?>(array.size - 1)
  array.copyInto(newArray, endIndex = nodeIndex)
  array.copyInto(newArray, nodeIndex, nodeIndex + 1, array.size)
  return newArray
}

/**
 * Reads the caller's slot in bits 1–3: value 4 (known changed) forces a rebuild, 2 (known same)
 * keeps the remembered holder, and 0 or a set bit 3 (uncertain) asks the composer whether registry
 * changed.
 */
fun rememberRegistryHolder(registry: StateRegistry, composer: Composer, changed: Int): RegistryHolder {
  val invalid =
      (changed and 0xe xor 6) > 4 && (composer as ComposerCore).changed(registry) || changed and 6 == 4
  val composerImpl = composer as ComposerCore
  var remembered = composerImpl.rememberedValue()
  val empty = ComposerCompanion.Empty
  // A new holder is made on the first composition or when the registry is invalid; otherwise the
  // remembered one is reused.
  if (invalid || remembered === empty) {
    remembered = RegistryHolder(registry)
    composerImpl.updateRememberedValue(remembered)
  }
  val holder = remembered as RegistryHolder
  val holderChanged = composerImpl.changed(holder)
  var effect = composerImpl.rememberedValue()
  // The effect callback is rebuilt whenever a different holder instance appears, so the disposable
  // effect always refers to the current holder.
  if (holderChanged || effect === empty) {
    effect = HolderEffect(holder, 19)
    composerImpl.updateRememberedValue(effect)
  }
  @Suppress("UNCHECKED_CAST")
  Effects.disposableEffect(holder, effect as (Any?) -> Any?, composer)
  return holder
}

fun beginTraceSection(sectionName: String) {
  // Android section names are limited to 127 characters and longer names make beginSection throw,
  // so a 200-character name is cut to its first 127.
  Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
}

/**
 * Rejects blank names, lets builderAction add elements, then builds a CLASS descriptor whose
 * element count is the number of names the builder collected.
 */
fun buildClassDescriptor(
    serialName: String,
    typeParameters: Array<Descriptor>,
    builderAction: (DescriptorBuilder) -> Unit,
): DescriptorImpl {
  if (serialName.isBlank()) {
    throw IllegalArgumentException("Blank serial names are prohibited")
  }
  val builder = DescriptorBuilder(serialName)
  builderAction.invoke(builder)
  return DescriptorImpl(serialName, StructureKinds.CLASS, builder.elementNames.size, typeParameters.toList(), builder)
}

fun buildDescriptor(
    serialName: String,
    kind: DescriptorKind,
    typeParameters: Array<Descriptor>,
    builder: (DescriptorBuilder) -> Unit,
): DescriptorImpl {
  if (serialName.isBlank()) {
    throw IllegalArgumentException("Blank serial names are prohibited")
  }
  // CLASS descriptors must go through buildClassDescriptor; every other kind is accepted.
  if (kind == StructureKinds.CLASS) {
    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
  }
  val descriptorBuilder = DescriptorBuilder(serialName)
  builder.invoke(descriptorBuilder)
  return DescriptorImpl(serialName, kind, descriptorBuilder.elementNames.size, typeParameters.toList(), descriptorBuilder)
}

/**
 * Same as the four-argument overload, with IxrivoFunctions(18) passed as the builder action.
 */
fun buildDescriptor(serialName: String, kind: DescriptorKind, typeParameters: Array<Descriptor>): DescriptorImpl =
    buildDescriptor(serialName, kind, typeParameters, IxrivoFunctions(18))

fun checkSpecified(textUnit: Long) {
  // The unit type lives in bits 32–39, as written by packTextUnit; all zeros there means the value
  // is Unspecified.
  if (textUnit and 0xff00000000L == 0L) {
    UnitChecks.throwIllegalArgument("Cannot perform operation for Unspecified type.")
  }
}

/**
 * Both values must be specified and of the same unit type; two values of different types are
 * rejected with a message naming both types.
 */
fun checkArithmetic(first: Long, second: Long) {
  if (first and 0xff00000000L == 0L || second and 0xff00000000L == 0L) {
    UnitChecks.throwIllegalArgument("Cannot perform operation for Unspecified type.")
  }
  if (!UnitType.sameType(UnitValue.typeOf(first), UnitValue.typeOf(second))) {
    UnitChecks.throwIllegalArgument(
        "Cannot perform operation for " + UnitType.describe(UnitValue.typeOf(first)) + " and " +
            UnitType.describe(UnitValue.typeOf(second)))
  }
}

fun checkElementIndex(index: Int, size: Int) {
  // Valid element indices are 0 until size, so an empty collection rejects every index.
  if (index < 0 || index >= size) {
    throw IndexOutOfBoundsException("index: $index, size: $size")
  }
}

fun checkPositionIndex(index: Int, size: Int) {
  // Unlike checkElementIndex, index == size is allowed, which is the position just past the last
  // element.
  if (index < 0 || index > size) {
    throw IndexOutOfBoundsException("index: $index, size: $size")
  }
}

fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
  // The range is half-open: from 2 to 5 with size 5 passes, while 3 to 2 passes the bounds check
  // and then fails as inverted.
  if (fromIndex < 0 || toIndex > size) {
    throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
  }
  if (fromIndex > toIndex) {
    throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
  }
}

/**
 * Builds the per-status lists, tabs, merged library, history, deduplicated progress and id lookup
 * maps from one sync snapshot, then packs them into an AccessHolder for readers.
 */
fun IxrivoSyncSnapshot.buildLibrarySnapshot(): AccessHolder {
    val definitions = IxrivoStatuses.DEFINITIONS
    // associate keeps the order of the definitions; each status gets its own filtered, mapped,
    // deduplicated and sorted list of entries.
    val byStatus = definitions.associate { definition ->
        definition.id to entries.asSequence()
            .filter(BoundPredicate(definition, 14))
            .mapNotNull(BoundMapper(definition, this, 6))
            .distinctBy(IxrivoFunctions(4))
            .sortedWith(SortComparator(25))
            .toList()
    }
    // One tab per status definition; only the plan-to-watch status becomes a WATCHLIST tab, and
    // all the others are STATUS tabs.
    val libraryLists = definitions.map {
        LibraryListTab(
            it.id,
            it.title,
            if (it.status == IxrivoListStatus.PLAN_TO_WATCH) LibraryListTab.Type.WATCHLIST else LibraryListTab.Type.STATUS,
            null,
            null,
            null,
            null,
            null,
            null,
            "ixrivo",
            "ixrivo:status",
            it.types,
            it.visible,
        )
    }
    // Merges every status list and keeps the first item for each "type:id", in definition order,
    // before the final sort.
    val librarySource = byStatus.values
        .flatten()
        .distinctBy { "${it.type}:${it.id}" }
        .sortedWith(SortComparator(24))
    val library = IxrivoLibraryProjection(librarySource, byStatus, libraryLists)
    val history = IxrivoMappers.buildHistory(this)
    val watchedItems = history.watchedItems
    // Progress is keyed by playback id when one exists, otherwise by content, season and episode
    // with -1 for missing parts, such as "abc:2:5" or "abc:-1:-1"; each key keeps its most recent
    // lastWatched.
    val progressState = playback
        .mapNotNull { IxrivoMappers.toWatchProgress(it, entries) }
        .groupBy { progress ->
            progress.ixrivoPlaybackId?.let { "ixrivo-playback:$it" }
                ?: "${progress.contentId}:${progress.season ?: -1}:${progress.episode ?: -1}"
        }
        .mapNotNull { (_, candidates) -> candidates.maxByOrNull { it.lastWatched } }
        .sortedWith(SortComparator(26))

    // Insertion-ordered maps filled with putIfAbsent, so the first entry that claims a key wins.
    val primaryIdByKey = LinkedHashMap<String, String>()
    val relatedIds = LinkedHashMap<String, MutableSet<String>>()
    val terminalKeys = LinkedHashSet<String>()
    val memberships = LinkedHashMap<IxrivoProjectionMembershipKey, IxrivoProjectionMembership>()
    val animeEpisodeKeys = LinkedHashMap<String, Set<String>>()
    for (entry in entries) {
        val media = entry.media() ?: continue
        // Gathers the primary id, the unprefixed imdb id and every other external id with its
        // source prefix; the set removes a duplicate when the primary id equals one of them.
        val mediaIds = buildSet {
            IxrivoMappers.primaryContentId(media)?.let { add(it) }
            IdParser.idFor("imdb", media.ids())?.let { add(it) }
            IdParser.idFor("tmdb", media.ids())?.let { add("tmdb:$it") }
            IdParser.idFor("tvdb", media.ids())?.let { add("tvdb:$it") }
            IdParser.idFor("mal", media.ids())?.let { add("mal:$it") }
            IdParser.idFor("anidb", media.ids())?.let { add("anidb:$it") }
            IdParser.idFor("anilist", media.ids())?.let { add("anilist:$it") }
            IdParser.idFor("kitsu", media.ids())?.let { add("kitsu:$it") }
            IdParser.ixrivoId(media.ids())?.let { add("ixrivo:$it") }
        }
        val primaryId = IxrivoMappers.primaryContentId(media)
        for (id in mediaIds) {
            if (primaryId != null) {
                primaryIdByKey.putIfAbsent(IxrivoKeys.normalize(id), primaryId)
            }
            // Keyed by the raw id, not the normalized one; each id collects every other id of the
            // same media, across all entries that share it.
            relatedIds.getOrPut(id) { LinkedHashSet() }.addAll(mediaIds - id)
        }
        // All ids of an entry whose status is terminal are recorded in normalized form, which
        // later keeps them out of the continue-watching candidates.
        if (StatusChecks.isTerminal(entry.status())) {
            for (id in mediaIds) {
                terminalKeys.add(IxrivoKeys.normalize(id))
            }
        }
        val status = entry.status()
        // statusId is null when the entry has no status or its status matches no definition.
        val statusId = if (status != null) definitions.firstOrNull { it.status == status }?.id else null
        // Anything not MOVIES, anime included, is treated as series.
        val contentType = if (entry.mediaType() == MediaType2.MOVIES) "movie" else "series"
        for (id in mediaIds) {
            memberships.putIfAbsent(
                IxrivoProjectionMembershipKey(IxrivoKeys.normalize(id), contentType),
                IxrivoProjectionMembership(statusId),
            )
        }
        if (entry.mediaType() == MediaType2.ANIME) {
            val episodeKeys = entry.seasons().asSequence()
                .flatMap(IxrivoFunctions(6))
                .filter(IxrivoFunctions(7))
                .mapNotNull(EpisodeKeyMapper.INSTANCE)
                .toSet()
            for (idKey in IxrivoKeys.ANIME_ID_KEYS) {
                // Only numeric anime ids are used, under keys like "mal:123"; non-numeric ones are
                // skipped.
                val value = IdParser.idFor(idKey, media.ids()) ?: continue
                val number = value.toLongOrNull() ?: continue
                animeEpisodeKeys.putIfAbsent("$idKey:$number", episodeKeys)
            }
        }
    }

    val watchedKeys = LinkedHashSet<IxrivoWatchKey>()
    for (item in watchedItems) {
        watchedKeys.add(IxrivoWatchKey(item.season, item.episode, IxrivoKeys.normalize(item.contentId)))
    }
    // progressState is already sorted, so the first progress for each normalized key is the one
    // kept.
    val progressByKey = LinkedHashMap<IxrivoWatchKey, WatchProgress>()
    for (progress in progressState) {
        progressByKey.putIfAbsent(IxrivoWatchKey(progress.season, progress.episode, IxrivoKeys.normalize(progress.contentId)), progress)
    }
    // Movies, which have no season or episode, are left out; episodes are grouped by normalized
    // content id.
    val episodesByKey = watchedItems
        .filter { it.season != null && it.episode != null }
        .groupBy { IxrivoKeys.normalize(it.contentId) }
    // Watched items whose content is in terminalKeys are dropped before mapping to progress.
    val continueCandidates = watchedItems.asSequence()
        .filterNot(ContentKeyFilter(terminalKeys, 2))
        .filter(IxrivoFunctions(8))
        .map(WatchedItemMapper.INSTANCE)
        .toList()

    val completedIds = LinkedHashSet<String>()
    for (entry in entries) {
        if (!entry.hasWatchedContent()) continue
        // An entry counts only if it has watched content and either a last-watched time or
        // COMPLETED status; ids that are null or blank are skipped.
        if (entry.lastWatchedAt() == null && entry.status() != IxrivoListStatus.COMPLETED) continue
        val media = entry.media() ?: continue
        IxrivoMappers.primaryContentId(media)?.let { completedIds.add(it) }
        IdParser.idFor("imdb", media.ids())?.takeIf { it.isNotBlank() }?.let { completedIds.add(it) }
        IdParser.idFor("tmdb", media.ids())?.takeIf { it.isNotBlank() }?.let { completedIds.add("tmdb:$it") }
        IdParser.idFor("tvdb", media.ids())?.takeIf { it.isNotBlank() }?.let { completedIds.add("tvdb:$it") }
        // Anime-only id sources are added only for anime entries.
        if (entry.mediaType() == MediaType2.ANIME) {
            IdParser.idFor("mal", media.ids())?.takeIf { it.isNotBlank() }?.let { completedIds.add("mal:$it") }
            IdParser.idFor("anidb", media.ids())?.takeIf { it.isNotBlank() }?.let { completedIds.add("anidb:$it") }
            IdParser.idFor("anilist", media.ids())?.takeIf { it.isNotBlank() }?.let { completedIds.add("anilist:$it") }
            IdParser.idFor("kitsu", media.ids())?.takeIf { it.isNotBlank() }?.let { completedIds.add("kitsu:$it") }
        }
    }
    // Movies still in progress are not counted as completed.
    progressState
        .filter { it.contentType == "movie" && it.progressPercentage > 0f && !it.isCompleted() }
        .forEach { completedIds.remove(it.contentId) }

    // Unlike episodesByKey, this is keyed by the raw contentId; requireNotNull cannot fail because
    // of the filter above.
    val watchedShowKeys = watchedItems
        .filter { it.season != null && it.episode != null }
        .groupBy { it.contentId }
        .mapValues { (_, items) ->
            items.mapTo(LinkedHashSet()) { requireNotNull(it.season) to requireNotNull(it.episode) }
        }
    val relatedIdSets = relatedIds.mapValues { it.value.toSet() }
    // The same candidates are ranked twice: false favours the most recent watch, true favours the
    // furthest progress.
    val continueWatching = pickLatestProgress(continueCandidates, false)
    val watchHistory = pickLatestProgress(continueCandidates, true)
    // Arguments are positional, so their order must match the AccessHolder constructor.
    return AccessHolder(
        library,
        history,
        progressState,
        completedIds,
        watchedShowKeys,
        relatedIdSets,
        continueWatching,
        watchHistory,
        primaryIdByKey,
        episodesByKey,
        watchedKeys,
        progressByKey,
        terminalKeys,
        animeEpisodeKeys,
        memberships,
    )
}

suspend fun DataSource2.executeTask(transform: Function2<Any?, Any?, Any?>): Any? {
    // Wraps transform in an EditTransform and suspends until updateData returns its result.
    return updateData(EditTransform(transform, null, 1))
}

fun cubeRoot(value: Float): Float {
  // Builds a first guess from the float's bit pattern, then applies two Newton steps x - (x -
  // v/x²)/3 to bring it close to the cube root.
  val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
  // Two Newton iterations refine the bit-level estimate.
  val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
  return refined - (refined - value / (refined * refined)) * 0.33333334f
}

fun EditorValue.getSelectedText(): AnnotatedText =
    text.subSequence(
        TextRanges.min(selection),
        TextRanges.max(selection),
    )

fun EditorValue.getTextAfterCursor(n: Int): AnnotatedText {
    val value = text
    val start = TextRanges.max(selection)
    val end = start + n
    val size = value.text.length
    // Overflowing sums fall back to the end of the text.
    val clampedEnd = min(if (((n xor end) and (start xor end)) < 0) size else end, size)
    return value.subSequence(start, clampedEnd)
}

fun EditorValue.getTextBeforeCursor(n: Int): AnnotatedText {
    val end = TextRanges.min(selection)
    val start = end - n
    // Detects overflow in end - n and clamps the start at 0, so with the cursor at 3 and n 10 the
    // text from 0 to 3 is returned.
    return text.subSequence(
        max(0, if (((end xor start) and (n xor end)) < 0) 0 else start),
        TextRanges.min(selection),
    )
}

/**
 * True when any annotation holds a ParagraphItem whose range overlaps the whole text 0..length
 * according to RangeChecks.overlaps; null or empty annotations give false.
 */
val AnnotatedText.convert: Boolean
  get() {
    val length = text.length
    val spanned = annotations
    if (spanned != null) {
      for (i in 0 until spanned.size) {
        val span = spanned[i]
        if (span.item is ParagraphItem && RangeChecks.overlaps(0, length, span.start, span.end)) {
          return true
        }
      }
    }
    return false
  }
