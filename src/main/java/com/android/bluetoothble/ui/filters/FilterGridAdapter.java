/*
 * Shows a list of FiltersBean entries as a grid of single-choice cells. Each cell shows the
 * entry's code, a selected or unselected background from its check flag, and an image found by
 * name from its rosco value. Tapping an unselected cell checks it, clears every other entry's
 * flag, redraws the whole list, and then passes the bean and its position to the OnClickChange
 * callback. The constructor keeps the caller's list reference, so any change made to that list
 * shows on the next bind.
 */
package com.android.bluetoothble.ui.filters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bluetoothble.R;

import java.util.List;

public class FilterGridAdapter extends RecyclerView.Adapter<FilterGridAdapter.Holder> {
    Context context;
    List<FiltersBean> filtersData;
    OnClickChange onClickChange;

    public FilterGridAdapter(Context context, List<FiltersBean> filtersData, OnClickChange onClickChange) {
        this.context = context;
        this.filtersData = filtersData;
        this.onClickChange = onClickChange;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_fliters_layout, viewGroup, false);
        return new Holder(view);
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Clears the check flag on every entry except pos. It changes only the data, so the caller
     * must refresh the views afterwards, as the click handler does with notifyData.
     */
    public void clearAllCheck(int pos) {
        for (int i = 0; i < filtersData.size(); i++) if (i != pos) filtersData.get(i).setCheck(false);
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        holder.textView.setText(filtersData.get(i).getCode());
        // Captured at bind time. Tapping an already-selected cell does nothing, so the callback
        // never fires twice for the same choice.
        boolean isBg = filtersData.get(i).isCheck();
        holder.itemView.setBackgroundResource(isBg ? R.drawable.shape_fliters_adapter_item_select_bg : R.drawable.shape_fliters_adapter_item_unselect_bg);
        Drawable drawable = context.getResources().getDrawable(getDrawableId(filtersData.get(i).getRosco()));
        holder.adapter_filters_content.setBackground(drawable);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isBg) {
                    filtersData.get(i).setCheck(true);
                    clearAllCheck(i);
                    notifyData();
                    onClickChange.onClickItem(filtersData.get(i), i);
                }
            }
        });
    }

    /**
     * Maps a rosco value to a mipmap name. For example "R02" becomes "ic_R02", and removing every
     * 'R' leaves "ic_02". getIdentifier returns 0 when no resource has that name.
     */
    private int getDrawableId(String string) {
        String rosco = String.format("ic_%s", string);
        if (rosco.contains("R")) rosco = rosco.replace("R", "");
        return context.getResources().getIdentifier(rosco, "mipmap", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return filtersData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout adapter_filters_content;

        public Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.adapter_filters_text);
            adapter_filters_content = itemView.findViewById(R.id.adapter_filters_content);
        }
    }

    /**
     * Receives the newly selected bean and its position, after the list has already been updated
     * and redrawn.
     */
    public interface OnClickChange {
        public void onClickItem(FiltersBean bean, int pos);
    }
}
