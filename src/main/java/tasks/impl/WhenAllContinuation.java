/*
 * Ignores the task it is given and returns a Task already completed with a new list copied from
 * the stored collection. The list holds the task objects themselves, not their results.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WhenAllContinuation implements Continuation {

    public final Collection tasks;

    public WhenAllContinuation(Collection tasks) {
        this.tasks = tasks;
    }

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        List list = new ArrayList();
        // Copying into a new ArrayList keeps later changes to the source collection out of the
        // returned list.
        list.addAll(this.tasks);
        return Tasks.forResult(list);
    }
}
