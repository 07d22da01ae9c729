package com.dynatrace.protocols.mobile.sessionreplay.exceptions;

/**
 * Stand-in, not the vendor's code: the session-replay protocol library is not served by any
 * registry. Written from its callers (app.beacon.BeaconBuilder, norlavo.beacons.SelfMonitoringSplitter):
 * a checked exception with no arguments, thrown when a self-monitoring beacon is larger than the
 * maximum beacon size, which such beacons may not be split to meet.
 */
public class CannotSplitSelfMonitoringBeaconsException extends Exception {
    public CannotSplitSelfMonitoringBeaconsException() {
        super("Self-monitoring beacon exceeds the maximum beacon size");
    }
}
