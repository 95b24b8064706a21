/*
 * Lets the user pick an image from the gallery or take one through TakePhotoActivity, shows it in
 * a zoomable view, and uploads it to a URL given in the launching Intent. loadIntentParams opens
 * the gallery at once, or first requests camera permission through PersimmionUtils;
 * onPermissionResult then opens the camera. Both sources return to onActivityResult with request
 * code 0, where the path is resolved, compressed when large or when isZip is set, displayed and
 * kept for the upload button. The stored resultCode decides whether onResume closes the page and
 * whether the back key returns QueueId and the result JSON.
 */
package com.welvivel.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivel.R;
import com.welvivel.network.DataServerRequest;
import com.welvivel.utils.CompressImage;
import com.welvivel.view.ShadowView;
import com.welvivel.view.ZoomImageView;
import com.housingfund.visual.utils.PersimmionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONObject;

public class IdentifyActivity extends Activity implements PersimmionUtils.OnPersimmionListener{
    ZoomImageView imageView;
    TextView selectButton;
    LinearLayout buttonLayout;
    Button completeButton,rechooseButton;
    TextView progressText;
    ShadowView shadowView;
    View imageLayout,cancelView;

    private File imageFile;

    private String postValue;

    private String uploadFileUrl;

    private File uploadFile;

    private String jsonValue;

    private String type;

    private String paramsFileKey;

    private Boolean isZip=false;

    //0为相册 1为拍照
    public int mode = 0;

    // 上次返回的结果码，为0时关闭页面
    private int resultCode = 1;

    //用于返回给表单的详情
    private JSONObject resultJson;

