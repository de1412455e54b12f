/*
 * Collects and submits a sign-up for one project of an activity: the form's own person and,
 * depending on the project's register type, a list of added athletes and a list of coaches.
 * onCreate reads the project from the intent, initView shapes the form from it, and initValue
 * pre-fills the user's phone, name and ID number, deriving sex and age from the ID. Tapping submit
 * checks the code and the project's age and sex limits, serialises people into the JSON strings
 * ld, ydy and jl, and after a confirm dialog a worker thread sends them with the verification
 * code. Worker threads hand results to mHandler on the main thread, which forwards server messages
 * to the inherited handler; a second thread requests the code and starts a 120-second resend
 * countdown.
 */
package com.cydalio.jinshan.sports;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.StringUtil;
import cn.szg.library.view.NoScrollGridView;

import com.cydalio.jinshan.sports.adapter.SporterAddGridAdapter;
import com.cydalio.jinshan.sports.bean.ActivityProject;
import com.cydalio.jinshan.sports.bean.SporterBean;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.util.IdCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动报名
 */
public class ActivityActiveRegistration extends BaseActivity {
    /**
     * The project being registered for; its register type, team member count, coach count, age
     * range and sex type drive both the form layout and the submit checks.
     */
    private ActivityProject item;
    private int activityId;
    private int activityProjectId;

    /**
     * Coaches added through the first grid, created only for register type "1"; appended by
     * onActivityResult request code 1 and serialised into jl.
     */
    private List<SporterBean> list1;
    /**
     * Added athletes, created for type "2" with more than one member and for type "1"; appended by
     * request code 2, checked against the project limits and serialised into ydy.
     */
    private List<SporterBean> list2;
    private SporterAddGridAdapter adapter1;
    private SporterAddGridAdapter adapter2;
    private ActiveDaoImpl dao;
    private CommonDaoImpl cdao;
    /**
     * Last server result, written by both worker threads and read by mHandler, so it is assigned
     * before the matching message is sent.
     */
    private ResultStringBean sBean;
    private Dialog dialog;

    private TextView tv_name;
    private EditText et_name;
    private EditText et_idcard;
    private RadioButton rb_male;
    private RadioButton rb_famale;
    private EditText et_age;
    private TextView tv_getcode;
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_submit;

    private LinearLayout ll_team;
    private LinearLayout ll_coach;
    private NoScrollGridView gv1;
    private NoScrollGridView gv2;

