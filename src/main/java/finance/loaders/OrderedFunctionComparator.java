/*
 * Wraps a Kotlin two-argument function as a java.util.Comparator. MonthEntriesLoader uses it with
 * kind 0 to sort its day groups.
 */
package finance.loaders;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class OrderedFunctionComparator implements Comparator {

    public final Function2 function;

    public final int kind;

    public OrderedFunctionComparator(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        Function2 binaryFunction = this.function;
        // Both branches invoke the function on the pair and return the intValue of its Number
        // result, so kind does not change the order. A null function throws at the check.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.invoke(obj, obj2)).intValue();
            default:
                Intrinsics.checkNotNullParameter(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.invoke(obj, obj2)).intValue();
        }
    }
}
