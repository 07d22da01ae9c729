package app.zalmero

/**
 * How a payment page in the web view ended, told by the termination URL it redirected to.
 */
enum class EnrollmentResult {
    /** A one-step page (3-D Secure, alternative payment method) finished: index.htm. */
    SingleUrlEnrollmentFinish,

    /** The Benefit page reported success: success.htm. */
    BenefitEnrollmentSuccess,

    /** The Benefit page reported an error: error.htm. */
    BenefitEnrollmentError
}
