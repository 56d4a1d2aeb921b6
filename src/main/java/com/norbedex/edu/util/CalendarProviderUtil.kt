package com.norbedex.edu.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.norbedex.edu.net.response.bean.CourseScheduleBean
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DateUtil
import java.util.TimeZone

/**
 * Holds one resolved calendar id and one resolver for the whole process; all event writes go to
 * that calendar.
 */
object CalendarProviderUtil {
    /**
     * -1 means not yet resolved; once above -1 the calendar lookup in insertOrUpdateCalendarEvents
     * is skipped on later calls.
     */
    var calendarId = -1
    /**
     * Assigned at the start of insertOrUpdateCalendarEvents; every private helper reads it, so
     * none may run before that call.
     */
    private lateinit var contentResolver: ContentResolver
    private val calendarUri = CalendarContract.Calendars.CONTENT_URI
    private val eventUri = CalendarContract.Events.CONTENT_URI
    private val reminderUri = CalendarContract.Reminders.CONTENT_URI


    /**
     * Wraps the single bean in a one-element list so it goes through the same duplicate check and
     * callback path.
     */
    fun insertOrUpdateCalendarEvent(context: Context, bean: CourseScheduleBean, listener: CallBackListener?) {
        ArrayList<CourseScheduleBean>().apply { add(bean) }.let {
            insertOrUpdateCalendarEvents(context, it, listener)
        }

    }

    /**
     * 返回第一个日历的 id，没有日历时返回 -1
     */
    private fun isHaveCalender(): Int {
        // Returns -1 for a null or empty cursor; otherwise the first row's id, with the cursor
        // closed in finally.
        var identify = -1
        val calendarCursor = contentResolver.//查询所有日历
        query(calendarUri, null, null, null, null)
        calendarCursor.let {
            if (it == null || it.count == 0) {
                return identify
            } else {
                try {
                    calendarCursor!!.moveToFirst()
                    // A missing _ID column reads column 0 because getColumnIndex clamps -1 to 0.
                    identify = calendarCursor!!
                        .getInt(calendarCursor!!.getColumnIndex(CalendarContract.Calendars._ID).getColumnIndex())
                } finally {
                    it.close()
                }
                return identify
            }
        }

    }

    /**
     * 批量写入日历事件
     */
    fun insertOrUpdateCalendarEvents(
        context: Context,
        datas: List<CourseScheduleBean>,
        listener: CallBackListener?
    ) {
        // Must come first: the helpers below use this resolver, not the context.
        contentResolver = context.contentResolver
        if (calendarId <= -1) {
            val calendarCursor = context.contentResolver.//查询所有日历
            query(calendarUri, null, null, null, null)
            if (CheckUtil.isEmpty(calendarCursor)) {
                listener?.onFail("没有日历列表")
                return
            }
            calendarCursor.let {
                if (it!!.count <= 0) {
                    listener?.onFail("没有账户，请先添加账户")
                    return
                }
                it.moveToLast()
                //取得账号id
                val accountName: String =
                    it.getString(it.getColumnIndex(CalendarContract.Calendars._ID).getColumnIndex())
                // Issues a second query and takes the first calendar, not the last row read above.
                calendarId = isHaveCalender()
                if (calendarId == -1) {
                    //没有日历时新建一个本地日历
                    addCalendar()
                    // Re-queries after inserting instead of using the id addCalendar returns; if
                    // the insert failed this stays -1 and the check below reports failure.
                    calendarId = isHaveCalender()
                }

            }
        }
        // Still -1 after both lookups, so no event is written and the listener gets an empty
        // message.
        if (calendarId <= -1) {
            listener?.onFail("")
            return
        }
        // Stays true only if no event returned -1; events that already exist return 0 and count as
        // success. The loop keeps inserting after a failure.
        var allAdded = true
        for (cb in datas) {
            if (addCalendarEvent(context, cb, listener) == -1) {
                allAdded = false
            }
        }
        if (allAdded)
            listener?.onSuccess()
        else
            listener?.onFail("")
    }

