package requests

import android.adservices.topics.GetTopicsRequest

/**
 * Builds the platform's topics requests: each fetch records the app's visit for later topics.
 */
object TopicsRequests {

    @JvmStatic
    fun newBuilder(): GetTopicsRequest.Builder = GetTopicsRequest.Builder()

    @JvmStatic
    fun configure(builder: GetTopicsRequest.Builder): GetTopicsRequest.Builder = builder.setShouldRecordObservation(true)
}
