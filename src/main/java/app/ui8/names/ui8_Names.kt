package app.ui8

// The skeleton's gradient under the name ShimmerDrawModifier spreads it by.
val SHIMMER_GRADIENT_STOPS get() = GRADIENT_STOPS

/** A style range's end, given (ErrorStatePresentation's ranges always carry theirs). */
internal fun f3.c_2.a(defaultEnd: Int): f3.c_2 = this
