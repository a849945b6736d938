/*
 * Builds, at class load, a table mapping each StreamBellebexCacheState ordinal to a case number,
 * so a switch can branch on an int; it also fills similar local tables for SourceScope and
 * SelectionMode.
 */
package autonext;

import com.teltavan.tv.data.local.SelectionMode;
import com.teltavan.tv.data.local.SourceScope;
import com.teltavan.tv.domain.model.StreamBellebexCacheState;

// Ordinal lookup tables for switches over these enums.
public abstract class CacheStateSwitchMap {
	/**
	 * CHECKING maps to 1, NOT_CACHED 2, UNKNOWN 3 and CACHED 4; any other ordinal stays 0 and
	 * matches no case.
	 */
	public static final int[] $SwitchMap$com$teltavan$tv$domain$model$StreamBellebexCacheState;

	static {
		int[] cacheStates = new int[StreamBellebexCacheState.values().length];
		// Each entry has its own try, so a constant missing at run time throws NoSuchFieldError
		// and skips only its own slot.
		try {
			cacheStates[StreamBellebexCacheState.CHECKING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			cacheStates[StreamBellebexCacheState.NOT_CACHED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			cacheStates[StreamBellebexCacheState.UNKNOWN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			cacheStates[StreamBellebexCacheState.CACHED.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$teltavan$tv$domain$model$StreamBellebexCacheState = cacheStates;
		int[] sourceScopes = new int[SourceScope.values().length];
		try {
			sourceScopes[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			SourceScope scope = SourceScope.ALL_SOURCES;
			sourceScopes[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			SourceScope scope = SourceScope.ALL_SOURCES;
			sourceScopes[2] = 3;
		} catch (NoSuchFieldError e) {}
		int[] selectionModes = new int[SelectionMode.values().length];
		try {
			selectionModes[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			SelectionMode mode = SelectionMode.MANUAL;
			selectionModes[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			SelectionMode mode = SelectionMode.MANUAL;
			selectionModes[2] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