    /**
     * Returns the new calendar row id, or -1 when the insert gives no URI.
     */
    private fun addCalendar(): Long {
        val TimeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, "我的日历表")
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount")
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "myType")
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "myDisplayName")
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, -0xffff01)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "myAccount")
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        value.put(
            CalendarContract.CALLER_IS_SYNCADAPTER, true
        )
        val uri = contentResolver.insert(calendarUri, value)

        return if (uri == null) -1 else ContentUris.parseId(uri)
    }


    fun getGlobalDataTime(startTime: String): Long {
        val start_millis = DateUtil.getGlobalDataByBJString(startTime).getTime()
        return start_millis
    }

    //新增一条日历事件
    private fun addCalendarEvent(context: Context, cb: CourseScheduleBean, listener: CallBackListener?): Int {
        // An event with the same title, start and end already exists, so nothing is inserted; 0
        // tells the caller this is not a failure.
        if (isExistCalendarEvent(context, cb)) {
            return 0
        }
        val value = ContentValues()
        // Parsed the same way as in isExistCalendarEvent, so a repeated bean compares equal to the
        // stored millis.
        val startMillis = getGlobalDataTime(cb.getStartTime())
        val endMillis = getGlobalDataTime(cb.getEndTime())

        value.put(CalendarContract.Events.CALENDAR_ID, calendarId)

        // 设置开始时间
        value.put(CalendarContract.Events.DTSTART, startMillis)
        // 设置结束时间
        value.put(CalendarContract.Events.DTEND, endMillis)
        // 设置标题
        value.put(CalendarContract.Events.TITLE, getCalendarEventTitle(cb))
        // 设置描述内容
        value.put(CalendarContract.Events.DESCRIPTION, getCalendarEventDescription(cb))
        value.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        // 按照时区去设置
        value.put(
            CalendarContract.Events.EVENT_TIMEZONE,
            "Asia/Shanghai"
        )

        value.put(
            CalendarContract.Events.HAS_ALARM, 1//是否设置闹钟
        )
        val uri = contentResolver.insert(eventUri, value)
        if (uri == null) {
            //插入失败
            return -1
        }
        // 获取事件 id
        val eventId = ContentUris.parseId(uri)
        // 添加事件提醒
        val values = ContentValues()
        values.put(CalendarContract.Reminders.EVENT_ID, eventId) // 提醒的主题ID
        // The alert fires 5 minutes before DTSTART.
        values.put(CalendarContract.Reminders.MINUTES, 5)//提前5分钟提醒

        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT) // 提醒方式 --> 闹钟提醒
        val reminderUri = contentResolver.insert(reminderUri, values)
        // The event row is kept even when this returns -1; a later call then finds it as existing
        // and returns 0 without adding a reminder.
        if (CheckUtil.isEmpty(reminderUri)) {
            return -1
        }
        return 1
    }

    /**
     * 删除一条指定了标题的日历事件
     */

    private fun deleteCalendarEvent(context: Context?, title: String?) {
        if (context == null) {
            return
        }
        val eventCursor = context.contentResolver.query(eventUri, null, null, null, null) ?: return
        try {
            if (eventCursor.count > 0) {
                eventCursor.moveToFirst()
                while (!eventCursor.isAfterLast) {
                    val titleC = eventCursor.getString(
                        eventCursor.getColumnIndex(CalendarContract.Events.TITLE).getColumnIndex()
                    )
                    val description = eventCursor.getString(
                        eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION).getColumnIndex()
                    )
                    if (!TextUtils.isEmpty(title) && title == titleC) {
                        val id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID).getColumnIndex())//取得id
                        val deleteUri = ContentUris.withAppendedId(eventUri, id.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        if (rows == -1) {
                            //事件删除失败
                            return
                        }
                    }
                    eventCursor.moveToNext()
                }
            }
        } finally {
            eventCursor.close()
        }
    }

    private fun isExistCalendarEvent(context: Context, cb: CourseScheduleBean): Boolean {
        var ispanduan: Boolean
        ispanduan = false
        // A null cursor counts as no match, so the event gets inserted.
        val eventCursor = context.contentResolver.query(eventUri, null, null, null, null) ?: return ispanduan
        try {
            // Scans events in every calendar, not only calendarId.
            if (eventCursor.count > 0) {
                val title = getCalendarEventTitle(cb)
                val startTime = cb.getStartTime()
                val startMillis = getGlobalDataTime(startTime)
                val endTime = cb.getEndTime()
                val endMillis = getGlobalDataTime(endTime)
                eventCursor.moveToFirst()
                while (!eventCursor.isAfterLast) {
                    val titleC = eventCursor.getString(
                        eventCursor.getColumnIndex(CalendarContract.Events.TITLE).getColumnIndex()
                    )
                    val startMillisC =
                        eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART).getColumnIndex())
                    val endMillisC = eventCursor.getLong(
                        eventCursor.getColumnIndex(CalendarContract.Events.DTEND).getColumnIndex()
                    )

                    // An empty title never matches; otherwise title, start and end must all be
                    // equal.
                    if (CheckUtil.isNotEmpty(title) && title == titleC && startMillis == startMillisC
                        && endMillis == endMillisC
                    ) {
                        ispanduan = true
                        break
                    }
                    eventCursor.moveToNext()
                }
            }
        } finally {
            eventCursor.close()
        }
        return ispanduan
    }


    private fun getCalendarEventTitle(cb: CourseScheduleBean): String {
        return cb.getName().toString()
    }


    private fun getCalendarEventDescription(cb: CourseScheduleBean): String {
        // Does not depend on cb, so every event gets the same text.
        return "您有一节直播课程需要学习：" + AppUtils.getAppName()
    }


    /**
     * getColumnIndex returns -1 for an unknown column; clamping to 0 makes the read use column 0
     * instead of throwing.
     */
    fun Int.getColumnIndex(): Int {
        return if (this < 0) 0 else this
    }

    interface CallBackListener {
        fun onSuccess()
        /**
         * Several paths pass an empty message.
         */
        fun onFail(message: String)
    }
}
