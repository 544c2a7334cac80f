package com.android.bluetoothble.common.view.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list the caller keeps; subclasses create the rows and fill them in
 * bindDataForView. Changing the list does not notify: callers do.
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context context;
    private final List<T> dataList;

    public RecyclerBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void insertItem(T item, int position) {
        dataList.add(position, item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindDataForView(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected abstract void bindDataForView(ViewHolder holder, T item, int position);
}
