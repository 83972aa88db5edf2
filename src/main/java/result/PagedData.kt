/*
 * Paged records with their total and page number, all defaulted.
 */
package result

data class PagedData<T>(val records: List<T>? = null, val total: Int = 0, val pageNum: Int = 0)