    /**
     * Seconds left in the resend countdown; set back to 120 when the countdown ends.
     */
    private int recLen = 120;
    /**
     * Cleared when a code request succeeds and set again when the countdown ends.
     */
    private boolean canGetCode = true;
    private int age;                // 年龄
    private String cardid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_registration);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dao = new ActiveDaoImpl(context);
        cdao = new CommonDaoImpl(context);
        try {
            // The intent must carry activityId and an ActivityProject extra under "item"; initView
            // reads item, so it runs in the same try after item is set.
            activityId = getIntent().getExtras().getInt("activityId");
            item = (ActivityProject) getIntent().getExtras().get("item");
            activityProjectId = item.getID();
            initView("活动报名");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after initView because it writes into the views found there.
        initValue();
    }

    @Override
    protected void initView(String title) {
        super.initView(title);
        ShowBack();
        HideRightAll();
        tv_name=(TextView)findViewById(R.id.tv_name);
        et_name=(EditText)findViewById(R.id.et_name);
        et_idcard = (EditText)findViewById(R.id.et_idcard);
        rb_male = (RadioButton)findViewById(R.id.rb_male);
        rb_famale = (RadioButton)findViewById(R.id.rb_famale);
        // Default sex follows the project: sex type 2 selects female, any other value male;
        // checkCode may override this from the ID number.
        if(item.getSexType()==2){
            rb_famale.setChecked(true);
        }else{
            rb_male.setChecked(true);
        }
        et_age = (EditText)findViewById(R.id.et_age);
        tv_getcode = (TextView)findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(this);
        et_phone = (EditText)findViewById(R.id.et_phone);
        et_code = (EditText)findViewById(R.id.et_code);
        tv_submit = (TextView)findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        ll_team = (LinearLayout)findViewById(R.id.ll_team);
        ll_coach= (LinearLayout)findViewById(R.id.ll_coach);
        gv1=(NoScrollGridView)findViewById(R.id.gv1);
        gv2=(NoScrollGridView)findViewById(R.id.gv2);
        // Register type "2" with one member is a single-person sign-up: only the form's person is
        // sent, so the ll_team section is hidden.
        if (item.getRegisterType().equals("2") && item.getTeamMemberCount() == 1) {
            ll_team.setVisibility(View.GONE);
        }else if(item.getRegisterType().equals("2")){
            ll_team.setVisibility(View.VISIBLE);
            ll_coach.setVisibility(View.GONE);
            list2 = new ArrayList<SporterBean>();
            adapter2 = new SporterAddGridAdapter(context, list2, 2, item.getTeamMemberCount(),item,onItemClicked2);
            gv2.setAdapter(adapter2);
        }else if(item.getRegisterType().equals("1")){
            tv_name.setText("领队姓名：");
            ll_team.setVisibility(View.VISIBLE);
            list1 = new ArrayList<SporterBean>();
            list2 = new ArrayList<SporterBean>();
            adapter1 = new SporterAddGridAdapter(context, list1, 1, item.getCoachCount(),item,onItemClicked1);
            gv1.setAdapter(adapter1);
            adapter2 = new SporterAddGridAdapter(context, list2, 2, item.getTeamMemberCount(),item,onItemClicked2);
            gv2.setAdapter(adapter2);
        }

    }


    /**
     * 初始化数据
     */
    private void initValue(){
        et_phone.setText(user.getPhone());
        et_name.setText(user.getName());
        et_idcard.setText(user.getCard());
        // Derives sex and age from the pre-filled ID number; it is called only here, so later
        // edits to the ID field do not update age or sex.
        checkCode();
    }


    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The label lets the athlete loops leave the whole switch: a plain break inside a for loop
        // would only end the loop and go on to the confirm dialog.
        outer:
        switch (v.getId()) {
            case R.id.tv_submit:
                if(StringUtil.IsEmpty(et_code.getText().toString())){
                    commonUtil.shortToast("请输入验证码");
                    et_code.requestFocus();
                    break;
                }
                // Single person: the typed age must lie in the inclusive range getAgeMin to
                // getAgeMax, e.g. limits 18 and 40 accept 18 and 40 but reject 17; sex type 1
                // requires male, 2 requires female, any other value accepts both.
                if(item.getRegisterType().equals("2") && item.getTeamMemberCount()==1){
                    try {
                        age = Integer.parseInt(et_age.getText().toString()) ;
                        if(age < item.getAgeMin() || age > item.getAgeMax()){
                            msgDialog("您的年龄不在活动范围之内");
                            // A break outside the loops ends the switch itself, so each failed
                            // check skips the confirm dialog.
                            break;
                        }
                        if( (item.getSexType()== 1 && rb_famale.isChecked()) || (item.getSexType()== 2 && rb_male.isChecked())){
                            msgDialog("您的性别与活动范围不符");
                            break;
                        }
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Name", et_name.getText().toString());
                        jsonObject.put("Sex", rb_male.isChecked() ? "1" : "2");
                        jsonObject.put("Age", et_age.getText().toString());
                        jsonObject.put("CardId", et_idcard.getText().toString());
                        jsonArray.put(jsonObject);
                        // ydy gets a one-element array with the form's person; ld and jl are not
                        // set in this branch.
                        ydy = jsonArray.toString();
                    } catch (Exception e) {
                        // An empty or non-numeric age: no confirm dialog, nothing is sent.
                        e.printStackTrace();
                        msgDialog("您的年龄不在活动范围之内");
                        break;
                    }
                }
                else if(item.getRegisterType().equals("2")){
                    // A team sign-up needs at least one added athlete; the form's person is
                    // checked first and becomes the array's first element.
                    if(list2==null|| list2.size()<=0){
                        commonUtil.shortToast("还没有添加运动员");
                        break;
                    }
                    try {
                        JSONArray jsonArray = new JSONArray();
                        age = Integer.parseInt(et_age.getText().toString()) ;
                        if(age < item.getAgeMin() || age > item.getAgeMax()){
                            msgDialog("您的年龄不在活动范围之内");
                            break;
                        }
                        if( (item.getSexType()== 1 && rb_famale.isChecked()) || (item.getSexType()== 2 && rb_male.isChecked())){
                            msgDialog("您的性别与活动范围不符");
                            break;
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Name", et_name.getText().toString());
                        jsonObject.put("Sex", rb_male.isChecked() ? "1" : "2");
                        jsonObject.put("Age", et_age.getText().toString());
                        jsonObject.put("CardId", et_idcard.getText().toString());
                        jsonArray.put(jsonObject);

                        // Every added athlete is validated and sent after the form's own person.
                        for(int i= 0; i < list2.size();i++){
                            // Athlete age and sex come from the SporterBean values, not from the
                            // form fields.
                            age = list2.get(i).getAge();
                            if(age < item.getAgeMin() || age > item.getAgeMax()){
                                msgDialog("运动员的年龄不在活动范围之内");
                                break outer;
                            }
                            if( (item.getSexType()== 1 && list2.get(i).getSex()!= 1) || (item.getSexType()== 2 && list2.get(i).getSex()!= 2)){
                                msgDialog("运动员性别与活动范围不符");
                                break outer;
                            }

                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.put("Name", list2.get(i).getName());
                            jsonObject2.put("Sex", list2.get(i).getSex()+"");
                            jsonObject2.put("Age", list2.get(i).getAge()+"");
                            jsonObject2.put("CardId", list2.get(i).getIdCard());
                            jsonArray.put(jsonObject2);
                        }
                        ydy = jsonArray.toString();
                    } catch (Exception e) {
                        // An empty or non-numeric age: no confirm dialog, nothing is sent.
                        e.printStackTrace();
                        msgDialog("您的年龄不在活动范围之内");
                        break;
                    }
                }
                else if(item.getRegisterType().equals("1")){
                    // Leader branch: the form's person goes to ld with no age or sex check,
                    // athletes go to ydy with the checks, coaches go to jl with none.
                    try {
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Name", et_name.getText().toString());
                        jsonObject.put("Sex", rb_male.isChecked() ? "1" : "2");
                        jsonObject.put("Age", et_age.getText().toString());
                        jsonObject.put("CardId", et_idcard.getText().toString());
                        jsonArray.put(jsonObject);
                        ld = jsonArray.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Checked after ld is built but before anything is sent; an empty athlete or
                    // coach list stops the submit with a toast.
                    if(list2==null|| list2.size()<=0){
                        commonUtil.shortToast("还没有添加运动员");
                        break;
                    }
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for(int i= 0; i < list2.size();i++){

                            age = list2.get(i).getAge();
                            if(age < item.getAgeMin() || age > item.getAgeMax()){
                                msgDialog("运动员的年龄不在活动范围之内");
                                break outer;
                            }
                            if( (item.getSexType()== 1 && list2.get(i).getSex()!= 1) || (item.getSexType()== 2 && list2.get(i).getSex()!= 2)){
                                msgDialog("运动员性别与活动范围不符");
                                break outer;
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Name", list2.get(i).getName());
                            jsonObject.put("Sex", list2.get(i).getSex()+"");
                            jsonObject.put("Age", list2.get(i).getAge()+"");
                            jsonObject.put("CardId", list2.get(i).getIdCard());
                            jsonArray.put(jsonObject);

                        }
                        ydy = jsonArray.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(list1==null|| list1.size()<=0){
                        commonUtil.shortToast("还没有添加教练");
                        break;
                    }
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for(int i= 0; i < list1.size();i++){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Name", list1.get(i).getName());
                            jsonObject.put("Sex", list1.get(i).getSex()+"");
                            jsonObject.put("Age", list1.get(i).getAge()+"");
                            jsonObject.put("CardId", list1.get(i).getIdCard());
                            jsonArray.put(jsonObject);
                        }
                        jl = jsonArray.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when every check above passed; the left button dismisses and starts
                // the upload thread, the right one only dismisses.
                dialog = cUtil.showDialog("提示", "是否提交报名信息", "确定", "取消");
                dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        new getInfoThread().start();
                    }
                });
                dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_getcode:               //获取验证码
                // canGetCode is false while the countdown runs, so taps during that time send no new
                // request.
                if(canGetCode){
                    // Without a network the request is not started, and the button stays usable.
                    if (commonUtil.checkNetWork()) {
                        phone = et_phone.getText().toString();
                        new getVerifcodeThread().start();
                    } else {
                        commonUtil.shortToast("请检查你的网络");
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the add-person screen arrive as a parcelable "sporter" extra: request code
        // 1 appends a coach to list1, 2 an athlete to list2; results other than RESULT_OK are
        // ignored.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 1://添加教练
                    list1.add((SporterBean) data.getParcelableExtra("sporter"));
                    adapter1.notifyDataSetChanged();
                    break;
                case 2:
                    list2.add((SporterBean) data.getParcelableExtra("sporter"));
                    adapter2.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Created with the activity on the main thread, so messages from the worker threads are
     * handled there; hideProg runs first for every message, and returning false passes the message
     * on to Handler.handleMessage, which does nothing in a plain Handler.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            hideProg();
            switch (msg.what) {
                // Success shows sBean's message through the inherited handler, then a dialog whose
                // left button closes this screen and whose right button opens Activity_Myactive
                // and closes it.
                case 1:     //报名提交成功
                    Message sMsg = new Message();
                    sMsg.obj = sBean;
                    sMsg.what = LOAD_MSG;
                    handler.sendMessage(sMsg);
                    dialog = cUtil.showDialog("提示",
                            "您的报名信息已提交，请耐心等待审核", "确定", "查看");
                    dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            cUtil.startMyActivity(Activity_Myactive.class);
                            finish();
                        }
                    });
                    dialog.show();
                    break;
                case 2:
                    handler.sendEmptyMessage(LOAD_ERR);
                    break;
                // Only a result with code 200 is forwarded; the threads in this class send only 1
                // and 100 to mHandler.
                case 11:
                    if(sBean.getCode()==200){
                        Message sMsg2 = new Message();
                        sMsg2.obj = sBean;
                        sMsg2.what = LOAD_MSG;
                        handler.sendMessage(sMsg2);
                    }
                    break;
                // The code request succeeded: the server message in sBean is shown through the
                // inherited handler.
                case 100:
                    Message sMsg3 = new Message();
                    sMsg3.obj = sBean;
                    sMsg3.what = LOAD_MSG;
                    handler.sendMessage(sMsg3);
                    break;
                default:
                    break;
            }

            return false;
        }
    });

    /**
     * Grid callback for coaches: removes entries whose ID card matches the clicked bean's and
     * refreshes the grid; does nothing when bean is null or the list is empty.
     */
    private SporterAddGridAdapter.OnItemClicked onItemClicked1 = new SporterAddGridAdapter.OnItemClicked() {
        @Override
        public void selectedItemClicked(SporterBean bean) {
            if(bean==null|| list1.size()<=0){
                return;
            }
            for(int i = 0;i<list1.size();i++){
                if(bean.getIdCard().equals(list1.get(i).getIdCard()) ){
                    list1.remove(i);
                    adapter1.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Same removal by ID card for the athlete list.
     */
    private SporterAddGridAdapter.OnItemClicked onItemClicked2 = new SporterAddGridAdapter.OnItemClicked() {
        @Override
        public void selectedItemClicked(SporterBean bean) {
            if(bean==null|| list2.size()<=0){
                return;
            }
            for(int i = 0;i<list2.size();i++){
                if(bean.getIdCard().equals(list2.get(i).getIdCard()) ){
                    list2.remove(i);
                    adapter2.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Sends the sign-up off the main thread; the register type string is parsed to int, so it must
     * be numeric ("1" or "2" in the submit branches). A non-null result with code 200 goes to
     * mHandler as 1, anything else to the inherited handler as LOAD_ERR.
     */
    private class getInfoThread extends Thread {
        @Override
        public void run() {

            handler.sendEmptyMessage(LOAD_START);
            sBean = dao.submitActivityRegister(activityId,userid,activityProjectId,jl,ydy,ld,Integer.parseInt(item.getRegisterType()),et_code.getText().toString());
            if (sBean != null && sBean.getCode() == 200) {
                mHandler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(LOAD_ERR);
            }
        }
    }


    private String phone;                    //手机
    private class getVerifcodeThread extends Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(LOAD_START);
            // The phone number is read from the field at request time.
            sBean = cdao.getVerifcode(et_phone.getText().toString(),2);
            if (sBean != null&& sBean.getCode()==200) {     //获取成功
                canGetCode = false;
                // The countdown is posted on sHandler, which belongs to the main thread, so its
                // view updates run there even though this call comes from the worker.
                sHandler.postDelayed(runnable, 1000);		//开始倒计时
                mHandler.sendEmptyMessage(100);
            } else {
                handler.sendEmptyMessage(LOAD_ERR);
            }
        }
    }

    /**
     * ydy holds the athletes (or the single person), ld the team leader and jl the coaches; each
     * is a JSON array of objects with Name, Sex, Age and CardId as strings.
     */
    private String ydy;
    private String ld;
    private String jl;
    /**
     * Created with the activity on the main thread; drives the resend countdown.
     */
    Handler sHandler = new Handler();
    /**
     * Ticks once a second: from 120 it shows 119 after the first second down to 0 after the 120th,
     * and on the 121st tick resets recLen to 120, re-enables requests and restores the button's
     * text and blue background.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (recLen > 0) {
                recLen--;
                tv_getcode.setBackgroundResource(R.drawable.rectangle_gray_item_0);
                tv_getcode.setText("重新获取(" + recLen + ")");
                sHandler.postDelayed(this, 1000);
            } else {
                canGetCode = true;
                recLen = 120;
                tv_getcode.setText("获取验证码");
                tv_getcode.setBackgroundResource(R.drawable.rectangle_blue_item_2);
            }
        }
    };


    /**
     * 根据身份证号取出生年月日、年龄、性别
     */
    private void checkCode() {
        // The ID is read from the field as pre-filled by initValue; lengths other than 18 or 15
        // leave sex and age untouched.
        cardid = et_idcard.getText().toString();
        int len = 0;
        String dates = "";
        len = cardid.length();
        if (len == 18) {
            try {
                // For 18 characters the sex digit is the second-to-last (index 16), so a trailing
                // check character such as X is never parsed; odd means male. The birth date comes
                // from indices 6 to 13, e.g. characters "19900115" give "1990-01-15".
                int se = (Integer.valueOf(cardid.substring(len - 2, len - 1)))
                        .intValue()
                        % 2;
                dates = cardid.substring(6, 10) + "-"
                        + cardid.substring(10, 12) + "-"
                        + cardid.substring(12, 14);
                System.out.println(dates);
                if (se == 1) {
                    rb_male.setChecked(true);
                } else {
                    rb_famale.setChecked(true);
                }
                // IdCard.getAge turns the date string into the age text; a parse failure is
                // caught, keeping whatever was set before it occurred.
                et_age.setText(IdCard.getAge(dates));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (len == 15) {
            try {
                // For 15 characters the last two characters are parsed and their parity taken,
                // which equals the last digit's parity; the two-digit year gets the prefix 19,
                // e.g. "850312" at indices 6 to 11 gives "1985-03-12".
                int se = (Integer
                        .valueOf(cardid.substring(len - 2))).intValue()
                        % 2;
                dates = "19" + cardid.substring(6, 8) + "-"
                        + cardid.substring(8, 10) + "-"
                        + cardid.substring(10, 12);
                if (se == 1) {
                    rb_male.setChecked(true);
                } else {
                    rb_famale.setChecked(true);
                }
                et_age.setText(IdCard.getAge(dates));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
