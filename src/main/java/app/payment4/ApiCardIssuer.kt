package app.payment4

/**
 * A card issuer the payment accepts, named by its two-letter code (matched against CardBrand codes).
 */
data class ApiCardIssuer(
    val code: String,
)
