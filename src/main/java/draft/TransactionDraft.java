package draft;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import app.db.task.Task;

public final class TransactionDraft {
    /**
     * Built once with the default locale when the class loads; later locale changes do not reach
     * this format.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());
    public String category;
    public boolean recurring;
    public boolean reminderEnabled;
    public String note;
    public String title;
    public String description;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar reminderDate;
    public boolean active;
    public Task uniqueId;
    public final ArrayList tags;

    /**
     * All three dates start at the current time, active starts true, and uniqueId wraps a random
     * int.
     */
    public TransactionDraft() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        reminderDate = Calendar.getInstance();
        active = true;
        uniqueId = new Task(new Random().nextInt());
        tags = new ArrayList<>();
    }
}
