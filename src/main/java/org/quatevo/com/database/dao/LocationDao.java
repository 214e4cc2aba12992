/*
 * Fixes the CRUD contract to Location entities looked up by String key, adding no operations of
 * its own.
 */
package org.quatevo.com.database.dao;

import java.util.List;

import org.quatevo.com.model.events.Location;

public interface LocationDao extends CrudeTemplate<Location, String> {

    /**
     * A separate literal from DatabaseContract.LocationEntry.TABLE_NAME, so renaming the table
     * means changing both.
     */
    String TABLE_NAME = "location";

    @Override
    void create(Location location);

    @Override
    Location getEntry(String element);

    @Override
    List<Location> getAllEntries();

    @Override
    void updateEntry(Location location);

    @Override
    void deleteEntry(String entryId);

    @Override
    void closeConnection();
}
