/*
 * Loads a text file from the app's assets into one String, for callers to parse as JSON or
 * otherwise.
 */
package com.android.bluetoothble.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Reads a file of assets/ as UTF-8 text. A missing or unreadable file gives "".
     */
    public String getJsonStringResourceFromAssets(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips each line ending and a '\n' is added back, so the result always
                // ends with '\n' and "\r\n" endings become "\n".
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // If reading fails partway, the lines read so far are still returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
