/*
 * Mirrors a lesson timetable into a device calendar that the app owns, guarded by a stored enable
 * flag and the calendar permissions. tryToAddCalendar asks for permissions with at most one
 * request in flight, then toCalendar checks the flag and permissions again and moves the work to a
 * background thread. There, updateSystemCalendr finds or creates the local calendar, clears its
 * events and reminders, and inserts one event and one alert reminder per lesson. Settings live in
 * YxSP under fixed keys, and the stored name feeds event titles, descriptions and the calendar's
 * display name.
 */
package com.allalix.fudao.lesson.fudaoTab.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.support.v4.content.PermissionChecker
import com.github.salomonbrys.kodein.instance
import com.tencent.bugly.crashreport.CrashReport
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.yxsp.YxSP
import org.jetbrains.anko.doAsync
import timber.log.Timber
import java.util.TimeZone

object CurriculumHelper {

    private const val enableCalendarKey = "CurriculumHelper.ENBLE_CALENDAR"
    private const val reminderMinutesKey = "CurriculumHelper.REMINDER_MINUTES"
    private const val CALENDAR_NAME_KEY = "CurriculumHelper.CALENDAR_NAME_KEY"
    /**
     * Stored in the calendar's NAME column; unlike the display name, it does not follow the
     * settings.
     */
    private const val calendarName = "table"
    /**
     * Account name and type identify the app's calendar in queryCalendarId and in every
     * sync-adapter URI; changing either means calendars created under the old values are no longer
     * found.
     */
    private const val accountName = "calendar@lessons.example"
    private const val accountType = "LOCAL"
    /**
     * True means a permission request may start; tryToAddCalendar clears it before asking and
     * onGranted sets it back, so calls made while a request is outstanding return early.
     */
    private var calendarPermissionPending = true

    private val yxSP: YxSP = kodein().instance()

    /**
     * The name is read back each time a title or description is built, and on the next calendar
     * lookup, which renames the existing calendar if it differs.
     */
    fun saveSettings(enable: Boolean, appName: String) {
        setCalendarEnabled(enable)
        setCalendarName(appName)
    }

    /**
     * Synchronized on the object, so the check and clear of calendarPermissionPending happen
     * together; updateSystemCalendr holds the same lock, so this call waits while a background
     * write is running.
     */
    @Synchronized
    fun tryToAddCalendar(activity: Activity, lessons: Map<YearMonthDay, List<TimeTableLesson>>) {
        if (isCalendarEnabled().not()) {
            return
        }
        if (calendarPermissionPending.not()) {
            return
        }
        calendarPermissionPending = false
        // Requests read and write together without a rationale; on grant, the pending flag is
        // restored and the same lesson map is handed to toCalendar.
        Granter.with(activity)
                .permissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .setShowRationale(false)
                .request(object : OnGrantedListener {
                    override fun onGranted() {
                        calendarPermissionPending = true
                        toCalendar(lessons)
                    }
                })
    }

