/*
 * Constraint controller fed by the shared network tracker, deciding which work items need an
 * unmetered network and whether the network state meets that.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NetworkUnmeteredController extends ConstraintController<WorkItemState> {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(NetworkTrackerProvider.getInstance(context, taskExecutor)
                .getTracker());
    }

    @Override
    public boolean matchesUnmeteredNetwork(WorkItemSpec workItemSpec) {
        // TEMPORARILY_UNMETERED qualifies only on SDK 30 or later.
        return workItemSpec.networkRequest.getNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workItemSpec.networkRequest.getNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isSatisfiedBy(WorkItemState value) {
        // Satisfied when the constraint isn't required, or when it is met.
        return !value.isConstraintRequired() || value.isConstraintMet();
    }
}
