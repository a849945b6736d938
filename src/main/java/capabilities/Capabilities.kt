package capabilities

import bellebex.BellebexCapability
import bellebex.BellebexProviderInfo

fun BellebexProviderInfo.supports(capability: BellebexCapability): Boolean = capability in capabilities
