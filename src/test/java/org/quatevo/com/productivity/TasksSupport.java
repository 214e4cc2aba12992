package org.quatevo.com.productivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.db.task.Task;
import app.db.task.TaskList;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;


import org.quatevo.com.ApplicationContext;
import org.quatevo.com.StartApp;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.finance.FinanceSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the dashboard, task and task-list tests share: the app's own Application, rows stored the
 * way the screens store them, screens started as Android starts them, and waiting for the work the
 * screens hand to the app's thread pool and main thread.
 */
final class TasksSupport {
    private TasksSupport() {
    }

    static ApplicationContext app() {
        return (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    /** Lets the app's executor finish, then runs what it posted to the main thread (and a few frames). */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) app().getExecutorService();
        for (int round = 0; round < 20; round++) {
            long deadline = System.currentTimeMillis() + 5000;
            while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()) {
                return;
            }
        }
    }

    /** A registered, signed-in user: the landing is reached only after sign-up or sign-in. */
    static void signedIn() {
        User ann = new User();
        ann.setUuid("u-ann");
        ann.setEmail("ann@example.org");
        ann.setPassword("secret-hash");
        app().getUserDao().insertOrReplace(ann);
        app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("pre_user_uuid", "u-ann").apply();
    }

    /** The first-run guide that covers the tasks page was seen, so taps reach the screen under it. */
    static void guideSeen() {
        app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("general_individual_create_tasks_guide_show", true).apply();
    }

    /** The manifest's content providers, as Android installs them before the first screen. */
    static void providers() {
        StartApp.installProviders();
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) throws InterruptedException {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static Intent intent(Class<?> type) {
        return new Intent(app(), type);
    }

    /** The next screen the app started, or null. */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    static Date daysFromNow(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTime();
    }

    static Task task(String title, String status, Date day, String listUuid) {
        Task task = new Task(1);
        task.uuid = UUID.randomUUID().toString();
        task.title = title;
        task.completionStatus = status;
        task.checklistUuid = listUuid;
        task.taskDate = day;
        task.startTime = day;
        task.endTime = day;
        app().getTaskDao().insert(task);
        return task;
    }

    static TaskList list(String title) {
        TaskList list = new TaskList(UUID.randomUUID().toString(), title, "", "2024.01.01", "incomplete_list");
        app().getChecklistDao().insert(list);
        return list;
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The row the list shows at a position, after laying the list out as the screen would. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger on the screen where the view shows, after checking that it shows there. */
    static void tapShown(Activity activity, View view) {
        assertTrue("on screen", FinanceSupport.onScreen(view));
        FinanceSupport.tap(activity.getWindow().getDecorView(), view);
    }
}
