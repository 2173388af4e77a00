/*
 * Supplies one instance on demand, taking no arguments and returning a nullable result.
 */
package di

interface InstanceFactory {
    fun get(): Any?
}
