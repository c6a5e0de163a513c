/*
 * Lists rows of a title and a date, held in two parallel lists that callers fill with addTitle and
 * addDate. The row count comes from titles alone, so every title needs a date at the same index,
 * or binding that row throws IndexOutOfBoundsException. clear empties both lists, and none of
 * these methods notifies the RecyclerView of the change.
 */
package kr.go.belveria.sqsm.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsm.R;

public class PushHistoryAdapter extends RecyclerView.Adapter<PushHistoryAdapter.PushViewHolder> {

    class PushViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, dateView;

        PushViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_tv_breakaway);
            dateView = itemView.findViewById(R.id.item_tv_breakaway_date);
        }
    }

    private Context context;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> dates = new ArrayList<>();

    public PushHistoryAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        titles.clear();
        dates.clear();
    }

    public void addTitle(String title) {
        titles.add(title);
    }

    public void addDate(String date) {
        dates.add(date);
    }

    @Override
    public void onBindViewHolder(@NonNull PushViewHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
        holder.dateView.setText(dates.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public PushViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's, so row
        // styling follows that context.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_push, parent, false);

        return new PushViewHolder(view);
    }
}
