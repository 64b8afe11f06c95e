/*
 * Holds the form's state in fields that four dialogs and the calendar toggle update. save() builds
 * an Agenda from those fields and stores it through WatchDBUtils, and only after a successful
 * store does it deal with the reminder. When a reminder is on and calendar permission is missing,
 * the saved agenda is parked in pendingAgenda, and onRequestPermissionsResult, not save(), adds
 * the event and finishes the activity.
 */
package com.zalbefen.lxhmxfz.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.leon.base.base.BaseActivity;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.dialog.AgendaDateDialog;
import com.zalbefen.lxhmxfz.dialog.AgendaRepeatDialog;
import com.zalbefen.lxhmxfz.dialog.AgendaTimeDialog;
import com.zalbefen.lxhmxfz.dialog.AgendaTypeSelectDialog;
import com.zalbefen.lxhmxfz.model.Agenda;
import com.zalbefen.lxhmxfz.model.AgendaType;
import com.zalbefen.lxhmxfz.utils.AgendaUtils;
import com.zalbefen.lxhmxfz.utils.CalendarUtils;
import com.zalbefen.lxhmxfz.utils.WatchDBUtils;

/**
 * The agenda form on the layout AgendaDetailActivity shows read-only: title, solar or lunar date,
 * type, reminder time, repeat and pin. Saving stores the agenda in watch.db and, when a reminder is
 * set, adds it to the system calendar.
 */
public class AddAgendaActivity extends BaseActivity {

    /**
     * Lets onRequestPermissionsResult recognise this activity's calendar request.
     */
    private static final int REQUEST_CALENDAR = 3401;
    /**
     * Both permissions are required; hasCalendarPermission fails if either is missing.
     */
    private static final String[] CALENDAR_PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    private EditText titleEt;
    private TextView gongLiTv;
    private TextView yinLiTv;
    private TextView dateValueTv;
    private TextView typeValueTv;
    private TextView remindValueTv;
    private TextView repeatValueTv;
    private ImageView topSwitchIv;

    private AgendaDateDialog agendaDateDialog;
    private AgendaTypeSelectDialog agendaTypeSelectDialog;
    private AgendaTimeDialog agendaTimeDialog;
    private AgendaRepeatDialog agendaRepeatDialog;

    /** 1 solar, 2 lunar; year, month and day are in that calendar (lunar month by position). */
    private int calendarType = 1;
    private int year;
    private int month;
    private int day;
    private String dateText;
    private AgendaType agendaType;
    /**
     * Only the time dialog sets this flag, to true; nothing in this form sets it back to false.
     */
    private boolean remindEnabled;
    /**
     * Added to the agenda's target time in addReminder to give the calendar event's start.
     */
    private int remindHour;
    private int remindMinute;
    private String remindTime;
    /**
     * Starts at 0 and is shown through AgendaUtils.getRepeatText, the same text save() stores.
     */
    private int repeatType;
    private boolean top;
    /** The saved agenda waiting for the calendar permission before its reminder is added. */
    private Agenda pendingAgenda;

    @Override
    protected int getViewId() {
        return R.layout.activity_agenda_detail;
    }

