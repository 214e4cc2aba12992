/*
 * Collapses a list of NamedAmount entries into one entry per distinct name, whose amount is the
 * sum of every amount with that name. A HashMap keyed by name accumulates the running totals, then
 * its entries are copied into a new list, so the output order follows the map's iteration rather
 * than the input order.
 */
package app.finance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import model2.NamedAmount;

public final class AmountSummer {

    /**
     * Example: (food, 5), (rent, 10), (food, 3) yields (food, 8) and (rent, 10) in map order; an
     * empty input yields an empty list.
     */
    public static ArrayList sumByName(ArrayList arrayList) {
        ArrayList<NamedAmount> summedList = new ArrayList();
        HashMap summedMap = new HashMap();

        // Sum amounts by name
        Iterator<NamedAmount> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            NamedAmount namedAmount = iterator.next();
            boolean containsKey = summedMap.containsKey(namedAmount.name);
            double amount = namedAmount.amount;
            String name = namedAmount.name;

            if (containsKey) {
                Object existingAmount = summedMap.get(namedAmount.name);
                // A key present with a null value is counted as zero before adding.
                if (existingAmount == null) {
                    existingAmount = Double.valueOf(0.0d);
                }
                amount += ((Double) existingAmount).doubleValue();
            }

            summedMap.put(name, amount);
        }

        // Convert summed HashMap back to ArrayList
        Iterator<Map.Entry<String, Double>> entryIterator = summedMap.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            summedList.add(new NamedAmount((String) entry.getKey(), ((Number) entry.getValue()).doubleValue()));
        }

        return summedList;
    }
}
