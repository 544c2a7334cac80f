/*
 * Grid adapter for effect buttons that keeps a single selection. Binding draws each EffectBean
 * with its selected or unselected background. A click on an unselected item moves the checked flag
 * to it through flushAdapter, refreshes both affected rows and then passes the bean to
 * OnListenerEffect. The list is held by reference from the caller, so selection state lives in the
 * beans themselves.
 */
package com.android.bluetoothble.ui.effect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bluetoothble.R;

import java.util.List;

public class AdapterEffectAdapter extends RecyclerView.Adapter<AdapterEffectAdapter.EffectViewHolder> {
    Context context;
    OnListenerEffect listenerEffect;
    List<EffectBean> beanList = null;
    RecyclerView mRecyclerView;

    public AdapterEffectAdapter(Context context, final RecyclerView mRecyclerView, List<EffectBean> beanList, OnListenerEffect listenerEffect) {
        this.context = context;
        this.listenerEffect = listenerEffect;
        this.beanList = beanList;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.adapter_effect_layout, null);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EffectViewHolder effectViewHolder, final int i) {
        final EffectBean bean = beanList.get(i);
        effectViewHolder.setData(bean);
        effectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the item that is already checked does nothing, so the callback fires
                // only when the selection changes.
                if(bean.getChecked()){
                    return;
                }
                // Selection is updated before the callback, so the listener sees the new bean
                // already checked.
                flushAdapter(i);
                listenerEffect.callBack(bean);
            }
        });
    }

    private void flushAdapter(int itemPosition) {
        // The loop keeps the last checked index. With one item checked, that one is cleared and
        // redrawn and then the clicked item is checked. For example, moving from 2 to 5 notifies
        // positions 2 and 5.
        int selectItemPosition = -1;
        for (int i = 0; i < beanList.size(); i++) {
            EffectBean bean = beanList.get(i);
            if(bean.isChecked){
                selectItemPosition = i;
            }
        }
        if(selectItemPosition!=-1){
            beanList.get(selectItemPosition).setChecked(false);
            notifyItemChanged(selectItemPosition);
        }

        beanList.get(itemPosition).setChecked(true);
        notifyItemChanged(itemPosition);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }


    class EffectViewHolder extends RecyclerView.ViewHolder {
        TextView radioButton;

        public EffectViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.idEffectRB);
        }

        public void setData(EffectBean effectBean) {
            radioButton.setText(effectBean.getButtonName());
            // Every button gets a fixed height of 230 pixels, whatever its text.
            radioButton.setHeight(230);
            // isChecked is unboxed here, so each bean needs a non-null flag.
            radioButton.setBackgroundResource(effectBean.isChecked?effectBean.getDrawableSelect():effectBean.getDrawableUnSelect());
        }
    }

    interface OnListenerEffect{
        void callBack(EffectBean effectBean);
    }
}
