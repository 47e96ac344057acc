/*
 * Represents one game object (the hero, enemies, bosses, projectiles and pickups) as a set of
 * public fields: world position mx/my, box size W/H, stats such as HP and ATK, a direction and an
 * optional SpriteX animation. A caller usually builds it through copyItem, which creates the
 * sprite and picks a frame delay by type, then runs setSP to load that type's stats and sets
 * position and direction. Each frame, update advances the optional timer and the sprite, and the
 * move methods shift position by SPD_X or SPD_Y. paint draws type-dependent extra images and then
 * the sprite at the screen-offset position. setPoint and bull supply a parabolic path for thrown
 * objects.
 */
package com.gs.jiang;

import android.graphics.Canvas;

import com.belralix.LGraphics;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

public class SP {

    /**
     * Direction codes 0 to 3 used by move, moveEx and screenMove; any other value matches no case
     * and leaves the position unchanged.
     */
    static final byte UP = 0; //上

    static final byte DOWN = 1; //下

    static final byte LEFT = 2; //左

    static final byte RIGHT = 3; //右

    public int li;//力量根据英雄的等级发生改变
    public byte DIR;//方向

    /**
     * Pixels added to or taken from my per vertical step, and from sy in screenMove; setSP sets it
     * per type.
     */
    public int SPD_Y;//y轴速度

    public int SpxCn;

    public int HP;//生命值

    public int MAXHP;//最大生命值

    public int move;

    /**
     * Frame delay handed to sprite.setDelay whenever an action starts; copyItem lowers it for some
     * types, and the new value stays on the object for later action changes.
     */
    public int SpxYc = 80;  //动画延迟

    public int Spjichu = 80;

    /**
     * Last action requested; setActionFromIndex and RolesetActionFromIndex compare against it, so
     * asking again for the current action does not restart it.
     */
    public int actIndex; //动作索引

    /**
     * Null unless copyItem creates it for drop or money; update only counts it down when present.
     */
    public ZTime moveTime;//移动时间，用于药箱生存时间

    /**
     * Scroll offsets changed only by screenMove, in step with mx and my.
     */
    public int sx, sy;

    public int owID;
    /**
     * One of the type codes below; setSP stores it and paint reads it to choose extra images.
     */
    public int TYPE;

    /**
     * setSP gives GFSPD_X the same value as SPD_X in every case that sets a horizontal speed.
     */
    public int SPD_X, GFSPD_X;

    public int GFSPD_Y;

    /**
     * Type codes 0 to 22, each used once and declared out of numeric order; setSP and copyItem
     * branch on them.
     */
    public static final int ROLE = 0;

    public static final int ARROW = 1;

    public static final int bosAtk0 = 3;

    public static final int huijin = 4;

    public static final int xue = 5;

    public static final int xuet = 6;

    public static final int zz = 7;

    public static final int drop = 8;

    public static final int ice = 9;

    public static final int qiang = 21;

    public static final int Hzombie_a = 14;

    public static final int ROLE_Q = 2;

    public static final int zombie_a = 10;  //僵尸小兵
    public static final int js2 = 11;      //僵尸射手

    public static final int Hjs2 = 15;      //疯狗

    public static final int js3 = 12;      //僵尸战士

    public static final int Hjs3 = 16;      //谜之音

    public static final int dog = 13;       //僵尸战士

    public static final int boss0 = 17;

    public static final int boss1 = 18;

    public static final int boss2 = 19;

    public static final int tuchu = 20;  //僵尸的攻击动作

    public static final int money = 22;

    public int BOind, Botiao, ID;
    public boolean chido;

    public int AW;

    /**
     * Box width, used with mx by collide.
     */
    public int W;//人物宽

    /**
     * Box height, used with my by collide.
     */
    public int H; //人物高
    /**
     * World position in pixels; paint adds the screen offsets to it.
     */
    public int my;   //像素y
    public int mx;  //像素x
    public int auxu;//加速

