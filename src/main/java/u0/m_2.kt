package u0

/** Appends of a data class's toString that the compiled form shares between classes. */
@Suppress("ClassName")
object m_2 {
    @JvmStatic
    fun A(builder: StringBuilder, a: Boolean, labelB: String?, b: Boolean, next: String?): StringBuilder =
        builder.append(a).append(labelB).append(b).append(next)
}
