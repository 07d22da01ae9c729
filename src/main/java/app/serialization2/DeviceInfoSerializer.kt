/*
 * Builds a nested map of the agent version and the session's device width and height for a beacon.
 * The scale is always written as 1.
 */
package app.serialization2

import beacon.BeaconProcessor
import agent.AgentVersion
import analytics.Session

class DeviceInfoSerializer : BeaconProcessor<DeviceInfoSerializer.SessionParams, Map<String, Any>> {

    /**
     * Wraps the session so it fits the BeaconParams input type that BeaconProcessor expects.
     */
    class SessionParams(val session: Session) : BeaconProcessor.BeaconParams()

    private fun buildDeviceInfo(session: Session): Map<String, Any> {
        return mapOf(
            "agentVersion" to AgentVersion.version(),
            "device" to mapOf(
                "resolution" to mapOf(
                    "width" to session.deviceWidth,
                    "height" to session.deviceHeight,
                    "scale" to 1
                )
            )
        )
    }

    override fun serialize(params: SessionParams) = buildDeviceInfo(params.session)

}
