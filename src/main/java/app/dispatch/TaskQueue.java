/*
 * Specializes ThreadSafeQueue to hold Task elements and adds no members.
 */
package app.dispatch;

import app.threading.ThreadSafeQueue;

public final class TaskQueue extends ThreadSafeQueue<Task> {
}
