/*
 * Packs many unrelated two-argument lambdas into one Function2, where the integer kind fixed at
 * construction picks the branch that runs on every invoke. Each branch first casts both arguments
 * to the types it expects, so a mismatched pair fails with a ClassCastException before any work is
 * done. The branches form groups: savers that take a SaverScope and return one value or a list of
 * saved fields, key builders for cast members, date comparators for library items, an equality
 * check for home rows, coroutine context fold steps, serializer lookups and composable restart
 * calls. A kind not matched by 0 to 27 falls to the last branch, which only casts its arguments
 * and returns Unit.
 */
package app.text.range

import builtins.BuiltinSerializers
import com.teltavan.tv.domain.model.MetaCastMember
import components.EmptyPlaceholder
import app.dates.DateParser
import gestures.AddonComposables
import app.lambda.Color2
import helpers.HashUtils
import app.home.HomeRowsData
import app.home.InProgressItem
import app.home.LibraryItem
import app.home.ModernCarouselItem
import app.home.NextUpItem
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.flow.internal.SafeCollector
import layout.ScrollHolder
import modules.ModuleHolder
import registry.AuthRepository
import app.state.Composer
import app.state.ComposerKt
import saving.SavedEntry
import saving.SaverScope
import saving.SettingsState
import scroll.ScrollState
import serializers.SerializerLookup
import serializers.TypeArgumentSupplier
import strings.StringHelpers
import style.BreakValue
import style.ClickEffect
import style.DirectionValue
import style.FloatItem
import style.HyphenValue
import style.IntItem
import style.LongItem
import ui.theme.MutableStateHolder
import unit.UnitValue
import widgets.BulletSeparator

/**
 * The kind is the only state, so one instance always runs the same branch; any Int is accepted
 * here and no range check is made.
 */
