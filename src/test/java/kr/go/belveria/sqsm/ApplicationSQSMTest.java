/*
 * Robolectric tests of ApplicationSQSM. They check that the country lists exclude Korea and China
 * only from the selectable list and keep that list in collation order. They also check that the
 * error log holds two entries, keeping the first and replacing the second. Each country entry is a
 * single-entry map, name to code in getCountryList and code first in getCountryCodeList.
 */
package kr.go.belveria.sqsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ApplicationSQSMTest {

    @Test
    public void loadCountriesLeavesKoreaAndChinaOutOfTheSelectableListOnly() {
        ApplicationSQSM app = (ApplicationSQSM) RuntimeEnvironment.getApplication();
        app.loadCountries();

        ArrayList<String> codes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (HashMap<String, String> country : app.getCountryList()) {
            // Each entry holds one pair, so the first key and first value are the name and code of
            // that country.
            names.add(country.keySet().iterator().next());
            codes.add(country.values().iterator().next());
        }
        assertFalse(codes.contains("KR"));
        assertFalse(codes.contains("CN"));
        assertTrue(codes.contains("US"));
        // Neighbouring names must not fall in reverse order under the default locale's Collator,
        // so the sort follows the locale and not raw string order.
        for (int i = 1; i < names.size(); i++) {
            assertTrue(names.get(i - 1) + " / " + names.get(i), Collator.getInstance().compare(names.get(i - 1), names.get(i)) <= 0);
        }
        ArrayList<String> allCodes = new ArrayList<>();
        // The full code list must still contain KR and CN, which the selectable list leaves out.
        for (HashMap<String, String> country : app.getCountryCodeList()) {
            allCodes.add(country.keySet().iterator().next());
        }
        assertTrue(allCodes.contains("KR"));
        assertTrue(allCodes.contains("CN"));
    }

    @Test
    public void saveErrorLogKeepsTheFirstEntryAndReplacesTheSecond() throws Exception {
        ApplicationSQSM app = (ApplicationSQSM) RuntimeEnvironment.getApplication();
        app.saveErrorLog("first");
        app.saveErrorLog("second");
        // The third save lands in the second slot, so the log stays at two entries: the first and
        // the latest.
        app.saveErrorLog("third");

        JSONArray log = new JSONArray(app.getErrorLog());
        assertEquals(2, log.length());
        // Each entry's "CN" string ends with "err : " followed by the message passed in.
        assertTrue(log.getJSONObject(0).getString("CN").endsWith("err : first"));
        assertTrue(log.getJSONObject(1).getString("CN").endsWith("err : third"));
    }
}
