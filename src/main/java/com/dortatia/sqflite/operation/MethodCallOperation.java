/*
 * Adapts a channel call and its result to Operation: reads come from the call's method name and
 * arguments, and answers go straight to the result. error always sends null details, so callers
 * get only the code and message.
 */
package com.dortatia.sqflite.operation;

import k4.l_2;
import k4.n_2;

/** An operation sent as a method call. */
public final class MethodCallOperation implements Operation {
    private final l_2 call;
    private final n_2 result;

    public MethodCallOperation(l_2 call, n_2 result) {
        this.call = call;
        this.result = result;
    }

    @Override
    public String getMethod() {
        return call.a;
    }

    @Override
    public <T> T getArgument(String key) {
        return call.argument(key);
    }

    @Override
    public void success(Object value) {
        result.success(value);
    }

    @Override
    public void error(String code, String message) {
        result.error(code, message, null);
    }
}
