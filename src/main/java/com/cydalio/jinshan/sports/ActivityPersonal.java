/*
 * Shows the personal-centre screen and switches between a logged-in panel and a logged-out panel
 * on every resume. For a logged-in user, GetInfoThread fetches the member record on a worker
 * thread and posts message 3, and mhandler then fills in the avatar, nickname and the three
 * counters. Taps on any view except the login and back buttons are gated behind a login prompt.
 * Tapping the avatar opens a picker dialog, and its results pass through a crop step before
 * SendThread uploads the cropped bitmap. A successful upload posts message 1, which shows the new
 * bitmap and reruns the member fetch.
 */
package com.cydalio.jinshan.sports;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.SDcardUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.net.PhotoUpload;
import com.cydalio.jinshan.sports.util.HeadUtil;
import com.cydalio.jinshan.sports.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 类说明：我的
 */
public class ActivityPersonal extends BaseActivity {

    /**
     * Used only by GetInfoThread to load the current user's record.
     */
    private MemberDaoImpl memberDao;

    CircleImageView head_img;
    TextView name;

    Button loginbtn;
    /**
     * Logged out, these labels show only their titles; logged in, handler case 3 gives each a
     * second line holding its count.
     */
    TextView per_msg, per_collect, per_comment;// 已阅消息，我的收藏，我的评论

    RelativeLayout myorder, my_active, my_repair,
            my_checkin, my_mymonitor, my_qrcode;

    /**
     * Shown together with my_checkin, and hidden only for a logged-in user whose type is not
     * "100".
     */
    private ImageView iv_check;
    // 修改头像
    private Dialog HeadDialog;
    /**
     * The last cropped avatar, set in setImageToView; SendThread writes it to file and handler
     * case 1 displays it.
     */
    private Bitmap photoHead;// 头像

