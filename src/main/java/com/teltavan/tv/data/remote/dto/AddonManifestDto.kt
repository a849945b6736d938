package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CatalogExtra

/** An add-on's manifest.json. Resources come as names or as objects with a name. */
data class AddonManifestDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "version") val version: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "logo") val logo: String? = null,
    @Json(name = "resources") val resources: List<Any>? = null,
    @Json(name = "types") val types: List<String>? = null,
    @Json(name = "idPrefixes") val idPrefixes: List<String>? = null,
    @Json(name = "catalogs") val catalogs: List<ManifestCatalogDto>? = null,
) {
    fun toAddon(baseUrl: String, enabled: Boolean = true): Addon = Addon(
        id = id,
        name = name ?: id,
        baseUrl = baseUrl,
        version = version,
        description = description,
        logo = logo,
        catalogs = catalogs.orEmpty().map { it.toDescriptor() },
        resources = resources.orEmpty().mapNotNull { (it as? String) ?: (it as? Map<*, *>)?.get("name") as? String },
        rawTypes = types.orEmpty(),
        idPrefixes = idPrefixes.orEmpty(),
        enabled = enabled,
    )
}

data class ManifestCatalogDto(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "extra") val extra: List<ManifestExtraDto>? = null,
    @Json(name = "pageSize") val pageSize: Int? = null,
) {
    fun toDescriptor() = CatalogDescriptor(
        id = id,
        name = name ?: id,
        apiType = type,
        extra = extra.orEmpty().map { CatalogExtra(it.name, it.isRequired ?: false, it.options.orEmpty()) },
        pageSize = pageSize,
    )
}

data class ManifestExtraDto(
    @Json(name = "name") val name: String,
    @Json(name = "isRequired") val isRequired: Boolean? = null,
    @Json(name = "options") val options: List<String>? = null,
)
