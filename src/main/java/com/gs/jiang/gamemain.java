/*
 * Hosts the game screen: onCreate builds a full-screen maincanvas sized to the display, stores the
 * activity in the static activityGame for other classes, and sets up an accelerometer listener and
 * a Handler. Game code posts numeric codes through mie, and handleMessage turns them into dialogs
 * or into opening a web page. The accelerometer listener is registered in onResume and removed in
 * onPause. Window focus changes and each dialog pause the canvas with DoPauseApp, and the dialog
 * buttons resume it with DOResume, except where the app exits.
 */
package com.gs.jiang;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.gs.alipay.AlixPay;

/**
 * 游戏main入口
 *
 */
public class gamemain extends Activity {

	/**
	 * Null until onCreate runs; ArrayByteInput calls getAssets on it, so asset loading depends on
	 * this activity having been created.
	 */
	public static gamemain activityGame;
	public maincanvas iCanvas = null;
	/**
	 * Created in onCreate, so it is bound to the main thread's looper and the dialogs and intents
	 * it triggers run there.
	 */
	public Handler handler = null;
// 菜单项ID
	private static final int OPTION_EXIT = 0;
	private static final int OPTION_ABOUT = 1;
	private SensorManager mManager;
	private Sensor mSensor;
	private SensorEventListener mListener;
	/**
	 * Holds the last accelerometer reading, each value truncated toward zero by setAcceleration.
	 */
	public int TX,TY,TZ;//三轴
	/**
	 * The index order matches iGameOptions: 0 is background music, 1 is sound effects and 2 is
	 * vibration.
	 */
	boolean[] iOptionSelected = new boolean[3];//菜单音乐选择
	private String[] iGameOptions = {"背景音乐", "音效", "震动" };//菜单音乐选择
	ProgressDialog mpDialog = null;

	public AlixPay alixPay;
	/**
	 * The int cast drops the fraction, so 9.81 becomes 9 and -0.6 becomes 0.
	 */
	public void setAcceleration(float x,float y,float z){
		TX =(int) x;
		TY =(int) y;
		TZ =(int) z;
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Only looked up here; the listener is registered in onResume and unregistered in onPause.
		mSensor = mManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activityGame = this;
        DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The canvas is built only if this instance has none yet, using the display's pixel width
		// and height.
		if(iCanvas==null){//程序启动调用该方法
			iCanvas = new maincanvas(this,dm.widthPixels,dm.heightPixels);
		}
	    // Android requires window features to be requested before content is added, so this must
	    // stay ahead of setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activityGame.setContentView(iCanvas);
		// Copies the three axis values into TX, TY and TZ; accuracy changes are ignored.
		mListener = new SensorEventListener() {         
			@Override
			public void onSensorChanged(SensorEvent event) {
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				setAcceleration(x,y,z);
			}            
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};	
		// Codes: 1 exit dialog, 2 open the web page and exit, 3 about dialog, 4 return-to-menu
		// dialog, 8 options dialog, 10 log a message; other codes do nothing.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					showExit();
					break;
				case 2:
					// If platformRequest throws, the catch swallows the exception and safeExit is
					// not reached, so the game keeps running.
					try {
						platformRequest();//打开更多游戏页面
						safeExit();
					} catch (Exception e) {

					}
					break;
				case 3:
					showAbout();
					break;
				case 4:
					showReturnToMenu();
					break;
				case 8:
					showOptionDialog();
					break;
				case 10:
					GT.Systemout("按屏幕跳过");
					break;
				}msg.what = 0;
				super.handleMessage(msg);
			}
	    };
	}
    //设置菜单选项,可多选
    protected void showOptionDialog() {
        // The checkboxes are loaded from the canvas flags on every call, so the dialog shows the
        // current settings; ticks edit iOptionSelected in place, and only the confirm button
        // passes them to kong.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon);
        builder.setTitle("选项");
        iOptionSelected[0] = iCanvas.iPlayerClosed;
        iOptionSelected[1] = iCanvas.iPoolClosed;
        iOptionSelected[2] =iCanvas.iVOpen;
        builder.setMultiChoiceItems(iGameOptions,iOptionSelected,
        		new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which,
                            boolean isChecked) {
                    	iOptionSelected[which] = isChecked;
                    }
                 });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	iCanvas.kong(iOptionSelected[0], iOptionSelected[1],iOptionSelected[2]);
                dialog.dismiss();
                return;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }
/**
 * 显示系统内存情况
 */
    public void displayBriefMemory() {
    	ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    	ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    	am.getMemoryInfo(info);

    	// availMem is in bytes, and shifting right by 10 gives kilobytes, so 2097152 shows as
    	// 2048k.
    	Log.i("aa","系统剩余内存:"+(info.availMem >> 10)+"k");
    	Log.i("aa","系统是否处于低内存运行："+info.lowMemory);
    	Log.i("aa","当系统剩余内存低于"+info.threshold+"时就看成低内存运行");
    	}
    /**
     * Wraps the code in a Message for handler; codes are listed in handleMessage.
     */
    public void mie(int what){
    	Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
    }
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onDestroy() {
        // Sets the canvas flag before the activity is torn down.
        iCanvas.iStopped = true;
        super.onDestroy();
    }
    @Override
    protected void onPause() {
    	mManager.unregisterListener(mListener);
    	iCanvas.DoPauseApp();
        super.onPause();
    }
	/**
	 * Focus is also lost when a dialog covers the window, so the game pauses then and resumes once
	 * focus returns.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			iCanvas.DOResume();
		}else{
			iCanvas.DoPauseApp();
		}
		super.onWindowFocusChanged(hasFocus);
	}
    @Override
    protected void onResume() {
    	mManager.registerListener(mListener, mSensor,SensorManager.SENSOR_DELAY_GAME);
	    super.onResume();
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	return true;
    }
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	// The IDs match the cases in onOptionsItemSelected.
    	menu.add(0, OPTION_EXIT,   0, "退出");
    	menu.add(0, OPTION_ABOUT,   0, "关于");    	
		return true;
	}
    public void showAbout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon);
        builder.setTitle("关于");
        builder.setMessage("示例游戏工作室");
        builder.create().show();
	}
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}
	/**
	 * Pauses the canvas before showing a dialog that cannot be dismissed by touching outside it.
	 * Yes saves role data only when iCanvas.yindaob is true and then exits; No resumes the game.
	 */
	public void showExit()
	 {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setCancelable(false); // 设置点击屏幕Dialog不消失
		builder.setTitle("温馨提示");
		builder.setMessage("确认是否退出？");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener()
		{
		  public void onClick(DialogInterface dialog, int whichButton)
		  {
			  if(iCanvas.yindaob){
				  iCanvas.saveRoleData();
			  }
			  safeExit();
		  }
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener()
		{
		  public void onClick(DialogInterface dialog, int whichButton)
		  {
		      dialog.dismiss();
		    iCanvas.DOResume();
		  }
		});
		iCanvas.DoPauseApp();
		builder.create().show();
	 }
	/**
	 * Yes switches the canvas to maincanvas.GAME_Menu and resumes it; No only resumes.
	 */
	public void showReturnToMenu()
	 {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setCancelable(false); // 设置点击屏幕Dialog不消失
		builder.setTitle("温馨提示");
		builder.setMessage("是否返回主菜单？");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener()
		{
		  public void onClick(DialogInterface dialog, int whichButton)
		  {
			  iCanvas.cMS(maincanvas.GAME_Menu);
			  iCanvas.DOResume();
		  }
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener()
		{
		  public void onClick(DialogInterface dialog, int whichButton)
		  {
		      dialog.dismiss();
		      iCanvas.DOResume();
		  }
		});
		iCanvas.DoPauseApp();
		builder.create().show();
	 }
	/**
	 * Calls finish and then System.exit(0), which ends the process.
	 */
	public void safeExit()
	{
		finish();
		System.exit(0);//释放Java虚拟机所占有的内存
		android.os.Process.killProcess(android.os.Process.myPid());//释放当前应用所占有的内存
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean result = true;
        switch (item.getItemId()) {
        case OPTION_EXIT:
        	showExit();
          break;
        case OPTION_ABOUT:
        	showAbout();
          break;
        default:
          result = super.onOptionsItemSelected(item);
        }
        return result;
	}
    
    /**
     * Sends an ACTION_VIEW intent for the URI, so whichever app handles web links opens it.
     */
    public void platformRequest(){
    	Uri moreGame = Uri.parse("http://www.gameportal.example/index.html");
    	Intent intent= new Intent(Intent.ACTION_VIEW,moreGame);
        startActivity(intent); 
    }
    
    @Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		switch (paramInt) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return false;
	}
    
	

}