class ParamSwitchFunction(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped, so ParamSwitchFunction(x, 5) behaves exactly like
     * ParamSwitchFunction(5).
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * The real types of p1 and p2 depend on kind; every result comes back as Any?, and branches
     * that only run side effects return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 and 5 unwrap a single value from a holder; the SaverScope cast only
            // checks the first argument's type, and the scope is not read.
            0 -> {
                p1 as SaverScope
                p2 as FloatItem
                return p2.value
            }

            1 -> {
                p1 as SaverScope
                p2 as IntItem
                return p2.value
            }

            2 -> {
                p1 as SaverScope
                p2 as LongItem
                return p2.value
            }

            3 -> {
                p1 as SaverScope
                p2 as FolderSource
                return p2.value
            }

            // Nine paragraph-style fields are saved in a fixed order, with primitive fields
            // wrapped in value types before each goes to its saver with the scope; only list
            // position tells the fields apart, so reordering changes which index holds which
            // value.
            4 -> {
                p1 as SaverScope
                p2 as ContentColorProvider
                return arrayListOf<Any?>(
                    AnimeHomeViewModel.save(ClickEffect(p2.clickEffect), AnimeHomeViewModel.clickEffectSaver, p1),
                    AnimeHomeViewModel.save(DirectionValue(p2.direction), AnimeHomeViewModel.directionSaver, p1),
                    AnimeHomeViewModel.save(UnitValue(p2.lineHeight), AnimeHomeViewModel.unitSaver, p1),
                    AnimeHomeViewModel.save(p2.indent, AnimeHomeViewModel.indentSaver, p1),
                    AnimeHomeViewModel.save(p2.platformOptions, ImageRequestHandler.platformOptionsSaver, p1),
                    AnimeHomeViewModel.save(p2.heightStyle, AnimeHomeViewModel.heightStyleSaver, p1),
                    AnimeHomeViewModel.save(BreakValue(p2.lineBreak), ImageRequestHandler.lineBreakSaver, p1),
                    AnimeHomeViewModel.save(HyphenValue(p2.hyphens), AnimeHomeViewModel.hyphensSaver, p1),
                    AnimeHomeViewModel.save(p2.motion, ImageRequestHandler.motionSaver, p1)
                )
            }

            5 -> {
                p1 as SaverScope
                p2 as ResultHolder
                return p2.value
            }

            // Builds a fourteen-entry list in which entries 5 and 6, a literal -1 and the raw
            // fontFeatures, bypass savers. Entries 0 and 11 both use colorSaver: the first reads
            // its color from colorProvider and the second wraps background.
            6 -> {
                p1 as SaverScope
                p2 as TextStyleParams
                return arrayListOf<Any?>(
                    AnimeHomeViewModel.save(Color2(p2.colorProvider.colorValue()), AnimeHomeViewModel.colorSaver, p1),
                    AnimeHomeViewModel.save(UnitValue(p2.fontSize), AnimeHomeViewModel.unitSaver, p1),
                    AnimeHomeViewModel.save(p2.fontWeight, AnimeHomeViewModel.weightSaver, p1),
                    AnimeHomeViewModel.save(p2.fontStyle, AnimeHomeViewModel.fontStyleSaver, p1),
                    AnimeHomeViewModel.save(p2.fontSynthesis, AnimeHomeViewModel.synthesisSaver, p1),
                    -1,
                    p2.fontFeatures,
                    AnimeHomeViewModel.save(UnitValue(p2.letterSpacing), AnimeHomeViewModel.unitSaver, p1),
                    AnimeHomeViewModel.save(p2.baselineShift, AnimeHomeViewModel.shiftSaver, p1),
                    AnimeHomeViewModel.save(p2.geometricTransform, AnimeHomeViewModel.transformSaver, p1),
                    AnimeHomeViewModel.save(p2.localeList, AnimeHomeViewModel.localeSaver, p1),
                    AnimeHomeViewModel.save(Color2(p2.background), AnimeHomeViewModel.colorSaver, p1),
                    AnimeHomeViewModel.save(p2.decoration, AnimeHomeViewModel.decorationSaver, p1),
                    AnimeHomeViewModel.save(p2.shadow, AnimeHomeViewModel.shadowSaver, p1)
                )
            }

            // The same textStyleSaver is applied to all four styles, in the order plain, focused,
            // hovered and pressed.
            7 -> {
                p1 as SaverScope
                p2 as PlaybackOptions
                return arrayListOf<Any?>(
                    AnimeHomeViewModel.save(p2.style, AnimeHomeViewModel.textStyleSaver, p1),
                    AnimeHomeViewModel.save(p2.focusedStyle, AnimeHomeViewModel.textStyleSaver, p1),
                    AnimeHomeViewModel.save(p2.hoveredStyle, AnimeHomeViewModel.textStyleSaver, p1),
                    AnimeHomeViewModel.save(p2.pressedStyle, AnimeHomeViewModel.textStyleSaver, p1)
                )
            }

            // An empty snapshot is turned into null, so nothing is stored for it.
            8 -> {
                p1 as SaverScope
                p2 as AuthRepository
                val map = p2.snapshot()
                return if (!map.isEmpty()) map else null
            }

            // Builds a text key for a cast member: the id is tmdbId as text, or the name when
            // tmdbId is null, and a missing character or photo becomes an empty string. The part
            // that holds p1 and the leading marker comes from StringHelpers.buildStringWithInt.
            9 -> {
                p1 as Int
                p2 as MetaCastMember
                val id = p2.tmdbId?.toString() ?: p2.name
                val character = p2.character ?: ""
                val photo = p2.photo ?: ""
                return HashUtils.concat(
                    StringHelpers.buildStringWithInt(p1, "leading|", "|", id, "|"),
                    character,
                    "|",
                    photo
                )
            }

            // Uses the same fields as kind 9 but without the leading marker; for p1 = 3, tmdbId 42
            // and character Hero, the builder holds 3|42|Hero before HashUtils.appendAndBuild adds
            // the separator and the photo.
            10 -> {
                p1 as Int
                p2 as MetaCastMember
                val id = p2.tmdbId?.toString() ?: p2.name
                val character = p2.character ?: ""
                val photo = p2.photo ?: ""
                return HashUtils.appendAndBuild(
                    StringBuilder().append(p1).append("|").append(id).append("|").append(character),
                    "|",
                    photo
                )
            }

            // Kinds 11 and 27 are composable restart callbacks: the incoming Int is cast but
            // ignored, and updateChangedFlags(1) supplies the flags passed along with the
            // composer.
            11 -> {
                p1 as Composer
                p2 as Int
                BulletSeparator(ComposerKt.updateChangedFlags(1), p1)
                return Unit
            }

            // Comparator over release dates in which only a NextUpItem supplies a date; any other
            // subtype falls through the safe cast and counts as undated.
            12 -> {
                p1 as LibraryItem
                p2 as LibraryItem
                val date = DateParser.parse((p1 as? NextUpItem)?.item?.releaseDate)
                val date1 = DateParser.parse((p2 as? NextUpItem)?.item?.releaseDate)
                // undated items sort after dated ones
                return if (date == null && date1 == null) {
                    0
                } else if (date == null) {
                    1
                } else if (date1 != null) {
                    // When both items are dated, the date type's own compareTo decides, so the
                    // earlier date sorts first.
                    date.compareTo(date1)
                } else {
                    -1
                }
            }

            // Orders items the same way as kind 12, but the when covers only the two known
            // subtypes: an InProgressItem counts as undated, and any other LibraryItem throws
            // NoWhenBranchMatchedException instead.
            13 -> {
                p1 as LibraryItem
                p2 as LibraryItem
                val firstDateText = when (p1) {
                    is InProgressItem -> null
                    is NextUpItem -> p1.item.releaseDate
                    else -> throw NoWhenBranchMatchedException()
                }
                val date = DateParser.parse(firstDateText)
                val secondDateText = when (p2) {
                    is InProgressItem -> null
                    is NextUpItem -> p2.item.releaseDate
                    else -> throw NoWhenBranchMatchedException()
                }
                val date1 = DateParser.parse(secondDateText)
                // Both undated gives 0, p1 undated alone gives 1 and p2 undated alone gives -1, so
                // dated items come first in an ascending sort.
                return if (date == null && date1 == null) {
                    0
                } else if (date == null) {
                    1
                } else if (date1 != null) {
                    date.compareTo(date1)
                } else {
                    -1
                }
            }

            // Shallow row equality: items are compared only by count, so changing an item without
            // changing the count still yields true.
            14 -> {
                p1 as HomeRowsData
                p2 as HomeRowsData
                return p1.type == p2.type && p1.title == p2.title && p1.subtitle == p2.subtitle &&
                    p1.showMore == p2.showMore && p1.compact == p2.compact && p1.loading == p2.loading &&
                    p1.expanded == p2.expanded && p1.footer == p2.footer && p1.items.size == p2.items.size
            }

            15 -> {
                p1 as Int
                p2 as ModernCarouselItem
                return p2.key
            }

            // Saves the offset as a float, then a Boolean that is true only when the orientation
            // is Vertical.
            16 -> {
                p1 as SaverScope
                p2 as ScrollHolder
                return listOf<Any>(p2.offset.floatValue(), p2.orientation.value == AddonComposables.Vertical)
            }

            // Kinds 17 to 20 are fold steps that take an accumulated value and one
            // CoroutineContext.Element, forward both to a helper and return its result unchanged.
            17 -> {
                p1 as CoroutineContext
                p2 as CoroutineContext.Element
                return CoroutineContext.DefaultImpls.a(p1, p2)
            }

            18 -> {
                p1 as Boolean
                p2 as CoroutineContext.Element
                return CoroutineContextKt.c(p1, p2)
            }

            19 -> {
                p1 as CoroutineContext
                p2 as CoroutineContext.Element
                return CoroutineContextKt.b(p1, p2)
            }

            20 -> {
                p1 as Int
                p2 as CoroutineContext.Element
                return SafeCollector.a(p1, p2)
            }

            21 -> {
                p1 as SaverScope
                p2 as MutableStateHolder
                return p2.getState()
            }

            // Writes each SavedEntry's snapshot into savedValues under its key and removes the key
            // when the snapshot is empty, then returns savedValues, or null if it ends up empty.
            // The walk reads entries' storage directly: metadata holds one 64-bit word per group
            // of 8 slots, and keys and states are parallel arrays.
            22 -> {
                p1 as SaverScope
                p2 as SettingsState
                val savedValues = p2.savedValues
                val entries = p2.entries
                val keys = entries.keys
                val states = entries.values
                val metadata = entries.metadata
                // With fewer than two metadata words, lastGroup is negative, the loop is skipped
                // and savedValues is returned with only the emptiness check.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // each metadata word holds 8 control bytes; a byte below 0x80 marks an occupied slot
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Before lastGroup, group - lastGroup is negative, its inverse is
                            // non-negative and the shift gives 0, so 8 slots are read; at
                            // lastGroup the difference is 0, the inverse is -1, the shift gives 1
                            // and only 7 slots are read.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // The low byte is the current slot's control byte; the shift at
                                // the end of each iteration moves the next slot's byte into place.
                                if ((slots and 0xffL) < 128L) {
                                    // For example, group 2 and slot 3 give index 19.
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    // Each state is cast to SavedEntry, so a value of any other
                                    // type throws here.
                                    val map = (states[index] as SavedEntry).snapshot()
                                    if (map.isEmpty()) {
                                        savedValues.remove(key)
                                    } else {
                                        savedValues[key] = map
                                    }
                                }
                                slots = slots shr 8
                            }
                            // Only the last group has fewer than 8 slots, so this break ends the
                            // walk after it; the check below ends the walk when the last group was
                            // skipped by the word test.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                return if (!savedValues.isEmpty()) savedValues else null
            }

            // Identity saver: the value is returned as its own saved form.
            23 -> {
                p1 as SaverScope
                return p2
            }

            // Resolves serializers for the type arguments in p2 from ModuleHolder.module, then the
            // serializer for class p1 built from them; the !! throws a NullPointerException when
            // typeSerializers returns null.
            24 -> {
                p1 as KClass<*>
                p2 as List<*>
                val serializers = SerializerLookup.typeSerializers(ModuleHolder.module, p2, true)!!
                return SerializerLookup.forClass(p1, serializers, io.ktor.http.b_2(p2, 3))
            }

            // Works like kind 24 but supplies type arguments through TypeArgumentSupplier, and a
            // serializer that is found is wrapped as nullable; when none is found, the branch
            // returns null.
            25 -> {
                p1 as KClass<*>
                p2 as List<*>
                val serializers = SerializerLookup.typeSerializers(ModuleHolder.module, p2, true)!!
                val serializer = SerializerLookup.forClass(p1, serializers, TypeArgumentSupplier(p2, 0))
                return if (serializer != null) BuiltinSerializers.nullable(serializer) else null
            }

            // Saves only the scroll offset, as a float.
            26 -> {
                p1 as SaverScope
                p2 as ScrollState
                return p2.offset.floatValue()
            }

            27 -> {
                p1 as Composer
                p2 as Int
                EmptyPlaceholder(ComposerKt.updateChangedFlags(1), p1)
                return Unit
            }

            else -> {
                // Any kind not matched above lands here; both arguments must be Long or the cast
                // throws, and the result is always Unit.
                p1 as Long
                p2 as Long
                return Unit
            }
        }
    }
}
