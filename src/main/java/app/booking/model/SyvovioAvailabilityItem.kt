/*
 * Copies the three Boolean flags of SyvovioAvailabilitySettings into an app model, with no
 * defaults or conversion. PnrItem.fromApiModel builds one from each response's availability
 * settings.
 */
package app.booking.model

import booking2.SyvovioAvailabilitySettings

data class SyvovioAvailabilityItem(
    val isCancelable: Boolean,
    val isChangeable: Boolean,
    val isEnabled: Boolean
) {
    companion object {
        fun fromApiModel(apiModel: SyvovioAvailabilitySettings): SyvovioAvailabilityItem {
            return SyvovioAvailabilityItem(
                isCancelable = apiModel.isCancelable,
                isChangeable = apiModel.isChangeable,
                isEnabled = apiModel.isEnabled
            )
        }
    }
}
