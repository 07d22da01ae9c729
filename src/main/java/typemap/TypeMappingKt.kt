/*
 * Maps each receiver type or kind to an a_2 value. Every extension function ignores its receiver
 * and returns a static field of a class from Jc, so the result depends only on which function is
 * called, never on the receiver's contents. The no-argument functions likewise return the same
 * field on every call. nullableOrSelf is the only function that inspects its argument.
 */
package typemap

import Fa.D_2
import Fa.w_2
import Fa.y_2
import Fc.a_2
import Jc.A_2
import Jc.B_2
import Jc.E_2
import Jc.F_2
import Jc.Y_2
import Jc.Z_2
import Jc.a0_2
import Jc.b0_2
import Jc.c0_2
import Jc.d0_2
import Jc.d_2
import Jc.e0_2
import Jc.e_2
import Jc.f0_2
import Jc.f_2
import Jc.g0_2
import Jc.g_2
import Jc.h0_2
import Jc.i0_2
import Jc.i_2
import Jc.j0_2
import Jc.j_2
import Jc.k0_2
import Jc.l_2
import Jc.m_2
import Jc.n_2
import Jc.s_2
import Jc.x_2
import kotlin.jvm.internal.T_2
import kotlin.jvm.internal.V_2

/**
 * The receiver is unused; every T_2 yields the same Z_2.a.
 */
fun T_2.toMapperFromT(): a_2 {
  return Z_2.a
}

fun V_2.toMapperFromV(): a_2 {
  return a0_2.a
}

fun mc.a_2.a_3.toMapperFromAttr(): a_2 {
  return n_2.a
}

fun nc.c_2.a_2.toMapperFromResult(): a_2 {
  return k0_2.a
}

/**
 * Reads field c, while most receiver-based functions read field a.
 */
fun primitiveMapper(): a_2 {
  return d_2.c
}

fun sequenceMapper(): a_2 {
  return f_2.c
}

fun iterableMapper(): a_2 {
  return i_2.c
}

fun mapMapper(): a_2 {
  return l_2.c
}

fun setMapper(): a_2 {
  return s_2.c
}

fun listMapper(): a_2 {
  return x_2.c
}

fun collectionMapper(): a_2 {
  return A_2.c
}

fun arrayMapper(): a_2 {
  return E_2.a
}

fun charMapper(): a_2 {
  return Y_2.c
}

fun booleanMapper(): a_2 {
  return b0_2.c
}

fun byteMapper(): a_2 {
  return d0_2.c
}

fun shortMapper(): a_2 {
  return f0_2.c
}

fun longMapper(): a_2 {
  return h0_2.c
}

/**
 * Returns the given instance unchanged when mapper.descriptor.isNullable is true; otherwise builds a new F_2
 * around it on each call.
 */
fun nullableOrSelf(mapper: a_2): a_2 {
  // Identity differs by branch: a non-nullable mapper gets a distinct new F_2 per call, so
  // reference comparisons of two results fail, while a nullable one returns the identical
  // reference.
  return if (!mapper.descriptor.isNullable) F_2(mapper) else mapper
}

fun w_2.a_2.toMapperFromWildcard(): a_2 {
  return c0_2.a
}

fun y_2.a_2.toMapperFromProjection(): a_2 {
  return e0_2.a
}

/**
 * Fully qualified because the simple name A_2 is already imported from Jc.
 */
fun Fa.A_2.a_2.toMapperFromVariance(): a_2 {
  return g0_2.a
}

fun D_2.a_2.toMapperFromBound(): a_2 {
  return i0_2.a
}

/**
 * Returns field b, unlike the other receiver-based functions.
 */
fun Fa.F_2.toMapperFromFunction(): a_2 {
  return j0_2.b
}

/**
 * Qualified because d_2 already names the Jc import.
 */
fun kotlin.jvm.internal.d_2.toMapperFromClassRef(): a_2 {
  return e_2.a
}

fun kotlin.jvm.internal.e_2.toMapperFromCallable(): a_2 {
  return g_2.a
}

fun kotlin.jvm.internal.g_2.toMapperFromProperty(): a_2 {
  return j_2.a
}

fun kotlin.jvm.internal.l_2.toMapperFromMutableProperty(): a_2 {
  return m_2.a
}

fun kotlin.jvm.internal.m_2.toMapperFromPropertyGetter(): a_2 {
  return Jc.t_2.a
}

/**
 * Jc.y_2 must be qualified since y_2 is imported from Fa.
 */
fun kotlin.jvm.internal.s_2.toMapperFromTypeParameter(): a_2 {
  return Jc.y_2.a
}

fun kotlin.jvm.internal.w_2.toMapperFromTypeReference(): a_2 {
  return B_2.a
}
