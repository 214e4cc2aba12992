package org.quatevo.com.sms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.quatevo.com.ApplicationContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the SMS tests share: the app's own Application, an SMS inbox (a content provider under the
 * "sms" authority, as the phone has), the READ_SMS grant, and waiting for the app's thread pool.
 */
public final class SmsSupport {

    /** The inbox: (_id, address, body, date) rows, filtered on "address = ?" as the importers ask. */
    public static final class Inbox extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();
        /** The address each query asked for, in order. */
        static final List<String> ASKED = Collections.synchronizedList(new ArrayList<>());

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "body", "date"});
            if (args != null) ASKED.add(args[0]);
            for (int i = ROWS.size() - 1; i >= 0; i--) {
                Object[] row = ROWS.get(i);
                if (selection == null || args == null || args[0].equals(row[1])) cursor.addRow(row);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private SmsSupport() {
    }

    static ApplicationContext app() {
        return (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    /** An inbox holding these (address, body) messages, the first the oldest; READ_SMS granted. */
    public static void inbox(String... addressAndBody) {
        Inbox.ROWS.clear();
        Inbox.ASKED.clear();
        for (int i = 0; i < addressAndBody.length; i += 2) {
            Inbox.ROWS.add(new Object[]{String.valueOf(100 + i), addressAndBody[i], addressAndBody[i + 1],
                    1_710_000_000_000L + i * 60_000L});
        }
        Robolectric.setupContentProvider(Inbox.class, "sms");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, giving the app's thread pool time to work. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        idle();
        if (!condition.call()) throw new AssertionError("condition not met in time");
    }

    /** Waits until the app's thread pool has nothing running or queued. */
    static void drainPool() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) app().getExecutorService();
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender (such as "MPESA") with a 7-bit body. */
    static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);                       // no SMSC
        out.write(0x04);                       // SMS-DELIVER
        byte[] address = pack7(sender);
        out.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        out.write(0xD0);                       // alphanumeric address
        out.write(address, 0, address.length);
        out.write(0x00);                       // protocol id
        out.write(0x00);                       // GSM 7-bit
        byte[] stamp = {0x42, 0x30, 0x31, 0x21, 0x43, 0x65, 0x00};
        out.write(stamp, 0, stamp.length);
        byte[] text = pack7(body);
        out.write(body.length());
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    private static byte[] pack7(String text) {
        int bits = text.length() * 7;
        byte[] packed = new byte[(bits + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int septet = text.charAt(i) & 0x7F;
            int bit = i * 7;
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            if (bit % 8 > 1 && bit / 8 + 1 < packed.length) {
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return packed;
    }
}
