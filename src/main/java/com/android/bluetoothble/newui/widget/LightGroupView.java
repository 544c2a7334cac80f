/*
 * A picker for light groups 1 to 6 plus an "All" option, each a TextView whose selected state is
 * the choice. getCheckStr turns the state into a comma-separated string, and setInitStr sets the
 * state from such a string and reports every view to the listener. Taps go through onClick, which
 * toggles a view and reports one change. The index 0 stands for All and 1 to 6 for the groups, in
 * the order of mViews.
 */
package com.android.bluetoothble.newui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bluetoothble.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯光选组控件<br>
 */
public class LightGroupView extends LinearLayout implements View.OnClickListener {

    private TextView tvAll, tv1, tv2, tv3, tv4, tv5, tv6;

    /**
     * The order tvAll, tv1 to tv6 makes each view's position equal its index, which setInitStr
     * uses to match tokens.
     */
    private List<TextView> mViews;

    private OnChangeListener listener;

    public LightGroupView(Context context) {
        this(context, null);
    }

    public LightGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.lighting_group_layout, this);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        tv5 = view.findViewById(R.id.tv5);
        tv6 = view.findViewById(R.id.tv6);
        tvAll = view.findViewById(R.id.tvAll);
        mViews = new ArrayList<>();
        mViews.add(tvAll);
        mViews.add(tv1);
        mViews.add(tv2);
        mViews.add(tv3);
        mViews.add(tv4);
        mViews.add(tv5);
        mViews.add(tv6);
        for (TextView v : mViews) {
            v.setOnClickListener(this::onClick);
        }
    }

    /**
     * For example, with tv2 and tv5 selected it builds "2,5," and returns "2,5". With none
     * selected it returns "".
     */
    public String getCheckStr() {
        String str = "";
        // When All is selected, it returns all seven indexes, whatever the single groups show.
        if (tvAll.isSelected()) {
            return "0,1,2,3,4,5,6";
        }
        if (tv1.isSelected()) {
            str += "1,";
        }
        if (tv2.isSelected()) {
            str += "2,";
        }
        if (tv3.isSelected()) {
            str += "3,";
        }
        if (tv4.isSelected()) {
            str += "4,";
        }
        if (tv5.isSelected()) {
            str += "5,";
        }
        if (tv6.isSelected()) {
            str += "6,";
        }
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * A view is selected when any token contains its index. "0,1,2,3,4,5,6" selects all seven
     * views, "2,5" selects only tv2 and tv5, and null or "" clears all. A token is matched with
     * contains, not equality.
     */
    public void setInitStr(String str) {
        String[] ss;
        if (TextUtils.isEmpty(str)) {
            ss = new String[0];
        } else {
            ss = str.split(",");
        }
        int currentIndex = 0;
        for (View v : mViews) {
            boolean selected = false;
            for (String s : ss) {
                if (s.contains(String.valueOf(currentIndex))) {
                    selected = true;
                    break;
                }
            }
            v.setSelected(selected);
            // The listener is called once for each of the seven views, whether or not it is
            // selected. For example, "2" gives (0,false), (1,false), (2,true) and so on.
            if (listener != null) {
                listener.onCheckChange(currentIndex, selected);
            }
            currentIndex++;
        }
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Toggles the tapped view. A tap on tvAll sets all six groups the same and reports only
        // type 0. A tap that clears a single group clears tvAll too, since not all groups are
        // chosen any more.
        boolean select = !view.isSelected();
        // This stays 0 for tvAll, so the listener reads 0 as All.
        int type = 0;
        view.setSelected(select);
        switch (view.getId()) {
            case R.id.tvAll:
                tv1.setSelected(select);
                tv2.setSelected(select);
                tv3.setSelected(select);
                tv4.setSelected(select);
                tv5.setSelected(select);
                tv6.setSelected(select);
                break;
            case R.id.tv1:
                type = 1;
                break;
            case R.id.tv2:
                type = 2;
                break;
            case R.id.tv3:
                type = 3;
                break;
            case R.id.tv4:
                type = 4;
                break;
            case R.id.tv5:
                type = 5;
                break;
            case R.id.tv6:
                type = 6;
                break;
        }
        // Selecting a single group never sets tvAll, even when all six end up selected.
        if (type != 0 && !select) {
            tvAll.setSelected(false);
        }
        if (listener != null) {
            listener.onCheckChange(type, select);
        }
    }

    /**
     * type is 0 for All or 1 to 6 for a group. select is that view's new state.
     */
    public interface OnChangeListener {
        void onCheckChange(int type, boolean select);
    }
}
