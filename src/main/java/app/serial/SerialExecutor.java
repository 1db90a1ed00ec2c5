/*
 * Each submitted command is wrapped and queued, and the wrapper's finally block starts the next
 * one. At most one runs at a time, and an exception does not stall the queue.
 */
package app.serial;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs the submitted tasks one after another on the shared thread pool.
public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;
    public static final Executor threadPool = AsyncTask.THREAD_POOL_EXECUTOR;

    public synchronized void scheduleNext() {
        // An empty queue sets active back to null, which lets the next execute call start a new
        // chain.
        if ((active = tasks.poll()) != null) {
            threadPool.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }
}
