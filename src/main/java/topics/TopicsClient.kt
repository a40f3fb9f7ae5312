/*
 * Wraps a TopicsRepository; the Context constructor builds one as an anonymous subclass around the
 * platform's TopicsManager.
 */
package topics

import android.adservices.topics.TopicsManager
import android.content.Context
import evvonix.TopicsRepository

/**
 * Fetches ad topics through its repository.
 */
class TopicsClient(val repository: TopicsRepository) {

    constructor(context: Context) : this(object : TopicsRepository(TopicsManager.get(context)) {})
}
