/*
 * Checks that the executor runs background work serially over a four-thread pool: twenty tasks,
 * half sent through executeOnBackgroundThread and half through getBackgroundExecutor(), must
 * record their numbers in exact submission order.
 */
package androidx.work.impl.utils.taskexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WorkManagerTaskExecutorTest {
    @Test
    public void backgroundTasksRunOneAtATimeInSubmissionOrder() throws Exception {
        // With four threads, tasks could run out of order unless the executor serializes them.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(pool);
        List<Integer> order = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            Runnable task = () -> {
                // ArrayList has no locking of its own, and tasks run on pool threads.
                synchronized (order) {
                    order.add(n);
                }
                done.countDown();
            };
            // Both entry points feed the one serial queue.
            if (i % 2 == 0) {
                executor.executeOnBackgroundThread(task);
            } else {
                executor.getBackgroundExecutor().execute(task);
            }
        }
        // Waits up to five seconds for all twenty countdowns; a timeout fails before the order is
        // checked.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 20; i++) {
            assertEquals(i, (int) order.get(i));
        }
        pool.shutdown();
    }
}
