/*
 * Fetches ad topics from the platform TopicsManager and turns them into the app's own result type.
 * fetchTopics gets the platform request from the overridable buildRequest. It then suspends on the
 * callback-style getTopics call until its outcome receiver resumes the continuation. Finally it
 * maps each returned topic to a TopicInfo.
 */
package evvonix

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import callbacks.ContinuationOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import requests.TopicsRequests
import sandbox.TaskExecutor

/**
 * Repository for Topics Manager APIs.
 */
abstract class TopicsRepository(protected val mTopicsManager: TopicsManager) {
    /**
     * Build the platform request object.
     *
     * @param request App state.
     *
     * @return Request object for the TopicsManager.
     */
    open fun buildRequest(request: AppState): GetTopicsRequest =
        TopicsRequests
            .configure(
                TopicsRequests
                    .newBuilder(),
            ).build()

    /**
     * Fetch topics from the TopicsManager.
     *
     * @param request App state.
     *
     * @return Topics result parameters.
     */
    open suspend fun fetchTopics(request: AppState): TopicsResult {
        // This local shadows the AppState parameter, so from here on request is the platform
        // GetTopicsRequest.
        val request = buildRequest(request)

        // Wrap the callback style API in a cancellable suspension.
        val response =
            suspendCancellableCoroutine<GetTopicsResponse> { cont ->
                mTopicsManager.getTopics(request, TaskExecutor(0), ContinuationOutcomeReceiver(cont))
            }

        // Keeps the platform's order of topics; an empty topics list gives a TopicsResult with an
        // empty list.
        return TopicsResult(
            response
                .topics
                .map {
                    TopicInfo(
                        topicId = it.topicId,
                        taxonomyVersion = it.taxonomyVersion,
                        modelVersion = it.modelVersion,
                    )
                },
        )
    }
}
