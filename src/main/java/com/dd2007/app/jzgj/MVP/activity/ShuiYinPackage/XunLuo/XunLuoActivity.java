/*
 * Composes a watermarked photo. The photo at the FILEPATH extra is shown along with the current
 * time, the date with its weekday, the user name and the ADDR extra, and the drawing cache of
 * flJietu is prepared. Confirming captures that cache as a bitmap, saves it as a JPEG under
 * watermarkDir and returns its path and name to the caller with RESULT_OK. Cancelling only
 * finishes the activity. Views must be bound before bindData runs, and bindData enables the cache
 * that the confirm handler reads.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.XunLuo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.zhihuiyiju.appjzgj.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Date;

public class XunLuoActivity extends AppCompatActivity {
    public static final String ADDR = "addr";//图片水印的地址信息
    public static final String FILEPATH = "filePath";//拍照生成的图片的绝对路径
    public static final String SHUIYIN_FILEPATH = "shuiyinFilePath";//水印处理完成的图片的绝对路径
    public static final String SHUIYIN_NAME = "shuiyinName";//水印处理完成的图片的名字

    @BindView(R.id.iv_xunluo_img)
    ImageView ivXunluoImg;
    @BindView(R.id.tv_xunluo_time)
    TextView tvXunluoTime;
    @BindView(R.id.tv_xunluo_data)
    TextView tvXunluoData;
    @BindView(R.id.tv_xunluo_name)
    TextView tvXunluoName;
    @BindView(R.id.tv_xunluo_addr)
    TextView tvXunluoAddr;
    /**
     * The drawing cache of this frame is the bitmap that gets saved as the watermark image.
     */
    @BindView(R.id.fl_jietu)
    FrameLayout flJietu;
    @BindView(R.id.btn_shuiyin)
    Button btnShuiyin;
    @BindView(R.id.btn_quxiao)
    Button btnQuxiao;


    //SD卡的根目录
    private static final String storageRoot = Environment.getExternalStorageState()
            .equalsIgnoreCase(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    //水印保存的文件夹
    private static final String watermarkDir = storageRoot + "/ddpwsimg/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunluo_shuiyin);
        // Views are bound here, so bindData and setupClickListeners must run after this call.
        ButterKnife.bind(this);
        bindData();
        // Only attaches handlers; the drawing cache they read was already built in bindData.
        setupClickListeners();
    }

    private void bindData(){
        tvXunluoAddr.setText(getIntent().getStringExtra(ADDR));
        // getNowString yields the date and the time separated by a single space, so index 0 holds
        // the date and index 1 holds the time.
        String[] dateStrings = TimeUtils.getNowString().split(" ");
        tvXunluoTime.setText(dateStrings[1]);
        // The date label gets the weekday name from getWeek appended after a space.
        tvXunluoData.setText(dateStrings[0] + " " + getWeek());
        tvXunluoName.setText(BaseApplication.getUserBean().getUserName());
        String filePath = getIntent().getStringExtra(FILEPATH);
        try {
            // decodeStream returns null if the file cannot be decoded as an image, which leaves
            // the ImageView blank; a missing file is only logged.
            Bitmap bitmap  = BitmapFactory.decodeStream(new FileInputStream(filePath));
            ivXunluoImg.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            LogUtils.e("Exception",e.getMessage(), e);
        }
        flJietu.setDrawingCacheEnabled(true);//开启该帧布局的缓存（为了后边代码调用getDrawingCache()方法能获取到Bitmap对象）
        flJietu.buildDrawingCache();  //将该帧布局的视图绘制成Bitmap对象
    }

    private void setupClickListeners(){
        btnShuiyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将整个地址信息布局转换为一张图片
                Bitmap bitmap = flJietu.getDrawingCache();
                //把拍到的照片保存到本地，再通过Intent的形式将路径返回
                String shuiyinPath = watermarkDir + "xunluoshuiyin.jpg";
                // Every save uses the same file name, so each confirmed watermark overwrites the
                // previous file at shuiyinPath. The result is returned and the screen closed only
                // when the save succeeds; otherwise a toast is shown and the user stays on the
                // screen to retry.
                boolean save = ImageUtils.save(bitmap, shuiyinPath, Bitmap.CompressFormat.JPEG);
                if (save) {

                    // The full path and the bare file name are returned under SHUIYIN_FILEPATH and
                    // SHUIYIN_NAME.
                    Intent intent1 = new Intent();
                    intent1.putExtra(SHUIYIN_FILEPATH, shuiyinPath);
                    intent1.putExtra(SHUIYIN_NAME, "xunluoshuiyin.jpg");
                    setResult(RESULT_OK, intent1);
                    finish();

                } else {
                    ToastUtils.showShort("水印图片保存失败");
                }

            }
        });
        // Cancel finishes without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
        btnQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // 获取当前日期是星期几
    public static String getWeek() {
        // Maps today's Calendar.DAY_OF_WEEK to its Chinese weekday name. That field is always one
        // of the seven day constants, so one branch always matches and the empty default is never
        // returned.
        Date dt = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dt);

        String week = "";

        // Calendar.SUNDAY is 1 and SATURDAY is 7; for example, a Wednesday yields 4 and takes the
        // fourth branch.
        if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期日";
        } else if (Calendar.MONDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期一";
        } else if (Calendar.TUESDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期二";
        } else if (Calendar.WEDNESDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期三";
        } else if (Calendar.THURSDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期四";
        } else if (Calendar.FRIDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期五";
        } else if (Calendar.SATURDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期六";
        }

        return week;
    }
}
