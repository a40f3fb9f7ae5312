/*
 * Wraps the service status call as a suspend block; the call runs only when the block is invoked.
 */
package measurement

import kotlinx.coroutines.CoroutineScope

fun MeasurementManager.statusTask(): suspend CoroutineScope.() -> Any? =
    { service.getStatus() }
