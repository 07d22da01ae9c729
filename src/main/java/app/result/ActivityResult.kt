/*
 * Carries an activity's result code and optional Intent as a Parcelable so it can be stored in a
 * Bundle. toString prints the code by name when it matches a standard constant.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(val resultCode: Int, val data: Intent?) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them: the code, then a 0/1 flag, then the
     * Intent only when the flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            Intent.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ActivityResult{resultCode=${codeName(resultCode)}, data=$data}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // Writes 1 before an Intent and 0 in its place, so the reading constructor knows whether
        // an Intent follows.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel): ActivityResult {
                return ActivityResult(parcel)
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps the two standard constants to their names and prints any other code as a number: -1
         * gives "RESULT_OK", 0 gives "RESULT_CANCELED" and 5 gives "5".
         */
        fun codeName(resultCode: Int): String {
            return when (resultCode) {
                Activity.RESULT_OK -> "RESULT_OK"
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                else -> resultCode.toString()
            }
        }
    }
}
