package app.events

import observer.TrackingObserver

/**
 * Holder of the tracking observer.
 */
internal class TrackingObserverHolder {
    /**
     * Must be assigned before first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackingObserver: TrackingObserver
}
