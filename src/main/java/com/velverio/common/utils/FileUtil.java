/*
 * Writes a string into a named file inside a given directory, replacing any earlier contents.
 */
package com.velverio.common.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class FileUtil {
    // 将字符串内容写入文件中
    public static void saveStringToFile(File file, String data, String name) {
        PrintWriter pw = null;
        File f = new File(file, name);
        try {
            // Without the append flag, FileOutputStream truncates an existing file. An absent
            // directory raises FileNotFoundException, which is only printed, so the caller gets no
            // result either way.
            pw = new PrintWriter(new FileOutputStream(f));
            pw.write(data);
            pw.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }
}
