package app.credit;

import c9.e_2;
import com.google.android.gms.internal.measurement.a1_2;
import model2.NamedAmount;

import java.util.Comparator;

public final class AbsoluteValueComparatorB<T> implements Comparator {

    @Override
    public final int compare(Object t, Object t2) {
        // Absolute amounts, second argument first: -50 and 20 compare as 50 and 20.
        int a2 = Math.abs(((NamedAmount) ((e_2) t2).k).amount);
        int b = Math.abs(((NamedAmount) ((e_2) t).k).amount);
        return a1_2.i(a2, b);
    }
}