    @Override
    protected void initDialogs() {
        agendaDateDialog = new AgendaDateDialog(this);
        // Starts in solar mode to match the initial calendarType of 1.
        agendaDateDialog.setLunarMode(false);
        agendaDateDialog.setOnDateSelectListener(new AgendaDateDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(AgendaDateDialog.SelectedDate selectedDate) {
                // A solar pick passes null, so setDate formats the date itself; a lunar pick keeps
                // the dialog's own text.
                setDate(selectedDate.isLunar ? 2 : 1, selectedDate.year, selectedDate.month, selectedDate.day,
                        selectedDate.isLunar ? selectedDate.getDisplayText() : null);
            }
        });
        agendaTypeSelectDialog = new AgendaTypeSelectDialog(this);
        agendaTypeSelectDialog.setOnAgendaTypeSelectListener(new AgendaTypeSelectDialog.OnAgendaTypeSelectListener() {
            @Override
            public void onSelected(AgendaType type) {
                setType(type);
            }
        });
        agendaTimeDialog = new AgendaTimeDialog(this, new AgendaTimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(int hour, int minute, String displayText) {
                // Picking any time turns the reminder on.
                remindEnabled = true;
                remindHour = hour;
                remindMinute = minute;
                remindTime = displayText;
                remindValueTv.setText(displayText);
            }
        });
        agendaRepeatDialog = new AgendaRepeatDialog(this, new AgendaRepeatDialog.OnRepeatSelectListener() {
            @Override
            public void onRepeatSelected(int type, String repeatName) {
                repeatType = type;
                // repeatName is not used: the label is recomputed from the type so it matches the
                // text save() stores.
                repeatValueTv.setText(AgendaUtils.getRepeatText(type));
            }
        });
    }

    @Override
    protected void initViews() {
        titleEt = findViewById(R.id.title_et);
        gongLiTv = findViewById(R.id.gong_li_tv);
        yinLiTv = findViewById(R.id.yin_li_tv);
        dateValueTv = findViewById(R.id.date_value_tv);
        typeValueTv = findViewById(R.id.type_value_tv);
        remindValueTv = findViewById(R.id.remind_value_tv);
        repeatValueTv = findViewById(R.id.repeat_value_tv);
        topSwitchIv = findViewById(R.id.top_switch_iv);

        // Must come after the findViewById calls above, because setDate writes to dateValueTv,
        // gongLiTv and yinLiTv.
        setToday(1);
        // A null default type leaves the type label empty, and save() then leaves the agenda's
        // type fields unset.
        setType(WatchDBUtils.getInstance().getDefaultAgendaType());
        remindValueTv.setText("不提醒");
        repeatValueTv.setText(AgendaUtils.getRepeatText(repeatType));
        topSwitchIv.setImageResource(R.mipmap.icon_switch_close);

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        gongLiTv.setOnClickListener(v -> switchCalendar(1));
        yinLiTv.setOnClickListener(v -> switchCalendar(2));
        dateValueTv.setOnClickListener(v -> agendaDateDialog.show());
        typeValueTv.setOnClickListener(v -> agendaTypeSelectDialog.show());
        remindValueTv.setOnClickListener(v -> agendaTimeDialog.show());
        repeatValueTv.setOnClickListener(v -> agendaRepeatDialog.show());
        topSwitchIv.setOnClickListener(v -> {
            top = !top;
            topSwitchIv.setImageResource(top ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close);
        });
        findViewById(R.id.save_btn_tv).setOnClickListener(v -> save());
    }

    /**
     * Switching the calendar resets the date to today in that calendar, as the date dialog does.
     */
    private void switchCalendar(int type) {
        // Tapping the side that is already selected does nothing, so the chosen date is not reset
        // to today.
        if (type == calendarType) {
            return;
        }
        agendaDateDialog.setLunarMode(type == 2);
        setToday(type);
    }

    private void setToday(int type) {
        CalendarUtils calendarUtils = CalendarUtils.getInstance();
        // If no lunar date is returned, the lunar tap falls back to today's solar date and
        // calendarType becomes 1.
        CalendarUtils.LunarDateInfo lunar = type == 2 ? calendarUtils.getCurrentLunarDate() : null;
        if (lunar != null) {
            setDate(2, lunar.year, lunar.month, lunar.day, lunar.yearText + lunar.monthText + lunar.dayText);
        } else {
            setDate(1, calendarUtils.getCurrentYear(), calendarUtils.getCurrentMonth(), calendarUtils.getCurrentDay(), null);
        }
    }

    /**
     * A null text shows a solar date as yyyy/MM/dd.
     */
    private void setDate(int type, int year, int month, int day, String text) {
        calendarType = type;
        this.year = year;
        this.month = month;
        this.day = day;
        // Null text only comes with solar dates in this class, so formatting always builds a solar
        // (type 1) time.
        dateText = text != null ? text : AgendaUtils.formatTargetDate(AgendaUtils.buildTargetTime(1, year, month, day));
        dateValueTv.setText(dateText);
        boolean lunar = type == 2;
        gongLiTv.setBackgroundResource(lunar ? R.drawable.shape_add_day_date_left_unselect : R.drawable.shape_add_day_date_left_selected);
        gongLiTv.setTextColor(ContextCompat.getColor(this, lunar ? R.color.color_101010 : R.color.white));
        yinLiTv.setBackgroundResource(lunar ? R.drawable.shape_add_day_date_right_selected : R.drawable.shape_add_day_date_right_unselect);
        yinLiTv.setTextColor(ContextCompat.getColor(this, lunar ? R.color.white : R.color.color_101010));
    }

    private void setType(AgendaType type) {
        agendaType = type;
        typeValueTv.setText(type != null ? type.getName() : "");
    }

    private void save() {
        // Trimmed, so a title of only spaces counts as empty.
        String title = titleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            MyToast.show(this, "请输入事件标题");
            return;
        }
        Agenda agenda = new Agenda();
        agenda.setTitle(title);
        agenda.setCalendarType(calendarType);
        agenda.setDateText(dateText);
        // The time is built in the chosen calendar; for lunar, year, month and day hold lunar
        // values.
        agenda.setTargetTime(AgendaUtils.buildTargetTime(calendarType, year, month, day));
        if (agendaType != null) {
            agenda.setTypeId(agendaType.getType());
            agenda.setTypeName(agendaType.getName());
        }
        agenda.setRemindEnabled(remindEnabled);
        agenda.setRemindTime(remindTime);
        agenda.setRepeatType(repeatType);
        agenda.setRepeatText(AgendaUtils.getRepeatText(repeatType));
        agenda.setTop(top);
        // A failed store stops here, before any calendar event, so an unsaved agenda never gets a
        // reminder.
        if (!WatchDBUtils.getInstance().saveAgenda(agenda)) {
            MyToast.show(this, "保存失败");
            return;
        }
        if (remindEnabled) {
            if (!hasCalendarPermission()) {
                // The agenda is already stored; only the calendar event waits for the user's
                // answer, and the activity stays open until then.
                pendingAgenda = agenda;
                ActivityCompat.requestPermissions(this, CALENDAR_PERMISSIONS, REQUEST_CALENDAR);
                return;
            }
            addReminder(agenda);
        }
        MyToast.show(this, "保存成功");
        finish();
    }

    private boolean hasCalendarPermission() {
        // One denied permission is enough to make the whole check fail.
        for (String permission : CALENDAR_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The reminder is an event at the chosen time on the agenda's day, alerting at its start.
     */
    private void addReminder(Agenda agenda) {
        // Example: a reminder at 8:30 adds (8 × 60 + 30) × 60 × 1000 = 30 600 000 ms, 8 h 30 min
        // after the agenda's target time.
        long startTime = agenda.getTargetTime() + (remindHour * 60L + remindMinute) * 60L * 1000L;
        if (!CalendarUtils.getInstance().addCalendarEvent(this, agenda.getTitle(), agenda.getDateText(), startTime, 0)) {
            // A failure only shows a message; the agenda stays saved, and the activity still
            // finishes afterwards.
            MyToast.show(this, "添加日历提醒失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and any result that arrives when no agenda is parked.
        if (requestCode != REQUEST_CALENDAR || pendingAgenda == null) {
            return;
        }
        // Checks the current grants instead of reading grantResults, so both permissions must now
        // be held.
        if (hasCalendarPermission()) {
            addReminder(pendingAgenda);
            MyToast.show(this, "保存成功");
        } else {
            MyToast.show(this, "未获得日历权限，提醒未加入系统日历");
        }
        // The agenda is saved either way, so the parked reference is cleared and the activity
        // closes.
        pendingAgenda = null;
        finish();
    }
}
