/*
 * Appends a message to a file, skipping a null file or an empty message; failures while writing or
 * closing are printed as stack traces rather than thrown, and the writer is closed whenever it was
 * opened.
 */
package com.velverio.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;

public class LogUtil {



    public static void print(File logFile, String msg){
        if (logFile == null || TextUtils.isEmpty(msg)){
            return;
        }

        FileWriter writer = null;
        try {
            try {
                writer = new FileWriter(logFile, true);
                writer.write(msg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }finally {
            if (writer != null){
                try {
                    writer.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
