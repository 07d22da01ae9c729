package logging2

/**
 * The threshold is NONE, but log is empty, so no message is ever output at any level.
 */
class ConsoleLogger : Logger(LogLevel.NONE) {

    // Discards every message.
    override fun log(level: LogLevel, msg: String) {
    }
}
