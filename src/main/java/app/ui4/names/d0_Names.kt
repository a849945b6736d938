package d0

// The layout's argument check as code in compiled form calls it (app.ui4.ProviderCardContent's weight).

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
