package com.zalteria.mommypocket.common;

import android.os.Environment;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Keeps the installation's id ("mei_wu_id") in a file on the shared storage as well, so that the
 * id outlives a new installation of the app.
 */
public class WriteDeviceIdUtils {

    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "zalteria" + File.separator + ".device_id";

    /**
     * The id stored in file, or "" when there is none.
     */
    public static String readDeviceID(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return "";
        }
    }

    /**
     * Writes the stored id into the file when the file has none; takes the file's id into the
     * settings when the settings have none.
     */
    public static void writeDeviceIdToSD() {
        String saved = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), SharedPreferenesUtil.MEI_WU_ID);
        File file = new File(FILE_PATH);
        String inFile = readDeviceID(file);
        if (TextUtils.isEmpty(saved)) {
            if (!TextUtils.isEmpty(inFile)) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), SharedPreferenesUtil.MEI_WU_ID, inFile);
            }
            return;
        }
        if (inFile.equals(saved)) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(saved);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }
}
