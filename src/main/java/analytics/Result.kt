package analytics

sealed class Result {
    data class SuccessResult(val data: Any?) : Result()

    data class ErrorResult(val error: Any?) : Result()

    /**
     * Null for an Error and for a Success holding null; check is SuccessResult to tell them apart.
     */
    val dataOrNull: Any? get() = (this as? SuccessResult)?.data

    fun getDataOr(default: Any?): Any? = if (this is SuccessResult) data else default
}
