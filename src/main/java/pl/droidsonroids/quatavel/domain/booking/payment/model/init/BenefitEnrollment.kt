/*
 * Holds an enrollment URL and payment id, renders them as a self-submitting HTML form, and is
 * parcelled field by field.
 */
package pl.droidsonroids.quatavel.domain.booking.payment.model.init

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class BenefitEnrollment(
    val url: String,
    val paymentId: String
) : Parcelable {

    /**
     * HTML page that posts the payment id to [url] as soon as it is loaded.
     */
    val paymentFormHtml: String
        get() {
            // Both values are HTML-escaped so quotes or angle brackets cannot break the form
            // markup.
            return """
<html>
    <body onload="javascript:document.getElementById('payment_form').submit()">
      <form action="${TextUtils.htmlEncode(url)}" id="payment_form" method="post">
        <input id="payment_id" name="PaymentID" type="hidden" value="${TextUtils.htmlEncode(paymentId)}" />
      </form>
    </body>
</html>
""".trimIndent()
        }

    override fun describeContents(): Int = 0

    /**
     * Write order, url then paymentId, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(paymentId)
    }

    companion object CREATOR : Parcelable.Creator<BenefitEnrollment> {
        /**
         * The !! throws if a string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): BenefitEnrollment =
            BenefitEnrollment(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<BenefitEnrollment?> = arrayOfNulls(size)
    }
}
