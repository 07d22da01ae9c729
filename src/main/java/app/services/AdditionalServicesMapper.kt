/*
 * Wraps the formatter's text for a list of additional service items in an AdditionalServiceUiItem;
 * the mapper adds no formatting of its own.
 */
package app.services

import app.booking.model.AdditionalServiceItem
import quatavel.booking.summary.ServiceItemsFormatter

class AdditionalServicesMapper(
    private val additionalServicesTextResolver: ServiceItemsFormatter,
) {

    fun createSummary(additionalServiceItems: List<AdditionalServiceItem>): AdditionalServiceUiItem {
        return AdditionalServiceUiItem(
            additionalServices = additionalServicesTextResolver.formatServiceItems(additionalServiceItems),
        )
    }
}
