/*
 * Runs one mission session. The constructor resets the per-run Hero state and calls loding, which
 * builds the map, the sprite tables and the SPx list; the hero is added to SPx first, and role()
 * reads that first entry. Each tick, run advances the intro and banner timers, spawns enemies
 * through GameTin and turns the held Bbuton flags into hero actions in KZ. It then moves
 * projectiles, tests hits in spriteCheck, updates every entry and drives it in enemyAI, and
 * finally checks death and the mode's win rule in Othen. paint draws the map, the y-sorted sprites
 * shifted by the scroll offsets x and y, the HUD, the result panel and the intro cover. Touch
 * handlers only set flags that run reads later, and Qing drops every resource.
 */
package com.gs.jiang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belralix.Image;
import com.belralix.LGraphics;
import com.belralix.SpriteXData;

import java.util.Vector;

/**
 * Per-session state lives in instance fields, while the hero's lasting stats are static Hero
 * fields that the constructor resets and that OVE, pickups and the potion button change.
 */
public class Gameplay {
	/**
	 * Direction codes used by move, setDir, roleMoveWay and mapCanMove; enemyAI writes them into
	 * DIR, and spriteCanMove and spriteCanMoveEx switch on them.
	 */
	static final byte DOWN 	= 1;
	static final byte LEFT 	= 2;
	static final byte RIGHT 	= 3;
	static final byte UP 		= 0;

	/**
	 * Lvgo runs the level-up burst. run steps lvgoind from 0 to 4, once every three ticks counted
	 * in linshi, then clears Lvgo, and paint uses lvgoind as the row of its m1 frame table.
	 */
	public	boolean Lvgo;
	/**
	 * Alpha of the result panel. Once victory or failure is set, run adds 15 per tick up to 255,
	 * so the panel fades in over 17 ticks.
	 */
	public	int OK;
	/**
	 * Every live object. loding adds the hero first, so role() can read element 0, and run removes
	 * entries that are no longer Visible.
	 */
	public	Vector SPx;
	/**
	 * Indexed by the SP kind constants. Slots that loding never fills stay null, and leixi checks
	 * for that before spawning.
	 */
	public	SpriteXData[] TdSpriteXData;
	/**
	 * When set, xiaoguo draws the pressed image of the result button. pointerPressed sets it and
	 * pointerReleased clears it.
	 */
	public 	boolean anfanh;
	/**
	 * Stage of the intro animation in runPbutt, from 0 to 3. buttl, jia, yjia and hoho are the
	 * values each stage changes for Pbegan.
	 */
	public	int ate;
	/**
	 * Spawn counter. GameTin counts it up while Gunout is set and spawns whenever its value is a
	 * multiple of missionValue(4).
	 */
	public	ZTime beiGametim;
	private Bitmap bmb;
	public	int buttl;
	public	Bitmap button;
	public	Bitmap button0;
	/**
	 * Hit-box templates indexed by kind. addQ rewrites one template just before copying it into
	 * SPx.
	 */
	public	SP[] dataItem;
	/**
	 * Once Hero.Lv reaches 3 while Ms.yingdian is false, this keeps run from calling Ms.cSS(S_sms)
	 * a second time.
	 */
	public	boolean dengjipand;
	/**
	 * Limits the qiang drop in OVE to one per session.
	 */
	public	boolean diaoluo;
	public	boolean failure;			//失败
	public	Image g0;
	public	LGraphics gt;
	private int height;
	public	Bitmap jiang;
	public	Bitmap jiangzi;
	public	Image js2;
	public	Image js3;
	/**
	 * Records that picking up qiang cleared Hero.wu[3][1]. The result-screen tap in pointerPressed
	 * uses it to set that entry back.
	 */
	public	boolean linkai;
	/**
	 * Handed to each spawned enemy and boss, then incremented, so each one gets its own value. The
	 * xue damage sprites later receive the enemy's linshiID in the same argument position.
	 */
	int linsID;
	int linshi;
	public	int lvgoind;
	public	Map map;
	public	Bitmap missionover;
	/**
	 * Tutorial delay. pointer sets it to 10 after each accepted press. While it is above zero, run
	 * keeps the Bbuton flags set and pointer accepts no further step.
	 */
	public	int othen;
	public	Bitmap pauseshadow;
	public	Bitmap shu;
	public	Bitmap shu1;
	public	Bitmap ui;
	public	Bitmap ui0;
	public	Bitmap ui1;
	public	Bitmap ui2;
	public	boolean victory;			//胜利
	/**
	 * Horizontal scroll offset, zero or negative. Adding x to a map coordinate gives the screen
	 * coordinate, as Drawce does, and mapCanMove keeps x between SCREEN_W - width and 0.
	 */
	public	int x;
	/**
	 * Vertical scroll offset. Because loding sets height to SCREEN_H, the DOWN limit in
	 * mapCanMove, SCREEN_H - height, is 0, so y stays at 0.
	 */
	public	int y;
	public	Bitmap yingz;
	public	Bitmap yingz0;
	public	Bitmap yingz1;
	public	Bitmap zanting;	//暂停
	/**
	 * Vertical jitter added to y when sprites are painted and passed to map.paint. Boss attack
	 * frames set it from GT.getRandEx(0, 15), and the idle boss states reset it to 0.
	 */
	public	int zhen;
	/**
	 * Picks the pressed frame in butto. run clears it once the press timer in AJT[2][i][2] has
	 * counted down from 3, so the pressed look lasts at least three ticks.
	 */
	public	boolean[] Abuton=new boolean[7];	//按钮效果
	/**
	 * Action requests that KZ reads. Index 0 walks left and 1 walks right; 2, 3, 4 and 5 start the
	 * actions handled in KZ; pointerPressed handles 6 at once by opening the menu. pointerReleased
	 * clears them all.
	 */
	public	boolean[] Bbuton=new boolean[7];
	// [0] normal frame, [1] pressed frame, [2] screen position and press timer
	int[][][] AJT={
		{{92, 0, 92, 95}, 	{92, 95, 92, 95},
		 {89, 190, 89, 89},
		 {178, 267, 89, 89},
		 {178, 356, 89, 89},
		 {184, 0, 89, 89},
		 {78, 368, 78, 65}},

		{{0, 	 0, 92, 95}, 	{0, 	 95 , 92, 95},
		 {0, 190, 89, 89},
		 {184, 89, 89, 89},
		 {184, 178, 89, 89},
		 {89, 279, 89, 89},
		 {0, 	 368, 78 , 65}},

		{{43,  385, 0}, 	{202, 385, 0},
		 {74,  284, 0},
		 {581, 391,  0},
		 {671, 364,  0},
		 {760, 292,  0},
		 {776, 0, 0}}
	};
	/**
	 * Enables spawning in GameTin and the win checks in the first branch of Othen. The tutorial
	 * starts with it false, and a boss death clears it in mode 3.
	 */
	public	boolean Gunout = true;
	/**
	 * Set by leixi after a spawn and cleared by GameTin. dynamic spawns only while it is 0.
	 */
	public	int ce = 0;
	/**
	 * Horizontal and vertical scale for button0 in Pbegan. During the intro, jia dips by 0.1 per
	 * tick and recovers, while yjia falls by 0.05 per tick in stage 2.
	 */
	public	float jia = 1.0F;
	public	float yjia = 1.0F;
	/**
	 * Intro stage 2 raises hoho by 1 per tick, and Pbegan narrows its clip band by 10 px at each
	 * edge per step.
	 */
	public	int hoho = 0;
	/**
	 * Alpha of the on-screen buttons in UI. The intro adds 21 per tick and then forces 255; the
	 * tutorial starts at 255.
	 */
	public	int uiAlpha = 0;
	/**
	 * Tutorial step, used as an index into the box order in pointer. The value 6 means all six
	 * buttons have been pressed.
	 */
	public	int at = 0;
	/**
	 * Alpha of the potion icon while Hero.HP is below half of MAXHP. It runs from 255 down to 95
	 * and then jumps back.
	 */
	public	int angl = 255;
	/**
	 * Dash cooldown. KZ sets it to 89, and UI lowers it by one per drawn frame while drawing a
	 * cover over the dash button whose height equals heim. A dash needs heim at or below 0.
	 */
	public	int heim = 0;
	/**
	 * Ground row. yt*16 is 384 px: coins, drops and bosses use that y, enemies spawn at 392 and
	 * moveTo puts the hero at 393.
	 */
	public	int yt = 24;
	int cellWidth	=16;
	int cellHeight=16;
	public	maincanvas Ms;
	public	boolean Beganto;
	public	int moshi;
	/**
	 * Coins earned this session, shown on the victory panel. wancheng adds a flat 100.
	 */
	public	int OVmove;
	/**
	 * Kill count. OVE increments it, mode 0 compares it with Teove, and both the HUD and the
	 * victory panel show it.
	 */
	public	int OVEgu;
	public	int Teove;
	public	ZTime gametim;
	/**
	 * Map width in pixels from missionValue(1). It bounds sprite movement, the scroll range and
	 * the mode 2 progress value.
	 */
	private int width;
	public	Bitmap zita;

	/**
	 * Resets the per-run Hero fields and fills HP before loding, because loding and the first
	 * ticks read Hero state. Ms.qinko receives 2 for a boss mission (moshi 3) and 1 otherwise.
	 */
	public Gameplay(maincanvas aCanvas) {
		Ms = aCanvas;
		Hero.jingy();
		Hero.Texiao = false;
		Hero.jishi=0;
		Hero.oge = 0;
		Hero.ontt = false;
		Hero.oneREN=0;
		Hero.HP=Hero.MAXHP;
		Beganto = true;
		moshi=Hero.missionValue(0);
		OVmove =0;
		// Mode 0 counts kills against missionValue(2), mode 1 runs a missionValue(3) timer, mode 2
		// needs the map's far end, and mode 3 is a boss fight picked by missionValue(5).
		if(moshi==0){
			OVEgu =0;Teove = Hero.missionValue(2);}

		if(moshi==1){gametim=new ZTime(Hero.missionValue(3));}
		if(moshi!=3)
			Ms.qinko(1);
		else Ms.qinko(2);

		width = Hero.missionValue(1);
		Hero.WeaponsID=0;

		Gunout = true;

		// With Ms.yindaob false the session is the tutorial. The intro is skipped, spawning and
		// win checks stay off, the buttons are fully opaque, and zita is loaded for the closing
		// panel drawn in paint.
		if(!Ms.yindaob){
			zita = GT.Imagecreate("zita.png");
			Beganto = false;
			Gunout = false;
			uiAlpha = 255;
		}

		loding();
	}

	/**
	 * Releases the map, the bitmaps, the sprite tables and SPx. After this call map and SPx are
	 * null, so run and paint must not be called on this instance again.
	 */
	public void Qing(){
		jiang=null;
		jiangzi=null;
		// map.kong() runs before the reference is dropped, so the map can release what it holds.
		map.kong();
		map= null;
		dataItem = null;

		button0=null;
		button=null;
		missionover=null;
		pauseshadow=null;

		ui=null;ui0 = null;ui1 = null;ui2 = null;
		zanting=null;
		shu = null;
		shu1 = null;

		int i;
		for(i=0;i<TdSpriteXData.length;i++){TdSpriteXData[i]=null;}
		TdSpriteXData = null;

		SPx = null;}

	/**
	 * Draws only when a result is set. The 4 by 4 grid of pauseshadow tiles steps 214 by 120,
	 * covering 856 by 480, before the panel is drawn with alpha OK.
	 */
	public	void Pause(Canvas pg){
		if(victory||failure){
			for (int i = 0; i <4; i++) {
				for (int j = 0; j <4; j++) {
					GT.drawImage(pg, pauseshadow, i*214 + 0 ,j*120 + 0 ,0);
				}
			}
			Paint paint=new  Paint();
			paint.setAlpha(OK);
			xiaoguo(pg,paint);
		}
	}

