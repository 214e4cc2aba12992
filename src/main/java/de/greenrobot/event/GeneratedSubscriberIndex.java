/*
 * Maps a subscriber class to the event handler methods it declares, so the event bus can find
 * handlers without inspecting the class itself. The single method compares the class it is given
 * against a fixed set of screen and dialog classes and builds a new array of SubscriberMethod
 * entries through the inherited createSubscriberMethod. Each entry pairs a method name with the
 * event type it accepts and always uses ThreadMode.PostThread. A class outside the set gets null.
 */
package de.greenrobot.event;

import org.quatevo.com.eventsbus.BillingClientServiceConnectedEvent;
import org.quatevo.com.eventsbus.CameraLaunchEvent;
import org.quatevo.com.eventsbus.ChecklistEvent;
import org.quatevo.com.eventsbus.EventsFormEvent;
import org.quatevo.com.eventsbus.SettingsEvent;
import org.quatevo.com.eventsbus.TaskDateSelectedEvent;
import org.quatevo.com.eventsbus.TaskEvent;
import org.quatevo.com.views.TasksListActivity;
import org.quatevo.com.views.dialog.TaskDialog;
import org.quatevo.com.views.eventsbus.EventsFormActivity;
import org.quatevo.com.views.eventsbus.TaskTimeSelectedEvent;
import org.quatevo.com.views.fragments.dashboard.DefaultDashboardFragment;
import org.quatevo.com.views.fragments.dashboard.ListsFragment;
import org.quatevo.com.views.fragments.dashboard.SettingsFragment;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.quatevo.com.views.onboarding.SubscriptionPlanActivity;

class GeneratedSubscriberIndex extends SubscriberIndex {

    @Override
    SubscriberMethod[] createSubscribersFor(final Class<?> subscriberClass) {

        // Classes are compared with ==, so only the exact class matches. A subclass of any listed
        // class falls through to the null branch.
        if (subscriberClass == SubscriptionPlanActivity.class) {
            // A new array is built on every call, so callers never share one array between
            // lookups.
            return new SubscriberMethod[]{
                    createSubscriberMethod(subscriberClass, "onBillingClientServiceConnected", BillingClientServiceConnectedEvent.class, ThreadMode.PostThread, 0, false),
            };
        } else if (subscriberClass == DefaultDashboardFragment.class) {
            return new SubscriberMethod[]{
                    createSubscriberMethod(subscriberClass, "onTaskEvent", TaskEvent.class, ThreadMode.PostThread, 0, false),
            };
        } else if (subscriberClass == MainProductivityDashboardActivity.class) {
            return new SubscriberMethod[]{
                    createSubscriberMethod(subscriberClass, "cameraLaunchEvent", CameraLaunchEvent.class, ThreadMode.PostThread, 0, false),
            };
        } else if (subscriberClass == EventsFormActivity.class) {
            return new SubscriberMethod[]{
                    createSubscriberMethod(subscriberClass, "onUpdateEventsForm", EventsFormEvent.class, ThreadMode.PostThread, 0, false),
            };
        } else if (subscriberClass == TaskDialog.class) {
            // The two entries here take different event types, so a date selection and a time
            // selection reach separate handlers.
            return new SubscriberMethod[]{
                    createSubscriberMethod(subscriberClass, "handleUpdateNewDateSelected", TaskDateSelectedEvent.class, ThreadMode.PostThread, 0, false),
                    createSubscriberMethod(subscriberClass, "handleUpdateNewTimeSelected", TaskTimeSelectedEvent.class, ThreadMode.PostThread, 0, false),
            };
        } else if (subscriberClass == ListsFragment.class) {
            // Both entries accept ChecklistEvent, so this class registers two handlers for the
            // same event type.
            return new SubscriberMethod[]{
                    createSubscriberMethod(subscriberClass, "onChecklistUpdateEvent", ChecklistEvent.class, ThreadMode.PostThread, 0, false),
                    createSubscriberMethod(subscriberClass, "onCheckListEvent", ChecklistEvent.class, ThreadMode.PostThread, 0, false),
            };
        } else if (subscriberClass == TasksListActivity.class) {
            return new SubscriberMethod[]{
                    createSubscriberMethod(subscriberClass, "onTaskEvent", TaskEvent.class, ThreadMode.PostThread, 0, false),
            };
        } else if (subscriberClass == SettingsFragment.class) {
            return new SubscriberMethod[]{
                    createSubscriberMethod(subscriberClass, "onProfilePictureUpdated", SettingsEvent.class, ThreadMode.PostThread, 0, false),
            };
        } else {
            // Null is the result for any class that has no entry above.
            return null;
        }

    }
}
