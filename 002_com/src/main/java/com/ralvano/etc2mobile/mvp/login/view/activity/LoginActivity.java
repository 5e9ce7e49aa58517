/*
 * Login screen that forwards each user action to an AccountLoginPresenter and renders what the
 * presenter reports back through the LoginView callbacks. onCreate attaches text watchers to both
 * input fields and asks the presenter to load cached accounts, which may come back through
 * showCacheAccountView to fill a dropdown list. A card read is requested either from a tap on the
 * card icon or from a card-status change. Its progress is shown by an animated icon that
 * onReadCardStart starts and the success or failure callback stops. A successful login finishes
 * the activity with RESULT_OK; registration and password recovery open other activities.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.login.presenter.AccountLoginPresenter;
import com.ralvano.etc2mobile.mvp.login.account.AccountLoginPresenterImpl;
import com.ralvano.etc2mobile.mvp.login.view.LoginView;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.PopupHelper;
import com.alverio.client.SmartCardConfig.ConnectionType;
import com.alverio.client.SmartCardConfig.DeviceInfo;

import java.util.List;

/**
 * 登录
 */

public class LoginActivity extends BaseMvpActivity<AccountLoginPresenter> implements LoginView
{
    /**
     * These package-private fields are assigned by LoginActivity$$ViewBinder.bind and set back to
     * null by its unbind.
     */
    @Bind(R.id.group_content)
    ViewGroup mGroupContent;
    @Bind(R.id.edit_username)
    EditText mEditUsername;
    @Bind(R.id.edit_password)
    EditText mEditPassword;
    @Bind(R.id.image_read_card)
    ImageView mImageReadCard;
    @Bind(R.id.image_password_delete)
    View mImagePasswordDelete;
    @Bind(R.id.image_remember_status)
    ImageView mImageRememberStatus;
    @Bind(R.id.list_account_associate)
    ListView mListAccountAssociate;
    
    /**
     * Created on the first showCacheAccountView call and reused for every later list.
     */
    private SimpleAdapter<AccountInfo> accountAdapter;
    /**
     * Built on the first showHelpView call and reused afterwards.
     */
    private PopupWindow helpPopup;
    
    
    
    @Override
    protected int getContentView()
    {
        // The layout must contain every id that LoginActivity$$ViewBinder looks up, or binding
        // fails.
        return R.layout.activity_login;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The watchers below dereference the bound fields, so the base onCreate must have bound
        // them before it returns.
        super.onCreate(savedInstanceState);
        mEditUsername.addTextChangedListener(new UsernameWatcher(this));
        mEditPassword.addTextChangedListener(new PasswordWatcher(this));
        // The cached accounts are not returned here; they arrive only if the presenter later calls
        // showCacheAccountView.
        presenter.loadAccounts();
    }
    
    @Override
    protected AccountLoginPresenter createPresenter()
    {
        // Each call returns a new AccountLoginPresenterImpl; the handlers in this class reach it
        // through the inherited presenter field.
        return new AccountLoginPresenterImpl();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册
        if (requestCode == 101 && resultCode == RESULT_OK)
        {
            presenter.onSwitchRegisterPage(data.getStringExtra("smsToken"));
        }
    }
    
    @Override
    public void onActionBarClick(View v, int viewId)
    {
        // Action-bar view id 5 opens help through the presenter; every other id keeps the base
        // behaviour.
        if (viewId == 5){
            presenter.showHelp();
        }else{
            super.onActionBarClick(v, viewId);
        }
        
    }
    
    @Override
    protected void onCardStatusChange(ConnectionType connectionType, DeviceInfo deviceInfo, int appBaudrate, Intent intent)
    {
        // Only a status change reporting appBaudrate 0 starts a card read; any other value is
        // ignored.
        if (appBaudrate == 0)
        {
            presenter.readCard();
        }
    }
    
    
    @Override
    public void onChangeRememberStatus(boolean isSelected)
    {
        // The icon's selected state is the only record of the remember choice in this class, and
        // onClick reads it back to toggle it.
        mImageRememberStatus.setSelected(isSelected);
    }
    
