package com.dortatia.sqflite;

import java.util.ArrayDeque;

/** Keeps the tasks waiting for its one worker and gives them to it in order. */
public final class DatabaseWorkerPoolImpl {
    private final ArrayDeque<DatabaseTask> waiting = new ArrayDeque<>();
    // The worker while it has nothing to do, else null.
    private DatabaseWorker idle = new DatabaseWorker(this);

    public synchronized void post(DatabaseTask task) {
        waiting.add(task);
        if (idle != null) {
            a(this, idle);
        }
    }

    /** Takes the worker back and gives it the next waiting task, if any. */
    public static void a(DatabaseWorkerPoolImpl pool, DatabaseWorker worker) {
        synchronized (pool) {
            DatabaseTask task = pool.waiting.poll();
            pool.idle = task == null ? worker : null;
            if (task != null) {
                worker.post(task);
            }
        }
    }
}
