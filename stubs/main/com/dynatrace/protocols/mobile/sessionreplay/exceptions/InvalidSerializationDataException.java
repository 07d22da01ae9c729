package com.dynatrace.protocols.mobile.sessionreplay.exceptions;

/**
 * Stand-in, not the vendor's code: the session-replay protocol library is not served by any
 * registry. Written from its callers (app.beacon.BeaconBuilder and the norlavo.beacons
 * processors): a checked exception, with a message, thrown when a beacon cannot be serialized.
 */
public class InvalidSerializationDataException extends Exception {
    public InvalidSerializationDataException(String message) {
        super(message);
    }
}
