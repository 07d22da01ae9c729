/*
 * Value pairing a city with an image URL, both nullable; equality and hashing compare both fields,
 * and two nulls count as equal.
 */
package airport

class AirportCityImage(
        val city: String?,
        val imageUrl: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirportCityImage) return false

        if (city != other.city) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so hashCode stays consistent with equals when fields are
        // null.
        var result = city?.hashCode() ?: 0
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AirportCityImage(city=$city, imageUrl=$imageUrl)"
    }
}
