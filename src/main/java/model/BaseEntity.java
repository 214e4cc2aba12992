/*
 * Supplies the common identity and lifecycle fields for entities: a nullable database id, a
 * version counter, a uuid string, a creation time and an optional void time. Every field has an
 * accessor pair, and each new instance is filled with defaults when it is constructed.
 */
package model;

import java.util.Date;
import java.util.UUID;

public class BaseEntity {

    private Long id;

    /**
     * Starts at 1 for every new instance. Only setVersion changes it.
     */
    private int version = 1;

    /**
     * Each instance gets a fresh random UUID string unless setUuid replaces it.
     */
    private String uuid = UUID.randomUUID().toString();

    /**
     * Set to the moment of construction. The getter returns this same Date object, not a copy.
     */
    private Date createdAt = new Date();

    /**
     * Null until setVoidedAt is called, so an entity counts as unvoided by default.
     */
    private Date voidedAt;

    public final String getUuid() {
        return this.uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * Null until setId assigns it. Unlike the other accessors, getId and setId are not final, so
     * subclasses may override them.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(Date date) {
        this.createdAt = date;
    }

    public final Date getVoidedAt() {
        return this.voidedAt;
    }

    public final void setVoidedAt(Date date) {
        this.voidedAt = date;
    }
}
