/*
 * Sorts single-entry maps by comparing their keys with a locale-aware Collator, and also offers an
 * overload that compares CountryData by name.
 */
package kr.go.belveria.sqsm.data;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

public class CountryComparator implements Comparator<HashMap<String, String>> {
    private Comparator<Object> comparator;

    public CountryComparator() {
        // Uses the collation rules of the default locale, so the sort order follows the device
        // locale.
        comparator = Collator.getInstance();
    }


    public int compare(CountryData lhs, CountryData rhs) {
        return comparator.compare(lhs.name, rhs.name);
    }

    @Override
    public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
        // Only the first key the key set yields is compared, and an empty map throws
        // NoSuchElementException.
        String left = lhs.keySet().iterator().next();
        String right = rhs.keySet().iterator().next();
        return comparator.compare(left, right);
    }
}
