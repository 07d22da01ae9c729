/*
 * Unwraps a ResultWrapper's value, falling back to ResultData.empty when it isn't ResultData.
 */
package collections2

import resultdata.ResultData
import resultwrapper.ResultWrapper

fun ResultWrapper.getResultOrDefault(): ResultData =
    (this.resultValue() as? ResultData) ?: ResultData.empty
