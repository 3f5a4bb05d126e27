/*
 * Three-argument callback whose behaviour is chosen by variant. Variant 0 forwards a Throwable to
 * an ErrorHandler. Variant 1 fills MainActivity's recommended section from a title, a subtitle and
 * a track list. Variant 2 clears a TaskController's owner and releases it, and any other value
 * releases a Releasable. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import dev.welretro.uranophilelab.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ActionLambda implements Function3 {
    public final int variant;
    public final Object target;

    /**
     * The task config is not stored; this constructor always selects the TaskController branch.
     */
    public ActionLambda(TaskController taskController, TaskConfig taskConfig) {
        this.variant = 2;
        this.target = taskController;
    }

    @Override
    public final Object invoke(Object x0, Object x1, Object x2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ErrorHandler) obj).invoke((Throwable) x0);
                return unit;
            case 1:
                String x02 = (String) x0;
                String x12 = (String) x1;
                List x22 = (List) x2;
                // These getClass calls throw NullPointerException on null arguments before any
                // state changes.
                x02.getClass();
                x12.getClass();
                x22.getClass();
                MainActivity mainActivity = (MainActivity) obj;
                MainBinding mainBinding = mainActivity.binding;
                ArrayList arrayList = mainActivity.reservedList;
                // Without a binding nothing is touched, including the stored list and the titles.
                if (mainBinding != null) {
                    arrayList.clear();
                    // The activity's own list is refilled in place, so the new adapter is built
                    // over the same list instance the activity keeps.
                    arrayList.addAll(x22);
                    mainActivity.recommendedTitle = x02;
                    mainActivity.recommendedSubtitle = x12;
                    mainBinding.recommendationsTitle.setText(x02);
                    mainBinding.recommendationsSubtitle.setText(x12);
                    RecyclerView.Adapter trackListAdapter = new TrackListAdapter(arrayList, 2);
                    mainBinding.recommendationsRecyclerView.setAdapter(trackListAdapter);
                    trackListAdapter.notifyDataSetChanged();
                }
                return unit;
            case 2:
                TaskController taskController = (TaskController) obj;
                // The owner is cleared before release is called.
                TaskController.ownerUpdater.set(taskController, (Object) null);
                taskController.release((Object) null);
                return unit;
            default:
                ((Releasable) obj).release();
                return unit;
        }
    }

    public ActionLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }
}
