/*
 * Declares the Retrofit POST to init_payment; payment_data is marked encoded, so Retrofit puts the
 * converted request into the query without percent-encoding it.
 */
package payment.network

import payment.PaymentGatewayInitApiRequest
import payment.PaymentGatewayInitApiResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {

    @POST("init_payment")
    suspend fun initPayment(
        @Query("security_hash") paymentUniqueIdentifier: String,
        @Query("payment_data", encoded = true) apiRequest: PaymentGatewayInitApiRequest
    ): PaymentGatewayInitApiResponse
}
