/*
 * Centred dialog for editing a tagline. init shows the text saved in WatchSPUtils in the input.
 * Saving trims the input, stores it back, notifies the listener and closes the dialog. Empty input
 * shows a toast and keeps the dialog open.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseCenter2Dialog;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.listener.OnTaglineDialogListener;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

public class TaglineDialog extends BaseCenter2Dialog {
    @BindView(R.id.content_et)
    EditText content_et;

    private OnTaglineDialogListener onTaglineDialogListener;


    @Override
    protected int getViewId() {
        return R.layout.dialog_tagline;
    }

    public TaglineDialog(Context context,OnTaglineDialogListener onTaglineDialogListener) {
        super(context);
        this.onTaglineDialogListener = onTaglineDialogListener;
        // Tapping outside or pressing back closes the dialog without saving.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        content_et.setText(WatchSPUtils.getInstance().getTaglineContent());
        // The keyboard stays hidden when the dialog opens, and the window is neither resized nor
        // panned for it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @OnClick(R.id.save_tv)
    public void saveClick(){
        String content= content_et.getText().toString().trim();
        // Input made only of spaces trims to empty and is rejected like an empty field.
        if(!TextUtils.isEmpty(content)){
            // Stored before onSave, so the listener can read the new text from WatchSPUtils.
            WatchSPUtils.getInstance().setTaglineContent(content);
            if (onTaglineDialogListener != null){
                onTaglineDialogListener.onSave();
            }
            dismiss();
        }else{
            MyToast.show(getContext(),"请编辑签名内容");
        }
    }
}
