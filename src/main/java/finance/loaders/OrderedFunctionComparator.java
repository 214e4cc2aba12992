package finance.loaders;

import java.util.Comparator;

import n9.p_2;

import o9.i_2;

/**
 * Comparator whose result is function.j applied to the two items, converted to int.
 */
public final class OrderedFunctionComparator implements Comparator {

    public final p_2 function;

    public final int kind;

    public OrderedFunctionComparator(p_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        p_2 binaryFunction = this.function;
        // Both branches are identical, so kind never changes the ordering; a result that is not a
        // Number throws ClassCastException.
        switch (i) {
            case 0:
                i_2.f(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.j(obj, obj2)).intValue();
            default:
                i_2.f(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.j(obj, obj2)).intValue();
        }
    }
}
