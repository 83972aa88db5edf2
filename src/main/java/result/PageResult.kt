/*
 * A page of rows with a total count, both defaulted.
 */
package result

data class PageResult<T>(val rows: List<T>? = null, val total: Int = 0)
