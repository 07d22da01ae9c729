package monitoring

/**
 * One stored self-monitoring record of a visit (table "selfmonitoring").
 */
data class BeaconPayload(val id: Long, val visitId: String, val type: MonitoringType)
