/*
 * RecyclerView adapter that shows each MainBean as one text button with its drawable above the
 * label, and reports taps through OnMainListener. The adapter keeps the list passed to its
 * constructor and reads it on every bind and count, so changes to that list show only after the
 * adapter is notified.
 */
package com.android.bluetoothble.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.language.AppTextView;

import java.util.List;

public class AdapterMainAdapter extends RecyclerView.Adapter<AdapterMainAdapter.MainViewHolder> {
    List<MainBean> beanList;
    OnMainListener onMainListener;
    Context context;

    public interface OnMainListener {
        void CallBack(MainBean bean);
    }

    public AdapterMainAdapter(Context context, List<MainBean> beanList, OnMainListener onMainListener) {
        this.context = context;
        this.beanList = beanList;
        this.onMainListener = onMainListener;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent given, the item root's layout parameters from XML are not applied against
        // the RecyclerView.
        View mView = View.inflate(parent.getContext(), R.layout.adapter_main_layout, null);
        return new MainViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder viewHolder, final int position) {
        viewHolder.setData(beanList.get(position));
        // The listener is replaced on every bind and looks up the bean at the position captured
        // for that bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener was given, taps do nothing.
                if (onMainListener != null) onMainListener.CallBack(beanList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    class MainViewHolder extends RecyclerView.ViewHolder {
        AppTextView idAdapterBT;

        public MainViewHolder(View itemView) {
            super(itemView);
            idAdapterBT = itemView.findViewById(R.id.idAdapterBT);
        }

        public void setData(MainBean bean) {
            idAdapterBT.setTextById(bean.getButtonName());
            Drawable drawable = bean.getDrawableTop();
            // Compound drawables need bounds before they are drawn, so the bounds are set to the
            // drawable's minimum size. drawableTop must not be null.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            idAdapterBT.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
