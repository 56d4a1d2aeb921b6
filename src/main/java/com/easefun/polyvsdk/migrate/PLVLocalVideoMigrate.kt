/*
 * Upgrades locally cached videos by writing a ".checksums" file next to each ".key" file. The
 * checksum data comes from the native player, built from the key file and the secret key. The
 * public entry point starts a background coroutine on the Default dispatcher unless an earlier run
 * is still active. That coroutine reads key-file paths from the local database, migrates each one,
 * collects the distinct video ids, sets a persistent flag and hands the id list to the callback.
 * Once the flag is set, later runs return without doing any work.
 */
package com.easefun.polyvsdk.migrate

import com.easefun.polyv.mediasdk.jni.PLVPlayerNative
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okio.buffer
import okio.sink

/**
 * 将本地缓存的视频升级到2.19版本使用的格式，调用[migrateLocalVideoToVersion2_19]来进行升级
 */
object PLVLocalVideoMigrate {
    private val TAG = PLVLocalVideoMigrate::class.java.simpleName
    private val migratedFlag2_19 = PLVMigratedFlag("plv_local_video_migrate_flag_2_19")
    private var migrationJob: Job? = null

    interface MigrateCallback {
        fun onFinish(migratedVideoIds: List<String>)
    }

    /**
     * 升级本地缓存的视频。可以反复执行，升级任务正在执行时直接返回
     * @param secretKey 解密视频使用的secretKey
     * @param callback 已迁移的视频列表
     */
    @JvmOverloads
    @JvmStatic
    fun migrateLocalVideoToVersion2_19(secretKey: String, callback: MigrateCallback? = null) {
        // A job that is still running turns this call into a no-op. A finished or cancelled job
        // lets a new run start.
        if (migrationJob?.isActive == true) {
            return
        }
        // Each call builds a fresh scope. The supervisor job and the handler make a failure inside
        // the migration print its stack trace instead of propagating.
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.Default + job + CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
        })
        // The job is stored so the next call can check whether it is still active.
        migrationJob = scope.launch {
            suspendMigrateLocalVideoToVersion2_19(secretKey, callback = callback)
        }
    }

    /**
     * @param secretKey 解密视频使用的secretKey
     * @param videoId 视频id
     * @param callback 已迁移的视频列表
     */
    internal suspend fun suspendMigrateLocalVideoToVersion2_19(secretKey: String, videoId: String? = null, callback: MigrateCallback? = null): Unit = coroutineScope {
        // When the flag is already set, the callback is never invoked.
        if (migratedFlag2_19.isFlagged) {
            return@coroutineScope
        }
        // The query runs before the child coroutine is launched. A null result skips the loop, but
        // the flag is still set and the callback receives an empty list.
        val urls = PLVDatabase.getInstance().localVideoNewDao().getLocalVideosUrlSync2_18()
        launch {
            val timeBegin = System.currentTimeMillis()
            val migratedList = mutableListOf<String>()
            //同一个视频可能有多个key文件，已记录的视频id不再重复添加
            urls?.forEach {
                // Only files that actually got a checksums file count. Files skipped or failed in
                // migrateKeyFile add no id.
                if (migrateKeyFile(secretKey, File(it))) {
                    it.run {
                        // The video id is the file name text before the first "_".
                        File(this).name.substringBefore("_")
                    }.takeIf {
                        migratedList.contains(it).not()
                    }?.let {
                        migratedList.add(it)
                    }
                }
            }
            // The flag is set even if some files failed, so those files are not retried on later
            // runs.
            migratedFlag2_19.flag()
            val timeEnd = System.currentTimeMillis()
            callback?.onFinish(migratedList)
            PLVCommonLog.d(TAG, "时间：${timeEnd - timeBegin}ms，修复视频个数：${migratedList.size}")
            PLVCommonLog.d(TAG, "已迁移的视频：$migratedList")
        }

    }

    /**
     * Returns true only when new checksum data was written. The target path swaps ".key" for
     * ".checksums", so "/x/abc_1.key" becomes "/x/abc_1.checksums".
     */
    internal fun migrateKeyFile(secretKey: String, keyFile: File): Boolean {
        val videoId = keyFile.name.substringBefore("_")
        val checksumDataFile = File(keyFile.absolutePath.replace(".key", ".checksums"))
        // An existing but empty checksums file counts as not migrated and is written over.
        if (checksumDataFile.exists() && checksumDataFile.length() > 0) {
            return false  //如果checksums文件已存在，并且有数据，就证明是升级完的，跳过当前文件
        }
        //获取校验数据
        val playlist = PLVPlayerNative.migrateLocalVideoPlaylist(keyFile.absolutePath, secretKey, videoId) ?: return false
        // Any exception while creating or writing the file makes this return false.
        return runCatching {
            //创建*.checksums文件，将校验数据写入
            checksumDataFile.createNewFile()
            // use() closes the buffered sink, which flushes the UTF-8 text to disk.
            checksumDataFile.sink().buffer().use { it.writeString(playlist, Charset.forName("UTF-8")) }
        }.isSuccess
    }
}
