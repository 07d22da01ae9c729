/*
 * Gives each beacon field its two-byte wire id, written as the field's tag, and its fixed value
 * length in bytes; a length of zero marks a variable-length value written with a four-byte length
 * prefix.
 */
package app.beacon;

public enum BeaconField {

    PROTOCOL((short) 0, 2),
    VISIT_STORE((short) 1, 1),
    TYPE((short) 2, 1),
    VISITOR((short) 3, 0),
    VISIT((short) 4, 0),
    START_TIME((short) 5, 8),
    END_TIME((short) 6, 8),
    SEQUENCE_NUMBER((short) 7, 4),
    TOTAL((short) 8, 4),
    IMAGE_ID((short) 9, 0),
    IMAGE((short) 10, 0),
    JSON((short) 11, 0),
    BEACON_ID((short) 12, 0),
    DATA_VERSION((short) 13,2),
    REASON((short) 14, 1),
    FULL_SESSION_SELF_MONITORING((short) -32000, 0);

    private final short wireId;
    private final int length;

    BeaconField(short wireId, int length) {
        this.wireId = wireId;
        this.length = length;
    }

    public short getWireId() {
        return wireId;
    }

    public int getLength() {
        return length;
    }
}
