/*
 * Collects an optional contact and a required message, shows a live character count under the
 * message, and sends both through HttpUtils.feedback. BaseActivity.onCreate calls initViews once,
 * and initViews wires the text watcher and both buttons. commit checks the trimmed message first,
 * then parses the reply into BaseResult on the main thread. Code 0 shows a toast and closes the
 * screen. Any other code shows the server's msg. An unparseable reply or a network failure shows
 * an error toast and keeps the input.
 */
package com.leon.base.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseResult;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.widget.MyToast;

/**
 * Contact (optional) and message (up to 200 characters, counted below it), sent to the server.
 */
public class FeedbackActivity extends BaseActivity {
    private EditText edt_contact;
    private EditText edt_message;

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        edt_contact = findViewById(R.id.edt_contact);
        edt_message = findViewById(R.id.edt_message);
        // A final local because only the anonymous watcher below reads it.
        final TextView tv_message_number = findViewById(R.id.tv_message_number);
        edt_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit on the untrimmed text, spaces included; for example, 37
                // typed characters show "37/200".
                tv_message_number.setText(s.length() + "/200");
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Trimmed, so a message of only spaces counts as empty and nothing is sent.
        String message = edt_message.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            MyToast.show(this, "请输入反馈内容");
            return;
        }
        // The contact may be empty; HttpUtils URL-encodes both values, and its callbacks arrive on
        // the main thread, so toasts and finish() run directly.
        HttpUtils.getInstance().feedback(this, edt_contact.getText().toString().trim(), message, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                // GsonUtil gives null for text it cannot parse into BaseResult, and that case is
                // reported as a server error.
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult == null) {
                    MyToast.show(FeedbackActivity.this, "服务器错误");
                } else if (baseResult.getCode() == 0) {
                    MyToast.show(FeedbackActivity.this, "提交成功，感谢您的反馈");
                    finish();
                } else {
                    MyToast.show(FeedbackActivity.this, baseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable error) {
                MyToast.show(FeedbackActivity.this, "提交失败，请检查网络");
            }
        });
    }
}
