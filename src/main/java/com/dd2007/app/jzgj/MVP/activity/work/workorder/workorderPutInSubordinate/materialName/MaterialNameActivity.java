/*
 * Lets the user build a list of repair materials, each with a name, unit price and quantity, and
 * return it to the calling screen. Typing in the name field searches the local materials table by
 * name or spelling and shows matches. Tapping a match fills in the name and price and remembers
 * that row. Save checks the fields, rejects a name already in the list, adds the entry and
 * refreshes the running total, and confirm sends the whole list back as the result. The text
 * watcher, the list tap handler and save all read and set itemSelected and selectedMaterial, so
 * the order of those updates matters.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.materialName;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListMaterialSaveAdapter;
import com.dd2007.app.jzgj.adapter.ListMaterialSearchAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinSaveBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.MathUtils;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialNameActivity extends BaseActivity<MaterialNamePresenter> implements MaterialNameContract.View2 {


    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_num)
    EditText edtNum;
    @BindView(R.id.edt_hdprice)
    EditText edtHdprice;
    @BindView(R.id.rv_save_material)
    RecyclerView rvSaveMaterial;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.rv_material_list)
    RecyclerView rvMaterialList;
    private ListMaterialSearchAdapter searchAdapter;
    private ListMaterialSaveAdapter saveAdapter;
    /**
     * Row picked from the search list. It is cleared when the name is edited by hand, and its id
     * becomes the saved entry's coding.
     */
    WorkWupinListBean selectedMaterial;

    // set when the name field is filled in by code, so the next text change does not reopen the search list
    boolean itemSelected = false;

    /**
     * Entries shown in the lower list and summed into the total. When the screen is reopened, this
     * is replaced by the list passed in under materialName.
     */
    ArrayList<WorkWupinSaveBean> savedMaterials = new ArrayList<>();

    @Override
    protected MaterialNamePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_material_name);
    }

    protected MaterialNamePresenter buildPresenter() {
        return new MaterialNamePresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("维修物品");
        rvMaterialList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new ListMaterialSearchAdapter();
        rvMaterialList.setAdapter(searchAdapter);

        rvSaveMaterial.setLayoutManager(new LinearLayoutManager(this));
        saveAdapter = new ListMaterialSaveAdapter();
        rvSaveMaterial.setAdapter(saveAdapter);
        // A caller that passes back an earlier result under the same key picks up with that list,
        // and the total is recomputed from it before it is shown.
        if (getIntent().hasExtra("materialName")) {
            savedMaterials = (ArrayList<WorkWupinSaveBean>) getIntent().getSerializableExtra("materialName");
            updateTotalMoney();

        }
        saveAdapter.setNewData(savedMaterials);

    }


    @Override
    protected void initEvents() {
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change not made by code means the name no longer comes from the list.
                if (!itemSelected) {
                    selectedMaterial = null;
                }
                // Clearing the field hides the results and resets the flag, so the next typed
                // character searches again.
                if (TextUtils.isEmpty(s.toString())) {
                    rvMaterialList.setVisibility(View.GONE);
                    itemSelected = false;
                    return;
                }
                String str = s.toString();
                // Matches rows where either column contains the text anywhere; typing ab finds
                // every name or spelling with ab inside it.
                QueryBuilder qb = new QueryBuilder<>(WorkWupinListBean.class)
                        .where("name LIKE ?", "%" + str + "%")
                        .whereOr("spelling LIKE ?", "%" + str + "%");
                ArrayList<WorkWupinListBean> workWupinList = DbManager.getDatabase().query(qb);
                if (!workWupinList.isEmpty()) {
                    // When the change came from a list tap, the results stay hidden and the flag
                    // is used up here, so only that one change is skipped. If the query finds
                    // nothing, the list is left as it was.
                    if (!itemSelected) {
                        rvMaterialList.setVisibility(View.VISIBLE);
                        searchAdapter.setNewData(workWupinList);
                    } else {
                        itemSelected = false;
                    }
                }


            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedMaterial = (WorkWupinListBean) adapter.getData().get(position);
                rvMaterialList.setVisibility(View.GONE);
                // Set before setText so the watcher it triggers keeps selectedMaterial and leaves
                // the list hidden. Filling the price field does not reach the name watcher.
                itemSelected = true;
                edtName.setText(selectedMaterial.getName());
                edtHdprice.setText(selectedMaterial.getHdprice());
            }
        });

        saveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    savedMaterials.remove(position);
                    saveAdapter.notifyDataSetChanged();
                    updateTotalMoney();
                    // After a delete, the search list reopens showing every material in the table
                    // rather than a filtered set.
                    rvMaterialList.setVisibility(View.VISIBLE);
                    ArrayList<WorkWupinListBean> workWupinList = DbManager.getDatabase().query(WorkWupinListBean.class);
                    searchAdapter.setNewData(workWupinList);
                }
            }
        });
    }

    @OnClick({R.id.tv_save, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Users whose comma-separated module list contains STORAGE, in upper or lower
                // case, must pick a name from the list; other users may type any name. An empty
                // module string counts as no modules.
                String str = BaseApplication.getUserBean().getModules();
                List<String> stringList;
                if (TextUtils.isEmpty(str)) {
                    stringList = new ArrayList<>();
                } else {
                    stringList = Arrays.asList(str.split(","));
                }
                if (stringList.contains("STORAGE") || stringList.contains("storage")) {
                    if (selectedMaterial==null){
                        showMsg("请选择物品名称");
                        return;
                    }
                }
                String name = edtName.getText().toString().trim();
                String num = edtNum.getText().toString().trim();
                String price = edtHdprice.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showMsg("请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    showMsg("请输入单价");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    showMsg("请输入数量");
                    return;
                }

                // Quantity must be a whole number of at least 1. Integer.valueOf throws
                // NumberFormatException for text that is not an int.
                if (Integer.valueOf(num) < 1) {
                    showMsg("请输入大于0的数量");
                    return;
                }

                WorkWupinSaveBean materialName = new WorkWupinSaveBean();
                materialName.setName(name);
                materialName.setNum(num);
                boolean canSave = true;
                // Names are compared exactly, so each material can be saved once. A second save of
                // the same name shows a message and leaves the fields filled.
                if (!savedMaterials.isEmpty()) {
                    for (int i = 0; i < savedMaterials.size(); i++) {
                        if (savedMaterials.get(i).getName().equals(materialName.getName())) {
                            canSave = false;
                        }
                    }
                }

                if (canSave) {
                    // Only entries picked from the list carry a coding; typed names are saved
                    // without one.
                    if (selectedMaterial!=null){
                        materialName.setCoding(selectedMaterial.getId());
                    }
                    materialName.setHdprice(""+price);
                    savedMaterials.add(materialName);
                    saveAdapter.notifyDataSetChanged();
                    selectedMaterial = null;
                    rvMaterialList.setVisibility(View.GONE);
                    // Set so the setText calls below do not reopen the list. Clearing the name
                    // reaches the watcher's empty branch, which resets the flag.
                    itemSelected = true;
                    edtName.setText("");
                    edtHdprice.setText("");
                    edtNum.setText("");
                    updateTotalMoney();
                } else {
                    showMsg("您已保存该物品");

                }
                break;
            case R.id.tv_confirm:
                if (!savedMaterials.isEmpty()) {
                    Intent intent = new Intent();
                    for (int i = 0; i < savedMaterials.size(); i++) {

                    }

                    // Returned under the same key that initViews reads, so reopening the screen
                    // with this result restores the list.
                    intent.putExtra("materialName", savedMaterials);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showMsg("请选择物品");
                }

                break;
        }
    }

    /**
     * Sums unit price times quantity over every saved entry and shows the result after a fixed
     * symbol. For example, 2.5 × 4 plus 3 × 2 gives 16.0 before MathUtils.round. Each stored price
     * and quantity must parse, or valueOf throws.
     */
    private void updateTotalMoney() {
        double money = 0;
        for (int i = 0; i < savedMaterials.size(); i++) {

            WorkWupinSaveBean workWupinSaveBean = savedMaterials.get(i);
            double price = Double.valueOf(workWupinSaveBean.getHdprice());
            int num = Integer.valueOf(workWupinSaveBean.getNum());
            money += price * num;
        }
        tvTotalMoney.setText("\uFFE5" + MathUtils.round(money));
    }
}
