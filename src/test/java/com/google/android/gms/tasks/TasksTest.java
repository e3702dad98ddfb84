/*
 * Tests the Tasks helpers built on the app's own task implementation, with Robolectric's main
 * looper standing in for the main thread. Work on mainThreadExecutor and the combined tasks from
 * whenAll, whenAllSuccess and whenAllComplete settle only when the main looper is idled. Each test
 * therefore completes its sources, idles, and only then reads results. Timeouts run on the
 * looper's fake clock.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.impl.Task;
import tasks.impl.TaskCompletionSource;
import tasks.impl.TaskExecutors;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callCompletesWithTheCallablesValueOrException() {
        // directExecutor runs the callable during call(), so the result is there at once. On
        // mainThreadExecutor the failing task stays incomplete until the looper is idled.
        assertEquals(Integer.valueOf(5), Tasks.call(TaskExecutors.directExecutor, () -> 5).getResult());
        IOException failure = new IOException("down");
        Task<Object> failed = Tasks.call(TaskExecutors.mainThreadExecutor, () -> {
            throw failure;
        });
        assertFalse(failed.isComplete());
        idleMain();
        assertSame(failure, failed.getException());
    }

    @Test
    public void whenAllWaitsForEveryTask() {
        TaskCompletionSource<Integer> later = new TaskCompletionSource<>();
        // forResult gives an already finished task, while the second stays open until
        // later.setResult, so neither combined task may finish before that.
        List<Task<Integer>> tasks = List.of(Tasks.forResult(1), later.getTask());
        Task<List<Integer>> results = Tasks.whenAllSuccess(tasks);
        Task<List<Task<?>>> completed = Tasks.whenAllComplete(tasks);
        idleMain();
        assertFalse(results.isComplete());

        later.setResult(2);
        idleMain();
        // Results keep the input order, and whenAllComplete yields the input tasks themselves.
        assertEquals(List.of(1, 2), results.getResult());
        assertEquals(tasks, completed.getResult());
    }

    @Test
    public void whenAllFailsOrCancelsAfterTheLastTask() {
        TaskCompletionSource<Integer> failing = new TaskCompletionSource<>();
        TaskCompletionSource<Integer> canceled = new TaskCompletionSource<>();
        List<Task<Integer>> tasks = List.of(Tasks.forResult(1), failing.getTask(), canceled.getTask());
        Task<Void> all = Tasks.whenAll(tasks);
        Task<List<Integer>> results = Tasks.whenAllSuccess(tasks);
        Task<List<Task<?>>> completed = Tasks.whenAllComplete(tasks);
        IOException failure = new IOException("down");
        failing.setException(failure);
        // One input is still open, so whenAll must not finish yet even though another input has
        // failed.
        assertFalse(all.isComplete());
        TaskCompletionSource.getSource(canceled).cancel();
        idleMain();

        // A failure outweighs a cancel; the whole list still arrives when all completed.
        assertTrue(all.getException() instanceof ExecutionException);
        // whenAll wraps the failure in an ExecutionException, while whenAllSuccess reports the
        // original exception unwrapped.
        assertSame(failure, all.getException().getCause());
        assertSame(failure, results.getException());
        assertEquals(tasks, completed.getResult());
        // When the only input is canceled and none failed, whenAll ends canceled.
        assertTrue(Tasks.whenAll(List.of(canceled.getTask())).isCanceled());
    }

    @Test
    public void withTimeoutFailsWithTimeoutExceptionOrFollowsTheTask() {
        Task<String> never = Tasks.withTimeout(new TaskCompletionSource<String>().getTask(), 2, TimeUnit.SECONDS);
        TaskCompletionSource<String> quick = new TaskCompletionSource<>();
        Task<String> followed = Tasks.withTimeout(quick.getTask(), 2, TimeUnit.SECONDS);
        // After 1 of the 2 seconds neither task has timed out. quick then completes, so followed
        // takes its value, while never times out once the clock passes 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(never.isComplete());
        quick.setResult("in time");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(never.getException() instanceof TimeoutException);
        assertEquals("in time", followed.getResult());
        // A zero timeout is rejected at once with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> Tasks.withTimeout(quick.getTask(), 0, TimeUnit.SECONDS));
    }
}
