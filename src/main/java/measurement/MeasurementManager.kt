package measurement

import android.adservices.measurement.MeasurementManager as PlatformMeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import callbacks.ContinuationOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import sandbox.TaskExecutor

/**
 * Ad measurement: registrations and the API status, through the platform's measurement manager.
 */
class MeasurementManager(val service: Service) {

    constructor(context: Context) : this(Service(PlatformMeasurementManager.get(context)))

    /**
     * The platform's callback calls as suspend calls.
     */
    class Service(private val manager: PlatformMeasurementManager) {

        /** Registers a source that was seen. */
        suspend fun registerUri(uri: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(uri, null, TaskExecutor(0), ContinuationOutcomeReceiver<Any, Exception>(cont))
            }
        }

        /** Registers a source that was clicked. */
        suspend fun registerInputEvent(uri: Uri, inputEvent: InputEvent) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(uri, inputEvent, TaskExecutor(0), ContinuationOutcomeReceiver<Any, Exception>(cont))
            }
        }

        /** The measurement API status: 1 enabled, 0 disabled. */
        suspend fun getStatus(): Int =
            suspendCancellableCoroutine { cont ->
                manager.getMeasurementApiStatus(TaskExecutor(0), ContinuationOutcomeReceiver<Int, Exception>(cont))
            }
    }
}
