package app.contact

import com.google.gson.annotations.SerializedName

data class ApiPhoneDetails(
    val country: String?,
    val meta: ApiPhoneMeta?,
    val number: String?,
    @SerializedName("use_type")
    val useType: String?
)
