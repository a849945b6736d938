package autonext;

import app.di.SingletonFactory;
import androidx.compose.runtime.CompositionLocal;
public abstract class SharedBuffers {
	/**
	 * A single static key, so every lookup through READER shares this factory.
	 */
	public static final CompositionLocal READER =
		new CompositionLocal(new SingletonFactory(7));
}
