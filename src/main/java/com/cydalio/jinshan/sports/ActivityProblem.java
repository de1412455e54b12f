/*
 * Lets the user describe a problem for the id passed in the launch extras and attach up to three
 * photos. Each image slot stores its cropped bitmap in bms at the index held by currentImg. That
 * index is set when a slot is tapped and read when the crop result arrives. Submitting runs
 * submitThread, which sends the text first and uploads the filled slots against the returned
 * repair id only on a 200 answer. mHandler then forwards the response to the base handler and
 * closes the screen, while EditChangedListener caps the description at 100 characters.
 */
package com.cydalio.jinshan.sports;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.SDcardUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.net.PhotoUpload;
import com.cydalio.jinshan.sports.util.HeadUtil;

import java.io.File;

/**
 * 问题记录提交
 */
public class ActivityProblem extends BaseActivity {

    private TextView tv_state, tv_submit;
    private ImageView iv_img1, iv_img2, iv_img3, iv_close1, iv_close2, iv_close3;
    /**
     * Index of the slot waiting for a picture; setImageToView treats any value other than 0 or 1
     * as slot 2.
     */
    private int currentImg = 0;

    private VenueDaoImpl dao;
    private ResultStringBean sBean;

    private EditText et_detail;// 故障描述

    /**
     * Target id from the launch extras; it stays 0 when the extras are missing, because the
     * exception is caught.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_problem);

        Bundle bundle = null;
        try {
            bundle = getIntent().getExtras();
            id = bundle.getInt("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView("问题记录");

        dao = new VenueDaoImpl(context);
    }

    @Override
    protected void initView(String title) {
        super.initView(title);

        ShowBack();
        HideRightAll();

        et_detail = (EditText) findViewById(R.id.et_detail);
        et_detail.addTextChangedListener(new EditChangedListener());
        tv_state = (TextView) findViewById(R.id.tv_state);

        iv_img1 = (ImageView) findViewById(R.id.iv_img1);
        iv_img1.setOnClickListener(this);
        iv_img2 = (ImageView) findViewById(R.id.iv_img2);
        iv_img2.setOnClickListener(this);
        iv_img3 = (ImageView) findViewById(R.id.iv_img3);
        iv_img3.setOnClickListener(this);
        iv_close1 = (ImageView) findViewById(R.id.iv_close1);
        iv_close1.setOnClickListener(this);
        iv_close2 = (ImageView) findViewById(R.id.iv_close2);
        iv_close2.setOnClickListener(this);
        iv_close3 = (ImageView) findViewById(R.id.iv_close3);
        iv_close3.setOnClickListener(this);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Filled slots are counted on every click; e.g. slots 0 and 2 filled gives 2, which is
        // passed to the picker dialog.
        int picked = 0;
        for (Bitmap bitmap : bms) {
            if (bitmap != null) {
                picked++;
            }
        }

        switch (v.getId()) {
            case R.id.tv_submit:
                // Only emptiness is checked here; the length is capped by EditChangedListener.
                if (!StringUtil.IsEmpty(et_detail.getText().toString())) {
                    new submitThread().start();
                } else {
                    commonUtil.shortToast("损坏细节内容不能为空。");
                    et_detail.requestFocus();
                }
                break;
            case R.id.iv_img1:
                // currentImg must be set before the dialog opens, since the crop result is routed
                // by it.
                currentImg = 0;
                HeadDialog = HeadUtil.showHeadDialog(context, picked);
                HeadDialog.show();
                break;
            case R.id.iv_close1:
                // A cleared slot is left out of the next submit, because submitThread skips null
                // entries.
                if (bms[0] != null) {
                    bms[0] = null;
                }

                iv_img1.setImageBitmap(null);
                iv_close1.setVisibility(View.GONE);
                break;
            case R.id.iv_img2:
                currentImg = 1;
                HeadDialog = HeadUtil.showHeadDialog(context, picked);
                HeadDialog.show();
                break;
            case R.id.iv_close2:
                if (bms[1] != null) {
                    bms[1] = null;
                }

                iv_img2.setImageBitmap(null);
                iv_close2.setVisibility(View.GONE);
                break;
            case R.id.iv_img3:
                currentImg = 2;
                HeadDialog = HeadUtil.showHeadDialog(context, picked);
                HeadDialog.show();
                break;
            case R.id.iv_close3:
                if (bms[2] != null) {
                    bms[2] = null;
                }

                iv_img3.setImageBitmap(null);
                iv_close3.setVisibility(View.GONE);
                break;
        }
    }

    // 选择图片
    private Dialog HeadDialog;
    /**
     * Byte form of the last cropped photo; only its null check is read, to decide whether to
     * dismiss the picker.
     */
    private byte[] head = null;
    /**
     * Slot bitmaps in the same order as iv_img1 to iv_img3; null means the slot is empty.
     */
    private Bitmap[] bms = new Bitmap[3];

