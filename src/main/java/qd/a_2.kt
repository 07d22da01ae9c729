/*
 * Keeps a supplied md.a_2 and a private HashMap from Any to Any.
 */
package qd

import java.util.HashMap

class a_2(private val _koin: md.a_2) {
    private val b = HashMap<Any, Any>()

}