    @OnClick({ R.id.btn_submit, R.id.text_register, R.id.text_recover_password, R.id.image_read_card, R.id.image_password_delete, R.id.image_remember_status })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_submit:
                // Both fields are sent exactly as typed, with no trimming or checks here.
                presenter.login(mEditUsername.getText().toString(), mEditPassword.getText().toString());
                break;
            case R.id.text_register:
                startActivity(new Intent(mApplication, RegisterActivity.class));
                break;
            case R.id.text_recover_password:
                // The recovery screen is pre-filled with whatever username is currently typed,
                // including an empty one.
                startActivity(PasswordRecoverActivity.getLaunchIntent(mApplication, mEditUsername.getText().toString()));
                break;
            case R.id.image_read_card:
                presenter.readCard();
                break;
            case R.id.image_password_delete:
                // Field 1 is the password field, as case 1 of onEditTextFormClean shows.
                presenter.cleanField(1);
                break;
            case R.id.image_remember_status:
                // Sends the opposite of the current selected state; the icon itself changes only
                // when the presenter calls onChangeRememberStatus.
                presenter.setRememberPassword(!mImageRememberStatus.isSelected());
                break;
        }
    }
    
    @OnItemClick(R.id.list_account_associate)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position is the row index in the adapter, whose items are the list last passed to
        // showCacheAccountView.
        presenter.selectCachedAccount(position);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Lifting a finger on any touch that reaches the activity hides the account dropdown; the
        // event is still passed to the base handler.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (mListAccountAssociate.getVisibility() == View.VISIBLE)
            {
                mListAccountAssociate.setVisibility(View.GONE);
            }
        }
        return super.onTouchEvent(event);
    }
    
    @Override
    public void initAccountInfo(String account, String psw)
    {
        mEditUsername.setText(account);
        mEditPassword.setText(psw);
        // The cursor moves to the end only for a non-empty account; for null or "" the fields are
        // just set.
        if (!TextUtils.isEmpty(account)){
            mEditUsername.setSelection(account.length());
        }
    }
    
    @Override
    public void showHelpView()
    {
        // The first call creates the popup and blurs mGroupContent behind the help view; later
        // calls only show the same popup again.
        if (helpPopup==null){
            helpPopup = PopupHelper.createPopupWindow(mApplication, R.layout.shade_login_help);
            View helpView = helpPopup.getContentView().findViewById(R.id.sv_shard_card_help);
            PopupHelper.blurBackground(mApplication, mGroupContent, helpView);
        }
        helpPopup.showAtLocation(mEditUsername, Gravity.LEFT,0,0);
    }
    
    @Override
    public void showCacheAccountView(List<AccountInfo> list)
    {
        if (accountAdapter == null)
        {
            accountAdapter = new AccountInfoAdapter(this, mApplication, R.layout.item_account_list);
            mListAccountAssociate.setAdapter(accountAdapter);
        }
        accountAdapter.setItems(list);
        // Each call replaces the adapter items and makes the list visible, even when the list is
        // empty.
        mListAccountAssociate.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void hideCacheAccountView()
    {
        mListAccountAssociate.setVisibility(View.GONE);
    }
    
    @Override
    public void onReadCardStart()
    {
        // Both fields are cleared before the read, and the icon is swapped for an animation so
        // that the success and failure callbacks can stop it.
        mEditUsername.setText("");
        mEditPassword.setText("");
        mImageReadCard.setImageResource(R.drawable.animation_nfc_list);
        final AnimationDrawable drawable = (AnimationDrawable) mImageReadCard.getDrawable();
        drawable.start();
    }
    
    @Override
    public void onReadCardFailed(String error)
    {
        // Precondition: onReadCardStart ran first, so the image holds the AnimationDrawable this
        // cast needs.
        final AnimationDrawable drawable = (AnimationDrawable) mImageReadCard.getDrawable();
        drawable.stop();
        mImageReadCard.setImageResource(R.drawable.icon_login_nfc);
        DialogUtils.createSimpleDialog(this, "提示", "\n" + error + "\n", "确定").show();
    }
    
    @Override
    public void onReadCardSuccess(String account)
    {
        // Same ordering as the failure path; after the animation stops, the static icon returns
        // and the account read from the card fills the username.
        final AnimationDrawable drawable = (AnimationDrawable) mImageReadCard.getDrawable();
        drawable.stop();
        mImageReadCard.setImageResource(R.drawable.icon_login_nfc);
        mEditUsername.setText(account);
    }
    
    @Override
    public void onLoginSuccess()
    {
        // RESULT_OK tells the activity that opened this screen that login succeeded before it
        // closes.
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public void onSwitchRegisterAccountPage(int userType, String account, String smsToken, String registToken)
    {
        startActivity(RegisterAccountActivity.getLaunchIntent(mApplication, userType, account, smsToken, registToken));
    }
    
    @Override
    public void onLoginNotRegister(int userType, String account, String smsToken, int codeType)
    {
        // Only the "注册" button carries a listener, which receives userType, account, smsToken and
        // codeType; "取消" just dismisses.
        DialogUtils.createAlertDialog(this, "提示", "\n您的账号还未注册，\n请注册后使用\n", true, "注册",
                new LoginVerifyDialogClickListener(this, userType, account, smsToken, codeType),
                "取消", null, null).show();
    }
    
    @Override
    public void onLoginFailed(String error)
    {
        DialogUtils.createSimpleDialog(this, "提示", "\n" + error + "\n", "确定").show();
    }
    
    @Override
    public void onEditTextFormClean(int field)
    {
        switch (field)
        {
            case 0://清除用户名
                mEditUsername.setText("");
                break;
            case 1://清除密码
                mEditPassword.setText("");
                break;
        }
    }
    
    @Override
    public void onEditTextFormVerified(int field, boolean isValid)
    {
        switch (field)
        {
            // Only field 1 is handled: the password delete icon shows while the presenter reports
            // the password valid and hides otherwise; other field numbers change nothing.
            case 1://密码验证格式
                if (isValid)
                {
                    mImagePasswordDelete.setVisibility(View.VISIBLE);
                }else{
                    mImagePasswordDelete.setVisibility(View.GONE);
                }

                break;
        }
    }
    
    /**
     * Empty body, so overall form validity changes nothing on this screen.
     */
    public void onTotalFormVerified(boolean isValid)
    {
    }
    
}
