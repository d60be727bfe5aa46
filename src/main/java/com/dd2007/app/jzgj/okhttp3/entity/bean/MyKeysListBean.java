/*
 * Models one house in the keys response: its id, name, an isUser value and the door devices the
 * user may open there. Each DeviceListBean repeats the house fields and adds the device's id,
 * name, address, class, type, online state, property names, activity type and the floors it
 * serves, so a device can be passed around on its own. The nested types implement Serializable for
 * that purpose, while the outer house bean does not.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A house with the door devices the user may open there.
 */
public class MyKeysListBean {

    private String houseId;
    private String houseName;
    private int isUser;
    private List<DeviceListBean> deviceList;

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getIsUser() {
        return isUser;
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    /**
     * A door device. Also posted on EventBus after an opening; activityType names the screen
     * that opened it.
     */
    public static class DeviceListBean implements Serializable {
        private String deviceId;
        private String deviceName;
        private String deviceAddress;
        /**
         * deviceClass is an int while deviceType is a string, so the two are compared in different
         * ways.
         */
        private int deviceClass;
        private String deviceType;
        private String houseId;
        private String houseName;
        private int isUser;
        private String propertyName;
        private String selectPropertyName;
        private boolean online;
        private String activityType;
        private List<UserFloor> userFloor;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public int getDeviceClass() {
            return deviceClass;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getHouseId() {
            return houseId;
        }

        /**
         * Only houseId, houseName, isUser and activityType have setters here; the other device
         * fields can be set only when the response is parsed.
         */
        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public int getIsUser() {
            return isUser;
        }

        public void setIsUser(int isUser) {
            this.isUser = isUser;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getSelectPropertyName() {
            return selectPropertyName;
        }

        public boolean isOnline() {
            return online;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            // This stays null until it is set, so a device that was never posted after an opening
            // carries no activity type.
            this.activityType = activityType;
        }

        public List<UserFloor> getUserFloor() {
            return userFloor;
        }

        /**
         * A floor that the device serves, given by id and display name. It must be Serializable
         * too, because a device with a non-empty userFloor list is serialized together with these
         * elements.
         */
        public static class UserFloor implements Serializable {
            private String floorId;
            private String floorName;

            public String getFloorId() {
                return floorId;
            }

            public String getFloorName() {
                return floorName;
            }
        }
    }
}
