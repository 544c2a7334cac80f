/*
 * A TabLayout that pairs each tab with a Fragment class and swaps those fragments inside one
 * container when the tab changes. It is set up with chained setters and addTabItem calls, and
 * build() must run once before any selectTab call, because build creates the fragment array that
 * selectTab indexes. Each fragment is created the first time its tab is selected and is added
 * under a tag equal to its tab index. After that it is only hidden and shown, so it keeps its
 * state, and build uses the same tags to reattach fragments the system recreated.
 */
package com.android.bluetoothble.newui.widget.tabview;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class HomeTabLayout extends TabLayout {
    private FragmentManager mFg;
    /**
     * Index of the tab now shown; it is -1 until build() runs.
     */
    private int mCurrentPosition = -1;
    private Fragment[] mFragment;
    private TabChangeListener mTabChangeListener;
    private FragmentCreateListener mFragmentCreateListener;
    /**
     * Fragment classes in tab order, so index i belongs to tab i and to mFragment[i].
     */
    private ArrayList<Class<? extends Fragment>> mFgClassList = new ArrayList<>();
    private int mContentLayoutResId = -1;
    private Bundle savedInstanceState = null;
    public HomeTabLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeTabLayout(Context context) {
        this(context, null);
    }
    public HomeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeTabLayout setFragmentLayoutId(int id){
        mContentLayoutResId = id;
        return this;
    }
    public HomeTabLayout setFragmentManager(FragmentManager fragmentManager){
        mFg = fragmentManager;
        return this;
    }

    public HomeTabLayout addTabItem(View tabItem,Class<? extends Fragment> fg){
        addTab(newTab().setCustomView(tabItem));
        mFgClassList.add(fg);
        return this;
    }

    public void build(){
        if(savedInstanceState != null){
            // Bundle.getInt returns 0 when the "TAG" key is absent, so a bundle without that key
            // starts on the first tab.
            mCurrentPosition = savedInstanceState.getInt("TAG");
        }else {
            mCurrentPosition = 0;
        }

        // With no tabs, build stops before it creates the fragment array or registers the tab
        // listener.
        if(mFgClassList.size() < 1){
            return;
        }
        mFragment = new Fragment[mFgClassList.size()];

        if (savedInstanceState != null) {
            /**<p>如果activity被系统杀死后会执行restore outState的操作,Fragment会被重建.<p/>*/
            for (int i = 0; i < mFgClassList.size(); i++) {
                // Each tag is the tab index as a string, the same tag selectTab uses when adding.
                // A slot with no matching fragment stays null and is created on its first
                // selection.
                mFragment[i] = mFg.findFragmentByTag(String.valueOf(i));
            }
        }

                selectTab(mCurrentPosition);

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if(tab.getPosition() != mCurrentPosition){
                    selectTab(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * Needs build() to have run and Position to be a valid tab index; without a FragmentManager it
     * does nothing.
     */
    public void selectTab(int Position){
        if(mFg == null){
            return;
        }
        FragmentTransaction transaction = mFg.beginTransaction();
        if(mFragment[mCurrentPosition] != null){
            transaction.hide(mFragment[mCurrentPosition]);
        }
        if(mFragment[Position] == null){
            try {
                // The class needs a public no-argument constructor. If creating it throws, the
                // slot stays null, nothing is added, and onTabChange below receives null.
                mFragment[Position] = mFgClassList.get(Position).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(mFragment[Position]!=null) {
                transaction.add(mContentLayoutResId, mFragment[Position], String.valueOf(Position));
                // The fragment is only attached once the transaction commits below, so the create
                // listener always sees it before it is added.
                if(mFragmentCreateListener != null && !mFragment[Position].isAdded()){
                    mFragmentCreateListener.onFragmentCreate(mFragment[Position]);
                }
            }
        }else{
            transaction.show(mFragment[Position]);
        }


        if(mCurrentPosition != Position){
            // Clears the selected state of the previous tab's custom view, so that its state-based
            // drawables switch back.
            if(mCurrentPosition >= 0 && getTabAt(mCurrentPosition) != null && getTabAt(mCurrentPosition).getCustomView() != null){
                getTabAt(mCurrentPosition).getCustomView().setSelected(false);
            }
        }

        // Set before select() and the listener run, so that the tab listener in build() does not
        // switch a second time and getCurrentFragment sees the new position.
        mCurrentPosition = Position;
        if(getTabAt(Position) != null && getTabAt(Position).getCustomView() != null){
            getTabAt(Position).select();
        }
        // commitAllowingStateLoss lets a switch go through after the activity has saved its state,
        // but such a change can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
        if(mTabChangeListener != null){
            mTabChangeListener.onTabChange(Position,mFragment[mCurrentPosition]);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public Fragment getCurrentFragment() {
        return mFragment[mCurrentPosition];
    }
    public interface FragmentCreateListener{
        void onFragmentCreate(Fragment fg);
    }
    public interface TabChangeListener{
        void onTabChange(int position,Fragment fg);
    }

    public HomeTabLayout  setTabChangeListener(TabChangeListener tabChangeListener){
        mTabChangeListener = tabChangeListener;
        return this;
    }
    public HomeTabLayout  setmFragmentCreateListener(FragmentCreateListener mFragmentCreateListener) {
        this.mFragmentCreateListener = mFragmentCreateListener;
        return this;
    }

    public HomeTabLayout setSavedInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }
}
