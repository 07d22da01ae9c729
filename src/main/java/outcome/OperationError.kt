package outcome

/**
 * A failure of one view-model operation, as handed to the error dialog host.
 */
data class OperationError(val throwable: Throwable)
