/*
 * Shows one PK, identified by the practicePkId intent extra. onCreate asks PkDetailPresenter for
 * its details, and the view callbacks fill the header, the ranked participant list and the start
 * button. Tapping start checks how long is left, may warn, then joins either through the presenter
 * or through the injected ConsumeActivityApi, depending on RaisePref.isDirectJoinEnabled. A
 * successful join opens PkPracticeQuestionActivity with the practice id and end time. Sharing
 * builds a web link with type 1 for the student client and type 2 otherwise.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.RaisePref;
import com.allalix.hfs.raise.timeline.adapter.PkDetailAdapter;
import com.allalix.hfs.raise.timeline.presenter.PkDetailContract;
import com.allalix.hfs.raise.timeline.presenter.PkDetailPresenter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkList;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PkDetailActivity extends BaseActivity implements PkDetailContract.View {
	private YxTitleBar titleBar;
	private TextView organizerView;
	private TextView participatorNumView;
	private TextView knowledgeNameView;
	private TextView startTimeView;
	private TextView endTimeView;
	private RecyclerView recyclerView;
	private TextView startAnswerView;
	private TextView shareView;
	private String practicePkId;
	private PkDetailPresenter presenter;
	private PkDetailAdapter adapter;
	private YxShareUtils shareUtils;
	private String shareUrl;
	private PkList.DetailsBean pkDetails;
	private YxAlertDialog alertDialog;
	/**
	 * Copied from pkDetails when start answering is tapped, then passed to
	 * PkPracticeQuestionActivity as the endTime extra.
	 */
	private long endTime;

	@Autowired
	ConsumeActivityApi mConsumeActivityApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pk_detail);
		// Injection runs before any listener is attached, so mConsumeActivityApi is set by the
		// time joinPk can use it.
		ARouter.getInstance().inject(this);
		practicePkId = getIntent().getStringExtra("practicePkId");
		presenter = new PkDetailPresenter(this);
		initViews();
		initRecyclerView();
		// The request starts before the listeners exist. A tap made before the details arrive
		// returns early because pkDetails is still null.
		presenter.getPkDetail(practicePkId);
		initListeners();
	}

	private void initViews() {
		titleBar = findViewById(R.id.title_pk_detail);
		organizerView = findViewById(R.id.tv_organizer);
		participatorNumView = findViewById(R.id.tv_participator_num);
		knowledgeNameView = findViewById(R.id.tv_knowledge_name);
		startTimeView = findViewById(R.id.tv_pk_start_time);
		endTimeView = findViewById(R.id.tv_pk_end_time);
		recyclerView = findViewById(R.id.recycler_pk_detail);
		startAnswerView = findViewById(R.id.tv_start_answer);
		shareView = findViewById(R.id.tv_share);
		titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
				(YxTitleBar.OnLeftButtonClickListener) view -> finish());
		shareUtils = new YxShareUtils(this);
	}

	private void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setStackFromEnd(false);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new PkDetailAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	private void initListeners() {
		startAnswerView.setOnClickListener(v -> {
			UmengEvent.onEvent(this, "kb_pkxq_Bksdt"); //开始答题...
			if (pkDetails == null) {
				return;
			}
			long currentTime = System.currentTimeMillis();
			endTime = pkDetails.getEndTime();
			// Milliseconds until the PK ends; this is negative once it has ended.
			long time = pkDetails.getEndTime() - currentTime;
			// Warn before joining when less than 25 minutes remain
			if (time < 25 * 60 * 1000 && time > 0) {
				// Example: 10 minutes left is 600000 ms, below 1500000 ms, so the warning appears.
				// An ended PK (time ≤ 0) joins without a warning.
				showRemainingTimeDialog(DateUtils.formatDuration(time));
			} else {
				joinPk();
			}
		});
		shareView.setOnClickListener(v -> {
			UmengEvent.onEvent(this, "kb_pkxq_Bfx"); //分享...
			shareUtils.showShareDialog(share_media -> {
				String title = getResources().getString(R.string.share_title);
				String content = getResources().getString(R.string.share_content);
				if (HfsApp.getInstance().isStudentClient()) {
					// The PK id is appended as a raw query value followed by type=1; the else
					// branch uses type=2 and a different icon.
					shareUrl = Constants.buildWebUrl("synchronouspk.html?id=") + practicePkId + "&type=1";
					shareUtils.shareContent(content, title, R.drawable.share_app_icon, shareUrl);
				} else {
					shareUrl = Constants.buildWebUrl("synchronouspk.html?id=") + practicePkId + "&type=2";
					shareUtils.shareContent(content, title, R.drawable.share_logo, shareUrl);
				}
			});
		});
	}

	private void showRemainingTimeDialog(String remainingTime) {
		// Leaving only closes the dialog and only continuing joins. setCancelable(false) blocks
		// closing it by back press or outside touch.
		DialogUtil.messageDialogBuilder(this, "本次pk还有" + remainingTime + "结束，继续答题可能答不完哦！")
				.setNegativeButton("离开", (dialog, which) -> {
				}).setPositiveButton("继续答题", (dialog, which) -> {
			joinPk();
		}).setCancelable(false).create().show();
	}

	private void joinPk() {
		// There are two join paths. The presenter path shows a progress message and answers
		// through onStartPkSucc. The other subscribes to ConsumeActivityApi.joinPk, registers it
		// with addDisposable and handles the result inline.
		if (RaisePref.isDirectJoinEnabled()) {
			showProgress("正在加入pk...");
			presenter.startPk(practicePkId);
		} else {
			addDisposable(mConsumeActivityApi.joinPk(this, practicePkId)
					.subscribeWith(new YxSubscriber<YxHttpResult>() {
				@Override
				public void onResult(YxHttpResult httpResult) {
					// Code 0 opens the practice only when the data is a JoinPk, and code 1 shows
					// the no-question dialog. Any other code does nothing here, unlike
					// onStartPkSucc, which toasts the message.
					if (httpResult.getCode() == 0 && httpResult.getData() instanceof JoinPk) {
						JoinPk joinPk = (JoinPk) httpResult.getData();
						startPractice(joinPk.getId());
					} else if (httpResult.getCode() == 1) {
						showNoQuestionDialog();
					}
				}
			}));
		}
	}

	private void showNoQuestionDialog() {
		// The no-question dialog is built once and shown again on later no-question results.
		if (alertDialog == null) {
			alertDialog = DialogUtil.titledDialogBuilder(PkDetailActivity.this, "该知识点的练习题正在建设中,敬请期待！", "无题目")
					.setPositiveButtonRes(R.string.knowed, null)
					.create();
		}
		alertDialog.show();
	}

	private void startPractice(String practiceId) {
		Intent intent = new Intent(this, PkPracticeQuestionActivity.class);
		intent.putExtra("practiceId", practiceId);
		intent.putExtra("endTime", endTime);
		startActivityWithEventId(intent, "zsd_zsdlx_self_in");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (shareUtils != null) {
			shareUtils = null;
		}
	}

	@Override
	public void getPkDetailSucc(YxHttpResult<PkList.DetailsBean> httpResult) {
		// Result code 1, or a result without data, is ignored, so nothing is shown and pkDetails
		// stays null, which makes "start answering" do nothing.
		if (adapter == null) {
			return;
		}
		if (httpResult.getCode() == 1 || httpResult.getData() == null) {}
		else {
			showPkDetails(httpResult.getData());
			pkDetails = httpResult.getData();
			// Only lists with two or more participants are sorted. Collections.sort reorders the
			// list returned by getParticipators in place.
			if (httpResult.getData().getParticipators().size() > 1) {
				adapter.setItems(sortParticipators(httpResult.getData().getParticipators()));
			} else {
				adapter.setItems(httpResult.getData().getParticipators());
			}
			adapter.setQuestionCount(httpResult.getData().getQuestionNum());
		}
	}

	@Override
	public void onStartPkSucc(YxHttpResult<JoinPk> httpResult) {
		dismissProgress();
		JoinPk joinPk = httpResult.getData();
		if (httpResult.getCode() == 0 && joinPk != null) {
			startPractice(joinPk.getId());
		} else if (httpResult.getCode() == 1) {
			showNoQuestionDialog();
		} else {
			ToastUtils.show(this, httpResult.getMessage());
		}
	}

	private void showPkDetails(PkList.DetailsBean data) {
		organizerView.setText(String.format("发起人：%s", data.getOrganizer()));
		// The participant count is the size of the participators list.
		participatorNumView.setText(String.format("目前参与人数：%d", data.getParticipators().size()));
		knowledgeNameView.setText(String.format("知识点：%s", data.getKnowledgeName()));
		startTimeView.setText(String.format("发起时间：%s", DateUtils.formatDate(data.getStartTime())));
		endTimeView.setText(String.format("结束时间：%s", DateUtils.formatDate(data.getEndTime())));
		// A done PK hides the start button; nothing in this class makes it visible again.
		if (data.isIsDone()) {
			startAnswerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Orders participants by right answers, highest first, then by shorter duration; equal pairs
	 * compare as 0. Example: (8 right, 300), (8, 250), (9, 400) becomes (9, 400), (8, 250), (8,
	 * 300). The same list object is returned.
	 */
	private List<PkList.DetailsBean.ParticipatorsBean> sortParticipators
			(List<PkList.DetailsBean.ParticipatorsBean> list) {
		Collections.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareParticipators((PkList.DetailsBean.ParticipatorsBean) o1,
						(PkList.DetailsBean.ParticipatorsBean) o2);
			}

			public int compareParticipators(PkList.DetailsBean.ParticipatorsBean b1,
											PkList.DetailsBean.ParticipatorsBean b2) {
				int rightNum1 = b1.getRightNum();
				int rightNum2 = b2.getRightNum();
				if (rightNum1 > rightNum2) {
					return -1;
				} else if (rightNum1 < rightNum2) {
					return 1;
				} else {
					long duration1 = b1.getDuration();
					long duration2 = b2.getDuration();
					if (duration1 > duration2) {
						return 1;
					} else if (duration1 < duration2) {
						return -1;
					} else {
						return 0;
					}
				}
			}
		});
		return list;
	}
}