	/**
	 * Every draw takes the Paint passed in, so the whole panel shares the fade alpha OK. The
	 * button area drawn at 236, 276, 509 by 98 is the same rectangle that pointerPressed tests.
	 */
	public	void xiaoguo(Canvas pg,Paint pt){
		int x = 94;
		int y = 60;
		GT.drawRegion(pg, missionover, 0.0F, 455.0F, 665, 322, 0, x, y, 0,pt);
		GT.drawRegion(pg, ui1, 0.0F, 0.0F, 509, 98, 0, 236, 276, 0,pt);
		if(anfanh){GT.drawRegion(pg, ui1, 0.0F, 98.0F, 509, 98, 0, 236, 276, 0,pt);	}
		if(victory){
			GT.drawRegion(pg, missionover, 4.0F, 779.0F, 410, 72, 0, 214, 23, 0,pt);
			GT.drawRegion(pg, ui1, 0.0F, 196.0F, 232, 30, 0, 162, 112, 0,pt);
			GT.drawRegion(pg, ui1, 232.0F, 196.0F, 197, 29, 0, 196, 161, 0,pt);
			GT.drawNumber(pg, shu1, String.valueOf(OVmove), 400, 112,pt);
			GT.drawNumber(pg, shu1, String.valueOf(OVEgu), 400, 161,pt);
		}

		if(failure){
			GT.drawRegion(pg, missionover, 417.0F, 779.0F, 275, 72, 0,197, 108, 0,pt);
		}
	}

	/**
	 * pointerReleased(0, 0) is called only for its side effects: it clears anfanh and every
	 * Bbuton, so the hero stops acting once the mission ends.
	 */
	public	void wancheng(){
		pointerReleased(0, 0);

		OVmove += 100;
		Hero.money += 100;

		victory = true;
		Hero.wancheng();
	}

	/**
	 * Called at the end of run. Modes 0 to 2 are checked only while no result is set and Gunout is
	 * on. The mode 3 else branch takes over after the boss death has turned Gunout off.
	 */
	public	void Othen(){
		if(!failure&&!victory&&Gunout){
			if(moshi==0&&OVEgu>=Teove){wancheng();}
			if(moshi==1&&gametim.oupTime()==0){wancheng(); }
			// Progress is mx scaled to 0..141 of the width. For example, width 2000 and mx 1850
			// give 260850 / 2000 = 130, which completes the mission.
			if(moshi==2&&(role().mx*141)/width>=130){wancheng();}
			if(moshi==3){
				for(int i = 0;i<SPx.size();i++){
					SP items= (SP) SPx.elementAt(i);
					// A boss counts as dead only after its HP is at or below 0 and its ESTAY_g
					// action has stopped playing. Hiding it lets run remove it on its next pass.
					if((items.TYPE ==SP.boss0||items.TYPE ==SP.boss1||items.TYPE ==SP.boss2)&&items.HP<=0&&!items.isPlay() && items.actIndex == SP.ESTAY_g){
						Gunout = false;
						OVE(items);
						Hero.shouling();
						items.Visible = false; }
				}
			}
		}else if(moshi==3){
			int bj=0;
			if(!Gunout){
				for(int i = 0;i<SPx.size();i++){
					SP sp= (SP) SPx.elementAt(i);
					// After a boss dies, victory waits until no ordinary enemy and no coin is
					// left in SPx.
					if(sp.TYPE == SP.zombie_a||sp.TYPE == SP.Hzombie_a||sp.TYPE == SP.js3||sp.TYPE == SP.Hjs3||sp.TYPE == SP.js2||sp.TYPE == SP.Hjs2||sp.TYPE == SP.dog||sp.TYPE == SP.money)
						bj++;
				}
				// Ms.dengji is set before wancheng. OVE reads it, so the qiang drop can no longer
				// appear once it is true.
				if(bj==0&&!failure&&!victory){
					if(!Ms.dengji){
						Ms.dengji = true;
					}
					wancheng();
				}
			}
		}
	}

	/**
	 * Loads /spx/<name>.sprite and /spx/<name>.png as one SpriteXData.
	 */
	public	SpriteXData Applod(String name){
		SpriteXData Men = SpriteXData.loadSpriteX("/spx/" + name + ".sprite");
		Men.loadImage("/spx/" + name + ".png", 1000);
		return Men;
	}

	/**
	 * Reuses an Image that is already loaded, so g0, js2 and js3 each back both the plain sprite
	 * file and its h variant.
	 */
	public	SpriteXData AApplod(String name,Image tp){
		SpriteXData Men = SpriteXData.loadSpriteX("/spx/" + name + ".sprite");
		Men.loadImage(tp, 1000);
		return Men;
	}

	/**
	 * Image from name, frame data from namw.
	 */
	public	SpriteXData Applod(String name,String namw){
		SpriteXData Men = SpriteXData.loadSpriteX("/spx/" + namw + ".sprite");
		Men.loadImage("/spx/" + name + ".png", 1000);
		return Men;
	}

	/**
	 * With modfr true the entry is built from TdSpriteXData with hp 0; otherwise it copies the
	 * dataItem template for that index, which is how addQ places hit boxes. The parameters x and y
	 * shadow the scroll fields.
	 */
	public void SPXS_getItem(int index,int Actionindex,int x,int y,byte direction,boolean modfr,int type,int ita){
		SP nowItem = new SP();
		if(modfr){
			nowItem.copyItem(TdSpriteXData[index], index, Actionindex, x, y, direction,0,type,-1,ita);
		}
		else{
			nowItem.copyItem(dataItem[index], x, y);
		}
		SPx.addElement(nowItem);
	}

	/**
	 * Removes entry num when the list is not empty; every later entry shifts down by one index.
	 */
	private void SPXuseItem(Vector vector, int num) {
		if(vector.size()>0){vector.removeElementAt(num);}
	}

	/**
	 * Must run before the first run or paint. It builds the map and the sprite tables, adds the
	 * hero to SPx before anything else, scrolls it 25 cells in through moveTo, and in mode 3
	 * places the boss.
	 */
	public	void loding(){
		map =new Map(Hero.Mapind);
		height	= maincanvas.SCREEN_H;

		g0 = Image.createImage("/spx/g0.png");
		js2 = Image.createImage("/spx/js2.png");
		js3 = Image.createImage("/spx/js3.png");

		button0 = GT.Imagecreate("button0.png");
		button = GT.Imagecreate("button.png");
		missionover = GT.Imagecreate("missionover.png");
		pauseshadow = GT.Imagecreate("pauseshadow.png");
		ui = GT.Imagecreate("ui.png");
		ui0 = GT.Imagecreate("ui0.png");
		ui1 = GT.Imagecreate("ui1.png");
		ui2 = GT.Imagecreate("ui2.png");
		shu = GT.Imagecreate("shu.png");
		shu1 = GT.Imagecreate("shu1.png");
		jiang = GT.Imagecreate("jiang.png");
		jiangzi = GT.Imagecreate("jiangzi.png");

		yingz= GT.Imagecreate("yingz.png");
		yingz0= GT.Imagecreate("yingz0.png");
		yingz1= GT.Imagecreate("yingz1.png");

		SPx = new Vector<>();
		dataItem = new SP[30];
		TdSpriteXData = new SpriteXData[30];//人物帧
		// The hero must be the first SPx entry, because role() reads element 0.
		TdSpriteXData[SP.ROLE] =Applod("hero");

		TdSpriteXData[SP.zombie_a] =AApplod("g0",g0);
		TdSpriteXData[SP.js2] =AApplod("js2",js2);
		TdSpriteXData[SP.js3] =AApplod("js3",js3);
		TdSpriteXData[SP.Hzombie_a] =AApplod("g0h",g0);
		TdSpriteXData[SP.Hjs2] =AApplod("js2h",js2);
		TdSpriteXData[SP.Hjs3] =AApplod("js3h",js3);

		TdSpriteXData[SP.huijin] =Applod("huijin");
		TdSpriteXData[SP.xue] =Applod("xue");
		TdSpriteXData[SP.xuet] =Applod("xue2");
		TdSpriteXData[SP.zz] =Applod("zz");
		TdSpriteXData[SP.drop] =Applod("drop");
		TdSpriteXData[SP.ice] = Applod("ice");
		TdSpriteXData[SP.qiang] = Applod("qiang");
		TdSpriteXData[SP.money] = Applod("move");

		// missionValue(5) selects which boss sprite is loaded (1, 2 or 3). Value 2 also loads
		// tuchu, the projectile that boss1 launches in enemyAI.
		if(moshi==3){
			if(Hero.missionValue(5)==1)
				TdSpriteXData[SP.boss0] =Applod("bos0");

			if(Hero.missionValue(5)==2){
				TdSpriteXData[SP.tuchu] =Applod("tuchu");
				TdSpriteXData[SP.boss1] =Applod("bos1");}

			if(Hero.missionValue(5)==3)
				TdSpriteXData[SP.boss2] =Applod("bos2");
		}

		// Placed at the scroll fields x and y, both still 0 here; moveTo then sets the real
		// position.
		SPXS_getItem(SP.ROLE,SP.R_SA,x,y,RIGHT,true,-1,-1);
		role().RolesetActionFromIndex(SP.R_SA, -1);

		moveTo(25,yt);

		// Templates for the hero's shots and melee box; addQ fills in size, attack and owner
		// before each copy.
		dataItem[SP.ARROW] = new SP(SP.ARROW);
		dataItem[SP.ROLE_Q] = new SP(SP.ROLE_Q);
		dataItem[SP.bosAtk0] = new SP(SP.bosAtk0);

		beiGametim=new ZTime(180L);

		//boss
		if(moshi==3){
			// The boss starts 14 cells, that is 224 px, to the left of the hero, on the ground row
			// yt*16.
			int i=role().mx- cellWidth*14;
			if(Hero.missionValue(5)==1){
				SPXS_gua_get(SP.boss0,SP.ESTAY_a,i,yt*16 ,RIGHT,-1,linsID,GT.getRandEx(0, 5));
				linsID++;
			}
			if(Hero.missionValue(5)==2){
				SPXS_gua_get(SP.boss1,SP.ESTAY_a,i,yt*16 ,RIGHT,-1,linsID,GT.getRandEx(0, 5));
				linsID++;}

			if(Hero.missionValue(5)==3){
				SPXS_gua_get(SP.boss2,SP.ESTAY_a,i,yt*16 ,RIGHT,-1,linsID,GT.getRandEx(0, 5));
				linsID++;}
		}
	}

	/**
	 * True when a k by g box centred on (x, y) lies inside width by height. Half sizes use k>>1
	 * and g>>1.
	 */
	private boolean spriteCan(int x, int y, int k, int g) {
		//x是目标图象的x值 y是目标图象的y值
		int mapX = x - (k>>1);
		int mapY = y - (g>>1);
		return mapX >= 0 && mapY >= 0 && mapX + k < width && mapY + g < height;
	}

	/**
	 * Spawns an enemy of kind 0 to 5 at the given x.
	 */
	public	void leixi(int dengji,int i){
		// Kind values map as 0 zombie_a, 1 js2, 2 js3, 3 Hjs3, 4 Hjs2, 5 Hzombie_a. Each spawns at
		// y yt*16 + 8 facing RIGHT with the current linsID, and sets ce to 1.
		if (dengji == 0&&TdSpriteXData[SP.zombie_a] != null) {
			SPXS_gua_get(SP.zombie_a,SP.ESTAY_a,i,yt*16 +8,RIGHT,-1,linsID,GT.getRandEx(0,5) );
			linsID++;ce = 1;
		}

		if (dengji == 1&&TdSpriteXData[SP.js2] != null) {
			SPXS_gua_get(SP.js2,SP.ESTAY_a,i,yt*16 +8,RIGHT,-1,linsID,GT.getRandEx(0,5) );
			linsID++;ce = 1;
		}

		if(dengji == 2&&TdSpriteXData[SP.js3] != null) {
			SPXS_gua_get(SP.js3,SP.ESTAY_a,i,yt*16 +8,RIGHT,-1,linsID,GT.getRandEx(0,5) );
			linsID++;ce = 1;
		}

		if (dengji == 3&&TdSpriteXData[SP.Hjs3] != null)  {
			SPXS_gua_get(SP.Hjs3,SP.ESTAY_a,i,yt*16 +8,RIGHT,-1,linsID,GT.getRandEx(0,5) );
			linsID++;ce = 1;
		}

		if (dengji ==4&&TdSpriteXData[SP.Hjs2] != null)  {
			SPXS_gua_get(SP.Hjs2,SP.ESTAY_a,i,yt*16 +8,RIGHT,-1,linsID,GT.getRandEx(0,5) );
			linsID++;ce = 1;
		}

		if (dengji == 5&&TdSpriteXData[SP.Hzombie_a] != null) {
			SPXS_gua_get(SP.Hzombie_a,SP.ESTAY_a,i,yt*16 +8,RIGHT,-1,linsID,GT.getRandEx(0,5) );
			linsID++;ce = 1;
		}
	}

