/*
 * Matches a style to the nearest of several candidates by trimming its dotted name one segment at
 * a time. The names come from a fetcher installed with init.
 */
package com.sydato.common.chameleon

/**
 * Relates styles by Android's dotted naming, where "EmptyState.Card" inherits from "EmptyState".
 * Names are looked up through the [ResourceFetcher] given to [init]; until then only exact ids
 * match.
 */
object ChameleonStyleGraph {

    fun interface ResourceFetcher {
        /** Full resource name of [resourceId] ("pkg:style/Name"), or "" when it has none. */
        fun getName(resourceId: Int): String
    }

    private var resourceFetcher: ResourceFetcher? = null

    @JvmStatic
    fun init(fetcher: ResourceFetcher) {
        resourceFetcher = fetcher
    }

    /**
     * Returns whichever of [styles] is [style] itself or its nearest ancestor by name, or -1 when
     * none is.
     */
    @JvmStatic
    fun findClosestParent(style: Int, vararg styles: Int): Int {
        if (style in styles) return style
        val fetcher = resourceFetcher ?: return -1

        // Candidates are keyed by the part after the slash; when two share a name, the later one
        // is kept.
        val candidates = styles.associateBy { styleName(fetcher.getName(it)) }
        var name = styleName(fetcher.getName(style))
        while (name.isNotEmpty()) {
            candidates[name]?.let { return it }
            // Example: "EmptyState.Card.Big" tries itself, then "EmptyState.Card", then
            // "EmptyState", and stops when the name becomes empty.
            name = name.substringBeforeLast('.', "")
        }
        return -1
    }

    private fun styleName(resourceName: String): String = resourceName.substringAfter('/', "")
}
