/*
 * Base logger that calls the subclass's log only when the message level is at or above the
 * configured level; debug, info, warn and error all go through logIfEnabled.
 */
package logging2

abstract class Logger(val level: LogLevel) {

    abstract fun log(level: LogLevel, msg: String)

    fun debug(msg: String) {
        logIfEnabled(LogLevel.DEBUG, msg)
    }

    fun error(msg: String) {
        logIfEnabled(LogLevel.ERROR, msg)
    }

    fun info(msg: String) {
        logIfEnabled(LogLevel.INFO, msg)
    }

    fun logIfEnabled(lvl: LogLevel, msg: String) {
        if (level <= lvl) {
            log(lvl, msg)
        }
    }

    fun warn(msg: String) {
        logIfEnabled(LogLevel.WARNING, msg)
    }
}
