package com.alverio.client;

import java.io.Serializable;

public class SmartCardConfig {
    /**
     * initWithMode takes one of these values; init passes null rather than DEFAULT.
     */
    public enum ConnectionType{
        DEFAULT, NFC, USB, AUDIO, BLUETOOTH
    }

    public static class DeviceInfo implements Serializable {
        public String model;
        public String name;
        /**
         * The reader kind reported with card results; the readers give their model.
         */
        public String deviceId;

        public DeviceInfo(){
        }

        public DeviceInfo(String name, String model){
            this.name = name;
            this.model = model;
            this.deviceId = model;
        }
    }
}
