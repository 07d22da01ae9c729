/*
 * Holds one additional service with value equality. fromApi copies the commercial name, the EMD
 * number and, when present, the total price. equals, hashCode and toString all cover the same
 * three fields, so two items built from identical API data compare equal.
 */
package app.booking.model

import app.pricing.PriceCentsWithCurrency
import booking2.AncillaryService

class AdditionalServiceItem(
    val name: String,
    val number: String?,
    val price: PriceCentsWithCurrency?
) {
    companion object {
        fun fromApi(apiModel: AncillaryService): AdditionalServiceItem {
            return AdditionalServiceItem(
                name = apiModel.commercialName,
                number = apiModel.emdNumber,
                price = apiModel.totalTtlPrice?.let { PriceCentsWithCurrency(it.cents, it.currency) }
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AdditionalServiceItem) {
            return false
        }

        if (this.name != other.name) {
            return false
        }

        if (this.number != other.number) {
            return false
        }

        if (this.price != other.price) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var hashCode: Int = name.hashCode()
        hashCode = 31 * hashCode + (number?.hashCode() ?: 0)
        // A null number or price hashes as 0, matching equals, which treats two nulls as equal.
        hashCode = 31 * hashCode + (price?.hashCode() ?: 0)
        return hashCode
    }

    override fun toString(): String {
        return "AdditionalServiceItem(name=$name, number=$number, price=$price)"
    }
}
