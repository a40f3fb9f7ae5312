/*
 * Stand-in for Android's AdServices measurement service, which is absent under Robolectric:
 * records each source registration and answers the API status it holds.
 */
package host;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@Implements(value = MeasurementManager.class, minSdk = 33)
public class ShadowMeasurementManager {
    /** The registered sources, each as its uri and input event (null for a source that was seen). */
    public static final List<Object[]> registrations = new ArrayList<>();
    private static int status = MeasurementManager.MEASUREMENT_API_STATE_ENABLED;

    public static void setStatus(int apiStatus) {
        status = apiStatus;
    }

    @Resetter
    public static void reset() {
        registrations.clear();
        status = MeasurementManager.MEASUREMENT_API_STATE_ENABLED;
    }

    @Implementation
    protected void registerSource(Uri attributionSource, InputEvent inputEvent, Executor executor, OutcomeReceiver<Object, Exception> callback) {
        registrations.add(new Object[]{attributionSource, inputEvent});
        executor.execute(() -> callback.onResult(new Object()));
    }

    @Implementation
    protected void getMeasurementApiStatus(Executor executor, OutcomeReceiver<Integer, Exception> callback) {
        int current = status;
        executor.execute(() -> callback.onResult(current));
    }
}
