/*
 * Numbers the four beacon kinds from 1 to 4; no kind has the code 0.
 */
package app.beacon.model

/**
 * What a beacon carries: a screenshot, a JSON chunk of events, the reason a visit ended, or the
 * agent's own monitoring data. code is the one byte written in the beacon's TYPE field.
 */
enum class BeaconType(val code: Byte) {
    IMAGE(1),
    JSON(2),
    REASON(3),
    SELF_MONITORING(4)
}
