/*
 * Collects the photos needed for an online-application order and uploads them: one slot each for
 * the identity card front and back, the unit letter and licence when the order is not car type 1,
 * and one row per car number for its driving licence. Each slot is a PhotoItem in photoItems,
 * indexed by its position there. A picked image comes back through onActivityResult to a
 * SaveImageThread, which scales, compresses and saves it as a JPEG and passes the item to handler.
 * Submitting checks every item's flags before opening the order summary, and the back key returns
 * the order with result code 101.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.util.CommonUtil;
import com.ralvano.etc2mobile.util.HttpUtil;
import com.ralvano.etc2mobile.util.PopupHelper;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.activity.mine.OrderSummaryActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线申办 资料上传
 */
public class OnlineTransactImageActivity extends BaseActivity {

    /**
     * Each constant is sent to the server under its own name as picType by sendPhotoInfo.
     */
    enum PhotoType {
        IDENTITY_PHOTO, // 联系人身份证正面照片
        IDENTITY_PHOTO_B, // 联系人身份证反面照片
        LETTER_PHOTO, // 机构介绍信照片
        LICENSE_PHOTO, // 机构营业执照照片
        DRIVING_PHOTO, // 车辆行驶证照片
    }

    private View groupContent;
    private LinearLayout danweiLayout;
    private ImageView helpIcon;
    private ListView uploadListView;
    private Button submitButton;
    OrderInfo orderInfo;
    private String tokenId;
    /**
     * Position in photoItems that onActivityResult hands to the save thread; it starts at -1 and
     * is kept across instance-state save and restore so a returning result still reaches the right
     * slot.
     */
    int currentIndex = -1; // 表示当前选项卡正准备被点击
    private SharedPreferences prefs;
    /**
     * Filled in the order addPhotoItem is called, so each item's index matches its position here.
     */
    List<PhotoItem> photoItems; // 上传信息集合
    /**
     * Holds only the inflated driving-licence rows; PhotoAdapter serves these same views to the
     * list.
     */
    private List<View> itemViews = new ArrayList<View>(); // 车辆行驶证上传项视图集合
    private PhotoAdapter adapter;
    Handler handler = new ImageUploadHandler(this);

    /**
     * 增加上传图片
     * 
     * @param root
     *            item xml 根元素
     * @param descStr
     *            描述
     * @param suffix
     *            图片文件名后缀
     * @param picType
     *            图片类型
     * @param carNo
     *            车牌号
     * @param savename
     *            文件名
     */
    private PhotoItem addPhotoItem(LinearLayout root, String descStr, String suffix, PhotoType picType,
            String carNo, String savename) {
        PhotoItem item = new PhotoItem();
        item.photo = (ImageView) root.findViewById(R.id.iv_photo);
        item.cameraIcon = (ImageView) root.findViewById(R.id.iv_camera);
        item.cameraText = (TextView) root.findViewById(R.id.tv_camera);
        item.descText = (TextView) root.findViewById(R.id.tv_desc);
        // The index is read before the add, so it equals the item's list position; with car_type 1
        // the identity front is 0, the back is 1 and the first car row is 2.
        item.index = photoItems.size();
        item.descText.setText(descStr);
        // The key names both the local file (key + ".jpg") and the uploaded file; for order "A1"
        // and suffix "_identity_photo" it is "A1_identity_photo".
        item.orderFileKey = orderInfo.order_no + suffix;
        item.picType = picType;
        if (picType == PhotoType.DRIVING_PHOTO) {
        	item.carNo = carNo;
        }
        photoItems.add(item);
        item.photo.setOnClickListener(new PhotoPickClickListener(OnlineTransactImageActivity.this, item));

        // A non-empty savename means the photo was sent before: a local copy is shown if it still
        // exists, otherwise an "uploaded" marker, and in both cases the flags are set so
        // submitOrder accepts this slot without a new pick.
        if (!TextUtils.isEmpty(savename)) {
            File imageFile = new File(AppConfig.imageDir, savename + ".jpg");
            if (imageFile.exists()) { // 图片已经在本地存在
                Uri imageUri = Uri.fromFile(imageFile);
                item.photo.setImageURI(imageUri);
                item.cameraIcon.setVisibility(View.GONE);
                item.cameraText.setVisibility(View.GONE);
            } else {
                item.photo.setImageDrawable(null);
                item.cameraIcon.setImageResource(R.drawable.yshch); // 显示图片已经上传过了
                item.cameraText.setText("已上传");
            }
            item.hasImage = true; // 已有图片
            item.uploadFailed = false;
            item.uploadDone = true; // 已经上传过了
        }

        return item;
    }

