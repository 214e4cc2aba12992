package sync;

/**
 * A row of SYNCHRONIZATION_LEDGER: a change to one object, waiting to be sent to the server
 * or received from it.
 */
public final class SyncLedgerEntry {
    public long id;
    public String deviceId;
    public long objectAndroidId;
    public String objectIosUuid;
    public String operation;
    public String operationTimeStamp;
    public String objectType;
    public String deviceType;
    public boolean processed;

    public SyncLedgerEntry() {
    }

    /** A new, unprocessed op on this Android device for an object keyed by its Android id (SyncLedgerWriter). */
    public SyncLedgerEntry(long id, String deviceId, long objectAndroidId, String operation, String operationTimeStamp, String objectType) {
        this(id, deviceId, "NO-IOS-ID", objectAndroidId, operation, operationTimeStamp, objectType, "Android", false);
    }

    /** A new, unprocessed op on this Android device for an object keyed by its uuid (SyncLedgerWriter). */
    public SyncLedgerEntry(long id, String deviceId, String objectIosUuid, String operation, String operationTimeStamp, String objectType) {
        this(id, deviceId, objectIosUuid, -1L, operation, operationTimeStamp, objectType, "Android", false);
    }

    public SyncLedgerEntry(long id, String deviceId, String objectIosUuid, long objectAndroidId, String operation, String operationTimeStamp, String objectType, String deviceType, boolean processed) {
        this.id = id;
        this.deviceId = deviceId;
        this.objectIosUuid = objectIosUuid;
        this.objectAndroidId = objectAndroidId;
        this.operation = operation;
        this.operationTimeStamp = operationTimeStamp;
        this.objectType = objectType;
        this.deviceType = deviceType;
        this.processed = processed;
    }
}
