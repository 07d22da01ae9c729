package types

import Yb.w0_2
import dc.d_2
import ib.e_2

object TypeParameterMapper {

    // Maps each declared type parameter of [from] onto the default type of the matching parameter of [to]
    fun createTypeSubstitution(
        from: e_2,
        to: e_2
    ): w0_2 {

        from.v().size
        to.v().size

        // zip pairs parameters by position; when counts differ, the extra parameters on the longer
        // side are dropped.
        val substitutions = from.v().map { it.k() }
            .zip(to.v().map { d_2.d(it.t()) })
            .toMap()

        return w0_2.c.e(substitutions)
    }
}
