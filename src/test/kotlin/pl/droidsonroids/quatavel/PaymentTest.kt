package pl.droidsonroids.quatavel

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.booking.model.PnrItem
import app.booking.model.SearchBookingRequest
import app.dalderio.ChangeReason
import app.mmb3.MmbCancelUseCase
import app.mmb4.MmbPaymentDetailsFetcher
import app.payment.BookingPaymentViewModel2
import app.payment3.CardPaymentFormOutput
import app.payment5.CardBrand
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
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import pl.droidsonroids.gulfair.android.RootActivity
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import pl.droidsonroids.quatavel.feature.mmb.payment.MmbPaymentFragment
import quatavel.booking.summary.GaldaNorRepository
import repricing.CartSyvovio
import retrofit2.HttpException
import pl.droidsonroids.quatavel.base.R as BaseR
import syvovio.cancel.SyvovioCancelViewModel
import java.time.LocalDate

/** Jobs 15-17: pay by card, change and cancel a flight, each under an MMB session opened with a seeded booking. */
@RunWith(AppTestRunner::class)
class PaymentTest {
    private val koin get() = GlobalContext.get()
    private val server get() = StandInHost.server

    @After
    fun declineAgain() {
        server.paymentGateway.approveNextPayments = false
    }

    private fun openBooking(pnr: String, lastName: String): PnrItem =
        runBlocking { koin.get<GaldaNorRepository>().getToken(true, SearchBookingRequest(pnr, lastName)) }

    private fun payByCard(): ConfirmationStatus? {
        val pnr = openBooking("T9WQ4N", "Nasser")
        val settings = runBlocking { koin.get<MmbPaymentDetailsFetcher>().loadPaymentConfiguration() }
        val viewModel = koin.get<BookingPaymentViewModel2>(named(BookingPaymentViewModel2::class.qualifiedName + MmbPaymentFragment::class.qualifiedName))
        viewModel.setConfiguration(ManageBookingPaymentConfigurationItem(null, settings, "BHD", pnr.contactDetails))
        viewModel.handlePaymentFormOutput(CardPaymentFormOutput(
            settings, "4111111111111111", "BHD", CardBrand.Visa, "123", LocalDate.now().plusYears(2),
            "Sara", "Nasser", "1 Road", "Manama", "317", "BH", "+97339000000", null,
        ))
        StandInHost.idleUntil { viewModel.getConfirmationStatusLiveData().value != null }
        return viewModel.getConfirmationStatusLiveData().value
    }

    @Test
    fun cardPaymentApprovedByTheGatewayIsConfirmed() {
        server.paymentGateway.approveNextPayments = true

        assertEquals(ConfirmationStatus.Success, payByCard())
        assertTrue(server.requests.any { it.path.endsWith("book/finish") && it.status == 200 })
    }

    @Test
    fun declinedCardIsReportedAsAFailedPaymentWithoutBooking() {
        val booksBefore = server.requests.count { it.path.endsWith("book/init") }

        assertEquals(ConfirmationStatus.Failure, payByCard())
        assertEquals(booksBefore, server.requests.count { it.path.endsWith("book/init") })
    }

