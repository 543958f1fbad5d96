/*
 * Static helpers that create, list, delete, copy and zip files, read and copy app assets, save
 * bitmaps and open files through intents, plus one shared instance whose methods mostly delegate
 * to those helpers. Paths pass through newFile, which turns null into the empty path, so a null
 * path reaches the File methods instead of throwing. Copy, asset and zip code move bytes through
 * BUFFER_SIZE loops and close streams in finally blocks. Most methods log failures through HCLog
 * and report them as false, null or an empty string; getFilesPathAndModifyTime and copyAssetsImg
 * throw IOException instead.
 */
package com.huawei.hwmfoundation.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.webkit.MimeTypeMap;

import com.huawei.hwmfoundation.utils.file.FileInfo;
import com.huawei.hwmlogger.HCLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File, asset and zip helpers. getfileOpt gives the instance used by the web bridge.
 */
public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();
    public static final String DOT = ".";
    public static final String SUFFIX_JPG = ".jpg";
    public static final String SUFFIX_PNG = ".png";
    public static final String SUFFIX_GIF = ".gif";
    /**
     * 8 KiB buffer used by the copy, asset-read and zip loops.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Created eagerly; the class has no explicit constructor, so other code can still make
     * instances, and none of them holds state.
     */
    private static final FileUtil FILE_OPT = new FileUtil();

    public static FileUtil getfileOpt() {
        return FILE_OPT;
    }

    public boolean isExist(String path) {
        return isFileExist(path);
    }

    public FileInfo getFileinfo(String path) {
        File file = newFile(path);
        // Returns null when nothing exists at the path.
        return file.exists() ? new FileInfo(path, file.length(), file.lastModified(), file.isDirectory()) : null;
    }

    public void writeFile(String filePath, String content, String encoding, boolean isAppend) {
        File file = newFile(filePath);
        // The parent is created first so the FileOutputStream does not fail on a missing
        // directory; a bare file name has no parent, and createPath then returns false without
        // doing anything.
        createPath(file.getParent(), false);
        // Falls back to UTF-8 when the encoding is empty or unsupported.
        Charset charset = !StringUtil.isEmpty(encoding) && Charset.isSupported(encoding) ? Charset.forName(encoding)
            : StandardCharsets.UTF_8;
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, isAppend), charset);
            // Null content writes nothing, so in overwrite mode the file ends up empty.
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            HCLog.e(TAG, "writeFile: " + e.toString());
        } finally {
            // Closing in finally also flushes the writer's buffered characters to the file.
            closeStream(writer);
        }
    }

    public boolean mkDir(String dirPath, boolean recursive) {
        File dir = newFile(dirPath);
        // An existing directory counts as success; recursive uses mkdirs, which also creates
        // missing parents.
        return dir.isDirectory() || (recursive ? dir.mkdirs() : dir.mkdir());
    }

    public File[] listDir(String dirPath) {
        File[] files = newFile(dirPath).listFiles();
        // listFiles gives null for a non-directory or an I/O error; an empty array is returned so
        // callers can always iterate.
        return files == null ? new File[0] : files;
    }

    public boolean rmFile(String filePath) {
        File file = newFile(filePath);
        // Only regular files are deleted; a directory path returns false.
        return file.isFile() && file.delete();
    }

    public boolean rmDir(String dirPath, boolean recursive) {
        File dir = newFile(dirPath);
        if (!dir.isDirectory()) {
            return false;
        }
        if (recursive) {
            deleteAllFiles(dir);
        }
        // Without recursive, deleting a non-empty directory fails and the method returns false.
        return dir.delete();
    }

    public String getFilesDirPath(Context context) {
        return getFileDirPath(context);
    }

    public boolean rename(String oldPath, String newPath) {
        return newFile(oldPath).renameTo(newFile(newPath));
    }

    public static File newFile(String path) {
        return new File(path == null ? "" : path);
    }

    public static FileOutputStream newFileOutputStream(String path) throws FileNotFoundException {
        return new FileOutputStream(newFile(path));
    }

    public static File getFileByPath(String path) {
        // Unlike newFile, a null or whitespace-only path gives null rather than a File.
        return StringUtil.isBlank(path) ? null : new File(path);
    }

    public static boolean isFileExist(String path) {
        return !StringUtil.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFile(String path) {
        return !StringUtil.isEmpty(path) && new File(path).isFile();
    }

    public static long getFileSize(String path) {
        File file = newFile(path);
        // Missing paths and directories both report 0.
        return file.isFile() ? file.length() : 0;
    }

    public static boolean creatDir(String path) {
        File dir = newFile(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the directory; with isFile the last segment names a file and only its parent is
     * created.
     */
    public static boolean createPath(String path, boolean isFile) {
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // With isFile, "/a/b/c.txt" creates "/a/b"; without it, the whole path is created as a
        // directory.
        return creatDir(isFile ? file.getParent() : path);
    }

    public static boolean createOrExistsDirByName(Context context, String dirName) {
        return creatDir(getFileDirPath(context) + File.separator + dirName);
    }

    public static boolean deleteFile(String path) {
        return deleteFile(newFile(path));
    }

    public static boolean deleteFile(File file) {
        // Only regular files are deleted, so directories return false.
        return file != null && file.isFile() && file.delete();
    }

    public static void deleteFiles(File file) {
        if (file != null && file.exists()) {
            // The contents go first because File.delete cannot remove a non-empty directory; the
            // result of the final delete is ignored.
            deleteAllFiles(file);
            file.delete();
        }
    }

    public static void deleteDirOrFile(String path) {
        deleteFiles(getFileByPath(path));
    }

    /**
     * Deletes everything below the directory, keeping the directory itself.
     */
    public static void deleteAllFiles(File dir) {
        // A null or non-directory argument gives null here, and the method does nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Recursing first empties the sub-directory so the delete below can remove it; a
                // failure is only logged and the loop goes on.
                deleteAllFiles(file);
            }
            if (!file.delete()) {
                HCLog.w(TAG, "deleteAllFiles failed: " + file.getName());
            }
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        InputStream in = null;
        try {
            in = new FileInputStream(newFile(srcPath));
            // The destination's parent directories are created and any existing file there is
            // overwritten.
            return writeStream(in, destPath);
        } catch (IOException e) {
            HCLog.e(TAG, "copyFile: " + e.toString());
            return false;
        } finally {
            closeStream(in);
        }
    }

    public static boolean copyDir(String srcDir, String destDir) {
        File[] files = newFile(srcDir).listFiles();
        // False when the source is not a directory or the destination cannot be created.
        if (files == null || !creatDir(destDir)) {
            return false;
        }
        boolean ok = true;
        for (File file : files) {
            String dest = destDir + File.separator + file.getName();
            // The compound assignment always runs the copy, so one failure does not stop later
            // entries, and the result is false if any entry failed.
            ok &= file.isDirectory() ? copyDir(file.getPath(), dest) : copyFile(file.getPath(), dest);
        }
        return ok;
    }

    private static boolean writeStream(InputStream in, String destPath) throws IOException {
        createPath(destPath, true);
        // Opened without append, so existing content is replaced.
        OutputStream out = new FileOutputStream(newFile(destPath));
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } finally {
            // Only the output is closed here; the caller owns and closes the input stream.
            closeStream(out);
        }
    }

    /**
     * The caller must close the stream; an IOException propagates instead of being logged.
     */
    public static boolean copyAssetsImg(InputStream in, String destPath) throws IOException {
        return writeStream(in, destPath);
    }

    /**
     * Copies an asset into the files directory under the same name.
     */
    public static boolean copyAssetsFile(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            // A name with folders, e.g. "cfg/a.json", lands at files/cfg/a.json; writeStream
            // creates the folders.
            return writeStream(in, getFileDirPath(context) + File.separator + assetName);
        } catch (IOException e) {
            HCLog.e(TAG, "copyAssetsFile " + assetName + ": " + e.toString());
            return false;
        } finally {
            closeStream(in);
        }
    }

    public static String readAssetsFileContent(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoded as UTF-8; any read failure returns "" rather than partial text.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            HCLog.e(TAG, "readAssetsFileContent " + assetName + ": " + e.toString());
            return "";
        } finally {
            closeStream(in);
        }
    }

    public static String loadCfgFromAssets(Context context, String assetName) {
        return readAssetsFileContent(context, assetName);
    }

    public static boolean writeStringToFile(String dirPath, String fileName, String content) {
        creatDir(dirPath);
        // writeFile logs errors instead of returning them, so success is judged by whether the
        // file exists afterwards.
        getfileOpt().writeFile(new File(dirPath, fileName).getPath(), content, "UTF-8", false);
        return isFile(new File(dirPath, fileName).getPath());
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || StringUtil.isEmpty(path)) {
            return false;
        }
        createPath(path, true);
        FileOutputStream out = null;
        try {
            out = newFileOutputStream(path);
            // ".png" in any letter case selects PNG; every other path, including ".gif", is
            // written as JPEG.
            Bitmap.CompressFormat format = path.toLowerCase(Locale.ROOT).endsWith(SUFFIX_PNG)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // Quality 100 is the best JPEG quality; lossless PNG ignores the value.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            HCLog.e(TAG, "saveBitmap: " + e.toString());
            return false;
        } finally {
            closeStream(out);
        }
    }

    public static void closeStream(Closeable closeable) {
        Closeables.closeCloseable(closeable);
    }

    public static String getFileDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * App specific external files directory, or the internal one when no external storage is
     * mounted.
     */
    public static String getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        return dir != null ? dir.getAbsolutePath() : getFileDirPath(context);
    }

    public static String getUpgradePath(Context context) {
        String path = getExternalFilesDir(context) + File.separator + "upgrade";
        // The result of creatDir is ignored, so the path is returned even if it could not be
        // created.
        creatDir(path);
        return path;
    }

    public static String getSdcardPath() {
        // "" when external storage is not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "";
    }

    public static String getFileStorage() {
        String sdcard = getSdcardPath();
        return StringUtil.isEmpty(sdcard) ? Environment.getDataDirectory().getAbsolutePath() : sdcard;
    }

    /**
     * Recursive calls fill the same map, so the result lists every file in the tree, keyed by
     * canonical path with last-modified time in milliseconds.
     */
    public static Map<String, Long> getFilesPathAndModifyTime(String dirPath, Map<String, Long> result)
        throws IOException {
        File dir = newFile(dirPath);
        if (!dir.isDirectory()) {
            // Only the top level can throw here, because the recursion passes only directories.
            throw new IOException("not a directory: " + dirPath);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    getFilesPathAndModifyTime(file.getPath(), result);
                } else {
                    result.put(file.getCanonicalPath(), file.lastModified());
                }
            }
        }
        return result;
    }

    /**
     * Zips a directory (or file) into zipPath.
     */
    public static boolean compress(String srcPath, String zipPath) {
        // The single source is zipped under its own name, so a directory's entries carry the
        // directory name as prefix.
        return zip(java.util.Collections.singletonList(srcPath), zipPath);
    }

    /**
     * Zips the given files and directories into outputDir + zipName.
     */
    public static boolean compressFiles(List<String> paths, String outputDir, String zipName) {
        creatDir(outputDir);
        // The two parts are joined without a separator, so outputDir must end with one, e.g.
        // "/x/logs/" + "a.zip".
        return zip(paths, outputDir + zipName);
    }

    private static boolean zip(List<String> paths, String zipPath) {
        createPath(zipPath, true);
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(newFile(zipPath)));
            for (String path : paths) {
                File file = newFile(path);
                // Paths that do not exist are skipped without affecting the true result.
                if (file.exists()) {
                    // Entry names start at each source's own name, e.g. "/a/logs" gives "logs/"
                    // and "logs/1.txt".
                    zipEntry(zos, file, file.getName());
                }
            }
            return true;
        } catch (IOException e) {
            HCLog.e(TAG, "zip: " + e.toString());
            return false;
        } finally {
            // Closing the ZipOutputStream writes the archive's central directory, so the zip is
            // complete only after this call.
            closeStream(zos);
        }
    }

    private static void zipEntry(ZipOutputStream zos, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // A directory gets its own entry with a trailing slash, so empty directories survive
            // in the archive.
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            if (files != null) {
                for (File child : files) {
                    zipEntry(zos, child, name + "/" + child.getName());
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        // If the file cannot be opened the IOException reaches zip, which then returns false.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
        } finally {
            closeStream(in);
        }
        zos.closeEntry();
    }

    public static String encryptSHA256(byte[] data) {
        try {
            // Each digest byte becomes two lowercase hex digits, giving 64 characters; %02x prints
            // a negative byte unsigned, so -1 becomes "ff".
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Returns "" when the runtime has no SHA-256 provider.
            return "";
        }
    }

    /**
     * Opens the file with the app the system picks for its type.
     */
    public static boolean openFile(Context context, String filePath) {
        File file = getFileByPath(filePath);
        if (context == null || file == null || !file.isFile()) {
            return false;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        // NEW_TASK allows starting from a non-activity context; the read grant is passed to the
        // receiving app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            HCLog.e(TAG, "openFile: " + e.toString());
            return false;
        } catch (FileUriExposedException e) {
            HCLog.e(TAG, "openFile: " + e.toString());
            return false;
        }
    }

    /**
     * Writes the account and user id with the app version into debuginfo.txt in the log directory.
     */
    public static void debugInfoPrint(Context context, String account, String userId) {
        // Lines end with CRLF; the version comes from DeviceUtil.
        String content = "account: " + account + "\r\nuserId: " + userId + "\r\nversion: "
            + DeviceUtil.getVersionName(context) + "\r\n";
        // writeStringToFile creates the log directory and replaces any earlier debuginfo.txt.
        writeStringToFile(getExternalFilesDir(context) + "/log/", "debuginfo.txt", content);
    }
}