    /**
     * Can be called without a prior request; it returns silently when the feature is disabled or
     * either permission is missing. Only the map's values are used, and its date keys are ignored.
     */
    fun toCalendar(it: Map<YearMonthDay, List<TimeTableLesson>>) {
        if (isCalendarEnabled().not()) {
            return
        }
        val context: Context = kodein().instance()
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PermissionChecker.PERMISSION_GRANTED) {
            return
        }
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PermissionChecker.PERMISSION_GRANTED) {
            return
        }
        // Provider queries and inserts block, so they run off the caller's thread.
        doAsync {
            updateSystemCalendr(context, it)
        }
    }

    /**
     * Performs a full replace: every event in the app's calendar is removed before the lessons are
     * inserted, so repeated runs do not duplicate events. Synchronized so two background runs
     * cannot interleave their deletes and inserts.
     */
    @Synchronized
    private fun updateSystemCalendr(context: Context,
                                    lessonTimeTable: Map<YearMonthDay, List<TimeTableLesson>>) {
        try {
            Timber.d("=====开始往日程里记录======")
            // Holds whether the current user is a teacher; this choice selects the wording of the
            // title and description.
            val birthdaySet = kodein().instance<UserInfoCache>().isTeacher()
            val calanderId = getOrCreateCalendarId(context)
            deleteCalendarEvents(context, calanderId)
            lessonTimeTable.values.forEach {
                it.forEach { lesson ->
                    val cr = context.contentResolver
                    val values = ContentValues()
                    fillEventValues(birthdaySet, lesson, values, calanderId)
                    val newEvent = cr.insert(buildSyncAdapterUri(CalendarContract.Events.CONTENT_URI), values)
                    // The new event's id is the last segment of the returned URI, for example
                    // .../events/42 gives 42, and it links the reminder to the event.
                    val eventId = newEvent.lastPathSegment.toLong()
                    addReminder(eventId, cr)
                }
            }
            Timber.d("=====往日程里记录结束======")
        } catch (e: Exception) {
            Timber.e(e)
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Adds one alert reminder per event; the minutes are read on each call, so with the default of
     * 10 the alert fires ten minutes before the start.
     */
    @SuppressLint("MissingPermission")
    private fun addReminder(eventId: Long, resolver: ContentResolver) {
        val values = ContentValues()
        values.put(CalendarContract.Reminders.EVENT_ID, eventId)
        values.put(CalendarContract.Reminders.MINUTES, getReminderMinutes())
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        resolver.insert(buildSyncAdapterUri(CalendarContract.Reminders.CONTENT_URI), values)
    }

    /**
     * Returns title, description and id of the first event in the calendar whose start and end
     * exactly equal the lesson's values, or null when there is no match or the query returns no
     * cursor.
     */
    @SuppressLint("MissingPermission")
    private fun findExistingEvent(lesson: TimeTableLesson, resolver: ContentResolver, calendarId: Int): Triple<String, String, Long>? {
        val cursor = resolver.query(CalendarContract.Events.CONTENT_URI, null, "(( calendar_id  = ?) AND (dtstart = ?) AND (dtend = ?))", arrayOf("$calendarId", lesson.startTime.toString(), lesson.endTime.toString()), null)
        cursor?.also {
            cursor.use {
                if (cursor.count > 0) {
                    cursor.moveToNext()
                    return Triple(it.getString(it.getColumnIndex(CalendarContract.Events.TITLE)),
                            it.getString(it.getColumnIndex(CalendarContract.Events.DESCRIPTION)),
                            it.getLong(it.getColumnIndex(CalendarContract.Events._ID)))
                }
            }
        }
        return null
    }

    /**
     * DTSTART and DTEND are copied as they are, so lesson times must already be in the provider's
     * epoch-millisecond form. The provider requires EVENT_TIMEZONE for timed events, and HAS_ALARM
     * is set because addReminder follows each insert.
     */
    private fun fillEventValues(isTeacher: Boolean, lesson: TimeTableLesson, values: ContentValues, calendarId: Int) {
        values.put(CalendarContract.Events.TITLE, buildEventTitle(isTeacher, lesson))
        values.put(CalendarContract.Events.DESCRIPTION, buildEventDescription(isTeacher))
        values.put(CalendarContract.Events.DTSTART, lesson.startTime)
        values.put(CalendarContract.Events.DTEND, lesson.endTime)
        values.put(CalendarContract.Events.HAS_ALARM, 1) // 设置有闹钟提醒
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
    }

    /**
     * Uses fixed text for each role, both embedding the current display name.
     */
    private fun buildEventDescription(isTeacher: Boolean): String {
        return if (isTeacher) {
            "请提前5分钟打开${getCalendarName()}应用，等待学生上课"
        } else {
            "请在课前准备好纸和笔，打开${getCalendarName()}应用，准时上课"
        }
    }

    /**
     * Joins the display name, then the teacher's family name for teachers or the student's name
     * for students, then the lesson type's title. A fixed default is used when lessonType or its
     * title is null.
     */
    private fun buildEventTitle(isTeacher: Boolean, lesson: TimeTableLesson): String {
        return if (isTeacher) {
            "${getCalendarName()}${lesson.teacherFamilyName}老师的${lesson.lessonType?.title
                    ?: "辅导课"}"
        } else {
            "${getCalendarName()}${lesson.studentName}的${lesson.lessonType?.title ?: "辅导课"}"
        }
    }

    /**
     * Returns -1 when no calendar is found and creation fails. After an insert it queries again
     * instead of using the insert's id, so the result always comes from the same lookup and rename
     * path.
     */
    private fun getOrCreateCalendarId(context: Context): Int {
        var localId = queryCalendarId(context)
        if (localId < 0) {
            localId = if (insertCalendar(context) >= 0) {
                queryCalendarId(context)
            } else {
                -1
            }
        }
        return localId
    }

    @SuppressLint("MissingPermission")
    private fun queryCalendarId(context: Context): Int {
        var id = -1
        val cursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null) ?: return id
        cursor.use {
            if (cursor.count > 0) {
                val idIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID)
                val accountNameIndex = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                val accountTypeIndex = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE)
                while (cursor.moveToNext()) {
                    val accountNameTmp = cursor.getString(accountNameIndex)
                    val accountTypeTmp = cursor.getString(accountTypeIndex)
                    if (accountNameTmp == accountName && accountTypeTmp == accountType) {
                        val name = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                        id = cursor.getInt(idIndex)
                        if (name != getCalendarName()) {
                            // 修改名字
                            val values = ContentValues()
                            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, getCalendarName())
                            context.contentResolver.update(buildSyncAdapterUri(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id.toLong())), values, null, null)
                        }
                        break
                    }
                }
            }
        }
        return id
    }

    @SuppressLint("MissingPermission")
    private fun insertCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, calendarName)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, getCalendarName())
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        val calendarUri = buildSyncAdapterUri(CalendarContract.Calendars.CONTENT_URI)
        val result = context.contentResolver.insert(calendarUri, value)
        return if (result == null) {
            -1
        } else {
            ContentUris.parseId(result)
        }
    }

    /**
     * The provider accepts calendar inserts and sync-only columns only from callers flagged as a
     * sync adapter, and the account given must match the calendar's account.
     */
    private fun buildSyncAdapterUri(calendarUri: Uri): Uri {
        return calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build()
    }

    @SuppressLint("MissingPermission")
    private fun deleteCalendarEvents(context: Context, calendarId: Int) {
        val cursor = context.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, "(( calendar_id  = ?))", arrayOf("$calendarId"), null)
        if (cursor != null) {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                while (cursor.isAfterLast.not()) {
                    val eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID))
                    val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId.toLong())
                    context.contentResolver.delete(deleteUri, null, null)
                    // Deletes the reminders whose event id matches this event.
                    val reminderDeleteUri = CalendarContract.Reminders.CONTENT_URI
                    context.contentResolver.delete(reminderDeleteUri, "${CalendarContract.Reminders.EVENT_ID} = ?", arrayOf("$eventId"))
                    cursor.moveToNext()
                }
            }
            cursor.close()
        }
    }

    private fun getCalendarName(): String {
        // This default name applies until saveSettings stores one.
        return yxSP.getString(CALENDAR_NAME_KEY, "好分数辅导")
    }

    private fun setCalendarName(name: String) {
        yxSP.putString2(CALENDAR_NAME_KEY, name)
    }

    private fun isCalendarEnabled(): Boolean {
        // Defaults to disabled, so nothing is written to the calendar until saveSettings is called
        // with true.
        return yxSP.getBoolean(enableCalendarKey, false)
    }

    private fun setCalendarEnabled(enabled: Boolean) {
        yxSP.putBoolean2(enableCalendarKey, enabled)
    }

    private fun getReminderMinutes(): Int {
        return yxSP.getInt(reminderMinutesKey, 10)
    }

    private fun setReminderMinutes(minutes: Int) {
        // Affects only reminders inserted afterwards; existing reminders keep their minutes until
        // the next full replace.
        yxSP.putInt2(reminderMinutesKey, minutes)
    }
}
