/*
 * Lets Database run one batch entry as if it were a call: reads come from the entry's map, success
 * appends to the results list the batch shares among its entries, and error goes to the enclosing
 * batch operation.
 */
package com.dortatia.sqflite.operation;

import java.util.List;
import java.util.Map;

/** One entry of a batch. */
public final class BatchOperation implements Operation {
    private final Map<String, Object> map;
    private final Operation batch;
    private final List<Object> results;

    public BatchOperation(Map<String, Object> map, Operation batch, List<Object> results) {
        this.map = map;
        this.batch = batch;
        this.results = results;
    }

    @Override
    public String getMethod() {
        return (String) map.get("method");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getArgument(String key) {
        return (T) map.get(key);
    }

    @Override
    public void success(Object result) {
        results.add(result);
    }

    @Override
    public void error(String code, String message) {
        batch.error(code, message);
    }
}