	/**
	 * Spawns item.move coins at the dead object's position. (W>>1) - W/2 is 0 for a non-negative
	 * W, so coins start at item.mx. Boss coins start in action 2, which run pays at the higher
	 * rate.
	 */
	public void okjin(SP item){
		if(item.TYPE == SP.boss0||item.TYPE == SP.boss1||item.TYPE == SP.boss2){
			for(int i=0;i<item.move;i++){
				SPXS_gua_get(SP.money,2,item.mx+( item.W>>1) - item.W/2 ,item.my,RIGHT,-1,0,0);
			}
			return;
		}
		for(int i=0;i<item.move;i++){
			SPXS_gua_get(SP.money,0,item.mx+( item.W>>1) - item.W/2 ,item.my,RIGHT,-1,0,0);
		}
	}

	/**
	 * Credits one kill. While Jup is below MAXUP it gains course.lvis * (1 + Ms.jyan); for
	 * example, lvis 3 with jyan 1 adds 6. At Lv 80, Jup is held at 0. Reaching MAXUP starts the
	 * Lvgo burst, raises Lv to at most 80, calls Hero.shengji and Hero.jingy, and refills HP.
	 */
	public void OVE(SP course){
		Hero.oneREN++;
		Hero.Siw++;
		if(Hero.Lv!=80){
			if(Hero.Jup<Hero.MAXUP){
				Hero.Jup+=course.lvis+Ms.jyan*course.lvis;
			}
		}else Hero.Jup = 0;
		if(Hero.Jup>=Hero.MAXUP){
			lvgoind=0;
			Lvgo=true;
			Ms.Tixao(3);
			if(Hero.Lv<80){Hero.Lv++;}else Hero.Lv=80;
			Hero.shengji();
			Hero.Jup=0;
			Hero.jingy();
			Hero.HP= Hero.MAXHP;
		}
		OVEgu++;
		if(course.TYPE!=SP.boss0&&course.TYPE!=SP.boss1&&course.TYPE!=SP.boss2){
			Hero.duanding();

			// jint chooses daojul: 5 is the heal that spriteCanMove applies on pickup, WeaponsID
			// adds to that weapon's count, and -1 gives no drop. A drop is spawned only when i
			// equals 1.
			int i= GT.getRandEx(0,3);
			int hi= GT.getRandEx(0,2);
			int[]jint={5, Hero.WeaponsID, -1};
			course.daojul=jint[hi];

			// In boss mode the gun item (qiang) drops at most once per session, on the first
			// ordinary kill before Ms.dengji is set.
			if(moshi==3&&!Ms.dengji&&!diaoluo){
				diaoluo=true;
				SPXS_gua_get(SP.qiang,0,course.mx ,yt*16 ,RIGHT,-1,0,0);}
			if(i==1&&course.daojul!=-1){
				SPXS_gua_get(SP.drop,Hero.spxNpc[course.daojul][0],course.mx ,yt*16 ,RIGHT,-1,0,course.daojul);}
		}
	}

	/**
	 * The mode 1 timer counts down only after the intro has finished (Beganto false) and only
	 * while no result is set, because run calls this only then.
	 */
	public	void GameTin(){
		if(moshi==1&&!Beganto&&gametim!=null){
			gametim.countDown();
		}
		if(Gunout){
			beiGametim.countUP();
			// missionValue(4) is the spawn period and must not be zero, or the modulo throws
			// ArithmeticException.
			if(beiGametim.oup()%Hero.missionValue(4)==0){
				dynamic();
			}
			else if(ce==1){
				ce = 0;
			}
		}
	}

	public	void dynamic() {
		// GameTin only clears ce on a tick whose counter is not a multiple of missionValue(4), so
		// this allows one spawn per matching counter value, however many ticks that value lasts.
		if (ce == 0) {
			// The upper bound passed to GT.getRandEx for the kind grows with Hero.Lv: 2 below
			// level 5, then 3, 4, and 5 from level 25. leixi maps the kind to an enemy type.
			int i=GT.getRandEx(0,1);
			int a=0;
			if(Hero.Lv<5)
				a=GT.getRandEx(0,2);
			else if(Hero.Lv>=5&&Hero.Lv<15)
				a=GT.getRandEx(0,3);
			else if(Hero.Lv>=15&&Hero.Lv<25)
				a=GT.getRandEx(0,4);
			else if(Hero.Lv>=25)
				a=GT.getRandEx(0,5);

			int sx;
			// The spawn is placed GT.getRandEx(30, 40) cells of 16 px from the hero, to the left
			// when i is 0 and to the right otherwise. For example, 35 cells puts it 560 px away.
			if(i==0){
				sx = role().mx-GT.getRandEx(30,40)*cellWidth;
			}else{
				sx = role().mx+GT.getRandEx(30,40)*cellWidth;}
			leixi(a,sx);
		}
	}

	/**
	 * Starting HP is drawn from a per-kind range: zombie_a 4..5, js2 3..4, js3 2..3, Hzombie_a
	 * 8..10, Hjs2 6..8, Hjs3 5..7, bosses 5..8. Coins, effects and projectiles get 0.
	 */
	public	void SPXS_gua_get(int index,int Actionindex,int x,int y,byte direction,int modfr,int type,int ita){
		SP nowItem = new SP();
		int hp=0;

		if(index!=SP.boss0&&index!=SP.boss1&&index!=SP.boss2){
			if(index==SP.zombie_a){
				hp=GT.getRandEx(4,5);
			}else if(index==SP.js2){
				hp=GT.getRandEx(3,4);
			}else if(index==SP.js3){
				hp=GT.getRandEx(2,3);
			}else if(index==SP.Hzombie_a){
				hp=GT.getRandEx(8,10);
			}else if(index==SP.Hjs2){
				hp=GT.getRandEx(6,8);
			}else if(index==SP.Hjs3){
				hp=GT.getRandEx(5,7);
			}
		}else{
			hp=GT.getRandEx(5,8);
		}

		nowItem.copyItem(TdSpriteXData[index], index, Actionindex, x, y, direction,hp,modfr,type,ita);
		SPx.addElement(nowItem);
	}

	/**
	 * Relies on loding having added the hero as the first SPx entry.
	 */
	public	SP role(){
		return (SP)SPx.elementAt(0);
	}

