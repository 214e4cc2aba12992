/*
 * Shows a month calendar whose marked dates and list entries come from pending tasks and stored
 * events. onCreate reads every pending task once. View creation and each forward or backward page
 * change start a TaskLoadAsync that walks each day of the shown month in the background, gathering
 * matching tasks and events into loadedEventsList. It then copies them into calendarEventsList,
 * the list the adapter displays, and marks those dates on the calendar. Clicking or long-clicking
 * an entry reopens the dashboard activity at fragment index 1.
 */
package org.quatevo.com.views.fragments.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.CalendarEventsListingsAdapter;
import org.quatevo.com.database.dao.EventDao;
import org.quatevo.com.database.dao.impl.EventDaoImpl;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.model.CalendarEvent;
import org.quatevo.com.model.enums.CompletionStatus;
import org.quatevo.com.model.events.Event;
import org.quatevo.com.utils.ColorTool;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

public class CalendarFragment extends Fragment {
    private static final String TAG = CalendarFragment.class.getSimpleName();
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place rather than
     * reassigned; a new list here would not reach the adapter.
     */
    private List<CalendarEvent> calendarEventsList = new ArrayList<>();
    /**
     * Accumulator written only by the background month walk; each doInBackground replaces it with
     * a fresh list before filling it.
     */
    private List<CalendarEvent> loadedEventsList = new ArrayList<>();
    private Context appContext;
    private RecyclerView recyclerView;
    private CalendarEventsListingsAdapter calendarEventsListingsAdapter;
    private CalendarView calendarView;
    private View noDataView;
    /**
     * Read and changed on both the main and background threads; the month walk moves its day
     * field, so after a load it sits on the month's last day.
     */
    private Calendar selectedCalendarDate;
    private TaskDao taskDao;
    /**
     * Snapshot taken once in onCreate, so tasks added or completed later do not show until the
     * fragment is created again.
     */
    private List<Task> allPendingTasks = new ArrayList<>();
    private ChecklistDao checklistDao;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        checklistDao = ((ApplicationContext) getActivity().getApplicationContext()).getChecklistDao();
        taskDao = ((ApplicationContext) getActivity().getApplicationContext()).getTaskDao();
        // Matches on the enum's name string, so only rows stored as the PENDING name are kept.
        allPendingTasks = taskDao.queryBuilder().where(TaskDao.Properties.CompletionStatus.eq(CompletionStatus.PENDING.name())).list();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        handleInitializeResources(view);
        handleInitializeEventsListingAdapter();
        handleInitializeOnClickListeners();
        TaskLoadAsync taskLoadAsync = new TaskLoadAsync();
        // The first load passes today's date, so the month containing today is filled first.
        taskLoadAsync.execute(Calendar.getInstance());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void handleLoadTaskEventsForSelectedMonth() {
        // Days in that month, for example 31 for January or 29 for a leap-year February, so every
        // day from 1 to the last is visited once.
        int numberOfDays = selectedCalendarDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= numberOfDays; i++) {
            // This changes the Calendar passed to execute (for a page change, the object returned
            // by getCurrentPageDate), not a copy.
            selectedCalendarDate.set(Calendar.DATE, i);
            handleFetchCalendarEventsForDate(selectedCalendarDate);
        }
    }

    /**
     * For one day, keeps the in-memory pending tasks on that day, asks a new EventDaoImpl for that
     * date's events, and appends both to loadedEventsList, tasks before events.
     */
    private void handleFetchCalendarEventsForDate(Calendar selectedCalendarDate) {
        List<Task> datesTaskList = new ArrayList<>();
        EventDao eventDao=new EventDaoImpl(appContext);
        for (Task t : allPendingTasks) {
            if (DateTimeUtils.isSameDay(t.getTaskDate(), selectedCalendarDate.getTime())) {
                datesTaskList.add(t);
            }
        }
        List<Event>eventList=eventDao.getEventsByDate(selectedCalendarDate);
        loadedEventsList.addAll(handleExtractCalendarEventsFromTasks(datesTaskList));
        loadedEventsList.addAll(handleExtractCalendarEventsFromEvents(eventList));
    }

    private List<CalendarEvent> handleExtractCalendarEventsFromEvents(List<Event> datesTaskList) {
        // Two-digit year, month and day joined by hyphens; the description reads "title , yy-MM-dd
        // - notes".
        SimpleDateFormat dateFormat=new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
        List<CalendarEvent> calendarEventList = new ArrayList<>();
        for (Event t : datesTaskList) {
            Calendar eventDate=Calendar.getInstance();
            CalendarEvent calendarEvent = new CalendarEvent();
            // The event's start is read as epoch milliseconds, and that instant becomes the
            // entry's date.
            eventDate.setTimeInMillis(t.getStartDate());
            calendarEvent.setTitle(t.getTitle());
            calendarEvent.setDescription(String.format(Locale.getDefault(),"%s , %s - %s",t.getTitle(),dateFormat.format(eventDate.getTime()),t.getNotes()));
            calendarEvent.setEventDate(eventDate);
            calendarEventList.add(calendarEvent);
        }
        return calendarEventList;
    }

    private List<CalendarEvent> handleExtractCalendarEventsFromTasks(List<Task> datesTaskList) {
        List<CalendarEvent> calendarEventList = new ArrayList<>();
        for (Task t : datesTaskList) {
            CalendarEvent calendarEvent = new CalendarEvent();
            calendarEvent.setTitle(t.getTitle());
            // Each task's checklist is loaded by its uuid so its title can lead the description,
            // giving "checklist-title start - end" with both times formatted by DateTimeUtils.
            TaskList checklist = checklistDao.load(t.getChecklistUuid());
            calendarEvent.setDescription(String.format(Locale.getDefault(), "%s %s - %s", checklist.getTitle(),
                    DateTimeUtils.getTimeAmPm(t.getStartTime(), appContext), DateTimeUtils.getTimeAmPm(t.getEndTime(), appContext)));
            Calendar cal = Calendar.getInstance();
            // The entry date is the task's date, which is what the calendar marks.
            cal.setTime(t.getTaskDate());
            calendarEvent.setEventDate(cal);
            calendarEventList.add(calendarEvent);
        }
        return calendarEventList;
    }

    private void handleInitializeEventsListingAdapter() {
    }

    private void handleInitializeOnClickListeners() {
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {

            }
        });
    }

    private void handleInitializeResources(View view) {
        calendarView = view.findViewById(R.id.fragment_events_calendar_view);
        noDataView = view.findViewById(R.id.events_no_data_view);
        recyclerView = view.findViewById(R.id.events_fragment_listing_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(true);
        // Both listeners ignore the position and open the dashboard at index 1, then finish the
        // host activity; any exception is only logged.
        calendarEventsListingsAdapter = new CalendarEventsListingsAdapter(calendarEventsList, getActivity(), new CalendarEventsListingsAdapter.OnEventClickedListener() {
            @Override
            public void onEventClicked(int position) {
                try {
                    Intent sendIntent = new Intent(getContext(), MainProductivityDashboardActivity.class);
                    sendIntent.putExtra("dashboard_fragment_index_key", 1);
                    startActivity(sendIntent);
                    getActivity().finish();
                } catch (Exception e) {
                    Log.e(TAG, "onEventClicked: " + e);
                }
            }
        }, new CalendarEventsListingsAdapter.OnEventLongClickListener() {
            @Override
            public void onEventLongClicked(int position) {
                try {
                    Intent sendIntent = new Intent(getContext(), MainProductivityDashboardActivity.class);
                    sendIntent.putExtra("dashboard_fragment_index_key", 1);
                    startActivity(sendIntent);
                    getActivity().finish();
                } catch (Exception e) {
                    Log.e(TAG, "onEventLongClicked: " + e);
                }
            }
        });

        // Forward and backward paging take the same path: load the month of the page now shown.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                Calendar currentPageDate = calendarView.getCurrentPageDate();
                TaskLoadAsync taskLoadAsync = new TaskLoadAsync();
                taskLoadAsync.execute(currentPageDate);
            }
        });
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                Calendar currentPageDate = calendarView.getCurrentPageDate();
                TaskLoadAsync taskLoadAsync = new TaskLoadAsync();
                taskLoadAsync.execute(currentPageDate);
            }
        });
        recyclerView.setAdapter(calendarEventsListingsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPostExecute only ever switches to the list view, so this check is the only place the
        // no-data view is shown.
        if (calendarEventsList.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void handlePlotEventDatesOnCalendar() {
        // The header gets a new random dark color every time the dates are plotted.
        calendarView.setHeaderColor(ColorTool.getRandomDarkColor());
        List<Calendar> eventDayList = new ArrayList<>();
        // One Calendar per entry, so a day with several entries is passed several times.
        for (CalendarEvent calendarEvent : calendarEventsList) {
            eventDayList.add(calendarEvent.getEventDate());
        }
        calendarView.setSelectedDates(eventDayList);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around the background walk;
     * AsyncTask.execute runs tasks one after another, so page changes queue rather than overlap.
     */
    private class TaskLoadAsync extends AsyncTask<Calendar, Void, Void> {
        /**
         * Holds this run's own list, so the result survives if a later run reassigns
         * loadedEventsList.
         */
        private List<CalendarEvent> monthEvents;

        @Override
        protected void onPreExecute() {
            // Emptying the shared list first clears the visible entries while the month loads.
            calendarEventsList.clear();
            calendarEventsListingsAdapter.notifyDataSetChanged();
            // Guard for the first load only; doInBackground overwrites this field with its
            // argument anyway.
            if (selectedCalendarDate == null) {
                selectedCalendarDate = Calendar.getInstance();
            }
            Log.i(TAG, "onPreExecute: ");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Calendar... calendars) {
            Log.i(TAG, "doInBackground: Load tasks");
            // Only the first argument is used; every caller passes exactly one Calendar.
            selectedCalendarDate = calendars[0];
            loadedEventsList = new ArrayList<>();
            handleLoadTaskEventsForSelectedMonth();
            monthEvents = loadedEventsList;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Clear then addAll keeps the adapter's list instance while swapping in the month's
            // entries.
            calendarEventsList.clear();
            calendarEventsList.addAll(monthEvents);
            calendarEventsListingsAdapter.notifyDataSetChanged();
            handlePlotEventDatesOnCalendar();
            // With no entries, the visibility left by onResume or an earlier load stays as it is.
            if (!calendarEventsList.isEmpty()) {
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