    /**
     * 缓存 help popup
     */
    PopupWindow helpPopup;

    /**
     * 显示帮助
     */
    private void showHelpPopup() {
        // The popup and its blurred background are built once, on first use, and reused
        // afterwards.
        if (helpPopup == null) { // 如果没有这个popup，就动态创建一个
            View view = View.inflate(mApplication, R.layout.shade_apply_card, null);
            View button = view.findViewById(R.id.group_content);// 最外层点击关闭
            button.setOnClickListener(new ImageDismissClickListener(this));
            View sv = view.findViewById(R.id.sv_shard_card_help);
            PopupHelper.blurBackground(mApplication, groupContent, sv);

            // Sized to the full screen from UserSession; the last argument makes the popup
            // focusable.
            helpPopup = new PopupWindow(view, UserSession.screenWidth, UserSession.screenHeight, true);
            helpPopup.setBackgroundDrawable(getResources().getDrawable(R.color.background_color));
            helpPopup.setOutsideTouchable(true);
        }
        helpPopup.showAtLocation(danweiLayout, Gravity.LEFT, 0, 0);
    }

    /**
     * 上传信息
     * @param index
     */
    void sendPhotoInfo(int index) {
        // Tells the server which file belongs to which order and photo type; only driving-licence
        // items add carNo, and the index goes to the callback so it can find the item again.
        HttpUtil.RequestParams rp = new HttpUtil.RequestParams();
        rp.putHeader("tokenId", tokenId);
        rp.putParam("orderNo", orderInfo.order_no);
        switch (photoItems.get(index).picType) {
        case IDENTITY_PHOTO:
            rp.putParam("picType", "IDENTITY_PHOTO");
            break;
        case DRIVING_PHOTO:
            rp.putParam("picType", "DRIVING_PHOTO");
            rp.putParam("carNo", photoItems.get(index).carNo);
            break;
        case IDENTITY_PHOTO_B:
            rp.putParam("picType", "IDENTITY_PHOTO_B");
            break;
        case LETTER_PHOTO:
            rp.putParam("picType", "LETTER_PHOTO");
            break;
        case LICENSE_PHOTO:
            rp.putParam("picType", "LICENSE_PHOTO");
            break;
        }
        // The file name is the item's key plus ".jpg", the same name the save thread writes
        // locally.
        rp.putParam("fileName", photoItems.get(index).orderFileKey + ".jpg");
        helper.sendPostWithProgress(ApiUrls.updateImgInfoUrl, rp, new PhotoUploadResultCallback(this, String.class, index));
    }

    /** 图片保存线程 */
    private class SaveImageThread extends Thread {
        private int index;
        private Bitmap bitmap;
        private Uri uri;

        public SaveImageThread(int index, Bitmap bm) {
            this.index = index;
            this.bitmap = bm;
        }

        public SaveImageThread(int index, Uri uri) {
            this.index = index;
            this.uri = uri;
        }

        @Override
        public void run() {
            if (uri != null) {
                // The path is joined by plain string concatenation with the image directory.
                String savePath = AppConfig.imageDir + photoItems.get(index).orderFileKey + ".jpg";
                loadImageFromUri(index, uri, savePath);
            } else if (bitmap != null) {
                String savePath = AppConfig.imageDir + photoItems.get(index).orderFileKey + ".jpg";
                saveBitmapToFile(index, bitmap, savePath);
            }
        }
    }

