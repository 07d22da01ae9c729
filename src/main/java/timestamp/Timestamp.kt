/*
 * Models a timestamp as raw epoch milliseconds, or as those milliseconds tagged as zoned or local.
 */
package timestamp

sealed interface Timestamp : TimestampBase {
    class EpochMillis(val millis: Long) : Timestamp
    class ZonedTimestamp(val timestamp: EpochMillis) : Timestamp
    class LocalTimestamp(val timestamp: EpochMillis) : Timestamp
}
