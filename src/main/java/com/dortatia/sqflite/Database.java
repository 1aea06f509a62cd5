/*
 * Runs the SQL carried by an Operation on db and answers through that operation, so the same code
 * serves direct calls and batch entries. Update, execute and insert compile and bind through
 * statement(), while query binds the same arguments through its cursor factory. db stays null
 * until SqflitePlugin.c opens it, so every method here needs an opened database.
 */
package com.dortatia.sqflite;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.dortatia.sqflite.operation.BatchOperation;
import com.dortatia.sqflite.operation.Operation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** An SQLite database and the operations run on it by the worker. */
public final class Database {
    /**
     * Assigned from SqflitePlugin's lastId, so ids start at 1 and only grow.
     */
    final int id;
    final String path;
    SQLiteDatabase db;

    Database(int id, String path) {
        this.id = id;
        this.path = path;
    }

    private static void bind(SQLiteProgram program, Operation operation) {
        List<Object> arguments = operation.getArgument("arguments");
        // SQLite parameters count from 1, so element i binds to placeholder i + 1: ["a", 1] binds
        // "a" to the first ? and 1 to the second. A null list binds nothing.
        for (int i = 0; arguments != null && i < arguments.size(); i++) {
            DatabaseUtils.bindObjectToProgram(program, i + 1, arguments.get(i));
        }
    }

    private SQLiteStatement statement(Operation operation) {
        SQLiteStatement statement = db.compileStatement(operation.getArgument("sql"));
        bind(statement, operation);
        return statement;
    }

    // Update: answers the count of changed rows.
    public static void a(Database database, Operation operation) {
        try (SQLiteStatement statement = database.statement(operation)) {
            operation.success(statement.executeUpdateDelete());
        }
    }

    // Execute.
    public static void c(Database database, Operation operation) {
        try (SQLiteStatement statement = database.statement(operation)) {
            statement.execute();
        }
        // Answering after the try closes the statement first; if execute throws, no success is
        // sent.
        operation.success(null);
    }

    // Query: answers the column names and the rows.
    public static void d(Database database, Operation operation) {
        // rawQueryWithFactory gets null selection args; the factory binds the operation's
        // arguments into the compiled query before the cursor is built.
        try (Cursor cursor = database.db.rawQueryWithFactory((db, driver, table, query) -> {
            bind(query, operation);
            return new SQLiteCursor(driver, table, query);
        }, operation.getArgument("sql"), null, null)) {
            ArrayList<List<Object>> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                ArrayList<Object> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i);
                        case Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i);
                        case Cursor.FIELD_TYPE_STRING -> cursor.getString(i);
                        case Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(i);
                        // FIELD_TYPE_NULL falls here, so SQL NULL becomes null: a row (1, NULL,
                        // 1.5) becomes [1L, null, 1.5].
                        default -> null;
                    });
                }
                rows.add(row);
            }
            operation.success(Map.of("columns", Arrays.asList(cursor.getColumnNames()), "rows", rows));
        }
    }

    // Batch: answers the list of its entries' results.
    public static void e(Database database, Operation operation) {
        ArrayList<Object> results = new ArrayList<>();
        List<Map<String, Object>> operations = operation.getArgument("operations");
        // A null operations list throws NullPointerException here; each entry appends its own
        // result, so results follow entry order.
        for (Map<String, Object> map : operations) {
            BatchOperation entry = new BatchOperation(map, operation, results);
            new b_2(database, entry, SqflitePlugin.METHODS.indexOf(entry.getMethod())).run();
        }
        operation.success(results);
    }

    // Insert: answers the new row id, or null when none was inserted.
    public static void g(Database database, Operation operation) {
        try (SQLiteStatement statement = database.statement(operation)) {
            long id = statement.executeInsert();
            // executeInsert gives -1 when no row was added, as when INSERT OR IGNORE skips a
            // duplicate.
            operation.success(id == -1 ? null : id);
        }
    }
}
