package com.dynatrace.protocols.mobile.sessionreplay.exceptions;

/**
 * Stand-in, not the vendor's code: the session-replay protocol library is not served by any
 * registry. Written from its callers (app.beacon.BeaconBuilder, norlavo.beacons.SelfMonitoringSplitter):
 * a checked exception, with a message, thrown for a beacon type the builder cannot build.
 */
public class InvalidTypeException extends Exception {
    public InvalidTypeException(String message) {
        super(message);
    }
}
