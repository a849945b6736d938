/*
 * Holds a saved subtitle and audio track choice as eleven nullable fields, with hand-written
 * toString, hashCode and equals that each walk the fields in declaration order.
 */
package com.teltavan.tv.data.local

/**
 * Every field may be null; subtitleIsForced has three states: true, false and unset.
 */
data class PersistedTrackPreference(
    val subtitleType: String?,
    val subtitleLanguage: String?,
    val subtitleName: String?,
    val subtitleTrackId: String?,
    val subtitleIsForced: Boolean?,
    val addonSubtitleId: String?,
    val addonSubtitleUrl: String?,
    val addonSubtitleAddonName: String?,
    val audioLanguage: String?,
    val audioName: String?,
    val audioTrackId: String?
) {
    /**
     * Null fields print as "null", as in subtitleType=null, so an unset field and the text "null"
     * look the same.
     */
    override fun toString(): String = buildString {
        append("PersistedTrackPreference(")
        append("subtitleType=").append(subtitleType)
        append(", subtitleLanguage=").append(subtitleLanguage)
        append(", subtitleName=").append(subtitleName)
        append(", subtitleTrackId=").append(subtitleTrackId)
        append(", subtitleIsForced=").append(subtitleIsForced)
        append(", addonSubtitleId=").append(addonSubtitleId)
        append(", addonSubtitleUrl=").append(addonSubtitleUrl)
        append(", addonSubtitleAddonName=").append(addonSubtitleAddonName)
        append(", audioLanguage=").append(audioLanguage)
        append(", audioName=").append(audioName)
        append(", audioTrackId=").append(audioTrackId)
        append(')')
    }

    /**
     * Each step multiplies by 31 and adds the field hash, with null adding 0 and Int overflow
     * wrapping; with only audioTrackId = "a" set, the result is 97.
     */
    override fun hashCode(): Int {
        var h = subtitleType?.hashCode() ?: 0
        h = h * 31 + (subtitleLanguage?.hashCode() ?: 0)
        h = h * 31 + (subtitleName?.hashCode() ?: 0)
        h = h * 31 + (subtitleTrackId?.hashCode() ?: 0)
        h = h * 31 + (subtitleIsForced?.hashCode() ?: 0)
        h = h * 31 + (addonSubtitleId?.hashCode() ?: 0)
        h = h * 31 + (addonSubtitleUrl?.hashCode() ?: 0)
        h = h * 31 + (addonSubtitleAddonName?.hashCode() ?: 0)
        h = h * 31 + (audioLanguage?.hashCode() ?: 0)
        h = h * 31 + (audioName?.hashCode() ?: 0)
        h = h * 31 + (audioTrackId?.hashCode() ?: 0)
        return h
    }

    /**
     * Compares field by field with ==, which treats two nulls as equal; a new field must be added
     * here, in hashCode and in toString to keep them consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersistedTrackPreference) return false
        if (subtitleType != other.subtitleType) return false
        if (subtitleLanguage != other.subtitleLanguage) return false
        if (subtitleName != other.subtitleName) return false
        if (subtitleTrackId != other.subtitleTrackId) return false
        if (subtitleIsForced != other.subtitleIsForced) return false
        if (addonSubtitleId != other.addonSubtitleId) return false
        if (addonSubtitleUrl != other.addonSubtitleUrl) return false
        if (addonSubtitleAddonName != other.addonSubtitleAddonName) return false
        if (audioLanguage != other.audioLanguage) return false
        if (audioName != other.audioName) return false
        if (audioTrackId != other.audioTrackId) return false
        return true
    }
}
