package paths

/** A vector path builder (Compose's PathBuilder); the argument is the compiled form's default mask. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun PathBuilder(mask: Int) = androidx.compose.ui.graphics.vector.PathBuilder()
