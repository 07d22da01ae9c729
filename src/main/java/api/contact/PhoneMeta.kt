package api.contact

import com.google.gson.annotations.SerializedName

/**
 * The "meta" of one booking phone: whether the number was newly added ("true"/"false"), the same
 * flag email details carry.
 */
data class PhoneMeta(
    @SerializedName("is_new")
    val isNew: String?
)
