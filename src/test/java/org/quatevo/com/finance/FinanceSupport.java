package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.finance.FinanceEntry;

import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.ThreadPoolExecutor;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the finance tests share: the app's own Application and database session, screens started by
 * class name (so the tests compile before the screens are in the build), waiting for the work the
 * screens hand to the app's thread pool, and the app's ways of storing entries.
 */
public final class FinanceSupport {
    static final String FINANCE = "org.quatevo.com.ui.views.finance.";
    static final String LEGACY = "org.quatevo.com.views.";

    private FinanceSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static DaoSession session() throws Exception {
        return (DaoSession) app().getClass().getMethod("getDaoSession").invoke(app());
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    /** A currency is chosen and the guides were seen, so screens open without first-run dialogs. */
    static void settledUser() {
        prefs().edit().putString("currency_label_pref", "KES")
                .putBoolean("general_income_expense_guide_show", true)
                .putBoolean("never_forward_balance_pref", true).commit();
    }

    static Intent intent(String activity) {
        return new Intent().setClassName(app(), activity);
    }

    /** Starts the screen as Android would (create, start, resume, visible) and waits for its work. */
    public static Activity launch(Intent intent) throws Exception {
        freshEventBus();
        org.quatevo.com.StartApp.installProviders();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        drain();
        return activity;
    }

    private static Application busOwner;

    /**
     * Screens of earlier tests are never destroyed, so they stay subscribed to the process-wide
     * EventBus; each test gets a bus of its own, as a fresh process would.
     */
    private static void freshEventBus() throws Exception {
        if (busOwner != app()) {
            busOwner = app();
            Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Runs the app's thread pool and the main looper until both have nothing left to do. */
    static void drain() throws Exception {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) app().getClass().getMethod("getExecutorService").invoke(app());
        for (int round = 0; round < 50; round++) {
            long deadline = System.currentTimeMillis() + 10_000;
            while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()) {
                return;
            }
        }
    }

    /** A member of a screen or dialog, read the way its own listeners read it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Stores an entry the way the amount form does: expenses negative, income positive. */
    static FinanceEntry entry(long id, String name, double amount, int type, Calendar date) throws Exception {
        FinanceEntry entry = new FinanceEntry();
        entry.id = id;
        entry.name = name;
        entry.amount = type == 1981 ? -Math.abs(amount) : Math.abs(amount);
        entry.entryType = type;
        entry.ledgerId = type == 1981 ? 401L : 388L;
        entry.entryDate = date.getTime();
        entry.year = date.get(Calendar.YEAR);
        entry.month = date.get(Calendar.MONTH);
        session().getFinanceEntryDao().insertOrReplace(entry);
        return entry;
    }

    /** Lays the list out and clicks the view clickId (or the row itself for 0) of row position. */
    static void clickRow(RecyclerView list, int position, int clickId) {
        View row = row(list, position);
        (clickId == 0 ? row : row.findViewById(clickId)).performClick();
    }

    /** The row the list shows at a position, after laying the list out as a screen would. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        return row.itemView;
    }

    /**
     * Taps a laid-out row where it shows the given view, as a finger would: the touch goes to
     * whichever view the row has under that spot, so only a row that holds what it shows reacts.
     */
    public static void tap(View row, View shown) {
        assertTrue("shown with a size", shown.getWidth() > 0 && shown.getHeight() > 0);
        float x = shown.getWidth() / 2f;
        float y = shown.getHeight() / 2f;
        for (View view = shown; view != row; view = (View) view.getParent()) {
            View parent = (View) view.getParent();
            x += view.getLeft() - parent.getScrollX();
            y += view.getTop() - parent.getScrollY();
        }
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the view shows its word, scrolls it into the window and taps it there through root. */
    public static void tapWord(View root, View view, String word) {
        assertEquals(word, ((TextView) view).getText().toString());
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertTrue(word + " on screen", onScreen(view));
        tap(root, view);
    }

    /**
     * Ends the snackbar that an earlier test left current. Robolectric drops its timeout between
     * tests, so it stays current until another one shows; that one then waits for it to animate
     * out, held only weakly by material's SnackbarManager, and a garbage collection in that time
     * loses it. One shown and dismissed here, held by this method, leaves no snackbar current.
     */
    public static void endLeftSnackbar(View view) {
        Snackbar left = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        left.show();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        left.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Whether the view shows inside its window with a size once the screen has settled (a sheet's
     * animation included): the views of a hidden sheet lie below the screen and are not shown.
     */
    public static boolean onScreen(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0;
    }

    /**
     * Checks an open sheet's cover shows over the page, over the view behind it, and taps there through
     * root as a finger would: the touch lands on the cover, which takes it, not on the view behind.
     */
    public static void tapCover(View root, View cover, View behind) {
        android.graphics.Rect over = new android.graphics.Rect();
        android.graphics.Rect under = new android.graphics.Rect();
        assertTrue("cover shown", onScreen(cover) && cover.getGlobalVisibleRect(over) && cover.isClickable());
        assertTrue("cover " + over + " over the page", behind.getGlobalVisibleRect(under) && over.contains(under));
        boolean[] landed = {false};
        cover.setOnTouchListener((view, event) -> {
            landed[0] = true;
            return false;
        });
        tap(root, behind);
        cover.setOnTouchListener(null);
        assertTrue("the tap lands on the cover", landed[0]);
    }

    /** Presses the keys with these labels on a number keyboard. */
    public static void press(View keyboard, String... keys) {
        for (String key : keys) {
            assertTrue(key, clickKey((ViewGroup) keyboard, key));
        }
    }

    private static boolean clickKey(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((TextView) child).getText())) {
                child.performClick();
                return true;
            }
            if (child instanceof ViewGroup && clickKey((ViewGroup) child, label)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks a button (DialogInterface.BUTTON_POSITIVE and the like) of the latest dialog shown. */
    public static void clickDialogButton(int which) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // the dialog hands the click to its listener through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }
}
