/*
 * Runs the game's screens inside one custom view: a background thread ticks the state machine,
 * then asks for a repaint and waits until onDraw has finished before it sleeps out the rest of a
 * 30 ms frame. onDraw paints the current screen into an off-screen 854x480 bitmap, then scales
 * that bitmap onto the real canvas. Touches are scaled back into the same 854x480 space. mainState
 * picks the logo, loading, menu, weapon list or game screen, and cMS loads that screen's images
 * into the shared static bitmap array. Progress lives in static Hero fields and in a few local
 * flags, saved as one record whose field order saveRoleData and loadRoleData must share. Until
 * yindaob becomes true, a guided sequence indexed by yinInde accepts only one highlighted tap
 * target at a time.
 */
package com.gs.jiang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gs.alipay.AlixPay;
import com.gs.alipay.SMSListener;
import com.gs.jiang.rms.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

/**
 * Implements Runnable so the frame loop can run on its own thread, and OnGestureListener so
 * vertical scrolls can move the achievement list.
 */
public class maincanvas extends View implements Runnable,GestureDetector.OnGestureListener {
	public gamemain iMain;

	/**
	 * Values 0 to 5 are mainState screens, dispatched by paint, AutoEvent and the pointer methods;
	 * values 6 to 8 are subState modes used only while mainState is GAME_game.
	 */
	public static final byte GAME_aiyou = 0, GAME_LOGO = 1, GAME_Menu = 2,
	GAME_list = 3, GAME_Loding = 4, S_MainGame = 6, GAME_game = 5, 
	S_sms=8, S_MENU_X = 7; 
	/**
	 * Both fields are static and start at -1; the constructor sets mainState at once through
	 * cMS(GAME_LOGO).
	 */
	public static int  mainState = -1, subState = -1;
	public int screenX = 0, screenY = 0;
	private boolean Coord=false;
	public boolean iVOpen = true;

	public int ivibrator = 0;

	/**
	 * Shared fade alpha from 0 to 255, moved by sud each tick. With sud at 51 a full fade takes
	 * 255/51 = 5 ticks. The logo, loading screen and menu overlays all reuse it.
	 */
	public int Alpa = 0;
	public static Bitmap[] bitmap;
	// 图片组
	// 菜单按钮：[0]常态源区域(第5项选图) [1]按下源区域 [2]屏幕位置与按下标记
	public int[][][] UIBdou = new int[][][] {
			{ { 0,275,262,161,0 },
					{ 0,0,231,159,0 },
					{ 249,0,201,160,0 },
					{ 0,168,240,98,0 },
					{ 240,168,269,98,0 }, 
					{681,235,82,84,1},{681,81,87,81,1}
			},
			{ { 262,275,262,161 },
					{ 0,445,231,159 },
					{ 249,445,201,160 },
					{ 0,613,240,98 },
					{ 240,613,269,98 },
					{681,235,82,84,1},{681,81,87,81,1} }, { { 0,0,0 },
					{ 0,161,0 }, { 0,320,0 }, { 368,379,0 },
					{ 586,379,0 }, {667,2,0},{ 766,4,0 } } };
	/**
	 * A menu tap only sets antk and stores the button index in IDdex (0 to 6 for UIBdou buttons, 7
	 * for the pay panel, -1 for none). updateMenu performs the action on the next tick and then
	 * resets both fields.
	 */
	public boolean antk = false;
	public int IDdex = -1;


	/**
	 * Menu overlay flags. While any of them is true, pointerMenu ignores the main buttons and map
	 * markers, and updateMenu fades Alpa in or out.
	 */
	public boolean pandcheng = false;
	public boolean Shezhi = false;
	public boolean Aound = false;
	public boolean Home = false;
	public boolean Game = false;
	public boolean dabenying=false;
		
	/**
	 * GameIDx is the tapped map marker (0 to 2) and indexes ite. Dengj is the row of Hero.dengj
	 * chosen from the hero's level by fangRand.
	 */
	public int GameIDx = 0;
	public int Dengj=0;

	/**
	 * One pending purchase flag per pay option: [0] sets jmove, [1] sets jyan, [2] sets jwuqi. A
	 * tap sets the flag and resets counter, and updateMenu sends the request once counter passes
	 * 5.
	 */
	public boolean[] faww = new boolean[3];
	public boolean Shout=false;

	/**
	 * Achievement list scrolling: yidong is the vertical offset and stays at or below 0; jianhua
	 * is the last drag distance; ontohY is the remaining inertia that huadong decays; ood is the
	 * row height in pixels.
	 */
	public int yidong=0;
	public int jianhua=0;
	public int ood=96;
	public int ontohY=0;
	public boolean songkai=false,updon=false;
	public int sud = 51;
	/**
	 * Debug overlay switch. When true, press and drag record a rectangle (zx, zy, zk, zg) that
	 * onDraw outlines and labels.
	 */
	public boolean Coordinate=false;
	public static Paint iPaint;
	public Gameplay gameplay;//游戏主体

	public boolean alpat = false;// 动画淡出判断
	/**
	 * Ratio of the real display size to the 854x480 logical size, computed in the constructor and
	 * applied in suof.
	 */
	public float scaleWidth;
	public float scaleHeight;
	/**
	 * ite is a random order of 0..5 and mento a random order of 0..9, both set by fangRand. The
	 * first three entries of mento pick marker positions from dianwei, and ite picks each marker's
	 * column in Hero.dengj.
	 */
	public int[] ite=new int[6];
	public int[] mento=new int[10];
	/**
	 * Ten candidate screen positions for the three map markers; each marker hit box is 73x73 from
	 * these corners.
	 */
	public int[][] dianwei=new int[][]{{357,50},{337,161},{423,279},
			{477,88},{481,191},{592,59},{583,156},{571,282},{688,127},{685,266}};
	
	/**
	 * Built with flags (0, 3), which sets ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG (1 | 2) so the
	 * scaled frame is filtered.
	 */
	public static PaintFlagsDrawFilter pfd;
	/**
	 * Purchase states for the three pay options: 0 means not bought and 1 means bought. They are
	 * persisted at the end of the save record.
	 */
	public int jmove=0;
	public int jyan=0;
	public int jwuqi=0;

	/**
	 * Fixed at 854x480 in the constructor. All layout coordinates in this view use this logical
	 * space.
	 */
	public static int SCREEN_W;
	public static int SCREEN_H;

	/**
	 * The real canvas passed to the latest onDraw. suof draws the scaled frame onto it, so suof
	 * only works while onDraw is running.
	 */
	public Canvas iG;
	public boolean dengji=false;
	
	/**
	 * Press-highlight flags for the list screen's buttons. runlist clears each one once counter
	 * passes 5, and clearing qianxian also returns to the menu.
	 */
	public boolean  goumai=false;
	public boolean qianghua=false;	
	public boolean zidan=false;
	public boolean qianxian=false;	
	
	/**
	 * Horizontal offset of the weapon detail panel. At 530 it sits off to the right, and runlist
	 * slides it in by 106 per tick (530, 424, 318, 212, 106, 0), so it settles after five ticks.
	 */
	public int oottXX=530;
	
	/**
	 * Number of loading dots drawn, cycling from -1 to 3.
	 */
	public int lodindex=-1;
	/** 系统变量 **/
	boolean iStopped = false;
	/**
	 * Handshake with onDraw: run clears it before postInvalidate and polls until onDraw sets it,
	 * so updates never overlap a paint.
	 */
	private boolean iPainCycle = false;
	/**
	 * Off-screen canvas backed by image. Every screen paints here at 854x480 before scaling.
	 */
	public Canvas gr;
	private long lastTime = 0;// 时间记录
	/**
	 * Target frame period in milliseconds; run sleeps whatever remains of it after the paint.
	 */
	private long nSleep = 30;// 线程休眠时间
	private long waitTime; 
	/**
	 * Index of the pressed pause-menu button, or -1. It is reset by cSS and by updateMENUX.
	 */
	public int  oont=-1;
	private GT iDraw;// 画图类
	public GameSound iSound;
	/**
	 * Pause flag set by DoPauseApp. While it is true, run skips AutoEvent but keeps repainting.
	 */
	public boolean laidianhua = false;// 来电话
	public boolean iPlayerClosed = true;
	public boolean iPoolClosed = true;

	
	/**
	 * Global tick counter used as a timer by every screen. cMS resets it, and run wraps it to 0
	 * after 600.
	 */
	public static int counter = 0;
	/**
	 * Current music track id; qinko restarts music only when the requested id differs.
	 */
	public int shengyin = -1;
	boolean isRecord = false;// 默认没有存档
	
	/**
	 * Scroll thresholds used by onScroll: the total vertical travel must exceed 20 and the
	 * per-event delta must exceed 10.
	 */
	private int verticalMinDistance = 20;
	private int minVelocity = 10;
	/**
	 * suof replaces this matrix every frame with the display scale, and TouchX and TouchY read its
	 * scale back.
	 */
	public Matrix matrix;
	public PointF mapTL;
	public Bitmap image;
	
	Bitmap zanting;
	private int zx,zy,zk,zg;// 坐标
	
	public Vibrator vibrator;
	public boolean zuoyo=false;
	/**
	 * Guide-hint wobble: run moves antd up to 10 and back down to 0, using zuoyo as the direction,
	 * and dira adds it to one axis of the hint position.
	 */
	public int antd=0;
	public int yinInde=0;
	/**
	 * yindaob becomes true once the guide is finished and is persisted. yinInde is the current
	 * guide step that suoding and dira compare against.
	 */
	public boolean yindaob=false;//引导
	public boolean yingdian=false;
	/**
	 * kongzhi is a one-shot trigger for the payment request in S_sms; anji marks a pause-menu
	 * button as pressed until updateMENUX acts on it.
	 */
	public boolean kongzhi=false,anji=false;
	public Bitmap yind;
	public int font;

