package topics

import kotlinx.coroutines.CoroutineScope
import evvonix.AppState
import evvonix.TopicsResult

/**
 * Fetch Topics.
 *
 * @param request Request handed to the repository.
 */
fun TopicsClient.fetchTopicsTask(request: AppState): suspend CoroutineScope.() -> TopicsResult =
    { repository.fetchTopics(request) }
