/*
 * MethodCallOperation answers a call directly; BatchOperation answers into a batch's shared
 * results.
 */
package com.dortatia.sqflite.operation;

/** What a Database operation reads (method, sql, arguments) and how it answers. */
public interface Operation {
    String getMethod();

    <T> T getArgument(String key);

    void success(Object result);

    void error(String code, String message);
}
