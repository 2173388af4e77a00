// Stand-in for the obfuscated names of the stdlib's callable references.
package kotlin.jvm.internal

typealias m_2 = PropertyReference1Impl

typealias n_2 = PropertyReference0Impl

typealias b_2 = CallableReference
