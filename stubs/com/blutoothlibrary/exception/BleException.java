// Small stand-in for the BLE library, written from the project's calls only.
package com.blutoothlibrary.exception;

public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
