/*
 * Renders one of three settings pieces as a Compose body, chosen by variant: the content of the
 * alive-check button, a row with a masked MDBList API key, or a row with the TMDB language. Each
 * branch casts its untyped arguments, casts valueState.value to the state type that branch expects
 * and builds its text from it. The two rows take their click action from composerImpl.R(). They
 * create and store a new action only when e1.o_2.a comes back, then pass it, their strings and the
 * state's enabled flag to SettingsActionCard. enabledState plays different roles: it is the
 * checking flag in variant 0 and the argument given to the action in the rows.
 */
package app.ui5


import keyscroll.StringResources
import app.ui2.u2_2
import app.settings.MdblistState
import app.settings.SettingsComponents
import app.settings.SettingsStateAction
import app.settings.SettingsStateSetter
import app.settings.TmdbSettingsState
import com.teltavan.tv.R
import com.teltavan.tv.data.local.LanguageOptions
import iptv.AliveProgress
import app.home.n6_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import java.util.Locale
import e1.R
import e1.U
import e1.X
import e1.d0
import e1.f
import e1.o0
import e1.p

/**
 * Variant 0 draws the content of the alive-check button, variant 1 the MDBList API key row
 * and variant 2 the TMDB language row.
 */
class SettingsItemRenderer(
    val valueState: e1.k3_2,
    val enabledState: e1.l1_2,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Arguments come enabled-first and are reordered into the primary constructor. This path
     * always selects variant 0, so variants 1 and 2 need the primary constructor.
     */
    constructor(enabledState: e1.l1_2, valueState: e1.l1_2) : this(valueState, enabledState, 0)

    /**
     * A failed cast of any argument throws, and the result is always Unit.
     */
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Any variant other than 0 or 1, including negative values, falls to the TMDB language
        // branch.
        when (variant) {
            0 -> {
                val buttonScope = receiver as c0.z1_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val composerImpl = composer as e1.n0_2
                // The expression (changed and 0x11) != 16 is false only when bit 4 is set and bit
                // 0 is clear, as with changed = 16. In that case only X runs.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // enabledState.value must be a Boolean here; any other type, or null, throws.
                    val checking = enabledState.value as Boolean
                    val modifier = u1.n_2.b
                    // While checking, a u2_2.a element at 16f and the checked/total progress text
                    // are drawn. Otherwise the v3.j_2.j() icon and the fixed label are drawn.
                    if (checking) {
                        composerImpl.d0(-103705528)
                        u2_2.a(
                            androidx.compose.foundation.layout.b_2.n(modifier, 16f),
                            b2.z.e,
                            2f,
                            0L,
                            0,
                            0.0f,
                            composer,
                            438,
                            56
                        )
                        c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, 8f))
                        // valueState.value is cast to AliveProgress twice, once for checked and
                        // once for total. Both reads must see an AliveProgress, or the cast
                        // throws.
                        b1.i4_2.b(
                            n0.c_2.l(
                                (valueState.value as AliveProgress).checked,
                                (valueState.value as AliveProgress).total,
                                "Checking: ",
                                "/"
                            ),
                            null, 0L, n6_2.w(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126
                        )
                        composerImpl.p(false)
                    } else {
                        // In the idle branch the gap after the icon is 6f, against 8f while
                        // checking.
                        composerImpl.d0(-103368744)
                        b1.h1_2.b(
                            v3.j_2.j(),
                            null,
                            androidx.compose.foundation.layout.b_2.n(modifier, 16f),
                            0L,
                            composer,
                            432,
                            8
                        )
                        c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, 6f))
                        b1.i4_2.b(
                            "Check Alive Feeds", null, 0L, n6_2.w(12), null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 24582, 0, 262126
                        )
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.X()
                }
            }
            1 -> {
                val itemScope = receiver as e0.c_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val title = wb.m_2.M(R.string.mdblist_api_key_title, composer)
                    val subtitle = wb.m_2.M(R.string.mdblist_api_key_subtitle, composer)
                    // valueState.value must be an MdblistState in this branch.
                    val apiKey = (valueState.value as MdblistState).apiKey
                    var summary = wb.m_2.M(R.string.mdblist_not_set, composer)
                    // The key is trimmed first, so "  abcd1234 " becomes "abcd1234" and is shown
                    // as "••••••1234". A trimmed key of four characters or fewer, such as "abc",
                    // shows as "••••". An empty or all-space key keeps the not-set string.
                    val trimmed = apiKey.trim().toString()
                    if (!trimmed.isBlank()) {
                        // Only the last four characters of the key are shown
                        summary = if (trimmed.length <= 4) {
                            "••••"
                        } else {
                            "••••••" + trimmed.takeLast(4)
                        }
                    }
                    // A new SettingsStateSetter is built only when rememberedValue() returns app.state.ComposerCompanion.Empty. Any other
                    // returned object is used as the action as-is and must be a Function0, or the
                    // cast below throws.
                    var action = composerImpl.R()
                    if (action === e1.o_2.a) {
                        // enabledState is handed to the action rather than read for display. The
                        // card's enabled flag comes from MdblistState.enabled.
                        action = SettingsStateSetter(enabledState, 25)
                        composerImpl.o0(action)
                    }
                    SettingsComponents.SettingsActionCard(
                        title,
                        subtitle,
                        summary,
                        action as Function0<Unit>,
                        null,
                        null,
                        (valueState.value as MdblistState).enabled,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0.0f,
                        0L,
                        composer,
                        3072,
                        0,
                        16304
                    )
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                val itemScope = receiver as e0.c_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // firstOrNull takes the first option whose code equals the state's language,
                    // so with duplicate codes only the first counts. With no match the result is
                    // null.
                    val language = LanguageOptions.languages.firstOrNull {
                        it.code == (valueState.value as TmdbSettingsState).language
                    }
                    // When no option matches, the raw code is shown uppercased with Locale.ROOT,
                    // so "pt-br" becomes "PT-BR".
                    val summary = language?.let { LanguageOptions.displayName(it) }
                        ?: (valueState.value as TmdbSettingsState).language.uppercase(Locale.ROOT)
                    val title = wb.m_2.M(R.string.tmdb_language_title, composer)
                    val subtitle = wb.m_2.M(R.string.tmdb_language_subtitle, composer)
                    // valueState.value is cast to TmdbSettingsState on each read in this branch,
                    // and each read must see that type.
                    val enabled = (valueState.value as TmdbSettingsState).enabled
                    // Same rule as the API key row: a SettingsStateAction is created only when rememberedValue()
                    // returns e1.o_2.a.
                    var action = composerImpl.R()
                    if (action === e1.o_2.a) {
                        // As in the API key row, enabledState goes to the action, and the card's
                        // enabled flag comes from TmdbSettingsState.enabled.
                        action = SettingsStateAction(enabledState, 22)
                        composerImpl.o0(action)
                    }
                    SettingsComponents.SettingsActionCard(
                        title,
                        subtitle,
                        summary,
                        action as Function0<Unit>,
                        null,
                        null,
                        enabled,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0.0f,
                        0L,
                        composer,
                        3072,
                        0,
                        16304
                    )
                } else {
                    composerImpl.X()
                }
            }
        }
        // All three branches return Unit, whether they drew or skipped.
        return Unit
    }
}
