/*
 * Lets the user edit a nickname. The current name arrives in the launch extras and is put in a
 * text field with the cursor at its end. The title bar's right action sends the field's text to
 * the presenter. When the presenter reports success, the new name is posted on the default
 * EventBus as an update event and the screen closes, so a registered subscriber such as the user
 * info screen can refresh its label.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.event.UpdateUserInfoEvent;
import com.welnotor.loveandroid.module.usercenter.contract.UpdateUserInfoContract;
import com.welnotor.loveandroid.module.usercenter.presenter.UpdateUserInfoPresenter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/sayxs/EditUsernameActivity")
public class EditUsernameActivity extends BaseActivity implements UpdateUserInfoContract.View {

    @BindView(R.id.et_user_name)
    EditText mUsernameET;

    /**
     * Name passed in under the "USER_NAME" extra; it is an empty string when the bundle lacks that
     * key.
     */
    private String mUsername;

    private UpdateUserInfoContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mUsername = bundle.getString("USER_NAME", "");
            }
        }
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.set_user_name));
        showRightTextView(true);
        setRightText(getString(R.string.finish));

        mUsernameET.setText(mUsername);
        // Places the cursor after the last character, for example at index 5 for a five-letter
        // name, so typing appends to the name.
        mUsernameET.setSelection(mUsername.length());
    }

    @Override
    protected void initData() {
        mPresenter = new UpdateUserInfoPresenter(this, new BaseModel());
    }

    @Override
    protected void onRightClick() {
        Editable editable = mUsernameET.getText();
        // A null and an empty text both show the same prompt and stop, so the presenter never
        // receives an empty name; text made only of spaces still passes.
        if (editable == null) {
            Toast.makeText(this, R.string.please_input_user_name, Toast.LENGTH_SHORT).show();
            return;
        }
        String username = editable.toString();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, R.string.please_input_user_name, Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.updateNickname(username);
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        mUsernameET.setText("");
    }

    @Override
    public void showUpdateSuccessView() {
        UpdateUserInfoEvent event = new UpdateUserInfoEvent();
        // Reads the field again rather than reusing the submitted value, so the event carries
        // whatever the field holds when success is reported.
        event.setUsername(mUsernameET.getText().toString());
        EventBus.getDefault().post(event);
        finish();
    }
}
