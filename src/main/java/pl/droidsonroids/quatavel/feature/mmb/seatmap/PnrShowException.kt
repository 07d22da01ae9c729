/*
 * Exception type that carries only an underlying cause, with no message.
 */
package pl.droidsonroids.quatavel.feature.mmb.seatmap

class PnrShowException(cause: Throwable) : Exception(cause)
