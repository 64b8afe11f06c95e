/*
 * Shows one stored agenda in read-only form and lets the user delete it. initViews reads the id
 * from the launching intent, loads the record through WatchDBUtils, fills the form through
 * bindAgenda and disables the inputs. The bottom button is relabelled as delete and opens a
 * confirm dialog built in initDialogs. Confirming calls deleteAgenda, which closes the screen only
 * on success. Binding and deletion both read the same loaded agenda field.
 */
package com.zalbefen.lxhmxfz.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseActivity;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.model.Agenda;
import com.zalbefen.lxhmxfz.utils.WatchDBUtils;

public class AgendaDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView headerTv;
    @BindView(R.id.title_et)
    TextView titleTv;
    @BindView(R.id.date_value_tv)
    TextView dateValueTv;
    @BindView(R.id.gong_li_tv)
    TextView gongLiTv;
    @BindView(R.id.yin_li_tv)
    TextView yinLiTv;
    @BindView(R.id.type_value_tv)
    TextView typeValueTv;
    @BindView(R.id.remind_value_tv)
    TextView remindValueTv;
    @BindView(R.id.repeat_value_tv)
    TextView repeatValueTv;
    @BindView(R.id.top_switch_iv)
    ImageView topSwitchIv;
    @BindView(R.id.save_btn_tv)
    TextView saveBtnTv;

    /**
     * Taken from the "agenda_id" extra, and 0 when the extra is absent.
     */
    private long agendaId;
    private Agenda agenda;
    private YesNoDialog yesNoDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_agenda_detail;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        agendaId = getIntent().getLongExtra("agenda_id", 0);
        // A null result, including for the 0 default id, shows a not-found toast and closes the
        // screen before any view is filled, so bindAgenda never receives null.
        agenda = WatchDBUtils.getInstance().getAgenda(agendaId);
        if (agenda == null) {
            MyToast.show(this, "事件不存在");
            finish();
            return;
        }
        headerTv.setText("事件详情");
        // The layout's save button is reused here as the delete trigger.
        saveBtnTv.setText("删除");
        bindAgenda();
        setReadonly(titleTv);
        setReadonly(dateValueTv);
        setReadonly(typeValueTv);
        setReadonly(remindValueTv);
        setReadonly(repeatValueTv);
        // The calendar toggles and the top switch only display state here, so they are just
        // disabled and not given the full read-only treatment.
        gongLiTv.setEnabled(false);
        yinLiTv.setEnabled(false);
        topSwitchIv.setEnabled(false);
    }

    @Override
    protected void initDialogs() {
        yesNoDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm() {
                deleteAgenda();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void bindAgenda() {
        titleTv.setText(agenda.getTitle());
        dateValueTv.setText(agenda.getDateText());
        typeValueTv.setText(agenda.getTypeName());
        // When reminders are off, the reminder time is replaced by a fixed "no reminder" label.
        remindValueTv.setText(agenda.isRemindEnabled() ? agenda.getRemindTime() : "不提醒");
        repeatValueTv.setText(agenda.getRepeatText());
        topSwitchIv.setImageResource(agenda.isTop() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close);
        // calendar type 2: lunar calendar
        if (agenda.getCalendarType() == 2) {
            // Lunar type: the left (gong li) tab gets the unselected shape with dark text and the
            // right tab gets the selected shape with white text. Any other type shows the reverse.
            gongLiTv.setBackgroundResource(R.drawable.shape_add_day_date_left_unselect);
            gongLiTv.setTextColor(ContextCompat.getColor(this, R.color.color_101010));
            yinLiTv.setBackgroundResource(R.drawable.shape_add_day_date_right_selected);
            yinLiTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            gongLiTv.setBackgroundResource(R.drawable.shape_add_day_date_left_selected);
            gongLiTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            yinLiTv.setBackgroundResource(R.drawable.shape_add_day_date_right_unselect);
            yinLiTv.setTextColor(ContextCompat.getColor(this, R.color.color_101010));
        }
    }

    /**
     * Turning off enabled, focusable and clickable together keeps the view from being edited,
     * focused or tapped.
     */
    private void setReadonly(TextView textView) {
        textView.setEnabled(false);
        textView.setFocusable(false);
        textView.setClickable(false);
    }

    @OnClick(R.id.save_btn_tv)
    public void deleteClick() {
        // Confirming runs deleteAgenda through the listener set in initDialogs, and cancelling
        // does nothing.
        yesNoDialog.show();
        yesNoDialog.setTitle("确定删除这个事件吗？");
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    /**
     * Deletes by the loaded record's id. The screen closes only when the database call returns
     * true; otherwise it stays open and shows a failure toast.
     */
    private void deleteAgenda() {
        if (agenda == null) {
            return;
        }
        if (WatchDBUtils.getInstance().deleteAgenda(agenda.getId())) {
            MyToast.show(this, "删除成功");
            finish();
        } else {
            MyToast.show(this, "删除失败");
        }
    }
}
