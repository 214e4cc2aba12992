package androidx.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.status.ProcessingStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers that R8 outlined from repeated code and parked in this package. Each member does
 * what its call sites had inline; the string arguments are the messages of Kotlin's null checks.
 */
public final class x_2 {
    private x_2() {
    }

    /**
     * findViewById in a view holder: checks the view found before (prevMessage names it), then
     * finds id in itemView and checks that one too.
     */
    public static View f(Object previous, String prevMessage, View itemView, int id, String message) {
        Intrinsics.checkNotNullExpressionValue(previous, prevMessage);
        View view = itemView.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }

    /**
     * onCreateViewHolder's inflation: checks parent, then inflates layoutId with parent's
     * context into root.
     */
    public static View g(ViewGroup parent, String parentName, int layoutId, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, parentName);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The three strings joined, as a StringBuilder would. */
    public static String k(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * name() of a ProcessingStatus that R8 unboxed to its ordinal plus one, e.g. 2 gives
     * "PENDING".
     */
    public static String m(int status) {
        return ProcessingStatus.values()[status - 1].name();
    }
}
