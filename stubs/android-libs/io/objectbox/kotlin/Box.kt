// Stands in for objectbox-kotlin's Box.query { } extension (3.7.0). Kept in the jar, the Kotlin
// compiler could not match its Box and Query to the stand-ins of the native database core here
// (served for Linux x86_64 only, no Arm build), so the one extension the app calls is written here.
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

/** Builds a query on this box with the conditions the block adds. */
inline fun <T> Box<T>.query(block: QueryBuilder<T>.() -> Unit): Query<T> {
    val builder = query()
    block(builder)
    return builder.build()
}
