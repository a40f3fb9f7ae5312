package callbacks

import android.os.OutcomeReceiver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a suspended call with the platform's result, or with its error as an exception.
 */
class ContinuationOutcomeReceiver<R, E : Throwable>(private val continuation: CancellableContinuation<R>) :
    OutcomeReceiver<R, E> {

    override fun onResult(result: R) {
        continuation.resume(result)
    }

    override fun onError(error: E) {
        continuation.resumeWithException(error)
    }
}
