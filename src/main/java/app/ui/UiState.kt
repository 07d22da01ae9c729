/*
 * A single mutable slot that callers set and read directly.
 */
package app.ui

/**
 * What the recorder knows of the screen: the container (activity or fragment) shown now, null
 * until the first one is known. Events are only reported once a container is known.
 */
class UiState {
    /**
     * Volatile: a write from one thread is seen by reads on other threads.
     */
    @Volatile
    var currentContainer: UiContainer? = null
}
