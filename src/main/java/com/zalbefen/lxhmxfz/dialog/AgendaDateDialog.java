/*
 * Bottom-sheet date picker with year, month and day wheels that runs in lunar or Gregorian mode,
 * starting in lunar mode. init binds the views, styles the wheels and calls refreshData.
 * refreshData loads today's date into selectedYear/Month/Day and fills the backing string lists
 * from CalendarUtils. Wheel listeners update those fields and rebuild the lists that depend on
 * them: a year change refreshes months and days in lunar mode but only days in Gregorian mode.
 * Each bind method raises isUpdating, so selection events fired during a rebuild are ignored.
 * Confirm hands the numeric date and the wheel texts to the listener, then dismisses.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;
import android.graphics.Color;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseBottomDialog;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.utils.CalendarUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class AgendaDateDialog extends BaseBottomDialog {

    @BindView(R.id.year_loop_view)
    LoopView year_loop_view;

    @BindView(R.id.month_loop_view)
    LoopView month_loop_view;

    @BindView(R.id.day_loop_view)
    LoopView day_loop_view;

    /**
     * Shared CalendarUtils instance that supplies today's date and the item lists for both
     * calendars.
     */
    private final CalendarUtils calendarUtils = CalendarUtils.getInstance();
    /**
     * Backing lists for the three wheels; each is cleared and refilled in place, so the wheels are
     * always handed the same list objects.
     */
    private final List<String> yearList = new ArrayList<>();
    private final List<String> monthList = new ArrayList<>();
    private final List<String> dayList = new ArrayList<>();

    private OnDateSelectListener onDateSelectListener;

    /**
     * The actual year plus a 1-based month and day; a wheel index maps back by subtracting
     * START_YEAR for years and 1 for month and day.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * True only while a bind method is replacing wheel items or positions; every listener returns
     * early while it is set, so a rebuild does not feed back into the selection.
     */
    private boolean isUpdating;
    private boolean isLunar = true;

    public AgendaDateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_agenda_date;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);

        initLoopStyle();
        initLoopListener();

        refreshData();
    }

    /**
     * Switches calendars and reloads all wheels from today's date. Calling with the current mode
     * does nothing. The views are null until init has bound them, so before that only the flag
     * changes and init later builds the wheels in the new mode.
     */
    public void setLunarMode(boolean lunar) {
        if (isLunar == lunar) {
            return;
        }
        isLunar = lunar;
        if (year_loop_view != null) {
            refreshData();
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    private void initLoopStyle() {
        year_loop_view.setCenterTextColor(Color.parseColor("#101010"));
        year_loop_view.setOuterTextColor(Color.parseColor("#99101010"));
        // Alpha 00 makes the divider fully transparent, and the outer items use the centre text
        // colour at partial alpha.
        year_loop_view.setDividerColor(Color.parseColor("#00000000"));

        month_loop_view.setCenterTextColor(Color.parseColor("#101010"));
        month_loop_view.setOuterTextColor(Color.parseColor("#99101010"));
        month_loop_view.setDividerColor(Color.parseColor("#00000000"));

        day_loop_view.setCenterTextColor(Color.parseColor("#101010"));
        day_loop_view.setOuterTextColor(Color.parseColor("#99101010"));
        day_loop_view.setDividerColor(Color.parseColor("#00000000"));
    }

    private void initLoopListener() {
        year_loop_view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Guard shared by all three listeners: it skips events raised during a rebuild and
                // any index outside the current list.
                if (isUpdating || index < 0 || index >= yearList.size()) {
                    return;
                }

                selectedYear = getYearValueByIndex(index);
                // Lunar months depend on the year, so the month list is rebuilt as well; Gregorian
                // months are fixed and only the day count can change.
                if (isLunar) {
                    updateLunarMonthAndDay();
                } else {
                    updateGregorianDay();
                }
            }
        });

        month_loop_view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (isUpdating || index < 0 || index >= monthList.size()) {
                    return;
                }

                // Wheel index 0 is month 1.
                selectedMonth = index + 1;
                if (isLunar) {
                    updateLunarDay();
                } else {
                    updateGregorianDay();
                }
            }
        });

        day_loop_view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (isUpdating || index < 0 || index >= dayList.size()) {
                    return;
                }

                // A day change affects no other wheel, so only the field is updated.
                selectedDay = index + 1;
            }
        });
    }

    private void refreshData() {
        if (isLunar) {
            initLunarData();
        } else {
            initGregorianData();
        }
    }

    private void initGregorianData() {
        CalendarUtils.GregorianDateInfo currentDate = calendarUtils.getCurrentGregorianDate();
        selectedYear = currentDate.year;
        selectedMonth = currentDate.month;
        selectedDay = currentDate.day;

        yearList.clear();
        yearList.addAll(calendarUtils.getGregorianYearList(
                DateTransferRange.START_YEAR,
                DateTransferRange.END_YEAR));

        monthList.clear();
        monthList.addAll(calendarUtils.getGregorianMonthList());

        dayList.clear();
        dayList.addAll(calendarUtils.getGregorianDayList(selectedYear, selectedMonth));

        // Wheel positions come from the selected date through safeIndex; for example, today
        // 2024-03-15 gives indices 124, 2 and 14.
        bindLoopData(
                safeIndex(selectedYear - DateTransferRange.START_YEAR, yearList.size()),
                safeIndex(selectedMonth - 1, monthList.size()),
                safeIndex(selectedDay - 1, dayList.size()));
    }

    private void initLunarData() {
        CalendarUtils.LunarDateInfo currentDate = calendarUtils.getCurrentLunarDate();
        // Without a lunar date for today, the dialog falls back to Gregorian mode: the wheels
        // show the Gregorian lists and today's Gregorian date.
        if (currentDate == null) {
            isLunar = false;
            initGregorianData();
            return;
        }
        selectedYear = currentDate.year;
        selectedMonth = currentDate.month;
        selectedDay = currentDate.day;

        yearList.clear();
        yearList.addAll(calendarUtils.getLunarYearList());

        monthList.clear();
        monthList.addAll(calendarUtils.getLunarMonthList(selectedYear));

        dayList.clear();
        dayList.addAll(calendarUtils.getLunarDayList(selectedYear, selectedMonth));

        // The year index uses the same START_YEAR offset as Gregorian mode, and the year listener
        // converts it back with getYearValueByIndex.
        bindLoopData(
                safeIndex(selectedYear - DateTransferRange.START_YEAR, yearList.size()),
                safeIndex(selectedMonth - 1, monthList.size()),
                safeIndex(selectedDay - 1, dayList.size()));
    }

    private void updateGregorianDay() {
        // The old day is kept when the new month's list is long enough and otherwise clamps to its
        // last entry: day 31 moving to a list of 30 entries becomes 30. An empty list falls back
        // to day 1.
        int oldDay = selectedDay;
        dayList.clear();
        dayList.addAll(calendarUtils.getGregorianDayList(selectedYear, selectedMonth));
        if (dayList.isEmpty()) {
            selectedDay = 1;
        } else {
            selectedDay = Math.min(oldDay, dayList.size());
        }
        bindDayData(safeIndex(selectedDay - 1, dayList.size()));
    }

    /**
     * The month is clamped first so the day list is fetched for a month present in the new year;
     * then the day is clamped the same way. For example, month 13 against a 12-entry month list
     * becomes 12.
     */
    private void updateLunarMonthAndDay() {
        int oldMonth = selectedMonth;
        int oldDay = selectedDay;
        monthList.clear();
        monthList.addAll(calendarUtils.getLunarMonthList(selectedYear));
        if (monthList.isEmpty()) {
            selectedMonth = 1;
        } else {
            selectedMonth = Math.min(oldMonth, monthList.size());
        }

        dayList.clear();
        dayList.addAll(calendarUtils.getLunarDayList(selectedYear, selectedMonth));
        if (dayList.isEmpty()) {
            selectedDay = 1;
        } else {
            selectedDay = Math.min(oldDay, dayList.size());
        }

        bindMonthAndDayData(
                safeIndex(selectedMonth - 1, monthList.size()),
                safeIndex(selectedDay - 1, dayList.size()));
    }

    /**
     * Same clamping as updateGregorianDay, but against the lunar day list for the selected year
     * and month.
     */
    private void updateLunarDay() {
        int oldDay = selectedDay;
        dayList.clear();
        dayList.addAll(calendarUtils.getLunarDayList(selectedYear, selectedMonth));
        if (dayList.isEmpty()) {
            selectedDay = 1;
        } else {
            selectedDay = Math.min(oldDay, dayList.size());
        }
        bindDayData(safeIndex(selectedDay - 1, dayList.size()));
    }

    private void bindLoopData(int yearIndex, int monthIndex, int dayIndex) {
        // Set before the first wheel is touched and cleared after the last, so the listener guards
        // see it for the whole rebuild.
        isUpdating = true;

        year_loop_view.setItems(yearList);
        year_loop_view.setInitPosition(yearIndex);
        year_loop_view.setCurrentPosition(yearIndex);

        month_loop_view.setItems(monthList);
        month_loop_view.setInitPosition(monthIndex);
        month_loop_view.setCurrentPosition(monthIndex);

        day_loop_view.setItems(dayList);
        day_loop_view.setInitPosition(dayIndex);
        day_loop_view.setCurrentPosition(dayIndex);

        isUpdating = false;
    }

    private void bindMonthAndDayData(int monthIndex, int dayIndex) {
        isUpdating = true;

        month_loop_view.setItems(monthList);
        month_loop_view.setInitPosition(monthIndex);
        month_loop_view.setCurrentPosition(monthIndex);

        day_loop_view.setItems(dayList);
        day_loop_view.setInitPosition(dayIndex);
        day_loop_view.setCurrentPosition(dayIndex);

        isUpdating = false;
    }

    private void bindDayData(int dayIndex) {
        isUpdating = true;

        day_loop_view.setItems(dayList);
        day_loop_view.setInitPosition(dayIndex);
        day_loop_view.setCurrentPosition(dayIndex);

        isUpdating = false;
    }

    /**
     * Clamps an index into 0..size-1 and returns 0 for an empty list: safeIndex(-3, 12) is 0 and
     * safeIndex(40, 31) is 30.
     */
    private int safeIndex(int index, int size) {
        if (size <= 0) {
            return 0;
        }
        if (index < 0) {
            return 0;
        }
        return Math.min(index, size - 1);
    }

    /**
     * Inverse of the selectedYear - START_YEAR offset used when binding: index 124 gives 2024.
     */
    private int getYearValueByIndex(int yearIndex) {
        return DateTransferRange.START_YEAR + yearIndex;
    }

    @OnClick(R.id.cancel_btn)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmClick() {
        // The listener is called only when all three lists have items, because the texts are read
        // from them; the dialog dismisses either way.
        if (onDateSelectListener != null && !yearList.isEmpty() && !monthList.isEmpty() && !dayList.isEmpty()) {
            // The texts are looked up with the same clamped indices used to position the wheels.
            onDateSelectListener.onDateSelected(new SelectedDate(
                    isLunar,
                    selectedYear,
                    selectedMonth,
                    selectedDay,
                    yearList.get(safeIndex(selectedYear - DateTransferRange.START_YEAR, yearList.size())),
                    monthList.get(safeIndex(selectedMonth - 1, monthList.size())),
                    dayList.get(safeIndex(selectedDay - 1, dayList.size()))));
        }
        dismiss();
    }

    public interface OnDateSelectListener {
        void onDateSelected(SelectedDate selectedDate);
    }

    /**
     * Immutable result handed to the listener: the mode flag, the numeric year with 1-based month
     * and day, and the wheel strings as shown.
     */
    public static class SelectedDate {
        public final boolean isLunar;
        public final int year;
        public final int month;
        public final int day;
        public final String yearText;
        public final String monthText;
        public final String dayText;

        public SelectedDate(boolean isLunar, int year, int month, int day, String yearText, String monthText, String dayText) {
            this.isLunar = isLunar;
            this.year = year;
            this.month = month;
            this.day = day;
            this.yearText = yearText;
            this.monthText = monthText;
            this.dayText = dayText;
        }

        /**
         * Joins the three texts with no separator, so any spacing must come from the list strings
         * themselves.
         */
        public String getDisplayText() {
            return yearText + monthText + dayText;
        }
    }

    /**
     * Bounds of the Gregorian year list, and the offset between a year-wheel index and a year
     * value in both modes.
     */
    private static class DateTransferRange {
        private static final int START_YEAR = 1900;
        private static final int END_YEAR = 2099;
    }
}
