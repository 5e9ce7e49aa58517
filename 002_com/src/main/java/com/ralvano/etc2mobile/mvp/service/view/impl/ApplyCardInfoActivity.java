/*
 * Applicant-info step: collects a license number and an owner type, then moves on to the
 * car-details screen. The owner type is picked from an action sheet built from a string array, and
 * the same array is handed to the sheet's item listener. onSelectOwnerType writes the chosen
 * label. The license field shows an error when it loses focus while empty.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardInfoPresenter;
import com.ralvano.etc2mobile.mvp.service.presenter.impl.ApplyCardInfoPresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardInfoView;
import com.ralvano.etc2mobile.view.ui.ActionSheet;

public class ApplyCardInfoActivity extends BaseMvpActivity<ApplyCardInfoPresenter> implements View.OnFocusChangeListener, ApplyCardInfoView {

    @Bind(R.id.next)
    Button mNext;

    @Bind(R.id.edit_license)
    EditText mEditLicense;

    @Bind(R.id.text_license_type)
    TextView mTextLicenseType;

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_card_info;
    }

    @Override
    protected ApplyCardInfoPresenter createPresenter() {
        return new ApplyCardInfoPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come after super.onCreate, because it uses mEditLicense and so needs the view
        // binding already done; mEditLicense is the only view that gets this listener.
        mEditLicense.setOnFocusChangeListener(this);
    }

    @OnClick( {R.id.license_type_view, R.id.next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.license_type_view:
                // The picker is opened through the presenter rather than by calling
                // showSelectOwnerTypeView directly.
                presenter.showOwnerTypes();
                break;
            case R.id.next:
                // Goes to the car-details step using the application context.
                startActivity(new Intent(mApplication, ApplyCardCarActivity.class));
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
        }
        switch (v.getId()) {
            case R.id.edit_license:

                break;
        }

        // The check runs only when focus is lost, and it tests mEditLicense whatever v is. Leaving
        // the field blank sets the "cannot be empty" error. Typing a single space avoids it,
        // because the text is not trimmed before TextUtils.isEmpty.
        if (!hasFocus && TextUtils.isEmpty(mEditLicense.getText().toString())) {
            mEditLicense.setError("不能为空");
        }
    }

    @Override
    public void showSelectOwnerTypeView() {
        // The items come from the apply_card_info_h2 array; the same array instance goes to the
        // item listener together with this activity.
        String[] items = getResources().getStringArray(R.array.apply_card_info_h2);
        ActionSheet actionSheet = new ActionSheet(this);
        // A touch outside the menu dismisses it, and a "Cancel" button is added below the items.
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems(items);
        actionSheet.setItemClickListener(new CallBarMenuItemClickListener(this, items));
        actionSheet.showMenu();
    }

    @Override
    public void onSelectOwnerType(String ownerType) {

        // Overwrites the label, so a second choice replaces the first.
        mTextLicenseType.setText(ownerType);
    }
}
