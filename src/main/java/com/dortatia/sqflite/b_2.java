/*
 * Defers one Database operation as a Runnable: the constructor stores the database, the operation
 * and a selector, and run later passes the database and the operation to one of five static
 * Database methods, chosen by that selector.
 */
package com.dortatia.sqflite;

import com.dortatia.sqflite.operation.Operation;

public final class b_2 implements Runnable {
    /**
     * Selector: 0, 1, 2 and 3 pick d, g, a and c; any other value, for example 4 or -1, falls
     * through to e.
     */
    public final int j;
    public final Database k;
    public final Operation l;

    public b_2(Database database, Operation operation, int i) {
        this.j = i;
        this.k = database;
        this.l = operation;
    }

    @Override
    public final void run() {
        int i = this.j;
        Operation operation = this.l;
        Database database = this.k;
        switch (i) {
            case 0:
                Database.d(database, operation);
                break;
            case 1:
                Database.g(database, operation);
                break;
            case 2:
                Database.a(database, operation);
                break;
            case 3:
                Database.c(database, operation);
                break;
            default:
                Database.e(database, operation);
                break;
        }
    }
}
