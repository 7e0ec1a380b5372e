/*
 * Presents playback controls for one play item and turns each user action into an event posted on
 * RxBus rather than acting on playback itself. Six buttons post the same ShowClickBean, which
 * holds the item and its position, after setting a type code on it. The mute icon posts a
 * MuteBean, and the vertical seek bar posts a VolumeChangeBean when a drag stops. show and dismiss
 * use the same static nesting counter as LoadingDialog, shared by every instance of this class.
 */
package com.belvelin.kingkong.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.model.bean.MuteBean;
import com.belvelin.kingkong.model.bean.ShowClickBean;
import com.belvelin.kingkong.model.bean.VolumeChangeBean;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.RxBus;
import com.belvelin.kingkong.widget.VerticalSeekBar;

import java.util.LinkedList;
import java.util.List;

public class ShowCtrDialog extends AppCompatDialog {

	private AnimatorSet animatorSet;
	private View play, stop, push, replay, round , cancelRound;
	/**
	 * Static, so every ShowCtrDialog shares it; the cancel and dismiss listeners clear it.
	 */
	private static boolean isShowing;
	private static int numOfDialog; // dialog 的数量
	private static long showTime;
	private Context context;
	private List<String> showList = new LinkedList<String>();
	boolean selected = false;
	boolean muted = false;
	/**
	 * One bean is reused for every button and its type field is overwritten on each click, so a
	 * subscriber that keeps a reference to it sees the latest code.
	 */
	ShowClickBean clickBean ;
	public ShowCtrDialog(Context context, final PlayItemListDTO item, int postion) {
		super(context, R.style.taskDialogStyle);
		setContentView(R.layout.dialog_showctr);
		// Touching outside calls cancel, which passes through the overridden dismiss and so obeys
		// the nesting counter.
		setCanceledOnTouchOutside(true);
		setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				isShowing = false;
			}
		});
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				isShowing = false;
			}
		});
		isShowing = false;
		clickBean = new ShowClickBean();
		clickBean.bean = item ; 
		clickBean.postion = postion ;
		((TextView)findViewById(R.id.title)).setText(item.playName);
		play = findViewById(R.id.play);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type codes by button: play 1, push 2, replay 3, stop 4, round 5, cancel round 6.
				clickBean.type = 1;
				RxBus.getIntanceBus().post(clickBean);
			}
		});
		replay = findViewById(R.id.replay);
		replay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBean.type = 3 ; 
				RxBus.getIntanceBus().post(clickBean);
			}
		});
		push = findViewById(R.id.push);
		push.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBean.type = 2;
				RxBus.getIntanceBus().post(clickBean);
			}
		});
		stop = findViewById(R.id.stop);
		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBean.type = 4;
				RxBus.getIntanceBus().post(clickBean);
			}
		});
		round = findViewById(R.id.round);
		round.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBean.type = 5;
				RxBus.getIntanceBus().post(clickBean);
			}
		});
		cancelRound = findViewById(R.id.cancelround);
		cancelRound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBean.type = 6;
				RxBus.getIntanceBus().post(clickBean);
			}
		});
		final ImageView muteView = findViewById(R.id.mute);
		muteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MuteBean bean ;
				// The icon and muted flip together. The posted MuteBean carries playId, playType
				// and the new mute state.
				if (muted) {
					muteView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.volume3));
					muted = false ;
					 bean = new MuteBean();
					bean.playId = item.playId ;
					bean.playType = item.playType ;
				} else {
					muteView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.volume_mute));
					muted = true ;
					 bean = new MuteBean();
					bean.playType = item.playType ;
					bean.playId = item.playId ;
				}
				bean.isMute = muted;
				RxBus.getIntanceBus().post(bean);
			}
		});
		// Built once with the item's ids and reused for every drag; only the volume field changes
		// between posts.
		final VolumeChangeBean volumeBean = new VolumeChangeBean();
		volumeBean.playId = item.playId ; 
		volumeBean.playType = item.playType ;
		
		VerticalSeekBar bar = findViewById(R.id.seekBar1);
		final TextView valueText = findViewById(R.id.valumenum);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				LoggerUtils.d("seekBar1", "onStopTrackingTouch  progress = " + seekBar.getProgress());
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				LoggerUtils.d("seekBar1", "seek1  progress = " + progress);
				// Mirrors the bar's value in the label on every change, but posts nothing from
				// here.
				valueText.setText(seekBar.getProgress() + "");
			}
		});

		bar.setStartAndStopListener(new VerticalSeekBar.StartAndStopListener() {

			@Override
			public void startChange(VerticalSeekBar seekBar) {
				LoggerUtils.d("setStartAndStopListener", "seek1  progress = " + seekBar.getProgress());
			}

			@Override
			public void stopChange(VerticalSeekBar seekBar, int progress) {
				// The volume is posted here rather than in onProgressChanged, so the in-between
				// values shown in the label are never sent.
				volumeBean.volume =seekBar.getProgress();
				RxBus.getIntanceBus().post(volumeBean);
			}
		});
	}

	@Override
	public void dismiss() {
		// Counts down nested shows before really closing; show explains how the counter rises.
		if (numOfDialog == 0) {
			super.dismiss();
		} else {
			numOfDialog--;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Skips the base back handling, so only touching outside or a dismiss or cancel call
			// closes this dialog.
			return false;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void show() {
		// Checks the instance isShowing(); a second show while the dialog is open only raises the
		// shared counter, which the next dismiss then uses up.
		if (!isShowing()) {
			showTime = System.currentTimeMillis();
			numOfDialog = 0;
			isShowing = true;
			super.show();
		} else {
			numOfDialog++;
		}
	}

}
