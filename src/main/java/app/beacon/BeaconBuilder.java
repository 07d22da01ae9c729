/*
 * Assembles one or more binary beacons from values set through chained setters. Each beacon is a
 * run of tagged fields: a two-byte big-endian wire id, then either a fixed-size value or a
 * four-byte length followed by the bytes. build() validates the fields for the chosen type. IMAGE,
 * JSON and REASON beacons go through createBeacons, which may split the payload into numbered
 * chunks that share one random beacon id, while SELF_MONITORING beacons are written whole and
 * rejected if too large. Every beacon is written by serializeChunk in a fixed field order, and
 * checked exceptions leave build() unchecked through sneakyThrow.
 */
package app.beacon;

import app.beacon.model.BeaconReason;
import app.beacon.model.BeaconType;
import app.beacon.model.VisitStoreMode;

import com.dynatrace.protocols.mobile.sessionreplay.exceptions.CannotSplitSelfMonitoringBeaconsException;
import com.dynatrace.protocols.mobile.sessionreplay.exceptions.InvalidSerializationDataException;
import com.dynatrace.protocols.mobile.sessionreplay.exceptions.InvalidTypeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BeaconBuilder {


    /**
     * Every size check tests maxSize > 0, so any value of zero or below, including this -1
     * default, means beacons are never split or rejected for size.
     */
    private int maxSize = -1;

    private String selfMonitoringData = null;
    private String json = null;
    private String imageId = null;
    private byte[] image = null;
    private BeaconReason reason = null;
    /**
     * Boxed so that null marks an unset time; validation requires both for IMAGE, JSON and REASON,
     * and the header writes each only when set.
     */
    private Long startTime, endTime;

    /**
     * Written as length-prefixed fields only when non-null; createBeacons dereferences both,
     * relying on validation that demands them for every type except SELF_MONITORING.
     */
    private String visitorId, visit;

    private BeaconType type;

    /**
     * Emitted only for JSON beacons, as a two-byte value placed after the payload.
     */
    private short dataVersion = 0;

    private void writeInt(ByteArrayOutputStream byteArrayOutputStream, int value) throws IOException {
        // Four big-endian bytes (ByteBuffer's default order), sized from SEQUENCE_NUMBER's length;
        // used for the sequence number and total.
        byte [] bytes = ByteBuffer.allocate(BeaconField.SEQUENCE_NUMBER.getLength()).putInt(value).array();
        byteArrayOutputStream.write(bytes);
    }

    private void writeLong(ByteArrayOutputStream byteArrayOutputStream, long value) throws IOException {
        byteArrayOutputStream.write(ByteBuffer.allocate(Long.SIZE / Byte.SIZE).putLong(value).array());
    }

    private void writeShort(ByteArrayOutputStream byteArrayOutputStream, short value) throws IOException {
        // Two big-endian bytes, sized from PROTOCOL's length; carries the protocol version and the
        // data version.
        byte[] bytes = ByteBuffer.allocate(BeaconField.PROTOCOL.getLength()).putShort(value).array();
        byteArrayOutputStream.write(bytes);
    }

    private void writeField(ByteArrayOutputStream byteArrayOutputStream, BeaconField field, byte[] data) throws  IOException {
        // Layout for variable-length values: tag, four-byte length, raw bytes; a two-byte visitor
        // id becomes 00 03, 00 00 00 02, then the two bytes, eight bytes in all.
        writeFieldTag(byteArrayOutputStream, field);
        byteArrayOutputStream.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byteArrayOutputStream.write(data);
    }

    private void writeFieldTag(ByteArrayOutputStream byteArrayOutputStream, BeaconField field) throws IOException{
        // Wire ids are shorts, so every tag takes two bytes.
        byteArrayOutputStream.write(ByteBuffer.allocate(BeaconField.PROTOCOL.getLength()).putShort(field.getWireId()).array());
    }

    private void writeBeaconHeader(ByteArrayOutputStream byteArrayOutputStream, byte[] imageOrJsonBytes, String beaconId, Integer sequenceNumberValue, Integer totalValue) throws InvalidSerializationDataException {
        try {

            // The protocol field always comes first and carries the fixed version 5.
            writeFieldTag(byteArrayOutputStream, BeaconField.PROTOCOL);
            writeShort(byteArrayOutputStream, (short) 5);

            if (visitorId != null) {
                byte[] visitorIdBytes = visitorId.getBytes();
                writeField(byteArrayOutputStream, BeaconField.VISITOR, visitorIdBytes);
            }

            if (visit != null) {
                byte[] visitBytes = visit.getBytes();
                writeField(byteArrayOutputStream, BeaconField.VISIT, visitBytes);
            }

            // SELF_MONITORING beacons carry no visit store field; other types carry one byte,
            // since write(int) emits only the low-order byte.
            if (!BeaconType.SELF_MONITORING.equals(type)) {
                writeFieldTag(byteArrayOutputStream, BeaconField.VISIT_STORE);
                byteArrayOutputStream.write(VisitStoreMode.VISIT_STORE_TWO.getCode());
            }

            writeFieldTag(byteArrayOutputStream, BeaconField.TYPE);
            byteArrayOutputStream.write(type.getCode());


            if (startTime != null) {
                writeFieldTag(byteArrayOutputStream, BeaconField.START_TIME);
                writeLong(byteArrayOutputStream, startTime);
            }

            if (endTime != null) {
                writeFieldTag(byteArrayOutputStream, BeaconField.END_TIME);
                writeLong(byteArrayOutputStream, endTime);
            }

            // -1 is the sentinel serialize() passes for an unsplit beacon, so sequence and total
            // appear only in chunks; the Integer arguments unbox, so the comparison is numeric.
            if (sequenceNumberValue != -1 && totalValue != -1) {
                writeFieldTag(byteArrayOutputStream, BeaconField.SEQUENCE_NUMBER);
                writeInt(byteArrayOutputStream, sequenceNumberValue);
                writeFieldTag(byteArrayOutputStream, BeaconField.TOTAL);
                writeInt(byteArrayOutputStream, totalValue);
            }

            // The beacon id is the chunkId UUID string, identical in every chunk produced by one
            // build.
            byte[] beaconIdBytes = beaconId.getBytes();
            writeField(byteArrayOutputStream, BeaconField.BEACON_ID, beaconIdBytes);

            // Only IMAGE and JSON put the payload in the header; for REASON and SELF_MONITORING
            // these bytes are ignored here and written later by writeReasonField or
            // writeSelfMonitoringField.
            if (type == BeaconType.IMAGE) {
                if (imageId != null) {
                    byte[] imageIdBytes = imageId.getBytes();
                    writeField(byteArrayOutputStream, BeaconField.IMAGE_ID, imageIdBytes);
                }
                writeField(byteArrayOutputStream, BeaconField.IMAGE, imageOrJsonBytes);
            } else if (type == BeaconType.JSON) {

                writeField(byteArrayOutputStream, BeaconField.JSON, imageOrJsonBytes);
            }
        } catch (IOException e) {
            // IOExceptions from the stream writes are turned into the builder's checked
            // serialization exception.
            throw new InvalidSerializationDataException("Impossible serialization. There was a problem trying to convert to bytes one of the fields");
        }
    }

    private void writeDataVersionField(ByteArrayOutputStream byteArrayOutputStream) throws InvalidSerializationDataException {
        try    {
            // Runs after the header, so the data version follows the JSON payload and is repeated
            // in every chunk.
            if (type == BeaconType.JSON) {
                writeFieldTag(byteArrayOutputStream, BeaconField.DATA_VERSION);
                writeShort(byteArrayOutputStream, dataVersion);
            }
        } catch (IOException e) {
            throw new InvalidSerializationDataException("Impossible serialization. There was a problem trying to convert to bytes data version");
        }
    }

    private void writeSelfMonitoringField(ByteArrayOutputStream byteArrayOutputStream) throws InvalidSerializationDataException {
        try    {
            if (type == BeaconType.SELF_MONITORING) {
                // Non-null here because validation demands it for this type; written
                // length-prefixed, independently of the payload argument.
                byte [] monitorDataBytes = selfMonitoringData.getBytes();
                writeField(byteArrayOutputStream, BeaconField.FULL_SESSION_SELF_MONITORING, monitorDataBytes);
            }
        } catch (IOException e) {
            throw new InvalidSerializationDataException("Impossible serialization. There was a problem trying to convert to bytes full session metrics");
        }
    }

    private void writeReasonField(ByteArrayOutputStream byteArrayOutputStream, byte[] imageOrJsonBytes) throws InvalidSerializationDataException {
        try {
            // Writes the tag and then the payload with no length prefix; for REASON the payload is
            // the single reason code byte, matching the field's fixed length of one.
            if (type == BeaconType.REASON && reason != null) {
                writeFieldTag(byteArrayOutputStream, BeaconField.REASON);
                byteArrayOutputStream.write(imageOrJsonBytes);
            }
        } catch (IOException e) {
            throw new InvalidSerializationDataException("Impossible serialization. There was a problem trying to convert to bytes reason tag");
        }
    }

    private List<byte[]> createBeacons() throws InvalidSerializationDataException {

        byte[] visitorIdByte = visitorId.getBytes();
        byte[] visitByte = visit.getBytes();

        List<byte[]> result = new ArrayList<>();


        byte[] imageOrJsonBytes = getPayloadBytes();

        String chunkId = UUID.randomUUID().toString();

        // The estimate reserves room for every header field whether or not this type writes it:
        // protocol tag and value plus the visitor tag and length (2 + 8), visitor bytes, visit
        // tag, length and bytes, type, visit store, both times, sequence, total, the beacon id
        // with its 36-character UUID, data version, and the payload tag and length. That is 70
        // fixed bytes; a 10-byte visitor id and 5-byte visit give 70 + 10 + 5 + 36 = 121.
        int headerSize = BeaconField.PROTOCOL.getLength() + Long.SIZE / Byte.SIZE
                + visitorIdByte.length
                + BeaconField.PROTOCOL.getLength() + Integer.SIZE / Byte.SIZE + visitByte.length
                + BeaconField.PROTOCOL.getLength() + BeaconField.TYPE.getLength()
                + BeaconField.PROTOCOL.getLength() + BeaconField.VISIT_STORE.getLength()
                + BeaconField.PROTOCOL.getLength() + BeaconField.START_TIME.getLength()
                + BeaconField.PROTOCOL.getLength() + BeaconField.END_TIME.getLength()
                + BeaconField.PROTOCOL.getLength() + BeaconField.SEQUENCE_NUMBER.getLength()
                + BeaconField.PROTOCOL.getLength() + BeaconField.TOTAL.getLength()
                + BeaconField.PROTOCOL.getLength() + Integer.SIZE / Byte.SIZE + chunkId.length()
                + BeaconField.PROTOCOL.getLength() + BeaconField.DATA_VERSION.getLength()
                + BeaconField.PROTOCOL.getLength() + Integer.SIZE / Byte.SIZE;

        if (type == BeaconType.IMAGE) {
            // IMAGE beacons also reserve an image id tag, length and bytes; imageId is non-null
            // here by validation.
            headerSize += imageId.getBytes().length + BeaconField.PROTOCOL.getLength() + Integer.SIZE / Byte.SIZE ;
        }

        if (maxSize > 0) {
            if (imageOrJsonBytes.length + headerSize > maxSize) {
                // The most payload bytes one chunk can carry; a header estimate at or above
                // maxSize leaves no room and fails.
                int beaconDataSize = maxSize - headerSize;
                if (beaconDataSize <= 0) {
                    throw new InvalidSerializationDataException("Max beacon size less or equal to headers size");
                }

                BigDecimal dataLength = new BigDecimal(imageOrJsonBytes.length);
                BigDecimal chunkSize = new BigDecimal(beaconDataSize);

                // Dividing with the dividend's zero scale and RoundingMode.UP gives the ceiling:
                // 1000 payload bytes, maxSize 500 and a 121-byte header give 379 bytes per chunk
                // and 1000 / 379 rounded up = 3 beacons.
                int totalBeacons = dataLength.divide(chunkSize, RoundingMode.UP).intValue();

                int from = 0;
                for (int i = 0; i < totalBeacons; i++) {

                    int sequenceNumber = i + 1;
                    int to = from + beaconDataSize;
                    // The last slice is clipped to the payload end: with the numbers above the
                    // slices are 0-379, 379-758 and 758-1000, the last holding 242 bytes; sequence
                    // numbers run from 1 to totalBeacons.
                    byte[] payloadChunk = Arrays.copyOfRange(imageOrJsonBytes, from, Math.min(to, imageOrJsonBytes.length));
                    from = to;

                    result.add(serializeChunk(payloadChunk, chunkId, sequenceNumber, totalBeacons));
                }

            } else {
                result.add(serialize(imageOrJsonBytes, chunkId));
            }
        } else {
            result.add(serialize(imageOrJsonBytes, chunkId));
        }
        return result;
    }

    private List<byte[]> createSelfMonitoringBeacons() throws CannotSplitSelfMonitoringBeaconsException, InvalidSerializationDataException {
        String chunkId = UUID.randomUUID().toString();
        // The whole beacon is serialized first and its real length compared with maxSize;
        // self-monitoring data is never split, so an oversize beacon throws instead.
        byte[] selfMonitoringByte = serialize(getPayloadBytes(), chunkId);

        if (maxSize > 0 && selfMonitoringByte.length > maxSize) {
            throw new CannotSplitSelfMonitoringBeaconsException();
        }

        return Collections.singletonList(selfMonitoringByte);
    }

    private byte[] serialize(byte[] imageOrJsonBytes, String beaconId) throws InvalidSerializationDataException {
        // Passing -1 for both sequence and total keeps those fields out of the header.
        Integer sequenceNumberDefaultValue = -1;
        return serializeChunk(imageOrJsonBytes, beaconId, sequenceNumberDefaultValue, sequenceNumberDefaultValue);
    }

    private byte[] serializeChunk(byte[] imageOrJsonBytes, String beaconId, Integer sequenceNumberValue, Integer totalValue) throws InvalidSerializationDataException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Each write step checks the type itself, so the same four calls serve every beacon type,
        // and their order fixes the field order on the wire.
        writeBeaconHeader(byteArrayOutputStream, imageOrJsonBytes, beaconId, sequenceNumberValue, totalValue);

        writeDataVersionField(byteArrayOutputStream);

        writeSelfMonitoringField(byteArrayOutputStream);

        writeReasonField(byteArrayOutputStream, imageOrJsonBytes);
        return byteArrayOutputStream.toByteArray();
    }

    private byte[] getPayloadBytes() {
        // For SELF_MONITORING, and any type not listed, the self-monitoring string's bytes are the
        // payload; for REASON it is the one reason code byte.
        if (type == BeaconType.IMAGE) {
            return image;
        } else if (type == BeaconType.JSON) {
            return json.getBytes();
        } else if (type == BeaconType.REASON) {
            return new byte[] { reason.getCode() };
        } else {
            return selfMonitoringData.getBytes();
        }
    }

    private void validate() throws InvalidSerializationDataException {

        // Checked first because build() switches on type and every serializer reads it.
        if (type == null) {
            throw new InvalidSerializationDataException("Please specify Beacon type");
        }
        validateTypedFields();
        validateSelfMonitoringFields();
    }

    private void validateTypedFields() throws InvalidSerializationDataException {
        BeaconType effectiveType = type;
        // IMAGE, JSON and REASON each need visitor id, visit and both times, plus imageId and
        // image, json, or reason respectively.
        if (effectiveType == BeaconType.IMAGE || effectiveType == BeaconType.JSON || effectiveType == BeaconType.REASON) { //check common fields
            if (visitorId == null || visit == null ||
                    endTime == null || startTime == null ||
                    (effectiveType == BeaconType.IMAGE && (imageId == null || image == null)) ||
                    (effectiveType == BeaconType.JSON && (json == null)) ||
                    (effectiveType == BeaconType.REASON && reason == null))
            {
                throw new InvalidSerializationDataException("Wrong fields for " + type + " beacon type");
            }
        }

    }

    private void validateSelfMonitoringFields() throws InvalidSerializationDataException {
        // Only selfMonitoringData is required here; visitor, visit and times are optional and
        // written only when set.
        if (type == BeaconType.SELF_MONITORING) {
            if (selfMonitoringData == null) {
                throw new InvalidSerializationDataException("Wrong fields for selfmonitoring beacon type");
            }
        }
    }

    public BeaconBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public BeaconBuilder setType(BeaconType type) {
        this.type = type;
        return this;
    }

    public BeaconBuilder setVisit(String visit) {
        this.visit = visit;
        return this;
    }

    public BeaconBuilder setVisitorId(String visitorId) {
        this.visitorId = visitorId;
        return this;
    }

    public List<byte[]> build() {
        try {
            // Validation runs before the switch, so a null type raises
            // InvalidSerializationDataException rather than a NullPointerException from the
            // switch.
            validate();
            switch (type) {
                case IMAGE:
                case JSON:
                case REASON:
                    return createBeacons();
                case SELF_MONITORING:
                    return createSelfMonitoringBeacons();
                default:
                    // Reached for any type outside the four handled ones; like the other
                    // exceptions it reaches the caller through sneakyThrow.
                    throw new InvalidTypeException("Type should be Valid");
            }
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged, so build() can throw
            // InvalidSerializationDataException or CannotSplitSelfMonitoringBeaconsException
            // without declaring them.
            throw sneakyThrow(throwable);
        }
    }

    public BeaconBuilder setDataVersion(short dataVersion) {
        this.dataVersion = dataVersion;
        return this;
    }

    public BeaconBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public BeaconBuilder setSelfMonitoringData(String selfMonitoringData) {
        this.selfMonitoringData = selfMonitoringData;
        return this;
    }

    public BeaconBuilder setImage(byte[] image) {
        this.image = image;
        return this;
    }

    public BeaconBuilder setImageId(String imageId) {
        this.imageId = imageId;
        return this;
    }

    public BeaconBuilder setJson(String json) {
        this.json = json;
        return this;
    }

    /**
     * Zero or negative disables both chunking and the self-monitoring size check.
     */
    public BeaconBuilder setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public BeaconBuilder setReason(BeaconReason reason) {
        this.reason = reason;
        return this;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
