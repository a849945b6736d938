/*
 * Renders one tab button per lazy row index. Each call reads the tab at that index, decides
 * whether it is selected, picks a modifier, colors and a click lambda, and passes them to
 * p5.d1_2.a. Variants 0–2 share the same steps and differ only in group numbers and lambda tags;
 * the default variant reads selection differently and draws different content. The click lambda is
 * kept across calls through impl.R() and impl.o0(), and is rebuilt only when its inputs change.
 */
package app.ui.detail2

import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibraryListTabLocalizationKt
import e1.R
import e1.U
import e1.X
import e1.d
import e1.d0
import e1.f
import e1.j
import e1.o0
import e1.p

/**
 * Lazy row item for a library tab button. Variants 0-2 mark tabs whose key maps to true in
 * [selection]; the default variant highlights the tab whose key equals [selection].
 */
class LibraryTabItemRenderer(
    val tabs: List<LibraryListTab>,
    val selection: Any?,
    val enabled: Boolean,
    val visibleTabs: List<LibraryListTab>,
    val tabColors: z1.x_2,
    val onTabClick: (LibraryListTab) -> Unit,
    val variant: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * p1 is cast to the item scope, p2 to the index into tabs, p3 to the composer and p4 to an Int
     * of change bits. Every variant returns Unit.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Marker compared with the value returned by impl.R(), to tell an empty slot apart from a
        // stored click lambda.
        val empty = e1.o_2.a
        val baseModifier = u1.n_2.b
        // Variants 0, 1 and 2 differ only in their d0 and content numbers and in the tags passed
        // to TabClickLambda and TabLabelLambda.
        return when (variant) {
            0 -> {
                val itemScope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // dirty starts as changed. It gains 4 or 2 from impl.f(itemScope), but only when
                // the bits under mask 6 of changed are clear. For example, changed = 0 with f
                // returning false gives 2.
                var dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as e1.n0_2).f(itemScope)) 4 else 2)
                } else {
                    changed
                }
                // Likewise, 32 or 16 is added from impl.d(index) when the bits under 0x30 are
                // clear. So changed = 0 ends at 2 + 16 = 18 when both checks return false.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                // hasChanges is false only when dirty masked with 0x93 equals exactly 146. For
                // dirty = 18 the mask gives 18, so hasChanges is true. With changed = 0 it is
                // always true, because bit 128 can only come from changed.
                val hasChanges = (dirty and 0x93) != 146
                val impl = composer as e1.n0_2
                // When impl.U returns false, the body is skipped and impl.X() runs instead.
                if (impl.U(dirty and 1, hasChanges)) {
                    val currentTab = tabs[index]
                    impl.d0(727149170)
                    // Only a value equal to true counts. A missing key, null or false all leave
                    // the tab unselected, so {a=true} marks tab a but not tab b. selection must be
                    // a Map here, or the cast throws.
                    val selected = (selection as Map<*, *>)[currentTab.key] == true
                    val label: String
                    if (selected) {
                        impl.d0(300552877)
                        label = "\u2713 " + LibraryListTabLocalizationKt.localizedTitle(currentTab, composer, 0)
                    } else {
                        impl.d0(300554205)
                        label = LibraryListTabLocalizationKt.localizedTitle(currentTab, composer, 0)
                    }
                    impl.p(false)
                    val clickable = !enabled
                    // Only the tab whose key equals the key of the first entry in visibleTabs gets
                    // z1.d_2.d applied with tabColors. visibleTabs is a separate list from tabs.
                    // When it is empty, firstOrNull() gives null, so only a null key could match.
                    val density =
                        if (currentTab.key == visibleTabs.firstOrNull()?.key) {
                            z1.d_2.d(androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f), tabColors)
                        } else {
                            androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f)
                        }
                    val containerColor: Long
                    // A selected tab uses the theme's highlight as container color and other tabs
                    // use surface, both read through impl.j(ThemeWrapper.ColorsLocal). The content
                    // color below is always the theme's short color.
                    if (selected) {
                        impl.d0(300572860)
                        containerColor = (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).highlight
                    } else {
                        impl.d0(300574267)
                        containerColor = (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).surface
                    }
                    impl.p(false)
                    val colors = p5.f_2.b(
                        containerColor, (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).short,
                        0L, 0L, 0L, 0L, composer, 252
                    )
                    // The non-short-circuit or makes impl.f run for both onTabClick and currentTab
                    // on every pass, even when the first call already reports a change.
                    val clickChanged = impl.f(onTabClick) or impl.f(currentTab)
                    var onClick = impl.R()
                    // A new TabClickLambda is built and stored with o0 when either input changed
                    // or nothing has been stored yet. Otherwise the lambda returned by R() is
                    // reused.
                    if (clickChanged || onClick === empty) {
                        onClick = TabClickLambda(onTabClick, currentTab, 0)
                        impl.o0(onClick)
                    }
                    // The button gets the click lambda, the modifier chosen above, the clickable
                    // flag, the colors and a content block built from the label text.
                    p5.d1_2.a(
                        onClick as Function0<*>, density, clickable, null, null, colors, null, null,
                        o1.x_2.e(857668989, TabLabelLambda(label, 0), composer), composer, 0, 384, 3956
                    )
                    impl.p(false)
                } else {
                    impl.X()
                }
                Unit
            }
            // Same steps as variant 0 with different d0 numbers. Its click lambda and its label
            // are both tagged 1.
            1 -> {
                val itemScope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as e1.n0_2).f(itemScope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val hasChanges = (dirty and 0x93) != 146
                val impl = composer as e1.n0_2
                if (impl.U(dirty and 1, hasChanges)) {
                    val currentTab = tabs[index]
                    impl.d0(1205992929)
                    val selected = (selection as Map<*, *>)[currentTab.key] == true
                    val label: String
                    if (selected) {
                        impl.d0(454546782)
                        label = "\u2713 " + LibraryListTabLocalizationKt.localizedTitle(currentTab, composer, 0)
                    } else {
                        impl.d0(454548110)
                        label = LibraryListTabLocalizationKt.localizedTitle(currentTab, composer, 0)
                    }
                    impl.p(false)
                    val clickable = !enabled
                    val density =
                        if (currentTab.key == visibleTabs.firstOrNull()?.key) {
                            z1.d_2.d(androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f), tabColors)
                        } else {
                            androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f)
                        }
                    val containerColor: Long
                    if (selected) {
                        impl.d0(454566765)
                        containerColor = (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).highlight
                    } else {
                        impl.d0(454568172)
                        containerColor = (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).surface
                    }
                    impl.p(false)
                    val colors = p5.f_2.b(
                        containerColor, (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).short,
                        0L, 0L, 0L, 0L, composer, 252
                    )
                    val clickChanged = impl.f(onTabClick) or impl.f(currentTab)
                    var onClick = impl.R()
                    if (clickChanged || onClick === empty) {
                        onClick = TabClickLambda(onTabClick, currentTab, 1)
                        impl.o0(onClick)
                    }
                    p5.d1_2.a(
                        onClick as Function0<*>, density, clickable, null, null, colors, null, null,
                        o1.x_2.e(179875470, TabLabelLambda(label, 1), composer), composer, 0, 384, 3956
                    )
                    impl.p(false)
                } else {
                    impl.X()
                }
                Unit
            }
            // Same steps again. Here the click lambda is tagged 3 while the label is tagged 2.
            2 -> {
                val itemScope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as e1.n0_2).f(itemScope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val hasChanges = (dirty and 0x93) != 146
                val impl = composer as e1.n0_2
                if (impl.U(dirty and 1, hasChanges)) {
                    val currentTab = tabs[index]
                    impl.d0(1548048988)
                    val selected = (selection as Map<*, *>)[currentTab.key] == true
                    val label: String
                    if (selected) {
                        impl.d0(-1058439805)
                        label = "\u2713 " + LibraryListTabLocalizationKt.localizedTitle(currentTab, composer, 0)
                    } else {
                        impl.d0(-1058438632)
                        label = LibraryListTabLocalizationKt.localizedTitle(currentTab, composer, 0)
                    }
                    impl.p(false)
                    val clickable = !enabled
                    val density =
                        if (currentTab.key == visibleTabs.firstOrNull()?.key) {
                            z1.d_2.d(androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f), tabColors)
                        } else {
                            androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f)
                        }
                    val containerColor: Long
                    if (selected) {
                        impl.d0(-1058419977)
                        containerColor = (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).highlight
                    } else {
                        impl.d0(-1058418570)
                        containerColor = (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).surface
                    }
                    impl.p(false)
                    val colors = p5.f_2.b(
                        containerColor, (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).short,
                        0L, 0L, 0L, 0L, composer, 252
                    )
                    val clickChanged = impl.f(onTabClick) or impl.f(currentTab)
                    var onClick = impl.R()
                    if (clickChanged || onClick === empty) {
                        onClick = TabClickLambda(onTabClick, currentTab, 3)
                        impl.o0(onClick)
                    }
                    p5.d1_2.a(
                        onClick as Function0<*>, density, clickable, null, null, colors, null, null,
                        o1.x_2.e(-228050632, TabLabelLambda(label, 2), composer), composer, 0, 384, 3956
                    )
                    impl.p(false)
                } else {
                    impl.X()
                }
                Unit
            }
            else -> {
                val itemScope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as e1.n0_2).f(itemScope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val hasChanges = (dirty and 0x93) != 146
                val impl = composer as e1.n0_2
                // On this path d0 and p(false) each run twice, since no label branch opens a
                // group.
                if (impl.U(dirty and 1, hasChanges)) {
                    val currentTab = tabs[index]
                    impl.d0(1426241047)
                    // selection must be a String or null here, or the cast throws. A tab is
                    // selected only when its key equals that value.
                    val selected = currentTab.key == (selection as String?)
                    val clickable = !enabled
                    val density =
                        if (currentTab.key == visibleTabs.firstOrNull()?.key) {
                            z1.d_2.d(androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f), tabColors)
                        } else {
                            androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f)
                        }
                    val containerColor: Long
                    if (selected) {
                        impl.d0(461672602)
                        containerColor = (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).highlight
                    } else {
                        impl.d0(461674009)
                        containerColor = (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).surface
                    }
                    impl.p(false)
                    val colors = p5.f_2.b(
                        containerColor, (impl.j(ThemeWrapper.ColorsLocal) as ThemeColors).short,
                        0L, 0L, 0L, 0L, composer, 252
                    )
                    val clickChanged = impl.f(onTabClick) or impl.f(currentTab)
                    var onClick = impl.R()
                    if (clickChanged || onClick === empty) {
                        // This branch tags its click lambda 2.
                        onClick = TabClickLambda(onTabClick, currentTab, 2)
                        impl.o0(onClick)
                    }
                    p5.d1_2.a(
                        onClick as Function0<*>, density, clickable, null, null, colors, null, null,
                        o1.x_2.e(-311044453, b1.u3_2(currentTab, 9), composer), composer, 0, 384, 3956
                    )
                    impl.p(false)
                } else {
                    impl.X()
                }
                Unit
            }
        }
    }
}
