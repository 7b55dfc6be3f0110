/*
 * Dispatches integer-coded messages on its looper, either to dialogs or to native callbacks in
 * ToIAPJniGo. One message shows an activation-code dialog whose input is pushed to native code.
 * That dialog's hint text is hidden again two seconds later by background threads, which post
 * MSGSTR back here. Another message shows a quit confirmation that kills the process. The payment
 * codes forward order confirmation, success and failure to native code. The dialog sits in a
 * static field so that winClose can cancel it, and a shared touch listener tints buttons while
 * they are pressed.
 */
package com.valvitec.rexuetuoluo.cmgame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class IAPHandler extends Handler{

	private ProgressDialog progressDialog;
	public TextView textView;
    /**
     * All these codes share one what space in handleMessage, so each value must stay distinct.
     */
    public static final int HANDLER_SHOW_DIALOG = 1;
    public static final int HANDLER_SHOW_QUITDIALOG = 99999;
    public static final int CODE = 20002;
    public static final int MSGSTR = 20003;

	public static final int ORDER = 100012;
	public static final int CONFIRM_PAY = 10000;
	public static final int PAY_SUCCESS= 10002;
	public static final int PAY_FAILED = 10003;
	private Context context = null;

	public IAPHandler(Looper looper){
		super(looper);
	}
	
	public IAPHandler(Context a, Looper looper){
		super(looper);
		context = a;
	}
	

	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes without a case here, such as CONFIRM_PAY, are ignored.
		switch (msg.what) {
		case HANDLER_SHOW_DIALOG:
			// 显示对话框
			showDialog();
			break;
		case HANDLER_SHOW_QUITDIALOG:
			showQuitDialog(msg);	
			break;
		case CODE :
			ToIAPJniGo.showMsg((String)msg.obj);
			break;
		case MSGSTR : 
			msgStrShow((String)msg.obj, msg.arg1);	
			break;
		case ORDER:
			ToIAPJniGo.confrimPay((String)msg.obj);
			break;
        case PAY_SUCCESS:
            ToIAPJniGo.orderSuccess();
            break;
        case PAY_FAILED:
            ToIAPJniGo.orderFaild();
            break;
		}
	}

    /**
     * isShow 1 shows the text; any other value, such as the 2 posted by the delay threads, hides
     * it. The text is set in both cases. This relies on textView having been assigned by
     * showDialog.
     */
    private void msgStrShow(String msg, int isShow){
		if(isShow == 1){
			textView.setVisibility(View.VISIBLE);
		}
		else {
			textView.setVisibility(View.INVISIBLE);

		}
			Log.e("msgStr",msg);
			textView.setText(msg);
    }

	private void showDialog() { 		

		// Each call builds a new dialog and overwrites the static field, so winClose and the close
		// button act on the latest dialog.
		dialog = new Dialog(ToIAPJniGo.getAppActivity(), R.style.dialog);    
		LayoutInflater inflater = (LayoutInflater) ToIAPJniGo.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.shrew_exit_dialog,null);
		final EditText editTextCode = layout.findViewById(R.id.et);
		final ImageButton btnOk = layout.findViewById(R.id.btn_ok);
		ImageButton btnClose = layout.findViewById(R.id.btn_close);
		// textView is public so that the MSGSTR path in msgStrShow can update the hint inside this
		// dialog.
		textView = layout.findViewById(R.id.textView1);
		textView.setVisibility(View.INVISIBLE);
		setButtonStateChangeListener(btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {			
				
				Log.e("editTextName", editTextCode.getText().toString());
				// Empty input shows a prompt instead of submitting. Both branches start a thread
				// that sleeps two seconds and then posts MSGSTR with arg1 set to 2. This makes the
				// hide run on this handler's looper rather than on the sleeping thread.
				if(editTextCode.getText().toString().isEmpty()){
					textView.setVisibility(View.VISIBLE);
					textView.setText("请输入激活码！");
					
					new Thread(){
						public void run() {	
							try {
								Thread.sleep(2000);								
							} catch (InterruptedException e) {
								e.printStackTrace();
							}					
							
							// 通过Handler隐藏提示文字
							Message msg = ToIAPJniGo.getIAPHandler().obtainMessage(MSGSTR);
							msg.obj = "";
							msg.arg1 = 2;
							ToIAPJniGo.getIAPHandler().sendMessage(msg);
						};
					}.start();	
				}else{					
					// The code is handed to native code for checking, and the dialog stays open
					// afterwards.
					ToIAPJniGo.pushVerifyTheCode(editTextCode.getText().toString());
					new Thread(){
						public void run() {	
							try {
								Thread.sleep(2000);								
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
							// 通过Handler隐藏提示文字
							Message msg = ToIAPJniGo.getIAPHandler().obtainMessage(MSGSTR);
							msg.obj = "";
							msg.arg1 = 2;
							ToIAPJniGo.getIAPHandler().sendMessage(msg);
						};
					}.start();	
				}						
			}
		});

		setButtonStateChangeListener(btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {				
				dialog.cancel();

			}
		});
		dialog.setContentView(layout);
		dialog.show();

	}
	
	private void showQuitDialog(Message msg){
		// msg.obj must be a DialogMessage. Only its message text is shown; the title is not
		// displayed.
		DialogMessage dm = (DialogMessage) msg.obj;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ToIAPJniGo.getAppActivity());
		alertDialog.setMessage(dm.message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming dismisses the dialog and then kills the current process,
						// ending the game without further cleanup.
						dialog.dismiss();
						
						// end game
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}
	
	private void showQuitDialog(){
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	
	/**
	 * When no progress dialog is showing, this only clears the field.
	 */
	public void closePayingDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
	
	public void showPayingDialog(Message msg){
		// Shows an indeterminate, non-cancelable progress dialog with empty title and text. The
		// message argument is not read.
		progressDialog = ProgressDialog.show(ToIAPJniGo.getContext(), "", "", true, false);
	}
	
	public static class DialogMessage{
		public String title;
		public String message;
		public DialogMessage(String t, String msg){
			title = t;
			message = msg;
		}
	};

	/**
	 * Cancels the most recently built activation dialog through the static field, so showDialog
	 * must have run first.
	 */
	public static void winClose() {
		dialog.cancel();
	}
	
	public static void setButtonStateChangeListener(View btn) {
		btn.setOnTouchListener(touchListener);
	}


	// 按下时提亮按钮背景，抬起时还原
	private static final View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				v.getBackground().setColorFilter(new ColorMatrixColorFilter(BUTTON_PRESSED));

				v.setBackgroundDrawable(v.getBackground());
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				v.getBackground().setColorFilter(new ColorMatrixColorFilter(BUTTON_RELEASED));

				v.setBackgroundDrawable(v.getBackground());
			}
			// Returning false leaves the event unconsumed, so the buttons' click listeners still
			// fire.
			return false;
		}
	};
	/**
	 * Holds twenty values, the 4x5 layout that ColorMatrixColorFilter takes.
	 */
	private static final float[] BUTTON_PRESSED = new float[] { 2.0F, 0.0F, 0.0F, 0.0F, -50.0F, 0.0F, 2.0F, 0.0F, 0.0F,
			-50.0F, 0.0F, 0.0F, 2.0F, 0.0F, -50.0F, 0.0F, 0.0F, 0.0F, 5.0F, 0.0F };
	private static final float[] BUTTON_RELEASED = new float[] { 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
			0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };

	/**
	 * Shared by every instance and by the static winClose. It holds the dialog from the last
	 * showDialog call.
	 */
	public static Dialog dialog;


}
