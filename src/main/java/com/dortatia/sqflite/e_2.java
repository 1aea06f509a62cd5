/*
 * Runnable with two modes that defers either a DatabaseWorker task or a pool callback about a
 * worker. The constructor that is used fixes the mode, and the mode decides what l holds and how
 * run casts it.
 */
package com.dortatia.sqflite;

public final class e_2 implements Runnable {
    /**
     * 0 when built from a worker and a task, 1 when built from a pool and a worker.
     */
    public final int j;
    public final DatabaseWorker k;
    /**
     * Holds a DatabaseTask in mode 0 and a DatabaseWorkerPoolImpl in mode 1; the cast in run
     * relies on this pairing.
     */
    public final Object l;

    public e_2(DatabaseWorker databaseWorker, DatabaseTask databaseTask) {
        this.j = 0;
        this.k = databaseWorker;
        this.l = databaseTask;
    }

    @Override
    public final void run() {
        switch (this.j) {
            case 0:
                DatabaseTask task = (DatabaseTask) this.l;
                DatabaseWorker.a(this.k, task);
                break;
            default:
                // Mode 1: the pool is passed first and the worker second.
                DatabaseWorkerPoolImpl.a((DatabaseWorkerPoolImpl) this.l, this.k);
                break;
        }
    }

    public e_2(DatabaseWorkerPoolImpl databaseWorkerPoolImpl, DatabaseWorker databaseWorker) {
        this.j = 1;
        this.l = databaseWorkerPoolImpl;
        this.k = databaseWorker;
    }
}
