/*
 * Packages a URI registration as a suspend block that calls the service only when invoked.
 */
package measurement

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

fun MeasurementManager.registerUriTask(uri: Uri): suspend CoroutineScope.() -> Unit =
    { service.registerUri(uri) }
