/*
 * Parses a raw BLE advertisement into a map from manufacturer id to payload. parseFromBytes walks
 * the length-prefixed fields once, stores each field of type 0xFF and skips the rest. A null input
 * gives an empty result.
 */
package com.android.bluetoothble.A8;

import android.util.SparseArray;

/**
 * 解析广播数据中的厂商数据
 * The advertisement is a run of [len][type][data] structures; for type 0xFF the first two data
 * bytes are the little-endian company id and the rest is that company's data.
 */
public class ScanRecordUtil {
    private static final int DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    private SparseArray<byte[]> manufacturerSpecificData = new SparseArray<>();

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        ScanRecordUtil record = new ScanRecordUtil();
        if (scanRecord == null) {
            return record;
        }
        int currentPos = 0;
        try {
            while (currentPos < scanRecord.length) {
                // The length byte counts the type byte plus the data, so a field with length 5
                // carries 4 data bytes.
                int length = scanRecord[currentPos++] & 0xFF;
                // A zero length ends parsing even when bytes remain after it.
                if (length == 0) {
                    break;
                }
                int dataLength = length - 1;
                int fieldType = scanRecord[currentPos++] & 0xFF;
                if (fieldType == DATA_TYPE_MANUFACTURER_SPECIFIC_DATA) {
                    // The id is little-endian: the bytes 0x34 then 0x12 give 0x1234.
                    int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) + (scanRecord[currentPos] & 0xFF);
                    // The payload is the field's data minus the two id bytes. For length 5 that is
                    // 5 - 1 - 2 = 2 bytes.
                    byte[] data = new byte[dataLength - 2];
                    System.arraycopy(scanRecord, currentPos + 2, data, 0, dataLength - 2);
                    // A second field with the same id replaces the first field's payload.
                    record.manufacturerSpecificData.put(manufacturerId, data);
                }
                // currentPos already points past the type byte, so adding dataLength lands on the
                // next field's length byte.
                currentPos += dataLength;
            }
        } catch (Exception e) {
            // 数据不完整时保留已解析的部分
        }
        return record;
    }
}
