/*
 * Cascading picker dialog: the horizontal list holds the chosen path, one item per level, and the
 * vertical list shows the options for the next level. Each tap changes the path and then calls
 * CallBack.setNextData. The caller answers through NetDatCallBack.setCurrentData. A non-empty
 * answer fills the vertical list, while a null or empty one passes the path to getFinalData and
 * closes the dialog. The caller supplies both adapters, and every dismiss clears them, so setHList
 * and setVList must be called again before the dialog is shown again.
 */
package com.norbedex.edu.view.dialog.region

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.dravadex.norbedex.R

class RegionSelectDialogAll<T>(
    context: Context,
    callbacks: CallBack,
    hAdapter: SelectBaseAdapter<T>,
    vAdapter: SelectBaseAdapter<T>
) : Dialog(context, R.style.regionsDialog) {
    var mHList: List<Any>? = null
    var mVList: List<Any>? = null
    private var hListAdapter = hAdapter
    private var vListAdapter = vAdapter
    var callBack: CallBack? = callbacks

    @BindView(R.id.yd_h_list)
    lateinit var yd_h_list: RecyclerView

    @BindView(R.id.yd_v_list)
    lateinit var yd_v_list: RecyclerView

    @BindView(R.id.yd_tv_title)
    lateinit var yd_tv_title: TextView

    @BindView(R.id.yd_iv_back)
    lateinit var yd_iv_back: ImageView
    /**
     * Holds the result of ButterKnife.bind. Null means the views are unbound, which show() checks
     * so it can rebind after a dismiss.
     */
    var butterKnifeUnBinder: Unbinder? = null

    /**
     * 回调接口
     */
    interface CallBack {
        fun <T> getFinalData(hList: List<T>)
        fun <T> setNextData(hList: List<T>, call: NetDatCallBack?)
    }

    /**
     * 回调接口
     */
    interface NetDatCallBack {
        fun <T> setCurrentData(list: List<T>?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_all)
        setCanceledOnTouchOutside(true)
        butterKnifeUnBinder = ButterKnife.bind(this)
        initView()
    }

    /**
     * yd_tv_title is bound in onCreate, so calling this before the dialog is created hits an
     * uninitialized lateinit property.
     */
    fun setTitle(title: String) {
        yd_tv_title.text = title
    }

    fun initView() {
        yd_iv_back.setOnClickListener { dismiss() }
        // The horizontal list scrolls sideways, like a breadcrumb trail, and the vertical list
        // scrolls down, like an option list.
        yd_h_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        yd_v_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        yd_h_list.adapter = hListAdapter
        yd_v_list.adapter = vListAdapter
        // The levels after the tapped item are dropped before the request, so setNextData
        // sees it as the last entry.
        hListAdapter.setOnItemClickListener { _, _, position ->
            //保留点击项及其之前的数据
            val s = hListAdapter.getItem(position)
            // subList(0, position + 1) keeps levels 0 through position. With picks [A, B, C] and a
            // tap on B at position 1, the path becomes [A, B]. The slice is copied into a new list
            // so the adapter does not keep a view of its old data.
            s?.let { hListAdapter.setNewData(hList.subList(0, position + 1).toMutableList()) }
            refreshData()

            //请求下一级数据
            requestNextData()
        }
        // A vertical tap appends the option to the picks and requests the next level.
        vListAdapter.setOnItemClickListener { _, _, position ->
            vListAdapter.getItem(position)?.let { hListAdapter.addData(it) }
            // The vertical options are not cleared here; they stay until setCurrentData replaces
            // them or the selection finishes.
            refreshData()
            requestNextData()
        }

        refreshData()
    }

    private fun requestNextData() {
        //请求下一级数据
        callBack?.setNextData(hList, object : NetDatCallBack {
            // A non-empty list replaces the vertical options; null or empty finishes the selection.
            override fun <E> setCurrentData(list: List<E>?) {
                if (list.isNullOrEmpty()) {
                    commentData(hList)
                    return
                }
                //下一级数据返回后填充列表
                @Suppress("UNCHECKED_CAST")
                vListAdapter.setNewData(list as MutableList<T>?)
            }
        })
    }

    private fun refreshData() {
        hListAdapter.notifyDataSetChanged()
        vListAdapter.notifyDataSetChanged()
    }

    /**
     * 重置所有数据
     */
    fun restData() {
        hListAdapter.setNewData(null)
        vListAdapter.setNewData(null)
    }

    fun setHList(list: List<T>) {
        hListAdapter.setNewData(list as MutableList<T>?)
    }

    fun setVList(list: List<T>) {
        vListAdapter.setNewData(list as MutableList<T>?)
    }

    //私有方法，回传最终数据
    private fun commentData(list: List<T>) {
        callBack?.getFinalData(list)
        dismiss() //销毁Dialog
    }

    //获取当前所有数据
    val hList: List<T>
        get() = hListAdapter.data

    /**
     * 对话框销毁的时候重置数据
     */
    override fun dismiss() {
        restData()
        // Unbinding and then nulling the unbinder lets show() detect that the views must be bound
        // again.
        butterKnifeUnBinder?.unbind()
        butterKnifeUnBinder = null
        super.dismiss()
    }

    override fun show() {
        super.show()
        if (butterKnifeUnBinder == null) {
            butterKnifeUnBinder = ButterKnife.bind(this)
        }
    }
}
