package result

/**
 * The JSON envelope of every call: {"code", "msg", "success", "data"}.
 */
data class ApiResult<T>(
    val code: Int = 0,
    val msg: String? = null,
    val success: Boolean = false,
    val data: T? = null
) {
    fun isSuccess(): Boolean = success

    fun respData(): T? = data

    fun error(): String? = msg
}
