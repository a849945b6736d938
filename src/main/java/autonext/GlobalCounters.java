/*
 * Static shared state: an atomic long counter and a volatile nullable Integer, both cleared by
 * reset.
 */
package autonext;

import java.util.concurrent.atomic.AtomicLong;

public abstract class GlobalCounters {
	public static final AtomicLong counter = new AtomicLong(0L);
	public static volatile Integer pending;
	public static void reset() {
		counter.set(0L);
		pending = null;
	}
}
