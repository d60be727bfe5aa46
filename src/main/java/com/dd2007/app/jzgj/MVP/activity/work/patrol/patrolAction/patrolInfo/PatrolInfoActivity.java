/*
 * Shows a read-only detail screen for one patrol sub-task, which arrives in the launching Intent
 * under "patrolSonTask". initViews copies the task's text fields into the bound views and maps the
 * numeric patrol result to a label. It also turns the comma-separated file path string into full
 * image URLs and shows them in a four-column grid. initEvents depends on initViews having already
 * created the image adapter, and opens a full-screen image viewer for a tapped thumbnail. Tapping
 * the work-order number opens a web page whose path is chosen by the task's state.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.jzgj.adapter.GridShowImageAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.web.DDWeb;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */
public class PatrolInfoActivity extends BaseActivity implements PatrolInfoContract.PatrolInfoView {

    @BindView(R.id.tv_placeName)
    TextView tvPlaceName;
    @BindView(R.id.tv_placeNo)
    TextView tvPlaceNo;
    @BindView(R.id.tv_patrolTime)
    TextView tvPatrolTime;
    @BindView(R.id.tv_placeRequire)
    TextView tvPlaceRequire;
    @BindView(R.id.tv_patrolResult)
    TextView tvPatrolResult;
    @BindView(R.id.tv_workOderNo)
    TextView tvWorkOderNo;
    @BindView(R.id.tv_leaderName)
    TextView tvLeaderName;
    @BindView(R.id.tv_abnormalRemark)
    TextView tvAbnormalRemark;
    private PatrolSonTaskBean patrolSonTask;
    @BindView(R.id.rv_choose_img)
    RecyclerView mRvChooseImg;
    private GridShowImageAdapter imageAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, which returns the concrete PatrolInfoPresenter type rather
        // than the base type.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_patrol_info);
    }

    protected PatrolInfoPresenter buildPresenter() {
        return new PatrolInfoPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("任务详情");
        // The screen expects this extra to be present; every line below dereferences patrolSonTask
        // directly.
        patrolSonTask = (PatrolSonTaskBean) getIntent().getSerializableExtra("patrolSonTask");
        tvPlaceName.setText(patrolSonTask.getPlaceName());
        tvPatrolTime.setText(patrolSonTask.getPatrolTime());
        tvPlaceNo.setText(patrolSonTask.getPlaceNo());
        tvPlaceRequire.setText(patrolSonTask.getPlaceRequire());
        tvLeaderName.setText(patrolSonTask.getLeaderName());
        tvAbnormalRemark.setText(patrolSonTask.getAbnormalRemark());
        tvWorkOderNo.setText(patrolSonTask.getWorkOderNo());
        // A result outside 1 to 4 matches no case, so the label stays as the empty string.
        String patrolResult = "";
        switch (patrolSonTask.getPatrolResult()) {
            case 1:
                patrolResult = "正常";
                break;
            case 2:
                patrolResult = "异常";
                break;
            case 3:
                patrolResult = "已过期";
                break;
            case 4:
                patrolResult = "临时关闭";
                break;
        }
        tvPatrolResult.setText(patrolResult);
        // Four columns per row, scrolling vertically, not reversed.
        mRvChooseImg.setLayoutManager(new GridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false));
        imageAdapter = new GridShowImageAdapter();
        mRvChooseImg.setAdapter(imageAdapter);
        String filePaths = patrolSonTask.getFilePaths();
        List<String> flisImageFlag = new ArrayList<>();
        // Example: "a.jpg,,b.jpg" splits into three parts, and the empty middle part is skipped,
        // so the adapter gets two URLs, each being getWyUrl() followed by the relative path.
        // String.split also drops trailing empty parts, so "a.jpg," yields one element.
        String[] split = filePaths.split(",");
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                flisImageFlag.add(BaseApplication.getWyUrl() + split[i]);
            }
        }
        imageAdapter.setNewData(flisImageFlag);
    }

    @Override
    protected void initEvents() {
        // Must run after initViews, because imageAdapter is created there. The item read back is
        // the full URL built in initViews, and it is passed on as "imageUrl".
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getData().get(position);
                Bundle b = new Bundle();
                b.putString("imageUrl", item);
                startActivity(ImageShowActivity.class,b);
            }
        });
    }

    @OnClick(R.id.tv_workOderNo)
    public void onViewClicked() {
        // Without a work-order number there is nothing to open, so the click is ignored.
        if (TextUtils.isEmpty(patrolSonTask.getWorkOderNo())) return;
        String ippPath = "";
        // Each known state picks a relative page path. States 2 and 3 share the query state=2,3
        // but use different pages, and states 5, 6 and 9 share state=5,6,9. Any other state leaves
        // ippPath empty before it is prefixed.
        int state = patrolSonTask.getStateX();
        switch (state) {
            case 1://待分配
                ippPath = "1_8/service/mobile/h5/stayDistribution.do?state=1";
                break;
            case 2:
                ippPath = "1_7/service/mobile/h5/stayDo.do?state=2,3";
                break;
            case 3:
                ippPath = "1_8/service/mobile/h5/pendingOrder.do?state=2,3";
                break;
            case 4://待回访
                ippPath = "1_8/service/mobile/h5/stayVisit.do?state=4";
                break;
            case 5://已完成
                ippPath = "1_8/service/mobile/h5/alreadyFinish.do?state=5,6,9";
                break;
            case 6:
                ippPath = "1_8/service/mobile/h5/alreadyFinishstate.do?state=5,6,9";
                break;
            case 9:
                ippPath = "1_8/service/mobile/h5/alreadyClose.do?state=5,6,9";
                break;

        }
        // The chosen path already carries a query string, so the work-order id is appended with
        // "&mid=". For example, state 4 gives the prefixed stayVisit.do?state=4 followed by &mid
        // and the id.
        String url = ApiUrls.getPrefixedUserUrl(ippPath) + "&mid=" + patrolSonTask.getWorkOderId();
        startActivity(new Intent(this, DDWeb.class).putExtra("source_url", url));
    }
}
