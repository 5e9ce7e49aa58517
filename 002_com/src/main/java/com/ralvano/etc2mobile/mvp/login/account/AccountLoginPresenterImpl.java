/*
 * Drives the account login screen: it loads the recently used accounts from LoginModel, filters
 * them as the user types a name, fills the form when one is picked, and posts the credentials to
 * the server. The callbacks in this package (LoginAuthCallback, RegistInfoCallback,
 * ReadCardCallback) read and write this presenter's package-private fields directly. loadAccounts
 * must run first, because it creates loginModel and cachedAccounts, which onTextChanged, login and
 * removeCachedAccount then use. A failed password login can fall back to loginByCard, whose answer
 * can lead on to onSwitchRegisterPage.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import android.text.TextUtils;

import com.alverio.client.CardDataType;
import com.alverio.client.SmartCardClient;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.data.entity.AuthData;
import com.ralvano.etc2mobile.data.entity.RegistAccountInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.login.model.LoginModel;
import com.ralvano.etc2mobile.mvp.login.model.impl.LoginModelImpl;
import com.ralvano.etc2mobile.mvp.login.presenter.AccountLoginPresenter;

import java.util.ArrayList;
import java.util.List;

public class  AccountLoginPresenterImpl extends AccountLoginPresenter {
    /**
     * Read by LoginAuthCallback after a successful login to choose between storing the password
     * and encrypted session or clearing them; setRememberPassword keeps it in step with the view.
     */
    boolean rememberPassword;
    // 注册所需数据
    int registType;
    /**
     * Filled by RegistInfoCallback together with registType, which it sets to 2;
     * onSwitchRegisterPage forwards both to the register page.
     */
    String registTokenId;
    /**
     * Remembered accounts, already cut to at most five by loadRecentAccounts; LoginAuthCallback
     * reloads it after each successful login.
     */
    List<AccountInfo> cachedAccounts;
    /**
     * Card number last sent by loginByCard, handed to the register page by onSwitchRegisterPage.
     */
    private String cardNumber;
    // UI变量
    private boolean autoFilled;
    // 被过滤的显示
    private List<AccountInfo> filteredAccounts = new ArrayList<>();

    LoginModel loginModel;

    /**
     * Queries registration info for a card number, with RegistInfoCallback handling the reply.
     * LoginAuthCallback calls this after error 20002 on a card-format name; no new loading view is
     * shown, because the one shown by login is still up.
     */
    void loginByCard(String cardNo) {
        RequestParams params = new RequestParams();
        cardNumber = cardNo;
        params.putParam("etcCardNo", cardNo);
        HttpRequestDao.get(context, ApiUrls.authInitUrl, params, new RegistInfoCallback(this, RegistAccountInfo.class));
    }

    /**
     * Keeps only the first five accounts: every index from 5 up is dropped from the list and from
     * storage, walking from the end so each removal leaves the lower indexes unchanged. With 7
     * accounts, i = 6 and then i = 5 are removed, leaving indexes 0 to 4. A null list from the
     * model is returned as is.
     */
    final List<AccountInfo> loadRecentAccounts() {
        List<AccountInfo> accounts = loginModel.getCachedAccounts(context);
        if (accounts != null && accounts.size() > 5) {
            for (int i = accounts.size() - 1; i >= 5; i--) {
                loginModel.removeCachedAccount(context, accounts.remove(i).userName);
            }
        }
        return accounts;
    }

    @Override
    public void loadAccounts() {
        // loginModel exists only from here on, so every call that uses it has to come after
        // loadAccounts.
        loginModel = new LoginModelImpl();
        cachedAccounts = loadRecentAccounts();
        // 初始化账号信息
        if (cachedAccounts.size() > 0) {
            // The first cached account prefills the form. The remember box is ticked only if that
            // entry has a password, because accounts saved without remembering are stored with a
            // null password.
            getView().initAccountInfo(cachedAccounts.get(0).userName, cachedAccounts.get(0).password);
            autoFilled = true; // 自动填写
            getView().hideCacheAccountView();
            setRememberPassword(!TextUtils.isEmpty(cachedAccounts.get(0).password));
        }
    }

    @Override
    public void cleanField(int fieldType) {
        getView().onEditTextFormClean(fieldType);
    }

    @Override
    public void onTextChanged(int fieldType, String content) {
        // Field 0 is the name and field 1 the password. The dropdown lists every cached account
        // whose name starts with the typed text, so empty text matches every named account. The
        // first edit after an autofill clears the password field (1), so the filled password is
        // not kept for a changed name.
        if (fieldType == 0) { // 表单是账号表单
            filteredAccounts.clear();
            for (AccountInfo accountInfo : cachedAccounts) {
                if (accountInfo.userName != null && accountInfo.userName.startsWith(content)) {
                    filteredAccounts.add(accountInfo);
                }
            }
            if (filteredAccounts.size() > 0) {
                getView().showCacheAccountView(filteredAccounts);
            } else {
                getView().hideCacheAccountView();
            }

            if (autoFilled) {
                autoFilled = false;
                getView().onEditTextFormClean(1);
            }
        } else if (fieldType == 1) {
            // For the password field, the first edit after an autofill clears the field instead of
            // checking it; later edits report whether it is non-empty.
            if (autoFilled) {
                autoFilled = false;
                getView().onEditTextFormClean(1);
            } else {
                getView().onEditTextFormVerified(fieldType, !TextUtils.isEmpty(content));
            }
        }
    }

    @Override
    public void onSwitchRegisterPage(String tokenId) {
        getView().onSwitchRegisterAccountPage(registType, cardNumber, tokenId, registTokenId);
    }

    @Override
    public void login(String username, String password) {
        // validateCredentials returns a message for an empty field, or null when both are filled.
        String cause = loginModel.validateCredentials(username, password);
        if (cause != null) { // 检测账户信息是不是合乎规则
            getView().onLoginFailed(cause);
        } else {
            getView().showLoadingView();
            RequestParams params = new RequestParams();
            params.putParam("username", username);
            params.putParam("password", password);
            // The callback keeps the name and password so that it can cache them after a
            // successful login.
            HttpRequestDao.post(context, ApiUrls.authorizeUrl, params, new LoginAuthCallback(this, AuthData.class, username, password));
        }
    }

    @Override
    public void selectCachedAccount(int which) {
        // Here which indexes filteredAccounts, the current dropdown, not cachedAccounts.
        if (getView() != null && filteredAccounts.size() > which) {
            getView().initAccountInfo(filteredAccounts.get(which).userName, filteredAccounts.get(which).password);
            setRememberPassword(!TextUtils.isEmpty(filteredAccounts.get(which).password));
            getView().hideCacheAccountView();
            // Marks the form as autofilled so that the next edit of either field clears the
            // password.
            autoFilled = true;
        }
    }

    @Override
    public void setRememberPassword(boolean isRemember) {
        rememberPassword = isRemember;
        getView().onChangeRememberStatus(isRemember);
    }

    @Override
    public void showHelp() {
        if (getView() != null) {
            getView().showHelpView();
        }
    }

    @Override
    public void removeCachedAccount(int which) {
        // Removes by position in the dropdown list, then drops the same object from cachedAccounts
        // and deletes the stored entry by user name before redrawing the dropdown.
        AccountInfo accountInfo = filteredAccounts.remove(which);
        cachedAccounts.remove(accountInfo);
        loginModel.removeCachedAccount(context, accountInfo.userName);
        getView().showCacheAccountView(filteredAccounts);
    }

    @Override
    public void readCard() {
        if (getView() != null) {
            getView().onReadCardStart();
            // Reading is asynchronous; ReadCardCallback later reports the card number or an error
            // message.
            SmartCardClient.submitCardData(new ReadCardCallback(this), CardDataType.CARD_BASE_INFO);
        }
    }
}
