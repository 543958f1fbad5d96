/*
 * Supplies the database file and log directories, and lazily loads server settings from the
 * bundled server.properties asset, with one static getter per key on Default. setApplication must
 * run before any Default getter, because the first getter call reads the asset through the stored
 * Application. Temp holds process-wide values that the public database initialisation chain in
 * AbsPublicDB writes and reads between its steps: whether a stored salt value was taken up, a
 * freshly generated random, and its KMC encryption result.
 */
package com.huawei.cloudlink.db;

import android.app.Application;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置DataBase
 */
public class DBConfig {
    private static final String TAG = DBConfig.class.getSimpleName();

    /**
     * Read only by Default.initServerProperties; if setApplication has not been called, the first
     * Default getter throws a NullPointerException at getAssets.
     */
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /**
     * Get public database file directory name 获取公共数据库文件目录名
     */
    public static String getDbPath(Application application) {
        String filePath = FileUtil.getFileDirPath(application);
        return filePath;
    }

    /**
     * 数据库日志路径
     */
    public static String getDbLogPath(Application application) {
        String logPath = Foundation.getLogger().getLogPath();
        File file = new File(logPath);
        // mkdir creates only the last path element, so it returns false when a parent is missing;
        // the result is only logged and the path is returned either way.
        if (!file.exists()) {
            boolean ret = file.mkdir();
            HCLog.i(TAG, " mkdir result is " + ret);
        }
        return logPath;
    }

    public static class Default {

        static Properties serverProperties;

        /**
         * serverProperties is replaced before loading, so after an IOException it holds an empty
         * set: the getters then return null, and because the field is no longer null the load is
         * not retried.
         */
        private static void initServerProperties() {
            serverProperties = new Properties();
            InputStream in = null;
            try {
                in = sApplication.getAssets().open("server.properties");
                serverProperties.load(in);
            } catch (IOException e) {
                HCLog.e(TAG, "IOException " + e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        HCLog.e(TAG, " initServerProperties IOException error ");
                    }
                }
            }
        }

        public static String getServerAddress() {
            // Each getter triggers the one-time load on first use; later calls read the cached
            // Properties.
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SERVER_ADDRESS");
        }

        public static String getServerAddressAP() {
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SERVER_ADDRESS_AP");
        }

        public static String getServerAddressUAT() {
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SERVER_ADDRESS_UAT");
        }

        public static String getServerPort() {
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SERVER_PORT");
        }

        public static String getServerAddressOldVersion() {
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SERVER_ADDRESS_OLD_VERSION");
        }

        public static String getServerAddressRegister() {
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SERVER_ADDRESS_REGISTER");
        }

        public static String getServerAddressCloud() {
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SERVER_ADDRESS_CLOUD");
        }

        public static String getServerAddressIdeaHub() {
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SERVER_ADDRESS_IDEAHUB");
        }

        public static String getSniServerName() {
            if (serverProperties == null) {
                initServerProperties();
            }
            return serverProperties.getProperty("SNI_SERVER_NAME");
        }
    }

    public static class Temp {
        /**
         * AbsPublicDB sets this to false at the start of its salt-handling step and to true once a
         * stored value is taken up; the next step reads it to decide whether to generate a new
         * random.
         */
        public static Boolean hasDecrypt;
        public static String dbrandom;
        public static TupResult secrandom = null;

    }
}
