@file:JvmName("LogTag")

package unnamed

/**
 * The log tag of an object: its class's simple name.
 */
@JvmName("of")
fun Any.logTag(): String = javaClass.simpleName
