package selfmonitoring

import monitoring.BeaconPayload

/**
 * A built self-monitoring beacon and the stored records it reports, to be deleted once it is sent.
 */
class SelfMonitoringBeacon(val data: ByteArray, val payload: List<BeaconPayload>)
