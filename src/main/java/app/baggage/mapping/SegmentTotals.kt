/*
 * Adds up the totalCents of every seat price in a list; an empty list gives 0.
 */
package app.baggage.mapping

import app.pricing2.SeatPriceItem

fun List<SeatPriceItem>.sumCounts(): Int = sumOf { item -> item.totalCents }
