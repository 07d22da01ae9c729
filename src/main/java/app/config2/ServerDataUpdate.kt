/*
 * Bundles a filter mode with two optional configuration values for one update.
 */
package app.config2

import app.config.ServerConfig
import app.segments.SegmentInfoItem

data class ServerDataUpdate(
	val state: EventFilterMode,
	val config: ServerConfig?,
	val configV3: SegmentInfoItem?
)
