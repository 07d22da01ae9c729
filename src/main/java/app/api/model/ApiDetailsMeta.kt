package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * type has no SerializedName, so Gson reads and writes the key "type".
 */
data class ApiDetailsMeta(
	
	@SerializedName("provider_passenger_id")
	private val providerPassengerId: String,
	
	private val type: String?,
	
	@SerializedName("associated_name_number")
	private val associatedNameNumber: String?)
