/*
 * Packages an input-event registration for a URI as a suspend block; the service is called only
 * when that block runs.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

fun MeasurementManager.registerInputEventTask(uri: Uri, inputEvent: InputEvent): suspend CoroutineScope.() -> Unit =
    { service.registerInputEvent(uri, inputEvent) }