    /** 保存图片到文件 */
    private void saveBitmapToFile(int index, Bitmap bitmap, String savePath) {
        int quality = 100;
        if (bitmap == null) {
            // A null bitmap, including a failed decode from loadImageFromUri, only posts the
            // missing-image notice; the item's flags stay as they were.
            handler.post(new ImageMissingRunnable(this));
        } else {
            // Portrait images are turned -90 degrees so every stored photo is landscape.
            if (bitmap.getHeight() > bitmap.getWidth()) {
                bitmap = rotaingImageView(-90, bitmap);
            }

            // 逐步压缩图片，至1MB以下
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The size is checked in whole kilobytes, so the loop runs while the data is at least
            // 1025 × 1024 bytes; its first pass compresses again at 100, then the quality drops by
            // 10 each pass (100, 90, 80, ...).
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            while (baos.toByteArray().length / 1024 > 1024) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
            }

            // 保存到磁盘
            FileOutputStream outputStream = null;
            // A write failure is only logged; the item is still marked as having an image below.
            try {
                outputStream = new FileOutputStream(savePath);
                outputStream.write(baos.toByteArray());
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CommonUtil.closeQuietly(outputStream);
            }
            // 保存生成的 Bitmap 文件
            photoItems.get(index).savedPath = savePath;
            photoItems.get(index).bitmap = bitmap;
            photoItems.get(index).hasImage = true;
            Message message = Message.obtain();
            message.obj = photoItems.get(index);
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    /** 从 URI 读取图片为 Bitmap */
    private void loadImageFromUri(int index, Uri uri, String savePath) {
        // Decoding happens in two passes: this one reads only the dimensions, so the stream must
        // be opened again for the pixel pass.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 不加载bitmap 计算出缩放的大小
        ContentResolver cr = getContentResolver();
        InputStream boundsStream = null;
        try {
            boundsStream = cr.openInputStream(uri);
            BitmapFactory.decodeStream(boundsStream, null, options);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            CommonUtil.closeQuietly(boundsStream);
        }

        options.inJustDecodeBounds = false;
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int wRatio = 0;
        int hRatio = 0;
        // Only landscape images wider than 480 or portrait images taller than 800 are sampled
        // down; a 4000×3000 image gives 4000/480 = 8 and decodes at 500×375, while a square image
        // keeps a sample size of 1.
        if (outWidth > outHeight && outWidth > 480) {
            wRatio = (int) (options.outWidth / 480.0f);
        } else if (outWidth < outHeight && outHeight > 800) {
            hRatio = (int) (options.outHeight / 800.0f);
        }

        options.inSampleSize = wRatio > 0 ? wRatio : (hRatio > 0 ? hRatio : 1);

        InputStream pixelStream = null;
        try {
            pixelStream = cr.openInputStream(uri);
            // decodeStream may return null; saveBitmapToFile handles that case.
            saveBitmapToFile(index,
                    BitmapFactory.decodeStream(pixelStream, null, options),
                    savePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            CommonUtil.closeQuietly(pixelStream);
        }
    }

    /** 上传图片 */
    void uploadImageFile(int pos, String orderFileKey, File file) {
        // Sends the saved file as a multipart field "myfile", named by the order file key; the
        // callback gets the position and key to update the item.
        HttpUtil.RequestParams rp = new HttpUtil.RequestParams();
        rp.putParam("fileName", orderFileKey);
        rp.putParam("channel", "android");
        rp.putFile("myfile", file);
        helper.sendPostWithProgress(ApiUrls.fileUploadUrl, rp, new ImageUploadCallback(this, String.class, pos, orderFileKey));
    }

    /**
     * Measures every row and sets the list's height to their total plus the dividers, so all car
     * rows show without the list scrolling.
     */
    private void fitListViewHeight(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for(int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, lv);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params= lv.getLayoutParams();
            params.height = totalHeight + (lv.getDividerHeight() * (adapter.getCount() - 1));
            lv.setLayoutParams(params);
        }
    }

    /**
     * 提交
     */
    private void submitOrder() {
    	// 检查是否已经上传图片，是否上传成功，是否已经全部上传完了
        for (int i = 0; i < photoItems.size(); i++) {
            // Checks run item by item, so the first slot with no image or a failed upload decides
            // which message appears.
            if (!photoItems.get(i).hasImage) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
                return;
            }
            if (photoItems.get(i).uploadFailed) {
                Toast.makeText(this, "图片上传失败，请重试", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Runs only after every item has an image and none has failed; any upload still pending
        // blocks the submit.
        for (int i = 0; i < photoItems.size(); i++) {
            if (!photoItems.get(i).uploadDone) {
                Toast.makeText(this, "图片上传中，请等待", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The summary screen gets the order and isAdd set to true.
        Intent intent = new Intent(this, OrderSummaryActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }
    
    /**
     * 处理完成，携带上值并返回
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("orderInfo", orderInfo);
        // Result code 101 hands the order back to the caller, whatever state its uploads are in.
        setResult(101, intent);
        finish();
    }

    /**
     * Rotates the whole bitmap with a matrix and filtering, so a 600×800 image turned -90 degrees
     * becomes 800×600.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * One upload slot: its views, its key and type, and three flags that submitOrder reads;
     * addPhotoItem sets all three flags for photos already on the server, and saveBitmapToFile
     * sets hasImage.
     */
    class PhotoItem {
        ImageView photo;
        ImageView cameraIcon;
        TextView cameraText;
        TextView descText;
        int index; // 选项卡编号
        Bitmap bitmap;
        String orderFileKey; // 图片文件名
        PhotoType picType; // 图片类别
        String carNo; // 车牌号
        String savedPath;
        boolean uploadFailed; // 上传失败
        boolean hasImage; // 选择有图片
        boolean uploadDone; // 已经上传过了

        private PhotoItem() {}
    }

    /**
     * Returns the prebuilt row views and ignores convertView, so each row keeps the click listener
     * and PhotoItem bound to it.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemViews.size();
        }

        @Override
        public Object getItem(int position) {
            return itemViews.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return itemViews.get(position);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_on_line_transact_upload);
        groupContent = findViewById(R.id.group_content);
        showNormalTitle("资料上传");
        // orderInfo is required, since its car type, order number and car list decide which slots
        // are built.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        tokenId = getIntent().getStringExtra("messagetokenId");
        photoItems = new ArrayList<PhotoItem>();
        helpIcon = (ImageView) findViewById(R.id.iv_zxyy_help);
        helpIcon.setOnClickListener(this);
        danweiLayout = (LinearLayout) findViewById(R.id.ll_danwei);
        // Car type 1 hides the unit section and creates no letter or licence slots.
        if (orderInfo.car_type == 1) {
            danweiLayout.setVisibility(View.GONE);
        } else {
            danweiLayout.setVisibility(View.VISIBLE);
            addPhotoItem((LinearLayout) findViewById(R.id.ll_letter_photo), "车辆所有人单位介\n绍信盖章照片", "_letter_photo",
                    PhotoType.LETTER_PHOTO, null, orderInfo.letter_photo);
            addPhotoItem((LinearLayout) findViewById(R.id.ll_license_photo), "组织机构代码证盖\n公章照片或营业\n执照盖公章照片", "_license_photo",
                    PhotoType.LICENSE_PHOTO, null, orderInfo.license_photo);
        }
        addPhotoItem((LinearLayout) findViewById(R.id.ll_identity_photo), "联系人身份证\n(正面)照片", "_identity_photo",
                PhotoType.IDENTITY_PHOTO, null, orderInfo.identity_photo);
        addPhotoItem((LinearLayout) findViewById(R.id.ll_identity_photo_b), "联系人身份证\n(反面)照片", "_identity_photo_b",
                 PhotoType.IDENTITY_PHOTO_B, null, orderInfo.identity_photo_b);

        // 车牌号上传
        for (int i = 0; i < orderInfo.carNumber.size(); i++) {
            OrderInfo.CarNumber number = orderInfo.carNumber.get(i);
            View itemView = View.inflate(this, R.layout.item_order_photo, null);
            addPhotoItem((LinearLayout) itemView, "车牌号" + number.car_NO + "\n车辆行驶证照片", "_" + number.car_NO,
                    PhotoType.DRIVING_PHOTO, number.car_NO, number.driving_photo);
            itemViews.add(itemView);
        }

        uploadListView = (ListView) findViewById(R.id.lv_upload_chepai);
        adapter = new PhotoAdapter();
        uploadListView.setAdapter(adapter);
        submitButton = (Button) findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this);
        // Called after the adapter is set, because the height is worked out from the adapter's
        // rows.
        fitListViewHeight(uploadListView);
        prefs = getSharedPreferences("user_info", 0);
        MyActionBar mActionBar = (MyActionBar) findViewById(R.id.action_bar);
        mActionBar.setOnActionBarClickListener(this);
        // The image directory is created here so the save threads can write into it.
        File file = new File(AppConfig.imageDir);
        if (!file.exists())
            file.mkdirs();
    }

    @Override
    protected void myClick(View v) {
        switch (v.getId()) {
        case R.id.iv_zxyy_help:
            showHelpPopup();
            break;
        case R.id.bt_submit:
            submitOrder();
            break;
        }
    }

    @Override
    public void onActionBarClick(View view, int action) {
        // Action 5 opens the help popup; every other action goes to the base class.
        if (action == 5) {
            showHelpPopup();
        } else {
            super.onActionBarClick(view, action);
        }
    }

    /** 选择图片回来了 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled, whatever the request code: a returned Uri is decoded from
        // the content resolver, otherwise the "data" extra is used as a ready-made Bitmap.
        switch (resultCode) {
        case 1:
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    new SaveImageThread(currentIndex, uri).start();
                } else {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bm = (Bitmap) bundle.getParcelable("data");
                        new SaveImageThread(currentIndex, bm).start();
                    }
                   }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back always ends the screen with the result and reports the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finishWithResult();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Restores the slot index saved in onSaveInstanceState.
        currentIndex = inState.getInt("currentIndex");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentIndex);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The first time the window gains focus, with no stored value, it stores 0 and shows
            // the help once; later focus changes find the value and skip it.
            if (prefs.getInt("handleGuideVersion", -1) < 0) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt("handleGuideVersion", 0);
                edit.commit();
                showHelpPopup();
            }
        }
    }
}
