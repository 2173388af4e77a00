/*
 * Lets a component build its instance from the container it is handed.
 */
package components

import com.google.android.gms.common.internal.g_2

interface ComponentCreator {
    fun createComponents(container: g_2): Any?
}
