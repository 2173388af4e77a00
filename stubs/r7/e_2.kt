// Stand-in for the obfuscated kotlin.reflect names.
package r7

import kotlin.reflect.KCallable
import kotlin.reflect.KProperty

typealias e_2 = KProperty<*>

typealias b_2 = KCallable<*>
