/*
 * Collects getResult from each stored task into a new list, in the collection's iteration order,
 * and returns that list directly, not wrapped in a Task.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WhenAllResultsContinuation implements Continuation {
    public final Collection tasks;

    public WhenAllResultsContinuation(Collection tasks) {
        this.tasks = tasks;
    }

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        List<Object> list = new ArrayList();
        for (Task t : (Collection<Task>) this.tasks) {
            // If any getResult call throws, then passes the exception on and no list is returned.
            list.add(t.getResult());
        }
        return list;
    }
}
