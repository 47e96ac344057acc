/*
 * Keeps the player's game state in static fields and tables that every caller shares, with methods
 * that read and update them. The wu table drives weapon cycling (orn), a per-weapon count in
 * column 4 (boate, shao) and a scaled value (qianghua). chengjiu holds one earned flag per row in
 * column 0. Check methods such as shouling, wancheng and shengji compare progress counters against
 * thresholds and call bian, which sets the flag, lets quanbu test the all-earned row and raises
 * the display fields.
 */
package com.gs.jiang;

/**
 * 
 * Hero class is used to record all the chengjiu,aim,level.
 *
 */
public class Hero {
	public static int money = 0;//金币
	public static int MAXHP;
	public static int HP;
	public static int Lv=1;//经验等级
	public static int Jup;//当前经验值
	public static int MAXUP;//总共得经验值
	public static int WeaponsID=0;//用第WeaponsID号武器
	public static int Weapon=0;
	public static int Smove;//记录跳跃
	public static int Siw;//记录成就
	public static int Gout=0;//拾取成就
	public static int Jsshou;//记录杀敌数
	public static int Yxian;//用的药的数量
	public static int ci=4;//每层给你钱的次数
	public static int oneREN;///记录每层杀敌数
	public static int Sliwanc;///记录关卡完成数
	public static int Mapind;
    /**
     * dengj holds 0 to 71 in order, six per row, so row r holds 6r to 6r+5; no method here reads
     * it.
     */
    public static int[][] dengj={{0,1,2,3,4,5},{6,7,8,9,10,11},{12,13,14,15,16,17},
                          {18,19,20,21,22,23},{24,25,26,27,28,29},{30,31,32,33,34,35},
                          {36,37,38,39,40,41},{42,43,44,45,46,47},{48,49,50,51,52,53},
                          {54,55,56,57,58,59},{60,61,62,63,64,65},{66,67,68,69,70,71}};
        /**
         * mode is read only through missionValue, which picks the row by designated; column 0
         * takes values 0 to 3 here.
         */
        public static int[][] mode={{0,854,10,0,3,0,0},//屠魔总管
                             {1,2000,0,30,3,0,0},//火成岩
				             {2,3000,0,0,3,0,100},//冥皇
		                     {0,3000,10,0,3,0,0},//北国上将
		                     {1,854,0,30,3,0,0},//战神
		                     {2,2800,0,0,3,0,90},//冥帝
		                     {0,854,10,0,3,0,0},//北国统领
		                     {1,2000,0,30,3,0,0},//苍雪
		                     {2,3000,0,0,3,0,100},//冥界之主
		                     {0,3000,10,0,3,0,0},//北国大将
		                     {1,854,0,30,3,0,0},//琪琪
		                     {3,854,0,0,5,2,0},//baby龙
		                     {0,854,10,0,3,0,0},//北国军中将领
		                     {1,2000,0,30,3,0,0},//苍雪
		                     {2,3000,0,0,3,0,100},//冥界之主
		                     {0,3000,10,0,3,0,0},//北国郡长
		                     {1,854,0,30,3,0,0},//火烈
		                     {2,2800,0,0,3,0,90},//冥魔
		                     {0,854,15,0,5,0,0},//北国太守
		                     {1,3000,0,30,5,0,0},//皇魁
				             {2,3000,0,0,5,0,150},//昆轮将军
		                     {0,2000,15,0,5,0,0},//惊世天才
		                     {1,854,0,30,5,0,0},//异世麒麟
		                     {2,2400,0,0,5,0,120},//朱雀将军
		                     {0,854,30,0,4,0,0},//侠月将军
		                     {1,4000,0,45,4,0,0},//混沌之魔
				             {2,4000,0,0,4,0,200},//冥黑
		                     {3,854,0,0,4,1,0},//新手龙
		                     {3,854,0,0,4,2,0},//燕支 
		                     {3,854,0,0,4,3,0},//小媚龙
		                     {0,854,50,0,4,0,0},//虎赞英雄
		                     {1,5000,0,60,4,0,0},//渊永君皇
		                     {2,5000,0,0,4,0,250},//炎神君——永
		                     {0,4000,50,0,4,0,0},//三国之主
		                     {1,854,0,60,4,0,0},//古神碧血
		                     {2,5200,0,0,4,0,260},//光神皇陛
		                     {0,854,80,0,3,0,0},//尊
		                     {1,6000,0,75,3,0,0},//君怜
				             {2,6000,0,0,3,0,300},//唯姻
		                     {0,4000,80,0,3,0,0},//婷婷
		                     {1,854,0,75,3,0,0},//爱姻
		                     {2,6400,0,0,3,0,320},//冥婷
		                     {0,854,100,0,3,0,0},//姻尊
		                     {1,7000,0,90,3,0,0},//无姻君
				             {2,7000,0,0,3,0,350},//冥皇陛下
		                     {3,854,0,0,3,1,0},//砂永 
		                     {3,854,0,0,3,2,0},//银狱 
		                     {3,854,0,0,3,3,0},//炎灏
		                     {0,854,150,0,2,0,0},//烨凌龙主
		                     {1,8000,0,105,2,0,0},//烨王爷
				             {2,8000,0,0,2,0,400},//烨神王爷
		                     {0,6000,150,0,2,0,0},//羽逸
		                     {1,854,0,105,2,0,0},//修仙传人
		                     {2,8400,0,0,2,0,420},//修仙仙主
		                     {0,854,200,0,2,0,0},//凌月
		                     {1,9000,0,120,2,0,0},//夜奎
				             {2,9000,0,0,2,0,450},//暴熊
		                     {0,8000,200,0,2,0,0},//煌希
		                     {1,1500,0,120,2,0,0},//凌蝶彩蝶
		                     {2,9400,0,0,2,0,470},//煌希仙女
		                     {0,854,300,0,2,0,0},//峙罢
		                     {1,10000,0,180,2,0,0},//丬棱 
				             {2,10000,0,0,2,0,500},
		                     {3,854,0,0,2,1,0},//砂永 
		                     {3,854,0,0,2,2,0},
		                     {3,854,0,0,2,3,0},//姻尊 
		                     {0,5000,5,0,4,0,0},//笨
		                     {0,5000,5,0,4,0,0},//笨
		                     {0,5000,5,0,4,0,0},//笨
		                     {0,5000,5,0,4,0,0},//笨
		                     {0,5000,5,0,4,0,0},//笨
		                     {0,5000,5,0,4,0,0},//笨
		                     };//小怪(1/100)-1中怪(-50)-2大怪(-80)-3boss(-30)(怪-20/定地)-
        /**
         * Column 1 is 0 for an unlocked weapon, since orn and wuqi test wu[i][1]==0; at start only
         * rows 0 and 5 are unlocked. Column 4 is the count that boate tests and shao lowers, and
         * qianghua reads columns 8 and 9.
         */
        public static int[][] wu={{0,0,25,0,50,300,0,1,25,1,20,25},//小刀60          1-默认0解开
                                  {0,1,40,0,100,1000,0,5,50,1,20,25},//锤子    1    2-攻击力
                                  {0,1,50,0,100,5000,0,15,40,1,20,25},//五连    2    3-射程远近
                                  {0,1,100,0,100,10000,0,30,100,1,10,20},//死神修定  3    4-满750
                                  {0,1,120,0,100,20000,0,1,120,1,10,20},//剑      4    5-耐力
                                  {0,0,20,0,100,0,0,1,20,1,20,25}};//镰      5
        /**
         * Column 0 equals the row index, columns 1 to 3 are 5, 10 and 15 above it, and the last
         * three columns are 20, 21 and 22 in every row.
         */
        public static int[][] Drol={{0,5,10,15,20,21,22},//小怪//默认给游戏0skt底部默认1/175无
							{1,6,11,16,20,21,22},//中怪
							{2,7,12,17,20,21,22},//boss
							{3,8,13,18,20,21,22},//怪上掉
							{4,9,14,19,20,21,22}};//家
        public static int designated;//-----定位
		public static boolean Texiao;//成就特效是否显示
        /**
         * Only bian writes these here: oth gets the earned index, jishi and oge go to 0 and ontt
         * to false, alongside Texiao=true.
         */
        public static int oth;
        public static int jishi;
        public static int oge;
        public static boolean ontt;
        public static int[][] spxNpc={{1,7,8,9,23},//11绿惊世52500
        						{3,13,14,15,25},{2,10,11,12,24},{5,19,20,21,27},//14黑,17紫
        						{4,16,17,18,26},{0,6,6,6,22}};//梦
	/**
	 * Lv, wu and chengjiu are not reset, so unlocked weapons and earned rows survive; MAXUP is
	 * recomputed from whatever Lv currently is.
	 */
	public static final void init() {
		money=1000;
		MAXHP=800;
		HP=800;
		Jup=0;
		Weapon=0;Yxian=4;
		Gout=0;
		jingy();//经验
	}
	/**
	 * Integer math runs left to right, so the bonus is truncated before scaling: row 0 gives
	 * 25*20/100=5, times 1, plus 25 = 30; a column-8 value of 24 would give 480/100=4.
	 */
	public static int qianghua(int ff){
		return wu[ff][8]*20/100*wu[ff][9]+wu[ff][8];
	}
	/**
	 * Lv 1 gives 15 and Lv 10 gives 285, so each level needs 30 more than the one before.
	 */
	public static void jingy(){
		MAXUP=Lv*30-15;
	}
	public static int missionValue(int column) {
		// designated must be a valid row of mode, and column 0 to 6.
		return mode[designated][column];
	}
	/**
	 * Weapon is a position within the list of unlocked rows, while WeaponsID is the wu row itself;
	 * only rows 0 to 4 are scanned here.
	 */
	public static void orn(){
		int da=0;
		int as=0;
		for(int i=0;i<5;i++)
		if(wu[i][1]==0)
			da++;
		// At least one of rows 0 to 4 must be unlocked: with none, wt is empty and wt[0] below
		// throws.
		int[] wt=new int[da];
		for(int i=0;i<5;i++){
			if(wu[i][1]==0){
				wt[as]=i;as++;
			}
		}
		// Advances to the next unlocked row and wraps to the first. With rows 0, 2 and 4 unlocked,
		// Weapon 1 becomes 2 and WeaponsID 4; the next call wraps to Weapon 0 and WeaponsID 0.
		if(Weapon<wt.length-1){
			Weapon++;
		}
		else
			Weapon=0;
		WeaponsID=wt[Weapon];
	}
	/**
	 * Callers test this before shao; shao clamps at 0, so calling it on an empty count leaves 0.
	 */
	public static boolean boate(){
		return (wu[WeaponsID][4] > 0);
	}
	public static void shao(){
		wu[WeaponsID][4]--;
		if(wu[WeaponsID][4]<0)
			   wu[WeaponsID][4]=0;
	}
	/**
	 * Row 1 needs at to reach 6, which means every row of wu is unlocked, including row 5 that orn
	 * never scans.
	 */
	public static void wuqi(){//武器成就函数
		if(ont(1)){
			int at=0;
			for(int i=0;i<wu.length;i++)
				if(wu[i][1]==0)
					at++;
			if(at>=6){
			    bian(1);
			    GT.Systemout("武器全部开开！");
			  }
           }
		if(ont(8)&&wu[3][1]==0)//第四把
			bian(8);
		if(ont(21)&&wu[4][1]==0)//第五把
			bian(21);
        if(ont(26)&&wu[1][1]==0)//第二把
			bian(26);
        if(ont(27)&&wu[2][1]==0)//第三把
			bian(27);
	}
	/**
	 * Both thresholds are tested against Smove, so one large value can earn rows 2 and 10 in the
	 * same call.
	 */
	public static void jinbi(){//金币成就
		if(ont(2)&&Smove>=1000000)
		  bian(2);
		if(ont(10)&&Smove>=10000)
			bian(10);
	}
	public static void duanding(){//死亡成就
		if(ont(0)&&oneREN>=100)
		  bian(0);
		if(ont(7)&&Siw>=10000)
			bian(7);
		if(ont(11)&&Siw>=100000)
			bian(11);
		// Row 12 uses ==, so it is earned only if this runs while Siw is exactly 1.
		if(ont(12)&&Siw==1)
			bian(12);
		if(ont(23)&&Siw>=1000)
			bian(23);
		if(ont(24)&&Siw>=100)
			bian(24);
	}
	/**
	 * The counter rises by one inside this method, so the == tests for 1 and 10 each match on the
	 * call that brings Jsshou to that value.
	 */
	public static void shouling(){//杀敌成就
		Jsshou++;
		if(ont(25)&&Jsshou>=20)
		  bian(25);
		if(ont(28)&&Jsshou==10)
			  bian(28);
		if(ont(29)&&Jsshou==1)
			  bian(29);
	}
    public static void onv(){
    	if(ont(30))
    		bian(30);
    }
	public static void wancheng(){//通关成就
		Sliwanc++;
		// The threshold is integer: with MAXHP 800 it is 80, so HP must be 79 or less.
		if(ont(3)&&HP<(MAXHP*10/100))
		  bian(3);
		if(ont(6)&&Sliwanc==100)
			bian(6);
	}
	/**
	 * Every test uses ==, so a level that Lv passes without a call here is never matched.
	 */
	public static void shengji(){//等级成就
		if(ont(4)&&Lv==55)
	      bian(4);
		if(ont(5)&&Lv==25)
	      bian(5);
		if(ont(9)&&Lv==60)
	      bian(9);
		if(ont(13)&&Lv==45)
	      bian(13);
		if(ont(16)&&Lv==10)
	      bian(16);
		if(ont(17)&&Lv==50)
	      bian(17);
		if(ont(18)&&Lv==70)
	      bian(18);
		if(ont(19)&&Lv==65)
	      bian(19);
		if(ont(20)&&Lv==35)
	      bian(20);
		if(ont(22)&&Lv==20)
	      bian(22);
		if(ont(31)&&Lv==5)
	      bian(31);
	    if(ont(32)&&Lv==80)
	      bian(32);
	    if(ont(34)&&Lv==40)
	      bian(34);
	   if(ont(35)&&Lv==30)
	      bian(35);
	   if(ont(33)&&Lv==15)
	      bian(33);
	}
	/**
	 * bian sets its flag before calling this, so the count includes the row just earned.
	 */
	public static void quanbu(){
		if(ont(14)){
			int len=0;
			for(int i=0;i<chengjiu.length;i++)
				if(chengjiu[i][0]==1)
					len++;
			// chengjiu has 36 rows and row 14 is still 0 here. So this needs all 35 other rows
			// earned.
			if(len==chengjiu.length-1)
				bian(14);
		}
	}
	public static void zidan(){
		if(ont(15))
			bian(15);
	}
	/**
	 * If quanbu earns row 14, the nested bian sets oth to 14 first, then this call overwrites it
	 * with gjd, so the display shows the row that triggered it. The nested call stops because
	 * ont(14) is then false.
	 */
	public static void bian(int gjd){
		chengjiu[gjd][0]=1;
		quanbu();
		oth=gjd;Texiao=true;jishi=0;oge=0;
		ontt=false;
	}
	/**
	 * a must be 0 to 35; any other value throws.
	 */
	public static boolean ont(int a){
		return chengjiu[a][0]==0;
	}
          /**
           * Column 0 starts at 0 and becomes 1 when bian earns the row; columns 1 and 2 are not
           * read in this class.
           */
          public static int[][] chengjiu={{0,0,28},
        			  				{0,28,28},
        			  				{0,59,26},
        			  				{0,86,25},
        			  				{0,162,25},
        			  				{0,189,25},
        			  				{0,215,26},
        			  				{0,242,27},
        			  				{0,269,26},
        			  				{0,295,24},
        			  				{0,320,31},
        			  				{0,352,26},
        			  				{0,378,26},
        			  				{0,404,25},
        			  				{0,429,29},
        			  				{0,458,25},
        			  				{0,483,25},
        			  				{0,508,26},
        			  				{0,534,24},
        			  				{0,558,28},
        			  				{0,586,27},
        			  				{0,613,26},
        			  				{0,639,26},
        			  				{0,665,26},
        			  				{0,691,26},
        			  				{0,717,28},
        			  				{0,772,26},
        			  				{0,798,25},
        			  				{0,823,26},
        			  				{0,849,28},
        			  				{0,877,27},
        			  				{0,905,28},
        			  				{0,933,26},
        			  				{0,959,27},
        			  				{0,986,26},
        			  				{0,1012,27}};//成数据词库
}
