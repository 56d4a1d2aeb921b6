/*
 * Extracts a zip archive into a folder, refusing any entry whose resolved path lands outside that
 * folder.
 */
package com.norbedex.edu.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks zip archives.
 */
public class Zip {

    /**
     * Unpacks every entry of zipFile under folderPath, keeping the entry paths.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        folder.mkdirs();
        // Canonical paths resolve "..", so the comparison uses where files really land.
        String folderCanonical = folder.getCanonicalPath();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                String targetCanonical = target.getCanonicalPath();
                // With folder /data/out, an entry "../x" resolves to /data/x and is rejected; the
                // separator suffix also rejects /data/out2. Entries written before a rejected one
                // stay on disk.
                if (!targetCanonical.equals(folderCanonical)
                        && !targetCanonical.startsWith(folderCanonical + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // File entries may come before their directory entries, so the parent folders are
                // created here.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the entry, which ends the copy.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
