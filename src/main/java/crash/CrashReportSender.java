package crash;

/**
 * The type that ActivityCatalog's merged helpers are declared under; it asks for no members.
 */
public interface CrashReportSender {
}
