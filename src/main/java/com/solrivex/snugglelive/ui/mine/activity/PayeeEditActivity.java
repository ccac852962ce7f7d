/*
 * Lets the user add, edit or delete one withdrawal payee (bank card) held in the local
 * PayeeBeanDao, and reports the outcome to the calling screen as an activity result. If the intent
 * carries a PAYEE_INFO bean, it pre-fills the form and the page runs in update mode; otherwise it
 * runs in add mode. Typing a card number runs a BIN lookup that fills the bank code and bank name,
 * and the bank-name picker can fill them by name instead. The city picker fills province and city.
 * Confirm checks the fields, writes a new PayeeBean and returns it under PAYEE_NEW; delete removes
 * rows by card number and returns the list index under PAYEE_DELETE.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.solrivex.snugglelive.PayeeBeanDao;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.PayeeBean;
import com.solrivex.snugglelive.global.BankCardUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.wheel.picker.BankNamePicker;

/**
 * 提现账户编辑页面
 */
public class PayeeEditActivity extends AppActivity {
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_full_name)
    EditText etFullName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_province)
    EditText etProvince;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_subbranch)
    EditText etSubBranch;
    @BindView(R.id.btn_select_bank_name)
    Button btnSelectBankName;

    private Unbinder unbinder;
    /**
     * Stays -1 until initView runs; the delete and confirm handlers branch on it.
     */
    private int type = -1;  //类型 1:新增 2：修改
    public static final String PAYEE_INFO = "payee_info";  //PayeeBean
    /**
     * The same key carries the incoming list index in onCreate and the outgoing index after a
     * delete.
     */
    public static final String PAYEE_DELETE = "payee_delete";  //删除 index
    public static final String PAYEE_NEW = "payee_new";  //新增/修改 PayeeBean
    /**
     * Is -1 when the caller passed no index, and is sent back unchanged after a delete.
     */
    private int postion;  //item 下标
    private PayeeBean payeeBean;  //当前页面数据
    public static final int TYPE_ADD = 1;  //类型 1:新增
    public static final int TYPE_UPDATE = 2;  //类型 2：修改

    /**
     * One picker is reused; setPickerConfig replaces its config before each show so the wheels
     * open on the current province and city.
     */
    CityPickerView mPicker = new CityPickerView();
    private String selectProvince = "";
    private String selectCity = "";
    /**
     * Kept in step with bank by onTextChange and the bank picker; confirm refuses to save while
     * either one is empty.
     */
    private String selectBankName = "";  //当前选中的银行名称
    private String bank = "";  //当前选中的银行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank_card);
        unbinder = ButterKnife.bind(this);
        // The card BIN table and the bank names the lookup and the bank picker read.
        BankCardUtils.getInstance().loadBankName("bank_name.csv");
        BankCardUtils.getInstance().loadBIN("bank_bin.csv");
        // A null bean here is what puts the page in add mode in initView.
        payeeBean = getIntent().getParcelableExtra(PAYEE_INFO);
        postion = getIntent().getIntExtra(PAYEE_DELETE, -1);
        initView();
    }

    private void initCityPickerView() {
        // Must run before the picker is shown; initView calls it first.
        mPicker.init(this,"");
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            //返回结果
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Only province and city are kept because setPickerConfig uses the PRO_CITY wheel
                // type, so district is not used.
                selectProvince = province.getPROVINCE();
                selectCity = city.getCITY();
                etProvince.setText(selectProvince);
                etCity.setText(selectCity);
            }
            //取消
            @Override
            public void onCancel() {
                ToastUtil.show("已取消");
            }
        });
    }

    /**
     * 设置地址选择器配置信息
     */
    private void setPickerConfig(String province, String city) {
        // The province and city passed in preselect the wheels, so reopening the picker starts
        // from the last choice.
        CityConfig cityConfig = new CityConfig.Builder()
            .title("选择城市")
            .titleTextSize(18)
            .titleTextColor("#585858")
            .titleBackgroundColor("#E9E9E9")
            .confirTextColor("#585858")
            .confirmText("确认")
            .confirmTextSize(16)
            .cancelTextColor("#585858")
            .cancelText("取消")
            .cancelTextSize(16)
            .setCityWheelType(CityConfig.WheelType.PRO_CITY)
            .showBackground(true)
            .visibleItemsCount(7)
            .province(province)
            .city(city)
            .provinceCyclic(true)
            .cityCyclic(true)
            .districtCyclic(true)
            .drawShadows(false)
            .setLineColor("#03a9f4")
            .setLineHeigh(5)
            .setShowGAT(true)
            .build();
        mPicker.setConfig(cityConfig);
    }

    /**
     * 初始化
     */
    private void initView() {
        initCityPickerView();
        if(payeeBean != null) {
            // The card-number field is already bound, so this setText fires onTextChange, which
            // runs the BIN lookup and overwrites bank, selectBankName and the bank-name field.
            etCardNo.setText(payeeBean.getCard_no());
            etBankName.setText(payeeBean.getBank_name());
            etFullName.setText(payeeBean.getFull_name());
            etMobile.setText(payeeBean.getMobile());
            etProvince.setText(payeeBean.getProvince());
            etCity.setText(payeeBean.getCity());
            etSubBranch.setText(payeeBean.getSubbranch());
            type = TYPE_UPDATE;
            // These assignments come after the setText calls so that the stored province, city,
            // bank name and bank code win over whatever onTextChange set from the lookup.
            selectProvince = payeeBean.getProvince();
            selectCity = payeeBean.getCity();
            selectBankName = payeeBean.getBank_name();
            bank = payeeBean.getBank();
        }else{
            type = TYPE_ADD;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the card-number watcher and click listeners and clears the bound view fields.
        // Nothing may touch the views after this.
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.iv_delete_bank_card)
    public void onDeleteBankCardClicked() {
        //删除功能
        if(type == TYPE_ADD) {
            ToastUtil.show("还未添加，不需要删除");
        }else if(application.getDaoSession() != null
            && application.getDaoSession().getPayeeBeanDao() != null&& payeeBean != null) {
            try{
                // Deletes every row whose card number equals the loaded bean's, as one delete
                // query, leaving already-loaded entity objects attached.
                application.getDaoSession().getPayeeBeanDao().queryBuilder()
                    .where(PayeeBeanDao.Properties.Card_no.eq(payeeBean.getCard_no()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            }catch (Exception exception){
                // A failed delete is only logged; the index below is still returned.
                MyLog.e("Withdraw","Exception:" +exception);
            }
            Intent intent = new Intent();
            // The caller gets back the list index it passed in, so it can drop that item.
            intent.putExtra(PAYEE_DELETE, postion);
            setResult(RESULT_OK, intent);
            this.finish();
            MyLog.e("PayeeEditActivity","onDeleteBankCardClicked");
        }
    }

    @OnClick(R.id.iv_confirm)
    public void onConfirmClicked() {
        String cardNo = etCardNo.getText().toString();
        // The card number must be 10 to 19 characters inclusive. A 16-digit number passes; a
        // 9-digit one is rejected.
        if(cardNo.length() < 10 || cardNo.length() > 19) {
            ToastUtil.show("请检查银行卡位数");
            return;
        }
        // Only name and mobile must be non-empty. Province, city and sub-branch may be blank.
        if(etFullName.getText().length() == 0) {
            ToastUtil.show("请输入开户人名");
            return;
        }
        if(etMobile.getText().length() == 0) {
            ToastUtil.show("请输入预留手机");
            return;
        }

        // selectBankName is empty when neither the BIN lookup nor the picker produced a name.
        if(TextUtils.isEmpty(selectBankName)) {
            ToastUtil.show("请选择所属银行");
            return;
        }

        // bank is the bank code. It can be empty even with a name shown, if the picker found no
        // code for that name.
        if(TextUtils.isEmpty(bank)) {
            ToastUtil.show("请检查银行卡号是否输入正确！");
            return;
        }

        // The owner id comes from application.getID(); the other values come from the form fields.
        PayeeBean payeeBeanNew = new PayeeBean(
            cardNo,
            application.getID(),
            bank,
            etBankName.getText().toString(),
            etFullName.getText().toString(),
            etMobile.getText().toString(),
            etProvince.getText().toString(),
            etCity.getText().toString(),
            etSubBranch.getText().toString());
        if(application.getDaoSession() != null
            && application.getDaoSession().getPayeeBeanDao() != null) {
            if(type == TYPE_ADD){
                // insertOrReplace means an add that collides with an existing row replaces it
                // instead of failing.
                long rowId = application.getDaoSession().getPayeeBeanDao().insertOrReplace(payeeBeanNew);
                MyLog.e("PayeeEditActivity","ADD rowId:"+rowId);
            }else{
                // If the card number is unchanged, the row is updated in place.
                if(payeeBean.getCard_no().equals(cardNo)){
                    application.getDaoSession().getPayeeBeanDao().update(payeeBeanNew);
                }else {
                    try{
                        // If the card number changed, the new row is inserted before the old one
                        // is deleted. A constraint failure returns here with the old row intact;
                        // deleting first would lose the card when the insert fails.
                        application.getDaoSession().getPayeeBeanDao().insert(payeeBeanNew);
                    }catch (SQLiteConstraintException exception){
                        MyLog.e("PayeeEditActivity","Exception:" +exception);
                        ToastUtil.show("该银行卡已存在");
                        return;
                    }
                    application.getDaoSession().getPayeeBeanDao().delete(payeeBean);
                }
            }
            // Add and update both return the new bean under PAYEE_NEW. If the DAO is unavailable,
            // no result is set and the page stays open.
            Intent intent = new Intent();
            intent.putExtra(PAYEE_NEW,payeeBeanNew);
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    @OnTextChanged(R.id.et_card_no)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including setText calls. No lookup happens until the tenth
        // character; typing it gives the first lookup.
        if(s.length() >= 10) {
            String cardBinByCardNo = "";
            // bank is cleared before the lookup so that a code from an earlier prefix cannot
            // survive a miss.
            bank = "";
            BankCardUtils.CardBIN cardBIN = BankCardUtils.getInstance().getCardBINByCardNo(s.toString());
            if(cardBIN != null) {
                cardBinByCardNo = cardBIN.getBank();
                bank = cardBinByCardNo;
                selectBankName = BankCardUtils.getInstance().getBankNameByBank(cardBinByCardNo);
                etBankName.setText(selectBankName);
                // A matching BIN fixes the bank, so the bank picker is disabled. On a miss the
                // picker is enabled again and the placeholder text is shown.
                btnSelectBankName.setEnabled(false);
            } else {
                btnSelectBankName.setEnabled(true);
                selectBankName = "";
                etBankName.setText("请选择");
            }
        } else {
            btnSelectBankName.setEnabled(true);
            selectBankName = "";
            bank = "";
            etBankName.setText("请选择");
        }
    }

    @OnClick(R.id.btn_select_bank_name)
    public void onSelectBankNameClicked() {
        // The picker opens on the current name.
        new BankNamePicker(this).setBankName(selectBankName)
            .setOnBankNameSelectListener(new BankNamePicker.OnBankNameSelectListener() {
                @Override
                public void onBankNameSelect(String bankName) {
                    try{
                        if(!TextUtils.isEmpty(bankName)) {
                            // bank is assigned before the emptiness check. A name with no code
                            // therefore leaves bank empty and keeps the old selectBankName, and
                            // confirm stops at the bank check.
                            bank = BankCardUtils.getInstance()
                                .getBankByBankName(bankName);
                            if(!TextUtils.isEmpty(bank)) {
                                selectBankName = bankName;
                                etBankName.setText(selectBankName);
                            }
                        }
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
            }).show();
    }



    /**
     * 选择省市区
     */
    @OnClick(R.id.btn_select_province)
    public void onSelectProvinceClicked() {
        // The province and city buttons open the same province-city picker.
        setPickerConfig(selectProvince, selectCity);
        mPicker.showCityPicker();
    }

    @OnClick(R.id.btn_select_city)
    public void onSelectCityClicked() {
        setPickerConfig(selectProvince, selectCity);
        mPicker.showCityPicker();
    }
}
