/*
 * Holds one passenger type's amounts in cents plus a per-tax map. It writes them to a Parcel as
 * four ints, then an entry count, then the key and value pairs. createFromParcel reads the same
 * sequence in the same order, so a field added to one side must go in at the same position on the
 * other.
 */
package pricing2

import android.os.Parcel
import android.os.Parcelable

data class PassengerTypeTaxBreakdownItem(
    val totalCents: Int,
    val baseCents: Int,
    val taxSumCents: Int,
    val surchargeCents: Int,
    val taxesCentsForSinglePassenger: Map<String, Int>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalCents)
        dest.writeInt(baseCents)
        dest.writeInt(taxSumCents)
        dest.writeInt(surchargeCents)
        // The count goes before the pairs so the reader knows how many to read; an empty map
        // writes 0 and no pairs.
        val taxesCount = taxesCentsForSinglePassenger.keys.size
        dest.writeInt(taxesCount)
        taxesCentsForSinglePassenger.forEach {
            dest.writeString(it.key)
            dest.writeInt(it.value)
        }
    }

    companion object CREATOR : Parcelable.Creator<PassengerTypeTaxBreakdownItem> {
        override fun createFromParcel(parcel: Parcel): PassengerTypeTaxBreakdownItem {
            val totalCents = parcel.readInt()
            val baseCents = parcel.readInt()
            val taxSumCents = parcel.readInt()
            val surchargeCents = parcel.readInt()
            val taxesCount = parcel.readInt()
            // LinkedHashMap keeps entries in parcel order; for example, count 2 followed by
            // ("A",100) and ("B",50) yields A before B.
            val taxes = LinkedHashMap<String?, Int>(taxesCount)
            repeat(taxesCount) {
                taxes[parcel.readString()] = parcel.readInt()
            }
            @Suppress("UNCHECKED_CAST")
            return PassengerTypeTaxBreakdownItem(
                totalCents = totalCents,
                baseCents = baseCents,
                taxSumCents = taxSumCents,
                surchargeCents = surchargeCents,
                taxesCentsForSinglePassenger = taxes as Map<String, Int>
            )
        }

        override fun newArray(size: Int): Array<PassengerTypeTaxBreakdownItem?> {
            return arrayOfNulls(size)
        }
    }
}
