package com.fasterxml.jackson.annotation

/** Appends of a data class's toString that the compiled form shares between classes. */
@Suppress("ClassName")
object a_2 {
    @JvmStatic
    fun A(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?): StringBuilder =
        builder.append(a).append(b).append(c).append(d)

    @JvmStatic
    fun l(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?): String = A(builder, a, b, c, d).toString()

    @JvmStatic
    fun b(value: Int, prefix: String?, suffix: String?): String = prefix + value + suffix

    @JvmStatic
    fun t(labelA: String?, labelB: String?, next: String?, a: Boolean, b: Boolean): StringBuilder =
        StringBuilder(labelA).append(a).append(labelB).append(b).append(next)

    /** The null check of a locale (its name for the message), then String.lowercase(locale). */
    @JvmStatic
    fun n(locale: java.util.Locale, localeName: String?, value: String, lowerLocale: java.util.Locale, message: String?): String =
        value.lowercase(lowerLocale)

    /** The flag, then the label, the int and the next label. */
    @JvmStatic
    fun v(value: Int, label: String?, next: String?, builder: StringBuilder, flag: Boolean): StringBuilder =
        builder.append(flag).append(label).append(value).append(next)

    /** A regex replace of every match (String.replace(Regex, String)) with the pattern as a string, as Java in compiled form calls it. */
    @JvmStatic
    fun C(pattern: String, input: String, replacement: String): String = Regex(pattern).replace(input, replacement)
}
