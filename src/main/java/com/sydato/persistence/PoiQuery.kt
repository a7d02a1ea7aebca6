/*
 * Builds SQL strings for listing the points of interest in one category. The shared body joins the
 * poi table (alias T) to the category link table (alias C) and filters by category id; callers get
 * that body with a column header, with an ordering clause, or as a one-row thumbnail probe.
 * Ordering is by name or by rank, and rank comes from T when the rank flag is false. The search
 * query is built on its own over the full-text tables and leaves the category as a bound
 * parameter.
 */
package com.sydato.persistence

import com.sydato.util.LocaleUtil

class PoiQuery(val category: String, private val alphabetical: Boolean, private val poiCategoryRankExists: Boolean) {

    val fullQuery: String
        get() = prependHeader(appendOrder(queryBody)).toString()

    /**
     * Body and order only, with no select header, so the caller must put its own select and from
     * clause in front.
     */
    val query: String
        get() = appendOrder(queryBody).toString()

    val thumbnailsExistQuery: String
        get() {
            val sb = StringBuilder("select T.thumbnail")
            sb.append(" from ")
            sb.append("guidebook_poi").append(" as T")
            sb.append(queryBody)
            // coalesce turns a null thumbnail into an empty string, so only rows with a real
            // thumbnail count; limit 1 stops at the first match.
            sb.append(" and coalesce(T.thumbnail, '') <> '' limit 1")
            return sb.toString()
        }

    /**
     * A new builder is made on each access, so appendOrder can append in place without changing
     * later queries. It starts with ", " and so must follow a from clause that names T.
     */
    private val queryBody: StringBuilder
        get() {
            val sb = StringBuilder()

            sb.append(", ")
            sb.append("guidebook_poi_category").append(" as C")
            // The category is appended raw after " =", e.g. "5" gives "C.poicategory_id =5".
            sb.append(" where ").append("C.").append("poicategory_id").append(" =").append(category)
            sb.append(" and ").append("C.").append("poi_id").append(" = T.").append("id")

            return sb
        }

    private fun prependHeader(sb: StringBuilder): StringBuilder {
        return StringBuilder("select ")
                .append("T.id, ")
                .append("T.name, ")
                .append("T.label, ")
                .append("T.description, ")
                .append("T.thumbnail, ")
                .append("T.addToDo")
                .append(" from ").append("guidebook_poi").append(" as T")
                .append(sb)
    }

    /**
     * The search query has no alias for the category table, so isSearch switches to its full name.
     */
    private fun appendOrder(body: StringBuilder, isSearch: Boolean = false): StringBuilder {
        if (alphabetical) {
            body.append(" order by T.").append("name")
        } else {
            body.append(" order by ")
                    // table alias changes depending on whether search is being rendered
                    .append(if (!poiCategoryRankExists) "T." else if (isSearch) "guidebook_poi_category." else "C.")
                    .append("rank")
        }
        return body
    }

    fun getSearchQuery(searchTerm: String): String {
        // single quotes are doubled so the term stays inside its SQL string literal
        val escapedTerm = searchTerm.replace("'", "''")

        val sb = StringBuilder()
        sb.append("SELECT search_meta.obj_id as id, snippet(search) as snippet, search.title as name, search.label as label, T.thumbnail as thumbnail, T.addToDo as addToDo, T.rank as rank\n")
        sb.append("FROM guidebook_poi as T, search\n")
        sb.append("INNER JOIN search_meta ON search.rowid=search_meta.rowid\n")
        sb.append("INNER JOIN guidebook_poi_category ON T.id = guidebook_poi_category.poi_id\n")
        sb.append("WHERE T.id = search_meta.obj_id\n")
        // For these terms, a case-insensitive substring test over six search columns takes the
        // place of the MATCH query.
        if (LocaleUtil.isKoreanOrJapaneseOrChinese(searchTerm)) {
            sb.append("AND (")
            sb.append("INSTR(lower(search.description), lower('$escapedTerm')) > 0\n")
            sb.append("OR INSTR(lower(search.title), lower('$escapedTerm')) > 0\n")
            sb.append("OR INSTR(lower(search.label), lower('$escapedTerm')) > 0\n")
            sb.append("OR INSTR(lower(search.locations), lower('$escapedTerm')) > 0\n")
            sb.append("OR INSTR(lower(search.category), lower('$escapedTerm')) > 0\n")
            sb.append("OR INSTR(lower(search.track), lower('$escapedTerm')) > 0")
            sb.append(")\n")
        } else {
            // The trailing * makes a full-text prefix match, so "caf" also finds "cafe".
            sb.append("AND search.search MATCH '$escapedTerm*'\n")
        }
        sb.append("AND search_meta.type='poi'\n")
        // The caller must bind the category id to this placeholder.
        sb.append("AND guidebook_poi_category.poicategory_id=?\n")

        appendOrder(sb, true)

        return sb.toString()
    }

}
