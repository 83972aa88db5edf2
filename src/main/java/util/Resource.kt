package util

/**
 * Wraps data that observers take once with getContentIfNotHandled().
 */
class Resource<T>(val data: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return data
    }
}
