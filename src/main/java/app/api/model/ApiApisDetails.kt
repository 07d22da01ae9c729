/*
 * Holds one passenger's identity and travel-document data for a request body, mapped to snake_case
 * JSON keys through Gson SerializedName annotations.
 */
package app.api.model

import com.google.gson.annotations.SerializedName
import date.LocalApiDate

/**
 * Only meta is non-null; it has no SerializedName, so Gson names its key by the field naming
 * policy, the field name by default.
 */
data class ApisDetails(
	
	@SerializedName("date_of_birth")
	private val dateOfBirth: LocalApiDate?,
	
	@SerializedName("document_expiration_date")
	private val documentExpirationDate: LocalApiDate?,
	
	@SerializedName("document_issuing_country")
	private val documentIssuerCountry: String?,
	
	@SerializedName("document_number")
	private val documentNumber: String?,
	
	@SerializedName("document_type")
	private val documentType: String?,
	
	@SerializedName("first_name")
	private val firstName: String?,

	@SerializedName("last_name")
	private val lastName: String?,
	
	private val meta: ApiDetailsMeta,
	
	@SerializedName("nationality")
	private val nationalityCountryCode: String?,
	
	@SerializedName("title")
	private val title: String?)