	private GestureDetector gd;
	
	/**
	 * Scales the finished off-screen frame onto iG using the display ratios. It builds a fresh
	 * matrix each time, which TouchX and TouchY then read.
	 */
	public void suof(Bitmap index){
		matrix=new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		iG.setDrawFilter(pfd);  
		iG.drawBitmap(index, matrix, null);
	}

	public maincanvas(Context aContext, int aDisplayWidth, int aDisplayHeight) {
		super(aContext);
		pfd = new PaintFlagsDrawFilter(0, 3);
		SCREEN_W = 854;
		SCREEN_H = 480;
		matrix = new Matrix();
		mapTL = new PointF();

		// For example, a 1280x720 display gives 1280/854 ≈ 1.499 and 720/480 = 1.5.
		scaleWidth =(float) aDisplayWidth/SCREEN_W  ;
	    scaleHeight =(float) aDisplayHeight/SCREEN_H ;

		setFocusableInTouchMode(true);
		vibrator = (Vibrator) aContext.getSystemService(Context.VIBRATOR_SERVICE);
		gd = new GestureDetector(this);
		iStopped = false;
		setFocusable(true);
		iMain = (gamemain) aContext;

		iPaint = new Paint();

		iPaint.setAntiAlias(true);// 文字抗锯齿
		iPaint.setTextSize(24);
		// Width of one full-width glyph at text size 24, measured once here.
		font=(int)iPaint.measureText("中");
		iDraw = new GT(this);
		iSound = new GameSound(this);
		// The logo images are loaded before the loop thread starts, so the first tick already
		// finds a valid bitmap array.
		cMS(GAME_LOGO);

		doThreadStart();

		image = Bitmap.createBitmap(SCREEN_W,SCREEN_H, Bitmap.Config.ARGB_8888);
		gr=new Canvas();
		
		gr.setBitmap(image);
		gr.drawBitmap(image, 0, 0, iPaint);

		// Hero defaults are set first so that loadRoleData can then overwrite them from the saved
		// record.
		Hero.init();
		// Applies the starting sound flags, which are all true, to GameSound.
		kong(iPlayerClosed, iPoolClosed, iVOpen);
		isHaveRecords();
		if (isRecord) {
			loadRoleData();
		}
		// The guide sheet is loaded only while the guide is unfinished, which is the only case in
		// which dira draws from it.
		if(!yindaob){
		yinInde=0;
		yind=GT.Imagecreate("yindao.png");
		}
	}

	// 场景切换
	public void cMS(int Stus) {
		// Nulling bitmap and zanting drops the previous screen's images before new ones load.
		// Resetting counter restarts every screen timer from zero, and array slots not assigned
		// below stay null.
		mainState = Stus;
		counter = 0;
		bitmap = null;
		zanting=null;
		GT.Txiao=false;
		switch (Stus) {

		case GAME_LOGO:
			bitmap = new Bitmap[2];
			bitmap[0] = GT.Imagecreate("banner.jpg");//logo
			bitmap[1] = GT.Imagecreate("pauseshadow.png");//暂停阴影
			
			break;
			
		case GAME_Loding:
			alpat = false;
			bitmap = new Bitmap[3];
			bitmap[0] = GT.Imagecreate("loadback.jpg");
			bitmap[1] = GT.Imagecreate("pauseshadow.png");//暂停阴影	
			bitmap[2] = GT.Imagecreate("loadingdot.png");
			break;
		case GAME_Menu:
			// Requests music track 0; qinko does nothing if that track is already selected.
			qinko(0);
			
			// The running Gameplay is released through Qing before the reference is dropped, so
			// leaving a match frees its resources.
			if(gameplay!=null){
				gameplay.Qing();
			
			gameplay = null;
			}
			// Progress is saved on entering the menu only after the guide is finished.
			if(yindaob){
				saveRoleData();
			}
			
			IDdex = -1;
			// Markers and mission choices are re-rolled on every entry to the menu.
			fangRand();
			bitmap = new Bitmap[20];
			bitmap[0] = GT.Imagecreate("gengd0.png");// 背景	
			bitmap[1] = GT.Imagecreate("pauseshadow.png");//暂停阴影
			bitmap[2] = GT.Imagecreate("gengd1.png");
			bitmap[3] = GT.Imagecreate("missionover.png");
			bitmap[4] = GT.Imagecreate("ui2.png");
			bitmap[5] = GT.Imagecreate("menfont.png");
			bitmap[6] = GT.Imagecreate("shu1.png");

			bitmap[7]=GT.Imagecreate("jiang.png");
			bitmap[8]=GT.Imagecreate("jiangzi.png");
			bitmap[9] = GT.Imagecreate("bangzhu.png");//帮助
			
			bitmap[10] = GT.Imagecreate("guanyu.png");//关于
			bitmap[11] = GT.Imagecreate("tiaomu.png");
			bitmap[14] = GT.Imagecreate("ww.png");
			
			bitmap[15] = GT.Imagecreate("shangb.png");
			bitmap[16] = GT.Imagecreate("goum.png");
			bitmap[17] = GT.Imagecreate("gouma.png");
			
			
			break;
		case GAME_list:
			qinko(0);
			
			if(gameplay!=null){
				gameplay.Qing();
			
			gameplay = null;}
			
			if(yindaob){
				saveRoleData();
			}
			// Opens with weapon 0 selected and its detail panel off-screen, ready to slide in.
			tolenIdex=0;
			oottXX=530;
			bitmap = new Bitmap[10];		
			bitmap[0] = GT.Imagecreate("background.jpg");// 背景	
			bitmap[1] = GT.Imagecreate("pauseshadow.png");//暂停阴影			
			bitmap[2] = GT.Imagecreate("nui.png");
			bitmap[3] = GT.Imagecreate("gun_menu.png");
			bitmap[4] = GT.Imagecreate("menfont.png");
			bitmap[5] = GT.Imagecreate("shu1.png");//数字
			break;	
		case GAME_game:
			// cSS runs before the Gameplay is built, so subState is already S_MainGame; cSS also
			// nulls the shared bitmap array, leaving the game to draw from its own images.
			gameplay = null;
			cSS(S_MainGame);
			gameplay = new Gameplay(this);
			break;
		}
		// Every screen change resets GT's alpha transition.
		GT.reSetAlphaTransition();

	}

	/**
	 * Switches the in-game mode: it clears pause-menu state and drops zanting. S_MENU_X loads the
	 * pause panel, and S_sms arms kongzhi so AutoEvent sends one payment request.
	 */
	public void cSS(int Stus) {
		bitmap = null;
		anji=false;
		oont=-1;
		zanting=null;
		switch (Stus) {

		case S_MENU_X:
			zanting=GT.Imagecreate("zantin.png");
			break;
			
		case S_sms:
			kongzhi=true;
			break;
		}
		subState = Stus;
	}

	
	/**
	 * The logo image is drawn with the fade layer on top; updateLOGO raises Alpa to darken it.
	 */
	private void drawLOGO(Canvas canvas) {
		GT.drawImage(canvas, bitmap[0], 0, 0, 0);
		xunh(canvas);
	}
	
