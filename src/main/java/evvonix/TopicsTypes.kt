/*
 * The app's own request and result types of the ad topics fetch.
 */
package evvonix

/**
 * The state of the app a topics request is made for.
 */
data class AppState(val screen: String = "")

/**
 * One ad topic the platform holds for this app.
 */
data class TopicInfo(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)

/**
 * The topics of one fetch, in the platform's order.
 */
data class TopicsResult(val topics: List<TopicInfo>)
