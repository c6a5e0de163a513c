/*
 * Shows self-check entries as a list that mixes date header rows and entry rows, chosen per item
 * by HEADER_YN. "Y" gives view type 2, a HeaderViewHolder showing SLFDGNSS_D_F; any other value
 * gives type 1, a CheckViewHolder showing the formatted SLFDGNSS_DT. Entry rows whose COLOR_YN is
 * "Y" get a red border and white text, and the rest get a plain border and black text. Tapping an
 * entry row opens its detail screen through OnCheckClickListener. Items are only appended, through
 * addItem.
 */
package kr.go.belveria.sqsm.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.servicedata.SelfCheckData;
import kr.go.belveria.sqsm.util.BaseActivity;

public class SelfCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = SelfCheckAdapter.class.getSimpleName();

    private ArrayList<SelfCheckData> items = new ArrayList<>();
    Context context;
    BaseActivity listener;

    /**
     * Expects at least twelve characters in yyyyMMddHHmm order, e.g. "202003151430" becomes
     * "2020-03-15 14:30". Shorter input throws StringIndexOutOfBoundsException, and characters
     * past the twelfth are ignored.
     */
    public String formatDateTime(String dateTime){
        return dateTime.substring(0, 4) + "-" + dateTime.substring(4, 6) + "-" + dateTime.substring(6, 8) + " " + dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);
    }

    public void addItem(SelfCheckData data) {
        items.add(data);
    }

    public SelfCheckAdapter(Context context, BaseActivity listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        if("Y".equals(items.get(position).getHEADER_YN())) {
            result = 2;
        } else {
            result = 1;
        }

        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CheckViewHolder) {
            ((CheckViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType returns only 1 or 2, so one of these branches always replaces the null.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_check_item, parent, false);

            viewHolder = new CheckViewHolder(view);
        } else if (viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);

            viewHolder = new HeaderViewHolder(view);
        }

        return viewHolder;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_header_date);
        }

        void bind(SelfCheckData data) {
            dateView.setText(data.getSLFDGNSS_D_F());
        }
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {

        // Enclosing adapter, reachable from the separate click listener class
        final SelfCheckAdapter adapter = SelfCheckAdapter.this;

        LinearLayout container;
        TextView dateView;

        CheckViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_check_list);
            dateView = itemView.findViewById(R.id.tv_check_list_date);
        }

        void bind(SelfCheckData data) {
            // A new listener is set on every bind, so a recycled row opens the entry it currently
            // shows rather than one it showed before.
            container.setOnClickListener(new OnCheckClickListener(this, data));
            dateView.setText(formatDateTime(data.getSLFDGNSS_DT()));

            // Both branches set the background and the text color, so a recycled row never keeps
            // the red style of an earlier entry.
            if ("Y".equals(data.getCOLOR_YN())) {
                dateView.setBackground(context.getDrawable(R.drawable.button_border_red));
                dateView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                dateView.setBackground(context.getDrawable(R.drawable.button_border));
                dateView.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
        }
    }
}
