package org.geotools.data;

import java.io.IOException;

/**
 * Replacement for the 2008 GeoTools transaction: changes held per store until commit.
 */
public interface Transaction {

    /**
     * One store's changes within a transaction.
     */
    interface State {

        void commit() throws IOException;
    }

    State getState(Object key);

    void putState(Object key, State state);

    void commit() throws IOException;

    void rollback() throws IOException;

    void close();
}
