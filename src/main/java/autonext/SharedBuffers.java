package autonext;

import app.di.SingletonFactory;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
public abstract class SharedBuffers {
	/**
	 * A single static key, so every lookup through READER shares this factory.
	 */
	@SuppressWarnings("unchecked")
	public static final ProvidableCompositionLocal<TrailerPlayerPool> READER =
		CompositionLocalKt.staticCompositionLocalOf(new SingletonFactory(7));
}