	/**
	 * Stage 0 slides button0 in by 104 px per tick until buttl reaches 520, which takes 5 ticks,
	 * while jia drops by 0.1 each tick. Stage 1 raises jia back to 1. Stage 2 adds 100 per tick up
	 * to 1220 in 7 ticks, fading the UI in and closing the clip band. Stage 3 ends the intro.
	 */
	public	void runPbutt() {
		if(Beganto){
			switch(ate){
				case 0:
					if(buttl < 518){
						buttl +=104;
						jia -= .1f;
					}else{
						ate +=1;
					}
					break;
				case 1:
					if(jia<1f){jia +=.1f;}
					else{ate +=1;}
					break;
				case 2:
					if(buttl < 1200){
						buttl +=100;
						yjia -= .05f;
						hoho +=1;
						uiAlpha += 21;//255/12
					}else{
						ate +=1;
						uiAlpha = 255;
					}
					break;
				case 3:
					Beganto = false;
					Ms.Tixao(4);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Covers the screen with the shadow grid, draws one more row over the 180-px band, and draws
	 * button0 at 854 - buttl, scaled by jia and yjia.
	 */
	public void Pbegan(Canvas page){
		Paint pat = new Paint();
		pat.setAlpha(255);
		int i;
		for (i = 0; i <4; i++) {
			for (int j = 0; j <4; j++) {
				GT.drawImage(page, pauseshadow,i*214 + 0 ,j*120 + 0,0,pat);
			}
		}
		//hoho裁切
		page.save();
		// The band starts at y 180 with a height of 120 and loses 20 px per hoho step. At hoho 6
		// the top and bottom meet at 240.
		page.clipRect(0,hoho*10+180,854,300-hoho*10 );
		for(i =0;i<4;i++){
			GT.drawImage(page, pauseshadow,i*214+0,180,0);
		}
		page.restore();
		GT.Angledraw(page,button0,854-buttl,213,0,0, jia, yjia,0);
	}

	/**
	 * Draw order sets layering: map, the y-sorted sprites, the effects and coins from AdarwR, the
	 * map foreground via Bpaint, the level-up burst, the HUD, the achievement banner, Ms.Draw
	 * layers 8 to 14, the tutorial end panel, the result panel and finally the intro cover.
	 */
	public	void paint(Canvas g) {
		if(gt == null)gt = new LGraphics(g, maincanvas.SCREEN_W ,maincanvas.SCREEN_H);

		// The level-up images are drawn 60 px to the left of the hero's x.
		int ta = 60;
		map.paint(g, this.x, this.y,zhen);

		// level-up effect frames: source x, y, w, h, offset x, offset y, fade
		int[][] m1 = new int[][] {
			{429,210,130,73,0,0,40},
			{245,210,185,109,-25,-36,80},
			{0,176,247,131,-61,-53, 120},
			{0,0,288,176,-77,-103, 160},
			{288,0,271,210,-71,-134, 200}
		};

		darwR(g);
		AdarwR(g);
		map.Bpaint(g, this.x, 412, zhen);
		// Each m1 row supplies a source rectangle, an offset and a fade. The label rises by the
		// fade value while its alpha falls from 215 to 55 as lvgoind goes from 0 to 4.
		if(Lvgo){
			GT.drawRegion(g, ui0, m1[lvgoind][0],m1[lvgoind][1], m1[lvgoind][2]
					,m1[lvgoind][3], 0,
					this.x -ta+role().mx+m1[lvgoind][4],
					role().my-40+m1[lvgoind][5], 0);
			Paint paint=new  Paint();
			paint.setAlpha(255-m1[lvgoind][6]);
			GT.drawRegion(g, ui, 0.0F,156.0F
					, 150, 28, 0,
					this.x+role().mx-ta,  role().my-m1[lvgoind][6], 0,paint);}

		Paint pt10 =new  Paint();
		pt10.setAlpha(uiAlpha);
		UI(g,pt10);

		// ay runs from -77 to 0 as oone slides Hero.jishi between 0 and 77. The banner text height
		// and source row come from Hero.chengjiu[Hero.oth].
		if(!Beganto&&Hero.Texiao){
			int dimi = 70;
			int ay = Hero.jishi-77;
			GT.drawRegion(g, jiang, 0.0F,92.0F, 714,55, 0, dimi,ay, 0);
			GT.drawRegion(g, jiangzi, 0.0F,Hero.chengjiu[Hero.oth][1], 561,Hero.chengjiu[Hero.oth][2], 0, 74,ay +12, 0);
			GT.drawRegion(g, jiang, 809.0F,94.0F, 75, 77, 0, 706,ay-14, 0);
		}
		Ms.Draw(g, 8);
		Ms.Draw(g, 9);
		Ms.Draw(g, 10);
		Ms.Draw(g, 11);
		Ms.Draw(g, 12);
		Ms.Draw(g, 13);
		Ms.Draw(g, 14);

		// The tutorial's closing panel appears once Ms.yinInde reaches 15; pointer ends the
		// tutorial when its button is tapped.
		if(!Ms.yindaob&&Ms.yinInde==15){
			int tx=94;
			int ty=60;
			GT.drawRegion(g, missionover, 0.0F, 455.0F, 665, 322, 0, tx, ty, 0);
			GT.drawImage(g, zita, 205, 123, 0);
			GT.drawRegion(g, ui1, 0.0F, 0.0F, 509, 98, 0, 236, 276, 0);
		}

		Pause(g);//pause and result
		if(Beganto){
			Pbegan(g);
		}
	}

	/**
	 * Banner timing: jishi rises by 11 per tick from 0 to 77 in 7 ticks, oge then holds for 41
	 * ticks, ontt flips, and jishi falls back by 11 per tick until Texiao is cleared.
	 */
	public void oone(){
		if(!Beganto){
			if(!Hero.ontt){
				if(Hero.Texiao){
					if(Hero.jishi < 77){Hero.jishi += 11;}
					else if(Hero.oge < 40){Hero.oge++;}
					else{Hero.oge = 0;
						Hero.ontt = true;}
				}
			}else if(Hero.jishi > 0){Hero.jishi -= 11;}
			else{Hero.Texiao = false;
				Hero.ontt = false;}
		}
	}

	/**
	 * Squared distance to the hero. Callers compare it with AW*AW, so no square root is needed;
	 * for example, dx 30 and dy 40 give 2500, which is within an AW of 50.
	 */
	public int sprToRole(SP s){
		return (s.mx-role().mx)*(s.mx-role().mx)+(s.my-role().my)*(s.my-role().my);
	}

	/**
	 * Runs once per tick for every non-hero entry after update. Index i is its SPx position, used
	 * for removal. Coins and drops move by their own states, enemies chase and attack, bosses run
	 * their state machines, and dead enemies and ended effects are removed at the end.
	 */
	public void enemyAI(SP item, int i) {
		int o=sprToRole(item);
		// The movement and AI blocks run only for visible objects whose HP is above 0. The death
		// and effect checks after them run regardless.
		if(item.Visible&&item.HP>0){
			// showBlood serves as the landed flag for coins. Timc is the flight state: 0 sets up
			// an arc, 1 and 2 fly in opposite x directions, 3 bounces, and -1 lands.
			if(item.TYPE==SP.money){
				if(!item.showBlood){
					switch (item.Timc) {
						case -1:
							item.SPD_X=8;
							item.showBlood=true;
							break;
						case 0:
							// Example with shotSpeed 5: the arc is 75 wide and 300 high, and li =
							// 2 allows two bounces before the coin settles.
							item.Timc = GT.getRandEx(1, 2);
							item.SPD_Y = GT.getRandEx(3, 6);
							item.shotSpeed = GT.getRandEx(3, 6);
							item.shotWidth = item.shotSpeed*15;
							item.shotHeight = item.shotSpeed*60;
							item.li = 2;
							item.setPoint(item.mx, item.my);
							break;
						case 1:
							item.mx = item.bulletX;
							item.my = item.bull();
							item.bulletX +=item.shotSpeed;
							break;
						case 2:
							item.mx = item.huancun-item.bulletX;
							item.my = item.bull();
							item.bulletX +=item.shotSpeed;
							break;
						// Each bounce halves speed, width and height. For example, 5, 75, 300
						// becomes 2, 37, 150 and then 1, 18, 75. Once the speed reaches 0 on the
						// ground, the coin lands.
						case 3:
							item.Timc = GT.getRandEx(1, 2);
							item.shotSpeed = item.shotSpeed/2;
							item.shotWidth = item.shotWidth/2;
							item.shotHeight = item.shotHeight/2;
							item.setPoint(item.mx, item.my);
							if(item.shotSpeed<=0&&item.my>=yt*16){
								item.my = yt*16;
								item.li = 0;
								item.Timc = -1;
							}
							break;
						default:
							break;
					}

					// The ground is yt*16. Passing it with bounces left clamps the coin and
					// switches to state 3. With none left, the coin lands in state -1.
					if(item.li>0){
						if(item.my>yt*16){
							item.my = yt*16;
							item.li -=1;
							item.Timc =3;
						}
					}else if(item.my>yt*16){
						item.my = yt*16;
						item.Timc =-1;
					}
				}else if(Ms.iMain.TY<0&&!failure&&!victory){
					int k = -Ms.iMain.TY;
					item.SPD_X=k*3;
					item.isRight = true;
					item.DIR = LEFT;
					if(spriteCanMove(item, i)){item.moveEx();}
				}else if(Ms.iMain.TY>0&&!failure&&!victory){
					item.SPD_X=Ms.iMain.TY*3;
					item.isRight = false;
					item.DIR = RIGHT;
					if(spriteCanMove(item, i)){item.moveEx();}
				}else{
					item.SPD_X=2;
					if(item.isRight)
						item.DIR = LEFT;
					else
						item.DIR = RIGHT;
					if(spriteCanMove(item, i)){item.moveEx();}
				}
				// When moveTime reaches 0 the coin switches once to the next action. When that
				// action is no longer playing, the coin is hidden and run removes it.
				if(item.moveTime.oupTime()==0&&!item.jiOVE){
					item.jiOVE = true;
					item.setActionFromIndex(item.actIndex+1, 1);
				}

				if(item.jiOVE&&!item.isPlay()){item.Visible = false;}
			}

			if(item.TYPE==SP.drop){
				// chido is set by the hero's pickup in spriteCanMove. The drop then rises for 20
				// ticks and is hidden.
				if(item.chido){
					item.move(UP);
					if(item.obint<20){item.obint++;}
					else item.Visible = false;
				}
				else if(!item.jiOVE&&item.moveTime.oupTime()==0){
					item.jiOVE=true;
					item.setActionFromIndex(Hero.spxNpc[item.daojul][4], 1);
				}
				if(!item.isPlay()&&item.actIndex == Hero.spxNpc[item.daojul][4]){item.Visible = false;}
			}

			if(item.TYPE ==SP.zombie_a||item.TYPE ==SP.Hzombie_a||item.TYPE ==SP.js3||item.TYPE ==SP.Hjs3||item.TYPE ==SP.js2||item.TYPE ==SP.Hjs2||item.TYPE ==SP.dog){
				if(item.hitted){
					// knock-back before returning to the walk action
					if(item.ont()==5){
						if(item.mx<=role().mx)
							item.HOun(0,25);
						else item.HOun(1,25);
						item.hitted = false;
						item.OPn(-1);
						item.setActionFromIndex(SP.ESTAY_a, -1);
					}else if(item.ont()==0||item.ont()==1||item.ont()==2){
						if(item.ont()==0||item.ont()==2){
							if(item.mx<=role().mx)
								item.HOun(0,1);
							else item.HOun(1,1);}
						if(item.ont()==1){
							if(item.mx<=role().mx)
								item.HOun(0,GT.getRandEx(3,8));
							else item.HOun(1,GT.getRandEx(3,8));
						}
						if(item.actIndex!=SP.ESTAY_opz){
							item.hitted = false;
							item.OPn(-1);
							item.setActionFromIndex(SP.ESTAY_a, -1);}
					}
					// When a hit action stops playing, the enemy returns to walking. ESTAY_Y and
					// ESTAY_h also restore SpxYc, which spriteCheck raised to 100.
					if(!item.isPlay()){
						if(item.actIndex==SP.ESTAY_opz){
							item.hitted = false;
							item.OPn(-1);
							item.setActionFromIndex(SP.ESTAY_a, -1);
						}
						if(item.actIndex==SP.ESTAY_Y){
							item.SpxYc = item.Spjichu;
							item.hitted = false;
							item.OPn(-1);
							item.setActionFromIndex(SP.ESTAY_a, -1);
						}
						if(item.actIndex==SP.ESTAY_h){
							item.SpxYc = item.Spjichu;
							item.hitted = false;
							item.OPn(-1);
							item.setActionFromIndex(SP.ESTAY_a, -1);
						}
					}

					// Damage-number sprites (xue) sharing the enemy's linshiID follow it
					// horizontally while it is knocked back.
					for(int io=0;io<SPx.size();io++){
						SP items= (SP) SPx.elementAt(io);
						if(items.TYPE == SP.xue&&item.linshiID==items.linshiID){items.mx = item.mx;}
					}
				}else if(Hero.HP>0&&!failure&&!victory){
					if(!item.hitted&&item.HP>0){
						if(o<=item.AW*item.AW&&role().actIndex!=SP.R_Sof){
							if(item.actIndex==SP.ESTAY_a){
								item.ID = 2;
								if(item.mx<=role().mx){
									item.isRight = true;
									item.DIR = LEFT;
								}else{
									item.isRight = false;
									item.DIR = RIGHT;}
								item.setActionFromIndex(SP.ESTAY_b, -1);
							}
						}else{
							if(item.mx<role().mx){
								item.isRight = false;
								item.DIR = RIGHT;
								if(item.transform==2)item.rotate(0);
							}else{
								item.isRight = true;
								item.DIR = LEFT;
								if(item.transform==0)item.rotate(2);}

							item.setActionFromIndex(SP.ESTAY_a, -1);
							item.ID = 1;
						}
					}
				}else {
					if(item.actIndex==SP.ESTAY_b){item.setActionFromIndex(SP.ESTAY_a, -1); item.ID = 1;}
					if(item.actIndex==SP.ESTAY_a){item.setActionFromIndex(SP.ESTAY_a, -1); item.ID = 1;}
				}

				// Only ID 1 walks. ID 2, set when an attack starts, keeps the enemy in place.
				if(!item.hitted){
					switch (item.ID) {
						case 1:
							if(item.actIndex!=SP.ESTAY_a){item.setActionFromIndex(SP.ESTAY_a, -1);}
							if(item.DIR ==LEFT){
								item.rotate(2);
							}else{
								item.rotate(0);
							}
							item.moveEx();
							break;
						default:
							break;
					}
				}
			}

			// boss2 cycles through states. 0 waits Botiaomu ticks, 1 plays the intro, 2 chases,
			// 3 attacks, and 4 pauses before chasing again.
			if(item.TYPE ==SP.boss2&&Hero.HP>0&&!failure&&!victory&&item.HP>0){
				switch (item.ID) {
					case 0:
						zhen=0;
						item.SpxYc = item.Spjichu;
						item.setActionFromIndex(SP.ESTAY_a, -1);
						if(item.actIndex==SP.ESTAY_a){
							// Botiao counts idle ticks up to Botiaomu. Before the intro action
							// starts, SpxYc is raised to 40.
							if(item.Botiao < item.Botiaomu){item.Botiao +=1;break;}
							item.Botiao = 0;
							item.ID =1;
							item.SpxYc =40;
							Ms.Tixao(19);
							item.setActionFromIndex(SP.ESTAY_b, 1);}
						break;
					case 1:
						if(!item.isPlay()&&item.actIndex==SP.ESTAY_b){
							item.setActionFromIndex(SP.ESTAY_h, -1);
							item.ID =2;
						}
						break;
					case 2:
						item.setActionFromIndex(SP.ESTAY_h, -1);
						if(item.mx<role().mx){
							item.isRight = false;
							item.DIR = RIGHT;
							if(item.transform==2)
								item.rotate(0);
						}else{
							item.isRight = true;
							item.DIR = LEFT;
							if(item.transform==0)item.rotate(2);}

						if(spriteCanMove(item, i)){
							if(item.DIR ==LEFT){
								item.rotate(2);
							}else{
								item.rotate(0);
							}
							item.moveEx();}
						else{
							if(item.isRight){
								item.isRight = false;
								if(item.transform==2)item.rotate(0);
								item.rDir();
								// Returning here ends enemyAI for this boss for the tick, so the
								// checks below it do not run this time.
								return;
							}
							if(!item.isRight){
								item.isRight = true;
								if(item.transform==0)item.rotate(2);
								item.rDir();
								return;
							}
						}

						// Within reach, the boss either attacks or pauses in state 4 for
						// GT.getRandEx(10, 20) ticks, depending on whether GT.getRandEx(0, 2)
						// returns 1.
						if(!item.BoAtk&&o<=item.AW*item.AW){
							if(GT.getRandEx(0, 2) == 1)item.BoAtk = true;
							else {item.ID =4;
								item.Botiaomu=GT.getRandEx(10, 20);}
						}

						if(item.BoAtk){
							item.SpxYc =40;
							item.ID =3;
							item.setActionFromIndex(SP.ESTAY_e, 1);
						}
						break;
					case 3:
						if(item.actIndex==SP.ESTAY_e){
							if(!item.isPlay()){
								if(item.actIndex==SP.ESTAY_e){
									Ms.Tixao(20);
									item.ID =0;
									zhen=0;
									item.Botiaomu=GT.getRandEx(15, 40);
									item.BoAtk = false;
								}
								break;
							}
							if(item.actIndex==SP.ESTAY_e){
								// Damage is applied at frame 8 only, using the boss's and the
								// hero's full boxes; frames after 6 set zhen.
								if(item.getSequenceIndex() == 8){
									int mapXos = role().mx - (role().W>>1);
									int mapYos = role().my - (role().H>>1);
									int mapXScreen = item.mx - (item.W>>1);
									int mapYScreen = item.my - (item.H>>1);
									if (GT.intersectRect(mapXScreen, mapYScreen, item.W, item.H, mapXos, mapYos, role().W, role().H)) {
										role().hitted =true;
										SPXS_gua_get(SP.xuet,2,role().mx,role().my-40,(byte)role().transform,1,-1,-1);
										if(role().actIndex != SP.R_Sof
												&&role().actIndex != SP.R_SB&&!role().chuzhao)
											role().RolesetActionFromIndex(SP.R_SOTK, 1);
										role().deleteHp =item.ATK;
										Hero.HP -= role().deleteHp;
									}
								}
								if(item.getSequenceIndex() > 6){
									zhen=GT.getRandEx(0, 15);
								}
							}
						}
						break;
					case 4:
						if(item.Botiao < item.Botiaomu){item.Botiao +=1;break;}
						item.Botiao = 0;item.ID =2;
						break;
					default:
						break;
				}
			}

			if(item.TYPE ==SP.boss0||item.TYPE ==SP.boss1){
				if(Hero.HP>0&&!failure&&!victory){
					// BOind counts ticks since the last attack ended; state 2 resets it when
					// ESTAY_b stops playing.
					if(item.HP>0&&!item.BoAtk){item.ID =1;item.BOind++;
						int and=GT.getRandEx(0, 50);
						// boss0 and boss1 attack only when the roll hits 10, more than 20 ticks
						// have passed since the last attack, and they are idle.
						if(and==10&&item.BOind>20&&item.actIndex==SP.ESTAY_a){
							item.SpxYc=20;
							item.BoAtk = true;
							item.ID =2;
							// isRight is true when the boss is at or left of the hero, which
							// places boss0's hit box and boss1's projectile on the hero's side.
							if(item.mx<=role().mx){
								item.isRight = true;
								item.DIR = LEFT;
							}else{
								item.isRight = false;
								item.DIR = RIGHT;}

							if(item.TYPE ==SP.boss0){
								Ms.Tixao(17);
							}
							if(item.TYPE ==SP.boss1){
								Ms.Tixao(18);
							}
							item.setActionFromIndex(SP.ESTAY_b, 1);

							if(item.TYPE ==SP.boss1){
								int[] xos=new int[2];
								xos[0] = 50 ;xos[1] = -50;
								int i2;
								if(item.isRight)i2=0;
								else i2=1;
								// boss1 launches a tuchu projectile 50 px ahead, facing the
								// boss's direction.
								SPXS_gua_get(SP.tuchu,0,item.mx + xos[i2],item.my,item.transform==2 ? (byte)2 : (byte)0,1,-1,-1);
							}
							item.chuzhao = true;
						}
					}
				}else if(item.HP>0){
					item.ID =1;
				}

				if(item.HP>0){
					switch (item.ID) {
						case 1://站立
							zhen=0;
							if(item.SpxYc !=item.Spjichu){
								item.SpxYc = item.Spjichu;}

							item.setActionFromIndex(SP.ESTAY_a, -1);
							if(spriteCanMove(item, i)){
								if(item.DIR ==LEFT){
									item.rotate(2);
								}else{
									item.rotate(0);
								}
								item.moveEx();
								break;
							}
							// Reaching a map edge flips the boss's facing and returns, skipping
							// the rest of enemyAI for this tick.
							if(item.isRight){
								item.isRight = false;
								if(item.transform==2)
									item.rotate(0);
								item.rDir();
								return;
							}
							if(!item.isRight){
								item.isRight = true;
								if(item.transform==0)item.rotate(2);
								item.rDir();
								return;
							}
							break;

						case 2:
							if(!item.isPlay()){
								if(item.actIndex==SP.ESTAY_b){
									item.ID =1;item.BoAtk = false;
									item.BOind =0;
									item.SpxYc = item.Spjichu;
									item.setActionFromIndex(SP.ESTAY_a, -1);
								}
								break;
							}
							//boss攻击预设动画
							if(item.TYPE ==SP.boss0&&item.actIndex==SP.ESTAY_b){
								// chuzhao makes the frame-2 hit apply once per attack. The box is
								// 180 by 16 with its left edge at mx + 80 facing right or mx - 240
								// facing left, covering mx+80..mx+260 or mx-240..mx-60.
								if(item.getSequenceIndex() == 2&&item.chuzhao){
									int WW =180;
									int HH = 16;
									int[]xos=new int[2];
									xos[0] = 80;xos[1] = -240;
									int side = item.isRight ? 0 : 1;
									int mapXos = role().mx - (role().W>>1);
									int mapYos = role().my - (role().H>>1);
									if (GT.intersectRect(item.mx+xos[side], item.my, WW, HH, mapXos, mapYos, role().W, role().H)) {
										role().hitted =true;
										SPXS_gua_get(SP.xuet,2,role().mx,role().my-40,(byte)role().transform,1,-1,-1);
										if(role().actIndex != SP.R_Sof
												&&role().actIndex != SP.R_SB&&!role().chuzhao)
											role().RolesetActionFromIndex(SP.R_SOTK, 1);
										role().deleteHp =item.ATK;
										Hero.HP -= role().deleteHp;
									}
									item.chuzhao = false;
								}
								if(item.getSequenceIndex() >= 2){
									zhen=GT.getRandEx(0, 15);
								}
							}
							break;
						default:
							break;
					}
				}
			}
		}

		// Ordinary enemies deal ATK on every tick that their ESTAY_b action is playing and the
		// hero's sequence index is not 1.
		if((item.TYPE ==SP.zombie_a||item.TYPE ==SP.Hzombie_a||item.TYPE ==SP.js3||item.TYPE ==SP.Hjs3||item.TYPE ==SP.js2||item.TYPE ==SP.Hjs2||item.TYPE ==SP.dog)
				&&item.isPlay()&&item.actIndex == SP.ESTAY_b){
			role().playIndex = 1;
			if(role().getSequenceIndex() !=role().playIndex){
				role().hitted =true;
				if(role().actIndex != SP.R_Sof
						&&role().actIndex != SP.R_SB&&!role().chuzhao)
					role().RolesetActionFromIndex(SP.R_SOTK, 1);
				role().deleteHp =item.ATK;
				Hero.HP -=  role().deleteHp;
			}
		}

		// Finishes enemy deaths once their action stops playing. ESTAY_h deaths get the huijin
		// effect, OVE and coins here; ESTAY_g deaths already got their coins in spriteCheck, so
		// only OVE runs.
		if((item.TYPE ==SP.zombie_a||item.TYPE ==SP.Hzombie_a||item.TYPE ==SP.js3||item.TYPE ==SP.Hjs3||item.TYPE ==SP.js2||item.TYPE ==SP.Hjs2||item.TYPE ==SP.dog)
				&&item.HP<=0&&!item.isPlay()){
			if(item.actIndex==SP.ESTAY_h){
				SPXS_gua_get(SP.huijin,0,item.mx,item.my,RIGHT,1,-1,-1);
				OVE(item);
				okjin(item);
				SPXuseItem(SPx, i);
			}
			if(item.actIndex== SP.ESTAY_g){
				OVE(item);
				SPXuseItem(SPx, i);
			}
		}

		// tuchu damages the hero from frame 7 on, on every tick of overlap. A xuet effect appears
		// only when GT.getRandEx(0, 5) returns 5.
		if(Hero.HP>0&&!failure&&!victory&&item.TYPE ==SP.tuchu&&item.getSequenceIndex() > 6){
			int mapXos = role().mx - (role().W>>1);
			int mapYos = role().my - (role().H>>1);
			int mapXScreen = item.mx - (item.W>>1);
			int mapYScreen = item.my - (item.H>>1);
			if (GT.intersectRect(mapXScreen, mapYScreen, item.W, item.H, mapXos, mapYos, role().W, role().H)) {
				if(GT.getRandEx(0,5) == 5) {
					SPXS_gua_get(SP.xuet,2,role().mx,role().my-40,(byte)role().transform,1,-1,-1);
				}
				if(role().actIndex != SP.R_Sof
						&&role().actIndex != SP.R_SB&&!role().chuzhao)
					role().RolesetActionFromIndex(SP.R_SOTK, 1);
				role().deleteHp =item.ATK;
				Hero.HP -= role().deleteHp;
			}
		}

		// One-shot effects are removed when they stop playing. tuchu travels SPD_X per tick before
		// frame 6, toward -x when transform is not 0.
		if(item.TYPE ==SP.tuchu||item.TYPE ==SP.huijin || item.TYPE ==SP.xue
				||item.TYPE ==SP.xuet||item.TYPE ==SP.zz||item.TYPE ==SP.ice){
			if(!item.isPlay())
				SPXuseItem(SPx, i);
			else if(item.TYPE ==SP.tuchu&&item.getSequenceIndex() < 6){
				if(item.transform!=0){
					item.mx-=item.SPD_X;
				}else
					item.mx+=item.SPD_X;
			}
		}
	}

	/**
	 * Tests one hit box, an ARROW shot or the ROLE_Q melee box, against the other live, visible,
	 * on-screen, non-hero entries, and applies damage, hit actions, coins and effects. Other item
	 * types pass through without effect.
	 */
	public void spriteCheck(SP item, int num) {
		int mapXScreen = item.mx - (item.W>>1);
		int mapYScreen = item.my - (item.H>>1);

		// The loop stops as soon as the item is hidden, so a shot that hides itself hits at most
		// one target.
		for(int i = 0; i < SPx.size() && item.Visible; i++){
			SP vSp = (SP)SPx.elementAt(i);

			if(vSp.Visible&&isSPAtScreen(vSp)&&vSp.TYPE != SP.ROLE&&vSp.HP>0){
				int w = Math.abs(vSp.mx - item.mx)/cellWidth ;
				int h = Math.abs(vSp.my - item.my)/cellHeight ;

				// Only targets within 20 cells (320 px) on both axes are tested, and the item
				// never tests itself.
				if(i != num && w < 20 && h < 20 ){
					boolean notCollision;
					if(vSp.collide(mapXScreen, mapYScreen, item.W, item.H))
						{notCollision =false;}
					else if(item.collide(vSp.mx, vSp.my, vSp.W, vSp.H))
						{notCollision = false;}
					else {notCollision = true;}

					if(!notCollision&&vSp.HP>0){
						if(item.TYPE ==SP.ARROW){
							// boss2 can be hurt only while idle (ESTAY_a) or after frame 6 of its
							// attack ESTAY_e.
							if(vSp.TYPE ==SP.boss2&&(vSp.actIndex == SP.ESTAY_a
									||vSp.actIndex == SP.ESTAY_e&&vSp.getSequenceIndex() > 6)){
								if(item.owID == 0||item.owID == 1||item.owID == 2){item.Visible = false;}
								vSp.deleteHp = item.ATK;
								vSp.HP -= vSp.deleteHp;
								if(GT.getRandEx(0, 5)==0)
									SPXS_gua_get(SP.xuet,GT.getRandEx(0,1)==0?0:2,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
								if(vSp.HP<=0){
									if(item.owID == 0||item.owID == 1||item.owID == 2){
										Ms.Tixao(7);}
									vSp.setActionFromIndex(SP.ESTAY_g, 1);
									okjin(vSp);
									SPXS_gua_get(SP.xuet,1,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
									// Only owID 3 keeps going after a killing hit on a boss.
									if(item.owID != 3){
										item.Visible = false;}
								}
							}
							if(vSp.TYPE ==SP.boss0 ||vSp.TYPE ==SP.boss1){
								if(item.owID == 0||item.owID == 1||item.owID == 2){item.Visible = false;}
								vSp.deleteHp = item.ATK;
								vSp.HP -= vSp.deleteHp;
								if(GT.getRandEx(0, 5)==0)
									SPXS_gua_get(SP.xuet,GT.getRandEx(0,1)==0?0:2,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
								if(vSp.HP<=0){
									if(item.owID == 0||item.owID == 1||item.owID == 2){
										Ms.Tixao(7);}
									vSp.setActionFromIndex(SP.ESTAY_g, 1);
									okjin(vSp);
									SPXS_gua_get(SP.xuet,1,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
									if(item.owID != 3){
										item.Visible = false;}
								}
							}
							if(vSp.TYPE ==SP.zombie_a||vSp.TYPE ==SP.Hzombie_a||vSp.TYPE ==SP.js3||vSp.TYPE ==SP.Hjs3||vSp.TYPE ==SP.js2
									||vSp.TYPE ==SP.Hjs2||vSp.TYPE ==SP.dog){
								vSp.deleteHp = item.ATK;
								vSp.HP -= vSp.deleteHp;
								vSp.hitted =true;
								vSp.OPn(item.owID);
								// owID 3 kills with the ice effect immediately. owID 4
								// plays ESTAY_h, and enemyAI completes that death once the action
								// ends.
								if(item.owID != 0&&item.owID != 1&&item.owID != 2){
									if(item.owID == 3){
										oovsp(vSp);
										vSp.SpxYc=100;
										if(vSp.HP<=0){
											SPXS_gua_get(SP.ice,0,vSp.mx,vSp.my-40,(byte)vSp.transform,1,-1,-1);
											OVE(vSp);
											okjin(vSp);
											Ms.Tixao(16);
											vSp.Visible = false;
										}else
											vSp.setActionFromIndex(SP.ESTAY_Y, 1);
									} else if(item.owID == 4){
										oovsp(vSp);
										vSp.SpxYc=100;
										vSp.setActionFromIndex(SP.ESTAY_h, 1);
									}
								}else if(vSp.HP<=0){
									oovsp(vSp);
									vSp.SpxYc=100;
									if(item.owID == 0||item.owID == 1||item.owID == 2){
										Ms.Tixao(7);}
									vSp.setActionFromIndex(SP.ESTAY_g, 1);
									okjin(vSp);
									item.Visible = false;
									SPXS_gua_get(SP.xuet,1,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
								}else{
									oovsp(vSp);
									vSp.SpxYc=100;
									vSp.setActionFromIndex(SP.ESTAY_opz, 1);
									SPXS_gua_get(SP.xue,0,vSp.mx,vSp.my-GT.getRandEx(40,80),(byte)vSp.transform,1,vSp.linshiID,-1);
									if(GT.getRandEx(0, 5)==0)
										SPXS_gua_get(SP.xuet,GT.getRandEx(0,1)==0?0:2,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
									item.Visible = false;}
							}
						}
						if(item.TYPE ==SP.ROLE_Q){
							if(vSp.TYPE ==SP.boss2&&(vSp.actIndex == SP.ESTAY_a
									||vSp.actIndex == SP.ESTAY_e&&vSp.getSequenceIndex() > 6)){
								// Melee damage doubles when GT.getRandEx(0, 5) returns 4; for
								// example, ATK 5 deals 10.
								if(GT.getRandEx(0, 5)==4)
									{vSp.deleteHp = item.ATK*2;}
								else {vSp.deleteHp = item.ATK;}
								vSp.HP -= vSp.deleteHp;
								if(vSp.HP<=0){
									Ms.Tixao(7);
									vSp.setActionFromIndex(SP.ESTAY_g, 1);
									okjin(vSp);
									SPXS_gua_get(SP.xuet,1,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
								}else{
									SPXS_gua_get(SP.xue,0,vSp.mx,vSp.my-GT.getRandEx(40,80),RIGHT,1,vSp.linshiID,-1);
								}
							}
							if(vSp.TYPE ==SP.boss0 ||vSp.TYPE ==SP.boss1){
								if(GT.getRandEx(0, 5)==4)
									{vSp.deleteHp = item.ATK*2;}
								else {vSp.deleteHp = item.ATK;}
								vSp.HP -= vSp.deleteHp;
								if(vSp.HP<=0){
									Ms.Tixao(7);
									vSp.setActionFromIndex(SP.ESTAY_g, 1);
									okjin(vSp);
									SPXS_gua_get(SP.xuet,1,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
								}else{
									SPXS_gua_get(SP.xue,0,vSp.mx,vSp.my-GT.getRandEx(40,80),RIGHT,1,vSp.linshiID,-1);
								}
							}
							if(vSp.TYPE ==SP.zombie_a||vSp.TYPE ==SP.Hzombie_a||vSp.TYPE ==SP.js3||vSp.TYPE ==SP.Hjs3||vSp.TYPE ==SP.js2
									||vSp.TYPE ==SP.Hjs2||vSp.TYPE ==SP.dog){
								if(GT.getRandEx(0, 5)==4)
									{vSp.deleteHp = item.ATK*2;}
								else {vSp.deleteHp = item.ATK;}
								vSp.HP -= vSp.deleteHp;
								vSp.hitted =true;
								vSp.OPn(5);
								if(vSp.HP<=0){
									oovsp(vSp);
									vSp.SpxYc=100;
									Ms.Tixao(7);
									vSp.setActionFromIndex(SP.ESTAY_g, 1);
									okjin(vSp);
									SPXS_gua_get(SP.xuet,1,vSp.mx,vSp.my-70,(byte)vSp.transform,1,-1,-1);
								}else{
									oovsp(vSp);
									SPXS_gua_get(SP.xue,0,vSp.mx,vSp.my-GT.getRandEx(40,80),RIGHT,1,vSp.linshiID,-1);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Gives the target the opposite of the hero's isRight.
	 */
	public  void oovsp(SP sp) {
		if(role().isRight){
			sp.isRight = false;
		}else {
			sp.isRight = true;}
	}

	/**
	 * One game tick. Timers and intro first, then spawning, buttons and hero input in KZ, then
	 * every SPx entry, then death and the win check. Othen runs last so it sees this tick's kills.
	 */
	public	void run() {
		oone();
		runPbutt();
		if(victory ||failure){if(OK<255)OK+=15;else OK=255;}
		if(Lvgo){
			// Every third tick advances the level-up frame. After frame 4 the burst ends, about 15
			// ticks in all.
			if(linshi<2)
				linshi++;
			else {linshi=0;
				if(lvgoind<4)lvgoind++;
				else Lvgo=false;
			}
		}
		if(!failure&&!victory){
			// The check runs only while dengjipand is false. If Ms.yingdian is true, it stays
			// false and is repeated every tick.
			if(!dengjipand&&Hero.Lv>=3){
				if(!Ms.yingdian){
					dengjipand=true;
					Ms.cSS(maincanvas.S_sms);}
				else dengjipand=false;
			}
			GameTin();
		}

		int i;
		// The press timer counts down first, and Abuton is cleared only on a tick when the timer
		// is already 0.
		for(i=0;i<Abuton.length;i++){ //background button效果
			if(AJT[2][i][2]>0)AJT[2][i][2]--;
			else if(Abuton[i]){
				Abuton[i]=false;
			}
		}

		KZ();
		// In the tutorial, held actions are cleared only after the othen delay set by pointer runs
		// out.
		if(!Ms.yindaob){
			if(othen>0)othen--;
			else for(i=0;i<Bbuton.length;i++)if(Bbuton[i]){Bbuton[i]=false;}
		}
		for(i=0;i<SPx.size();i++){
			SP item = (SP)SPx.elementAt(i);
			if(item.Visible){
				// Shots of weapons 0 to 2 travel every tick and are hidden once their next step
				// would leave the map.
				if(item.TYPE==SP.ARROW&&(item.owID == 0||item.owID == 2||item.owID == 1)){
					if(spriteCanMoveEx(item, i,0)){item.moveExR();}
					else item.Visible = false;
				}

				// spriteCheck runs before update and enemyAI, so hits flagged this tick are
				// handled by the AI in the same tick.
				if(item.TYPE!=SP.ROLE){spriteCheck(item,i);}

				item.update();//更新数据

				if(item.TYPE!=SP.ROLE){enemyAI(item,i);}

				if(Hero.HP>0&&!failure&&!victory){
					int mapXx = role().mx -(role().W>>1);
					int mapYy = role().my -(role().H>>1);
					if(item.TYPE==SP.money&&
							item.Visible&& item.collide(mapXx, mapYy, role().W, role().H)){
						if(item.actIndex == 0||item.actIndex == 1){
							// Coins in action 0 or 1 pay Ms.jmove*10 + 10 and actions 2 and 3 pay
							// double. For example, jmove 2 gives 30 or 60, credited to the session
							// total, Hero.Smove and Hero.money.
							OVmove += Ms.jmove*10+10;
							Hero.Smove+= Ms.jmove*10+10;
							Hero.money+= Ms.jmove*10+10;
							Hero.jinbi();}
						if(item.actIndex == 2||item.actIndex ==3){
							OVmove += Ms.jmove*20+20;
							Hero.Smove+= Ms.jmove*20+20;
							Hero.money+= Ms.jmove*20+20;
							Hero.jinbi();}
						item.Visible=false;
						Ms.Tixao(21);
					}
				}

				// Hit boxes whose owID is outside 0..2, and every ROLE_Q or bosAtk0 box, live for one
				// tick only. They are checked in spriteCheck in the same pass and then removed.
				if(item.TYPE==SP.ARROW&&item.owID != 0&&item.owID != 2&&item.owID != 1)SPXuseItem(SPx, i);

				if(item.TYPE==SP.ROLE_Q||item.TYPE==SP.bosAtk0)SPXuseItem(SPx, i);
			}else SPXuseItem(SPx, i);
		}

		// R_ove is started once, and failure with Hero.onv() happens only on the first tick HP is
		// at or below 0.
		if(Hero.HP <= 0)
		{
			if(role().actIndex != SP.R_ove){
				Ms.Tixao(1);
				role().RolesetActionFromIndex(SP.R_ove, 1); }
			if(!failure){
				// Hero.Sliwanc is zeroed on failure unless it is exactly 100.
				if(Hero.Sliwanc!=100)
					Hero.Sliwanc=0;
				Hero.onv();
				failure = true;
			}
		}
		Othen();
	}

	/**
	 * Tests the next step at SPD_X plus xx pixels. It returns false when that step would leave the
	 * map. An ARROW still on the map but off screen is removed here while the result stays true.
	 */
	public boolean spriteCanMoveEx(SP sprite, int index,int xx) {
		boolean canMove = true;
		int mapXScreen = sprite.mx - (sprite.W>>1);
		int mapYScreen = sprite.my - (sprite.H>>1);
		int spW = sprite.W;
		int spH = sprite.H;

		// Both directions are reversed while the sprite is hitted.
		switch(sprite.DIR)
		{
			case LEFT:
				if(sprite.hitted){mapXScreen = sprite.SPD_X + mapXScreen + xx;break;}
				mapXScreen = mapXScreen - sprite.SPD_X - xx;
				break;
			case RIGHT:
				if(sprite.hitted){mapXScreen = mapXScreen - sprite.SPD_X - xx;break;}
				mapXScreen = sprite.SPD_X + mapXScreen + xx;
				break;
			default:
				break;
		}

		if(mapXScreen >= 0 && mapYScreen >= 0 && mapXScreen + spW < width
				&& mapYScreen + spH < height) {
			if(sprite.TYPE == SP.ARROW&&!isSPAtScreen(sprite)) SPXuseItem(SPx, index);
		}else canMove = false;
		return canMove;
	}

	/**
	 * Tutorial input. Buttons must be pressed in the box order 0, 1, 2, 4, 3, 5. Each accepted
	 * press shows and triggers the button, starts the 10-tick delay and advances Ms.yinInde and
	 * at.
	 */
	public void pointer(int AX, int Anp){
		int[] box={0,1,2,4,3,5};

		// tutorial: buttons have to be pressed in this order
		if(at!=6){
			if(Ms.panding(8+at,AX,Anp,AJT[2][box[at]][0],
					AJT[2][box[at]][1],
					AJT[0][box[at]][2],AJT[0][box[at]][3])
					&&othen==0&&!Abuton[box[at]]){
				Abuton[box[at]] = true;
				AJT[2][box[at]][2]=3;
				if(!Bbuton[box[at]]){
					Bbuton[box[at]] = true;
				}

				othen =10;
				Ms.yinInde+=1;
				at+=1;
			}
		}else if(Ms.panding(14,AX,Anp,30,170,78,79)&&othen==0&&Hero.Yxian>0){
			Hero.Yxian -=1;
			Ms.yinInde+=1;
		}
		// 结束教程内容
		if(!Ms.yindaob&&Ms.yinInde==15&&GT.fang(AX, Anp, 236, 276, 509, 98)){
			Ms.yindaob=true;
			Hero.money+=1000;
			if(Ms.gameplay!=null){Ms.gameplay.Qing();Ms.gameplay=null;}
			Ms.cMS(maincanvas.GAME_game);
		}
	}

	/**
	 * Ignored during the intro. On a result screen the panel button returns to GAME_list. During
	 * play, each button rectangle sets Abuton and Bbuton, and the potion spot heals.
	 */
	public void pointerPressed(int AX, int Anp) {
		if(!Beganto){
			if((failure||victory)&&GT.fang(AX, Anp, 236, 276, 509, 98)){
				if(linkai&&Hero.wu[3][1]==0){Hero.wu[3][1]=1; Hero.wu[3][4]=100;}
				anfanh=true;
				Ms.cMS(maincanvas.GAME_list);}

			if(!failure&&!victory){
				for(int i=0;i<Abuton.length;i++){
					if(!Abuton[i]&&GT.fang(AX, Anp, AJT[2][i][0],AJT[2][i][1],AJT[0][i][2],AJT[0][i][3])){
						Abuton[i] = true;
						AJT[2][i][2]=3;
						if(!Bbuton[i]){
							Bbuton[i] = true;
							// Button 6 is consumed at once: its flag is cleared and the menu state
							// opens.
							if(Bbuton[6]){Bbuton[6]=false;
								Ms.cSS(maincanvas.S_MENU_X);
							}
						}
					}
				}

				if(GT.fang(AX, Anp, 30, 170, 78, 79)&&Hero.HP>0&&Hero.HP<Hero.MAXHP&&Hero.Yxian>0){
					Hero.Yxian -=1;
					// A potion heals a third of MAXHP, capped at MAXHP. For example, MAXHP 90 and
					// HP 70 give 100, capped to 90.
					Hero.HP += Hero.MAXHP/3;
					if(Hero.HP> Hero.MAXHP){Hero.HP= Hero.MAXHP;return;}
				}
			}
		}
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int AX, int Anp){
		anfanh=false;
		for(int i=0;i<Bbuton.length;i++)if(Bbuton[i])Bbuton[i]=false;
	}

	/**
	 * AJT[0] holds the normal source rectangles, AJT[1] the pressed ones, and AJT[2] the screen
	 * positions.
	 */
	public	void butto(Canvas c,boolean BB,int i,Paint b){
		if(!BB){
			GT.drawRegion(c, button, AJT[0][i][0], AJT[0][i][1], AJT[0][i][2],AJT[0][i][3], 0, AJT[2][i][0], AJT[2][i][1], 0,b);
		}else
		{
			GT.drawRegion(c, button, AJT[1][i][0], AJT[1][i][1], AJT[1][i][2], AJT[1][i][3],0, AJT[2][i][0], AJT[2][i][1], 0,b);
		}
	}

	/**
	 * Draws the HUD. Only the buttons use the Paint passed in, whose alpha is uiAlpha.
	 */
	public	void UI(Canvas g,Paint pt) {
		int XXX = 124 ;
		int YYY =7;//body
		int EXpending = 120;
		int Exbody = 51;
		int j;
		// hp bar, one clipped row at a time
		for(j = 0; j < 34; j++){
			g.save();
			// Row j is clipped to (225 - j) * HP / MAXHP px, giving a slanted edge. For example,
			// at half HP, row 0 shows 112 px and row 33 shows 96.
			g.clipRect(XXX,YYY+j,(225 - j*1)*Hero.HP/Hero.MAXHP+XXX,YYY+j+1);
			GT.drawRegion(g, ui, 3.0F, j*1+105, 225, 1, 0, XXX, YYY+j, 0);
			g.restore();
		}

		for(j = 0; j < 12; j++){
			g.save();
			g.clipRect((179 - j*1)*Hero.Jup/Hero.MAXUP+EXpending,Exbody+j,(179 - j*1)*Hero.Jup/Hero.MAXUP+EXpending-179,Exbody+j+1);
			GT.drawRegion(g, ui, 0.0F, j*1+141, 179, 1, 0, EXpending, Exbody+j, 0);
			g.restore();
		}

		GT.drawRegion(g, ui, 0.0F, 0.0F, 374, 105, 0, 0.0F, 0.0F, 0);
		GT.drawRegion(g, ui, 185.0F, 142.0F, 39, 38, 0, 118.0F, 66.0F, 0);
		GT.drawNumber(g, shu, String.valueOf(Hero.money), 156, 80);

		GT.drawRegion(g, ui, 320.0F, 105.0F, 54, 40, 0, 103.0F, 104.0F, 0);
		GT.drawNumber(g, shu, String.valueOf(Hero.wu[Hero.WeaponsID][4]), 156, 120);

		Paint paint=new  Paint();
		// potion icon blinks while hp is low
		if(Hero.HP<Hero.MAXHP/2)
		{
			if(angl>100)
				angl-=10;
			else angl=255;
			paint.setAlpha(angl);
		}else
			paint.setAlpha(255);

		GT.drawRegion(g, ui, 233.0F,105.0F,78,79, 0, 30.0F, 170.0F, 0,paint);

		GT.drawNumber(g, shu, String.valueOf(Hero.Yxian), 119, 227);
		for(j=0;j<Abuton.length;j++)butto(g, Abuton[j], j,pt);

		if(heim>0){heim--;
			g.save();
			g.clipRect(760,292,849,heim+292);
			GT.drawRegion(g, button, 0.0F, 279.0F, 89, 89,0,760.0F, 292.0F, 0);
			g.restore();
		}
		if(moshi==0){
			GT.drawRegion(g, missionover, 788.0F,186.0F, 63, 63,0,509.0F, 8.0F,0);
			GT.drawNumber(g, shu,String.valueOf(OVEgu)+"/"+Teove, 579, 43);
		}
		if(moshi==2){
			GT.drawRegion(g, missionover, 665.0F,507.0F, 189,47, 0,523.0F, 12.0F, 0);
			// Same scale as the mode 2 win test. For example, mx 1850 of width 2000 puts the
			// marker at 130 + 523.
			int gdd=(role().mx*141)/width;
			GT.drawRegion(g, missionover, 789.0F,250.0F, 24,24, 0,gdd+523, 21.0F, 0);
		}

		if(moshi==3){
			GT.drawRegion(g, missionover, 665.0F,454.0F, 207,31, 0,461.0F, 26.0F, 0);
			int ox=469;
			int oy=31;
			for(int i=0;i<SPx.size();i++){
				SP item = (SP)SPx.elementAt(i);
				if(item.TYPE ==SP.boss0 ||item.TYPE ==SP.boss1||item.TYPE ==SP.boss2){
					g.save();
					// The boss bar's visible part starts at 662 - HP*193/MAXHP and runs to 662.
					// For example, HP 4 of MAXHP 8 leaves 96 px.
					g.clipRect(662-item.HP*193/item.MAXHP, oy,662-item.HP*193/item.MAXHP+193,52);
					GT.drawRegion(g, missionover, 665.0F,486.0F, 193,21, 0,ox, oy, 0);
					g.restore();
				}
			}

			if(Hero.missionValue(5)==1)
				GT.drawRegion(g, missionover, 690.0F,191.0F, 98,82, 0, 660.0F, 0.0F, 0);
			if(Hero.missionValue(5)==2)
				GT.drawRegion(g, missionover, 687.0F,0.0F,124,96, 0, 646.0F, -6.0F, 0);
			if(Hero.missionValue(5)==3)
				GT.drawRegion(g, missionover, 687.0F,97.0F,121,89, 0, 642.0F, -4.0F, 0);
		}

		if(moshi==1&&gametim!=null){
			GT.drawRegion(g, missionover, 811.0F,0.0F, 59,64, 0,  496.0F, 7.0F,0);
			int c=0;
			// The raw value of oupTime() is split into two-digit pairs around a colon that blinks
			// while it is not 0. For example, 130 shows 01:30 and 7 shows 00:07.
			int bi=gametim.oupTime();
			int mi=String.valueOf(bi).length();

			if(bi!=0)
			{
				if(maincanvas.counter/2%2==0){
					GT.drawNumber(g, shu,":", 588, 45);
				}
			}else {
				GT.drawNumber(g, shu,":", 588, 45);
			}
			for(int i=0 ; i < mi;i++)
			{
				if (mi<4)
				{GT.drawNumber(g, shu,"0", 564, 45);
					c=1;
				}
				if (mi<3)
				{GT.drawNumber(g, shu,"0", 576, 45);
					c=1;
				}
				if (mi<2)
				{GT.drawNumber(g, shu,"0", 600, 45);
					c=2;
				}
				int k=String.valueOf(bi).charAt(i)-48;
				int numx=(mi>=3?(i>0?1:0):(i>0?2:2))+(i+c);
				GT.drawNumber(g, shu,""+k, numx*12+564, 45);
			}
		}
	}

	/**
	 * The visible area in map coordinates is -x to -x + SCREEN_W, widened by 50 px on each side,
	 * and -y to -y + SCREEN_H vertically.
	 */
	public	boolean isSPAtScreen(SP item) {
		return (item.mx+item.W/2 > -x-50)
				&& (item.my+item.H/2 > -y)
				&& (item.mx-item.W/2 < -x+maincanvas.SCREEN_W+50)
				&& (item.my-item.H/2 < -y+maincanvas.SCREEN_H );
	}

	public	void darwR(Canvas g) {
		int i,j;
		int[] spdata = new int[SPx.size()];
		int[] sp_y_data = new int[SPx.size()];
		int sp_col = 0;
		SP item;

		// sprites drawn by AdarwR are skipped here
		for(i = 0; i < sp_y_data.length; i++)
		{
			item = (SP)SPx.elementAt(i);
			if(isSPAtScreen(item)
					&&(item.TYPE != SP.xue&&item.TYPE != SP.xuet&&item.TYPE !=SP.zz&&item.TYPE !=SP.ice&&item.TYPE !=SP.money))
			{
				sp_y_data[sp_col] = item.my;
				spdata[sp_col] = i;
				sp_col++;
			}
		}

		// sort by y so lower sprites are painted on top
		for (i = 0; i < sp_col; i++)
			for (j = i + 1; j < sp_col; j++)
			{
				if (sp_y_data[i] >sp_y_data[j])
				{
					int iTemp = sp_y_data[i];
					sp_y_data[i] = sp_y_data[j];
					sp_y_data[j] = iTemp;
					iTemp = spdata[i];
					spdata[i] = spdata[j];
					spdata[j] = iTemp;
				}
			}

		for(i = 0; i < sp_col; i++)
		{
			item = (SP)SPx.elementAt(spdata[i]);
			// Each sprite is painted with the scroll x and with y shifted by zhen.
			item.paint(gt,g, x, y +zhen);
		}
	}

	/**
	 * Draws xue, xuet, zz, ice and coins with the same y sort as darwR. paint calls this second,
	 * so these appear above the other sprites.
	 */
	public	void AdarwR(Canvas g) {
		int i,j;
		int[] spdata = new int[SPx.size()];
		int[] sp_y_data = new int[SPx.size()];
		int sp_col = 0;
		SP item;

		for(i = 0; i < sp_y_data.length; i++)
		{
			item = (SP)SPx.elementAt(i);
			if(isSPAtScreen(item)
					&&(item.TYPE==SP.xue
					||item.TYPE==SP.xuet
					||item.TYPE==SP.zz
					||item.TYPE==SP.ice
					||item.TYPE==SP.money)){
				sp_y_data[sp_col] = item.my;
				spdata[sp_col] = i;
				sp_col++;
			}
		}
		for (i = 0; i < sp_col; i++)
			for (j = i + 1; j < sp_col; j++)
			{
				if (sp_y_data[i] >sp_y_data[j])
				{
					int iTemp = sp_y_data[i];
					sp_y_data[i] = sp_y_data[j];
					sp_y_data[j] = iTemp;
					iTemp = spdata[i];
					spdata[i] = spdata[j];
					spdata[j] = iTemp;
				}
			}

		for(i = 0; i < sp_col; i++)
		{
			item = (SP)SPx.elementAt(spdata[i]);
			item.paint(gt,g, x, y +zhen);
		}
	}

	/**
	 * Walks the hero right LX cells at role().SPD_X per step, so SPD_X must be positive. With LX
	 * 25 that is 400 px. The hero is then put on y = yt*16 + 9.
	 */
	public	void moveTo(int LX, int YYYY) {
		for(int i = 0; i < cellWidth*LX; i+=role().SPD_X)
			roleMoveWay(RIGHT);
		role().my=yt*16+9  ;
	}

	/**
	 * Past the screen centre in direction fx, the map scrolls and the hero's map position moves.
	 * At a map edge, or before the centre, only the hero's screen position changes through
	 * screenMove.
	 */
	public void roleMoveWay(int fx) {
		if(isRoleAtCenter(fx)){
			if(mapCanMove(fx, role().SPD_X, role().SPD_Y)){
				role().move(fx);}
			else role().screenMove(fx, 0, 0, maincanvas.SCREEN_W, maincanvas.SCREEN_H);
		}else role().screenMove(fx, 0, 0, maincanvas.SCREEN_W, maincanvas.SCREEN_H);
	}

	/**
	 * Despite the name, this changes x or y when scrolling is possible, clamped to the map edge,
	 * and returns false when that edge is already reached.
	 */
	public boolean mapCanMove(int fx,int speedx,int speedy) {
		boolean fh = true;
		switch (fx) {
			case UP:
				if(y < 0){
					y += speedy;
					if(y > 0){y = 0;}
				}else  fh = false;
				break;

			case DOWN:
				if(y -speedy > maincanvas.SCREEN_H - height - speedy)
				{
					y -= speedy;
					if( y < maincanvas.SCREEN_H - height){ y = maincanvas.SCREEN_H - height; }
				}else fh = false;
				break;

			case LEFT:
				if(x < 0){
					x += speedx;
					if(x > 0)x = 0;
				}else fh = false;
				break;

			case RIGHT:
				// Equivalent to x > SCREEN_W - width. For example, with a limit of -1146, x -1140
				// and speed 10, x becomes -1150 and is clamped to -1146.
				if(x -speedx >maincanvas.SCREEN_W - width - speedx){
					x -= speedx;
					if(x< maincanvas.SCREEN_W - width){x = maincanvas.SCREEN_W - width;}
				}else  fh = false;
				break;

			default:
				break;
		}
		return fh;
	}

	/**
	 * Compares the hero's screen x, and screen y minus 30, with half the screen size in the
	 * direction of motion.
	 */
	private boolean isRoleAtCenter(int fx) {
		boolean flay = false;
		int x = role().sx;
		int y = role().sy -30;

		int approx = maincanvas.SCREEN_W/2;
		int approy = maincanvas.SCREEN_H/2;

		switch (fx) {
			case RIGHT:
				if(x >= approx){flay = true;}
				break;

			case LEFT:
				if(x <= approx){flay = true;}
				break;

			case DOWN:
				if(y >= approy){ flay = true;}
				break;

			case UP:
				if(y <= approy){flay = true;}
				break;

			default:
				flay = true;
				break;}

		return flay;
	}

	/**
	 * Turns the Bbuton flags into hero actions, then handles the end of the hero's current action.
	 * The else-if chain gives priority in the order left, right, button 2, fire, dash, melee, and
	 * otherwise idle.
	 */
	public void KZ() {
		int XX = 1;
		if( Hero.HP>0&&role().Visible&&!failure&&!victory){
			if(Bbuton[0]&&!Bbuton[1]&&role().actIndex!=SP.R_Sof&&role().actIndex !=SP.R_sbak){
				role().isRight = false;
				role().setDir(LEFT);
				if( role().chuzhao){ role().chuzhao = false;}

				role().RolesetActionFromIndex(SP.R_SB, -1);
				if(spriteCanMove(role(), 0))
					roleMoveWay(LEFT);
				if(role().transform ==0 )role().rotate(2);
			}else if(Bbuton[1]&&!Bbuton[0]&&role().actIndex != SP.R_Sof&&role().actIndex != SP.R_sbak){
				role().isRight = true;
				role().setDir(RIGHT);
				if( role().chuzhao){ role().chuzhao = false;}

				role().RolesetActionFromIndex(SP.R_SB, -1);

				if(spriteCanMove(role(), 0))
					roleMoveWay(RIGHT);
				if(role().transform ==2 )role().rotate(0);
			}
			else if(Bbuton[2]&&role().actIndex != SP.R_Sof&&role().actIndex != SP.R_sbak&&role().actIndex != SP.R_SFOA){
				Ms.Tixao(14);
				Hero.orn();

				role().RoleFromIndex(role().actIndex, -1);
				Bbuton[2]=false;
			}
			else if(Bbuton[4]&&!Bbuton[0]&&!Bbuton[1]&&role().actIndex != SP.R_Sof&&role().actIndex != SP.R_sbak){

				// Weapon 1 clears its flag at once, so it fires once per press; other weapons keep
				// firing while the button is held. When Hero.boate() is false, Hero.zidan runs and
				// the flag is cleared.
				if(Hero.WeaponsID==1)Bbuton[4]=false;
				if(Hero.boate()){
					if(!role().chuzhao){
						role().chuzhao = true;
						role().linchu=true;
						role().playIndex = -1;
						role().RolesetActionFromIndex(SP.R_SFOA, 1);
					}
				}else
				{Hero.zidan();
					if(Hero.WeaponsID==0)
					{Ms.Tixao(5);
						Bbuton[4]=false;
					}
					else
					{Ms.Tixao(8);
						Bbuton[4]=false;		}
				}
			}else if(Bbuton[5]&&!Bbuton[0]&&!Bbuton[1]&&role().actIndex != SP.R_Sof&&role().actIndex != SP.R_sbak
					&&heim<=0){
				Bbuton[5]=false;
				if(role().chuzhao){role().chuzhao = false;}
				heim=89;
				Ms.Tixao(2);
				role().SPD_X = role().GFSPD_X*5;
				role().RolesetActionFromIndex(SP.R_Sof, 1);
				if(!role().isRight){
					role().setDir(LEFT);
				}
				else{
					role().setDir(RIGHT);}
			}
			else if(Bbuton[3]&&!Bbuton[0]&&!Bbuton[1]&&!Bbuton[5]&&role().actIndex != SP.R_Sof&&
					role().actIndex != SP.R_SFOA){
				Bbuton[3]=false;
				if(!role().chuzhao){
					Ms.Tixao(15);
					role().chuzhao = true;
					role().SpxYc = 40;
					role().RolesetActionFromIndex(SP.R_sbak, 1); }
			}
			else if(role().actIndex != SP.R_Sof&&role().actIndex != SP.R_sbak&&role().actIndex != SP.R_SFOA
					&&role().actIndex != SP.R_SOTK){
				role().RolesetActionFromIndex(SP.R_SA, -1);
			}
		}

		if(!role().isPlay()){
			if(role().actIndex == SP.R_Sof){
				role().SPD_X = role().GFSPD_X;
				role().RolesetActionFromIndex(SP.R_SA, -1); }

			// When the melee action ends, a 140 by 16 ROLE_Q box centred 70 px ahead of the hero
			// deals Hero.wu[5][2]. XX keeps its initial 1 (left side) unless the hero faces right.
			if(role().actIndex == SP.R_sbak){
				if(role().chuzhao){
					int WW = 140;
					int HH = 16;
					int[]xos={70, -70};
					if(role().isRight)XX=0;
					addQ(SP.ROLE_Q, Hero.wu[5][2],xos[XX]+role().mx,role().my, WW, HH,5,role().isRight);

					role().chuzhao = false;
				}
				role().SpxYc = role().Spjichu;
				role().RolesetActionFromIndex(SP.R_SA, -1);
			}

			if(role().actIndex == SP.R_SFOA&&role().chuzhao){
				role().chuzhao = false;
				role().RolesetActionFromIndex(SP.R_SA, -1);
			}

			if(role().actIndex == SP.R_SOTK){
				role().RolesetActionFromIndex(SP.R_SA, -1);
			}
		}else{
			// Weapons other than 2 fire once, at frame 1 (frame 4 for weapon 4), because
			// qink(false) clears linchu. Weapon 2 fires on every frame change.
			if(role().actIndex == SP.R_SFOA&&role().chuzhao&&role().linchu ){
				if(Hero.WeaponsID!=2){
					if((role().getSequenceIndex() == 1 &&Hero.WeaponsID!=4)||(role().getSequenceIndex() == 4&&Hero.WeaponsID==4)){
						qink(false);
					}
				}
				else if(role().getSequenceIndex() != role().playIndex){
					role().playIndex = role().getSequenceIndex();
					qink(true);
				}
			}

			if(role().actIndex == SP.R_Sof){
				if(!role().isRight){
					if(spriteCanMove(role(), 0)){
						roleMoveWay(LEFT);}
				}else if(spriteCanMove(role(), 0)){
					roleMoveWay(RIGHT);}
			}
		}
		if(role().hitted){role().hitted =false;}
	}

	/**
	 * Shot width is 600 by default, 280 for weapon 3, and 16 for weapons 0 to 2, which also get a
	 * zz effect. The box is centred half its width ahead; for example, weapon 3 facing right
	 * covers mx..mx+280.
	 */
	public void qink(boolean fx){
		Hero.shao();
		int WW = 600;
		int HH = 20;
		if(Hero.WeaponsID==3){WW = 280;}

		if(Hero.WeaponsID==0||Hero.WeaponsID==1||Hero.WeaponsID==2)
		{ WW = 16;
			SPXS_gua_get(SP.zz, Hero.WeaponsID==1?1:0, role().mx, role().my,(byte)role().transform, 1,-1,-1);}
		if(Hero.WeaponsID==0)
			Ms.Tixao(13);
		if(Hero.WeaponsID==1)
			Ms.Tixao(12);
		if(Hero.WeaponsID==2)
			Ms.Tixao(11);
		if(Hero.WeaponsID==3)
			Ms.Tixao(10);
		if(Hero.WeaponsID==4)
			Ms.Tixao(9);
		int[]xos={WW/2, -(WW/2)};
		int i = role().isRight ? 0 : 1;
		addQ(SP.ARROW, Hero.wu[Hero.WeaponsID][2],xos[i]+role().mx,role().my,WW, HH,Hero.WeaponsID,role().isRight);
		if(!fx)role().linchu=false;
	}

	/**
	 * Rewrites the shared template for index, then copies it into SPx at (mx, my), so each call's
	 * settings go only to the copy made here.
	 */
	public	void addQ(int index, int att, int mx, int my, int w, int h,int ctid,boolean fx){
		dataItem[index].isRight = fx;
		dataItem[index].TYPE = index;
		dataItem[index].W = w;
		dataItem[index].H = h;
		dataItem[index].ATK = att;
		dataItem[index].owID = ctid;
		SPXS_getItem(index, 0, mx, my, RIGHT, false,-1,-1);

		// Every entry, the hero included, is set to canBeAttack after each new hit box.
		for(int i = 0; i < SPx.size(); i++){
			((SP)SPx.elementAt(i)).canBeAttack = true;
		}
	}

	/**
	 * Debug drawing of sprite bounds.
	 */
	public	void Drawce(Canvas g){
		GT.setColor(255, 255, 255);
		for(int i = 0;i<SPx.size();i++){
			SP item = (SP)SPx.elementAt(i);
			if(item.Visible){
				int mapXScreen = item.mx-(item.W>>1)+x;
				int mapYScreen = item.my-(item.H>>1)+y;
				GT.setColor(255, 255, 255);
				GT.drawRect(g, mapXScreen, mapYScreen, item.W, item.H);
			}
		}
	}

	/**
	 * Tests the next step against the map bounds. When the hero moves, it also applies pickups:
	 * qiang and heal or weapon-count drops touched on that step.
	 */
	private boolean spriteCanMove(SP sprite, int num) {
		int mapXScreen = sprite.mx - (sprite.W>>1);
		int mapYScreen = sprite.my - (sprite.H>>1);

		switch(sprite.DIR)
		{
			case UP:
				mapYScreen -= sprite.SPD_Y;
				break;
			case DOWN:
				mapYScreen += sprite.SPD_Y;
				break;
			case LEFT:
				mapXScreen -= sprite.SPD_X;
				break;
			case RIGHT:
				mapXScreen += sprite.SPD_X;
				break;
			default:
				break;
		}

		// Keeps the sprite inside the map. Only the hero picks up drops and the gun.
		if(mapXScreen >= 0 && mapYScreen >= 0 && sprite.W + mapXScreen < width
				&& sprite.H + mapYScreen < height) {
			// the hero picks up drops and the gun item on contact
			for(int i = 0; i < SPx.size(); i++){
				SP vSp = (SP)SPx.elementAt(i);

				if(vSp.Visible&&isSPAtScreen(vSp)&&vSp.TYPE != SP.ROLE&&sprite.TYPE == SP.ROLE
						&&(vSp.TYPE ==SP.drop||vSp.TYPE ==SP.qiang)&&!vSp.chido){
					int w = Math.abs(vSp.mx - sprite.mx)/cellWidth ;
					int h = Math.abs(vSp.my - sprite.my)/cellHeight ;

					if(w < 20 && h < 20 ){
						boolean notCollision;
						if(vSp.collide(mapXScreen, mapYScreen, sprite.W, sprite.H))
							{notCollision =false;}
						else if(sprite.collide(vSp.mx, vSp.my, vSp.W, vSp.H))
							{notCollision =false;}
						else {notCollision = true;}

						if(!notCollision){
							if(vSp.TYPE ==SP.qiang)
							{
								if(Hero.wu[3][1]==1){
									linkai=true;
									Hero.wu[3][1]=0;
									Ms.Tixao(14);
									Hero.orn();
									role().RoleFromIndex(role().actIndex, -1);
								}
								vSp.Visible = false;
							}
							if(vSp.TYPE ==SP.drop){
								// ota picks the pickup action from Hero.spxNpc[daojul][1..3]. For
								// daojul 0 to 4 it also sets the gain, 10, 20 or 30.
								int ota=GT.getRandEx(1,3);
								vSp.setActionFromIndex(Hero.spxNpc[vSp.daojul][ota], -1);

								switch(vSp.daojul){
									case 0:case 1:case 2:case 3:case 4:
										Hero.wu[vSp.daojul][4]+=ota*10;
										break;
									case 5:
										// Heals a quarter of MAXHP, truncated and capped. For
										// example, MAXHP 200 and HP 170 give 220, capped to 200.
										Hero.HP=(int)(Hero.HP+Hero.MAXHP*0.25);
										if(Hero.HP>Hero.MAXHP)Hero.HP= Hero.MAXHP;
										break;
									default:
										break;
								}
								if(!vSp.chido)
									vSp.chido=true;
							}
						}
					}
				}
			}
			return true;
		}
		return false;
	}
}
