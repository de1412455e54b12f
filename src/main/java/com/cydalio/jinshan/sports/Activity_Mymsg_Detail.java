/*
 * Shows one message, fetched by the id passed in the launching intent. initView starts a worker
 * that calls Message_Detail; on a code-200 reply the worker posts message 1 so the handler fills
 * the title, time and content views on the UI thread. Any other reply goes to the base class's
 * LOAD_ERR handler.
 */
package com.cydalio.jinshan.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;

import com.cydalio.jinshan.sports.bean.ListMsgBean;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;

/**
 * @ClassName: Activity_Mymsg_Detail
 * @Description: 我的消息详情
 */
public class Activity_Mymsg_Detail extends BaseActivity {

	TextView msg_detail_title, msg_detail_time, msg_detail_content;
	ResultBean<ListMsgBean> sBean;

	private int id;
	Intent it;

	private MemberDaoImpl dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymsg_detail);

		dao = new MemberDaoImpl(context);

		it = getIntent();
		// Read under the key "id", the same key the message list puts the clicked row's ID under.
		id = it.getExtras().getInt("id");
		initView("消息详情");

		HideLeftAll();
		HideRightAll();
		ShowBack();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		msg_detail_title = (TextView) findViewById(R.id.msg_detail_title);
		msg_detail_time = (TextView) findViewById(R.id.msg_detail_time);
		msg_detail_content = (TextView) findViewById(R.id.msg_detail_content);

		showProg();

		new Thread(new detailThread()).start();

	}

	class detailThread implements Runnable {

		@Override
		public void run() {
			// The reply is kept in sBean so the handler can read it after the worker posts message
			// 1.
			sBean = dao.Message_Detail(id);
			if (sBean != null && sBean.getCode() == 200) {
				mhandler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(LOAD_ERR);
			}
			hideProg();
		}

	};

	private Handler mhandler = new Handler() {
		public void handleMessage(Message message) {
			hideProg();
			switch (message.what) {
			case 0:// 数据为空
				commonUtil.shortToast("信息未填写完整");
				break;
			case 1:
				// The sender line is fixed text; only the time and content come from the reply.
				msg_detail_title.setText("系统管理员");
				msg_detail_time.setText(sBean.getValue().getSendTimeStr());
				msg_detail_content.setText(sBean.getValue().getMesContent());
				break;
			case 2:
				commonUtil.shortToast(sBean.getMessage());
				break;
			default:
				break;
			}
		};
	};
}
