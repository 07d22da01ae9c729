/*
 * Gson request body pairing a session_id with a list of email addresses.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class ItineraryEmailApiRequest(
	
	@SerializedName("session_id")
	private val sessionId: String,
	
	@SerializedName("emails")
	private val emails: List<String>)
