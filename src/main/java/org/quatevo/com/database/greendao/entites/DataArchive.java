/*
 * Holds one archive record: its own row id plus a reference to an entity, as a numeric id, a
 * string uuid or both, and an int type. The two-argument constructors set one reference and leave
 * id null; the four-argument one is what DataArchiveDao.readEntity uses.
 */
package org.quatevo.com.database.greendao.entites;

/**
 * Archive entry for an entity, referenced by id or uuid together with its type.
 */
public class DataArchive {

    private Long entityId;
    private String entityUuid;
    /**
     * A primitive int, so it is 0 when never set, unlike the nullable Long fields; the
     * EntityTypeConstant codes start at 1.
     */
    private int entityType;
    private Long id;

    public DataArchive() {
    }

    public DataArchive(String entityUuid, int entityType) {
        this.entityUuid = entityUuid;
        this.entityType = entityType;
    }

    public DataArchive(Long entityId, int entityType) {
        this.entityId = entityId;
        this.entityType = entityType;
    }


    public DataArchive(Long id, Long entityId, String entityUuid, int entityType) {
        this.id = id;
        this.entityId = entityId;
        this.entityUuid = entityUuid;
        this.entityType = entityType;
    }


    public Long getEntityId() {
        return entityId;
    }

    public int getEntityType() {
        return entityType;
    }

    public String getEntityUuid() {
        return entityUuid;
    }

    public Long getId() {
        return id;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setEntityUuid(String entityUuid) {
        this.entityUuid = entityUuid;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
