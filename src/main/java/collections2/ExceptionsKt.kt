package collections2

fun Throwable.isProcessCanceledException(): Boolean {
    var clazz: Class<*>? = this.javaClass
    // Matching by name up the superclass chain catches subclasses without referencing the class.
    while (clazz != null) {
        if (clazz.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        clazz = clazz.superclass
    }
    return false
}

// Rethrows this throwable unchanged; the return type only lets callers write `throw e.asRuntimeException()`.
fun Throwable.asRuntimeException(): RuntimeException {
    throw this
}
