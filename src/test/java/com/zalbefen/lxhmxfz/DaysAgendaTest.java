/*
 * Robolectric tests for the days tab of MainActivity, the agenda add and detail screens, the
 * agenda type dialog, and DateTransfer's lunar and Gregorian conversion. setUp closes the database
 * a previous test left in WatchDBUtils, resets preferences, starts MainActivity and opens the days
 * tab. Tests act through clicks and wheel dialogs. They then check WatchDBUtils storage, the rows
 * a fake calendar provider received, list counts and displayed text. The choose(), row() and
 * list() helpers find dialogs and rows by idling the looper and matching on the name_tv text.
 */
package com.zalbefen.lxhmxfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalbefen.lxhmxfz.TestUtils.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weigan.loopview.LoopView;
import com.zalbefen.lxhmxfz.activity.AddAgendaActivity;
import com.zalbefen.lxhmxfz.activity.AgendaDetailActivity;
import com.zalbefen.lxhmxfz.activity.MainActivity;
import com.zalbefen.lxhmxfz.model.Agenda;
import com.zalbefen.lxhmxfz.model.AgendaType;
import com.zalbefen.lxhmxfz.utils.DateTransfer;
import com.zalbefen.lxhmxfz.utils.WatchDBUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The days tab, AgendaTypeDialog, AddAgendaActivity, AgendaDetailActivity; the lunar calendar. */
@RunWith(RobolectricTestRunner.class)
public class DaysAgendaTest {
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** The system calendar: keeps what is inserted (calendar, event, reminder). */
    public static class FakeCalendar extends ContentProvider {
        /**
         * Static, so rows survive across provider instances and tests; the test that reads it
         * clears it first. Rows keep insert order.
         */
        static final List<ContentValues> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Query returns no cursor, so the provider holds only what insert records.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The new row's id is the list size after adding, so the first insert gets id 1, the
            // second id 2, and so on.
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // WatchDBUtils keeps the first test's database in a static field.
        Object db = field(WatchDBUtils.class, "db", null);
        // field() has already set the static to null, and the old handle is closed so the next
        // getInstance works on this test's database.
        if (db != null) ((java.io.Closeable) db).close();
        TestUtils.resetWatchSP();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Opens the days tab so its list, strip and buttons are active for each test.
        click(main.findViewById(R.id.days_layout));
    }

    @Test
    public void addedAgendaShowsUnderItsTypeAndInDetailThenIsDeleted() throws Exception {
        // Adding this type first makes it available to the add screen; type wheel index 2 picks
        // it, as the detail screen shows later.
        WatchDBUtils.getInstance().addAgendaType(new AgendaType("工作"));
        FakeCalendar.rows.clear();
        // Registering under the calendar authority sends the app's calendar inserts to
        // FakeCalendar.
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);