    @SuppressLint("SdCardPath")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Request 0 crops the picked content URI, request 1 crops upload.jpg from external
                // storage, and request 2 receives the crop.
                case 0:
                    startActivityForResult(
                            HeadUtil.startPhotoZoom(data.getData()), 2);
                    break;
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

    @SuppressWarnings("static-access")
    @SuppressLint("SdCardPath")
    private void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // This write is separate from the per-slot files img0.jpg to img2.jpg that are written
            // at submit time.
            HeadUtil.Bitmap2File(photo);

            if (currentImg == 0) {
                bms[0] = photo;
                iv_img1.setImageBitmap(photo);
                iv_close1.setVisibility(View.VISIBLE);
            } else if (currentImg == 1) {
                bms[1] = photo;
                iv_img2.setImageBitmap(photo);
                iv_close2.setVisibility(View.VISIBLE);
            } else {
                bms[2] = photo;
                iv_img3.setImageBitmap(photo);
                iv_close3.setVisibility(View.VISIBLE);
            }

            head = HeadUtil.Bitmap2Bytes(photo);
            if (head != null) {
                if (HeadDialog != null && HeadDialog.isShowing()) {
                    HeadDialog.dismiss();
                }
            }
        }
    }

    /**
     * Every message first hides the progress indicator; returning false lets Handler.handleMessage
     * run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            hideProg();

            Message sMsg;
            switch (msg.what) {
                // Cases 100 and 1 both forward the submit response as obj of a LOAD_MSG message
                // and close the screen.
                case 100:
                    sMsg = new Message();
                    sMsg.obj = sBean;
                    sMsg.what = LOAD_MSG;
                    handler.sendMessage(sMsg);
                    finish();
                    break;
                case 1:
                    sMsg = new Message();
                    sMsg.obj = sBean;
                    sMsg.what = LOAD_MSG;
                    handler.sendMessage(sMsg);
                    finish();
                    break;
                case 2:
                    handler.sendEmptyMessage(LOAD_ERR);
                    break;
            }
            return false;
        }
    });

    private class submitThread extends Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(LOAD_START);

            // User type "1" is sent as 1 and every other type as 2; the fourth argument is an
            // empty string.
            sBean = dao.submitRepair(userid, id, user.getUserType()
                    .equals("1") ? 1 : 2, "", et_detail.getText().toString());

            if (sBean != null && sBean.getCode() == 200) {
                // The server value must be an integer string, or parseInt throws on this worker
                // thread.
                int repairId = Integer.parseInt(sBean.getValue().toString());
                for (int i = 0; i < bms.length; i++) {
                    if (bms[i] != null) { // 上传图片
                        // Each slot gets its own file, e.g. slot 1 goes to img1.jpg, so uploads of
                        // different slots never share a file.
                        HeadUtil.Bitmap2File(bms[i], "img" + i + ".jpg");

                        String path = Environment.getExternalStorageDirectory()
                                + "/img" + i + ".jpg";

                        String url = "http://203.0.113.10:51003/"
                                + "uploadfile/UploadRepairPhoto?repairId="
                                + repairId + "&userId=" + userid + "&filename="
                                + path;
                        // Upload status is not read; the success message follows the loop whatever
                        // each upload returned.
                        PhotoUpload.sendPhoto(url, path);
                    }
                }

                mHandler.sendEmptyMessage(100);
            } else {
                // A failed or non-200 submit uploads no photos and keeps the screen open.
                handler.sendEmptyMessage(LOAD_ERR);
            }
        }
    }

    // 字数输入限制
    private class EditChangedListener implements TextWatcher {
        /**
         * Stores the reference passed to beforeTextChanged; no copy is made here.
         */
        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置
        private final int charMaxNum = 100;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // E.g. 97 characters shows "还可以输入3个字".
            tv_state.setText("还可以输入" + (charMaxNum - s.length()) + "个字");

            // Span 5 to 6 covers the first character after the five-character prefix; at 100
            // characters that is the 0, and at 101 it is the minus sign.
            if (charMaxNum - s.length() <= 0) {
                SpannableStringBuilder style = new SpannableStringBuilder(
                        tv_state.getText().toString());
                ForegroundColorSpan redSpan = new ForegroundColorSpan(
                        Color.RED);
                // 应用样式
                style.setSpan(redSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_state.setText(style);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = et_detail.getSelectionStart();
            editEnd = et_detail.getSelectionEnd();

            // Over the limit the counter is pinned to 0 whatever the length.
            if (temp.length() > charMaxNum) {
                tv_state.setText("还可以输入0个字");
                SpannableStringBuilder style = new SpannableStringBuilder(
                        tv_state.getText().toString());
                ForegroundColorSpan redSpan = new ForegroundColorSpan(
                        Color.RED);
                // 应用样式
                style.setSpan(redSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_state.setText(style);

                // Removes the one character before the cursor; e.g. typing a 101st character at
                // the end with the cursor at 101 deletes range 100 to 101.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                et_detail.setText(s);
                et_detail.setSelection(tempSelection);
            }
        }
    }
}
