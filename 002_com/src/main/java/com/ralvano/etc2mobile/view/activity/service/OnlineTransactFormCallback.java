/*
 * Handles the reply to a user-info request for the online transaction form, writing straight into
 * the fields of the OnlineTransactFormActivity it holds. On error code 0 it copies the returned
 * UserBaseInfo into the form inputs and the activity's orderInfo. On 6005 it unlocks the form's
 * inputs and check icons for manual entry instead. On 6002 or any other code it shows a toast and
 * closes the activity.
 */
package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.util.HttpTaskHelper;

class OnlineTransactFormCallback extends HttpTaskHelper.ObjectCallback<UserBaseInfo>{

	final OnlineTransactFormActivity activity;
	OnlineTransactFormCallback(OnlineTransactFormActivity activity,
			Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onResult(ErrorInfo error, UserBaseInfo result) {
		if(error.errorCode == 0) {
			activity.orderInfo.user_no = result.userNo;
			activity.organizationInput.setText(result.linkMan);
			activity.plateInput.setText(result.userName);
			// "0".equals also copes with a null userType, which falls to the else branch and gives
			// car_type 2 with the icons swapped the other way.
			if("0".equals(result.userType)) {
				activity.orderInfo.car_type = 1;
				activity.personalCheck.setImageResource(R.drawable.uncheckedable);
				activity.unitCheck.setImageResource(R.drawable.icon_unchecked_green);
			}else {
				activity.orderInfo.car_type = 2;
				activity.personalCheck.setImageResource(R.drawable.icon_unchecked_green);
				activity.unitCheck.setImageResource(R.drawable.uncheckedable);
			}
			// The ID number is shown only when identifyType is "0"; otherwise the field is cleared
			// so no earlier value stays visible.
			if("0".equals(result.identifyType)){
				activity.idCardInput.setText(result.identifyNo);
			}else{
				activity.idCardInput.setText("");
			}
			activity.phoneInput.setText(result.mobileNo);
			activity.addressInput.setText(result.userAddress);
			activity.payerInput.setText(result.billUnit);
			activity.zipCodeInput.setText(result.postCode);
			activity.emailInput.setText(result.email);
		}else if(error.errorCode == 6005){
			activity.plateInput.setEnabled(true);
			activity.personalCheck.setClickable(true);
			activity.unitCheck.setClickable(true);
			activity.organizationInput.setEnabled(true);
			activity.idCardInput.setEnabled(true);
			activity.phoneInput.setEnabled(true);
			activity.payerInput.setEnabled(true);
			activity.addressInput.setEnabled(true);
			activity.zipCodeInput.setEnabled(true);
			activity.emailInput.setEnabled(true);
		}else if(error.errorCode == 6002){//登陆状态失效
			activity.showToast("登陆状态失效，请重新登录！");
			activity.finish();
		}else{
			activity.showToast("服务器繁忙，请稍后重试！");
			activity.finish();
		}
	}
}
