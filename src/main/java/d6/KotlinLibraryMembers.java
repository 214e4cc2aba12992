package d6;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Static members that R8 merged into one class. All of them are Kotlin library code, reached here
 * under R8's names.
 */
public final class KotlinLibraryMembers {
    /** The marker a reusable continuation holds while it is claimed (REUSABLE_CLAIMED). */
    public static final Object j = DispatchedContinuationKt.REUSABLE_CLAIMED;

    private KotlinLibraryMembers() {
    }

    /** listOf(element): a list of one element. */
    public static <T> List<T> n(T element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(elements): a fixed-size list backed by the array. */
    public static <T> List<T> o(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** toList(): a new list of the elements, in iteration order. */
    public static <T> List<T> t(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }
}
