package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Service state helper for SurveyStatusService: whether the service that the given context is
 * still runs, started or bound.
 */
public final class ServiceUtil {

    private ServiceUtil() {
    }

    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(context.getClass().getName())) {
                return true;
            }
        }
        return false;
    }
}
