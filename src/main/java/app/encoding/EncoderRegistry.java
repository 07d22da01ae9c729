/*
 * Keeps two class-keyed encoder maps, one for object encoders and one for value encoders, and
 * hands them with a fallback encoder and a null-handling flag to a new EncoderWriter on each
 * encode call of the DataEncoder that createDataEncoder returns. Registering a class in either map
 * removes it from the other, so a class has at most one encoder. String, Boolean and Date value
 * encoders are registered at construction.
 */
package app.encoding;

import app.encoders.DataEncoder;
import app.encoders.ObjectEncoder;
import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

import app.encoders.config.ConfigPlugin;
import app.encoders.config.EncoderConfig;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EncoderRegistry implements EncoderConfig {

    /**
     * Used when no encoder matches; throws EncodingException naming the object's canonical class
     * name.
     */
    private static final ObjectEncoder defaultObjectEncoder = (o, ctx) -> { throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());};

    /**
     * The built-in encoders cast the context to ValueEncoderContext and the value to the class
     * they are registered for.
     */
    private static final ValueEncoder stringEncoder = (str, ctx) -> ((ValueEncoderContext) ctx).addString((String) str);

    private static final ValueEncoder booleanEncoder = (bool, ctx) -> ((ValueEncoderContext) ctx).addBoolean((Boolean) bool);

    private static final DateEncoder dateEncoder = new DateEncoder();

    private final Map objectEncoders = new HashMap();
    private final Map valueEncoders = new HashMap();
    private ObjectEncoder fallbackEncoder = defaultObjectEncoder;
    private boolean ignoreNullValues = false;

    public EncoderRegistry() {
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }

    public DataEncoder createDataEncoder() {
        return new DataEncoder() {
            @Override
            public void encode(Object obj, Writer writer) throws IOException {
                // The registry's fields are read at each call, so registrations or
                // setIgnoreNullValues made after createDataEncoder still affect later encodes.
                final EncoderWriter encoderWriter = new EncoderWriter(
                        writer,
                        objectEncoders,
                        valueEncoders,
                        fallbackEncoder,
                        ignoreNullValues);
                encoderWriter.writeValue(obj, false);
                // Pushes buffered output to the writer before encode returns.
                encoderWriter.flush();
            }

            @Override
            public String encodeToString(Object obj) {
                final StringWriter stringWriter = new StringWriter();
                try {
                    // An IOException is swallowed, so whatever text was written before the failure
                    // is returned.
                    this.encode(obj, stringWriter);
                } catch (IOException ignored) {

                }
                return stringWriter.toString();
            }
        };
    }

    @Override
    public EncoderRegistry registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        // Keeps each class in at most one map.
        this.valueEncoders.remove(cls);
        return this;
    }

    public EncoderRegistry registerValueEncoder(Class cls, ValueEncoder valueEncoder) {
        this.valueEncoders.put(cls, valueEncoder);
        this.objectEncoders.remove(cls);
        return this;
    }

    public EncoderRegistry configure(ConfigPlugin configPlugin) {
        configPlugin.configure(this);
        return this;
    }

    public EncoderRegistry setIgnoreNullValues(boolean flag) {
        this.ignoreNullValues = flag;
        return this;
    }

    private static final class DateEncoder implements ValueEncoder {
        private static final DateFormat dateFormat;

        static {
            // Millisecond ISO-8601 form in UTC, so the literal Z holds; the epoch instant encodes
            // as 1970-01-01T00:00:00.000Z.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public void encodeDate(Date date, ValueEncoderContext valueEncoderContext) throws IOException {
            valueEncoderContext.addString(dateFormat.format(date));
        }

        @Override
        public void encode(Object obj, Object objCtx) throws IOException {
            this.encodeDate((Date)obj, (ValueEncoderContext)objCtx);
        }
    }


}
