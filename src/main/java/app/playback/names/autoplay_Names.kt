package app.playback.autoplay

// The auto-play event as a value, as AutoPlayLambda and ResolveAndPlayLambda send it (the Java singleton's INSTANCE;
// a value can't share the class's name in its own package, so the two files import it from here).
val OnAutoPlayConsumed: app.playback.OnAutoPlayConsumed = app.playback.OnAutoPlayConsumed.INSTANCE
