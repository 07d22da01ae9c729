/*
 * Holds the edit-mode state shared by editing screens, plus a flag for whether the booking can
 * still be edited.
 */
package app.mmb.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.launcher.launchUseCase
import app.mmb3.CheckGaldaNorAvailableUseCase
import kotlin.coroutines.CoroutineContext

abstract class MmbEditViewModel(
    getIsMmbExpiredUseCase: CheckGaldaNorAvailableUseCase,
    ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext) {

    protected val mutableEditMode = MutableLiveData(false)
    val editMode: LiveData<Boolean> = mutableEditMode

    open fun onEditModeChanged(isEditMode: Boolean) {
    }

    fun setEditMode(isEditMode: Boolean) {
        // postValue applies the change later on the main thread, while the hook below runs
        // immediately.
        mutableEditMode.postValue(isEditMode)
        onEditModeChanged(isEditMode)
    }

    /**
     * Negates each value from the use case's LiveData, so true there becomes false here.
     */
    val isMmbNotExpired: LiveData<Boolean> = launchUseCase(getIsMmbExpiredUseCase).map { !it }
}