	/**
	 * Draws the shadow layer three times with the same alpha, so the overlay darkens more than a
	 * single pass would.
	 */
	public void xunh(Canvas canvas) {
		Paint pat =new Paint();
		pat.setAlpha(Alpa);
		for (int i = 0; i < 3; i++)
			Dhei(canvas,bitmap[1],pat);		
	}
	/**
	 * Tiles the 214x120 shadow image in a 4x4 grid, covering 856x480 and so the whole 854x480
	 * screen.
	 */
	private void Dhei(Canvas canvas,Bitmap bit,Paint pat){		
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)//小图214.120
				GT.drawImage(canvas, bit, i * 214+0,
						j * 120 + 0, 0,pat);
	}
	
	/**
	 * After counter passes 50, fades to black in five steps of 51 and then enters loading. Alpa is
	 * left at 255 for lodrun to fade back down.
	 */
	private void updateLOGO() {
		if (counter > 50) {
			if (Alpa < 255) {
				Alpa += sud;
			}
			else {
				cMS(GAME_Loding);
			}
		}
	}
	/**
	 * Handles menu taps. Overlay controls are tested first and only set flags; most actions happen
	 * on the next updateMenu tick. Close buttons respond only when the overlay is fully shown
	 * (Alpa >= 255) and not already closing.
	 */
	private void pointerMenu(int x, int y) {
		// iPoolClosed drives sound effects and iPlayerClosed drives music. In both, true means on,
		// as kong and Tixao show.
		if (Shezhi&&!alpat&&Alpa>=255) {
			if (GT.fang(x,y,456, 115, 175, 108))
			{  Tixao(0);
				iPoolClosed=!iPoolClosed;
				kong(iPlayerClosed, iPoolClosed, iVOpen);
			}
			if (GT.fang(x,y,456, 237, 175, 108))
			{  Tixao(0);
				iPlayerClosed=!iPlayerClosed;
				kong(iPlayerClosed, iPoolClosed, iVOpen);
				}
			if (GT.fang(x,y,685, 377, 199, 102)) { // 确定
			Tixao(0);
			alpat = true;
			}}
		if(Game){
			// The 687x454 dialog is centred: ax = (854-687)/2 = 83 and ay = (480-454)/2 = 13.
			int ax=(SCREEN_W - 687) / 2;
			int ay=(SCREEN_H - 454) / 2;
			if (GT.fang(x,y,ax+55, ay+344, 202, 92)&&!alpat&&Alpa>=255) { // 确定
				Tixao(0);
				alpat = true;}
			// Unlike the close button, the start button has no fade check, so it works while the
			// dialog is still fading in.
			if (GT.fang(x,y,ax+429, ay+344, 201, 91)) { // 开始游戏
				Tixao(0);
				antk=false;IDdex= -1;Shout=false;Home=false;Aound=false;Game=false;
				Shezhi=false;pandcheng=false;dabenying=false;//清空
				
				
				// The mission is read from the level row Dengj at the column that ite assigned to
				// the chosen marker; the map index comes from GT.getRandEx(0, 2).
				Hero.designated=Hero.dengj[Dengj][ite[GameIDx]];
				Hero.Mapind=GT.getRandEx(0, 2);
				cMS(GAME_game);
				return;
				}}		
		// The pay panel accepts a tap only when no purchase is pending, and only on options whose
		// bought flag is still 0.
		if(Shout&&!faww[0]&&!faww[1]&&!faww[2]){ 
			if (jmove==0&&GT.fang(x,y,168, 245, 123, 40)) {
				counter=0;
				Tixao(0);
				faww[0] = true;}
			if (jyan==0&&GT.fang(x,y,603, 245, 123, 40)) {
				counter=0;
				Tixao(0);
				faww[1] = true;
			}
			if (jwuqi==0&&GT.fang(x,y,384, 245, 123, 40)) {
				counter=0;
				Tixao(0);
				faww[2] = true;
			}
			if (GT.fang(x,y,745, 34, 103, 99)&&!alpat&&Alpa>=255) {
				Tixao(0);
				alpat = true;}
		}		
		if(pandcheng&&GT.fang(x,y, 734, 432, 120, 42)&&!alpat&&Alpa>=255){Tixao(0);
			alpat = true;}
		if(Home&&GT.fang(x,y, 775, 0, 79, 67)&&!alpat&&Alpa>=255){Tixao(0);
			alpat = true;}
		if(Aound){
			int ax=(SCREEN_W - 687) / 2;
			int ay=(SCREEN_H - 454) / 2;
			if (GT.fang(x,y,ax+427, ay+344, 202, 92)&&!alpat&&Alpa>=255) { // 确定
				Tixao(0);
				alpat = true;
			}}
		// Main buttons and markers are hit-tested only when no overlay is open.
		if(!Home&&!Aound&&!Game&&!Shezhi&&!pandcheng&&!dabenying && !Shout){			
			if(!antk&&IDdex==-1){if (GT.fang(x,y, 766, 85, 87, 81)) {
				Tixao(0);
				IDdex=7;//去支付表
				antk=true;
				}	
				// Hit boxes use each button's normal source width and height at its screen
				// position. The pressed flag [2][i][2] switches drawMenu to the pressed frame
				// until pointerReleased clears it.
				for (int i = 0; i < UIBdou[0].length; i++)
					if (GT.fang(x,y, UIBdou[2][i][0],UIBdou[2][i][1], UIBdou[0][i][2], UIBdou[0][i][3])) {
						Tixao(0);
						UIBdou[2][i][2]=1;
						IDdex=i;
						antk=true;
					}}				
			if(!Game)
			for (int i = 0; i < 3; i++){
				int tx=dianwei[mento[i]][0];
				int ty=dianwei[mento[i]][1];
				if (GT.fang(x,y, tx, ty, 73,73))
				{{Tixao(0);
					GameIDx=i;
					antk=false;
					alpat = false;
					// Alpa restarts at 0 so the start dialog fades in.
					Alpa = 0;
					Game=true;
					return; 
				}
				}
			}
			}
		}

	/**
	 * Runs once per menu tick. It consumes a pending button press, drives achievement-list
	 * inertia, sends pending purchases, and steps the shared fade for whichever overlay is open.
	 */
	private void updateMenu() {
		if (antk) {antk = false;alpat = false;Alpa =0;
			switch (IDdex) {
			case 0:
				dabenying=true;
				GT.Systemout("大本营");
				break;
			case 1:
				IDdex = -1;
				// Cases 1 and 2 hand control to gamemain through mie with different codes and open
				// no overlay.
				iMain.mie(2);
				GT.Systemout("更多游戏");
				break;
			case 2:
				IDdex = -1;
				iMain.mie(1);				
				GT.Systemout("退出");
				break;
			case 3:
				Home=true;
				GT.Systemout("帮助");
				break;
			case 4:
				Aound=true;
				GT.Systemout("关于");
				break;
			case 5:
				yidong=0;
				ontohY=0;jianhua=0;songkai=false;
				pandcheng=true;
				GT.Systemout("成就");
				break;
			case 6:// 打开设置层
				Shezhi = true;
				GT.Systemout("设置");
				break;
			case 7:// 创建支付菜单
				Shout=true;
				break;
			}IDdex = -1;
		}if (pandcheng) {
			huadong();
			}
		if(Shout) { 
			// The request is delayed more than five ticks after the tap so the pressed frame can
			// show. The flag is cleared before the call so only one request is sent; success sets
			// the bought flag and saves, failure changes nothing, and exceptions are swallowed.
			if( faww[0] && counter >5) {
					faww[0] = false;
					try {
							AlixPay.checkFee(iMain, new SMSListener() {
							@Override
							public void smsOK() {
								jmove=1;//成功
								saveRoleData();
							}
							@Override
							public void smsFail() {//失败
							}
						},"财神祝福", "所有僵尸掉落金钱数加倍", "3.00");
			
					} catch (Exception e1) {
			}}
			if(faww[1] && counter >5) {
				faww[1] = false;
				try {
						AlixPay.checkFee(iMain, new SMSListener() {
						@Override
						public void smsOK() {
							
							jyan=1;//成功
						saveRoleData();
						}
						@Override
						public void smsFail() {//失败
						}
					},"双倍经验", "杀死所有敌人都将获得双倍经验", "3.00");
		
				} catch (Exception e1) {
		}}
			if(faww[2] && counter >5) {
				faww[2] = false;
				try {
						AlixPay.checkFee(iMain, new SMSListener() {
						@Override
						public void smsOK() {
							// Setting column 1 of weapon 4 to 0 marks it as owned, matching the
							// check Tolen and gongji use, before Hero.wuqi runs.
							Hero.wu[4][1]=0;
							Hero.wuqi();
							jwuqi=1;//成功
						saveRoleData();
						}
						@Override
						public void smsFail() {//失败
						}
					},"激光发射器", "获得终极强力武器", "3.00");
				} catch (Exception e1) {
		}}
		}
		// Shared fade controller. With alpat false, Alpa rises to 255, and for dabenying reaching
		// 255 switches to the list screen. With alpat true, it falls to 0 and then every overlay
		// flag is cleared.
		if (Home || Aound || Shezhi || pandcheng || Game || dabenying || Shout) {
			if (!alpat) {
				if (Alpa < 255)
					Alpa += sud;
				else{if(dabenying){
					cMS(GAME_list);
					dabenying=false;}}}
			else {
				if(Alpa > 0)
					Alpa -= sud;
				else {
					pandcheng=false;
					Shezhi=false;
					Aound=false;
					Home=false;
					Game=false;
					Shout=false;
					}}}	
	}
	
	/**
	 * Returns a random order of 0..oi-1 by swapping each position with a randomly chosen one. oi =
	 * 0 gives an empty array, and a negative oi fails on array creation.
	 */
	public int[] Rand(int oi){
			int[] poker= new int[oi]; 		
			for(int i=0;i<poker.length;i++){
			poker[i]=i;}
			Random r=new Random();
			int times=oi;
		    for(int i=0;i<times;i++){  			 
		      int ranIndex=r.nextInt(oi); 
		      // Because i is always below oi here, cIndex always equals i.
		      int cIndex = i % oi;
		      if(cIndex!=ranIndex){
		        int temp=poker[cIndex];  
		        poker[cIndex]=poker[ranIndex];  
		        poker[ranIndex]=temp;  }
		    }		    
		    return poker;
	}
	/**
	 * Maps Hero.Lv to a Hero.dengj row. Before dengji is set, only rows 0 and 1 are used. After it
	 * is set, the bands run up to row 10, so for example Lv 12 gives row 4. A level below 1 leaves
	 * Dengj unchanged.
	 */
	public void fangRand(){
		if(!dengji){
		if(Hero.Lv>=1 && Hero.Lv<=2)
		Dengj=0;
		else if(Hero.Lv>=3)
		Dengj=1;
		}
	else{
			if(Hero.Lv>=1 && Hero.Lv<=2)
		Dengj=0;
		else if(Hero.Lv==3)
		Dengj=1;
	else if(Hero.Lv>=4 && Hero.Lv<=5)
			Dengj=2;
	else if(Hero.Lv>=6							&& Hero.Lv<=10)
			Dengj=3;
	else if(Hero.Lv>=11		&& Hero.Lv<=15)
			Dengj=4;
	else if(Hero.Lv>=16		&& Hero.Lv<=20)
			Dengj=5;
	else if(Hero.Lv>=21		&& Hero.Lv<=25)
			Dengj=6;
	else if(Hero.Lv>=26 && Hero.Lv<=30)
			Dengj=7;
	else if(Hero.Lv>=31 && Hero.Lv<=35)
			Dengj=8;
	else if(Hero.Lv>=36 && Hero.Lv<=40)
			Dengj=9;
	else if(Hero.Lv>=41)
			Dengj=10;
	} 
		ite=Rand(6);
		mento=Rand(10);
		// During the guide, row 11 is used and all ten markers point at dianwei[0], so the single
		// marker matches the spot suoding tests at step 6.
		if(!yindaob){Dengj=11;
		for(int i=0;i<mento.length;i++){mento[i]=0;}}
	}

	/**
	 * Layers from back to front: background, markers, buttons, overlays, then guide hints 0, 6 and
	 * 7. Hint 7 appears only once the start dialog is fully shown.
	 */
	private void drawMenu(Canvas canvas) {	
		GT.setColor(0,0,0);
		GT.fillRect(canvas, 0,0, SCREEN_W,SCREEN_H);
		
		GT.drawRegion(canvas, bitmap[0], 0, 0, 681, 482, 0, 173 ,-1, 0);
		
		for (int i = 0; i < 3; i++) {
			int tx=dianwei[mento[i]][0];
			int ty=dianwei[mento[i]][1];
			// Column 0 of the mission's Hero.mode row selects one of four marker icons, using the
			// same 0 to 3 split that onthe uses for mission text.
			int oott=Hero.mode[Hero.dengj[Dengj][ite[i]]][0];
			GT.drawRegion(canvas, bitmap[0],  681, 162, 73, 73, 0,tx,ty,0);
		if(oott==0)
			GT.drawRegion(canvas, bitmap[0],  681, 319, 61, 64, 0,tx+11,ty-23,0);
			
	if(oott==1)
				GT.drawRegion(canvas, bitmap[0],  733, 383, 56, 60, 0,tx+10,ty+7,0);
	if(oott==2)
				GT.drawRegion(canvas, bitmap[0],  681, 383, 52, 69, 0,tx+9,ty-25,0);
	if(oott==3)
		GT.drawRegion(canvas, bitmap[0],  681, 0, 98, 81, 0,tx-4,ty-26,0);
		}
		for (int i = 0; i < UIBdou[0].length; i++) {
			// Column 4 of UIBdou[0] chooses the sheet, 0 for bitmap[2] and 1 for bitmap[0]. The
			// pressed flag chooses the source rectangle from UIBdou[1] instead of UIBdou[0].
			if (UIBdou[2][i][2] == 0)
				GT.drawRegion(canvas, UIBdou[0][i][4]==0?
						bitmap[2]:bitmap[0], UIBdou[0][i][0],
						UIBdou[0][i][1], UIBdou[0][i][2], UIBdou[0][i][3], 
						0, UIBdou[2][i][0], UIBdou[2][i][1], 0);
			else
				GT.drawRegion(canvas,UIBdou[0][i][4]==0?
						bitmap[2]:bitmap[0], UIBdou[1][i][0],
						UIBdou[1][i][1], UIBdou[1][i][2], UIBdou[1][i][3],
						0, UIBdou[2][i][0], UIBdou[2][i][1], 0);
		}
		GT.drawImage(canvas, bitmap[14],766,85, 0);
		Draw(canvas,0);	
		
		if(Shout){
			Paint pat=new Paint();
			pat.setAlpha(Alpa);
			PaShont(canvas,pat);
		}
		if(Home){
			Paint pat=new Paint();
			pat.setAlpha(Alpa);
			GT.drawImage(canvas, bitmap[9], 0, 0, 0,pat);		
		}	
		Draw(canvas,6);	
		onthe(canvas,Aound);
		onthe(canvas,Game);
		if(Alpa >= 255)
			Draw(canvas,7);
		if(pandcheng)
			chengjiu(canvas);
		if(Shezhi)
			sound(canvas);
		if(dabenying){
			Paint pat=new Paint();
			pat.setAlpha(Alpa);
			Dhei(canvas,bitmap[1],pat);
		}
		
	}
	/**
	 * Each pay option shows its button, using the frame 28 px lower in the sheet while its request
	 * is pending, or shows the bought marker once its flag is nonzero.
	 */
	public void PaShont(Canvas canvas,Paint paint){
		int tx=25;
		int ty=56;
		GT.drawImage(canvas, bitmap[15],tx,ty, 0,paint);
		
		if(jmove==0)
		GT.drawRegion(canvas, bitmap[16],  0,
				faww[0]?28:0, 87, 28, 0,168,245,0,paint);
		else GT.drawImage(canvas, bitmap[17],145,133, 0,paint);
		
		if(jwuqi==0)
			GT.drawRegion(canvas, bitmap[16],  0,
					faww[2]?28:0, 87, 28, 0,384,245,0,paint);
			else GT.drawImage(canvas, bitmap[17],368,133, 0,paint);
		
		if(jyan==0)
			GT.drawRegion(canvas, bitmap[16],  0,
					faww[1]?28:0, 87, 28, 0,603,245,0,paint);
			else GT.drawImage(canvas, bitmap[17],581,133, 0,paint);
		
		
	}

	/**
	 * Draws each achievement row at ood*i+60+yidong, clipped to the window from y 60 to 395 (three
	 * rows plus 47 px). Column 0 of each Hero.chengjiu row picks which of two state icons is
	 * shown.
	 */
	private void chengjiu(Canvas canvas) {
		 Paint pat=new Paint();
		 pat.setAlpha(Alpa);
		GT.setColor(pat,0);
		canvas.drawRect(0, 0, SCREEN_W, SCREEN_H, pat);		
		GT.drawRegion(canvas, bitmap[8], 0, 1041,206, 56,
				0, 324,0,0,pat);
		 int xt=29;		
		    canvas.save();
		  	canvas.clipRect(xt, 60,824, ood*3+60+47);
		 for (int i = 0; i < Hero.chengjiu.length; i++) {
			 GT.drawRegion(canvas, bitmap[7], 0,0,795,90, 0,xt,
					 ood*i+60+yidong,0,pat);	
				GT.drawRegion(canvas, bitmap[8], 0,
						Hero.chengjiu[i][1],561,Hero.chengjiu[i][2],
						0,68,ood*i+60+32+yidong,0,pat);
				
				if(Hero.chengjiu[i][0]==0) 
				GT.drawRegion(canvas, bitmap[7], 728,96,64,68,
						0,726,ood*i+60+12+yidong,0,pat);
				else 
				GT.drawRegion(canvas, bitmap[7], 809,94,75,77,
					0,722,ood*i+60+6+yidong,0,pat);
			}
		 canvas.restore();
	// The scrollbar thumb moves down as yidong grows more negative: yidong = -960 gives 60 -
	// (-243840/3360) = 60 + 72 = 132.
	GT.drawImage(canvas, bitmap[11], 854-bitmap[11].getWidth(), 60-yidong*254/(ood*(3+32)), 0,pat);
	GT.drawRegion(canvas, bitmap[8], 0,1099,120,42,0,734,432,0,pat);}

	/**
	 * Settings panel: two shadow layers, the labels, and an on or off icon for sound effects and
	 * for music taken from the current flags.
	 */
	private void sound(Canvas canvas) {
		Paint pat=new Paint();
		pat.setAlpha(Alpa);
		Dhei(canvas,bitmap[1],pat);	
		
		Dhei(canvas,bitmap[1],pat);	
		
	GT.drawRegion(canvas, bitmap[5],0,589, 226,64,0,334,25,0,pat);
	GT.drawRegion(canvas, bitmap[5],0,547, 147,41,0,269,149,0,pat);
	GT.drawRegion(canvas, bitmap[5],166,547, 144,41,0,270,273,0,pat);

	if(iPoolClosed)
	GT.drawRegion(canvas, bitmap[5],130,662, 43,41,0,513,150,0,pat);
	else GT.drawRegion(canvas, bitmap[5],177,659, 42,44,0,513,150,0,pat);
	if(iPlayerClosed)
	GT.drawRegion(canvas, bitmap[5],130,662, 43,41,0,513,274,0,pat);
	else GT.drawRegion(canvas, bitmap[5],177,659, 42,44,0,513,274,0,pat);

	GT.drawRegion(canvas, bitmap[5],0,658, 119,41,0,710,424,0,pat);
}
	/**
	 * Shared dialog for the About and Game overlays and drawn only when andt is true. In the Game
	 * overlay the mission's Hero.mode row supplies the text type from column 0 and the number from
	 * column 2, 3 or 6.
	 */
	private void onthe(Canvas canvas, boolean andt) {
		if (andt) {
			Paint pat =new Paint();
			pat.setAlpha(Alpa);

			Dhei(canvas,bitmap[1],pat);	
			int x=(SCREEN_W - 687) / 2;
			int y=(SCREEN_H - 454) / 2;
			GT.drawRegion(canvas, bitmap[3], 0, 0, 687, 454, 0,x ,y,
					0,pat);
			
		if(!Game){	GT.drawRegion(canvas, bitmap[4],0,461, 202, 92,0,x+427,y+344,0,pat);
		GT.drawImage(canvas, bitmap[10], x+61, y+67, 0,pat);	
		}
		else{GT.drawRegion(canvas, bitmap[4],0,92, 202, 92,0,x+55,y+344,0,pat);
		GT.drawRegion(canvas, bitmap[4],0,184, 201, 91,0,x+429,y+344,0,pat);	
		int oott=Hero.mode[Hero.dengj[Dengj][ite[GameIDx]]][0];
		int gsu=Hero.mode[Hero.dengj[Dengj][ite[GameIDx]]][2];		
		int miao=Hero.mode[Hero.dengj[Dengj][ite[GameIDx]]][3];
		int Mi=Hero.mode[Hero.dengj[Dengj][ite[GameIDx]]][6];
		
	
			if(oott==0){
				GT.Systemout(""+Dengj);
				GT.drawRegion(canvas, bitmap[5],0,241,521, 121,0,x+71,y+121,0,pat);	
				GT.drawNumber(canvas, bitmap[6], ""+gsu, x+330, y+214,pat);
				// The unit image follows the number at 22 px per digit, so a three-digit value
				// places it 66 px further right.
				GT.drawRegion(canvas, bitmap[5],471,369,50, 26,0,x+330+String.valueOf(gsu).length()*22,y+216,0,pat);
			}
			if(oott==1){
				GT.drawRegion(canvas, bitmap[5],0,2,521, 119,0,x+71,y+118,0,pat);
				GT.drawNumber(canvas, bitmap[6], ""+miao, x+517, y+208,  pat);
				GT.drawRegion(canvas, bitmap[5],472,429,34, 25,0,x+517+String.valueOf(miao).length()*22,y+211,0,pat);	
			}
			if(oott==2){
				GT.drawRegion(canvas, bitmap[5],0,122, 521, 119,0,x+64,y+127,0,pat);
				GT.drawNumber(canvas, bitmap[6], ""+Mi, x+490, y+218,  pat);
				GT.drawRegion(canvas, bitmap[5],470,400,32, 27,0,x+490+String.valueOf(Mi).length()*22,y+220,0,pat);
			}
			if(oott==3){
				GT.drawRegion(canvas, bitmap[5],0,364, 460, 110,0, x+82,y+135, 0,pat);
			}	
		}
	 }
	}
	public int tolenIdex=0;
	/**
	 * Draws the weapon list. Weapons whose column 1 is 1 are drawn under the frame pieces, and
	 * those at 0 are drawn above them. The highlight frame is picked by column 6 of the selected
	 * entry, and the detail panel is drawn at offset oottXX.
	 */
	private void drawlist(Canvas canvas) {
		GT.drawImage(canvas, bitmap[0], 0, 0, 0);
		int[][] drawRects = {
				{ 529,423,428,163,0,4 },
				{773,783,209,86,41,26},
				{127,955,198,42,180,125 }, { 617,2,384,289,0,179 },
				{ 530,320,445,100,406,4 },
			{978,293,43,44,515,55},{820,682,65,79,110,28}};
		int[][] qiang ={
				{530,244,83,74,25,207,0,12,185},
				{478,846,98,104,131,189,0,126,185},
				{720,688,95,92,244,197,1,238,185},
				{529,693,92,99,20,313,0,14,308},
				{578,896,103,95,129,316,0,126,308},
			{547,93,55,91,250,317,2,238,308}};
		
		int[][] kuang ={{260,846,109,109},{131,846,127,109},{374,847,101,109}};
		Tolen(canvas,1,qiang);
		for (int i = 0; i < drawRects.length; i++) {
			GT.drawRegion(canvas, bitmap[3], drawRects[i][0],
					drawRects[i][1], drawRects[i][2], drawRects[i][3],
					0, drawRects[i][4], drawRects[i][5], 0);
		}
		Tolen(canvas,0,qiang);
		int t=qiang[tolenIdex][6];
		 GT.drawRegion(canvas, bitmap[3],kuang[t][0], kuang[t][1],
				 kuang[t][2],kuang[t][3], 0,qiang[tolenIdex][7],qiang[tolenIdex][8], 0);
		
		 GT.drawNumber(canvas,bitmap[5],""+Hero.money, 219,134,iPaint);
		 // Current and next values are joined by '<', which drawNumber renders from the same digit
		 // sheet.
		 GT.drawNumber(canvas,bitmap[5],Hero.Yxian+"<"+(Hero.Yxian+1),544,18,iPaint);
		 GT.drawNumber(canvas,bitmap[5],"100",557,66,iPaint);
		 GT.drawNumber(canvas,bitmap[5],""+Hero.Lv,66,133,iPaint);
	
			gongji(canvas,tolenIdex,Hero.wu[tolenIdex][1],oottXX);		
			
			if(!goumai)
		GT.drawRegion(canvas, bitmap[2], 0+8,0+216, 
							169,54,0,666+8,30+15,0);
			else GT.drawRegion(canvas, bitmap[2], 0+214,0+216, 168,54,0,666+9,30+15,0);
			Draw(canvas,1);	
			// Guide hints 2 to 5 appear only after the detail panel has finished sliding in.
			if(oottXX==0){
				Draw(canvas,2);
				Draw(canvas,3);
				Draw(canvas,4);
				Draw(canvas,5);
				}	
	}

	/**
	 * Slides the detail panel in and releases press highlights after five ticks; releasing the
	 * leave button switches to the menu.
	 */
	private void runlist() {
		if(oottXX>0)
			oottXX-=106;
		else oottXX=0;
	
		if(goumai)
			if(counter>5)
			goumai=false;
		if(qianghua)
			 if(counter>5)
			qianghua=false;
		if(zidan)
			 if(counter>5)
				 zidan=false;
		if(qianxian)
			 if(counter>5){
			qianxian=false;cMS(GAME_Menu);
			}
	}
	
	/**
	 * List taps are accepted only once the panel has settled. An owned weapon (column 1 is 0)
	 * offers upgrade and ammo; an unowned one offers purchase. The capacity button and weapon
	 * selection work in both cases.
	 */
	private void PtohList(int x, int y) {

		if(oottXX==0){
		if(!qianxian&&GT.fang(x,y,646,319,204,155)) {
			Tixao(0);
			counter=0;
			qianxian=true;
			}
		if(Hero.wu[tolenIdex][1]==0){	
		if(!qianghua&&GT.fang(x,y,666,218,169,54)) {
			counter=0;
			qianghua=true;
			int at=tolenIdex;
			int ast=Hero.qianghua(at);
			// Upgrade cost is price*level + price*bonus/100: price 200, level 2 and bonus 50 give
			// 400 + 100 = 500.
			int mov=Hero.wu[at][5]*Hero.wu[at][9]+Hero.wu[at][5]*Hero.wu[at][11]/100;
			Tixao(0);
			// Upgrades stop once the level in column 9 reaches Hero.ci.
			if(Hero.wu[at][9]>=Hero.ci)
				GT.Systemout("已强化至最高级！");				
			else
							if(Hero.money>=mov){
								Hero.money-=mov;
								Hero.wu[at][2]=ast;
								Hero.wu[at][9]++;	
							}else GT.Systemout("金钱不足！无法强化");				
			}
		// Ammo costs 100 money for 50 rounds and is not offered for weapon 5.
		if(tolenIdex!=5&&!zidan&&GT.fang(x,y,479,367,169,54)) {
			counter=0;
			zidan=true;
			Tixao(0);
			if(Hero.money>=100){
				Hero.money-=100;
				Hero.wu[tolenIdex][4]+=50;		
			}else GT.Systemout("金钱不足！");
			}
		}else if(!zidan&&GT.fang(x,y,479,367,169,54)&&tolenIdex!=4) {
				counter=0;
				zidan=true;
				Tixao(0);
				if(Hero.Lv>=Hero.wu[tolenIdex][7])
				{
					if(Hero.money>=Hero.wu[tolenIdex][5])
					{
				Hero.money-=Hero.wu[tolenIdex][5];
				Hero.wu[tolenIdex][1]=0;
				oottXX=530;
				Hero.wuqi();
					}else GT.Systemout("金钱不足！");}else GT.Systemout("等级不足！");
		}
		
		// Costs 100 money and raises Hero.Yxian by one, shown as the current and next value.
		if(!goumai&&GT.fang(x,y,674,45,169,54)) {
			counter=0;
			goumai=true;
			Tixao(0);
			if(Hero.money>=100){
			Hero.money-=100;
			Hero.Yxian++;}
			else GT.Systemout("金钱不足！无法购买");
		}
		
		// Selecting a different weapon restarts the panel slide and returns at once; tapping the
		// weapon already selected does nothing.
		int[][] qiang ={ {12,185,109,109},{126,185,109,109},
				{238,185,127,109},{14,308,109,109},{126,308,109,109},
				{238,308,101,109}};
		
		for (int i = 0; i < qiang.length; i++) {
			if (GT.fang(x,y,qiang[i][0], qiang[i][1],
					qiang[i][2], qiang[i][3])){
				if(tolenIdex!=i){
					tolenIdex=i;
					oottXX=530;
				return;
					}
				
			}
		}
		}
	}
	/**
	 * Draws the list images of the weapons whose column 1 equals id, at the positions given in
	 * qiang.
	 */
	public void Tolen(Canvas canvas,int id,int[][] qiang){
		for (int i = 0; i < Hero.wu.length; i++) {
			if(Hero.wu[i][1]==id){
			GT.drawRegion(canvas, bitmap[3], qiang[i][0],
					qiang[i][1], qiang[i][2], qiang[i][3],
					0, qiang[i][4], qiang[i][5], 0);
		}	}}
	/**
	 * Draws the detail panel shifted right by aot. it = 0 shows upgrade and ammo info for an owned
	 * weapon; otherwise it shows the level requirement and price for buying it.
	 */
	public void gongji(Canvas canvas,int at,int it,int aot){
	if(it==0){
		GT.drawRegion(canvas, bitmap[3], 1+0, 527+0, 
				526, 317, 0,323+aot,109,0);
		int ast=Hero.qianghua(at);
		int mov=Hero.wu[at][5]*Hero.wu[at][9]+Hero.wu[at][5]*Hero.wu[at][11]/100;	
		if(Hero.wu[at][9]>=Hero.ci)
			GT.drawNumber(canvas,bitmap[5],""+Hero.wu[at][2], 596+aot,154,iPaint);
		else{
			GT.drawRegion(canvas, bitmap[3],978,293,43,44,0,417+aot,216,0);
			GT.drawNumber(canvas,bitmap[5],Hero.wu[at][2]+"<"+ast, 596+aot,154,iPaint);
			GT.drawNumber(canvas,bitmap[5],""+mov, 466+aot,224,iPaint);}
		if(at!=5){
			GT.drawRegion(canvas, bitmap[3],978,293,43,44,0,355+aot,375,0);
			GT.drawNumber(canvas,bitmap[5],Hero.wu[at][4]+"<"+(Hero.wu[at][4]+50), 457+aot, 318,iPaint);
			GT.drawNumber(canvas,bitmap[5],"100",  398+aot,382,iPaint);}
	if(!qianghua)
		GT.drawRegion(canvas, bitmap[2], 0+5, 0+1,
								169,54,0,664+2+aot,218,0);
			else GT.drawRegion(canvas, bitmap[2], 0+185, 0, 
					168,54,0,664+3+aot,218,0);
	if(at!=5){
		if(!zidan)
			GT.drawRegion(canvas, bitmap[2], 0+8,0+216, 
					169,54,0,477+2+aot,364+3,0);
		else GT.drawRegion(canvas, bitmap[2], 0+214,0+216, 
				168,54,0,478+2+aot,364+3,0);
		}
}
	else{
		GT.drawRegion(canvas, bitmap[3], 1, 209, 
				526, 317, 0,323+aot,109,0);
	if(at!=4){
	GT.drawRegion(canvas, bitmap[4],0+387,499,
			121,28,0,411+aot,238,0);
	GT.drawNumber(canvas,bitmap[5],""+Hero.wu[at][7], 530+aot,237,iPaint);
	GT.drawRegion(canvas, bitmap[3],978,293,43,44,0,408+aot,311,0);
	GT.drawNumber(canvas,bitmap[5],Hero.wu[at][5]+"", 458+aot,320,iPaint);}
	
	// Per-weapon icon rectangles; rows 0 and 5 are all zeros.
	int ooc[][]={{0,0,0,0,0,0},{0,730,367,61,435,148},
		{0,793,383,56,426,149},{0,866,375,78,431,137},{0,950,335,60,435,147},{0,0,0,0,0,0}};
		  GT.drawRegion(canvas, bitmap[4], ooc[at][0],ooc[at][1],
				 ooc[at][2],ooc[at][3], 0,ooc[at][4]+aot,ooc[at][5],0);
	if(at!=4){
if(!zidan)
	GT.drawRegion(canvas, bitmap[2], 0+8,0+216, 
						169,54,0,477+2+aot,364+3,0);
			else GT.drawRegion(canvas, bitmap[2], 0+214,0+216, 
					168,54,0,478+2+aot,364+3,0);
	}}
if(!qianxian)
	GT.drawRegion(canvas, bitmap[2], 0+1,58, 
						204,155,0,646+aot,319,0);
			else GT.drawRegion(canvas, bitmap[2], 0+213,58, 
					204,155,0,646+aot,319,0);
		
	}
	/**
	 * The loading screen draws lodindex dots 34 px apart, then the fade layer.
	 */
	private void lodin(Canvas canvas) {
		GT.drawImage(canvas, bitmap[0], 0, 0, 0);
		
	if(lodindex!=-1)
		
			for (int i = 0; i < lodindex; i++)
		GT.drawImage(canvas, bitmap[2], i*34+729, 426, 0);		
		xunh(canvas);
	}
	/**
	 * First fades Alpa from 255 down to 0 while holding counter at 0. Then the dots advance on
	 * ticks where counter/2 is even, and after 50 ticks it fades out and enters the menu.
	 */
	private void lodrun() {
		if (!alpat) {
			counter=0;
			if(Alpa > 0)
				Alpa -= sud;
			else
				alpat = true; }
		else{
		if(counter/2%2==0){
		if(lodindex<3)
			lodindex++;
		else lodindex=-1;
		}	
		if (counter > 50) {
			if (Alpa < 255) {
				Alpa += sud;
			} else
				cMS(GAME_Menu);
		}}
		}
	/**
	 * Draws the hint for a guide step only if it is the current one. Each row gives the source
	 * rectangle, the screen position and the wobble axis (0 horizontal, 1 vertical), and antd is
	 * added on that axis.
	 */
	public void dira(Canvas canvas,int id){
		if(yinInde==id){
			// 引导提示：源区域、位置、晃动方向(0横1竖)
			int[][] newm={{185,521,173,151,199,37,0},{0,463,182,112, 36, 93,1},
					{216,303,212,133,422,251,1},{0,93,248,142,572,101,1},{0,239,212,138,602,67,1}
					,{0,379, 187,81,610,280,1},{251,105,235,125, 337,72,1},{314,0, 191,100,480,277,1}
					,{375,447, 118,71,  31,313,         1},
					{364,526, 141,76,   191,318,         1},{0,0,310,90,  71,215,         1}
					,{363,606, 137,73, 615,304,         1},{7,584, 155,  90,  506,323,         1},
					{190,439,182,79,  660,227,         1},{252,233,216,68,99,168,0}};
			int at=newm[id][6];
			GT.drawRegion(canvas, yind,newm[id][0],newm[id][1], newm[id][2],
					newm[id][3], 0,newm[id][4]+(at==0?antd:0), newm[id][5]+(at==1?antd:0), 0);
	}
	}
	/**
	 * Guided tap handling: each target counts only when yinInde equals its step. Steps run: 0
	 * camp, 1 first weapon, 2 ammo, 3 upgrade, 4 capacity, 5 leave list, 6 marker, 7 start. These
	 * branches charge the costs without the money checks used by PtohList.
	 */
	public void suoding(int x,int y){
		// In the game, taps always reach gameplay while the guide runs.
		if(mainState==GAME_game&&subState == S_MainGame&&gameplay!=null)
			gameplay.pointer(x, y);
		if(mainState==GAME_Menu){
		if(panding(0,x,y,UIBdou[2][0][0], UIBdou[2][0][1], UIBdou[0][0][2],UIBdou[0][0][3])&&!antk&&IDdex == -1){
			Tixao(0);
			UIBdou[2][0][2]=1;
			IDdex=0;
			antk=true;
			yinInde++;
		}
			int tx=dianwei[mento[0]][0];
			int ty=dianwei[mento[0]][1];
			if (panding(6,x,y, tx, ty, 73,73)&&!Game)
			{{Tixao(0);
				GameIDx=0;
				antk=false;
				alpat = false;
				Alpa = 0;
				Game=true;
				yinInde++;
			}}
			if(Game)
				{	int ax=(SCREEN_W - 687) / 2;
					int ay=(SCREEN_H - 454) / 2;
				if(panding(7,x,y, ax+429, ay+344, 201, 91)){
					Tixao(0);
					antk=false;IDdex= -1;Shout=false;Home=false;Aound=false;Game=false;
					Shezhi=false;pandcheng=false;dabenying=false;//清空					
					Hero.designated=Hero.dengj[Dengj][ite[GameIDx]];
					Hero.Mapind=GT.getRandEx(0, 2);
					cMS(GAME_game);
					yinInde++;
				}}
		}
		if(mainState==GAME_list){
			int[][] qiang ={{12,185,109,109}};
		if(panding(1,x,y,qiang[0][0],qiang[0][1],qiang[0][2],qiang[0][3])){
				tolenIdex=0;
				oottXX=530;
				yinInde++;
		}
			if (panding(2,x,y, 479,367,169,54)&&!zidan) {
		counter=0;
		zidan=true;
		Tixao(0);
		Hero.money-=100;
		Hero.wu[tolenIdex][4]+=50;		
		yinInde++;
	}
	if(panding(3,x,y,666,218,169,54)&&!qianghua) {
		counter=0;
		qianghua=true;
		int at=tolenIdex;
		int ast=Hero.qianghua(at);
		int mov=Hero.wu[at][5]*Hero.wu[at][9]+Hero.wu[at][5]*Hero.wu[at][11]/100;
		Tixao(0);
			Hero.money-=mov;
			Hero.wu[at][2]=ast;
			Hero.wu[at][9]++;
			yinInde++;
								
	}
	if(panding(4,x,y,674,45,169,54)&&!goumai) {
		counter=0;
		goumai=true;
		Tixao(0);
		Hero.money-=100;
		Hero.Yxian++;
		yinInde++;
	}			
			if(panding(5,x,y, 646, 319, 204, 155)&&!qianxian) {
				Tixao(0);
				counter=0;
				qianxian=true;
				yinInde++;
				}
		}
	}
	/**
	 * True only when step i is the current guide step and the point lies in the rectangle.
	 */
	public boolean panding(int i,int x,int y,int x1,int x2,int w1,int h1){
		if(yinInde==i&&GT.fang(x, y, x1,x2,w1,h1)){
				return true;
		}return false;
	}
	public void Draw(Canvas canvas,int t){
		if (!yindaob) dira(canvas,t);
	}
	/**
	 * Draws the current screen into the off-screen canvas. In the game, the pause panel is drawn
	 * over the frozen match.
	 */
	private void paint(Canvas canvas) {
		switch (mainState) {
		case GAME_aiyou:
			GT.setColor(255,255,255);
			GT.fillRect(canvas, 0,0,SCREEN_W,SCREEN_H);
			GT.drawImage(canvas, bitmap[0], (SCREEN_W - 739) / 2,
					(SCREEN_H - 219) / 2, 0);
			break;
		case GAME_LOGO:
			drawLOGO(canvas);
			break;
		case GAME_Menu:
			drawMenu(canvas);
			break;
		case GAME_list:
			drawlist(canvas);
			break;
		case GAME_Loding:
			
			lodin(canvas);
			break;
		case GAME_game:
			if (gameplay != null) {
				gameplay.paint(canvas);
			}
			if (subState == S_MENU_X) {
				drawMENUX(canvas);
			}
			break;
		}
	}


	/**
	 * The 708x320 pause panel is centred at (73, 80). Each ss row gives the source rectangle and
	 * its offset within the panel, and a hit only records the button; updateMENUX acts later.
	 */
	private void pointerMENUX(int x,int y){
		int ax=(SCREEN_W-708)/2;
		int ay=(SCREEN_H-320)/2;
		int ss[][]={{202,92,202,92,38,227},{229,367,228,93,246,227},
				{202,0,202,92,483,227}};
		if(!anji){
			for (int i = 0; i < ss.length; i++) {
				if (GT.fang(x,y, ax+ss[i][4], ay+ss[i][5], ss[i][2], ss[i][3])){						
					anji=true;
					counter=0;
					oont=i;
				}
			}
		}
	}
	
	/**
	 * Acts more than two ticks after the press so the pressed frame shows. Button 0 calls mie(4),
	 * button 1 discards the match and starts a new one, and button 2 resumes.
	 */
	private void updateMENUX(){
		if(anji&&counter>2){anji=false;
		if(oont==0)
		iMain.mie(4);
		
		if(oont==1){
			if(gameplay!=null){
			gameplay.Qing();
			
			gameplay = null;
		}
			cMS(GAME_game);}
		if(oont==2){
			cSS(S_MainGame);
		}
		
		oont=-1;
	}
	}
	/**
	 * Rows 3 to 5 of ss are the pressed frames of rows 0 to 2, so oont+3 draws the held button
	 * over its normal frame.
	 */
	private void drawMENUX(Canvas canvas) {
		if(gameplay!=null){
			for (int i = 0; i < 4; i++)
				for (int j = 0; j < 4; j++)//小图214.120
					GT.drawImage(canvas, gameplay.pauseshadow, i * 214+0,
							j * 120 + 0, 0);
				
		
		int ax=(SCREEN_W-708)/2;
		int ay=(SCREEN_H-320)/2;
		GT.drawImage(canvas, zanting, ax, ay, 0);
		int ss[][]={{202,92,202,92,38,227},{229,367,228,93,246,227},
				{202,0,202,92,483,227},{0,92,202,92,38,227},{0,367,229,93,246,227},{0,0,202,92,483,227}};
		for (int i = 0; i < 3; i++)
		GT.drawRegion(canvas,gameplay.ui2,ss[i][0],ss[i][1],
					ss[i][2],ss[i][3],0,ax+ss[i][4],ay+ss[i][5],0);		
		if(oont!=-1){
			int the=oont+3;
		GT.drawRegion(canvas,gameplay.ui2,ss[the][0],ss[the][1],
				ss[the][2],ss[the][3],0,ax+ss[the][4],ay+ss[the][5],0);}}
	}
	
	
	/**
	 * One tick of logic for the current screen, followed by any vibration request.
	 */
	private void AutoEvent() {
		switch (mainState) {
		case GAME_aiyou:
			if (counter > 50)
				cMS(GAME_LOGO);
			break;
		case GAME_LOGO:
			updateLOGO();
			break;
		case GAME_Menu:
			updateMenu();
			break;
		case GAME_list:
			runlist();
			break;
		case GAME_Loding:
			lodrun();
			break;
		case GAME_game:
			switch (subState) {
			case S_MainGame:
				if (gameplay != null)
					gameplay.run();
				break;
			case S_MENU_X:
				updateMENUX();
				break;
				case S_sms:
					// kongzhi makes the payment request fire once. Success returns to the match,
					// failure returns to the menu, and both save.
					if(kongzhi){kongzhi=false;
					
						//支付界面
						try {
								AlixPay.checkFee(iMain, new SMSListener() {
								@Override
								public void smsOK() {
									yingdian=true;
									cSS(S_MainGame);
									saveRoleData();
									// 成功
								}
								@Override
								public void smsFail() {
									yingdian=false;// 失败
									cMS(GAME_Menu);
									saveRoleData();
									
								}
							},"征讨令", "开启游戏其余场景并永久获得游戏。", "6.00");
				
						} catch (Exception e1) {
						}
					
					}
					break;
			}
			break;
		}
		if (ivibrator == 1) {
			ivibrator = 0;
			if (iVOpen) {
				// The pattern alternates off and on durations in milliseconds, starting with off;
				// -1 plays it once without repeating.
				long[] pattern = { 10, 100, 20, 200 }; // OFF/ON/OFF/ON...
				vibrator.vibrate(pattern, -1);
			}
		}

	}

	private void doThreadStart() {// 启动线程
		new Thread(this).start();
	}
	/**
	 * Frame loop: it updates unless paused, wraps counter, posts a repaint, and polls every 5 ms
	 * until onDraw signals completion. It then sleeps the rest of nSleep measured from the
	 * previous frame's end, so a 12 ms frame sleeps 18 ms. Exceptions in a frame are swallowed.
	 */
	@Override
	public void run() {
		while (!iStopped) {
			// 检查是否来电话
		if(!laidianhua){
			if(!zuoyo){
			if(antd<10){
				antd++;
			}else zuoyo=true;}else{if(antd>0)antd--;else zuoyo=false;}
	
			AutoEvent();
		}
			counter++;
			if (counter > 600)
				counter = 0;
			try {
				iPainCycle = false;
				postInvalidate();
				while (!iPainCycle && !iStopped) {
					Thread.sleep(5);
				}
				if (lastTime == 0)
					lastTime = System.currentTimeMillis();// 记录当前时间
				else {
					// 计算OnDraw执行时间
					waitTime = System.currentTimeMillis() - lastTime;
					if (waitTime < nSleep)
						Thread.sleep(nSleep - waitTime);// 休眠比较合理的时间
					lastTime = System.currentTimeMillis();
				}
			} catch (Exception e1) {
			}
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// Requests garbage collection when free heap drops below the fixed threshold, before the
		// frame's allocations.
		if (Runtime.getRuntime().freeMemory() < 420000)
			System.gc();
		// iG must be set before suof runs, because suof draws onto it.
		iG=canvas;
		paint(gr);
		
		if(Coordinate){
			GT.setColor(255, 255, 255);
			GT.drawString(gr, "坐标显示X="+zx+"Y="+zy+"K="+zk+"G="+zg, 0, 0, 0);
			GT.drawRect(gr, zx, zy, zk, zg);
		}
		suof(image);

		// Releases the loop thread, which is waiting in run for this flag.
		iPainCycle = true;

	}

	/**
	 * Marks the game as paused and stops audio only on the first call.
	 */
	public void DoPauseApp() {
		if (!laidianhua) {
			laidianhua = true;
			stopMusic();
		}
	}

	/**
	 * Clears the pause, re-enables whichever audio channels are on, restarts music, and reattaches
	 * iMain.iCanvas as the activity content.
	 */
	public void DOResume() {
		if (laidianhua) {
			laidianhua = false;
		}
		if (iPlayerClosed) {
			iSound.setStopped(false);
			startMusic();
		}
		if (iPoolClosed) {
			iSound.setClosed(false);

		}
		startMusic();
		gamemain.activityGame.setContentView(iMain.iCanvas);
	}

	public void stopMusic() {
		if (iPlayerClosed) {
			iSound.setStopped(true);
			startMusic();
		}
		if (iPoolClosed)
			iSound.setClosed(true);
	}

	/**
	 * Switches the music track only when the id changes, and kaiqi plays it only if music is on.
	 */
	public void qinko(int i){
		if(shengyin!=i)
		{shengyin=i;
		kaiqi();}
	}
	public void kaiqi(){
		if(iPlayerClosed){
			iSound.PlaySoundX(shengyin);}
	}
	/**
	 * Plays effect i only when sound effects are on.
	 */
	public void Tixao(int i){
		if(iPoolClosed){
			iSound.PlaySound(i);
		}
	}
	/**
	 * Stores the music, effects and vibration switches and pushes the matching stopped and closed
	 * states to GameSound.
	 */
	public void kong(boolean at, boolean bt, boolean zhen) {
		iPlayerClosed = at;
		iPoolClosed = bt;
		iVOpen = zhen;
		if (iPlayerClosed) {
			iSound.setStopped(false);
			startMusic();
		}
		else{
			iSound.setStopped(true);
			startMusic();
		}
		if (iPoolClosed)
			iSound.setClosed(false);
		else 
			iSound.setClosed(true);
	}

	public void startMusic() {
			kaiqi();
	}

	
	  /**
	   * Maps a touch x into the 854x480 space by dividing by the matrix x-scale (index 0 of
	   * getValues). With a 1280-wide display, x = 640 gives about 427; mapTL is never moved from
	   * (0, 0).
	   */
	  public float TouchX(MotionEvent event) { 
	          float DraX = (int) event.getX(); 
	          float[] f = new float[9]; 
	          matrix.getValues(f); 
	          return (mapTL.x + DraX) / f[0]; //将映射到原图大小 
	  } 
	  /**
	   * The same mapping for y, using the matrix y-scale at index 4.
	   */
	  public float TouchY(MotionEvent event) { 
	          float DraY = (int) event.getY(); 
	          float[] f = new float[9]; 
	          matrix.getValues(f); 
	          return (mapTL.y + DraY) / f[4]; 
	  } 

	/**
	 * Every event goes to the gesture detector first for list scrolling, then down, up and move
	 * are routed in logical coordinates.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		gd.onTouchEvent(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed((int) TouchX(event), (int) TouchY(event));
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased((int) TouchX(event), (int) TouchY(event));
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged((int) TouchX(event), (int) TouchY(event));
			break;
		}
		return true;
	}

	/**
	 * Clears every pressed menu button. If a scroll was in progress, the absolute drag distance
	 * becomes the inertia that huadong decays.
	 */
	private void pointerReleased(int x, int y) {
		if(Coordinate){Coord=false;}
		switch (mainState) {
		
		case GAME_Menu:
			for (int i = 0; i < UIBdou[0].length; i++) {
				if (UIBdou[2][i][2] == 1)
					UIBdou[2][i][2]=0;
			}
			if(songkai)
			{songkai=false;if(jianhua<0)
				ontohY=-jianhua;
				else ontohY=jianhua;
				}
			break;
		case GAME_list:
			break;
		case GAME_game:
			switch (subState) {
			case S_MainGame:
				if (gameplay != null)
					gameplay.pointerReleased(x, y);
				break;
			default:
				break;
			}
			break;
		}
	}
	
	/**
	 * Extends the debug rectangle while dragging and forwards drags only to the running match.
	 */
	private void pointerDragged(int x, int y) {
		if (Coordinate) {
			zk=x-zx;zg=y-zy;
		}

		switch (mainState) {
		
		case GAME_Menu:
			break;
		case GAME_list:
			break;
		case GAME_game:
			switch (subState) {
			case S_MainGame:
				if (gameplay != null)
					gameplay.pointerDragged(x, y);
				break;

			default:
				break;
			}
			break;
		}

	}
	/**
	 * Routes presses by screen. On the menu, the list and in the match, presses go through suoding
	 * until the guide is finished.
	 */
	private void pointerPressed(int x, int y) {
		FLINGX = x;
		FLINGY = y;
		if (Coordinate){
			if(!Coord){zx=x;							zy=y;
			Coord=true;
			}
		}
		switch (mainState) {
		case GAME_aiyou:

			break;
		case GAME_LOGO:
			break;
		case GAME_Menu:	
			if(!yindaob)suoding(x, y);
			else pointerMenu(x, y);			
			break;
		case GAME_list:
			if(!yindaob)suoding(x, y);
			else PtohList(x, y);
			break;
		case GAME_game:
			switch (subState) {
			case S_MainGame:
				if(!yindaob)suoding(x, y);
				else if (gameplay != null)
					gameplay.pointerPressed(x, y);
				break;
				
			case S_MENU_X:				
				pointerMENUX(x,y);
				break;
			
			default:
				break;
			}

			break;
		}
	}
	
	public int FLINGX = 0, FLINGY = 0;

	/**
	 * Sets isRecord when the store, which is created if missing, holds at least one record. Errors
	 * only print a message and leave isRecord unchanged.
	 */
	public void isHaveRecords() {
		try {
			RecordStore db = RecordStore.openRecordStore("datafemsRs3", true);
			if (db.getNumRecords() > 0) {
				isRecord = true;
			} else {
				isRecord = false;
			}
			db.closeRecordStore();
		} catch (Exception e) {
			System.out.println("判断错误");
		}
	}

	/**
	 * Reads record 1 in exactly the order saveRoleData writes it: ten Hero ints, three flags, the
	 * whole Hero.wu table, the Hero.chengjiu table, then the three purchase states. An exception
	 * part-way leaves the earlier fields already loaded.
	 */
	public void loadRoleData() {
		try {
			RecordStore db = RecordStore.openRecordStore("datafemsRs3", true);
			if (db.getNumRecords() > 0) {
				ByteArrayInputStream in = new ByteArrayInputStream(db
					.getRecord(1));
			DataInputStream input = new DataInputStream(in);
			Hero.money=input.readInt();
			Hero.Lv=input.readInt();
			Hero.Jup=input.readInt();
			Hero.MAXUP=input.readInt();
			Hero.Yxian=input.readInt();
			Hero.Smove=input.readInt();
			Hero.Jsshou=input.readInt();
			Hero.Siw=input.readInt();
			Hero.Sliwanc=input.readInt();
			Hero.oneREN=input.readInt();
			dengji=input.readBoolean();
			yindaob=input.readBoolean();
			yingdian=input.readBoolean();
			for(int gc=0;gc<Hero.wu.length;gc++){
				for(int i=0;i<Hero.wu[gc].length;i++)
					Hero.wu[gc][i]=input.readInt();
			}
			for(int gc=0;gc<Hero.chengjiu.length;gc++){
				for(int i=0;i<Hero.chengjiu[gc].length;i++)
					Hero.chengjiu[gc][i]=input.readInt();
			}
	jmove=input.readInt();
	jyan=input.readInt();
	jwuqi=input.readInt();

			input.close();
			in.close();
			}
			db.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * Serialises all progress into one byte array and overwrites record 1, adding it first when
	 * the store is empty. Any failure is silently ignored.
	 */
	public void saveRoleData() {
		try {
			RecordStore db = RecordStore.openRecordStore("datafemsRs3", true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream bao = new DataOutputStream(out);

			bao.writeInt(Hero.money);
			bao.writeInt(Hero.Lv);
			bao.writeInt(Hero.Jup);
			bao.writeInt(Hero.MAXUP);
			bao.writeInt(Hero.Yxian);
			bao.writeInt(Hero.Smove);
			bao.writeInt(Hero.Jsshou);
			bao.writeInt(Hero.Siw);
			bao.writeInt(Hero.Sliwanc);
			bao.writeInt(Hero.oneREN);
			bao.writeBoolean(dengji);
			bao.writeBoolean(yindaob);
			bao.writeBoolean(yingdian);
			for(int gc=0;gc<Hero.wu.length;gc++){
				for(int i=0;i<Hero.wu[gc].length;i++)
					bao.writeInt(Hero.wu[gc][i]);
			}		
			for(int gc=0;gc<Hero.chengjiu.length;gc++){
				for(int i=0;i<Hero.chengjiu[gc].length;i++)
					bao.writeInt(Hero.chengjiu[gc][i]);
			}
bao.writeInt(jmove);
bao.writeInt(jyan);
bao.writeInt(jwuqi);
			
			byte[] b = out.toByteArray();
			if (db.getNumRecords() > 0) {
				db.setRecord(1, b, 0, b.length);
			} else
				db.addRecord(b, 0, b.length);
			bao.close();
			out.close();
			db.closeRecordStore();

		} catch (Exception e) {
		}
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}
/**
 * Inertia scrolling for the achievement list after release. Each tick ontohY drops by 1 and yidong
 * moves by ontohY/5, so a start value of 50 moves 9 px first. It stops at the top (0) or at the
 * lower bound -(length+1-4)*ood.
 */
public void huadong(){
	if(!songkai){
		int pth=yidong;
	if(updon){
		if(ontohY>0){ontohY--;pth-=ontohY/5;
			if(pth>-((Hero.chengjiu.length+1-4)*ood))
			yidong-=ontohY/5;
			else{ontohY=0;}
			}
		}else{
			if(ontohY>0){ontohY--;if((pth+ontohY/5)<0)
			yidong+=ontohY/5;else{ontohY=0;}}}}
}
	
	/**
	 * Only on the achievement overlay: each qualifying scroll event moves the list 32 px and
	 * records its direction in updon for huadong. Clearing ontohY stops any running inertia.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(mainState==GAME_Menu){
			if(pandcheng){
			int dy = (int) (e2.getY() - e1.getY());
			songkai=true;ontohY=0;
			jianhua=dy;
	if( 
			e1.getY()-e2.getY() > verticalMinDistance
			&& Math.abs(distanceY) > minVelocity) {
		if(yidong>-((Hero.chengjiu.length+1-4)*ood)){
			yidong-=32;
			updon=true;
		}
		}else if( 
		e2.getY()-e1.getY() > verticalMinDistance
		&& Math.abs(distanceY) > minVelocity){
			if(yidong<0){
				yidong+=32;
				updon=false;
			}
		}
		}
	}
		return false;
	}
	/**
	 * Overload of kong with no arguments. It abandons an unfinished menu scroll without turning it
	 * into inertia.
	 */
	public void kong(){
		if(mainState==GAME_Menu){
		if(songkai){
			songkai=false;
			jianhua=0;
			ontohY=0;
		}
		}
	}
	/**
	 * A press held without movement turns a pending scroll distance into inertia, the same way
	 * pointerReleased does.
	 */
	@Override
	public void onShowPress(MotionEvent e) {
		if(mainState==GAME_Menu){
		if(songkai){songkai=false;if(jianhua<0)
				ontohY=-jianhua;
				else ontohY=jianhua;}}
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
