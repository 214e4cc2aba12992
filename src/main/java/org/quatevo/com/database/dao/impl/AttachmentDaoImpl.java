/*
 * Stores and reads attachment rows in the attachment table of the database opened through
 * PlannerDatabaseHelper. The constructor opens both database handles once, and every insert,
 * query, update and delete reuses them until closeConnection closes them, so closeConnection must
 * be the last call on an instance. Reads copy each cursor row into an Attachment column by column.
 * Writes copy the same five fields into ContentValues keyed by column name. uuid is the key for
 * lookup, update and delete.
 */
package org.quatevo.com.database.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.dao.AttachmentDao;
import org.quatevo.com.database.helpers.PlannerDatabaseHelper;
import org.quatevo.com.model.events.Attachment;

/**
 * This class implements the AttachmentDao interface.
 * It is responsible for performing operations on the attachment table
 */
public class AttachmentDaoImpl implements AttachmentDao {

    private Context context;
    private SQLiteDatabase writableDatabase, readableDatabase;
    private SQLiteOpenHelper dbOpenHelper;

    /**
     * The helper opens both handles here, so construction itself can create or upgrade the schema
     * and touches disk on the calling thread. In the usual case both fields refer to the same
     * SQLiteDatabase object.
     */
    public AttachmentDaoImpl(Context context) {
        this.context = context;
        dbOpenHelper = new PlannerDatabaseHelper(context);

        writableDatabase = dbOpenHelper.getWritableDatabase();
        readableDatabase = dbOpenHelper.getReadableDatabase();
    }


    @Override
    public void create(Attachment attachment) {
        ContentValues values = new ContentValues();

        values.put("uuid", attachment.getUuid());
        values.put("file_name", attachment.getFileName());
        values.put("file_uri", attachment.getFileUri());
        values.put("event_uuid", attachment.getEventUuid());
        values.put("attachment_type", attachment.getType());

        // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing; that
        // result is discarded, so this method returns normally whether or not a row was added.
        writableDatabase.insert("attachment",
                null,
                values);
    }

    @Override
    public Attachment getEntry(String uuid) {
        Attachment attachment = new Attachment();

        String whereClause = "uuid = ?";
        String [] whereArgs = {uuid};

        // A null column list selects every column, and the uuid is bound as an argument rather
        // than spliced into the SQL text.
        Cursor cursor = readableDatabase.query("attachment",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null);

        // If no row matches, the loop never runs and the caller gets a blank Attachment rather
        // than null. If several rows share the uuid, each pass overwrites the same object, so the
        // last row read wins.
        while (cursor.moveToNext()){
            attachment.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            attachment.setEventUuid(cursor.getString(cursor.getColumnIndex("event_uuid")));
            attachment.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
            attachment.setFileUri(cursor.getString(cursor.getColumnIndex("file_uri")));
            attachment.setType(cursor.getString(cursor.getColumnIndex("attachment_type")));

        }

        cursor.close();
        return attachment;
    }

    @Override
    public List<Attachment> getAllEntries() {
        List<Attachment> attachments = new ArrayList<Attachment>();

        Cursor cursor = readableDatabase.query("attachment",
                null,
                null,
                null,
                null,
                null,
                null);

        while (cursor.moveToNext()){
            Attachment attachment = new Attachment();
            attachment.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            attachment.setEventUuid(cursor.getString(cursor.getColumnIndex("event_uuid")));
            attachment.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
            attachment.setFileUri(cursor.getString(cursor.getColumnIndex("file_uri")));
            attachment.setType(cursor.getString(cursor.getColumnIndex("attachment_type")));

            attachments.add(attachment);

        }

        cursor.close();
        return attachments;
    }

    @Override
    public void updateEntry(Attachment model) {
        String whereClause = "uuid = ?";
        String [] whereArgs = {model.getUuid()};

        ContentValues values = new ContentValues();

        // uuid is written back with the same value the where clause matches on, so the row keeps
        // its key while the other four columns are replaced.
        values.put("uuid", model.getUuid());
        values.put("file_name", model.getFileName());
        values.put("file_uri", model.getFileUri());
        values.put("event_uuid", model.getEventUuid());
        values.put("attachment_type", model.getType());

        // A uuid with no matching row updates zero rows and raises no error.
        writableDatabase.update("attachment", values, whereClause, whereArgs);

    }

    @Override
    public void deleteEntry(String id) {
        String whereClause = "uuid = ?";
        String [] whereArgs = {id};

        writableDatabase.delete("attachment", whereClause, whereArgs);

    }

    @Override
    public void deleteAll() {
        // A null where clause removes every row in the attachment table.
        writableDatabase.delete("attachment", null, null);
    }

    @Override
    public void closeConnection() {
        // Every other method uses the handles closed here, so the instance cannot be used
        // afterwards; a new instance reopens the database.
        dbOpenHelper.close();

        writableDatabase.close();
        readableDatabase.close();
    }

}
