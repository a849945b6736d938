package app.common

import app.rpc.RpcParamsBuilder
import app.sync2.IdentityStore

/** This install's client id, by which the backend tells devices apart (as syncParams sends it). */
fun RpcParamsBuilder.rateLimitParams(identity: IdentityStore) = put("p_client_instance_id", identity.getInstanceId())
