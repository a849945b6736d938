package bellebex

import com.teltavan.tv.domain.model.BellebexSettings

/** The selected service with its key, or null when none is selected or its key is blank. */
val BellebexSettings.activeResolverCredential: BellebexCredential?
    get() {
        val provider = BellebexProviders.findProvider(selectedService) ?: return null
        val key = apiKeyFor(provider.id).trim()
        return if (key.isEmpty()) null else BellebexCredential(provider, key)
    }

/** Bellebex is on and a keyed service is selected. */
val BellebexSettings.canResolvePlayableLinks: Boolean
    get() = enabled && activeResolverCredential != null
