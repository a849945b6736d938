package app.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A badge set imported by URL joins the stream badge rules. */
class StreamBadgeImportTest {
    private fun payload(vararg names: String) = """{"filters":[${names.joinToString(",") {
        """{"name":"$it","pattern":"(?i)$it","imageURL":"https://img/$it.png"}"""
    }},{"name":" ","pattern":"x"}],"groups":[{"badge":"HDR","pattern":"hdr10?"}],"extra":1}"""

    @Test fun importedSetBecomesTheDefaultAndRepeatsReplaceIt() {
        val group = StreamBadgeImporter.parseBadgeImport(" https://badges/a.json ", payload("4K", "HDR"))
        // The blank-named filter is dropped; a missing isEnabled means enabled.
        assertEquals(listOf("4K", "HDR"), group.filters.map { it.name })
        assertEquals("https://img/4K.png", group.filters[0].imageURL)
        assertEquals(2, StreamBadgeRules().withImport(group).activeFilterCount)

        val rules = StreamBadgeRules()
            .withImport(group)
            .withImport(StreamBadgeImporter.parseBadgeImport("https://badges/b.json", payload("DV")))
            .withImport(StreamBadgeImporter.parseBadgeImport("https://badges/a.json", payload("Atmos")))
        assertEquals(listOf("https://badges/a.json", "https://badges/b.json"), rules.imports.map { it.name })
        assertEquals(listOf(true, false), rules.imports.map { it.isDefault })
        assertEquals(listOf("Atmos"), rules.imports[0].filters.map { it.name })
    }

    @Test fun atMostThreeSetsAreKept() {
        val rules = (1..4).fold(StreamBadgeRules()) { r, i ->
            r.withImport(StreamBadgeImporter.parseBadgeImport("https://badges/$i.json", payload("F$i")))
        }
        assertEquals(3, rules.imports.size)
    }

    @Test fun importWithoutUsableFiltersIsRefused() {
        assertThrows(IllegalArgumentException::class.java) {
            StreamBadgeImporter.parseBadgeImport("u", """{"filters":[{"name":"a"}]}""")
        }
        assertThrows(IllegalArgumentException::class.java) { StreamBadgeImporter.parseBadgeImport("u", "not json") }
    }
}
