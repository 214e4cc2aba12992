/*
 * Binds attachments to the generic CRUD contract, using String keys for lookup.
 */
package org.quatevo.com.database.dao;

import org.quatevo.com.model.events.Attachment;

public interface AttachmentDao extends CrudeTemplate<Attachment, String> {

    String TABLE_NAME = "attachment";

}
