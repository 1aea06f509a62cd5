/*
 * Holds one Runnable for DatabaseWorkerPoolImpl to queue and a worker to run.
 */
package com.dortatia.sqflite;

/** Work waiting for the database worker. */
public final class DatabaseTask {
    final Runnable runnable;

    DatabaseTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
