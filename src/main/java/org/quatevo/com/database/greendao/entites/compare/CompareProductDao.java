/*
 * Maps CompareProduct objects to the COMPARE_PRODUCT table by reading and writing their fields
 * directly. bindValues copies the nine fields into statement slots 1 to 9, and the readEntity
 * methods copy cursor columns offset to offset + 8 back. The key is a primitive long in the _id
 * column, so it is always bound, and after an insert it is set from the SQLite row id. Property
 * ordinals, bind indices and cursor offsets follow the same order and must change together.
 */
package org.quatevo.com.database.greendao.entites.compare;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import compare.CompareProduct;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "COMPARE_PRODUCT". */
public final class CompareProductDao extends AbstractDao<CompareProduct, Long> {
  public static final String TABLENAME = "COMPARE_PRODUCT";

  /** Properties of entity CompareProduct. */
  public static class Properties {
    /**
     * Long.TYPE makes the key a primitive long, which can never be null. That is why id is bound
     * without a null check and hasKey is not supported.
     */
    public final static Property Id = new Property(0, Long.TYPE, "id", true, "_id");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    /**
     * Price is a boxed Double, so an absent price is stored as NULL rather than 0.
     */
    public final static Property Price = new Property(2, Double.class, "price", false, "PRICE");
    public final static Property StoreName = new Property(3, String.class, "storeName", false, "STORE_NAME");
    public final static Property Location = new Property(4, String.class, "location", false, "LOCATION");
    public final static Property Currency = new Property(5, String.class, "currency", false, "CURRENCY");
    public final static Property LastPriceUpdate = new Property(6, String.class, "lastPriceUpdate", false, "LAST_PRICE_UPDATE");
    public final static Property SyncStatus = new Property(7, String.class, "syncStatus", false, "SYNC_STATUS");
    public final static Property SmsBody = new Property(8, String.class, "smsBody", false, "SMS_BODY");
  };



  public CompareProductDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }

  @Override
  public final void bindValues(SQLiteStatement stmt, CompareProduct entity) {
    CompareProduct shop = (CompareProduct)entity;
    // The statement may be reused, so bindings are cleared. A skipped null field then binds NULL
    // instead of the previous product's value.
    stmt.clearBindings();

    // id is a primitive long and is always bound, so slot 1 never stays NULL.
    stmt.bindLong(1, shop.id);
 
    String name = shop.name;
    if (name != null) {
      stmt.bindString(2, name);
    }

    Double price = shop.price;
    // The Double is unboxed only after the null check. A null price leaves slot 3 NULL.
    if (price != null) {
      stmt.bindDouble(3, price);
    }
 
    String storeName = shop.storeName;
    if (storeName != null) {
      stmt.bindString(4, storeName);
    }
 
    String location = shop.location;
    if (location != null) {
      stmt.bindString(5, location);
    }
 
    String currency = shop.currency;
    if (currency != null) {
      stmt.bindString(6, currency);
    }
 
    String lastPriceUpdate = shop.lastPriceUpdate;
    if (lastPriceUpdate != null) {
      stmt.bindString(7, lastPriceUpdate);
    }
 
    String syncStatus = shop.syncStatus;
    if (syncStatus != null) {
      stmt.bindString(8, syncStatus);
    }
 
    String smsBody = shop.smsBody;
    if (smsBody != null) {
      stmt.bindString(9, smsBody);
    }
  }

  /**
   * Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement. Both must bind the
   * same slots in the same order.
   */
  @Override
  public final void bindValues(DatabaseStatement stmt, CompareProduct entity) {
    CompareProduct product = (CompareProduct)entity;
    stmt.clearBindings();
 
    stmt.bindLong(1, product.id);
 
    String name = product.name;
    if (name != null) {
      stmt.bindString(2, name);
    }

    Double price = product.price;
    if (price != null) {
      stmt.bindDouble(3, price);
    }
 
    String storeName = product.storeName;
    if (storeName != null) {
      stmt.bindString(4, storeName);
    }
 
    String location = product.location;
    if (location != null) {
      stmt.bindString(5, location);
    }
 
    String currency = product.currency;
    if (currency != null) {
      stmt.bindString(6, currency);
    }
 
    String lastPriceUpdate = product.lastPriceUpdate;
    if (lastPriceUpdate != null) {
      stmt.bindString(7, lastPriceUpdate);
    }
 
    String syncStatus = product.syncStatus;
    if (syncStatus != null) {
      stmt.bindString(8, syncStatus);
    }
 
    String smsBody = product.smsBody;
    if (smsBody != null) {
      stmt.bindString(9, smsBody);
    }
  }

 @Override
 public final Long readKey(Cursor cursor, int offset) {
 return StringFormatter.readLongKey(offset, 0, cursor);
 }

  @Override
  public final CompareProduct readEntity(Cursor cursor, int offset) {
      // id is read with getLong and no isNull check, because the key is primitive. price is read
      // with getDouble and boxed, and a NULL column gives null. With offset 0, smsBody comes from
      // column 8.
      CompareProduct entity = new CompareProduct( //
              cursor.getLong(offset + 0), // id
              cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
              cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // price
              cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeName
              cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // location
              cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currency
              cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastPriceUpdate
              cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // syncStatus
              cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // smsBody
      );
      return entity;
  }

  @Override
  public final void readEntity(Cursor cursor, CompareProduct entity, int offset) {
    CompareProduct product = (CompareProduct)entity;
    // Refreshes the given product in place, overwriting all nine fields including id.
    product.id = cursor.getLong(offset + 0);
    product.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    product.price = cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2);
    product.storeName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    product.location = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    product.currency = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    product.lastPriceUpdate = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    product.syncStatus = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    product.smsBody = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
  }

  @Override
  public final Long updateKeyAfterInsert(CompareProduct entity, long rowId) {
    ((CompareProduct) entity).id = rowId;
    // The key is the SQLite row id. The line above stores it into entity.id, and it is returned as
    // the new key. For example, an insert that creates row 42 sets id to 42.
    return rowId;
  }

  @Override
  public final Long getKey(CompareProduct entity) {
    CompareProduct product = (CompareProduct) entity;
    // A null entity yields a null key; otherwise the primitive id is boxed into a Long.
    if (product != null) {
      return product.id;
    } else {
      return null;
    }
  }

  @Override
  public final boolean hasKey(CompareProduct entity) {
    // Every call throws UnsupportedOperationException, because a primitive long id has no null
    // value that could mark a missing key.
    throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
  }
}
