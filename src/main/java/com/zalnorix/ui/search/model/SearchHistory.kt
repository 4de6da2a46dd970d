/*
 * Stores one recent search string as an ObjectBox entity row.
 */
package com.zalnorix.ui.search.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class SearchHistory(
    @Id
    var id: Long = 0,
    var recent: String = ""
)
