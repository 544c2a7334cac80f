/*
 * Screen that lists special lighting effects in a three-column grid and shows the fragment of
 * whichever effect the user picks. initData builds the EffectBean list for the current product
 * type. It then wires the adapter so that a selection swaps the visible fragment with hide/show
 * transactions and calls that fragment's callBackChecked. Status read back over Bluetooth reaches
 * only the fragment currently shown, through returnInitReadCurrentStatus.
 */
package com.android.bluetoothble.ui.effect;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.view.recycle.GridSpacingItemDecoration;
import com.android.bluetoothble.ui.effect.fragments.CandlelightFragment;
import com.android.bluetoothble.ui.effect.fragments.ClubFragment;
import com.android.bluetoothble.ui.effect.fragments.ColdFragment;
import com.android.bluetoothble.ui.effect.fragments.ColorRotationFragment;
import com.android.bluetoothble.ui.effect.fragments.FireFragment;
import com.android.bluetoothble.ui.effect.fragments.FireworksFragment;
import com.android.bluetoothble.ui.effect.fragments.LightingFragment;
import com.android.bluetoothble.ui.effect.fragments.PartyFragment;
import com.android.bluetoothble.ui.effect.fragments.PoliceCarFragment;
import com.android.bluetoothble.ui.effect.fragments.StormFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SpecialEffectActivity extends BaseActivity {

    FragmentManager fragmentManager;
    SpecialEffectBaseFragment currentFragment;

    /**
     * Filled by SpecialEffectActivity_ViewBinding, and it must be bound before initView runs.
     */
    RecyclerView idEffect2RC;
    /**
     * Grid settings passed to GridLayoutManager and GridSpacingItemDecoration: three columns,
     * spacing of 30 between cells, and no spacing on the outer edges.
     */
    int spanCount = 3;
    int spacing = 30;
    boolean includeEdge = false;
    List<EffectBean> beanList = new ArrayList<>();

    /**
     * Both helpers forward to the inherited overloads, with this activity as the first argument.
     */
    public <T> void putData(String key, T value) {
        putData(this, key, value);
    }
    public ConcurrentHashMap<String, Integer> getData2(String key){
        return getData2(this, key);
    }

    @Override
    protected void initView() {
        initData();
    }

    public void initData() {
        // Type "2" gets six effects and any other type gets nine. Each fragment is created once
        // here and reused while the activity lives. All beans start unchecked, so no fragment is
        // shown until the first click.
        if (BaseApplication.PRODUCT_MODEL_TYPE.equals("2")) {
            beanList.add(getCommonBean(ColorRotationFragment.newInstance(), R.mipmap.ic_specialeffect_colorrotation_select, R.mipmap.ic_specialeffect_colorrotation_unselect, R.string.ColorRotation));
            beanList.add(getCommonBean(CandlelightFragment.newInstance(), R.mipmap.ic_specialeffect_candlelight_select, R.mipmap.ic_specialeffect_candlelight_unselect, R.string.Candlelight));
            beanList.add(getCommonBean(FireworksFragment.newInstance(), R.mipmap.ic_specialeffect_fireworks_select, R.mipmap.ic_specialeffect_fireworks_unselect, R.string.Fireworks));
            beanList.add(getCommonBean(StormFragment.newInstance(), R.mipmap.ic_specialeffect_storm_select, R.mipmap.ic_specialeffect_storm_unselect, R.string.Storm));
            beanList.add(getCommonBean(PoliceCarFragment.newInstance(), R.mipmap.ic_specialeffect_policecar_select, R.mipmap.ic_specialeffect_policecar_unselect, R.string.PoliceCar));
            beanList.add(getCommonBean(LightingFragment.newInstance(), R.mipmap.ic_specialeffect_lighting_select, R.mipmap.ic_specialeffect_lighting_unselect, R.string.Lightning));


        } else {
            beanList.add(getCommonBean(PartyFragment.newInstance(), R.mipmap.ic_specialeffect_party_select, R.mipmap.ic_specialeffect_party_unselect, R.string.Party));
            beanList.add(getCommonBean(CandlelightFragment.newInstance(), R.mipmap.ic_specialeffect_candlelight_select, R.mipmap.ic_specialeffect_candlelight_unselect, R.string.Candlelight));
            beanList.add(getCommonBean(ColdFragment.newInstance(), R.mipmap.ic_specialeffect_cold_select, R.mipmap.ic_specialeffect_cold_unselect, R.string.Cold));
            beanList.add(getCommonBean(ClubFragment.newInstance(), R.mipmap.ic_specialeffect_club_select, R.mipmap.ic_specialeffect_club_unselect, R.string.Club));

            beanList.add(getCommonBean(ColorRotationFragment.newInstance(), R.mipmap.ic_specialeffect_colorrotation_select, R.mipmap.ic_specialeffect_colorrotation_unselect, R.string.ColorRotation));
            beanList.add(getCommonBean(PoliceCarFragment.newInstance(), R.mipmap.ic_specialeffect_policecar_select, R.mipmap.ic_specialeffect_policecar_unselect, R.string.PoliceCar));
            beanList.add(getCommonBean(FireFragment.newInstance(), R.mipmap.ic_specialeffect_fire_select, R.mipmap.ic_specialeffect_fire_unselect, R.string.Fire));
            beanList.add(getCommonBean(FireworksFragment.newInstance(), R.mipmap.ic_specialeffect_fireworks_select, R.mipmap.ic_specialeffect_fireworks_unselect, R.string.Fireworks));
            beanList.add(getCommonBean(LightingFragment.newInstance(), R.mipmap.ic_specialeffect_lighting_select, R.mipmap.ic_specialeffect_lighting_unselect, R.string.Lightning));
        }

        idEffect2RC.setLayoutManager(new GridLayoutManager(this,spanCount));
        idEffect2RC.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        // The callback runs only after the adapter has already moved the checked flag to
        // effectBean.
        idEffect2RC.setAdapter(new AdapterEffectAdapter(this,idEffect2RC, beanList, new AdapterEffectAdapter.OnListenerEffect() {
            @Override
            public void callBack(EffectBean effectBean) {
                // Transactions commit asynchronously, so on first selection the fragment's view
                // may not exist yet. Its onCreateView also calls callBackChecked when the view is
                // first created.
                controllerFragmentView(effectBean.getFragment());
                effectBean.getFragment().callBackChecked();
            }
        }));
        // Assigned after the adapter is set, but clicks are handled only after initData returns,
        // so the callback finds it set.
        fragmentManager = getSupportFragmentManager();
    }

    public EffectBean getCommonBean(SpecialEffectBaseFragment fragment, int select, int unSelect, int name){
        return new EffectBean(fragment,select,unSelect,name,false);
    }

    private void controllerFragmentView(SpecialEffectBaseFragment nextFragment) {
        // The fragment is added only on its first selection; after that it is just shown again,
        // which keeps its view and state. The check relies on the earlier add transaction having
        // already been executed.
        if (!fragmentManager.getFragments().contains(nextFragment)) {
            fragmentManager.beginTransaction().add(R.id.idSpecialEffect2ActivityFrameLayout, nextFragment).commit();
        }
        // With nothing shown yet, only show is needed. Otherwise one transaction hides the old
        // fragment and shows the new one.
        if (currentFragment == null) {
            fragmentManager.beginTransaction().show(nextFragment).commit();
        } else {
            fragmentManager.beginTransaction().hide(currentFragment).show(nextFragment).commit();
        }
        currentFragment = nextFragment;
    }

    @Override
    protected int setToolbarTitle() {
        // Positions "0" and "1" get SpecialEffect, and every other position gets SpecialEffect23.
        return (!BaseApplication.PRODUCT_MODEL_POSITION.equals("0") &&
                !BaseApplication.PRODUCT_MODEL_POSITION.equals("1")) ?
                R.string.SpecialEffect23 : R.string.SpecialEffect;
    }

    @Override
    public void returnInitReadCurrentStatus(String[] data, int currentStatus) {
        // Status that arrives before any effect is selected is dropped.
        if (currentFragment != null) {
            currentFragment.readCurrentStatus(data, currentStatus);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_effect;
    }

    /**
     * Implemented by SpecialEffectBaseFragment to receive status data forwarded by the activity.
     */
    public interface OnBluetoothCallback {
        public void readCurrentStatus(String[] data, int currentStatus);
    }

    /**
     * Called on a fragment each time its effect becomes the selected one.
     */
    public interface OnNoticeFragment {
        public void callBackChecked();
    }
}
