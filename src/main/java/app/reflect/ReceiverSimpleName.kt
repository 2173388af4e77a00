package app.reflect

import kotlin.jvm.internal.n_2
import r7.b_2

class ReceiverSimpleName(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : n_2(receiver, owner, name, signature, flags), () -> Any? {

    override fun computeReflected(): b_2 {
        return this
    }

    /**
     * Gives the simple name of the receiver's runtime class, not of owner.
     */
    override fun invoke(): Any? {
        return receiver.javaClass.simpleName
    }
}
