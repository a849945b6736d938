package animation

// The trailer's fade-and-scale layer (app.player.TrailerPlayerFactory, kind 0) reads its scale as a float state.
typealias FloatStateHolder = androidx.compose.runtime.State<Float>
