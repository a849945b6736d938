/*
 * Collects values from a flow and folds each one into the player UI state held by the owning view
 * model's playerStateFlow. The kind picks what is collected: 0 takes StreamBadgeSettings and
 * writes its three badge values, 1 takes TorrentSettingsData and writes its hide-stats flag, and
 * any other kind takes an AspectMode. Each write reads the current PlayerUiState, builds a copy
 * with copy$default and stores it with compareAndSet. It loops until no other writer has changed
 * the state in between, so concurrent writers to the same flow keep each other's changes. emit
 * returns Unit without suspending.
 */
package app.player;

import android.util.Log;

import com.teltavan.tv.core.torrent.TorrentSettingsData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.search.StreamBadgeSettings;

public final class PlayerStateCollector2 implements FlowCollector
{
	public final int kind;
	/**
	 * Its playerStateFlow is the shared state that every kind writes to; this collector keeps no
	 * state of its own.
	 */
	public final PlayerViewModel2 owner;

	public PlayerStateCollector2(PlayerViewModel2 owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	// Each branch retries the compare-and-set until the copied state is stored.
	@Override
	public final Object emit(Object o, Continuation continuation)
	{
		switch (this.kind)
		{
			case 0:
			{
				// A value of another type throws ClassCastException, and this holds in every
				// branch.
				StreamBadgeSettings settings = (StreamBadgeSettings) o;
				MutableStateFlow stateFlow = this.owner.playerStateFlow;
				Object prevValue, newValue;
				do
				{
					// The copy is rebuilt from a fresh read on each attempt. A failed
					// compareAndSet therefore retries against the value that replaced prevValue
					// rather than overwriting it.
					prevValue = stateFlow.getValue();
					newValue = PlayerUiState.copy$default((PlayerUiState) prevValue, false, false, false, null, null, null, null, null, null, null, null,
							null, null, false, false, null, 0.0F, false, false, false, false, null, null, false, 0L,
							false, false, false, false, false, null, null, 0, 0, 0, 0, false, false, 0, false, false,
							false, false, false, false, 0, null, null, null, null, false, null, false, false, null,
							null, false, null, null, null, false, false, false, null, null, null, null, null, null,
							null, null, null, false, null, null, false, false, null, null, null, null, null, null, null,
							null, null, null, false, false, null, null, null, null, null, null, settings.qualityBadge, settings.sourceBadge, settings.sizeBadge,
							null, null, null, null, null, null, false, false, null, false, null, null, false, null,
							false, false, false, null, false, null, 0.0F, null, 0.0F, false, null, null, false, null,
							null, false, 0, null, false, false, null, false, null, false, 0L, 0L, 0, 0, 0.0F, 0.0F,
							false, null, 0.0F, false, -1, -1, -1, -113, 8388607);
				}
				while ( !stateFlow.compareAndSet( prevValue, newValue));
				return Unit.INSTANCE;
			}
			case 1:
			{
				TorrentSettingsData value = (TorrentSettingsData) o;
				MutableStateFlow stateFlow = this.owner.playerStateFlow;
				Object prevValue, newValue;
				do
				{
					prevValue = stateFlow.getValue();
					// Only hideTorrentStats comes from the collected value, and it is reread on
					// each attempt. The trailing int arguments differ from those in the badge
					// branch.
					newValue = PlayerUiState.copy$default((PlayerUiState) prevValue, false, false, false, null, null, null, null, null, null, null, null,
							null, null, false, false, null, 0.0F, false, false, false, false, null, null, false, 0L,
							false, false, false, false, false, null, null, 0, 0, 0, 0, false, false, 0, false, false,
							false, false, false, false, 0, null, null, null, null, false, null, false, false, null,
							null, false, null, null, null, false, false, false, null, null, null, null, null, null,
							null, null, null, false, null, null, false, false, null, null, null, null, null, null, null,
							null, null, null, false, false, null, null, null, null, null, null, false, false, null,
							null, null, null, null, null, null, false, false, null, false, null, null, false, null,
							false, false, false, null, false, null, 0.0F, null, 0.0F, false, null, null, false, null,
							null, false, 0, null, false, false, null, false, null, false, 0L, 0L, 0, 0, 0.0F, 0.0F,
							false, null, 0.0F, value.getHideTorrentStats(), -1, -1, -1, -1, 4194303);
				}
				while ( !stateFlow.compareAndSet( prevValue, newValue));
				return Unit.INSTANCE;
			}
			default:
			{
				AspectMode persisted = (AspectMode) o;
				kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.owner.playerStateFlow;
				AspectMode current;

				// This early read skips both the log line and the write when the mode already
				// matches, so repeated equal emissions leave the state flow untouched.
				current = ((PlayerUiState) stateFlow.getValue()).aspectMode;
				if (current != persisted)
				{
					// Logged once per emission that changes the mode, before the retry loop
					// starts.
					Log.d("PlayerViewModel", "Aspect mode restored from device-local prefs: " + current + " -> " + persisted);
					Object prevValue, newValue;
					do
					{
						// The loop rereads the state, so persisted is written over whatever aspect
						// mode is current at that point, not only over the value compared above.
						prevValue = stateFlow.getValue();
						newValue = PlayerUiState.copy$default((PlayerUiState) prevValue, false, false, false, null, null, null, null, null, null, null, null, null,
								null, false, false, null, 0.0F, false, false, false, false, null, null, false, 0L,
								false, false, false, false, false, null, null, 0, 0, 0, 0, false, false, 0, false,
								false, false, false, false, false, 0, null, null, null, null, false, null, false, false,
								null, null, false, null, null, null, false, false, false, null, null, null, null, null,
								null, null, null, null, false, null, null, false, false, null, null, null, null, null,
								null, null, null, null, null, false, false, null, null, null, null, null, null, false,
								false, null, null, null, null, null, null, null, false, false, null, false, null, null,
								false, null, false, false, false, null, false, null, 0.0F, null, 0.0F, false, null,
								null, false, null, null, false, 0, persisted, false, false, null, false, null, false, 0L, 0L,
								0, 0, 0.0F, 0.0F, false, null, 0.0F, false, -1, -1, -1, -1, 8388543);
					}
					while ( !stateFlow.compareAndSet( prevValue, newValue));
				}
				return Unit.INSTANCE;
			}
		}
	}
}
