/*
 * Declares one getter that hands out a LedgerService to callers needing a ledger data source.
 */
package app.data.source;

import app.api.ledger.LedgerService;

public interface DataSourceProvider {
    public LedgerService getDataSource();
}
