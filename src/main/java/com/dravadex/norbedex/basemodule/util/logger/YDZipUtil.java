/*
 * Packs a list of files and directories into one zip archive and nests every entry under a top
 * folder named after the archive. toZipFiles checks its arguments, recreates the output file and
 * opens the stream. _zipFiles then walks the list recursively and streams each file through one
 * shared 10 KB buffer.
 */
package com.dravadex.norbedex.basemodule.util.logger;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class YDZipUtil {


    public static boolean toZipFiles(List<File> srcFiles, File outDir) {
        if (srcFiles == null || srcFiles.size() == 0) {
            return false;
        }

        // The output name must end in .zip, and that name minus the suffix becomes the root
        // folder: logs.zip holding a.txt and folder d with b.txt yields logs/a.txt and
        // logs/d/b.txt.
        if (outDir == null || !outDir.getName().endsWith(".zip")) {
            return false;
        }

        long time = System.currentTimeMillis();
        ZipOutputStream zos = null;
        try {
            // A bare file name has no parent, so getParentFile is null; the resulting exception is
            // caught and false is returned.
            if (!outDir.getParentFile().exists()) {
                outDir.getParentFile().mkdirs();
            }

            // An existing archive is deleted first, so the new archive never holds entries from an
            // earlier one.
            if (outDir.exists()) {
                outDir.delete();

            }
            outDir.createNewFile();
            zos = new ZipOutputStream(new FileOutputStream(outDir));
            String zipName = outDir.getName().replace(".zip", "");
            byte[] bytes = new byte[10240];
            _zipFiles(zipName, srcFiles, bytes, zos);
            zos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException e) {
            }
            logd("文件打包压缩结束，耗时：" + (System.currentTimeMillis() - time) + " ms");
        }
        return false;
    }


    private static void _zipFiles(String zipName, List<File> srcFiles, byte[] bytes, ZipOutputStream zos) throws Exception {
        for (File file : srcFiles) {

            // A directory gets no entry of its own, only its files do, so an empty directory
            // leaves nothing in the archive.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // When a directory cannot be listed the method returns, so later entries of the
                // same list are not zipped.
                if (files == null) {
                    return;
                }
                String ff = zipName + "/" + file.getName();
                _zipFiles(ff, Arrays.asList(files), bytes, zos);
            } else {
                ZipEntry entry = new ZipEntry(zipName + "/" + file.getName());
                zos.putNextEntry(entry);

                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    int len;
                    while ((len = fileInputStream.read(bytes)) != -1) {
                        zos.write(bytes, 0, len);
                    }
                } finally {
                    fileInputStream.close();
                }
                zos.closeEntry();
            }
        }
    }


    public static void logd(String str) {
        Log.d("LoggerWriteHandler", str);
    }
}
