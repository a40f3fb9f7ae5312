/*
 * Stand-in for Android's AdServices topics service, which is absent under Robolectric: answers
 * the topics it was given, or the error it was given, through the caller's executor.
 */
package host;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@Implements(value = TopicsManager.class, minSdk = 33)
public class ShadowTopicsManager {
    private static final List<Topic> topics = new ArrayList<>();
    private static Exception error;

    public static void addTopic(Topic topic) {
        topics.add(topic);
    }

    public static void setError(Exception platformError) {
        error = platformError;
    }

    @Resetter
    public static void reset() {
        topics.clear();
        error = null;
    }

    @Implementation
    protected void getTopics(GetTopicsRequest request, Executor executor, OutcomeReceiver<GetTopicsResponse, Exception> callback) {
        // The request argument is ignored in this stub, while the platform reads its SDK name and
        // whether to record the call as an observation.
        Exception failure = error;
        GetTopicsResponse response = new GetTopicsResponse.Builder(new ArrayList<>(topics)).build();
        executor.execute(() -> {
            if (failure != null) {
                callback.onError(failure);
            } else {
                callback.onResult(response);
            }
        });
    }
}
