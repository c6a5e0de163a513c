/*
 * Shows address search results followed by a "more" row that appears only when the result count is
 * a nonzero multiple of ten. For example, 10 or 20 results give 11 or 21 rows, while 7 results
 * give 7. getItemCount, getItemViewType and MoreButtonViewHolder.updateVisibility all apply this
 * rule, and position == addresses.size() marks the extra row. Taps on either kind of row go to the
 * same OnItemClickListener with the adapter position, so the listener tells the more row apart by
 * that position. Results are only ever appended, through addAddress.
 */
package kr.go.belveria.sqsm.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.servicedata.SearchAddrData;

public class SearchAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Grows only through addAddress; getAddresses returns this same list, so a caller's changes to
     * it change what is shown.
     */
    private ArrayList<SearchAddrData> addresses = new ArrayList<>();

    private OnItemClickListener listener;
    private Context context;
    /**
     * View type codes; onCreateViewHolder treats any code other than addressType as the more
     * button.
     */
    private final int addressType = 1;
    private final int moreButtonType = 2;

    public void addAddress(SearchAddrData data) {
        this.addresses.add(data);
    }

    public SearchAddressAdapter(Context context, OnItemClickListener listener) {

        this.context = context;
        this.listener = listener;
    }

    public ArrayList<SearchAddrData> getAddresses() {
        return addresses;
    }

    @Override
    public int getItemCount() {
        /* 데이터리스트 개수가 0이 아닌 10의 배수일 경우에만 '더보기'버튼 동적 추가 */
        if (getAddresses().size() % 10 == 0 && getAddresses().size() != 0) {
            return addresses.size() + 1;
        } else {
            return addresses.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        // Only the position just past the last address can be the extra row, and getItemCount
        // exposes that position only for multiples of ten.
        if (position == addresses.size()) {
            result = moreButtonType;
        } else {
            result = addressType;
        }

        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each view type maps to exactly one holder class, so the holder's class decides how to
        // bind it.
        if (holder instanceof AddressViewHolder) {
            ((AddressViewHolder) holder).bind(addresses.get(position));
        } else if (holder instanceof MoreButtonViewHolder) {
            ((MoreButtonViewHolder) holder).updateVisibility();
        }
    }

    @NonNull
    @Override
    /* 더보기 버튼 기능 추가때문에 viewType 사용 */
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == addressType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_address_item, parent, false);

            viewHolder = new AddressViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_morebutton, parent, false);

            viewHolder = new MoreButtonViewHolder(view);
        }

        return viewHolder;
    }

    /* 리스트가 아닌 '더보기' 버튼에 대한 리스너, 가시성 등은 해당 뷰홀더에서 관리함. */
    class MoreButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout moreButtonLayout;

        public MoreButtonViewHolder(View itemView) {
            super(itemView);

            moreButtonLayout = itemView.findViewById(R.id.rl_item_morebtn);
            moreButtonLayout.setOnClickListener(this);
        }

        /**
         * Re-checks the multiple-of-ten rule at bind time and hides the layout with GONE when the
         * count does not qualify.
         */
        void updateVisibility() {
            if (getAddresses().size() % 10 == 0 && getAddresses().size() != 0) {
                moreButtonLayout.setVisibility(View.VISIBLE);
            } else {
                moreButtonLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The reported position equals the number of addresses, which lets the listener tell
            // this row from an address row.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        private LinearLayout addressLayout;
        private TextView zoneCodeView, roadAddressView, jibunAddressView;

        public AddressViewHolder(View itemView) {
            super(itemView);

            addressLayout = itemView.findViewById(R.id.addressItem);
            zoneCodeView = itemView.findViewById(R.id.tv_zoneCode);
            roadAddressView = itemView.findViewById(R.id.tv_roadAddress);
            jibunAddressView = itemView.findViewById(R.id.tv_jibunAddress);

            addressLayout.setOnClickListener(this);
        }

        /* 주소 데이터를 뷰에 표시 */
        void bind(SearchAddrData data) {
            zoneCodeView.setText(data.getZoneCode());
            roadAddressView.setText(data.getRoadAddr());
            jibunAddressView.setText(data.getJibunAddr());
        }

        @Override
        public void onClick(View v) {
            // The reported position indexes directly into getAddresses(), since address rows come
            // first and occupy positions 0 to size - 1.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
