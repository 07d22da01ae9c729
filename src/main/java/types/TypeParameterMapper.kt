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

        from.declaredTypeParameters.size
        to.declaredTypeParameters.size

        // zip pairs parameters by position; when counts differ, the extra parameters on the longer
        // side are dropped.
        val substitutions = from.declaredTypeParameters.map { it.typeConstructor }
            .zip(to.declaredTypeParameters.map { d_2.d(it.defaultType) })
            .toMap()

        return w0_2.c.e(substitutions)
    }
}
