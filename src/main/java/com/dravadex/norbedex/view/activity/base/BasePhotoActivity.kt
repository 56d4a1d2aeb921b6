/*
 * Provides a base activity for picking photos or a video through EasyPhotos, compressing picked
 * images, uploading a single file, and running cascading selection dialogs for addresses and
 * groups. Camera and album requests share code 101 and video uses 102; onActivityResult turns the
 * picked Photo entries into Files and routes them to onPhotoSuccess or ontakeVideoResult, which
 * subclasses override. The default onPhotoSuccess hands a file to autoUploadFile, whose server
 * reply reaches uploadFileSuccess. The address dialog fills each level by calling getOptions over
 * the network. The group dialog walks the childGroup lists of the data it is given, with no
 * network call.
 */
package com.dravadex.norbedex.view.activity.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.google.gson.reflect.TypeToken
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.demo.GlideEngine
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.nanchen.compresshelper.CompressHelper
import com.norbedex.edu.net.response.BasicNewListResult
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.PerfectResBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.view.dialog.region.OnRegionDataSetListener3
import com.norbedex.edu.view.dialog.region.OnRegionDataSetListenerTow
import com.norbedex.edu.view.dialog.region.RegionBean
import com.norbedex.edu.view.dialog.region.RegionLevel
import com.norbedex.edu.view.dialog.region.RegionSelect2Dialog
import com.norbedex.edu.view.dialog.region.RegionSelect3Dialog
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DeviceInfoManager
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDPermission
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.OptionsBean
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean
import java.io.File

/**
 * Subclasses hook in by overriding onPhotoSuccess, uploadFileSuccess and ontakeVideoResult; the
 * defaults here either upload or do nothing.
 */
abstract class BasePhotoActivity : BaseActivity() {


    /**
     * 调用相机
     *
     */
    open fun takePhotos() {
        // Uses request code 101, the same code as the album picker, so onActivityResult compresses
        // camera shots and album picks the same way; the FileProvider authority is the app's
        // package name, so the manifest provider must declare that authority.
        EasyPhotos.createCamera(this, true)
            .setFileProviderAuthority(packageName)
            .start(101)
    }

    /**
     * 进入相册
     *
     * @param count  //可选择张数
     */
    open fun intoPhoto(count: Int = 1) {
        // count caps how many photos the user may pick; the result returns under request code 101.
        EasyPhotos.createAlbum(
            this,
            true,
            false,
            GlideEngine.getInstance()
        ).setFileProviderAuthority(packageName)
            .setCount(count)
            .start(
                101
            )
    }

    /**
     * 选择视频
     *
     */
    open fun takeVideo() {
        // Filters the album to videos and allows one pick; code 102 makes onActivityResult skip
        // compression for it.
        EasyPhotos.createAlbum(
            this,
            true,
            false,
            GlideEngine.getInstance()
        ).setFileProviderAuthority(packageName)
            .setCount(1)
            .filter("video")
            .start(
                102
            )
    }


    /**
     * Calls intoPhoto() with no arguments, which Kotlin resolves to the zero-argument overload at
     * the end of the class, and that opens the album with a count of 1.
     */
    fun uploadImage(fromCamera: Boolean = false) {
        if (fromCamera) {
            takePhotos()
        } else {
            intoPhoto()
        }
    }

    /**
     * Receives the already compressed images; an upload starts only when CheckUtil.isOnlyOne
     * accepts the list, and then only its first file is sent.
     */
    open fun onPhotoSuccess(fileList: List<File>) {
        if (CheckUtil.isOnlyOne(fileList)) {
            autoUploadFile(fileList[0])
        }
    }