    /** From the booking: a bag paid by card, in the card form that the screen opens with, ends on the success screen. */
    @Test
    fun aBagPaidByCardFromTheBookingEndsOnTheConfirmationScreen() {
        val link = Uri.parse("https://airline.example/manage?recordLocator=T9WQ4N&lastName=Nasser")
        val activity = Robolectric.buildActivity(RootActivity::class.java,
            Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), RootActivity::class.java)).setup().get()
        val root = activity.window.decorView
        val host = activity.findViewById<FragmentContainerView>(R.id.contentNavigationHostFragment)!!.getFragment<NavHostFragment>()
        for (step in listOf(BaseR.string.mmb_main_section_baggage, BaseR.string.mmb_baggage_purchase_extra_baggage, 0, BaseR.string.book_form_payment_button_title)
            .map { if (it == 0) "+" else activity.getString(it) }) {
            assertTrue(step, StandInHost.idleUntil { StandInHost.tap(root, step) })
        }
        assertTrue(StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.mmbPaymentFragment })
        val form = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        fun field(hint: Int) = StandInHost.shownViews(form).filterIsInstance<TextInputLayout>().first { it.hint == activity.getString(hint) }.editText!!
        fun dialog() = (host.childFragmentManager.fragments.last() as DialogFragment).requireDialog()
        listOf(BaseR.string.book_form_payment_section_payment_method_card_number to "4111111111111111",
            BaseR.string.book_form_payment_section_payment_method_card_verification_number to "123",
            BaseR.string.book_form_payment_cardholder_first_name to "Sara", BaseR.string.book_form_payment_cardholder_last_name to "Nasser",
            BaseR.string.book_form_payment_section_payment_method_address_street to "1 Road",
            BaseR.string.book_form_payment_section_payment_method_address_city to "Manama",
            BaseR.string.book_form_payment_section_payment_method_address_postal_code to "317").forEach { (hint, text) -> field(hint).setText(text) }
        field(BaseR.string.book_form_payment_section_payment_method_expiration_date).performClick()
        assertTrue(StandInHost.idleUntil { runCatching { dialog() is DatePickerDialog }.getOrDefault(false) })
        (dialog() as DatePickerDialog).apply { updateDate(2030, 4, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StandInHost.idleUntil { host.navController.currentDestination?.id == R.id.mmbPaymentFragment })
        field(BaseR.string.book_form_payment_section_payment_method_address_country).performClick()
        assertTrue(StandInHost.idleUntil { runCatching { StandInHost.tap(dialog().window!!.decorView, "Bahrain") }.getOrDefault(false) })
        val pay = StandInHost.shownViews(form).filterIsInstance<Button>().first { it.text == activity.getString(BaseR.string.book_form_payment_button_title) }
        assertTrue(StandInHost.idleUntil { pay.isEnabled })
        assertFalse(activity.getString(BaseR.string.fare_rules_navigation_bar_title) in StandInHost.screenTexts(root))

        server.paymentGateway.approveNextPayments = true
        assertTrue(pay.performClick())
        assertTrue(StandInHost.idleUntil { activity.getString(BaseR.string.mmb_confirmation_success_text) in StandInHost.screenTexts(root) })
        assertEquals(R.id.mmbConfirmationFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun wrongLastNameOpensNoBooking() {
        assertTrue(runCatching { openBooking("T9WQ4N", "Haddad") }.exceptionOrNull() is HttpException)
    }

    @Test
    fun changingAFlightToANewDatePricesTheChosenOption() {
        val segment = openBooking("K7PL2Q", "Haddad").segments.first()
        fun request(date: LocalDate) = CartSnapshot(listOf(SyvovioAvailableFlightRequestItem(segment.id, "economy", segment.origin, date, segment.destination)))

        val options = runBlocking { koin.get<CartSyvovio>().reprice(request(server.store.today.plusDays(9))) }
        val chosen = options.flights.first()
        val priced = runBlocking { koin.get<SyvovioFlightLoader>().repriceFlight(chosen.mesh, ChangeReason.Change) }

        assertEquals(chosen.priceDifference, priced.price)
        assertTrue(runCatching { runBlocking { koin.get<CartSyvovio>().reprice(request(server.store.today.minusDays(1))) } }.exceptionOrNull() is HttpException)
    }

    @Test
    fun cancellingTheBookingsFlightsRemovesThemFromTheBooking() {
        openBooking("R5NB3F", "Haddad")
        val booking = server.store.booking("R5NB3F")
        val seeded = booking.segments.toList()
        try {
            runBlocking { koin.get<MmbCancelUseCase>().execute() }
            val viewModel = koin.get<SyvovioCancelViewModel>()
            viewModel.submit()

            assertTrue(StandInHost.idleUntil { viewModel.result.value != null })
            assertEquals(ConfirmationStatus.Success, viewModel.result.value)
            assertTrue(openBooking("R5NB3F", "Haddad").segments.isEmpty())
        } finally {
            booking.segments.clear()
            booking.segments.addAll(seeded)
        }
    }

    @Test
    fun aBookingThatCannotBeCancelledIsRefused() {
        openBooking("M3XR8D", "Whitmore")

        assertFalse(runCatching { runBlocking { koin.get<MmbCancelUseCase>().execute() } }.isSuccess)
    }
}