    public int lvis;//视野

    public int obint;

    public int linshiID;

    public boolean BoAtk;//判断boss动画是否播放完成
    /**
     * Coefficients of y = a*x*x + b*x + c, set by setPoint and read by bull.
     */
    public double a;//抛物线系数a
    public double b;//抛物线系数b
    public double c;//抛物线系数c
    int daojul;

    public boolean jiOVE;

    /**
     * Fits a parabola through three points: the start point, an apex half of shotWidth ahead and
     * shotHeight above it (smaller y), and a landing point shotWidth ahead at the starting y.
     * shotWidth and shotHeight must be set before the call. It also moves bulletX and bulletY to
     * the start and stores twice x in huancun.
     */
    public void setPoint(int x, int y) {//抛物线函数
        bulletX = x;
        bulletY = y;
        huancun = x * 2;
        int x1 = bulletX;
        int y1 = bulletY;
        int x2 = bulletX + (shotWidth / 2);
        int y2 = bulletY - shotHeight;
        int x3 = bulletX + shotWidth;
        int y3 = bulletY;

        // Example: x=0, y=100, shotWidth=100, shotHeight=50 gives points (0,100), (50,50) and
        // (100,100). Then b = 500000 / -250000 = -2, a = 0.02 and c = 100. Numerator and
        // denominator are int, but b is divided as a double, so a start x of 10 gives b = -2.4.
        // A shotWidth of 0 or 1 makes the denominator 0 and b NaN or infinite.
        b = (double) ((y1 - y3) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3))
                / ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
        // With b known, a comes from the first two points; the division is done in double because
        // b is a double.
        a = (y1 - y2 - b * (x1 - x2)) / (x1 * x1 - x2 * x2);
        // c makes the curve pass exactly through the start point.
        c = y1 - (a * x1 * x1) - (b * x1);
    }

    /**
     * Current projectile position; the caller advances bulletX and bull gives the matching y.
     */
    public int bulletX, bulletY;

    /**
     * Evaluates the fitted curve at bulletX and truncates toward zero: with a = 0.02, b = -2, c =
     * 100 and bulletX = 25 it gives 12.5 - 50 + 100 = 62.5, returned as 62.
     */
    public int bull() {//抛物线
        //把路线展开，就是一个完整的抛物线
        //的方程，即y = ax^2 + bx + c形式
        return (int) (a * bulletX * bulletX + b * bulletX + c);
    }

    /**
     * Starts at -1; OPn writes it and ont reads it.
     */
    public int Open = -1;

    public int deleteHp;

    public static int ESTAY_a = 0;

    public static int ESTAY_b = 1;

    public static int ESTAY_g = 2;

    public static int ESTAY_e = 3;

    public static int ESTAY_h = 4;

    public static int ESTAY_Y = 5;

    public static int ESTAY_opz = 6;

    public static int R_SA = 0;

    public static int R_SB = 1;

    public static int R_SFOA = 2;

    public static int R_SOTK = 3;

    public static int R_sbak = 4;

    public static int R_Sof = 5;

    public static int R_ove = 6;

    /**
     * Facing; the action setters mirror the sprite with transform 2 when false and use 0 when
     * true, and moveExR and rDir read it.
     */
    public boolean isRight = true;

    public boolean hitted;

    public boolean Visible = true;

    public int ATK;
    public boolean canBeAttack = false;

    public boolean Notatk;   //设置boss是否是不可攻击状态

    public boolean showBlood = false;//每5个死亡控制蓝bug

    public int Timc = 0;

    public int Alpha = 255;

    public int Botiaomu = 20;

    public boolean chuzhao = false;//僵尸出招标志

    public boolean linchu = false;  //BOSS技能延迟标记
    /**
     * Last transform given to rotate, or the direction code for tuchu in copyItem; Arotate changes
     * the sprite without updating it.
     */
    public int transform;

    /**
     * shotWidth and shotHeight size the arc built by setPoint.
     */
    public int shotSpeed, shotWidth, shotHeight;

    public int playIndex = -1;

    public int huancun;

    public int SW;

    /**
     * 精灵对象
     */
    public SpriteX sprite;

    /**
     * Leaves sprite null. paint and update skip a null sprite, but getSequenceIndex,
     * getSequenceCount, isPlay, rotate and Arotate dereference it, so a sprite must be set before
     * calling those.
     */
    public SP() {
    }

    /**
     * 构造方法一
     */
    public SP(int sp) {
        // Only places the object at the origin; sprite stays null.
        setPos(0, 0);
    }

    /**
     * 构造方法二
     */
    public SP(int sp, SpriteXData spxx) {
        /**
         * 精灵对象
         */
        sprite = null;

        // Builds a sprite from the given data that plays action 0 endlessly (play count -1) with
        // the default delay of 80; TYPE stays 0 because setSP is not called.
        sprite = new SpriteX(spxx);

        sprite.setPosition(0, 0);//坐标

        sprite.setActionFromIndex(0);  //动画ID

        sprite.setDelay(SpxYc);   //动作延迟

        sprite.setPlayCount(-1);//播放次数
        sprite.play();
        setPos(0, 0);
    }

    /**
     * 主角 0
     * <p>
     * 主角攻击出的子弹 1
     */
    public void setSP(int sp) {
        // Loads the stats for a type code. Each case assigns only some fields, so anything a case
        // skips keeps its earlier value, which matters when one object is reused for another type;
        // ice, for example, only sets W and H. An unknown code only sets Visible and TYPE.
        Visible = true;
        TYPE = sp;
        switch (sp) {

            case ice:
                W = 32;
                H = 32;
                break;

            case xuet:
                W = 32;
                H = 32;
                break;
            case xue:
                W = 32;
                H = 32;
                break;

            case huijin:
                W = 32;
                H = 32;
                break;

            case zz:
                W = 32;
                H = 32;
                break;

            case drop:
                MAXHP = 1;
                HP = 1;
                Visible = true;
                W = 32;
                H = 32;
                SPD_Y = 10;
                DIR = DOWN;
                break;

            case ROLE:
                deleteHp = 0;
                Visible = true;
                W = 59;
                H = 20;
                SPD_X = 8;
                GFSPD_X = 8;
                SPD_Y = 10;
                DIR = DOWN;
                break;

            case qiang:
                MAXHP = 1;
                HP = 1;
                Visible = true;
                W = 32;
                H = 32;
                SPD_Y = 10;
                DIR = DOWN;
                break;

            case ROLE_Q:
                Visible = true;
                W = 32;
                H = 32;
                DIR = DOWN;
                break;

            case ARROW:
                Visible = true;
                W = 32;
                H = 32;
                SPD_X = 30;
                GFSPD_X = 30;
                SPD_Y = 2;
                DIR = DOWN;
                break;

            case bosAtk0:
                Visible = true;
                W = 32;
                H = 32;
                DIR = DOWN;
                break;

            case Hzombie_a:
                lvis = 8;


                Visible = true;

                hitted = false;

                MAXHP = 220;
                HP = 220;
                ATK = 20;

                W = 58;
                H = 20;
                AW = 80;
                SW = 854;

                SPD_X = 4;
                GFSPD_X = 4;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;

            case zombie_a://僵尸

                lvis = 5;

                Visible = true;

                hitted = false;

                // Below hero level 5 this enemy starts weaker: level 4 gives 80 HP, and level 5 or
                // more gives 150.
                if (Hero.Lv < 5) {
                    MAXHP = 80;
                    HP = 80;
                } else {
                    MAXHP = 150;
                    HP = 150;
                }

                ATK = 15;

                W = 58;
                H = 20;
                AW = 80;
                SW = 854;

                SPD_X = 2;
                GFSPD_X = 2;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;

            case js3://僵尸战士

                lvis = 3;

                Visible = true;

                hitted = false;

                // Same level split here: 20 HP below level 5, 100 from level 5.
                if (Hero.Lv < 5) {
                    MAXHP = 20;
                    HP = 20;
                } else {
                    MAXHP = 100;
                    HP = 100;
                }

                ATK = 10;

                W = 58;
                H = 20;
                AW = 80;
                SW = 854;

                SPD_X = 6;
                GFSPD_X = 6;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;

            case Hjs3:

                lvis = 6;

                Visible = true;

                hitted = false;

                MAXHP = 150;
                HP = 150;

                ATK = 15;

                W = 58;
                H = 20;
                AW = 80;
                SW = 854;

                SPD_X = 8;
                GFSPD_X = 8;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;

            case js2://僵尸箭头

                lvis = 4;

                Visible = true;
                hitted = false;

                // Same level split: 40 HP below level 5, 120 from level 5.
                if (Hero.Lv < 5) {
                    MAXHP = 40;
                    HP = 40;
                } else {
                    MAXHP = 120;
                    HP = 120;
                }

                ATK = 8;

                W = 58;
                H = 20;
                AW = 80;
                SW = 854;

                SPD_X = 10;
                GFSPD_X = 10;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;

            case Hjs2://疯狗

                lvis = 7;

                Visible = true;
                hitted = false;

                MAXHP = 180;
                HP = 180;

                ATK = 10;

                W = 58;
                H = 20;
                AW = 80;
                SW = 854;

                SPD_X = 11;
                GFSPD_X = 11;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;

            case dog://僵尸战士

                lvis = 3;

                Visible = true;
                hitted = false;

                MAXHP = 60;
                HP = 60;

                ATK = 6;

                W = 58;
                H = 20;
                AW = 80;
                SW = 854;

                SPD_X = 9;
                GFSPD_X = 9;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;


            case boss0:

                lvis = 50;

                Visible = true;
                hitted = false;

                MAXHP = 1000;
                HP = 1000;

                ATK = 150;

                W = 100;
                H = 20;
                AW = 100;
                SW = 854;

                SPD_X = 6;
                GFSPD_X = 6;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;


            case boss1:

                lvis = 50;

                Visible = true;
                hitted = false;

                MAXHP = 1000;
                HP = 1000;

                ATK = 75;

                W = 100;
                H = 20;
                AW = 100;
                SW = 854;

                SPD_X = 6;
                GFSPD_X = 6;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;

            case boss2:

                lvis = 50;

                Visible = true;
                hitted = false;

                MAXHP = 1000;
                HP = 1000;

                ATK = 180;

                W = 100;
                H = 20;
                AW = 80;
                SW = 854;

                SPD_X = 6;
                GFSPD_X = 6;
                SPD_Y = 2;
                GFSPD_Y = 2;
                DIR = DOWN;
                break;

            // Sets no HP, Visible or DIR, so those keep their prior values; Visible is already
            // true from the top of the method.
            case tuchu:

                ATK = 15;   //攻击值

                SPD_X = 30;
                GFSPD_X = 30;
                SPD_Y = 2;
                GFSPD_Y = 2;
                W = 180;
                H = 32;
                break;

            case money:

                Visible = true;
                MAXHP = 10;
                HP = 10;
                W = 70;
                H = 113;
                SPD_X = 5;
                GFSPD_X = 5;
                SPD_Y = 2;
                GFSPD_Y = 2;
                W = 10;
                H = 17;
                DIR = DOWN;
                break;
        }
    }

    /**
     * 拷贝子弹图像
     *
     * @param ID
     * @param action
     * @param tx
     * @param ty
     * @param dir
     * @param t
     * @param at
     * @param daoj
     */

    public void copyItem(SpriteXData spxx, int ID, int action, int tx, int ty, byte dir, int mo, int t, int at, int daoj) {
        // Order matters here: the sprite is built and started first, then setSP loads the type
        // stats, then position, actIndex and direction are set. The parameter ID hides the field
        // ID, which this method leaves unchanged; at, mo and daoj are only stored.
        linshiID = at;
        move = mo;
        daojul = daoj;
        sprite = new SpriteX(spxx);

        sprite.setPosition(0, 0);//坐标

        sprite.setActionFromIndex(action);  //动画ID

        // Only these and tuchu take their sprite transform from dir.
        if (ID == zz || ID == xuet || ID == xue || ID == ice) {
            SpxYc = 10;
            Spjichu = 10;
            sprite.setTransform(dir); //设置子弹刀方向
        }
        // Each of these checks lowers the delay below the 80 default; a type that matches none
        // keeps whatever SpxYc the object already had, possibly a value left by an earlier
        // copyItem.
        if (ID == js3 || ID == Hjs3) {
            SpxYc = 40;
            Spjichu = 40;
        }
        if (ID == js2 || ID == Hjs2) {
            SpxYc = 10;
            Spjichu = 10;
        }
        if (ID == tuchu) {
            SpxYc = 20;
            Spjichu = 20;
            transform = dir;
            sprite.setTransform(dir);
        }
        if (ID == drop) {
            // ZTime takes seconds, so this timer runs 10 seconds (10000 ms) and is counted down in
            // update.
            moveTime = new ZTime(10);
        }
        if (ID == money) {
            moveTime = new ZTime(10);
        }

        sprite.setDelay(SpxYc);   //动作延迟

        // t goes to the sprite unchanged; the rest of this class uses -1 for endless play.
        sprite.setPlayCount(t);//播放次数

        sprite.play();

        setSP(ID);
        setPos(tx, ty);
        // Recording the action stops a later setActionFromIndex with the same index from
        // restarting it.
        actIndex = action;
        setDir(dir);

    }

    /**
     * 拷贝子弹信息
     *
     * @param item
     * @param i
     * @param j
     */
    public void copyItem(SP item, int i, int j) {

        // Copies facing, owner and type, then takes W, H and ATK from the source. setSP must run
        // before those three copies or its defaults would replace them. HP and the sprite are not
        // taken from item.
        isRight = item.isRight;
        owID = item.owID;
        setSP(item.TYPE);
        setPos(i, j);
        W = item.W;
        H = item.H;
        ATK = item.ATK;
    }

    /**
     * 人物静止状态
     *
     * @param ci 是否暂停
     */
    public void RolesetActionFromIndex(int index, int ci) {
        //防止动作变化时动画重播、暂停时禁止重新播放
        if (ci == -1 && isPlay() == false && sprite.playing == false) {
            // When ci is -1 and the animation has stopped, it is forced back into endless play
            // even if the index is unchanged.
            sprite.playing = true;
            sprite.playCount = -1;
        }
        // Only a new index changes the animation. The index is mapped through Hero.Drol for the
        // current Hero.WeaponsID, so the same action index can pick a different animation per
        // weapon. A ci of 1 calls stop before play; any other value sets an endless count.
        if (sprite != null && actIndex != index) {
            actIndex = index;
            if (isRight == true)
                rotate(0);
            else
                rotate(2);
            sprite.setActionFromIndex(Hero.Drol[Hero.WeaponsID][index]);
            sprite.setDelay(SpxYc);
            if (ci == 1) {
                sprite.stop();
            } else
                sprite.setPlayCount(-1);
            sprite.play();
        }

    }

    /**
     * 人物静止状态
     *
     * @param ci 是否暂停
     */
    public void RoleFromIndex(int index, int ci) {
        // Same mapping as RolesetActionFromIndex but with no actIndex check, so it restarts the
        // action on every call.
        if (sprite != null) {
            actIndex = index;
            if (isRight == true)
                rotate(0);
            else
                rotate(2);
            sprite.setActionFromIndex(Hero.Drol[Hero.WeaponsID][index]);
            sprite.setDelay(SpxYc);
            if (ci == 1) {
                sprite.stop();
            } else
                sprite.setPlayCount(-1);
            sprite.play();
        }

    }

    /**
     * 动画状态
     *
     * @param index 动作ID
     * @param ci    是否暂停 1：动作播放完后结束 -1：一直播放
     */
    public void setActionFromIndex(int index, int ci) {
        // Unlike the two methods above, index is used directly as the animation ID with no weapon
        // mapping, and nothing happens when index equals actIndex.
        if (sprite != null && actIndex != index) {
            actIndex = index;
            if (isRight == true) {
                rotate(0);
            } else {
                rotate(2);
            }

            sprite.setActionFromIndex(index);
            sprite.setDelay(SpxYc);
            if (ci == 1) {
                sprite.stop();
            } else
                sprite.setPlayCount(-1);
            sprite.play();
        }

    }

    /**
     * 移动方向
     *
     * @param way
     */
    public void move(int way) {
        // Moves one step of SPD_X or SPD_Y; UP lowers my because y grows downward on the screen.
        switch (way) {
            case UP:
                my -= SPD_Y;
                break;
            case DOWN:
                my += SPD_Y;
                break;
            case LEFT:
                mx -= SPD_X;
                break;
            case RIGHT:
                mx += SPD_X;
                break;
        }
    }

    /**
     * Shifts mx by twice j, to the left for case 0 and to the right for case 1; j = 8 gives 16
     * pixels. Other values of i do nothing.
     */
    public void HOun(int i, int j) { //人物移动时地图跟随移动
        switch (i) {
            case 0:
                mx -= j * 2;
                break;
            case 1:
                mx += j * 2;
                break;
        }
    }

    /**
     * 地图移动方向的赋值
     *
     * @param way
     * @param mx
     * @param my
     * @param mw
     * @param mh
     */
    public void screenMove(int way, int mx, int my, int mw, int mh) {
        // The mx and my parameters hide the fields and act as lower bounds for sx and sy, with mw
        // and mh as upper bounds. The bound is checked before stepping, so sx can pass it by up to
        // one step: sx = 95, mw = 100 and SPD_X = 8 end at 103. Whenever a step happens, move
        // shifts the object by the same amount.
        switch (way) {
            case UP:
                if (sy > my) {
                    sy -= SPD_Y;
                    move(way);
                }
                break;
            case DOWN:
                if (sy < mh) {
                    sy += SPD_Y;
                    move(way);
                }
                break;
            case LEFT:

                if (sx > mx) {
                    sx -= SPD_X;
                    move(way);
                }
                break;
            case RIGHT:
                if (sx < mw) {
                    sx += SPD_X;
                    move(way);
                }
                break;
        }
    }

    /**
     * 根据当前方向移动
     */

    public void moveEx() {
        // Same steps as move, using the stored DIR.
        switch (DIR) {
            case UP:
                my -= SPD_Y;
                break;
            case DOWN:
                my += SPD_Y;
                break;
            case LEFT:
                mx -= SPD_X;
                break;
            case RIGHT:
                mx += SPD_X;
                break;
        }
    }


    /**
     * Moves mx toward the facing side (left when isRight is false) and sets DIR to the opposite
     * code, the same mapping rDir uses.
     */
    public void moveExR() {
        if (isRight == false) {
            DIR = RIGHT;
            mx -= SPD_X;
        } else {
            DIR = LEFT;
            mx += SPD_X;
        }
    }

    /**
     * Axis-aligned box overlap with inclusive edges against a box at x,y of size i by k, so
     * touching edges count: mx = 0, W = 59 and x = 59 collide.
     */
    public boolean collide(int x, int y, int i, int k) {
        return mx <= x + i && mx + W >= x && my <= y + k && my + H >= y;
    }

    /**
     * 每帧更新动画状态
     */
    public void update() {
        // The timer counts down even while the object is hidden; the sprite only advances when it
        // exists and is visible.
        if (moveTime != null) {
            moveTime.countDown();
        }
        if (sprite != null && Visible) {
            sprite.update();
        }
    }

    /**
     * 设置移动方向
     *
     * @param dir
     */
    public void setDir(byte dir) {
        DIR = dir;
    }


    /**
     * 取得当前动画ID
     *
     * @return 当前动画ID
     */
    public int getSequenceIndex() {
        // Requires a non-null sprite.
        return sprite.getSequenceIndex();
    }

    public int getSequenceCount() {
        return sprite.getSequenceCount();
    }

    /**
     * @return 当前动画是否在播放
     */
    public boolean isPlay() {
        return sprite.isPlay();
    }


    /**
     * 设置坐标
     *
     * @param dx
     * @param dy
     */
    public void setPos(int dx, int dy) {
        mx = dx;
        my = dy;
    }

    /**
     * 精灵变换（0：不变换 2：镜像）
     *
     * @param i
     */
    public void rotate(int i) {
        // Per the doc above, 0 draws normally and 2 mirrors; the value is kept in transform.
        transform = i;
        sprite.setTransform(i);
    }


    public void Arotate(int i) {

        sprite.setTransform(i);
    }

    /**
     * Facing right gives DIR LEFT, and facing left gives RIGHT.
     */
    public void rDir() {
        if (isRight == true) {
            DIR = LEFT;
        } else if (isRight == false) {
            DIR = RIGHT;
        }
    }


    public void OPn(int t) {
        Open = t;
    }

    public int ont() {
        return Open;
    }

    /**
     * 绘画精灵
     *
     * @param g
     * @param screen_x
     * @param screen_y
     */

    public void paint(LGraphics g, Canvas canvas, int screen_x, int screen_y) {
        // World position plus screen offsets gives the draw point. The extra images are drawn
        // before paintLayer, so the sprite appears over them. Nothing is drawn for a null sprite
        // or a hidden object.
        if (sprite != null && Visible) {
            int gxx = screen_x + mx;
            int gyy = screen_y + my;


            if (TYPE == money) {

                if (actIndex == 0 || actIndex == 1) {

                    // Float division keeps the fraction of gyy / 384 before screen_y is added; the
                    // image is placed at screen_y + 382 whatever my is.
                    float ang = gyy / 384.0f + screen_y;

                    GT.drawRotateBitmap(canvas, GT.iCanvas.gameplay.yingz, gxx - 8, screen_y + 382, 0, ang, 3);

                } else {

                    float anag = gyy / 384.0f + screen_y;

                    GT.drawRotateBitmap(canvas, GT.iCanvas.gameplay.yingz1, gxx - 19, screen_y + 382, 0, anag, 3);

                }
            }


            if (TYPE == ROLE) {

                // ROLE, js2, Hjs2, js3 and Hjs3 all pass the same arguments to GT.drawRegion; the
                // zombie types below pass a different set.
                GT.drawRegion(canvas, GT.iCanvas.gameplay.yingz0, 0, 58, 76, 41, 0, gxx - 40, gyy - 25, 0);

            }

            if (TYPE == zombie_a || TYPE == Hzombie_a) {

                GT.drawRegion(canvas, GT.iCanvas.gameplay.yingz0, 0, 0, 104, 53, 0, gxx - 50, gyy - 25, 0);

            }

            if (TYPE == js2 || TYPE == Hjs2) {

                GT.drawRegion(canvas, GT.iCanvas.gameplay.yingz0, 0, 58, 76, 41, 0, gxx - 40, gyy - 25, 0);
            }

            if (TYPE == js3 || TYPE == Hjs3) {

                GT.drawRegion(canvas, GT.iCanvas.gameplay.yingz0, 0, 58, 76, 41, 0, gxx - 40, gyy - 25, 0);

            }


            sprite.paintLayer(g, gxx, gyy);
        }

    }
}
