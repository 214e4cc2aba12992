/*
 * Plain holder for one sync scheduler record: a Long row id, a model type, current and next stage,
 * network status and available memory as strings, and the time of the last run as a Date. It has
 * no logic of its own. DataSyncSchedulerDao fills it through the seven-argument constructor or the
 * setters and reads it through the getters.
 */
package org.quatevo.com.database.greendao.entites;

import java.util.Date;

/**
 * Data Sync scheduler
 */
public class DataSyncScheduler {

    /**
     * Kept as a String, so no unit or number format is enforced here.
     */
    private String availableMemory;
    private Long id;
    /**
     * A mutable Date: the getter returns and the setter keeps the same instance, so a caller that
     * changes it changes this record.
     */
    private Date lastExecTimestamp;
    private String modelType;
    private String networkStatus;
    private String nextStage;
    private String syncStage;

    public DataSyncScheduler() {
    }

    public DataSyncScheduler(Long id, String modelType, String syncStage,
                             Date lastExecTimestamp, String nextStage, String networkStatus, String availableMemory) {
        this.id = id;
        this.modelType = modelType;
        this.syncStage = syncStage;
        this.lastExecTimestamp = lastExecTimestamp;
        this.nextStage = nextStage;
        this.networkStatus = networkStatus;
        this.availableMemory = availableMemory;
    }

    public String getAvailableMemory() {
        return availableMemory;
    }

    public Long getId() {
        return id;
    }

    public Date getLastExecTimestamp() {
        return lastExecTimestamp;
    }

    public String getModelType() {
        return modelType;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public String getNextStage() {
        return nextStage;
    }

    public String getSyncStage() {
        return syncStage;
    }

    public void setAvailableMemory(String availableMemory) {
        this.availableMemory = availableMemory;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastExecTimestamp(Date lastExecTimestamp) {
        this.lastExecTimestamp = lastExecTimestamp;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setNextStage(String nextStage) {
        this.nextStage = nextStage;
    }

    public void setSyncStage(String syncStage) {
        this.syncStage = syncStage;
    }

}
