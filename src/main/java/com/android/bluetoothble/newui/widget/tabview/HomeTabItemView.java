/*
 * An item view for a bottom tab that inflates an icon, an inner layout and a text label into
 * itself, and switches the icon between two drawables according to its selected state. initRes
 * sets the two icons and the label once, and after that a tab container only needs to call
 * setSelected to change the icon and the inner layout together.
 */
package com.android.bluetoothble.newui.widget.tabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.language.AppTextView;

public class HomeTabItemView extends LinearLayout {

    private Context mContext;
    private ImageView mTabView;
    private LinearLayout mLayout;
    private AppTextView mTextView;
    public HomeTabItemView(Context context) {
        this(context, null);
    }

    public HomeTabItemView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HomeTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Because this view is passed as the root, inflate attaches the layout's children to this
        // view and returns this view, so the lookups below search its own children.
        View rootView = inflate(mContext, R.layout.view_tab_bottom, this);
        mTabView = rootView.findViewById(R.id.img);
        mLayout = rootView.findViewById(R.id.itemLayout);
        mTextView =  rootView.findViewById(R.id.tvTab);
    }

    @Override
    public void setSelected(boolean selected) {
        // Passes the selected state to the icon and to the inner layout, so their state-based
        // drawables change along with this view.
        super.setSelected(selected);
        mTabView.setSelected(selected);
        mLayout.setSelected(selected);
    }


    public HomeTabItemView initRes(int drawableNormal,int DrawablePress,int text){
        // The selected entry must be added before the empty state set. A StateListDrawable uses
        // the first entry that matches, and the empty set matches every state, so in the other
        // order the pressed icon would never show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(getContext(), DrawablePress));
        stateListDrawable.addState(new int[]{}, ContextCompat.getDrawable(getContext(), drawableNormal));
        mTabView.setImageDrawable(stateListDrawable);
        mTextView.setText(text);
        mTextView.setTextById(text);
        return this;
    }


    public HomeTabItemView initText(int normalText,int PressText){
        int[] colors = new int[]{normalText, PressText};
        int[][] states = new int[2][];
        states[0] = new int[]{-android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_selected};
        ColorStateList colorStateList = new ColorStateList(states, colors);

        return this;
    }
}
