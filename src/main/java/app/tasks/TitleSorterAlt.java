/*
 * A singleton two-argument function that returns the case-sensitive String.compareTo of two task
 * titles, so "Zeta" sorts before "alpha". TodayTasksLoader wraps it in OrderedFunctionComparator.
 * A null title on o2 fails the check, and a null on o1 throws.
 */
package app.tasks;

import app.db.task.Task;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleSorterAlt extends Lambda implements Function2 {
    public static final TitleSorterAlt INSTANCE = new TitleSorterAlt();

    public TitleSorterAlt() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Task task = (Task) obj;
        Task task2 = (Task) obj2;
        String title = task.title;
        String str = task2.title;
        Intrinsics.checkNotNullExpressionValue(str, "o2.title");
        return title.compareTo(str);
    }
}
