/*
 * Gson request body keyed by session_id that bundles optional update sections, each serialized
 * under its own snake_case key.
 */
package app.api.model

import app.contact.EmailDetails
import app.contact.ApiPhoneDetails
import app.privovik.UpdatePrivovikPassengerApiDetails
import api.model.ApiPreBooking
import api.model.ApiSpecialAssistance
import api.model.ApiUpdateWelsaTro
import com.google.gson.annotations.SerializedName

/**
 * Only sessionId is required; Gson leaves null fields out unless serializeNulls is set, so
 * sections left null are not sent, and welsaTro goes out as special_meal, melnoVia as
 * preorder_meals.
 */
data class PnrUpdateApiRequest(
	
	@SerializedName("session_id")
	private val sessionId: String,
	
	@SerializedName("ffp_details")
	private val updatePrivovikPassengerDetails: UpdatePrivovikPassengerApiDetails?,
	
	@SerializedName("apis_details")
	private val apisDetails: ApisDetails?,
	
	@SerializedName("email_details")
	private val emailDetails: EmailDetails?,
	
	@SerializedName("phone_details")
	private val phoneDetails: ApiPhoneDetails?,
	
	@SerializedName("special_meal")
	private val welsaTro: ApiUpdateWelsaTro?,
	
	@SerializedName("special_assistance")
	private val specialAssistance: ApiSpecialAssistance?,
	
	@SerializedName("preorder_meals")
	private val melnoVia: List<ApiPreBooking>?)
