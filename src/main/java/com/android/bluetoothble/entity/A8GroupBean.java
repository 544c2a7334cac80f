package com.android.bluetoothble.entity;

import java.util.List;

/**
 * A saved A8 group: its id (1..16, the bit in the group mask), its name and its devices.
 */
public class A8GroupBean implements IA8Control {

    private int groupId;
    private String groupName;
    private List<A8DeviceBean> deviceList;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<A8DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<A8DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public String getKey() {
        return "group_" + groupId;
    }
}
