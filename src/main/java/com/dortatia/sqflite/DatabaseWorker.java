/*
 * A single HandlerThread whose handler receives work from the pool; a runs one task on the calling
 * thread, then posts an e_2 built from its pool and itself to the same handler.
 */
package com.dortatia.sqflite;

import android.os.Handler;
import android.os.HandlerThread;

/** The thread that runs database tasks, one at a time, for its pool. */
public final class DatabaseWorker extends HandlerThread {
    private final DatabaseWorkerPoolImpl pool;
    final Handler handler;

    DatabaseWorker(DatabaseWorkerPoolImpl pool) {
        super("Sqflite");
        this.pool = pool;
        // start() must come before getLooper(), which returns null for a thread not yet started.
        start();
        this.handler = new Handler(getLooper());
    }

    /** Runs the task here, then hands this worker back to its pool. */
    public static void a(DatabaseWorker worker, DatabaseTask task) {
        task.runnable.run();
        worker.handler.post(new e_2(worker.pool, worker));
    }
}
