package com.teltavan.tv.data.local

import app.sync2.CombinedSourcesHolder
import app.sync2.ProviderCredentialSnapshot
import app.sync2.ProviderKeysBuilder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/** The provider-credentials sync's transformLatest body (FlowCollectorJob mode 1): a profile id to the snapshots of its keys as they change. */
class SettingsFlowLambda(private val host: CombinedSourcesHolder) : suspend (FlowCollector<ProviderCredentialSnapshot>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProviderCredentialSnapshot>, profileId: Int) {
        val keys = ProviderKeysBuilder(profileId)
        collector.emitAll(combine(host.bellebexSettingsStore.settings, host.localStore.mdbListSettingsFlow, host.animeSkipStore.apiKey, keys::invoke))
    }
}
