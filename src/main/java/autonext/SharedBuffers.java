package autonext;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
public abstract class SharedBuffers {
	/**
	 * A single static key, so every lookup through READER shares this factory.
	 */
	@SuppressWarnings("unchecked")
	public static final ProvidableCompositionLocal<TrailerPlayerPool> READER =
		// SingletonFactory kind 7's default, written in place: no pool until one is provided.
		CompositionLocalKt.staticCompositionLocalOf(() -> null);
}
