/*
 * Defers a plugin request as a Runnable: it keeps a call, a result and a Database, and run
 * forwards all three to one static SqflitePlugin method picked by the selector j. The three
 * constructors differ only in argument order and in how j is set.
 */
package com.dortatia.sqflite;

import k4.l_2;
import k4.n_2;

public final class f_2 implements Runnable {
    /**
     * Selector: 0 to 5 map to a, h, e, g, f and b; any other value goes to c.
     */
    public final int j;
    public final Database m;
    public final l_2 k;
    public final n_2 l;

    /**
     * The caller passes the selector explicitly.
     */
    public f_2(l_2 call, n_2 result, Database database, int i) {
        this.j = i;
        this.k = call;
        this.l = result;
        this.m = database;
    }

    public f_2(Database database, l_2 call, n_2 result) {
        // 6 matches no case, so run goes to the default branch and calls c.
        this.j = 6;
        this.m = database;
        this.k = call;
        this.l = result;
    }

    public f_2(l_2 call, Database database, n_2 result) {
        // 3 routes run to g.
        this.j = 3;
        this.k = call;
        this.m = database;
        this.l = result;
    }

    @Override
    public final void run() {
        int i = this.j;
        Database database = this.m;
        n_2 result = this.l;
        l_2 call = this.k;
        switch (i) {
            case 0:
                // All branches pass the database first, then the call, then the result, whatever
                // order the constructor took them in.
                SqflitePlugin.a(database, call, result);
                break;
            case 1:
                SqflitePlugin.h(database, call, result);
                break;
            case 2:
                SqflitePlugin.e(database, call, result);
                break;
            case 3:
                SqflitePlugin.g(database, call, result);
                break;
            case 4:
                SqflitePlugin.f(database, call, result);
                break;
            case 5:
                SqflitePlugin.b(database, call, result);
                break;
            default:
                SqflitePlugin.c(database, call, result);
                break;
        }
    }
}
