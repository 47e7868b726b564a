package org.geotools.data;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for the 2008 GeoTools default transaction: commit writes the held changes of each
 * store, rollback drops them.
 */
public class DefaultTransaction implements Transaction {

    private final Map<Object, State> states = new LinkedHashMap<Object, State>();

    /**
     * The handle names the transaction for its callers' own use; it changes nothing here.
     */
    public DefaultTransaction(String handle) {
    }

    public State getState(Object key) {
        return states.get(key);
    }

    public void putState(Object key, State state) {
        states.put(key, state);
    }

    public void commit() throws IOException {
        for (State state : states.values()) {
            state.commit();
        }
        states.clear();
    }

    public void rollback() {
        states.clear();
    }

    public void close() {
        states.clear();
    }
}
