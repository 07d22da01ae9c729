/*
 * Holds a booking's full price breakdown: base and total prices, the tax breakdown across all
 * passengers, passenger counts, and lists for insurance, seats, baggage and fares, plus optional
 * discount, insurance and fee amounts.
 */
package pl.droidsonroids.quatavel.domain.booking.model.details

import android.os.Parcelable
import app.booking.ConfirmedPassengerCounts
import app.pricing.PriceCentsWithCurrency
import app.pricing2.InsurancePriceItem
import app.pricing2.PriceBreakdownBaggageItem
import app.pricing2.PriceBreakdownFareItem
import app.pricing2.SeatPriceItem
import kotlinx.parcelize.Parcelize
import pricing2.AllPassengersTaxBreakdownItem

/**
 * Parcelize generates the Parcelable implementation, so every property type must be supported for
 * parcelling. Callers may omit farePriceList and fee, which default to an empty list and null.
 */
@Parcelize
data class TotalPriceItem(
    val basePrice: PriceCentsWithCurrency,
    val totalPrice: PriceCentsWithCurrency,
    val allPassengersTaxBreakdown: AllPassengersTaxBreakdownItem,
    val discountCents: Int?,
    val passengersCounts: ConfirmedPassengerCounts,
    val insurancePriceList: List<InsurancePriceItem>,
    val seatPriceList: List<SeatPriceItem>,
    val baggage: List<PriceBreakdownBaggageItem>,
    val insuranceCents: Int?,
    val farePriceList: List<PriceBreakdownFareItem> = emptyList(),
    val fee: PriceCentsWithCurrency? = null
) : Parcelable
