/*
 * Drives paid changes to a booking through the app's screens: buying an extra bag by card, a
 * declined card, a 3-D Secure page, changing a flight's date and cancelling flights. A few tests
 * call the repricing and cancel use cases directly. Screen tests start from a manage deep link,
 * move with tap, next and reaches, and wait through StandInHost.idleUntil. Every card payment goes
 * through payByCardOnScreen, which fills the form and works its pickers. The gateway declines
 * unless a test sets approveNextPayments, and declineAgain resets it after each test. Checks
 * compare what the screens showed with the server's store, request log and recorded payments.
 */
package pl.droidsonroids.quatavel

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.booking.model.PnrItem
import app.booking.model.SearchBookingRequest
import app.dalderio.ChangeReason
import app.mmb3.MmbCancelUseCase
import app.pricing.PriceFormatter
import app.velrelix.SyvovioFlightLoader
import com.google.android.material.textfield.TextInputLayout
import flight.item.CartSnapshot
import flight.item.SyvovioAvailableFlightRequestItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.droidsonroids.gulfair.android.RootActivity
import quatavel.booking.summary.GaldaNorRepository
import repricing.CartSyvovio
import retrofit2.HttpException
import java.math.BigDecimal
import java.time.LocalDate
import pl.droidsonroids.quatavel.base.R.string as S

/** Pay by card, change and cancel a flight, each under an MMB session opened with a seeded booking. */
@RunWith(AppTestRunner::class)
class PaymentTest {
    /**
     * A getter, so the global context is looked up on each use rather than captured when the test
     * class is built.
     */
    private val koin get() = GlobalContext.get()
    private val server get() = StandInHost.server

    /**
     * Runs after every test, so an approval one test set cannot make a later payment succeed.
     */
    @After
    fun declineAgain() {
        server.paymentGateway.approveNextPayments = false
    }

    /**
     * Positional true is forceRefresh, as in ManageBookingTest's open.
     */
    private fun openBooking(pnr: String, lastName: String): PnrItem =
        runBlocking { koin.get<GaldaNorRepository>().getToken(true, SearchBookingRequest(pnr, lastName)) }

    private fun openInTheApp(pnr: String, lastName: String): RootActivity =
        StandInHost.open("https://airline.example/manage?recordLocator=$pnr&lastName=$lastName")

    /**
     * Fails the test, labelled with the text, if StandInHost.tap finds nothing to tap.
     */
    private fun Activity.tap(text: String) = assertTrue(text, StandInHost.tap(this, text))

    /** The shown, enabled view with [id], once there is one. */
    private fun Activity.shown(id: Int): View {
        // Searched afresh on each call, because the view may not exist yet. Disabled views with
        // the id are skipped.
        val view = { StandInHost.shownViews(window.decorView).firstOrNull { it.id == id && it.isEnabled } }
        assertTrue(StandInHost.idleUntil { view() != null })
        return view()!!
    }

    /**
     * Waits until the activity's nav host shows destination, failing if it never does.
     */
    private fun Activity.reaches(destination: Int) = assertTrue(StandInHost.idleUntil {
        StandInHost.navHost(this).navController.currentDestination?.id == destination
    })

    private fun Activity.amounts(id: Int): List<BigDecimal> = StandInHost.amounts(window.decorView, id)

    /** Taps the screen's Next/Payment button and waits for [destination]. */
    private fun Activity.next(destination: Int) {
        // Waits for an enabled next button, so a click is not lost on a button that is still
        // disabled.
        shown(R.id.nextButton).performClick()
        reaches(destination)
    }

    /** Waits until the screen shows all of [texts] (string resources). */
    private fun Activity.shows(vararg texts: Int) {
        // Resource ids become strings first, so the failure message lists the missing texts.
        val expected = texts.map(::getString)
        assertTrue(expected.toString(), StandInHost.idleUntil { StandInHost.screenTexts(window.decorView).containsAll(expected) })
    }