    /**
     * A missing file shows a toast and returns before any request is made.
     */
    private fun autoUploadFile(file: File) {
        if (!file.exists()) {
            YDToastUtil.show("文件不存在")
            return
        }
        // Sends the file as the multipart part named "file"; the response body is parsed as
        // GartaroApiResult<InfoUpLoadFileBean>.
        NetManager.postFile("file/upload/signup", "file", file)
            .subscribe(object : GartaroProgressSubscriber<Response<String>>(this) {
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    val result: GartaroApiResult<InfoUpLoadFileBean> =
                        JsonUtil.json2Bean(stringResponse.body(), object :
                            TypeToken<GartaroApiResult<InfoUpLoadFileBean>>() {})
                    // The callback is skipped if the activity is finishing or the reply has no
                    // data, so subclasses never see a null result.
                    if (!isFinishing && result.data != null) {
                        YDToastUtil.show("上传完成")
                        uploadFileSuccess(file, result.data!!)
                    }
                }
            })
    }

    /**
     * Empty hook, called on the main flow only after a successful upload with a non-null result.
     */
    open fun uploadFileSuccess(file: File, result: InfoUpLoadFileBean) {

    }

    //压缩
    fun compressImage(oldFile: File): File {
        // Scales to at most 960 by 1080 and writes a JPEG at quality 80, named with the current
        // time in milliseconds, into the device image cache directory; the caller gets the new
        // file, and the original is left as it was.
        val newFile = CompressHelper.Builder(this)
            .setMaxWidth(960f)
            .setMaxHeight(1080f)
            .setQuality(80)
            .setFileName(System.currentTimeMillis().toString() + ".jpg")
            .setCompressFormat(Bitmap.CompressFormat.JPEG)   // 设置压缩为jpg格式
            .setDestinationDirectoryPath(
                DeviceInfoManager.getInstance(this).imageCacheDierctory
            )
            .build()
            .compressToFile(oldFile)
        return newFile
    }

    /**
     * Receives the four address levels; levels below the last one the user reached are passed as
     * null.
     */
    interface OnOptionsSelectedListener {
        fun setOptions(
            provinceBean: RegionBean?,
            cityBean1: RegionBean?,
            zoneceBean: RegionBean?,
            areaBean: RegionBean?
        )
    }

    /**
     * Receives the five group levels in order from top to bottom.
     */
    interface OnGroupSelectedListener {
        fun setOptions(
            provinceBean: PerfectResBean.Group?,
            cityBean1: PerfectResBean.Group?,
            zoneceBean: PerfectResBean.Group?,
            areaBean: PerfectResBean.Group?,
            nameBean: PerfectResBean.Group?
        )
    }

    /**
     * Results with any code other than RESULT_OK, including a cancelled pick, are ignored; the
     * when matches only 101 and 102, so a result for 10011 from uploadFile is handled only by an
     * override.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                101 -> {
                    if (data != null) {
                        // EasyPhotos returns the picks as a Photo list under this key; a null or
                        // empty list makes no callback.
                        val selectedList =
                            data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                        if (CheckUtil.isNotEmpty(selectedList)) {
                            val newFileList: ArrayList<File> = ArrayList()
                            selectedList?.forEach {
                                // Every picked image is compressed before onPhotoSuccess, so
                                // subclasses receive cache copies, not the gallery files.
                                newFileList.add(compressImage(File(it.path)))
                            }
                            onPhotoSuccess(newFileList)
                        }
                    }
                }
                102 -> {
                    if (data != null) {
                        val selectedList =
                            data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                        if (CheckUtil.isNotEmpty(selectedList)) {
                            val newFileList: ArrayList<File> = ArrayList()
                            selectedList?.forEach {
                                // Videos are wrapped as Files without compression.
                                newFileList.add(File(it.path))
                            }
                            ontakeVideoResult(newFileList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty hook for video picks.
     */
    open fun ontakeVideoResult(albumFiles: List<File>) {
    }


    /**
     * field_id is sent with every request and selects which cascade the server returns.
     */
    fun setAddressDialog(
        field_id: Int,
        onOptionsSelectedListener: OnOptionsSelectedListener
    ) {
        // These locals are captured by the listener and hold the levels chosen so far; choosing a
        // level clears the levels below it so a stale pick is never reported.
        var provinceB: RegionBean? = null
        var cityB: RegionBean? = null
        var zoneB: RegionBean? = null
        var areaB: RegionBean? = null
        // Set up for three levels of lists; the fourth value is filled only by setOnAreaSelected.
        val dialog = RegionSelect2Dialog(this, RegionLevel.LEVEL_THREE)
        dialog.setOnRegionDataSetListenr(object : OnRegionDataSetListenerTow {
            override fun startGetNetData() {
                // The top level is requested with id 0.
                getOptions(field_id, 0, object : OnOptionsDataListener {
                    override fun setOptions(cityBean: List<RegionBean>) {
                        dialog.setProvinceData(cityBean)
                    }
                })
            }

            // Fetches the children of the picked province; an empty reply ends the selection at
            // once.
            override fun setOnProvinceSelected(regionBean: RegionBean) {
                val selectedId = regionBean.id
                provinceB = regionBean
                cityB = null
                zoneB = null
                areaB = null
                getOptions(field_id, selectedId, object : OnOptionsDataListener {
                    override fun setOptions(cityBean: List<RegionBean>) {
                        // With no children, setOnAreaSelected(null) reports the result and closes
                        // the dialog, so a province with no cities gives (province, null, null,
                        // null).
                        if (cityBean.isEmpty()) {
                            setOnAreaSelected(null)
                        } else {
                            dialog.setCityListData(cityBean)
                        }
                    }
                })
            }

            override fun setOnCitySelected(regionBean: RegionBean) {
                val selectedId = regionBean.id
                cityB = regionBean
                zoneB = null
                areaB = null
                getOptions(field_id, selectedId, object : OnOptionsDataListener {
                    override fun setOptions(cityBean: List<RegionBean>) {
                        if (cityBean.isEmpty()) {
                            setOnAreaSelected(null)
                        } else {
                            dialog.setZoneListData(cityBean)
                        }
                    }
                })

            }

            override fun setOnZoneSelected(regionBean: RegionBean) {
                val selectedId = regionBean.id
                zoneB = regionBean
                areaB = null
                getOptions(field_id, selectedId, object : OnOptionsDataListener {
                    override fun setOptions(cityBean: List<RegionBean>) {
                        if (cityBean.isEmpty()) {
                            setOnAreaSelected(null)
                        } else {
                            dialog.setAreaListData(cityBean)
                        }
                    }
                })
            }

            // Final step for every path: it reports whatever levels are set and dismisses the
            // dialog.
            override fun setOnAreaSelected(regionBean: RegionBean?) {
                areaB = regionBean
                onOptionsSelectedListener.setOptions(
                    provinceB,
                    cityB,
                    zoneB,
                    areaB
                )
                dialog.dismiss()
            }

        })
        dialog.showDialog()
    }

    interface OnOptionsDataListener {
        fun setOptions(cityBean: List<RegionBean>)
    }

    /**
     * Results arrive asynchronously through mOnOptionsDataListener; if the reply is empty or its
     * code is not "1", the listener is never called and the dialog gets no data for that level.
     */
    fun getOptions(
        field_id: Int,
        id: Int?,
        mOnOptionsDataListener: OnOptionsDataListener
    ) {
        // A fresh list for each call, filled inside the success callback.
        val list = ArrayList<RegionBean>()
        val url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/instead/get/cascade/options") // 服务器地址

        //请求参数
        val parameter = HashMap<String, String>()
        val domain = Setting.getInstance().schoolUrl
        parameter["domain"] = domain
        parameter["field_id"] = field_id.toString()
        // A null id becomes the string "null" through Kotlin's nullable toString.
        parameter["id"] = id.toString()
        NetTikuManager.getApiData(url, parameter, CacheMode.NO_CACHE)
            .subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(t: Response<String>?) {
                    val result: BasicNewListResult<OptionsBean> =
                        JsonUtil.json2Bean(t?.body(), object :
                            TypeToken<BasicNewListResult<OptionsBean>>() {})
                    // Options whose content is empty are dropped, so a reply of three items where
                    // one has blank content yields two RegionBeans.
                    if (CheckUtil.isNotEmpty(result) && result.code == "1") {
                        result.data.forEach {
                            if (CheckUtil.isNotEmpty(it.content)) {
                                val regionBean = RegionBean(
                                    it.id, it.content
                                )
                                list.add(regionBean)
                            }
                        }
                        mOnOptionsDataListener.setOptions(
                            list
                        )
                    }
                }
            })
    }

    /**
     * Works on the given tree; each level's list is the childGroup of the entry picked one level
     * up.
     */
    fun setGroupDialog(
        group: List<PerfectResBean.Group?>?,
        onOptionsSelectedListener: OnGroupSelectedListener
    ) {
        // The lists shown at each level are kept so the next pick can be found in them by indexOf.
        var cityList: List<PerfectResBean.Group?>? = null
        var zoneList: List<PerfectResBean.Group?>? = null
        var areaList: List<PerfectResBean.Group?>? = null
        var nameList: List<PerfectResBean.Group?>? = null
        var groupB: PerfectResBean.Group? = null
        var groupIdB: PerfectResBean.Group? = null
        var nameB: PerfectResBean.Group? = null
        var areaB: PerfectResBean.Group? = null
        // Five levels under the title passed here.
        val dialog = RegionSelect3Dialog(this, RegionLevel.LEVEL_FIVE, "分组信息")
        dialog.setOnRegionDataSetListenr(object : OnRegionDataSetListener3 {
            override fun setProvinceList(): List<PerfectResBean.Group?>? {
                return group
            }

            // Picking a top entry clears the deeper picks and returns its children as the next
            // level's list.
            override fun setOnProvinceSelected(groupBean: PerfectResBean.Group?): List<PerfectResBean.Group?>? {
                groupB = groupBean
                groupIdB = null
                nameB = null
                areaB = null
                val index = group?.indexOf(groupBean)
                // index holds the position that indexOf found for groupBean in the top-level list.
                val list = group?.get(index!!)?.childGroup
                cityList = list
                return list
            }

            override fun setOnCitySelected(groupBean: PerfectResBean.Group?): List<PerfectResBean.Group?>? {
                groupIdB = groupBean
                nameB = null
                areaB = null
                val index = cityList?.indexOf(groupBean)
                val list = cityList?.get(index!!)?.childGroup
                zoneList = list
                return list
            }

            override fun setOnZoneSelected(groupBean: PerfectResBean.Group?): List<PerfectResBean.Group?>? {
                nameB = groupBean
                areaB = null
                val index = zoneList?.indexOf(groupBean)
                val list = zoneList?.get(index!!)?.childGroup
                areaList = list
                return list
            }

            override fun setOnAreaSelected(groupBean: PerfectResBean.Group?): List<PerfectResBean.Group?>? {
                areaB = groupBean
                val index = areaList?.indexOf(groupBean)
                val list = areaList?.get(index!!)?.childGroup
                nameList = list
                return list
            }

            // Passes the four stored picks plus this last one to the caller's listener.
            override fun setOnNameSelected(groupBean: PerfectResBean.Group?) {
                onOptionsSelectedListener.setOptions(
                    groupB,
                    groupIdB,
                    nameB,
                    areaB,
                    groupBean
                )

            }

        })
        dialog.showDialog()
    }


    /**
     * Asks for storage permission first; if it is denied, a hint naming the denied permissions is
     * shown and no chooser opens.
     */
    fun uploadFile() {
        YDPermission.requestStorage(object : YDPermission.Callback {
            override fun onAllGranted() {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                // Opens a chooser for any openable file under request code 10011.
                startActivityForResult(
                    Intent.createChooser(intent, "选择文件"),
                    10011
                )
            }

            override fun onDenidePermission(pd: MutableList<String>) {
                YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("上传文件", pd)
            }
        })
    }

    /**
     * A no-argument overload that uploadImage calls, always asking for one photo.
     */
    fun intoPhoto() {
        this.intoPhoto(1)
    }
}
