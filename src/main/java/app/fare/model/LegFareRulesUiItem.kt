/*
 * Parcelable list of fare rules for one leg, tagged by airport codes, that writes its nested
 * FareRuleUiItem entries inline rather than as separate parcelables.
 */
package app.fare.model

import android.os.Parcel
import android.os.Parcelable

data class LegFareRulesUiItem(
    val airportIataCodes: List<String?>,
    val fareRules: List<FareRuleUiItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(airportIataCodes)
        // The count goes first so the reader knows how many entries follow; two rules give the int
        // 2, then a title and a paragraph for each.
        writeInt(fareRules.size)
        fareRules.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LegFareRulesUiItem> = LegFareRulesCreator()
    }

    class LegFareRulesCreator : Parcelable.Creator<LegFareRulesUiItem> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            LegFareRulesUiItem(
                createStringArrayList()!!,
                fareRules = List(readInt()) { i ->
                    FareRuleUiItem.CREATOR.createFromParcel(this)
                },
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LegFareRulesUiItem?>(size)
    }
}
