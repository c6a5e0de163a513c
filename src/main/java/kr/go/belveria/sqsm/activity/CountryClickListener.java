/*
 * Item click handler for a picker dialog in AgreeActivity. For the "country" type it writes the
 * tapped title into nationalText and stores the matching code in activity.nationality. Any other
 * type only closes the dialog.
 */
package kr.go.belveria.sqsm.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

class CountryClickListener implements AdapterView.OnItemClickListener {

    final AgreeActivity activity;
    final String type;
    final ArrayList<String> titles;
    final ArrayList<HashMap<String, String>> items;
    final ListView listView;

    CountryClickListener(AgreeActivity activity, String type, ArrayList<String> titles, ArrayList<HashMap<String, String>> items, ListView listView) {
        this.activity = activity;
        this.type = type;
        this.titles = titles;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (type.equals("country")) {
            activity.nationalText.setText(titles.get(position));
            // The code is looked up in that row's map, using the list item at the same position as
            // the key. titles, items and the ListView's adapter must therefore stay in the same
            // order.
            activity.nationality = items.get(position).get(listView.getItemAtPosition(position));
        }
        activity.dialog.dismiss();
    }
}
