package analytics

sealed class Result {
    data class Success(val data: Any?) : Result()

    data class Error(val error: Any?) : Result()

    /**
     * Null for an Error and for a Success holding null; check is Success to tell them apart.
     */
    val dataOrNull: Any? get() = (this as? Success)?.data

    fun getDataOr(default: Any?): Any? = if (this is Success) data else default
}
