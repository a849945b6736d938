package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** An installed add-on and what its manifest offers. */
@Serializable
data class Addon(
    val id: String,
    val name: String,
    val baseUrl: String,
    val version: String? = null,
    val description: String? = null,
    val logo: String? = null,
    val catalogs: List<CatalogDescriptor> = emptyList(),
    val resources: List<String> = emptyList(),
    val rawTypes: List<String> = emptyList(),
    val idPrefixes: List<String> = emptyList(),
    val enabled: Boolean = true,
    val customName: String? = null,
) {
    /** The user's name for the add-on when set, else the manifest name. */
    val displayName: String get() = customName?.takeIf { it.isNotBlank() } ?: name
}

/** Add-ons the user has not switched off, in installed order. */
fun List<Addon>.enabledAddons(): List<Addon> = filter { it.enabled }

/** The same filter as the compiled callers call it, with the list as argument. */
@JvmName("enabledAddonsOf")
fun enabledAddons(addons: List<Addon>): List<Addon> = addons.enabledAddons()

/** One "extra" a catalog takes (search, genre, skip). */
@Serializable
data class CatalogExtra(
    val name: String,
    val isRequired: Boolean = false,
    val options: List<String> = emptyList(),
)

/** A catalog as an add-on manifest declares it. */
@Serializable
data class CatalogDescriptor(
    val id: String,
    val name: String,
    val apiType: String,
    val extra: List<CatalogExtra> = emptyList(),
    val pageSize: Int? = null,
    val showInHome: Boolean = true,
    val hasExplicitShowInHome: Boolean = false,
) {
    val type: ContentType get() = ContentType.fromString(apiType)

    fun supportsExtra(name: String): Boolean = extra.any { it.name.equals(name, ignoreCase = true) }
}

/** Items a catalog page advances by: the declared page size, else the add-on default of 100. */
fun CatalogDescriptor.skipStep(): Int = pageSize?.takeIf { it > 0 } ?: 100
