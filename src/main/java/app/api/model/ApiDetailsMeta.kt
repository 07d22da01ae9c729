package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The passenger's name number goes out as provider_passenger_id and the age-group code as type.
 */
data class ApiDetailsMeta(
	
	@SerializedName("provider_passenger_id")
	private val nameNumber: String,
	
	@SerializedName("type")
	private val passengerType: String?,
	
	@SerializedName("associated_name_number")
	private val associatedNameNumber: String?)