    /**
     * l_rel is the logged-in panel (pered_rel) and nl_rel the logged-out one; update keeps one of
     * them visible.
     */
    RelativeLayout l_rel, nl_rel;
    /**
     * The login prompt is created on the first gated tap and reused afterwards, so its button
     * listener is attached once.
     */
    private Dialog dialog;
    private ResultStringBean sBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal);

        memberDao = new MemberDaoImpl(context);

        initView("个人中心");

        HideLeftAll();
        HideRightAll();
        ShowBack();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the panels and counters follow a login or logout
        // done elsewhere.
        if (user != null && uInfo.getUserIsLogin()) {
            ShowSetting();
            showProg();

            // Only user type "100" gets the inspection check-in row.
            if (user.getUserType().equals("100")) {
                iv_check.setVisibility(View.VISIBLE);
                my_checkin.setVisibility(View.VISIBLE);
            } else {
                iv_check.setVisibility(View.GONE);
                my_checkin.setVisibility(View.GONE);
            }

            // Success ends in handler message 3, which hides the progress indicator.
            new Thread(new GetInfoThread()).start();
        } else {
            // Logged-out users still see the check-in entry, but tapping it hits the login gate in
            // onClick.
            iv_check.setVisibility(View.VISIBLE);
            my_checkin.setVisibility(View.VISIBLE);
            HideRightAll();
        }

        // This only toggles the panels; the counts are filled in later by handler message 3.
        update();
    }

    void update() {
        if (user != null && uInfo.getUserIsLogin()) {

            l_rel.setVisibility(View.VISIBLE);
            nl_rel.setVisibility(View.GONE);

        } else {
            nl_rel.setVisibility(View.VISIBLE);
            l_rel.setVisibility(View.GONE);

            // Resetting the labels drops any counts left from an earlier logged-in session.
            per_msg.setText("我的消息");
            per_collect.setText("我的收藏");
            per_comment.setText("我的评价");
        }
    }

    @Override
    protected void initView(String title) {
        super.initView(title);

        loginbtn = (Button) findViewById(R.id.login);
        loginbtn.setOnClickListener(this);

        per_msg = (TextView) findViewById(R.id.per_msg);
        per_collect = (TextView) findViewById(R.id.per_collect);
        per_comment = (TextView) findViewById(R.id.per_comment);

        l_rel = (RelativeLayout) findViewById(R.id.pered_rel);
        nl_rel = (RelativeLayout) findViewById(R.id.per_rel);

        myorder = (RelativeLayout) findViewById(R.id.my_order);
        my_active = (RelativeLayout) findViewById(R.id.my_active);
        my_repair = (RelativeLayout) findViewById(R.id.my_repair);
        iv_check = (ImageView) findViewById(R.id.iv_check);
        my_checkin = (RelativeLayout) findViewById(R.id.my_checkin);
        my_mymonitor = (RelativeLayout) findViewById(R.id.my_mymonitor);
        my_qrcode = (RelativeLayout) findViewById(R.id.my_qrcode);

        if (user != null) {
            uInfo.getUserIsLogin();
        }

        head_img = (CircleImageView) findViewById(R.id.head_img);
        name = (TextView) findViewById(R.id.name);

        myorder.setOnClickListener(this);
        my_active.setOnClickListener(this);
        my_repair.setOnClickListener(this);
        my_checkin.setOnClickListener(this);
        my_mymonitor.setOnClickListener(this);
        my_qrcode.setOnClickListener(this);

        per_msg.setOnClickListener(this);
        per_collect.setOnClickListener(this);
        per_comment.setOnClickListener(this);
        head_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The login and back buttons are excluded from the gate, so they work while logged out.
        if (v.getId() != R.id.login && v.getId() != R.id.iv_top_left_back) {
            if (uInfo.getUser() == null || !uInfo.getUserIsLogin()) {
                if (dialog == null) {
                    dialog = cUtil.showDialog("提示", "您还未登录，请先登录。", "确定");
                    dialog.findViewById(R.id.bt_dialog_middle)
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("jumpLink", 1);
                                    commonUtil.startActivity(ActivityLogin.class, intent);
                                    dialog.dismiss();
                                }
                            });
                }

                dialog.show();

                // Returning here keeps the switch below from opening any screen for a logged-out
                // user.
                return;
            }
        }

        switch (v.getId()) {
            case R.id.login:
                commonUtil.startActivity(ActivityLogin.class);
                break;
            case R.id.head_img:
                // ActivityProblem passes its count of chosen images as this second argument; here
                // it is 0.
                HeadDialog = HeadUtil.showHeadDialog(context, 0);
                HeadDialog.show();
                break;
            case R.id.per_msg:
                commonUtil.startActivity(Activity_Mymsg.class);
                break;
            case R.id.per_collect:
                commonUtil.startActivity(Activity_Mycollect.class);
                break;
            case R.id.per_comment:
                commonUtil.startActivity(Activity_Mycomment.class);
                break;
            case R.id.my_order:
                commonUtil.startActivity(Activity_Myorder.class);
                break;
            case R.id.my_active:
                commonUtil.startActivity(Activity_Myactive.class);
                break;
            case R.id.my_repair:
                Intent intent = new Intent();
                intent.putExtra("item", "person");
                commonUtil.startActivity(ActivityRepair.class, intent);
                break;
            case R.id.my_checkin:// 巡检签到
                Intent intent2 = new Intent();
                intent2.putExtra("item", "person");
                commonUtil.startActivity(ActivityInspectorSign.class, intent2);
                break;
            case R.id.my_mymonitor:
                commonUtil.startActivity(ActivityConstitution.class);
                break;
            case R.id.my_qrcode:
                commonUtil.startActivity(MipcaActivityCapture.class);
                break;
        }
    }

    @SuppressLint("SdCardPath")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves the avatar unchanged, and super still receives every result.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Request 0 carries a content URI in the result intent, which is handed to the
                // crop intent under request code 2.
                case 0:
                    startActivityForResult(
                            HeadUtil.startPhotoZoom(data.getData()), 2);
                    break;
                // Request 1 crops the picture stored as upload.jpg at the external storage root.
                case 1:
                    // 判断存储卡是否可以用，可用进行存储
                    if (SDcardUtil.isSDCardAvailable()) {
                        File tempFile = new File(Environment
                                .getExternalStorageDirectory()
                                + "/upload.jpg");

                        startActivityForResult(
                                HeadUtil.startPhotoZoom(Uri.fromFile(tempFile)),
                                2);
                    } else {
                        commonUtil.shortToast("未找到存储卡，无法存储照片！");
                    }

                    break;
                case 2:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SdCardPath")
    private void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The crop result delivers the bitmap inline under the "data" extra.
            photoHead = extras.getParcelable("data");

            HeadUtil.Bitmap2File(photoHead);

            // The byte form only decides whether to continue; a null result starts no upload.
            head = HeadUtil.Bitmap2Bytes(photoHead);
            if (head != null) {
                if (HeadDialog != null && HeadDialog.isShowing()) {
                    HeadDialog.dismiss();
                }
                new SendThread().start();
            }
        }
    }

    /**
     * Created on the main thread, so the worker threads post to it in order to change views.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 follows a successful upload: the local bitmap is shown at once, then
                // the member record is refetched for its stored head-image URL.
                case 1:
                    head_img.setImageBitmap(photoHead);

                    showProg();
                    new Thread(new GetInfoThread()).start();

                    commonUtil.shortToast("头像上传成功");
                    break;
                case 3:
                    hideProg();
                    // An empty head-image URL falls back to the default icon.
                    if (!StringUtil.IsEmpty(user.getHeadImage())) {
                        ImageLoader.getInstance().displayImage(user.getHeadImage(),
                                head_img);
                    } else {
                        head_img.setImageResource(R.drawable.ico_head);
                    }

                    name.setText(user.getNickname());

                    // Each label becomes two lines, e.g. a read count of 3 gives "我的消息\n3".
                    per_msg.setText("我的消息\n" + user.getReadInfoNum());
                    per_collect.setText("我的收藏\n" + user.getCollectionNum());
                    per_comment.setText("我的评价\n" + user.getCommentNum());
                    break;
            }
        }
    };

    private class SendThread extends Thread {

        public void run() {

            // The bitmap is written again here, so the file reflects photoHead at upload time.
            HeadUtil.Bitmap2File(photoHead);
            String path = Environment.getExternalStorageDirectory()
                    + "/upload.jpg";

            // The filename parameter carries the full local path, not just the file name.
            String url = "http://203.0.113.10:51003/uploadfile/photoapp?uid="
                    + userid + "&filename="
                    + Environment.getExternalStorageDirectory()
                    + "/upload.jpg";

            // Only status 1 posts message 1; any other status ends the thread silently, and the
            // old avatar stays.
            int status = PhotoUpload.sendPhoto(url, path);
            if (status == 1) {
                mhandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Filled by setImageToView; only its null check is read.
     */
    private byte[] head = null;

    private class GetInfoThread implements Runnable {

        @Override
        public void run() {
            if (user != null) {
                // The user ID is sent as a decimal string.
                sBean = memberDao.GetMemberInfo(user.getID() + "");
                if (sBean != null && sBean.getCode() == 200) {
                    // Stores the response as the logged-in user, then rereads user so handler case
                    // 3 shows the new fields.
                    uInfo.setUser(true, sBean.getValue().toString());
                    user = uInfo.getUser();
                    mhandler.sendEmptyMessage(3);
                } else {
                    // On a missing or non-200 response only the progress indicator is hidden; the
                    // labels keep their old values.
                    hideProg();
                }
            }
        }
    }

}
