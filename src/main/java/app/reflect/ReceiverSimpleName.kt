/*
 * A bound zero-argument property reference that, when invoked, returns the simple class name of
 * its receiver; computeReflected returns this object itself.
 */
package app.reflect

import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KCallable

class ReceiverSimpleName(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference0Impl(receiver, owner, name, signature, flags), () -> Any? {

    override fun computeReflected(): KCallable<*> {
        return this
    }

    override fun invoke(): Any? {
        return receiver.javaClass.simpleName
    }
}