    private String queueId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_layout);
        imageLayout = findViewById(R.id.image_layout);
        cancelView = findViewById(R.id.upload_cancel);
        imageView = findViewById(R.id.image_identify);
        buttonLayout = findViewById(R.id.two_btn);
        progressText = findViewById(R.id.showprogress_text);
        selectButton = findViewById(R.id.image_select_btn);
        shadowView = findViewById(R.id.customView);
        completeButton = findViewById(R.id.complete);
        rechooseButton = findViewById(R.id.rechoose_btn);

        findViewById(R.id.upload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadBtnClick(view);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadCancelClick(view);
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCompleteClick(view);
            }
        });

        rechooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onRechooseClick(view);
            }
        });

        //获取传过来的参数
        loadIntentParams();
    }

    //获取传递过来的参数
    public void loadIntentParams(){
        //获取参数
        Intent intent=getIntent();
        queueId = intent.getStringExtra("QueueId");
        // When the Intent has no isZip extra this is true, so images are compressed unless the
        // caller passes false.
        isZip=intent.getBooleanExtra("isZip",true);
        type=intent.getStringExtra("type");
        jsonValue=intent.getStringExtra("jsonValue");
        postValue=intent.getStringExtra("postValue");
        uploadFileUrl=intent.getStringExtra("uploadFileUrl");
        paramsFileKey=intent.getStringExtra("paramsFileKey");

        // Any other type opens neither source, and the page just shows its layout.
        if(type.equals("album")){
            //打开相册
            openAlbum();
        }else if(type.equals("camera")){
            //打开相机
            requestCameraPermission();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum(){
        // mode records the source so onActivityResult and the rechoose button know where the image
        // came from.
        mode = 0;
        // Every step, including launching the picker, sits in one try block. If creating
        // identify.jpeg throws, the error is only logged and the picker is not opened.
        try {
            //1. 获取sd状态
            if (!Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {

                finish();
                return;
            }

            // Builds gjj_ads/gjj_identify/identify.jpeg under external storage; this method
            // creates the file empty and does not write to it.
            String path = Environment.getExternalStorageDirectory() + "/gjj_ads";
            //2. 创建存放根目录
            File root_dir = new File(path);
            if (!root_dir.exists()) {
                root_dir.mkdirs();
            }

            //3.创建gjj_identify目录
            File default_dir = new File(path, "/gjj_identify");
            if (!default_dir.exists()) {
                default_dir.mkdirs();
            }

            //4.创建gjj文件来存放默认存放识别的图片
            File gjj_file = new File(default_dir, "identify.jpeg");
            if (!gjj_file.exists()) {
                gjj_file.createNewFile();
            }

                //5.创建pick根据选定数据，获取的intent
                Intent intent_pick = createPickIntent();
                //6.调用选择图片
                startActivityForResult(intent_pick, 0);

        }
        catch (Exception e){
            Log.i("HandlerPicError","处理图片出现错误");
        }

    }

    /**
     * 创建选择图片的Intent
     */
    public Intent createPickIntent() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        return intent;
    }

    /**
     * 打开相机
     */
    public void requestCameraPermission(){
        PersimmionUtils.requestCameraPermission(this);
    }

    private void openCamera(){
        // Without mounted external storage the page closes instead of opening the camera.
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            finish();
            return;
        }
        mode = 1;
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("isZip",isZip);

        // Request code 0 is shared with the gallery picker, so onActivityResult handles both
        // sources on one path.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPermissionResult(int requestCode, String showMsg) {
        // Any non-null message stops here, so the camera opens only when there is no message and
        // the request code matches.
        if(showMsg != null){
            return;
        }

        // 相机权限的请求码
        if(requestCode == 8738){

            openCamera();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system's grant result to PersimmionUtils along with this activity as
        // listener.
        PersimmionUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    /**
     * 提交点击回调
     */
    public void uploadBtnClick(View view){
        // The progress text appears even when no image has been chosen, and in that case nothing
        // is uploaded.
        progressText.setVisibility(View.VISIBLE);
        if(uploadFile!=null){
            upload(uploadFile);
        }
    }

    public void uploadCancelClick(View view){
        finish();
    }

    public void onCompleteClick(View view){
        finish();
    }

    public void onRechooseClick(View view){
        // Reopens the source recorded in mode. mode becomes 1 only once openCamera actually runs,
        // so a camera permission that never led to the camera still reopens the gallery.
        if(mode == 0){
            openAlbum();
        }else{
            requestCameraPermission();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A RESULT_CANCELED code from the picker or camera closes the page. onActivityResult runs
        // before onResume, so the stored code is current here.
        if(resultCode == RESULT_CANCELED){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 0) {
            String fileUrl;
            // With no data Intent the image stays as it was and only the rechoose label is
            // updated.
            if (data != null) {
                Uri selectImage = data.getData();

                // These early returns skip the resultCode store at the end, so the previous code
                // stays in effect for onResume and the back key.
                if ((selectImage == null)){
                    return;
                }

                //获取选择图片的Uri
                fileUrl = getPathFromUri(this, selectImage);
                if (fileUrl == null) {
                    return;
                }
                //显示选择的图片
                imageFile = new File(fileUrl);
                // Compresses when the file exceeds 10 * 1024 * 1024 = 10,485,760 bytes or when
                // isZip is set. fileUrl then becomes whatever compress returns.
                if (imageFile.length() > (10 * 1024 * 1024) || isZip) {
                    CompressImage compressImage = new CompressImage(this);
                    fileUrl = compressImage.compress(fileUrl, "gjj_identify", "identifytopost.jpeg");
                }

                //选择图片
                if(decodeBitmap(fileUrl) != null)
                    imageView.setImageBitmap(decodeBitmap(fileUrl));

                // A null or "false" result leaves uploadFile unchanged, so the upload button sends
                // the previously chosen file if there is one.
                if (fileUrl == null || fileUrl.equals("false")) {
                    this.resultCode = resultCode;
                    return;
                }

                uploadFile = new File(fileUrl);
            }
            // The label follows mode: gallery results offer to choose again and camera results
            // offer to retake.
            if(mode == 0){
                rechooseButton.setText("重新选择");
            }else{
                rechooseButton.setText("重新拍照");
            }
        }
        // Stored for onResume and the back key, which both act on RESULT_CANCELED.
        this.resultCode = resultCode;
    }

    public static Bitmap decodeBitmap(String filename) {

        // Returns null for a null or empty name or a file that cannot be opened; BitmapFactory
        // also yields null when the stream is not a decodable image.
        if (TextUtils.isEmpty(filename)){
            return null;
        }

        Bitmap bm = null;
        FileInputStream fis = null;

        try
        {
            //获取图片
            fis = new FileInputStream(filename);
            bm = BitmapFactory.decodeStream(fis);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            // The stream is closed on both the success and the failure path, and a close error is
            // only printed.
            try
            {
                if (null != fis)
                    fis.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return bm;
    }

    //上传文件
    public void upload(File uploadFile){
        String url = uploadFileUrl;
        // Nothing is sent when jsonValue is empty; otherwise the file goes to DataServerRequest
        // with paramsFileKey as its key.
        if (!TextUtils.isEmpty(jsonValue)){
            DataServerRequest.request(url,jsonValue,uploadFile,paramsFileKey);
        }

    }

    public static String getPathFromUri(Context context, Uri path){
        if (path == null)
            return null;
        // A URI with no scheme or the file scheme already carries a filesystem path. Content URIs
        // are looked up in the MediaStore DATA column, and any other scheme gives null.
        if (path.getScheme() == null)
            return path.getPath();
        else if (path.getScheme().equals(ContentResolver.SCHEME_FILE))
            return path.getPath();
        else if (path.getScheme().equals(ContentResolver.SCHEME_CONTENT)){
            String result = null;
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(path, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            // A null cursor, an empty result or a DATA column that is not found all leave the
            // result null.
            if (cursor != null){
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1)
                        result = cursor.getString(index);
                }
                cursor.close();
            }
            return result;
        }
        else
            return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                //拦截返回键，返回结果
                if(resultCode != RESULT_CANCELED){
                    Intent intent = new Intent();
                    intent.putExtra("QueueId", !TextUtils.isEmpty(queueId) ? queueId : "");
                    intent.putExtra("result", resultJson != null ? resultJson.toString(): "");
                    setResult(110, intent);
                    finish();
                }
            }

        }
        // Always passed to the default handling, even after the result has been set and finish
        // called.
        return super.dispatchKeyEvent(event);
    }
}
