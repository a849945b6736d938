/*
 * Carries the optional fields of a device-code sign-in response, each defaulting to null.
 * Equality, hashing and text are all built over the nine fields in declaration order.
 */
package app.ixrivo

import app.util.log.StringBuilderHelper

/** A Ixrivo device-code handshake response. */
@rd.j_2
class IxrivoPinResponse(
    val result: String? = null,
    val message: String? = null,
    val deviceCode: String? = null,
    val userCode: String? = null,
    val verificationUri: String? = null,
    val verificationUrl: String? = null,
    val expiresIn: Long? = null,
    val interval: Int? = null,
    val accessToken: String? = null
) {
    companion object {

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxrivoPinResponse) return false
        // Two responses are equal only when every field matches, nulls included; the first
        // mismatch returns false.
        if (this.result != other.result) return false
        if (this.message != other.message) return false
        if (this.deviceCode != other.deviceCode) return false
        if (this.userCode != other.userCode) return false
        if (this.verificationUri != other.verificationUri) return false
        if (this.verificationUrl != other.verificationUrl) return false
        if (this.expiresIn != other.expiresIn) return false
        if (this.interval != other.interval) return false
        if (this.accessToken != other.accessToken) return false
        return true
    }

    override fun hashCode(): Int {
        // Each line adds one field's hash, 0 when null, and multiplies by 31, letting Int overflow
        // wrap. The last field, accessToken, is added without a multiplication, so with every
        // other field null the result equals accessToken's own hash.
        var hash = (this.result?.hashCode() ?: 0) * 31
        hash = (hash + (this.message?.hashCode() ?: 0)) * 31
        hash = (hash + (this.deviceCode?.hashCode() ?: 0)) * 31
        hash = (hash + (this.userCode?.hashCode() ?: 0)) * 31
        hash = (hash + (this.verificationUri?.hashCode() ?: 0)) * 31
        hash = (hash + (this.verificationUrl?.hashCode() ?: 0)) * 31
        hash = (hash + (this.expiresIn?.hashCode() ?: 0)) * 31
        hash = (hash + (this.interval?.hashCode() ?: 0)) * 31
        return hash + (this.accessToken?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val builder = StringBuilderHelper.newBuilder("IxrivoPinResponse(result=", this.result, ", message=", this.message, ", deviceCode=")
        com.fasterxml.jackson.annotation.a_2.A(builder, this.deviceCode, ", userCode=", this.userCode, ", verificationUri=")
        com.fasterxml.jackson.annotation.a_2.A(builder, this.verificationUri, ", verificationUrl=", this.verificationUrl, ", expiresIn=")
        // expiresIn and interval are appended as objects, so a null value prints as the text null.
        return n0.c_2.u(builder.append(this.expiresIn).append(", interval=").append(this.interval).append(", accessToken="), this.accessToken, ")")
    }
}
