/*
 * Shows language names in a RecyclerView, one inflated item_selectlang row per string. A tap on a
 * row's text view goes to the OnItemClickListener given at construction, together with the row's
 * adapter position. The list passed in is held directly rather than copied, so the row count and
 * texts follow that list.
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

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private ArrayList<String> languages;

    public LanguageAdapter(Context context, ArrayList<String> languages, OnItemClickListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }


    class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView languageView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            languageView = itemView.findViewById(R.id.tv_select_lang);
            languageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
            // removed or before a data change is laid out; the listener receives that value as is.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.languageView.setText(languages.get(position));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @NonNull
    @Override
    public LanguageAdapter.LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new LanguageViewHolder(inflater.inflate(R.layout.item_selectlang, parent, false));
    }
}
