/*
 * Dispatches calls on the com.dortatia.sqflite channel: onMethodCall finds the Database by id on
 * the calling thread and queues its work on the one pool, so SQL for all databases runs one task
 * at a time. Only onMethodCall touches databases and lastId. The statics a, h, e, g and f wrap the
 * call in a MethodCallOperation and run b_2 with a fixed mode; b closes the database and c opens
 * it.
 */
package com.dortatia.sqflite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortatia.sqflite.operation.MethodCallOperation;
import com.dortatia.sqflite.operation.Operation;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k4.l_2;
import k4.m_2;
import k4.n_2;
import k4.o_2;

/** Serves the SQLite channel; each call runs on the database worker, through f_2. */
public final class SqflitePlugin implements m_2 {
    // A method's index here is its f_2 mode, and a batch entry's b_2 mode.
    static final List<String> METHODS = List.of("query", "insert", "update", "execute", "batch", "closeDatabase", "openDatabase");
    private final Context context;
    private final HashMap<Integer, Database> databases = new HashMap<>();
    private final DatabaseWorkerPoolImpl pool = new DatabaseWorkerPoolImpl();
    private int lastId;

    public SqflitePlugin(a4.c_2 flutterEngine) {
        this.context = flutterEngine.a;
        new o_2(flutterEngine.b.n, "com.dortatia.sqflite").b(this);
    }

    @Override
    public void onMethodCall(l_2 call, n_2 result) {
        // A name outside METHODS, such as getVersion, gets indexOf -1 and answers not implemented.
        int i = METHODS.indexOf(call.a);
        if (i < 0) {
            result.a();
            return;
        }
        if (i == 6) {
            // A bare name opens under the app's databases folder.
            String path = call.argument("path");
            // "test.db" becomes getDatabasePath("test.db") while an absolute path is kept; the id
            // is registered before the worker opens the file.
            Database database = new Database(++lastId, new File(path).isAbsolute() ? path : context.getDatabasePath(path).getPath());
            databases.put(database.id, database);
            pool.post(new DatabaseTask(new f_2(database, call, result)));
            return;
        }
        Integer id = call.argument("id");
        // Closing removes the entry here, before the queued close runs, so later calls with that
        // id fail at once; a missing id looks up null and fails the same way.
        Database database = i == 5 ? databases.remove(id) : databases.get(id);
        if (database == null) {
            result.error("sqlite_error", "No database " + id, null);
            return;
        }
        pool.post(new DatabaseTask(new f_2(call, result, database, i)));
    }

    private static void run(Database database, l_2 call, n_2 result, int i) {
        Operation operation = new MethodCallOperation(call, result);
        try {
            new b_2(database, operation, i).run();
        } catch (RuntimeException e) {
            // A RuntimeException such as SQLiteException reaches the caller as sqlite_error with
            // its message, e.g. one containing "already exists".
            operation.error("sqlite_error", e.getMessage());
        }
    }

    /**
     * Modes 0 to 4 used by a, h, e, g and f are the METHODS indices of query, insert, update,
     * execute and batch.
     */
    public static void a(Database database, l_2 call, n_2 result) {
        run(database, call, result, 0);
    }

    public static void h(Database database, l_2 call, n_2 result) {
        run(database, call, result, 1);
    }

    public static void e(Database database, l_2 call, n_2 result) {
        run(database, call, result, 2);
    }

    public static void g(Database database, l_2 call, n_2 result) {
        run(database, call, result, 3);
    }

    public static void f(Database database, l_2 call, n_2 result) {
        run(database, call, result, 4);
    }

    public static void b(Database database, l_2 call, n_2 result) {
        database.db.close();
        result.success(null);
    }

    public static void c(Database database, l_2 call, n_2 result) {
        try {
            database.db = SQLiteDatabase.openOrCreateDatabase(database.path, null);
            result.success(Map.of("id", database.id));
        } catch (RuntimeException e) {
            result.error("sqlite_error", e.getMessage(), null);
        }
    }
}
