package org.quatevo.com.database.greendao.entites;

/**
 * A row of BACKUP_SCHEDULE: when a backup is due (time of day, date) and of which kind.
 */
public final class BackupSchedule {
    public Long id;
    public String time;
    public String backupDate;
    public String type;

    public BackupSchedule() {
    }

    public BackupSchedule(Long id, String time, String backupDate, String type) {
        this.id = id;
        this.time = time;
        this.backupDate = backupDate;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBackupDate() {
        return backupDate;
    }

    public void setBackupDate(String backupDate) {
        this.backupDate = backupDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
