/*
 * Centred dialog that adds a named agenda type. Confirm rejects empty input with a toast and
 * leaves the dialog open. Otherwise it stores a new AgendaType through the WatchDBUtils singleton,
 * shows a toast if that fails, reports the outcome to the listener and dismisses.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseCenterDialog;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.listener.OnAgendaTypeAddListener;
import com.zalbefen.lxhmxfz.model.AgendaType;
import com.zalbefen.lxhmxfz.utils.WatchDBUtils;

public class AgendaTypeAddDialog extends BaseCenterDialog{

    @BindView(R.id.name_et)
    EditText name_et;

    private OnAgendaTypeAddListener onAgendaTypeAddListener;


    public AgendaTypeAddDialog(Context context, OnAgendaTypeAddListener onAgendaTypeAddListener) {
        super(context);
        this.onAgendaTypeAddListener = onAgendaTypeAddListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_agenda_type_add;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cancel_btn)
    public void cancelBtnClick() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmBtnClick() {
        String name = name_et.getText().toString();
        // TextUtils.isEmpty rejects only an empty string, so a name made of spaces passes and is
        // stored as typed.
        if (TextUtils.isEmpty(name)) {
            MyToast.show(getContext(), "请编辑类型");
            return;
        }
        boolean success = WatchDBUtils.getInstance().addAgendaType(new AgendaType(name));
        if (!success) {
            MyToast.show(getContext(), "新增分类失败");
        }
        // The listener is told about failures too, through the boolean, and is called after the
        // failure toast.
        if (onAgendaTypeAddListener != null) {
            onAgendaTypeAddListener.onDaysTypeAdd(success);
        }
        dismiss();
    }
}
