package u0

/** Appends of a data class's toString that the compiled form shares between classes. */
@Suppress("ClassName")
object m_2 {
    @JvmStatic
    fun A(builder: StringBuilder, a: Boolean, labelB: String?, b: Boolean, next: String?): StringBuilder =
        builder.append(a).append(labelB).append(b).append(next)

    /** A column's compound key hash set and its node check applied, in one call (app.ui4.ProviderCardContent). */
    @JvmStatic
    fun <T> s(
        keyHash: Int, composer: androidx.compose.runtime.Composer, setKeyHash: T.(Int) -> Unit,
        applyComposer: androidx.compose.runtime.Composer, apply: T.() -> Unit,
    ) {
        e1.j_2.E(composer, keyHash, setKeyHash)
        e1.j_2.A(applyComposer, apply)
    }
}
