/*
 * Tests the com.dortatia.sqflite channel end to end on a fresh activity: start() opens test.db,
 * which gets id 1 because the plugin's counter starts at 0, and creates table t with a unique name
 * column. entry() builds the map for a single call and for a batch entry alike, since both read
 * method, sql and arguments from it.
 */
package com.evmeza.app;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqfliteTest {
    private static final String INSERT = "INSERT INTO t (name) VALUES (?)";
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Map.of("id", 1), send("openDatabase", Map.of("path", "test.db")).value);
        assertNull(sql("execute", "CREATE TABLE t (id INTEGER PRIMARY KEY, name TEXT UNIQUE)").code);
    }

    private Reply send(String method, Map<String, Object> arguments) throws InterruptedException {
        return Reply.send(activity, "com.dortatia.sqflite", method, arguments);
    }

    private Reply sql(String method, String sql, Object... arguments) throws InterruptedException {
        return send(method, entry(method, sql, arguments));
    }

    private static Map<String, Object> entry(String method, String sql, Object... arguments) {
        Map<String, Object> map = new HashMap<>(Map.of("id", 1, "method", method, "sql", sql));
        // Arrays.asList, unlike List.of, accepts null elements, so a null argument can bind SQL
        // NULL.
        map.put("arguments", Arrays.asList(arguments));
        return map;
    }

    @Test
    public void openUnderDatabasesFolder() {
        assertTrue(activity.getDatabasePath("test.db").exists());
    }

    @Test
    public void executeCreatesTable() throws Exception {
        assertEquals(List.of(List.of("t")), ((Map<?, ?>) sql("query", "SELECT name FROM sqlite_master WHERE name = ?", "t").value).get("rows"));
    }

    @Test
    public void insertAnswersRowIds() throws Exception {
        assertEquals(1L, sql("insert", INSERT, "a").value);
        assertEquals(2L, sql("insert", INSERT, "b").value);
        // The name a already exists and is UNIQUE, so the insert is ignored and the answer is
        // null.
        assertNull(sql("insert", "INSERT OR IGNORE INTO t (name) VALUES (?)", "a").value);
    }

    @Test
    public void updateAnswersChangedRows() throws Exception {
        sql("insert", INSERT, "a");
        // The change count arrives as an Integer, so it compares to 1, not to 1L as insert ids do.
        assertEquals(1, sql("update", "UPDATE t SET name = ? WHERE id = ?", "c", 1).value);
    }

    @Test
    public void queryAnswersColumnsAndRows() throws Exception {
        // The cast makes the varargs array hold one null instead of being a null array.
        sql("insert", INSERT, (Object) null);
        // SELECT * gives id and name, then x: 1L for the integer, null for NULL, 1.5 as a Double.
        assertEquals(Map.of("columns", List.of("id", "name", "x"), "rows", List.of(Arrays.asList(1L, null, 1.5))),
                sql("query", "SELECT *, 1.5 AS x FROM t WHERE id = ?", 1).value);
    }

    @Test
    public void batchAnswersEachResult() throws Exception {
        List<Map<String, Object>> operations = List.of(entry("insert", INSERT, "a"), entry("query", "SELECT name FROM t"));
        // Results follow entry order: the insert's row id, then the query's columns and rows.
        assertEquals(List.of(1L, Map.of("columns", List.of("name"), "rows", List.of(List.of("a")))), send("batch", Map.of("id", 1, "operations", operations)).value);
    }

    @Test
    public void closeForgetsTheDatabase() throws Exception {
        assertNull(send("closeDatabase", Map.of("id", 1)).value);
        // The id was removed on close, so the query fails with sqlite_error.
        assertEquals("sqlite_error", sql("query", "SELECT 1").code);
    }

    @Test
    public void sqlErrorsAnswerSqliteError() throws Exception {
        Reply reply = sql("execute", "CREATE TABLE t (id)");
        assertEquals("sqlite_error", reply.code);
        assertTrue(reply.value.toString().contains("already exists"));
        // Table u does not exist, so the failing entry gives the batch call's reply sqlite_error.
        assertEquals("sqlite_error", send("batch", Map.of("id", 1, "operations", List.of(entry("update", "UPDATE u SET a = 1")))).code);
        assertTrue(send("getVersion", null).notImplemented);
    }
}
