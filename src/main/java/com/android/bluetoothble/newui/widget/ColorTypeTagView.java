/*
 * A horizontal row of tags added at run time, each with an icon and a text, that acts as a single
 * choice. A tap selects that tag, clears the others and reports its position in the order tags
 * were added. clearView removes every tag, so the next tag added gets index 0 again.
 */
package com.android.bluetoothble.newui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bluetoothble.R;

import java.util.ArrayList;
import java.util.List;

public class ColorTypeTagView extends LinearLayout implements View.OnClickListener {
    /**
     * The order here is the index reported to the listener, and it matches the order of addImgTag
     * calls.
     */
    private List<View> mTags = new ArrayList<>();
    private TagClickListener listener;
    private View mRootView;
    private LinearLayout mTagParentView;

    public ColorTypeTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, and llTag is the container that receives the
        // tags.
        mRootView = View.inflate(context, R.layout.layout_color_type, this);
        mTagParentView = mRootView.findViewById(R.id.llTag);
    }

    public ColorTypeTagView(Context context) {
        this(context, null);
    }

    public ColorTypeTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    public void addImgTag(int resId, int textResId) {
        // The tag is inflated with no parent, so its layout params only exist after addView below.
        View tag = View.inflate(getContext(), R.layout.item_color_img_tag, null);
        ((TextView) tag.findViewById(R.id.tvTag)).setText(textResId);
        ((ImageView) tag.findViewById(R.id.ivIcon)).setImageResource(resId);
        mTags.add(tag);
        mTagParentView.addView(tag);
        tag.setOnClickListener(this::onClick);
        // After addView the parent LinearLayout has given the tag default
        // LinearLayout.LayoutParams, so the cast holds. The 20 px left margin is written straight
        // into them.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tag.getLayoutParams();
        p.leftMargin = 20;
    }

    /**
     * Drops all tags but keeps the listener.
     */
    public void clearView() {
        mTags.clear();
        mTagParentView.removeAllViews();
    }

    @Override
    public void onClick(View view) {
        for (View tag : mTags) {
            tag.setSelected(false);
        }
        view.setSelected(true);
        // A view not in mTags gives -1. It is still marked selected, but nothing is reported.
        int tagIndex = mTags.indexOf(view);
        if (listener != null && tagIndex != -1) {
            listener.onTagSelect(tagIndex);
        }
    }

    public interface TagClickListener {
        void onTagSelect(int index);
    }
}
