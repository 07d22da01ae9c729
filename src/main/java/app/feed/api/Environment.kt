package app.feed.api

/**
 * One environment a feed document is published for (the content service's "environment" group).
 */
data class Environment(
    val environment: String?
)
