/*
 * Defines a proto2 message, on Square's Wire runtime, carrying an optional rebooking fee and a
 * list of available flights, each with a required price difference and its leg segments, plus the
 * nested PriceCentsWithCurrency and LegSegmentItem types. Each type is an immutable AndroidMessage
 * whose companion ADAPTER converts it to and from bytes, and whose CREATOR parcels it through that
 * adapter. Encoding flows down from the outer adapter through AvailableFlight.ADAPTER to the two
 * nested adapters, and decoding climbs back up. Tag numbers must agree across encodedSize, both
 * encode overloads and decode. Unrecognized tags survive a round trip in unknownFields.
 */
package pl.droidsonroids.quatavel.wire.syvovio.change.flights

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Top-level message. rebookingFee is optional (tag 1) and is null when absent, while flights is
 * repeated (tag 2). The constructor takes flights as a plain parameter so that the property below
 * can store what immutableCopyOf returns. unknownFields goes to AndroidMessage together with
 * ADAPTER.
 */
class SyvovioChangeFlightSelectAvailableFlights(
  @field:WireField(
    tag = 1,
    adapter = "pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights${'$'}PriceCentsWithCurrency#ADAPTER",
    schemaIndex = 0,
  )
  val rebookingFee: PriceCentsWithCurrency? = null,
  flights: List<AvailableFlight> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SyvovioChangeFlightSelectAvailableFlights, Nothing>(ADAPTER, unknownFields) {
  /**
   * The tag, adapter and REPEATED label here must agree with how tag 2 is handled in the companion
   * ADAPTER below.
   */
  @field:WireField(
    tag = 2,
    adapter =
        "pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights${'$'}AvailableFlight#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * Holds the result of immutableCopyOf rather than the constructor argument itself. copy passes
   * this list back through the constructor, so every copy runs it through immutableCopyOf again.
   */
  val flights: List<AvailableFlight> = immutableCopyOf("flights", flights)

  /**
   * Always throws AssertionError, because this class has no builder. Callers derive changed values
   * through copy instead. The Nothing return type matches the second type argument given to
   * AndroidMessage.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError(
          "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(rebookingFee = null) keeps flights and
   * unknownFields and clears only the fee.
   */
  fun copy(
    rebookingFee: PriceCentsWithCurrency? = this.rebookingFee,
    flights: List<AvailableFlight> = this.flights,
    unknownFields: ByteString = this.unknownFields,
  ): SyvovioChangeFlightSelectAvailableFlights = SyvovioChangeFlightSelectAvailableFlights(
      rebookingFee, flights, unknownFields)

  /**
   * Equality is by value. unknownFields, rebookingFee and flights must all match, and flights is
   * compared element by element through AvailableFlight.equals. Two messages with the same known
   * fields but different unrecognized bytes are therefore unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SyvovioChangeFlightSelectAvailableFlights) return false
    if (unknownFields != other.unknownFields) return false
    if (rebookingFee != other.rebookingFee) return false
    if (flights != other.flights) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field, where 0 means not yet computed; a hash that
   * really is 0 is simply recomputed, with the same result, on each call. Each step multiplies by
   * 37 and adds the next field's hash: a running 2 followed by a field hash of 5 gives 2*37+5 =
   * 79. A null fee adds 0. The cache is valid only because the fields never change after
   * construction.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (rebookingFee?.hashCode() ?: 0)
      result = result * 37 + flights.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null fields and empty lists are left out, so "SyvovioChangeFlightSelectAvailableFlights{}"
   * means both are absent.
   */
  override fun toString(): String {
    // Collects only the fields that are present. A one-flight list prints as
    // flights=[AvailableFlight{...}], using each element's own toString.
    val result = mutableListOf<String>()
    if (rebookingFee != null) result += """rebookingFee=$rebookingFee"""
    if (flights.isNotEmpty()) result += """flights=$flights"""
    return result.joinToString(prefix = "SyvovioChangeFlightSelectAvailableFlights{", separator =
        ", ", postfix = "}")
  }

  /**
   * An amount paired with a currency, used both for the outer rebookingFee and for each flight's
   * priceDifference. Both fields are optional, so an instance with neither set is valid and
   * encodes to nothing but its unknownFields bytes.
   */
  class PriceCentsWithCurrency(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#SINT32",
      schemaIndex = 0,
    )
    val priceCents: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
    )
    val currency: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<PriceCentsWithCurrency, Nothing>(ADAPTER, unknownFields) {
    /**
     * Throws unconditionally, like the outer class; use copy to derive changed values.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps this instance's value, unknownFields included.
     */
    fun copy(
      priceCents: Int? = this.priceCents,
      currency: String? = this.currency,
      unknownFields: ByteString = this.unknownFields,
    ): PriceCentsWithCurrency = PriceCentsWithCurrency(priceCents, currency, unknownFields)

    /**
     * Compares unknownFields first, then priceCents and currency. A null field equals only another
     * null.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PriceCentsWithCurrency) return false
      if (unknownFields != other.unknownFields) return false
      if (priceCents != other.priceCents) return false
      if (currency != other.currency) return false
      return true
    }

    /**
     * Uses the same cached multiply-by-37 scheme as the outer hashCode, with each null field
     * contributing 0.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (priceCents?.hashCode() ?: 0)
        result = result * 37 + (currency?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Leaves out null fields, so an instance with nothing set prints as PriceCentsWithCurrency{}.
     * currency goes through sanitize, while the number is printed as is.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (priceCents != null) result += """priceCents=$priceCents"""
      if (currency != null) result += """currency=${sanitize(currency)}"""
      return result.joinToString(prefix = "PriceCentsWithCurrency{", separator = ", ", postfix =
          "}")
    }

    companion object {
      /**
       * LENGTH_DELIMITED because this type travels inside other messages as a length-prefixed
       * field. The type URL, proto2 syntax and source .proto path go to the base ProtoAdapter.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<PriceCentsWithCurrency> = object :
          ProtoAdapter<PriceCentsWithCurrency>(
        FieldEncoding.LENGTH_DELIMITED, 
        PriceCentsWithCurrency::class, 
        "type.googleapis.com/pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights.PriceCentsWithCurrency", 
        PROTO_2, 
        null, 
        "pl/droidsonroids/quatavel/syvovio/change/flights/SyvovioChangeFlightSelectAvailableFlights.proto"
      ) {
        // Must return exactly the number of bytes encode writes, and a null field adds 0.
        // priceCents uses zigzag SINT32, so -1 becomes varint 1 and 1 becomes varint 2. Either
        // takes 1 tag byte + 1 value byte = 2 bytes, where plain int32 would spend 10 bytes on -1.
        override fun encodedSize(value: PriceCentsWithCurrency): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.SINT32.encodedSizeWithTag(1, value.priceCents)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
          return size
        }

        // Writes the fields in ascending tag order and then the preserved unknown bytes. A null
        // field writes nothing, and a set zero is still written, because proto2 presence is
        // tracked by null.
        override fun encode(writer: ProtoWriter, value: PriceCentsWithCurrency) {
          ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.priceCents)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so the calls run in the opposite
        // order: unknown bytes first and tag 1 last. That keeps the finished layout the same as
        // the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: PriceCentsWithCurrency) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
          ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.priceCents)
        }

        // Each known tag overwrites its local, so when a tag appears twice the last value wins.
        // Other tags are skipped by readUnknownField, and their raw bytes come back from
        // forEachTag as unknownFields. Nothing is required, so an empty input decodes to an
        // instance with both fields null.
        override fun decode(reader: ProtoReader): PriceCentsWithCurrency {
          var priceCents: Int? = null
          var currency: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> priceCents = ProtoAdapter.SINT32.decode(reader)
              2 -> currency = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PriceCentsWithCurrency(
            priceCents = priceCents,
            currency = currency,
            unknownFields = unknownFields
          )
        }

        // Redaction drops only unknownFields. priceCents and currency are kept, because neither
        // annotation marks them as redacted.
        override fun redact(value: PriceCentsWithCurrency): PriceCentsWithCurrency =
            value.copy(unknownFields = ByteString.EMPTY)
      }

      /**
       * Lets instances go into an Android Parcel. The creator is built from ADAPTER, so
       * unparceling decodes through this same adapter.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<PriceCentsWithCurrency> = AndroidMessage.newCreator(ADAPTER)

      /**
       * Fixed serialization version for this class.
       */
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * One flight option with three fields. mesh is an optional string (tag 1), priceDifference is
   * REQUIRED (tag 2) and so non-null in Kotlin, and segments is repeated (tag 3). Building one
   * always needs a PriceCentsWithCurrency, though that value may itself have no fields set.
   */
  class AvailableFlight(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0,
    )
    val mesh: String? = null,
    @field:WireField(
      tag = 2,
      adapter =
          "pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights${'$'}PriceCentsWithCurrency#ADAPTER",
      label = WireField.Label.REQUIRED,
      schemaIndex = 1,
    )
    val priceDifference: PriceCentsWithCurrency,
    segments: List<LegSegmentItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<AvailableFlight, Nothing>(ADAPTER, unknownFields) {
    /**
     * This annotation names the nested LegSegmentItem adapter for tag 3 and must stay in line with
     * tag 3 in ADAPTER below.
     */
    @field:WireField(
      tag = 3,
      adapter =
          "pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights${'$'}AvailableFlight${'$'}LegSegmentItem#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 2,
    )
    /**
     * Stores immutableCopyOf's result for the list passed in, the same way the outer flights
     * property does.
     */
    val segments: List<LegSegmentItem> = immutableCopyOf("segments", segments)

    /**
     * Always throws; use copy.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * priceDifference has a non-null default, so copy always hands the constructor a value for the
     * required field.
     */
    fun copy(
      mesh: String? = this.mesh,
      priceDifference: PriceCentsWithCurrency = this.priceDifference,
      segments: List<LegSegmentItem> = this.segments,
      unknownFields: ByteString = this.unknownFields,
    ): AvailableFlight = AvailableFlight(mesh, priceDifference, segments, unknownFields)

    /**
     * Compares field by field, including unknownFields. segments are compared in order, so the
     * same legs listed in a different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is AvailableFlight) return false
      if (unknownFields != other.unknownFields) return false
      if (mesh != other.mesh) return false
      if (priceDifference != other.priceDifference) return false
      if (segments != other.segments) return false
      return true
    }

    /**
     * Cached hash built like the others. priceDifference and segments are never null, so they add
     * their hashes directly.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (mesh?.hashCode() ?: 0)
        result = result * 37 + priceDifference.hashCode()
        result = result * 37 + segments.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * priceDifference is printed unconditionally because it cannot be null. mesh is sanitized, and
     * segments appear only when the list is non-empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (mesh != null) result += """mesh=${sanitize(mesh)}"""
      result += """priceDifference=$priceDifference"""
      if (segments.isNotEmpty()) result += """segments=$segments"""
      return result.joinToString(prefix = "AvailableFlight{", separator = ", ", postfix = "}")
    }

    /**
     * One leg of a flight. id, departureTimestamp and arrivalTimestamp are REQUIRED and
     * non-nullable, and the eight other fields are optional and null when absent. id is read as
     * UINT32 into an Int, so a wire value above 2147483647 shows up as a negative Int. The
     * timestamps and flightDurationSeconds are UINT64 held in a Long, with the same wrap above
     * Long.MAX_VALUE. arrivalDayOffset uses SFIXED32, which always takes 4 bytes after its tag and
     * can hold negative values.
     */
    class LegSegmentItem(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
      )
      val id: Int,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
      )
      val departureTimestamp: Long,
      @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        schemaIndex = 2,
      )
      val arrivalTimestamp: Long,
      @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#SFIXED32",
        schemaIndex = 3,
      )
      val arrivalDayOffset: Int? = null,
      @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
      )
      val originAirportIataCode: String? = null,
      @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5,
      )
      val destinationAirportIataCode: String? = null,
      @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 6,
      )
      val carrierCodeWithFlightNumber: String? = null,
      @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 7,
      )
      val flightDurationSeconds: Long? = null,
      @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 8,
      )
      val fareFamilyCode: String? = null,
      @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 9,
      )
      val operatingCarrier: String? = null,
      @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 10,
      )
      val equipmentCode: String? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<LegSegmentItem, Nothing>(ADAPTER, unknownFields) {
      // Always throws; use copy.
      override fun newBuilder(): Nothing =
          throw AssertionError(
              "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      // All eleven fields and unknownFields default to this instance's values, so the three
      // required ones get non-null defaults.
      fun copy(
        id: Int = this.id,
        departureTimestamp: Long = this.departureTimestamp,
        arrivalTimestamp: Long = this.arrivalTimestamp,
        arrivalDayOffset: Int? = this.arrivalDayOffset,
        originAirportIataCode: String? = this.originAirportIataCode,
        destinationAirportIataCode: String? = this.destinationAirportIataCode,
        carrierCodeWithFlightNumber: String? = this.carrierCodeWithFlightNumber,
        flightDurationSeconds: Long? = this.flightDurationSeconds,
        fareFamilyCode: String? = this.fareFamilyCode,
        operatingCarrier: String? = this.operatingCarrier,
        equipmentCode: String? = this.equipmentCode,
        unknownFields: ByteString = this.unknownFields,
      ): LegSegmentItem = LegSegmentItem(
          id, departureTimestamp, arrivalTimestamp, arrivalDayOffset, originAirportIataCode,
          destinationAirportIataCode, carrierCodeWithFlightNumber, flightDurationSeconds,
          fareFamilyCode, operatingCarrier, equipmentCode, unknownFields)

      // Checks unknownFields and then every field in tag order, returning false at the first
      // difference.
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LegSegmentItem) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (departureTimestamp != other.departureTimestamp) return false
        if (arrivalTimestamp != other.arrivalTimestamp) return false
        if (arrivalDayOffset != other.arrivalDayOffset) return false
        if (originAirportIataCode != other.originAirportIataCode) return false
        if (destinationAirportIataCode != other.destinationAirportIataCode) return false
        if (carrierCodeWithFlightNumber != other.carrierCodeWithFlightNumber) return false
        if (flightDurationSeconds != other.flightDurationSeconds) return false
        if (fareFamilyCode != other.fareFamilyCode) return false
        if (operatingCarrier != other.operatingCarrier) return false
        if (equipmentCode != other.equipmentCode) return false
        return true
      }

      // Caches a hash over unknownFields and all eleven fields with the same multiply-by-37 step.
      // The required fields add their hashes directly, and each null optional field adds 0.
      override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + id.hashCode()
          result = result * 37 + departureTimestamp.hashCode()
          result = result * 37 + arrivalTimestamp.hashCode()
          result = result * 37 + (arrivalDayOffset?.hashCode() ?: 0)
          result = result * 37 + (originAirportIataCode?.hashCode() ?: 0)
          result = result * 37 + (destinationAirportIataCode?.hashCode() ?: 0)
          result = result * 37 + (carrierCodeWithFlightNumber?.hashCode() ?: 0)
          result = result * 37 + (flightDurationSeconds?.hashCode() ?: 0)
          result = result * 37 + (fareFamilyCode?.hashCode() ?: 0)
          result = result * 37 + (operatingCarrier?.hashCode() ?: 0)
          result = result * 37 + (equipmentCode?.hashCode() ?: 0)
          super.hashCode = result
        }
        return result
      }

      // id and both timestamps are always printed because they cannot be null. Each optional field
      // appears only when set, and string fields go through sanitize. With id 7 and timestamps 100
      // and 200 and nothing else set, the output is LegSegmentItem{id=7, departureTimestamp=100,
      // arrivalTimestamp=200}.
      override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=$id"""
        result += """departureTimestamp=$departureTimestamp"""
        result += """arrivalTimestamp=$arrivalTimestamp"""
        if (arrivalDayOffset != null) result += """arrivalDayOffset=$arrivalDayOffset"""
        if (originAirportIataCode != null) result +=
            """originAirportIataCode=${sanitize(originAirportIataCode)}"""
        if (destinationAirportIataCode != null) result +=
            """destinationAirportIataCode=${sanitize(destinationAirportIataCode)}"""
        if (carrierCodeWithFlightNumber != null) result +=
            """carrierCodeWithFlightNumber=${sanitize(carrierCodeWithFlightNumber)}"""
        if (flightDurationSeconds != null) result += """flightDurationSeconds=$flightDurationSeconds"""
        if (fareFamilyCode != null) result += """fareFamilyCode=${sanitize(fareFamilyCode)}"""
        if (operatingCarrier != null) result += """operatingCarrier=${sanitize(operatingCarrier)}"""
        if (equipmentCode != null) result += """equipmentCode=${sanitize(equipmentCode)}"""
        return result.joinToString(prefix = "LegSegmentItem{", separator = ", ", postfix = "}")
      }

      companion object {
        /**
         * Adapter for a single leg, which AvailableFlight's adapter writes as a length-delimited
         * tag 3 entry.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<LegSegmentItem> = object : ProtoAdapter<LegSegmentItem>(
          FieldEncoding.LENGTH_DELIMITED, 
          LegSegmentItem::class, 
          "type.googleapis.com/pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights.AvailableFlight.LegSegmentItem", 
          PROTO_2, 
          null, 
          "pl/droidsonroids/quatavel/syvovio/change/flights/SyvovioChangeFlightSelectAvailableFlights.proto"
        ) {
          // The sum must match what encode writes. A set arrivalDayOffset adds 5 bytes (1 tag byte
          // + 4 fixed bytes), and a null one adds 0. An id of 300 adds 1 tag byte + 2 varint bytes
          // = 3. Every key up to tag 11 fits in one byte.
          override fun encodedSize(value: LegSegmentItem): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
            size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.departureTimestamp)
            size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.arrivalTimestamp)
            size += ProtoAdapter.SFIXED32.encodedSizeWithTag(4, value.arrivalDayOffset)
            size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.originAirportIataCode)
            size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.destinationAirportIataCode)
            size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.carrierCodeWithFlightNumber)
            size += ProtoAdapter.UINT64.encodedSizeWithTag(8, value.flightDurationSeconds)
            size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.fareFamilyCode)
            size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.operatingCarrier)
            size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.equipmentCode)
            return size
          }

          // Writes in ascending tag order, then unknownFields. The three required fields are
          // always written, and each optional field only when non-null.
          override fun encode(writer: ProtoWriter, value: LegSegmentItem) {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.departureTimestamp)
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.arrivalTimestamp)
            ProtoAdapter.SFIXED32.encodeWithTag(writer, 4, value.arrivalDayOffset)
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.originAirportIataCode)
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.destinationAirportIataCode)
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.carrierCodeWithFlightNumber)
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.flightDurationSeconds)
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.fareFamilyCode)
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.operatingCarrier)
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.equipmentCode)
            writer.writeBytes(value.unknownFields)
          }

          // Mirror of the forward encode for the back-to-front writer: unknown bytes go first and
          // tag 1 goes last, so the finished buffer starts with tag 1.
          override fun encode(writer: ReverseProtoWriter, value: LegSegmentItem) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.equipmentCode)
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.operatingCarrier)
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.fareFamilyCode)
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.flightDurationSeconds)
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.carrierCodeWithFlightNumber)
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.destinationAirportIataCode)
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.originAirportIataCode)
            ProtoAdapter.SFIXED32.encodeWithTag(writer, 4, value.arrivalDayOffset)
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.arrivalTimestamp)
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.departureTimestamp)
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
          }

          // Every field, required ones included, starts as a nullable local, because any tag may
          // be missing from the input. A repeated tag overwrites the earlier value.
          override fun decode(reader: ProtoReader): LegSegmentItem {
            var id: Int? = null
            var departureTimestamp: Long? = null
            var arrivalTimestamp: Long? = null
            var arrivalDayOffset: Int? = null
            var originAirportIataCode: String? = null
            var destinationAirportIataCode: String? = null
            var carrierCodeWithFlightNumber: String? = null
            var flightDurationSeconds: Long? = null
            var fareFamilyCode: String? = null
            var operatingCarrier: String? = null
            var equipmentCode: String? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> id = ProtoAdapter.UINT32.decode(reader)
                2 -> departureTimestamp = ProtoAdapter.UINT64.decode(reader)
                3 -> arrivalTimestamp = ProtoAdapter.UINT64.decode(reader)
                4 -> arrivalDayOffset = ProtoAdapter.SFIXED32.decode(reader)
                5 -> originAirportIataCode = ProtoAdapter.STRING.decode(reader)
                6 -> destinationAirportIataCode = ProtoAdapter.STRING.decode(reader)
                7 -> carrierCodeWithFlightNumber = ProtoAdapter.STRING.decode(reader)
                8 -> flightDurationSeconds = ProtoAdapter.UINT64.decode(reader)
                9 -> fareFamilyCode = ProtoAdapter.STRING.decode(reader)
                10 -> operatingCarrier = ProtoAdapter.STRING.decode(reader)
                11 -> equipmentCode = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            // If id, departureTimestamp or arrivalTimestamp never arrived, missingRequiredFields
            // builds the exception that is thrown, so no LegSegmentItem is created without them.
            // Optional fields pass through as null.
            return LegSegmentItem(
              id = id ?: throw missingRequiredFields(id, "id"),
              departureTimestamp = departureTimestamp ?: throw
                  missingRequiredFields(departureTimestamp, "departureTimestamp"),
              arrivalTimestamp = arrivalTimestamp ?: throw missingRequiredFields(arrivalTimestamp,
                  "arrivalTimestamp"),
              arrivalDayOffset = arrivalDayOffset,
              originAirportIataCode = originAirportIataCode,
              destinationAirportIataCode = destinationAirportIataCode,
              carrierCodeWithFlightNumber = carrierCodeWithFlightNumber,
              flightDurationSeconds = flightDurationSeconds,
              fareFamilyCode = fareFamilyCode,
              operatingCarrier = operatingCarrier,
              equipmentCode = equipmentCode,
              unknownFields = unknownFields
            )
          }

          // Clears only unknownFields; all eleven fields survive redaction.
          override fun redact(value: LegSegmentItem): LegSegmentItem = value.copy(unknownFields =
              ByteString.EMPTY)
        }

        /**
         * Parcelable creator built from this adapter, as for the other types.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LegSegmentItem> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
      }
    }

    companion object {
      /**
       * Adapter for AvailableFlight, which the outer adapter calls once for every element of
       * flights.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<AvailableFlight> = object : ProtoAdapter<AvailableFlight>(
        FieldEncoding.LENGTH_DELIMITED, 
        AvailableFlight::class, 
        "type.googleapis.com/pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights.AvailableFlight", 
        PROTO_2, 
        null, 
        "pl/droidsonroids/quatavel/syvovio/change/flights/SyvovioChangeFlightSelectAvailableFlights.proto"
      ) {
        // Adds the always-present priceDifference and every segment. asRepeated counts a separate
        // tag 3 key and length prefix for each element, since message fields are not packed.
        override fun encodedSize(value: AvailableFlight): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mesh)
          size += PriceCentsWithCurrency.ADAPTER.encodedSizeWithTag(2, value.priceDifference)
          size += LegSegmentItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.segments)
          return size
        }

        // Writes mesh, then the required priceDifference, then one tag 3 entry per segment in list
        // order, then unknownFields. An empty segments list writes nothing for tag 3.
        override fun encode(writer: ProtoWriter, value: AvailableFlight) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mesh)
          PriceCentsWithCurrency.ADAPTER.encodeWithTag(writer, 2, value.priceDifference)
          LegSegmentItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.segments)
          writer.writeBytes(value.unknownFields)
        }

        // Issues the same writes as the forward encode in reverse order, for the back-to-front
        // writer.
        override fun encode(writer: ReverseProtoWriter, value: AvailableFlight) {
          writer.writeBytes(value.unknownFields)
          LegSegmentItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.segments)
          PriceCentsWithCurrency.ADAPTER.encodeWithTag(writer, 2, value.priceDifference)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mesh)
        }

        // segments grows by one for each tag 3 entry, keeping wire order. A second tag 2 entry
        // replaces the first priceDifference rather than merging with it. When tag 2 never
        // appears, missingRequiredFields is thrown, so a flight without priceDifference cannot be
        // decoded.
        override fun decode(reader: ProtoReader): AvailableFlight {
          var mesh: String? = null
          var priceDifference: PriceCentsWithCurrency? = null
          val segments = mutableListOf<LegSegmentItem>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> mesh = ProtoAdapter.STRING.decode(reader)
              2 -> priceDifference = PriceCentsWithCurrency.ADAPTER.decode(reader)
              3 -> segments.add(LegSegmentItem.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return AvailableFlight(
            mesh = mesh,
            priceDifference = priceDifference ?: throw missingRequiredFields(priceDifference,
                "priceDifference"),
            segments = segments,
            unknownFields = unknownFields
          )
        }

        // Redacts recursively. priceDifference goes through its own adapter's redact, and each
        // segment goes through LegSegmentItem.ADAPTER via redactElements. This message's
        // unknownFields is cleared as well, so no unknown bytes remain at any level of a redacted
        // flight.
        override fun redact(value: AvailableFlight): AvailableFlight = value.copy(priceDifference =
            PriceCentsWithCurrency.ADAPTER.redact(value.priceDifference), segments =
            value.segments.redactElements(LegSegmentItem.ADAPTER), unknownFields =
            ByteString.EMPTY)
      }

      /**
       * Parcelable creator built from this adapter.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<AvailableFlight> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    /**
     * Adapter for the top-level message and the entry point for encoding or decoding the whole
     * structure.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<SyvovioChangeFlightSelectAvailableFlights> = object :
        ProtoAdapter<SyvovioChangeFlightSelectAvailableFlights>(
      FieldEncoding.LENGTH_DELIMITED, 
      SyvovioChangeFlightSelectAvailableFlights::class, 
      "type.googleapis.com/pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights", 
      PROTO_2, 
      null, 
      "pl/droidsonroids/quatavel/syvovio/change/flights/SyvovioChangeFlightSelectAvailableFlights.proto"
    ) {
      // Adds unknownFields, the fee when present, and every flight, each flight counted with its
      // own tag 2 key and length prefix.
      override fun encodedSize(value: SyvovioChangeFlightSelectAvailableFlights): Int {
        var size = value.unknownFields.size
        size += PriceCentsWithCurrency.ADAPTER.encodedSizeWithTag(1, value.rebookingFee)
        size += AvailableFlight.ADAPTER.asRepeated().encodedSizeWithTag(2, value.flights)
        return size
      }

      // Writes the fee first, then each flight in list order, then the unknown bytes. A null fee
      // writes nothing.
      override fun encode(writer: ProtoWriter, value: SyvovioChangeFlightSelectAvailableFlights) {
        PriceCentsWithCurrency.ADAPTER.encodeWithTag(writer, 1, value.rebookingFee)
        AvailableFlight.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.flights)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse call order for the back-to-front writer, ending with tag 1 so that tag 1 comes
      // first in the finished bytes.
      override fun encode(writer: ReverseProtoWriter,
          value: SyvovioChangeFlightSelectAvailableFlights) {
        writer.writeBytes(value.unknownFields)
        AvailableFlight.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.flights)
        PriceCentsWithCurrency.ADAPTER.encodeWithTag(writer, 1, value.rebookingFee)
      }

      // Starts with no fee and an empty flights list, so input with neither tag decodes to a null
      // fee and no flights. A flight inside can still throw from its own decode when its
      // priceDifference is missing. A repeated tag 1 replaces the earlier fee.
      override fun decode(reader: ProtoReader): SyvovioChangeFlightSelectAvailableFlights {
        var rebookingFee: PriceCentsWithCurrency? = null
        val flights = mutableListOf<AvailableFlight>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rebookingFee = PriceCentsWithCurrency.ADAPTER.decode(reader)
            2 -> flights.add(AvailableFlight.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SyvovioChangeFlightSelectAvailableFlights(
          rebookingFee = rebookingFee,
          flights = flights,
          unknownFields = unknownFields
        )
      }

      // Redacts the fee only when present, through ?.let, and every flight through
      // AvailableFlight.ADAPTER, then clears unknownFields. The known values stay, and unknown
      // bytes are removed at every level.
      override fun redact(value: SyvovioChangeFlightSelectAvailableFlights):
          SyvovioChangeFlightSelectAvailableFlights = value.copy(rebookingFee =
          value.rebookingFee?.let(PriceCentsWithCurrency.ADAPTER::redact), flights =
          value.flights.redactElements(AvailableFlight.ADAPTER), unknownFields = ByteString.EMPTY)
    }

    /**
     * Parcelable creator for the top-level message, reading back through ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<SyvovioChangeFlightSelectAvailableFlights> =
        AndroidMessage.newCreator(ADAPTER)

    /**
     * Fixed serialization version for this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
