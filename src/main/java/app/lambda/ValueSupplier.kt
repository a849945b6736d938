package app.lambda

/** A supplier of one long (app.ui8 FixedLongSupplier, a fixed time in ms). */
interface ValueSupplier { fun getValue(): Long }
