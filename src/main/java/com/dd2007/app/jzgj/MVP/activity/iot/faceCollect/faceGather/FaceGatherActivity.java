/*
 * Shows the logged-in user's face photo state and bound houses, and lets them capture, recapture
 * or delete the photo. initViews fills in name and phone, sets up the house list and requests the
 * houses. onResume asks for the face record every time the screen returns, so a photo taken in
 * PhotoGatherActivity shows on return. getQueryWGBFace stores the record in faceBean, the delete
 * button reads its photo id, and a finished delete starts a fresh face query. The house and resume
 * queries run only when wyCompanyId is non-empty.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.faceGather;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.photoGather.PhotoGatherActivity;
import com.dd2007.app.jzgj.adapter.FaceGatherAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.QueryProjectPermissionsBean;
import com.dd2007.app.jzgj.okhttp3.entity.bean.QueryWGBFaceBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 人脸采集
 */
public class FaceGatherActivity extends BaseActivity implements FaceGatherContract.FaceGatherView {

    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_pick_face)
    TextView tvPickFace;
    @BindView(R.id.tv_my_img)
    ImageView tvMyImg;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.rl_authority_recyclerView)
    RecyclerView recyclerView;

    /**
     * Last house list received, also handed to the adapter as its data.
     */
    private List<QueryProjectPermissionsBean.DataBean> houseList;
    private FaceGatherAdapter adapter;
    /**
     * Last face record received. The delete button reads its photo id, and only getQueryWGBFace
     * sets it.
     */
    private QueryWGBFaceBean faceBean;

    //添加相机和存储权限
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_face_gather);
    }

    protected FaceGatherPresenter newPresenter() {
        return new FaceGatherPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("人脸采集");
        setLeftButtonImage(R.mipmap.ic_action_return);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FaceGatherAdapter();
        recyclerView.setAdapter(adapter);

        LoginDataBean.DataBean userBean = BaseApplication.getUserBean();
        // Shows the stored name and phone at once; a face record that arrives later overwrites
        // them with its own name and mobile.
        tvMyName.setText(userBean.getUserName());
        tvMyPhone.setText(userBean.getMobile());

        String mobile = userBean.getMobile();
        String wyCompanyId = userBean.getWyCompanyId();
        // With an empty company id no house request is sent and the list stays empty.
        if (!TextUtils.isEmpty(wyCompanyId)) {
            ((FaceGatherPresenter) mPresenter).queryHouseAndBuild(mobile, wyCompanyId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginDataBean.DataBean userBean = BaseApplication.getUserBean();
        String mobile = userBean.getMobile();
        String wyCompanyId = userBean.getWyCompanyId();

        if (!TextUtils.isEmpty(wyCompanyId)) {
            ((FaceGatherPresenter) mPresenter).queryWgbFace(mobile, wyCompanyId);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void getQueryWGBFace(QueryWGBFaceBean queryWGBFaceBean) {

        // A non-null record with state true means a face exists: the recapture/delete row shows,
        // the pick prompt hides and the photo loads. A false state or a null record brings back
        // the prompt and the default head image.
        if (queryWGBFaceBean != null) {
            faceBean = queryWGBFaceBean;
            if (queryWGBFaceBean.isState()) {
                llButton.setVisibility(View.VISIBLE);
                tvPickFace.setVisibility(View.GONE);
                tvMyName.setText(queryWGBFaceBean.getData().getName());
                tvMyPhone.setText(queryWGBFaceBean.getData().getMobile());
                //初始化Glide 加载策略
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.mine_head);
                // Both the memory and disk caches are skipped, so a new photo stored at the same
                // file path is fetched again rather than shown from cache.
                options.skipMemoryCache(true);
                //加载方式
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                com.bumptech.glide.Glide.with(this).load(queryWGBFaceBean.getData().getFilePath()).apply(options).into(tvMyImg);

            } else {
                llButton.setVisibility(View.GONE);
                tvPickFace.setVisibility(View.VISIBLE);
                tvMyImg.setImageDrawable(getResources().getDrawable(R.mipmap.mine_head));
            }
        } else {
            llButton.setVisibility(View.GONE);
            tvPickFace.setVisibility(View.VISIBLE);
            tvMyImg.setImageDrawable(getResources().getDrawable(R.mipmap.mine_head));
        }
    }

    @Override
    public void getDeleteWGBFace() {
        // After a delete, the face record is fetched again so the screen can switch to the no-face
        // state. Unlike onResume, this call does not check wyCompanyId.
        LoginDataBean.DataBean userBean = BaseApplication.getUserBean();
        String mobile = userBean.getMobile();
        String wyCompanyId = userBean.getWyCompanyId();
        ((FaceGatherPresenter) mPresenter).queryWgbFace(mobile, wyCompanyId);
    }

    @Override
    public void getQueryHouseAndBuildData(QueryProjectPermissionsBean byWyUserMobileQueryHouse) {
        // A null reply leaves the current list as it is.
        if (byWyUserMobileQueryHouse != null) {
            houseList = byWyUserMobileQueryHouse.getData();
            adapter.setNewData(houseList);
        }
    }


    @OnClick({R.id.tv_pick_face,R.id.tv_anew_face, R.id.tv_delete_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pick_face:
            case R.id.tv_anew_face:
                // Both capture buttons share this path. Without both permissions it requests them
                // with code 2003 and returns, so the capture screen is not opened on this tap.
                if(!EasyPermissions.hasPermissions(this, permissions)){
                    EasyPermissions.requestPermissions(this,"人脸采集需要相机等权限",2003,permissions);
                    return;
                }
                startActivity(PhotoGatherActivity.class);
                break;
            // Sends the photo id of the last face record fetched; a successful reply triggers
            // getDeleteWGBFace.
            case R.id.tv_delete_face:
                ((FaceGatherPresenter) mPresenter).deleteWgbFace(faceBean.getData().getPhotoId());
                break;
        }
    }
}