        click(main.findViewById(R.id.days_add_iv));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddAgendaActivity.class.getName(), next.getComponent().getClassName());
        AddAgendaActivity add = Robolectric.buildActivity(AddAgendaActivity.class, next).setup().get();
        assertEquals("默认", text(add, R.id.type_value_tv));
        assertEquals("不提醒", text(add, R.id.remind_value_tv));
        ((TextView) add.findViewById(R.id.title_et)).setText("春节");
        click(add.findViewById(R.id.yin_li_tv));
        // Lunar input is on; the year wheel index is year minus 1900 (124 for 2024), and month and
        // day indexes start at zero, so this picks the first day of the first lunar month of 2024.
        choose(add.findViewById(R.id.date_value_tv), R.id.year_loop_view, 2024 - 1900, R.id.month_loop_view, 0, R.id.day_loop_view, 0);
        assertEquals("甲辰年(2024)正月初一", text(add, R.id.date_value_tv));
        choose(add.findViewById(R.id.type_value_tv), R.id.type_loop_view, 2);
        // Hour index 9 gives a 09:00 reminder and repeat index 4 gives the yearly repeat shown in
        // the detail screen.
        choose(add.findViewById(R.id.remind_value_tv), R.id.hour_loop_view, 9);
        choose(add.findViewById(R.id.repeat_value_tv), R.id.repeat_loop_view, 4);
        click(add.findViewById(R.id.top_switch_iv));

        // A reminder asks for the calendar permission; once granted it goes into the system calendar.
        click(add.findViewById(R.id.save_btn_tv));
        // Saving with a reminder stops to request permission under request code 3401 instead of
        // finishing.
        assertEquals(3401, shadowOf(add).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The result arrays are empty, so the save goes ahead on the permissions granted just
        // above and the activity finishes.
        add.onRequestPermissionsResult(3401, new String[0], new int[0]);
        assertTrue(add.isFinishing());
        // Lunar 2024 month 1 day 1 is Gregorian 2024-02-10; the event starts at that day's local
        // midnight plus 9 × 3600000 ms, and its reminder row has 0 minutes.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2024, Calendar.FEBRUARY, 10);
        // Row 0 is the calendar, row 1 the event and row 2 the reminder, in insert order.
        ContentValues event = FakeCalendar.rows.get(1);
        assertEquals("春节", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(day.getTimeInMillis() + 9 * 3600_000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(0, (int) FakeCalendar.rows.get(2).getAsInteger(CalendarContract.Reminders.MINUTES));

        // Pausing and resuming makes the main screen reload its list before it is checked.
        mainController.pause().resume();
        ShadowLooper.idleMainLooper();
        RecyclerView days = main.findViewById(R.id.days_rv);
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals("春节", text(main, R.id.top_title_tv));
        // The new agenda is under the added type, so strip position 1 lists none and shows a count
        // of 0, position 2 lists it, and position 0 lists it again.
        selectStrip(1);
        assertEquals(0, days.getAdapter().getItemCount());
        assertEquals("0", text(main, R.id.top_count_tv));
        selectStrip(2);
        assertEquals(1, days.getAdapter().getItemCount());
        selectStrip(0);

        // Tapping the row starts the detail screen with the agenda's id in the agenda_id extra.
        click(days.getChildAt(0));
        next = shadowOf(main).getNextStartedActivity();
        AgendaDetailActivity detail = Robolectric.buildActivity(AgendaDetailActivity.class, next).setup().get();
        assertEquals("春节", text(detail, R.id.title_et));
        assertEquals("甲辰年(2024)正月初一", text(detail, R.id.date_value_tv));
        assertEquals("工作", text(detail, R.id.type_value_tv));
        assertEquals("09:00", text(detail, R.id.remind_value_tv));
        assertEquals("年重复", text(detail, R.id.repeat_value_tv));
        assertEquals(add.getColor(R.color.white), ((TextView) detail.findViewById(R.id.yin_li_tv)).getCurrentTextColor());

        long id = next.getLongExtra("agenda_id", 0);
        // The stored target time is the Gregorian day's midnight; the reminder hour is not added
        // to it.
        assertEquals(day.getTimeInMillis(), WatchDBUtils.getInstance().getAgenda(id).getTargetTime());
        // The detail save button opens a confirm dialog: cancel keeps the agenda, confirm deletes
        // it and finishes the screen.
        click(detail.findViewById(R.id.save_btn_tv));
        click(ShadowDialog.getLatestDialog().findViewById(com.leon.base.R.id.cancel_tv));
        assertNotNull(WatchDBUtils.getInstance().getAgenda(id));
        click(detail.findViewById(R.id.save_btn_tv));
        click(ShadowDialog.getLatestDialog().findViewById(com.leon.base.R.id.confirm_tv));
        assertNull(WatchDBUtils.getInstance().getAgenda(id));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void emptyTitleIsRefused() {
        // Started without an intent and with no title, saving shows a toast, leaves the screen
        // open and stores nothing.
        AddAgendaActivity add = Robolectric.buildActivity(AddAgendaActivity.class).setup().get();
        click(add.findViewById(R.id.save_btn_tv));
        assertEquals("请输入事件标题", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(WatchDBUtils.getInstance().agendaList().isEmpty());
    }

    @Test
    public void typeDialogAddsRefusesDeletesAndSelects() {
        click(main.findViewById(R.id.days_type_iv));
        Dialog types = ShadowDialog.getLatestDialog();
        // The add row opens a name dialog; an empty name shows a toast and the dialog stays open.
        click(row(types, "+ 新增", R.id.name_tv));
        Dialog add = ShadowDialog.getLatestDialog();
        click(add.findViewById(R.id.confirm_btn));
        assertEquals("请编辑类型", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        ((TextView) add.findViewById(R.id.name_et)).setText("工作");
        click(add.findViewById(R.id.confirm_btn));
        assertFalse(add.isShowing());
        // Four rows now: three types plus the add row, since two types remain after one is deleted
        // further down.
        assertEquals(4, list(types).getAdapter().getItemCount());
        // Showing the same dialog again with the same name fails as a duplicate; the toast appears
        // and the count stays at 4.
        add.show();
        click(add.findViewById(R.id.confirm_btn));
        assertEquals("新增分类失败", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list(types).getAdapter().getItemCount());

        // Deleting 工作 moves its agenda to 默认; 全部 offers no delete and is refused by the store.
        AgendaType work = WatchDBUtils.getInstance().agendaTypeList().get(2);
        // One agenda goes under the added type and one under type id 1, so deletion and filtering
        // can be told apart.
        Agenda agenda = agenda("周报", work.getType());
        agenda("生日", 1);
        assertEquals(View.INVISIBLE, row(types, "全部", R.id.delete_iv).getVisibility());
        click(row(types, "工作", R.id.delete_iv));
        // Deleting a type closes the type dialog.
        assertFalse(types.isShowing());
        Agenda moved = WatchDBUtils.getInstance().getAgenda(agenda.getId());
        assertEquals("默认", moved.getTypeName());
        assertEquals(WatchDBUtils.getInstance().getDefaultAgendaType().getType(), moved.getTypeId());
        AgendaType all = WatchDBUtils.getInstance().agendaTypeList().get(0);
        // The store refuses to delete the type at index 0 and returns false, leaving two types.
        assertFalse(WatchDBUtils.getInstance().deleteAgendaType(all));
        assertEquals(2, WatchDBUtils.getInstance().agendaTypeList().size());

        // Selecting a type in the dialog stores it and the tab follows when the dialog closes.
        click(main.findViewById(R.id.days_type_iv));
        click(row(types, "默认", R.id.name_tv));
        assertFalse(types.isShowing());
        // Choosing the default type stores id 2; the list then holds only 周报, not the agenda saved
        // under type id 1.
        assertEquals(2, WatchSPUtils.getInstance().getAgendaTypeSelectedId());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.days_rv)).getAdapter().getItemCount());
        assertEquals("周报", text(main, R.id.top_title_tv));
    }

    @Test
    public void lunarCalendarConvertsBothWays() {
        // Gregorian 2024-02-10 is lunar 2024 month 1 day 1; the day before is lunar 2023 month 13
        // day 30, since the month number counts the leap month.
        assertEquals("2024 1 1 正月初一", lunar(2024, 2, 10));
        assertEquals("2023 13 30 腊月三十", lunar(2024, 2, 9));
        assertEquals("2024-2-10", solar(2024, 1, 1));
        // 2023 has 闰二月: 13 months, the leap month third (29 days), starting 2023-03-22.
        List<String> months = DateTransfer.LunarCalendar_allMonths(2023);
        assertEquals(13, months.size());
        assertEquals("闰二月 腊月", months.get(2) + " " + months.get(12));
        // Month numbers here start at 1, so month 3 is the leap month, which has 29 days.
        assertEquals(29, DateTransfer.LunarCalendar_GetMonthDateNames(2023, 3).size());
        assertEquals("2023-3-22", solar(2023, 3, 1));
        assertEquals("2023 3 1 闰二月初一", lunar(2023, 3, 22));
        // Outside 1900-2099, or a month or day the year does not have, is refused.
        assertEquals("-1", lunar(1900, 1, 30));
        assertEquals("-1-1-1", solar(2100, 1, 1) + solar(2024, 13, 1) + solar(2023, 3, 30));
        assertTrue(DateTransfer.LunarCalendar_allMonths(2100).isEmpty());
    }

    private static String lunar(int year, int month, int day) {
        DateTransfer.Lunar_Date_T l = new DateTransfer.Lunar_Date_T();
        // A nonzero return means failure and maps to "-1"; otherwise the result joins year, month
        // number, day, and month and day text with 月 between.
        if (DateTransfer.gregorian2Lunar(date(year, month, day), l) != 0) return "-1";
        return l.wNian + " " + l.wYue + " " + l.wRi + " " + l.szYueText + "月" + l.szRiText;
    }

    private static String solar(int year, int month, int day) {
        DateTransfer.Date_T out = new DateTransfer.Date_T();
        // A nonzero return from the reverse conversion likewise maps to "-1".
        if (DateTransfer.Lunar2Gregorian(date(year, month, day), out) != 0) return "-1";
        return out.wYear + "-" + out.byMonth + "-" + out.byDay;
    }

    private void selectStrip(int position) {
        RecyclerView strip = main.findViewById(R.id.type_rv);
        // Strip rows are taken by child index, which matches the adapter position only while all
        // of them are on screen.
        click(strip.getChildAt(position).findViewById(R.id.name_tv));
    }

    private static RecyclerView list(Dialog dialog) {
        // Idling first lets adapter changes lay out before rows are read.
        ShadowLooper.idleMainLooper();
        return dialog.findViewById(R.id.recycler_view);
    }

    private static View row(Dialog dialog, String name, int id) {
        RecyclerView rv = list(dialog);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Returns the view with id inside the first row whose name_tv text equals name; if no
            // row matches, it throws AssertionError.
            if (name.equals(((TextView) child.findViewById(R.id.name_tv)).getText().toString())) return child.findViewById(id);
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens a wheel dialog, turns each wheel (id, index) and lets it report as a tap on its centre does, confirms. */
    private static void choose(View opener, int... wheels) {
        click(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        long now = SystemClock.uptimeMillis();
        // wheels holds pairs of wheel id and index, so the loop steps by two; the index for a
        // wheel is at i + 1.
        for (int i = 0; i < wheels.length; i += 2) {
            LoopView wheel = dialog.findViewById(wheels[i]);
            wheel.setCurrentPosition(wheels[i + 1]);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
            }
        }
        click(dialog.findViewById(R.id.confirm_btn));
    }

    private static Agenda agenda(String title, int typeId) {
        Agenda agenda = new Agenda();
        agenda.setTitle(title);
        agenda.setTypeId(typeId);
        // The caller reads getId() afterwards, so the store sets the id on this object when it
        // saves.
        WatchDBUtils.getInstance().saveAgenda(agenda);
        return agenda;
    }

    /**
     * Month and day are 1-based; the same structure serves as Gregorian input to gregorian2Lunar
     * and as lunar input to Lunar2Gregorian.
     */
    private static DateTransfer.Date_T date(int year, int month, int day) {
        DateTransfer.Date_T date = new DateTransfer.Date_T();
        date.wYear = year;
        date.byMonth = month;
        date.byDay = day;
        return date;
    }

    /**
     * Works only on static fields, since null is passed as the target; it sets the new value and
     * returns the one it replaced.
     */
    private static Object field(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
