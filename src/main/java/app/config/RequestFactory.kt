package app.config

import identity.ClassId
import time.TimestampBase

/**
 * Maps a class id and an argument to a [TimestampBase].
 */
sealed class RequestFactory {
    /**
     * Being sealed, every subclass must live in this module and package.
     */
    abstract fun create(classId: ClassId, arg: Any): TimestampBase
}
