package autonext;

import app.di.SingletonFactory;
import app.state.CompositionLocalKey;

public abstract class SharedBuffers {
	/**
	 * A single static key, so every lookup through READER shares this factory.
	 */
	public static final CompositionLocalKey READER =
		new CompositionLocalKey(new SingletonFactory(7));
}
