/*
 * Queues DatabaseTasks and hands them out in arrival order to a single DatabaseWorker; idle holds
 * the worker only while no task was waiting when it last asked.
 */
package com.dortatia.sqflite;

import java.util.ArrayDeque;

/** Gives its one worker the waiting tasks in order. */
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

    public static void a(DatabaseWorkerPoolImpl pool, DatabaseWorker worker) {
        synchronized (pool) {
            DatabaseTask task = pool.waiting.poll();
            // Setting idle to null while a task is out makes post only queue, until a is called
            // with the worker again.
            pool.idle = task == null ? worker : null;
            if (task != null) {
                worker.handler.post(new e_2(worker, task));
            }
        }
    }
}
