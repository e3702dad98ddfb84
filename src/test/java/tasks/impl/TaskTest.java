/*
 * Tests the task library's completion, listener dispatch and continuation chaining under
 * Robolectric. Listeners on TaskExecutors.directExecutor run inside the call that completes the
 * task. Listeners on the main-thread executor wait until the test idles the paused main looper.
 * Each test appends tagged strings to one shared events list, then asserts which listeners fired
 * and in what order, often once before and once after idleMain. Tasks come from a
 * TaskCompletionSource that the test completes, or straight from TaskImpl, with done building one
 * that has already succeeded.
 */
package tasks.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Runs listeners inline in the completing call, as the assertion straight after setResult
     * shows.
     */
    private static final Executor DIRECT = TaskExecutors.directExecutor;
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Runs everything queued on the main looper; main-thread listeners and continuations run only
     * here.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Already successful, so a continuation that returns it completes its output with no further
     * waiting.
     */
    private static <T> TaskImpl<T> done(T value) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(value);
        return task;
    }

    /** Records every outcome of the task, on the given executor, as "tag:outcome". */
    private <T> void listenAll(Task<T> task, Executor executor, String tag) {
        // The outcome listeners are registered before the complete listener, so on one executor
        // each outcome entry comes before its ":complete" entry.
        task.addOnSuccessListener(executor, r -> events.add(tag + ":success " + r));
        task.addOnFailureListener(executor, e -> events.add(tag + ":failure " + e.getMessage()));
        task.addOnCanceledListener(executor, () -> events.add(tag + ":canceled"));
        task.addOnCompleteListener(executor, t -> events.add(tag + ":complete"));
    }

    @Test
    public void completionSourceCompletesOnceAndRunsListenersOnDirectAndMainExecutors() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = source.getTask();
        // An incomplete task throws on getResult instead of blocking.
        assertThrows(IllegalStateException.class, task::getResult);
        listenAll(task, DIRECT, "direct");
        // With no executor the listener is queued on the main thread, so its entry appears only
        // after idleMain.
        task.addOnSuccessListener(r -> events.add("main:success " + r));

        source.setResult("a");
        // Only the direct entries are here; the main-thread listener is still queued.
        assertEquals(List.of("direct:success a", "direct:complete"), events);
        idleMain();
        // Index 2, because it lands after the two direct entries.
        assertEquals("main:success a", events.get(2));

        // A second completion throws in the set forms and is refused by the try forms.
        assertThrows(IllegalStateException.class, () -> source.setResult("b"));
        assertThrows(IllegalStateException.class, () -> source.setException(new IOException("x")));
        assertFalse(source.trySetResult("b"));
        // getSource reaches the task behind the source; cancel is refused because the task has
        // already succeeded.
        assertFalse(TaskCompletionSource.getSource(source).cancel());
        assertTrue(task.isSuccessful());
        assertEquals("a", task.getResult());

        // A listener added after completion runs at once.
        task.addOnCompleteListener(DIRECT, t -> events.add("late"));
        // A DIRECT listener added late runs inside addOnCompleteListener, so it sits at index 3 at
        // once.
        assertEquals("late", events.get(3));
    }

    @Test
    public void failureAndCancelReachOnlyTheirListeners() {
        TaskCompletionSource<String> failing = new TaskCompletionSource<>();
        listenAll(failing.getTask(), DIRECT, "f");
        IOException failure = new IOException("down");
        // The try form returns true for the first completion.
        assertTrue(failing.trySetException(failure));
        assertFalse(failing.getTask().isSuccessful());
        assertSame(failure, failing.getTask().getException());
        // getResult wraps the failure, and the wrapper's cause is the very exception that was set.
        RuntimeExecutionException wrapped = assertThrows(RuntimeExecutionException.class,
                failing.getTask()::getResult);
        assertSame(failure, wrapped.getCause());

        TaskImpl<String> canceled = new TaskImpl<>();
        // Main-thread listeners, so the "c" entries follow the "f" entries only after idleMain.
        listenAll(canceled, TaskExecutors.mainThreadExecutor, "c");
        assertTrue(canceled.cancel());
        idleMain();
        // A canceled task throws CancellationException from getResult, not the wrapping exception.
        assertThrows(CancellationException.class, canceled::getResult);
        // Each task fires only its own outcome listener plus complete: no success entry for the
        // failure, and no success or failure entry for the cancel.
        assertEquals(List.of("f:failure down", "f:complete", "c:canceled", "c:complete"), events);
    }

    @Test
    public void continuationsChainOnTheirExecutors() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        // Trace: 1 goes through continueWith to 2, through continueWithTask to 20, and through
        // onSuccessTask to "v20". The last step has no executor, so it waits for the main looper.
        Task<String> chained = source.getTask()
                .continueWith(DIRECT, t -> t.getResult() + 1)
                .continueWithTask(DIRECT, t -> done(t.getResult() * 10))
                .onSuccessTask(t -> done("v" + t));
        source.setResult(1);
        // The two DIRECT steps have run, but the main-thread step is still queued.
        assertFalse(chained.isComplete());
        idleMain();
        assertEquals("v20", chained.getResult());
    }

    @Test
    public void continuationsPassOnCancelFailureAndNullTasks() {
        TaskImpl<String> canceled = new TaskImpl<>();
        // Already canceled, so the DIRECT continuations below settle their outputs before each
        // call returns.
        canceled.cancel();
        // continueWith skips its continuation for a canceled input; onSuccessTask cancels on getResult.
        assertTrue(canceled.continueWith(DIRECT, t -> events.add("called")).isCanceled());
        assertTrue(canceled.onSuccessTask(DIRECT, r -> done(r)).isCanceled());
        assertTrue(events.isEmpty());
        // continueWithTask hands the canceled input on, and follows the task that it returns.
        assertTrue(canceled.continueWithTask(DIRECT, t -> t).isCanceled());

        TaskImpl<String> failed = new TaskImpl<>();
        IOException failure = new IOException("down");
        failed.setException(failure);
        // The failure that getResult wraps reaches the output unwrapped.
        assertSame(failure, failed.continueWith(DIRECT, Task::getResult).getException());
        assertSame(failure, failed.onSuccessTask(DIRECT, r -> done(r)).getException());

        TaskImpl<String> ok = done("ok");
        // A null task from the continuation becomes a NullPointerException failure of the output
        // and is not thrown to the caller.
        Exception nullTask = ok.continueWithTask(DIRECT, t -> null).getException();
        assertTrue(nullTask instanceof NullPointerException);
        assertTrue(ok.onSuccessTask(DIRECT, r -> null).getException() instanceof NullPointerException);
        IllegalArgumentException thrown = new IllegalArgumentException("bad");
        // An exception thrown by a continuation becomes the output's failure, as the same
        // instance.
        assertSame(thrown, ok.continueWith(DIRECT, t -> {
            throw thrown;
        }).getException());
    }

    @Test
    public void tokenSourceCancelsTaskAndFiresRegisteredListeners() {
        CancellationTokenSource tokens = new CancellationTokenSource();
        CancellationToken token = tokens.getToken();
        // The source is bound to the token, so cancelling the token source cancels the source's
        // task.
        TaskCompletionSource<String> source = new TaskCompletionSource<>(token);
        // register returns the token itself.
        assertSame(token, token.register(() -> events.add("token")));
        source.getTask().addOnCanceledListener(DIRECT, () -> events.add("task"));
        assertFalse(token.isCancellationRequested());

        tokens.cancel();
        // A second cancel adds no entries: the list below holds each listener's entry exactly
        // once.
        tokens.cancel();
        assertTrue(token.isCancellationRequested());
        idleMain();
        assertTrue(source.getTask().isCanceled());
        assertEquals(List.of("task", "token"), events);
        // Once the token has canceled the task, a late result is refused.
        assertFalse(source.trySetResult("late"));
    }
}
