/*
 * Shows an online application form for one applicant and a list of vehicles, checks it, and sends
 * it to the server in two steps. initView finds the widgets and attaches the car list adapter.
 * initData reads those widgets, so it must run after initView; it fills them from an incoming
 * OrderInfo or from a new one with one car row, and decides whether the applicant fields can be
 * edited. The car rows are backed by carNumbers, which is the same list object as
 * orderInfo.carNumber, and CarNumberAdapter binds each row's widgets and listeners to its
 * CarNumber. Pressing pay runs validateAndSubmit, which posts the order to the validation URL;
 * when request code 101 later returns OK, submitWithToken posts the order again with the returned
 * token.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.HttpUtil.RequestParams;
import com.ralvano.etc2mobile.util.KeyboardHeightHelper;
import com.ralvano.etc2mobile.util.NetworkUtils;
import com.ralvano.etc2mobile.util.StringUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.codehaus.jackson.map.ObjectMapper;

public class OnlineTransactFormActivity extends BaseActivity {
    /**
     * Parallel with plateColorIcons: a row's car_PLATE_COLOR indexes both arrays, so valid colour
     * ids are 0 to 3, and the two arrays must keep the same length and order.
     */
    private static final String[] plateColorNames;
    private static final int[] plateColorIcons;
    /**
     * Filled in the constructor. seatOptions and seatValues serve passenger rows (carType 1), and
     * cargoOptions and cargoValues serve every other row. Within each pair, one index gives both
     * the label shown and the code stored in carSeats.
     */
    String[] seatOptions;
    int[] seatValues;
    String[] cargoOptions;
    int[] cargoValues;
    /**
     * Its text is stored as orderInfo.car_username, and for personal applications the contact name
     * must equal it.
     */
    EditText plateInput;
    ImageView personalCheck;
    ImageView unitCheck;
    private TextView countText;
    private Button minusButton;
    private Button plusButton;
    ListView plateList;
    private CarNumberAdapter carAdapter;
    /**
     * Its text becomes orderInfo.transactor, the contact checked against plateInput.
     */
    EditText organizationInput;
    EditText idCardInput;
    EditText phoneInput;
    EditText addressInput;
    EditText payerInput;
    EditText zipCodeInput;
    EditText emailInput;
    private Button payButton;
    /**
     * Once the add button sets this, getView gives focus to the last row's plate field whenever it
     * binds that row.
     */
    private boolean itemAdded;
    /**
     * Decided in initData. When false, the applicant fields are disabled and validateAndSubmit
     * skips their checks, but every car row is still checked.
     */
    private boolean editable;
    OrderInfo orderInfo;
    /**
     * True when an OrderInfo came in with the intent. Together with editable, it decides whether
     * initData loads user info from the server.
     */
    private boolean hasOrder;
    /**
     * Shares one list object with orderInfo.carNumber. The adapter, the add and remove buttons and
     * validateAndSubmit all read or change it in place.
     */
    private List<OrderInfo.CarNumber> carNumbers;

    /**
     * 固定listview 显示高度
     */
    void fitListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;
        // Each row is measured with specs of 0, which means UNSPECIFIED for both axes, and the
        // heights are summed. The list is then given that fixed height so that every row is laid
        // out at once.
        int height = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            // 计算子项布局的实际高度，取决于item的内容
            height += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1 of them. For example, three rows of 120
        // px with a 2 px divider give 360 + 4 = 364.
        layoutParams.height = height + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Second step of sending. The token is kept in UserSession.appChannel and sent as the tokenId
     * header. The body is the orderInfo that validateAndSubmit already filled, and
     * OrderSubmitCallback also receives the token.
     */
    private void submitWithToken(String smsToken) {
        UserSession.appChannel = smsToken;
        RequestParams params = new RequestParams();
        params.putHeader("tokenId", smsToken);
        ObjectMapper mapper = new ObjectMapper();
        try {
            String jsonStr = mapper.writeValueAsString(orderInfo);
            params.setEntity(new StringEntity(jsonStr, "UTF-8"), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.sendPostWithProgress(ApiUrls.sendAppointmentUrl, params, new OrderSubmitCallback(this, OrderInfo.class, smsToken));
    }

    /**
     * Stops at the first failed check and shows a toast. The checks run in this order: owner, each
     * car row, contact, ID card, phone, address, invoice title, zip code, email, and last the
     * network. Applicant checks run only when editable. Once all pass, the form is copied into
     * orderInfo and posted to validAppointmentUrl, and SmsCodeRequestCallback is given the phone
     * number.
     */
    private void validateAndSubmit() {
        String plateText = plateInput.getText().toString().trim();
        if (editable&& StringUtils.isEmpty(plateText)) {
            Toast.makeText(this, "请输入车辆行驶人", Toast.LENGTH_LONG).show();
            return;
        } else if (editable &&plateText.length() > 40) {
            Toast.makeText(this, "车辆行驶人最大输入长度为40", Toast.LENGTH_LONG).show();
            return;
        }

        for (int index = 0; index < carNumbers.size(); index++) {
            // Reads the row's view by position and takes the holder that getView stored as its
            // tag. This expects one laid-out child per car row, which fitListHeight provides by
            // sizing the list to all rows.
            ListItemViewHolder holder = (ListItemViewHolder) plateList.getChildAt(index).getTag();
            String plateNum = holder.plateEdit.getText().toString().trim();
            if (StringUtils.isEmpty(plateNum)) {
                Toast.makeText(this, "请输入车牌号码" + StringUtils.toChineseNumber("" + (index + 1)), Toast.LENGTH_LONG).show();
                return;
            }

            // Requires exactly one character in U+4E00 to U+9FA5, then 6 to 9 letters, digits,
            // underscores or such characters, so 7 to 10 characters in all. For example, one
            // Chinese character followed by "A12345" is 7 characters and passes, while "A123456"
            // fails because its first character is not Chinese.
            if (!plateNum.matches("^[\u4E00-\u9FA5]{1}[A-Za-z_0-9\u4E00-\u9FA5]{6,9}$")) {
                Toast.makeText(this, "请输入正确的车牌号码" + StringUtils.toChineseNumber("" + (index + 1)), Toast.LENGTH_LONG).show();
                return;
            }

            // Compares against the car_NO values held in the models, not the other rows' text
            // fields. Rows before this one already hold their uppercased value from earlier passes
            // of the loop.
            for (int i = 0; i < carNumbers.size(); i++) {
                if (index != i && plateNum.equals(carNumbers.get(i).car_NO)) {
                    Toast.makeText(this, "车牌号重复，请重新输入", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (plateNum.length() > 10) {
                Toast.makeText(this, "车牌号码最大输入长度为10", Toast.LENGTH_LONG).show();
                return;
            }
            String brandText = holder.brandEdit.getText().toString().trim();
            if (StringUtils.isEmpty(brandText)) {
                Toast.makeText(this, "请输入车牌号码" + StringUtils.toChineseNumber("" +(index+1))+ "机动车品牌型号", Toast.LENGTH_LONG).show();
                return;
            }
            if (brandText.length() > 20) {
                Toast.makeText(this, "机动车品牌型号最大输入长度为20", Toast.LENGTH_LONG).show();
                return;
            }
            // Uppercased only for storage. The pattern above already accepts both cases through
            // A-Za-z.
            plateNum = plateNum.toUpperCase();
            // The stepper index becomes the code that is sent. For example, carType 2 with
            // carSeatsId 2 stores cargoValues[2] = 13, and carType 1 with carSeatsId 0 stores 1.
            int[] carSeatsRange = carNumbers.get(index).carType == 1 ? seatValues : cargoValues;

            // Rows are written as the loop runs, so if a later row or field fails, the earlier
            // rows keep their new values in the model. The id is the 1-based position.
            carNumbers.get(index).carSeats = carSeatsRange[carNumbers.get(index).carSeatsId];
            carNumbers.get(index).id = index + 1;
            carNumbers.get(index).car_NO = plateNum;
            carNumbers.get(index).car_brand = brandText;
        }

        String linkManName = organizationInput.getText().toString().trim();
        if (editable && StringUtils.isEmpty(linkManName)) {
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_LONG).show();
            return;
        }
        if (editable && linkManName.length() > 30) {
            Toast.makeText(this, "联系人最大输入长度为30", Toast.LENGTH_LONG).show();
            return;
        }
        // For personal applications (car_type 1), the contact must match the owner text entered
        // above. Unit applications skip this rule.
        if (editable && !linkManName.equals(plateText) && orderInfo.car_type == 1) {
            Toast.makeText(this, "个人首次办卡，联系人必须是机动车行驶证所有人", Toast.LENGTH_LONG).show();
            return;
        }

        String idCardNumber = idCardInput.getText().toString().trim();
        if (editable && StringUtils.isEmpty(idCardNumber)) {
            Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_LONG).show();
            return;
        }

        if (editable && !StringUtils.isValidIdCard(idCardNumber)) {
            Toast.makeText(this, "请输入合法的身份证号码", Toast.LENGTH_LONG).show();
            return;
        }

        String phoneNumber = phoneInput.getText().toString().trim();
        if (editable && StringUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        }

        if (editable && !CardUtils.isMobileNumber(phoneNumber)) {
            Toast.makeText(this, "请输入合法的手机号码", Toast.LENGTH_LONG).show();
            return;
        }

        String addressText = addressInput.getText().toString().trim();
        if (editable&& StringUtils.isEmpty(addressText)) {
            Toast.makeText(this, "请输入通讯地址", Toast.LENGTH_LONG).show();
            return;
        } else if (editable && addressText.length() > 65) {
            Toast.makeText(this, "通讯地址最大输入长度为65", Toast.LENGTH_LONG).show();
            return;
        }

        String payerText = payerInput.getText().toString().trim();
        if (editable && StringUtils.isEmpty(payerText)) {
            Toast.makeText(this, "请输入发票抬头", Toast.LENGTH_LONG).show();
            return;
        } else if (editable && payerText.length() > 33) {
            Toast.makeText(this, "发票抬头最大输入长度为33", Toast.LENGTH_LONG).show();
            return;
        }

        // Zip code and email are optional, so only their length is checked. The email is not
        // trimmed, so surrounding spaces count toward the limit of 60.
        String zipCodeText = zipCodeInput.getText().toString().trim();
        if (editable && zipCodeText.length() > 6) {
            Toast.makeText(this, "邮政编码最大输入长度为6", Toast.LENGTH_LONG).show();
            return;
        }

        String emailText = emailInput.getText().toString();
        if (editable && emailText.length() > 60) {
            Toast.makeText(this, "电子邮件最大输入长度为60", Toast.LENGTH_LONG).show();
            return;
        }

        // The network is checked after every field check, so field errors still show offline. No
        // applicant field reaches orderInfo before this point.
        if (!NetworkUtils.isNetworkAvailable(mApplication)) {
            Toast.makeText(this, "网络连接失败，请确认网络是否打开！", Toast.LENGTH_LONG).show();
            return;
        }


        // open_id is set only for a logged-in user; otherwise it keeps whatever value came in.
        if (UserSession.accountInfo != null)
            orderInfo.open_id = UserSession.accountInfo.gid;
        orderInfo.payer = payerText;
        orderInfo.postcode = zipCodeText;
        orderInfo.car_username = plateText;
        orderInfo.carNumber = carNumbers;
        orderInfo.transactor = linkManName;
        orderInfo.identity_card = idCardNumber;
        orderInfo.tel = phoneNumber;
        orderInfo.address = addressText;
        orderInfo.email = emailText;
        // This same orderInfo instance is serialized again by submitWithToken, so these values are
        // also what the second request sends.
        orderInfo.channel = "android";
        RequestParams params = new RequestParams();
        ObjectMapper mapper = new ObjectMapper();
        try {
            String jsonStr = mapper.writeValueAsString(orderInfo);
            Log.i("OnLineTransactActivity", "json: " + jsonStr);
            params.setEntity(new StringEntity(jsonStr, "UTF-8"), "application/json");

        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.sendPostWithProgress(ApiUrls.validAppointmentUrl, params, new SmsCodeRequestCallback(this, String.class, phoneNumber));
    }

    /**
     * If the device is offline, the screen closes. Otherwise it sends a GET for user info, handled
     * by OnlineTransactFormCallback. initData calls this only when the form is not editable and no
     * order came in.
     */
    private void loadUserInfo() {

        if (!NetworkUtils.isNetworkAvailable(mApplication)) {
            Toast.makeText(this, "网络连接失败请稍后重试！", Toast.LENGTH_LONG).show();
            finish();
        } else {
            helper.sendGet(ApiUrls.userInfoUrl, null, new OnlineTransactFormCallback(this, UserBaseInfo.class));
        }
    }

    /**
     * Returns result code 0, the value of RESULT_CANCELED, with orderInfo under "orderInfo".
     * Applicant text is copied into orderInfo only by a validateAndSubmit that passed every check,
     * so the returned object holds that text as it came in or as of that submit.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("orderInfo", orderInfo);
        setResult(0, data);
        finish();
    }

    /**
     * Reverse lookup from the stored code to the stepper index. For example, carType 2 with
     * carSeats 14 gives index 3. If no code matches, carSeatsId stays unchanged.
     */
    public void initCardSeatsId(OrderInfo.CarNumber carNumber) {
        int[] carSeatsItem = carNumber.carType == 1 ? seatValues : cargoValues;

        for (int index = 0; index < carSeatsItem.length; index++) {
            if (carNumber.carSeats == carSeatsItem[index]) {
                carNumber.carSeatsId = index;
            }
        }
    }

    public OnlineTransactFormActivity() {
        this.seatOptions = new String[] { "客车<=7", "8座<=19座", "20座<=39座", "客车>=40" };
        this.seatValues = new int[] { 1, 2, 3, 4 };
        this.cargoOptions = new String[] { "货车<=2吨", "2吨<=5吨", "5吨<=10吨", "10吨<=15吨", "货车>=15吨" };
        this.cargoValues = new int[] { 11, 12, 13, 14, 15 };
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses widgets found in initView, so initView must already have run.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");

        // Not logged in: the form is editable when there is no order or the order has no user_no.
        // Logged in: it is editable only with the "isOther" extra, or with an order lacking
        // user_no. For example, a logged-in user with no order and no extra gets a read-only form.
        if (UserSession.accountInfo == null) {
            editable = (orderInfo == null || TextUtils.isEmpty(orderInfo.user_no));
        } else {
            editable = (getIntent().getBooleanExtra("isOther", false) || (orderInfo != null && TextUtils.isEmpty(orderInfo.user_no)));
        }

        //不可编辑时，将一些固定内容置灰并不可选

        if (!editable)
        {
            plateInput.setEnabled(false);
            personalCheck.setClickable(false);
            unitCheck.setClickable(false);
            organizationInput.setEnabled(false);
            idCardInput.setEnabled(false);
            phoneInput.setEnabled(false);
            payerInput.setEnabled(false);
            addressInput.setEnabled(false);
            zipCodeInput.setEnabled(false);
            emailInput.setEnabled(false);
        }

        if (orderInfo != null) {
            hasOrder = true;
            plateInput.setText(orderInfo.car_username);
            organizationInput.setText(orderInfo.transactor);
            idCardInput.setText(orderInfo.identity_card);
            phoneInput.setText(orderInfo.tel);
            payerInput.setText(orderInfo.payer);
            addressInput.setText(orderInfo.address);
            emailInput.setText(orderInfo.email);
            // initView left the minus button disabled, so here it is enabled only when the
            // incoming order has more than one car row.
            countText.setText(orderInfo.carNumber.size() + "");
            if (orderInfo.carNumber.size() > 1) {
                minusButton.setBackgroundResource(R.drawable.zxbl_j2);
                minusButton.setClickable(true);
            }
            zipCodeInput.setText(orderInfo.postcode);

            if (orderInfo.car_type == 1) {
                unitCheck.setImageResource(R.drawable.icon_unchecked_green);
                personalCheck.setImageResource(R.drawable.icon_checked_green);
            } else {
                unitCheck.setImageResource(R.drawable.icon_checked_green);
                personalCheck.setImageResource(R.drawable.icon_unchecked_green);
            }

            // The incoming list is shared rather than copied, so row edits change the order
            // directly.
            carNumbers = orderInfo.carNumber;
        } else {
            // New order: personal type and one passenger row, with seat index 0 and colour 0
            // ("蓝色").
            hasOrder = false;
            orderInfo = new OrderInfo();
            carNumbers = new ArrayList();
            orderInfo.carNumber = carNumbers;
            orderInfo.car_type = 1;
            OrderInfo.CarNumber carNumber = new OrderInfo.CarNumber();
            carNumber.carType = 1;
            carNumber.carSeatsId = 0;
            carNumber.car_PLATE_COLOR =0;
            carNumbers.add(carNumber);
        }

        // A read-only form with no order gets its data from the server. A read-only form with an
        // order replaces the type icons set above, using the uncheckedable drawable for the chosen
        // type.
        if (!(editable)&&!hasOrder) {
            loadUserInfo();

        } else if (!editable) {
            if (this.orderInfo.car_type == 1) {
                personalCheck.setImageResource(R.drawable.uncheckedable);
                unitCheck.setImageResource(R.drawable.icon_unchecked_green);
            } else {
                personalCheck.setImageResource(R.drawable.icon_unchecked_green);
                unitCheck.setImageResource(R.drawable.uncheckedable);
            }
        }

        // Sized again now that carNumbers holds the rows.
        fitListHeight(plateList);
        plateInput.requestFocus();
    }

    @Override
    protected void initView() {
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_on_line_transact);
        KeyboardHeightHelper.assistActivity(this);
        plateInput = ((EditText) findViewById(R.id.et_vehicle_license));
        personalCheck = ((ImageView) findViewById(R.id.iv_personal));
        unitCheck = ((ImageView) findViewById(R.id.iv_unit));

        countText = ((TextView) findViewById(R.id.tv_number));
        minusButton = ((Button) findViewById(R.id.bt_jian));
        plusButton = ((Button) findViewById(R.id.bt_jia));

        plateList = ((ListView) findViewById(R.id.lv_chepai));
        organizationInput = ((EditText) findViewById(R.id.et_orgnaization));
        idCardInput = ((EditText) findViewById(R.id.et_id_card));
        phoneInput = ((EditText) findViewById(R.id.et_phone));
        addressInput = ((EditText) findViewById(R.id.et_address));
        payerInput = ((EditText) findViewById(R.id.et_payer));
        zipCodeInput = ((EditText) findViewById(R.id.et_zip_code));
        emailInput = ((EditText) findViewById(R.id.et_email));
        payButton = ((Button) findViewById(R.id.recharge_pay));
        payButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        // Starts disabled because a new form has one row. initData enables it again for larger
        // incoming orders.
        minusButton.setClickable(false);
        plusButton.setOnClickListener(this);
        personalCheck.setOnClickListener(this);
        unitCheck.setOnClickListener(this);
        // Created before initData sets carNumbers, so getCount returns 0 until then.
        this.carAdapter = new CarNumberAdapter();
        plateList.setAdapter(this.carAdapter);
        fitListHeight(plateList);
        idCardInput.setOnFocusChangeListener(new IdCardFocusListener(this));

        MyActionBar actionBar = (MyActionBar) findViewById(R.id.action_bar);
        actionBar.setOnActionBarClickListener(this);
    }

    @Override
    public void myClick(View v) {

        switch (v.getId()) {
        case R.id.recharge_pay:
            validateAndSubmit();
            break;
        case R.id.iv_unit:
            // car_type 2 marks a unit application, and 1 marks a personal one; only type 1
            // requires the contact to equal the owner.
            orderInfo.car_type = 2;
            unitCheck.setImageResource(R.drawable.icon_checked_green);
            personalCheck.setImageResource(R.drawable.icon_unchecked_green);
            break;
        case R.id.iv_personal:
            orderInfo.car_type = 1;
            unitCheck.setImageResource(R.drawable.icon_unchecked_green);
            personalCheck.setImageResource(R.drawable.icon_checked_green);
            break;
        case R.id.bt_jian:
            // Removes the last row. The button is disabled at one row, so this button never takes
            // the list below one. The plus button is enabled again because a row was just removed.
            carNumbers.remove(carNumbers.size() - 1);
            if (carNumbers.size() == 1) {
                minusButton.setBackgroundResource(R.drawable.zxbl_j1);
                minusButton.setClickable(false);
            }
            plusButton.setBackgroundResource(R.drawable.zxbl_jia);
            plusButton.setClickable(true);
            countText.setText(carNumbers.size() + "");
            carAdapter.notifyDataSetChanged();
            fitListHeight(plateList);
            break;
        case R.id.bt_jia:
            itemAdded = true;
            OrderInfo.CarNumber carNumber = new OrderInfo.CarNumber();
            carNumber.carType = 1;
            carNumber.carSeatsId = 0;
            carNumber.car_PLATE_COLOR = 0;
            carNumbers.add(carNumber);
            // After the tenth row, the plus button is disabled, which caps rows added this way at
            // ten.
            if (carNumbers.size() == 10) {
                plusButton.setClickable(false);
                plusButton.setBackgroundResource(R.drawable.bnj);
            }
            minusButton.setBackgroundResource(R.drawable.zxbl_j2);
            minusButton.setClickable(true);
            countText.setText(carNumbers.size() + "");
            // The adapter is notified, then the height is fitted again, because the row count
            // changed.
            carAdapter.notifyDataSetChanged();
            fitListHeight(plateList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("OnLineTransactActivity", "requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Acts only on request code 101 returning -1 (RESULT_OK), then takes the token from the
        // "smsToken" extra.
        if ((requestCode == 101) && (resultCode == -1)){
            submitWithToken(data.getStringExtra("smsToken"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and returns the current order instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    static {
        // Index i gives colour name i and its icon; bindItem and car_PLATE_COLOR rely on this
        // shared indexing.
        plateColorNames = new String[] {"蓝色", "黄色", "黑色", "白色"};
        plateColorIcons = new int[] {R.drawable.blue, R.drawable.yellow, R.drawable.black, R.drawable.white};
    }

    /**
     * Binds one list row per CarNumber. Each rebind attaches new listeners tied to that row's
     * model.
     */
    class CarNumberAdapter extends BaseAdapter {

        final OnlineTransactFormActivity activity = OnlineTransactFormActivity.this;

        private CarNumberAdapter() {
        }

        @Override
        public int getCount() {
            // Returns 0 until initData assigns carNumbers.
            return carNumbers == null ? 0 : carNumbers.size();
        }

        @Override
        public Object getItem(int position) {
            return carNumbers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemViewHolder holder;

            // Inflates a row and finds its widgets only once per view. A recycled view reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = View.inflate(OnlineTransactFormActivity.this, R.layout.handler_item, null);
                holder = new ListItemViewHolder();
                holder.plateLabel = ((TextView) convertView.findViewById(R.id.tv_license));
                holder.plateEdit = ((EditText) convertView.findViewById(R.id.et_license_number));
                holder.descText = ((TextView) convertView.findViewById(R.id.tv_desc));
                holder.personalIcon = ((ImageView) convertView.findViewById(R.id.iv_item_kc));
                holder.unitIcon = ((ImageView) convertView.findViewById(R.id.iv_item_hc));
                holder.colorMinus = ((Button) convertView.findViewById(R.id.bt_color_jian));
                holder.colorPlus = ((Button) convertView.findViewById(R.id.bt_color_jia));
                holder.colorText = ((TextView) convertView.findViewById(R.id.tv_color));
                holder.seatsMinus = ((Button) convertView.findViewById(R.id.bt_item_jian));
                holder.colorIcon = ((ImageView) convertView.findViewById(R.id.iv_color_model));
                holder.seatsPlus = ((Button) convertView.findViewById(R.id.bt_item_jia));
                holder.seatsText = ((TextView) convertView.findViewById(R.id.tv_item_seats));
                holder.brandEdit = ((EditText) convertView.findViewById(R.id.et_car_brand));
                convertView.setTag(holder);
            } else {
                holder = (ListItemViewHolder) convertView.getTag();
            }

            OrderInfo.CarNumber carNumber = carNumbers.get(position);

            holder.plateLabel.setText("车牌号" + StringUtils.toChineseNumber("" + (position + 1)) + "：");
            // A recycled view still carries the watcher for its previous CarNumber. Removing it
            // first stops setText from firing that watcher with this row's text.
            holder.plateEdit.removeTextChangedListener(holder.plateWatcher);
            holder.plateEdit.setText(carNumber.car_NO);
            holder.plateEdit.setOnFocusChangeListener(new PlateNumberFocusListener(this, holder));
            holder.brandEdit.setText(carNumber.car_brand);
            // The new watcher is added after setText, so filling the field does not trigger it.
            holder.plateWatcher = new PlateTextWatcher(this, carNumber);
            holder.plateEdit.addTextChangedListener(holder.plateWatcher);

            if (carNumber.carType == 2) {
                holder.unitIcon.setImageResource(R.drawable.icon_checked_green);
                holder.personalIcon.setImageResource(R.drawable.icon_unchecked_green);
                holder.descText.setText("核定载重量");
            } else {
                holder.personalIcon.setImageResource(R.drawable.icon_checked_green);
                holder.unitIcon.setImageResource(R.drawable.icon_unchecked_green);
                holder.descText.setText("核定载客数量");
            }

            // Runs before bindItem so that carSeatsId matches the stored carSeats code.
            initCardSeatsId(carNumber);
            holder.personalIcon.setOnClickListener(new CarTypeOneClickListener(this, holder, carNumber));
            holder.unitIcon.setOnClickListener(new CarTypeTwoClickListener(this, holder, carNumber));
            holder.colorPlus.setOnClickListener(new PlateColorIncreaseListener(this, carNumber, holder));
            holder.colorMinus.setOnClickListener(new PlateColorDecreaseListener(this, carNumber, holder));
            holder.seatsPlus.setOnClickListener(new SeatsIncreaseListener(this, carNumber, holder));
            holder.seatsMinus.setOnClickListener(new SeatsDecreaseListener(this, carNumber, holder));
            // Bound after the listeners: setOnClickListener makes a button clickable again, so
            // binding first left the step buttons enabled at the end of their range.
            bindItem(holder, carNumber.carSeatsId, carNumber.carType, carNumber.car_PLATE_COLOR);

            // Focuses only the last row, and only after the add button has been used.
            if ((itemAdded) && (position == getCount() - 1)) {
                 holder.plateEdit.requestFocus();
            }

            return convertView;
        }

        /**
         * Enables or disables the seat and colour steppers at the ends of their ranges and shows
         * the labels. For example, a cargo row with carSeatsId 4 gets minus enabled, plus disabled
         * (bnj) and "货车>=15吨". Colour id 3 disables colour plus and shows the white icon.
         */
        final void bindItem(ListItemViewHolder holder, int carSeatsId, int carType, int colorId) {
            String[] carSeats = carType == 1 ? seatOptions : cargoOptions;

            if (carSeatsId == 0) {
                holder.seatsMinus.setClickable(false);
                holder.seatsMinus.setBackgroundResource(R.drawable.zxbl_j1);
                holder.seatsPlus.setClickable(true);
                holder.seatsPlus.setBackgroundResource(R.drawable.zxbl_jia);
            } else if (carSeatsId == carSeats.length - 1) {
                holder.seatsMinus.setClickable(true);
                holder.seatsMinus.setBackgroundResource(R.drawable.zxbl_j2);
                holder.seatsPlus.setClickable(false);
                holder.seatsPlus.setBackgroundResource(R.drawable.bnj);
            } else {
                holder.seatsMinus.setClickable(true);
                holder.seatsMinus.setBackgroundResource(R.drawable.zxbl_j2);
                holder.seatsPlus.setClickable(true);
                holder.seatsPlus.setBackgroundResource(R.drawable.zxbl_jia);
            }

            // carSeatsId must fall within the options array chosen by carType, or this lookup
            // throws.
            holder.seatsText.setText(carSeats[carSeatsId]);

            if (colorId == 0) {
                holder.colorMinus.setClickable(false);
                holder.colorMinus.setBackgroundResource(R.drawable.zuo1);
                holder.colorPlus.setClickable(true);
                holder.colorPlus.setBackgroundResource(R.drawable.you2);
            } else if (colorId == plateColorNames.length - 1) {
                holder.colorMinus.setClickable(true);
                holder.colorMinus.setBackgroundResource(R.drawable.zuo2);
                holder.colorPlus.setClickable(false);
                holder.colorPlus.setBackgroundResource(R.drawable.you1);
            } else {
                holder.colorMinus.setClickable(true);
                holder.colorMinus.setBackgroundResource(R.drawable.zuo2);
                holder.colorPlus.setClickable(true);
                holder.colorPlus.setBackgroundResource(R.drawable.you2);
            }

            holder.colorText.setText(plateColorNames[colorId]);
            holder.colorIcon.setImageResource(plateColorIcons[colorId]);
        }
    }

    /**
     * One holder per inflated row view, stored as its tag. plateWatcher is kept so it can be
     * removed when the view is rebound to another row.
     */
    class ListItemViewHolder {
        TextView plateLabel;
        EditText plateEdit;
        TextView descText;
        ImageView personalIcon;
        ImageView unitIcon;
        Button colorMinus;
        Button colorPlus;
        TextView colorText;
        Button seatsMinus;
        ImageView colorIcon;
        Button seatsPlus;
        TextView seatsText;
        EditText brandEdit;
        TextWatcher plateWatcher;

        private ListItemViewHolder() {
        }
    }
}
