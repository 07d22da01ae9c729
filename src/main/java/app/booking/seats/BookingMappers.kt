/*
 * Converts seat-selection state into payment and display models. Each clicked seat is priced by
 * looking up the price for its assigned passenger, and those prices are summed into one total
 * tagged with a currency. That total is wrapped into the payment configuration used for buying
 * seats. Separate helpers pick out one passenger's booked seats keyed by segment and check a
 * passenger's special assistance fields.
 */
package app.booking.seats

import app.booking.ConfirmedPassengerCounts
import app.booking.model.ContactDetailsItem
import app.booking.model.SpecialAssistanceDetailsItem
import app.booking.model2.Seat
import app.booking.ui.orDefaultCurrency
import app.payment5.PaymentSettingsItem
import app.pricing.PriceCentsWithCurrency
import app.pricing2.SeatPriceItem
import app.seatmap2.ClickedSeat
import app.seatmap3.PassengerId
import app.seatmap3.SeatId
import app.seatmap3.SegmentId
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import pricing2.AllPassengersTaxBreakdownItem
import pricing2.PassengerTypeTaxBreakdownItem

/**
 * Преобразование выбранных мест в модель управления оплатой.
 */
fun Map<ClickedSeat, PassengerId>.toPaymentConfigurationItem(
    contactDetails: ContactDetailsItem,
    paymentSettings: PaymentSettingsItem,
): ManageBookingPaymentConfigurationItem {
    // Seats with no price entry for their passenger drop out here, so they add nothing to the
    // total.
    val selectedPrices =
        this
            .map { (seat, passengerId) ->
                seat.prices[passengerId]
            }
            .filterNotNull()
    // The currency comes only from the first priced seat; an empty or fully unpriced selection
    // falls back to the default currency.
    val currency = selectedPrices.firstOrNull()?.currency.orDefaultCurrency()
    val totalCents = selectedPrices.sumOf { it.cents }
    val totalCost = PriceCentsWithCurrency(totalCents, currency)
    // The tax breakdown and passenger counts are filled with zeros and nulls, so only the seat
    // prices carry amounts.
    val taxBreakdown =
        AllPassengersTaxBreakdownItem(
            PassengerTypeTaxBreakdownItem(0, 0, 0, 0, emptyMap()),
            null,
            null,
            null,
        )
    val passengerCounts = ConfirmedPassengerCounts(0, 0, 0, 0)
    val additionalServicesCost =
        this
            .map { (seat, passengerId) ->
                SeatPriceItem(
                    number = seat.id.value,
                    totalCents = seat.prices[passengerId]?.cents ?: 0,
                )
            }
    val totalPriceItem =
        TotalPriceItem(
            totalCost,
            totalCost,
            taxBreakdown,
            null,
            passengerCounts,
            emptyList(),
            additionalServicesCost,
            emptyList(),
            null,
        )
    // The last flag is true when the selection costs nothing, including when no selected seat has
    // a price.
    return ManageBookingPaymentConfigurationItem(
        totalPriceItem,
        paymentSettings,
        currency,
        contactDetails,
        totalCents == 0,
    )
}

/**
 * Извлечение мест пассажира из списка всех выбранных мест.
 */
fun List<Seat>.extractPassengerSeats(passengerId: String) =
    this.filter { seat ->
        seat.nameNumber == passengerId
    }.associate { seat ->
        SegmentId(seat.segmentNumber.toInt()) to
            SeatId(seat.number)
    }

/**
 * Проверка, нужна ли пассажиру особая помощь: кресло-коляска, нарушения слуха или зрения.
 */
fun SpecialAssistanceDetailsItem.hasPaymentPending(): Boolean =
    wheelchairCode != null || isHearingImpaired || isVisuallyImpaired

/**
 * Подсчет суммарной стоимости всех выбранных мест.
 */
fun Map<ClickedSeat, PassengerId>.totalSelectedSeatPrice(): PriceCentsWithCurrency {
    // Uses the same sum and first-currency rule as toPaymentConfigurationItem; seats without a
    // price for their passenger are skipped.
    val prices = this.mapNotNull { (seat, id) -> seat.prices[id] }
    return PriceCentsWithCurrency(
        prices.sumOf { it.cents },
        prices.firstOrNull()?.currency.orDefaultCurrency(),
    )
}