    private fun pickDate(change: (LocalDate) -> LocalDate) {
        // Waits for the latest dialog to be a DatePickerDialog that is showing.
        assertTrue(StandInHost.idleUntil { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months run 0 to 11, while LocalDate months run 1 to 12. A picker showing
        // month 4 becomes LocalDate month 5 (May).
        val picked = with(dialog.datePicker) { change(LocalDate.of(year, month + 1, dayOfMonth)) }
        // The minus one turns the LocalDate month back into the picker's 0-based month.
        dialog.datePicker.updateDate(picked.year, picked.monthValue - 1, picked.dayOfMonth)
        // The positive button delivers the date to the form, as a user's confirm would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog must close before the next field is touched.
        assertTrue(StandInHost.idleUntil { !dialog.isShowing })
    }

    /** Fills in the card form as a user would (expiry date and country in their pickers) and taps Payment. */
    private fun Activity.payByCardOnScreen(number: String) {
        val root = window.decorView
        // Finds a field by its TextInputLayout hint. first throws if no shown field has that hint.
        fun field(hint: Int) = StandInHost.shownViews(root).filterIsInstance<TextInputLayout>().first { it.hint == getString(hint) }.editText!!
        // the card form is the first method offered
        assertTrue(StandInHost.idleUntil { StandInHost.shownViews(root).any { it is TextInputLayout } })
        // Plain text fields are typed directly. Expiry date and country go through their pickers
        // below.
        mapOf(
            S.book_form_payment_section_payment_method_card_number to number, S.book_form_payment_section_payment_method_card_verification_number to "123",
            S.book_form_payment_cardholder_first_name to "Layla", S.book_form_payment_cardholder_last_name to "Haddad",
            S.book_form_payment_section_payment_method_address_street to "1 Road", S.book_form_payment_section_payment_method_address_city to "Manama",
            S.book_form_payment_section_payment_method_address_postal_code to "317",
        ).forEach { (hint, text) -> field(hint).setText(text) }
        field(S.book_form_payment_section_payment_method_expiration_date).performClick()
        // An expiry two years after whatever date the picker opens on.
        pickDate { it.plusYears(2) }
        field(S.book_form_payment_section_payment_method_address_country).performClick()
        tap("Bahrain")
        // Submits the form. Whatever follows, whether a result or a 3-D Secure page, is waited for
        // by the caller.
        shown(R.id.nextButton).performClick()
    }

    /** From the booking overview: an extra bag, up to its payment screen. */
    private fun Activity.buyAnExtraBag() {
        tap(getString(S.mmb_main_section_baggage))
        tap(getString(S.mmb_baggage_purchase_extra_baggage))
        // "+" adds one bag step, 5 kg in the checks that follow.
        tap("+")
        // Stops on the payment screen, so the caller chooses how to pay.
        next(R.id.mmbPaymentFragment)
    }

    /** From the confirmation screen: back to the booking, and the texts of its baggage summary. */
    private fun Activity.baggageSummary(): List<String> {
        (this as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Back from the confirmation must land on the overview before the baggage section is
        // opened again.
        reaches(R.id.mmbMainFragment)
        tap(getString(S.mmb_main_section_baggage))
        reaches(R.id.mmbBaggageFragment)
        // Waits for a " kg" text, since the summary fills in after the screen opens.
        assertTrue(StandInHost.idleUntil { StandInHost.screenTexts(window.decorView).any { it.endsWith(" kg") } })
        return StandInHost.screenTexts(window.decorView)
    }

    /** From the booking: a bag paid by card, in the card form that the screen opens with, ends on the success screen. */
    @Test
    fun aBagPaidByCardFromTheBookingEndsOnTheConfirmationScreen() {
        // Without this the gateway would decline and the flow would end on the failure screen.
        server.paymentGateway.approveNextPayments = true
        val activity = openInTheApp("T9WQ4N", "Nasser")
        activity.buyAnExtraBag()
        // the booking's payment has no fare rules (MmbFareRulesSource)
        assertFalse(activity.getString(S.fare_rules_navigation_bar_title) in StandInHost.screenTexts(activity.window.decorView))
        activity.payByCardOnScreen("4111111111111111")

        assertTrue(StandInHost.idleUntil { activity.getString(S.mmb_confirmation_success_text) in StandInHost.screenTexts(activity.window.decorView) })
        activity.reaches(R.id.mmbConfirmationFragment)
        // the bought bag's weight, one step
        assertTrue("30 kg + 5 kg" in activity.baggageSummary())
        // bought again: the screen starts from nothing added, and each payment charges what its screen showed
        activity.tap(activity.getString(S.mmb_baggage_purchase_extra_baggage))
        assertTrue(StandInHost.idleUntil { "+" in StandInHost.screenTexts(activity.window.decorView) })
        // Every total shown is zero before anything is added, so the earlier purchase was not
        // carried into the new screen.
        assertTrue(activity.amounts(R.id.totalPriceText).all { it.signum() == 0 })
        activity.tap("+")
        assertTrue(StandInHost.idleUntil { activity.amounts(R.id.totalPriceText).singleOrNull()?.signum() == 1 })
        // Keeps the total the screen showed, to compare with what the gateway charges.
        val shown = activity.amounts(R.id.totalPriceText).single()
        activity.next(R.id.mmbPaymentFragment)
        activity.payByCardOnScreen("4111111111111111")
        assertTrue(StandInHost.idleUntil { activity.getString(S.mmb_confirmation_success_text) in StandInHost.screenTexts(activity.window.decorView) })
        // The gateway records an integer in cents. Read with scale 3, 5250 becomes 5.250, and that
        // must equal the shown total.
        assertEquals(shown, BigDecimal.valueOf(server.paymentGateway.payments.values.last().cents.toLong(), 3))
        // Two purchases of one step each make 10 kg on top of the 30 kg allowance.
        assertTrue("30 kg + 10 kg" in activity.baggageSummary())
    }

    /** A card that the gateway declines, paid from the booking, ends on the failure screen and books nothing. */
    @Test
    fun aDeclinedCardEndsOnTheFailureScreenWithoutBooking() {
        val activity = openInTheApp("M3XR8D", "Whitmore") // no other test here buys a bag on it
        activity.buyAnExtraBag()
        // Counts book/init calls before paying, so a declined card is shown to add none.
        val booksBefore = server.requests.count { it.path.endsWith("book/init") }
        activity.payByCardOnScreen("4111111111111111")

        assertTrue(StandInHost.idleUntil { activity.getString(S.mmb_confirmation_error_text) in StandInHost.screenTexts(activity.window.decorView) })
        activity.reaches(R.id.mmbConfirmationFragment)
        assertEquals(booksBefore, server.requests.count { it.path.endsWith("book/init") })
        // No " + " in the summary means no extra weight was added.
        assertTrue(activity.baggageSummary().none { " + " in it })
        // The server's own record must also hold no extra baggage on any segment.
        assertTrue(server.store.booking("M3XR8D").segments.all { it.extraBaggage.isEmpty() })
    }

    /** A card whose issuer asks for 3-D Secure opens its page; once the page returns, the payment's status shows. */
    @Test
    fun aCardThatAsksFor3DSecureOpensItsPageAndThenShowsTheResult() {
        server.paymentGateway.approveNextPayments = true
        val activity = openInTheApp("K7PL2Q", "Haddad")
        activity.buyAnExtraBag()
        // With this card number the flow loads an enrollment page in a WebView instead of
        // finishing at once.
        activity.payByCardOnScreen("4000000000000002")

        val root = activity.window.decorView
        val webView = { StandInHost.shownWebView(root) }
        // Waits until the WebView's last loaded URL contains /enrollment/.
        assertTrue(StandInHost.idleUntil { webView()?.let { shadowOf(it).lastLoadedUrl }?.contains("/enrollment/") == true })
        // The page, once done, goes to the return address that book/init named.
        val back = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://termination.invalid/index.htm")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Handing this request to the WebView's own client is what lets the app notice the return
        // and finish the payment.
        shadowOf(webView()!!).webViewClient.shouldInterceptRequest(webView(), back)

        assertTrue(StandInHost.idleUntil { activity.getString(S.mmb_confirmation_success_text) in StandInHost.screenTexts(root) })
        // The server's booking must now hold the bought ancillary, not just show success.
        assertTrue(server.store.booking("K7PL2Q").ancillaries.any { it.name == "Extra baggage 5 kg" })
    }

    /**
     * Changing the outbound flight's date leaves the return flight as booked. The summary's fare difference and
     * fee add up to its total, which is what is charged; the fare rules show the change fee as the app
     * formats amounts; the overview's fare lines then add up to its total.
     */
    @Test
    fun changingOnlyTheOutboundFlightKeepsTheReturnFlight() {
        server.paymentGateway.approveNextPayments = true
        val booking = server.store.booking("K7PL2Q")
        // Destructuring takes the dates of the first two segments, outbound then return, before
        // anything changes.
        val (outbound, back) = booking.segments.map { it.date }
        val activity = openInTheApp("K7PL2Q", "Haddad")
        activity.tap(activity.getString(S.mmb_button_syvovio_change_text))
        activity.reaches(R.id.syvovioSegmentSelectFragment)
        // the return flight (21:15 from London, 6h 45m) lands the next day
        assertTrue(StandInHost.idleUntil { "+1" in StandInHost.screenTexts(activity.window.decorView) })
        // Picks the outbound flight out of the booking's segments.
        activity.tap("ZQ101")
        activity.next(R.id.syvovioSegmentModifyFragment)
        // Taps the date text shown in the modify form, which opens the date picker.
        activity.tap((activity.shown(R.id.dataInputValue) as TextView).text.toString())
        // Moves the outbound flight two days later.
        pickDate { it.plusDays(2) }
        activity.next(R.id.syvovioFlightSelectFragment)
        activity.tap("ZQ101")
        // the change's own title, price rows and button, on the list and the summary
        val changeScreen = intArrayOf(S.syvovio_change_screen_title, S.syvovio_change_flight_price_title, S.syvovio_change_flight_fee_title, S.next_button_text)
        // Checked on both the flight list and the summary, so each screen shows the change's
        // wording, not the booking's.
        activity.shows(*changeScreen)
        activity.next(R.id.syvovioSummaryFragment)
        activity.shows(*changeScreen)
        // Waits for both value rows, fare difference and fee, before summing them against the
        // total.
        assertTrue(StandInHost.idleUntil { activity.amounts(R.id.valueTextView).size == 2 })
        val total = activity.amounts(R.id.totalPriceText).single()
        assertEquals(total, activity.amounts(R.id.valueTextView).reduce(BigDecimal::add))
        activity.next(R.id.syvovioPaymentFragment)
        activity.shows(S.mmb_payment_title)
        activity.tap(activity.getString(S.fare_rules_navigation_bar_title))
        // The expected fee text uses the app's own PriceFormatter plus the currency code, so a
        // mismatch in formatting fails too.
        val fee = "${PriceFormatter.format(server.store.feeFor("rebooking_fee", "EconomySmart"), "BHD")} BHD"
        assertTrue(fee, StandInHost.idleUntil { StandInHost.screenTexts(activity.window.decorView).any { fee in it } })
        // Back from the fare rules to the payment form.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.payByCardOnScreen("4111111111111111")

        // booking is the server's live record, so this wait passes once the change is stored.
        assertTrue(StandInHost.idleUntil { booking.segments[0].date == outbound.plusDays(2) })
        // the result's title suits either outcome, as the booking's own result does
        activity.shows(S.mmb_confirmation_title, S.mmb_confirmation_success_text)
        // The return flight keeps its number and date; only the outbound date moved.
        assertEquals(listOf("101" to outbound.plusDays(2), "104" to back), booking.segments.map { it.flight.number to it.date })
        // The charge, read with scale 3 as in the bag test, must equal the summary's total.
        assertEquals(total, BigDecimal.valueOf(server.paymentGateway.payments.values.last().cents.toLong(), 3))
        // Reopening the booking checks that the overview's fare lines still add up after the
        // change.
        val overview = openInTheApp("K7PL2Q", "Haddad")
        assertTrue(StandInHost.idleUntil { overview.amounts(R.id.taxSectionPriceTextView).size == 2 })
        assertEquals(overview.amounts(R.id.totalPriceValueTextView).single(), overview.amounts(R.id.taxSectionPriceTextView).reduce(BigDecimal::add))
    }

    @Test
    fun wrongLastNameOpensNoBooking() {
        // The wrong last name for this record locator must fail with an HTTP error, not some other
        // exception.
        assertTrue(runCatching { openBooking("T9WQ4N", "Haddad") }.exceptionOrNull() is HttpException)
    }

    @Test
    fun changingAFlightToANewDatePricesTheChosenOption() {
        val segment = openBooking("K7PL2Q", "Haddad").segments.first()
        // One request item asks to reprice the first segment on a new date, keeping its route and
        // economy class.
        fun request(date: LocalDate) = CartSnapshot(listOf(SyvovioAvailableFlightRequestItem(segment.id, "economy", segment.origin, date, segment.destination)))

        // Nine days after the server's today gives a date that has flights to offer.
        val options = runBlocking { koin.get<CartSyvovio>().reprice(request(server.store.today.plusDays(9))) }
        val chosen = options.flights.first()
        // Repricing the chosen option by its mesh must give the same price difference the list
        // offered.
        val priced = runBlocking { koin.get<SyvovioFlightLoader>().repriceFlight(chosen.mesh, ChangeReason.Change) }

        assertEquals(chosen.priceDifference, priced.price)
        // A date before the server's today is refused with an HTTP error.
        assertTrue(runCatching { runBlocking { koin.get<CartSyvovio>().reprice(request(server.store.today.minusDays(1))) } }.exceptionOrNull() is HttpException)
    }

    /** The booking's flights, cancelled through the cancel screens, are gone from it. */
    @Test
    fun cancellingTheBookingsFlightsRemovesThemFromTheBooking() {
        val booking = server.store.booking("R5NB3F")
        // A copy of the seeded segments, so the finally block can restore them for other tests
        // whatever happens.
        val seeded = booking.segments.toList()
        try {
            val activity = openInTheApp("R5NB3F", "Haddad")
            activity.tap(activity.getString(S.mmb_button_syvovio_cancel_text))
            activity.reaches(R.id.syvovioCancelFlightFragment)
            activity.shows(S.syvovio_cancel_screen_title, S.syvovio_cancel_flight_price_title, S.syvovio_cancel_flight_fee_title, S.next_button_text)
            activity.next(R.id.syvovioCancelSubmitFragment)
            activity.shows(S.syvovio_cancel_screen_title)
            // Ticks every shown checkbox so the submit button can go ahead.
            StandInHost.shownViews(activity.window.decorView).filterIsInstance<CheckBox>().forEach { it.performClick() }
            activity.tap(activity.getString(S.syvovio_cancel_submit_button_text))

            // Waits until the server's booking holds no segments.
            assertTrue(StandInHost.idleUntil { booking.segments.isEmpty() })
        } finally {
            // Restores the server's booking in place, since other tests read the same object.
            booking.segments.clear()
            booking.segments.addAll(seeded)
        }
    }

    @Test
    fun aBookingThatCannotBeCancelledIsRefused() {
        // Opens a session for this booking, which the cancel use case then acts on.
        openBooking("M3XR8D", "Whitmore")

        // The cancel use case must fail for this booking; any exception counts.
        assertFalse(runCatching { runBlocking { koin.get<MmbCancelUseCase>().execute() } }.isSuccess)
    }
}
