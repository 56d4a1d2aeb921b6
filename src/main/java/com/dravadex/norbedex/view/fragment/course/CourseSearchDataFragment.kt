/*
 * Searches course materials for the keyword held by the hosting CourseDetailSearchActivity and
 * opens the item the user taps. getData sends the keyword, together with the class type and
 * session fields, to course/getClassResource, and the parsed list replaces the contents of
 * MaterialAdapter. A tap passes a permission check and an extension whitelist, then reaches
 * getCourseVideoPath, which asks the server for the file path. From there .zip and .rar files are
 * downloaded and handed to another app through downLoadFromNet and toIntentFileDisplay, while
 * other types open in FileDisplayActivity through toFileDisplay. Several methods cast activity to
 * CourseDetailSearchActivity, so the fragment must be hosted by one.
 */
package com.dravadex.norbedex.view.fragment.course

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.DeviceInfoManager
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.view.dialog.QaProgressDialog
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.database.bean.SysConfigService
import com.dravadex.norbedex.view.activity.course.CourseDetailSearchActivity
import com.dravadex.norbedex.view.activity.course.FileDisplayActivity
import com.dravadex.norbedex.view.bean.MaterialBean
import com.dravadex.norbedex.view.fragment.base.BaseFragment
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class CourseSearchDataFragment : BaseFragment() {
    var YDHXSTRING = "示例机构"

    var mRecycleView: RecyclerView? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private val PAGE_SIZE = 20
    private var page: Int = 1
    /**
     * Copied from the first stored SysConfigService row in initView. It stays 0 when no row
     * exists, and 0 lets every item pass the click check.
     */
    private var allowThirdPartyOpen = 0
    /**
     * Built at construction, so it exists before initView attaches it. Each search replaces its
     * whole list through setNewData.
     */
    private var mAdapter = MaterialAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_course_search_data)
        mRecycleView = mContentView.findViewById(R.id.recyclerView)
        mRecycleView?.layoutManager = LinearLayoutManager(activity)
        mRecycleView?.setHasFixedSize(true)
        mRecycleView?.adapter = mAdapter
        // The adapter shows this view whenever its data is empty, including after a blank keyword
        // clears the list.
        mAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.search_empty_view, null))

        // An item opens if its canView is 1 or allowThirdPartyOpen is 0. For example, canView 0
        // with allowThirdPartyOpen 1 shows the no-permission toast, while canView 0 with
        // allowThirdPartyOpen 0 goes on to the file-type check.
        mAdapter.setOnItemClickListener { bean, position ->
            if (bean?.canView == 1 || allowThirdPartyOpen == 0) {
                val fileType: String = bean?.format ?: ""
                // Only the nine extensions accepted by isValidFileType reach the network. Format
                // must carry the leading dot, so "pdf" on its own is rejected.
                if (isValidFileType(fileType)) {
                    getCourseVideoPath(bean)
                } else {
                    YDToastUtil.show("暂不支持该文件类型")
                }
            } else {
                YDToastUtil.show("暂无权限查看资料")
            }
        }

        // Only the first loaded row is read; with no rows the field keeps 0.
        val list: List<SysConfigService>? = YunApplation.getYunApplation().mDaoSession.sysConfigServiceDao.loadAll()
        if (list != null && list.isNotEmpty() && list.size > 0) {
            allowThirdPartyOpen = list[0].allowThirdPartyOpen
        }

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun setListener() {
        refreshLayout?.setOnRefreshListener {
            // The cast assumes the host is CourseDetailSearchActivity; any other host throws
            // ClassCastException.
            refresh((activity as CourseDetailSearchActivity).keyWords)
        }
        refreshLayout?.setOnLoadMoreListener {

        }
    }

    /**
     * The first search runs only on the first visible callback. A null or empty keyword clears the
     * list instead of sending a request.
     */
    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
        if (isFirstUserVisible) {
            if ((activity as CourseDetailSearchActivity).keyWords.isNullOrEmpty()) {
                mAdapter.setNewData(ArrayList<MaterialBean>())
            } else {
                getData((activity as CourseDetailSearchActivity).keyWords)
            }

        }
    }

    /**
     * Lets the host rerun the search when the keyword changes; an empty keyword clears the list
     * without a request.
     */
    fun refresh(keyWords: String) {
        LogUtils.d("keyWords---------->$keyWords , 资料")
        if (keyWords.isEmpty()) {
            mAdapter.setNewData(ArrayList<MaterialBean>())
        } else {
            getData(keyWords)
        }
    }

    /**
     * Compares the whole string without regard to case, so ".PDF" passes but "pdf" or "file.pdf"
     * does not.
     */
    private fun isValidFileType(fileType: String): Boolean {
        return (".pdf".equals(fileType, ignoreCase = true)
                || ".doc".equals(fileType, ignoreCase = true)
                || ".docx".equals(fileType, ignoreCase = true)
                || ".ppt".equals(fileType, ignoreCase = true)
                || ".pptx".equals(fileType, ignoreCase = true)
                || ".xls".equals(fileType, ignoreCase = true)
                || ".xlsx".equals(fileType, ignoreCase = true)
                || ".zip".equals(fileType, ignoreCase = true)
                || ".rar".equals(fileType, ignoreCase = true))
    }

    private fun getData(keyWords: String) {
        val params = BasicBean.newInstance(YunApplation.context)
        params.addProperty("classTypeId", (activity as CourseDetailSearchActivity).classTypeId)
        val userId = Setting.getInstance().userId
        // Setting uses -1 for no logged-in user; in that case userId is left out of the request.
        if (userId != -1L) {
            params.addProperty("userId", userId)
        }
        params.addProperty("companyId", Setting.getInstance().companyId)
        params.addProperty("token", Setting.getInstance().token)
        params.addProperty("schoolId", Setting.getInstance().schoolId)
        params.addProperty("searchCourseFileName", keyWords)
        // On success the body is parsed into GartaroApiListResult<MaterialBean> and its data
        // replaces the list. On error the throwable's message is shown as a toast and the current
        // list is left as it is.
        NetManager.getApiDataFirstNet("course/getClassResource", params)
            .subscribe(
                { jsonObjestApiJsonObjectAsyncJob ->
                    val result = JsonUtil.json2Bean(
                        jsonObjestApiJsonObjectAsyncJob.body(),
                        object : TypeToken<GartaroApiListResult<MaterialBean>?>() {}) as GartaroApiListResult<MaterialBean>

                    // Replaces the list rather than appending to it, so earlier results are
                    // dropped.
                    mAdapter.setNewData(result.data)
                },
                { throwable: Throwable? ->
                    YDToastUtil.show(throwable?.message)
                }
            )
    }

    @SuppressLint("checkResult")
    fun getCourseVideoPath(item: MaterialBean?) {
        // A new dialog is assigned on each call; it appears only through loading(true).
        mDialog = QaProgressDialog(activity, "加载中")

        // A null item sends fileId 0.
        val fileId = if (item != null) {
            item.fileId
        } else {
            0L
        }

        val params = BasicBean.newInstance(YunApplation.context)
        params.addProperty("token", Setting.getInstance().token)
        params.addProperty("fileId", fileId)
        params.addProperty("lessonData", 1)
        if (Setting.getInstance().userId != -1L) {
            params.addProperty("userId", Setting.getInstance().userId)
        }

        // NO_CACHE makes every tap fetch the path from the server instead of reusing an earlier
        // response.
        NetManager.getApiData(
            "course/getCourseVideoPath",
            params,
            CacheMode.NO_CACHE
        ).subscribe(
            { jsonObjestApiJsonObjectAsyncJob ->
                val result = JsonUtil.json2Bean(
                    jsonObjestApiJsonObjectAsyncJob.body(),
                    object : TypeToken<GartaroApiResult<JsonObject>?>() {}) as GartaroApiResult<JsonObject>

                // flag 0 counts as success; any other value shows result.msg. A successful result
                // without filePath does nothing.
                if (result.flag == 0) {
                    val o = result.data
                    if (o?.has("filePath")!!) {
                        val path = o.get("filePath").asString

                        val fileType = item?.format ?: ""
                        // Archives are saved locally and offered to other apps; every other
                        // whitelisted type goes to the in-app viewer with the remote path.
                        if (isIntentViewFileType(fileType)) {
                            downLoadFromNet(path)
                        } else {
                            toFileDisplay(item, path)
                        }
                    }
                } else {
                    YDToastUtil.show(result.msg)
                }

            },
            { throwable: Throwable? ->
                YDToastUtil.show(throwable!!.message)
            })

    }

    /**
     * A subset of isValidFileType: only .zip and .rar take the download path.
     */
    private fun isIntentViewFileType(fileType: String): Boolean {
        return (".zip".equals(fileType, ignoreCase = true)
                || ".rar".equals(fileType, ignoreCase = true))

    }

    /**
     * Saves under the device download directory, using the name cut from the URL. The directory is
     * created first if missing so FileCallback has somewhere to write.
     */
    private fun downLoadFromNet(fileNetUrl: String) {
        val fileName = getFileNameByNetUrl(fileNetUrl)
        val mNetDiskPath = DeviceInfoManager.getInstance(activity).getDownloadPath()
        val mNetDiskPathfile = File(mNetDiskPath!!)
        if (!mNetDiskPathfile.exists()) {
            mNetDiskPathfile.mkdirs()
        }
        NetManager.downLoadFile(fileNetUrl, object : FileCallback(mNetDiskPath, fileName) {
            override fun onSuccess(response: Response<File>) {
                // 下载完成后交给其他应用打开
                toIntentFileDisplay(response.body())
            }
        })
    }

    /**
     * Checks the stored config again when opening: if the first row's allowThirdPartyOpen is 0, it
     * shows tips_material_invalidate and returns without launching. With no rows the check is
     * skipped. Any exception is caught and only printed.
     */
    fun toIntentFileDisplay(file: File) {
        try {
            var list = YunApplation.getYunApplation().mDaoSession.sysConfigServiceDao.loadAll()
            if (CheckUtil.isNotEmpty(list)) {
                val data = list[0]
                // When CheckUtil reports the value as empty, 0 is used, which blocks the launch.
                val allowThirdPartyOpen = if (CheckUtil.isNotEmpty(data.allowThirdPartyOpen))
                    data.allowThirdPartyOpen
                else 0
                if (allowThirdPartyOpen == 0) {
                    YDToastUtil.showStringToast(activity, activity?.getString(R.string.tips_material_invalidate))
                    return
                }
            }

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val uri: Uri

            // Android 7.0 及以上通过 FileProvider 提供文件 Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    activity!!,
                    activity?.packageName ?: "",
                    file
                )
                // 授予目标应用读取该 Uri 的权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                // Below API 24 receiving apps accept a plain file URI.
                uri = Uri.parse("file://" + file.absolutePath)
            }

            // Only the data URI is set, with no MIME type, so matching apps are resolved from the
            // URI alone.
            intent.data = uri

            // 这里使用resolveActivity去做判断，更为稳妥些。
            val currentActivity = activity
            if (currentActivity != null) {
                // resolveActivity returns null when no installed app handles the intent; checking
                // first avoids ActivityNotFoundException from startActivity.
                if (intent.resolveActivity(currentActivity.packageManager) != null) {
                    // 弹出应用选择框
                    activity?.startActivity(Intent.createChooser(intent, "请选择其他应用打开"))
                } else {
                    YDToastUtil.showStringToast(activity, "没有匹配的程序")

                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private var mDialog: QaProgressDialog? = null
    /**
     * Acts only when mDialog exists and its showing state differs from the request, so repeated
     * calls with the same flag change nothing.
     */
    fun loading(show: Boolean) {
        if (show) {
            if (mDialog != null && !mDialog!!.isShowing) {
                mDialog!!.show()
            }
        } else {
            if (mDialog != null && mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }

    private fun toFileDisplay(item: MaterialBean?, fileNetUrl: String) {
        val format = item?.format ?: ""
        // PDF gets type 1005 and every other format 1004; FileDisplayActivity reads the value
        // under KEY_TYPE.
        val type = if (isPDFFileType(format)) 1005 else 1004

        val intent = Intent(activity, FileDisplayActivity::class.java)
        intent.putExtra(
            FileDisplayActivity.KEY_TYPE,
            type
        )
        // A null item sends an empty string in place of canDownLoad.
        intent.putExtra(
            FileDisplayActivity.KEY_CAN_DOWNLOAD,
            (if (item != null) {
                item.canDownLoad
            } else {
                ""
            }) as Serializable
        )
        intent.putExtra(
            FileDisplayActivity.KEY_URL,
            fileNetUrl
        )
        activity?.startActivity(intent)
    }

    /**
     * Drops the query string, then keeps the text after the last slash. For example,
     * "/a/b/report.zip?t=1" becomes "/a/b/report.zip", then "report.zip". With no slash,
     * lastIndexOf gives -1, so the whole string is kept.
     */
    private fun getFileNameByNetUrl(fileNetUrl: String): String {
        if (CheckUtil.isEmpty(fileNetUrl)) {
            return ""
        }
        var fileNetUrl = fileNetUrl
        if (fileNetUrl.contains("?")) {
            fileNetUrl = fileNetUrl.substring(0, fileNetUrl.indexOf("?"))
        }
        val fileName =
            fileNetUrl.substring(fileNetUrl.lastIndexOf("/") + 1, fileNetUrl.length)
        return fileName
    }

    private fun isPDFFileType(fileType: String): Boolean {
        return ".pdf".equals(fileType, ignoreCase = true)
    }

    /**
     * Binds each row's name, type icon and upload date, and sends clicks on rootView to
     * itemClickListener.
     */
    private class MaterialAdapter : BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.adapter_material_item) {
        private var allowThirdPartyOpen = 0
        var itemClickListener: ((MaterialBean?, Int) -> Unit)? = null

        override fun convert(helper: BaseViewHolder?, item: MaterialBean?) {
            val fileName = item?.name ?: ""
            // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
            // hyphens; a new formatter is built on every bind.
            val uploadTime = SimpleDateFormat("yyyy-MM-dd").format(item?.uploadTime)
            helper?.let { viewHolder ->
                viewHolder.setText(R.id.fileName, fileName)
                viewHolder.getView<ImageView>(R.id.fileTypeImg)
                    .setImageResource(DrawableUtils.getDrawableByFileType(item?.format))
                viewHolder.setText(R.id.uploadTime, "上传日期: $uploadTime")

                // throttleFirst drops clicks that arrive within 300 ms of the last accepted one,
                // so a quick double tap opens the item once.
                RxView.clicks(viewHolder.getView(R.id.rootView)).throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // adapterPosition is read when the click happens, so it gives the row's
                        // current position.
                        itemClickListener?.invoke(item, viewHolder.adapterPosition)
                    }
            }

        }

        /**
         * Overloads the base adapter's method name with a Kotlin lambda; only the rootView click
         * subscription in convert calls it.
         */
        fun setOnItemClickListener(listener: (MaterialBean?, Int) -> Unit) {
            itemClickListener = listener
        }

    }

    fun loadMore() {

    }

}
