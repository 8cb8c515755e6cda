/*
 * Mutable holder of string values for one item, with plain getters and setters and no logic,
 * checks or conversions. Each field starts as null and stays null until its setter runs, and each
 * getter returns the last value set, so callers can fill and read the object field by field in any
 * order. Several accessor names differ from the fields behind them, so when renaming or changing a
 * value, search by field as well as by accessor name.
 */
package com.melvetix.gb.items;

public class ItemInfo_v2 {

    private String img;

    /**
     * bo_table is read and written through getBotable and setBotable; botable_name is a separate
     * field with its own accessor pair, so setting one leaves the other unchanged.
     */
    private String bo_table;

    private String hiddeninfo;

    private String background_color;

    /**
     * wr_id is exposed as getID and setID and is held as a String.
     */
    private String wr_id;

    private String wr_subject;

    private String wr_content;

    private String wr_link1;

    private String wr_link2;

    /**
     * wr_hit, wr_good and wr_nogood are kept as text, read through getHit, getGood and getNogood;
     * nothing here parses them, so a caller needing numbers must convert them and handle null or
     * non-numeric values itself.
     */
    private String wr_hit;

    private String wr_good;

    private String wr_nogood;

    private String wr_name;

    /**
     * wr_email is reached through getMail and setMail, not through an accessor carrying its own
     * name.
     */
    private String wr_email;

    private String wr_num;

    private int id;

    private String targetskin;
    private String fullimg;
    private String botable_name;
    private String board;

    /**
     * file, file2, file3 and file4 each have an independent accessor pair; getFile maps to file,
     * and setting one slot never fills or shifts the others.
     */
    private String file;
    private String file2;
    private String file3;
    private String file4;
    private String target;

    private String info_cate;
    private String info_etc;



    private String ownerName;
    private String ownerID;
    private String date;

    private String ownerPicture;



    private String image_array; // 유저이미지배열에 사용하는 저장 데이터

    private String string_array; // 유저이메이지배열에 사용하는 저장 데이터



    private String comment;

    private String pic;

    private String check;
    private String caname;
    private String cate; // 판매자 카테고리
    /**
     * price and delevery are plain strings, so no number or currency format is enforced when they
     * are set.
     */
    private String price; // 판매가격
    private String delevery; // 판매배송비

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns bo_table as stored, or null if setBotable was never called.
     */
    public String getBotable() {
        return bo_table;
    }

    public void setBotable(String bo_table) {
        this.bo_table = bo_table;
    }


    public String getHiddeninfo() {
        return hiddeninfo;
    }

    public void setHiddeninfo (String hiddeninfo) {
        this.hiddeninfo = hiddeninfo;
    }

    public String getBackgroundColor() { return background_color; }

    public void setBackgroundColor(String background_color) {
        this.background_color = background_color;
    }

    public String getInfo_etc() {
        return info_etc;
    }

    public void setInfo_etc(String info_etc) {
        this.info_etc = info_etc;
    }

    public String getInfo_cate() {
        return info_cate;
    }

    public void setInfo_cate(String info_cate) {
        this.info_cate = info_cate;
    }

    public String getCaname() {
        return caname;
    }

    public void setCaname(String caname) {
        this.caname = caname;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDelevery() {
        return delevery;
    }

    public void setDelevery(String delevery) {
        this.delevery = delevery;
    }


    /**
     * Returns wr_id, not a separate id value; callers pairing items by this value compare strings.
     */
    public String getID() {
        return wr_id;
    }

    public void setID(String wr_id) {
        this.wr_id = wr_id;
    }

    public String getSubject() {
        return wr_subject;
    }

    public void setSubject(String wr_subject) {
        this.wr_subject = wr_subject;
    }

    public String getContent() { return wr_content; }

    public void setContent(String wr_content) { this.wr_content = wr_content; }

    public String getLink1() {
        return wr_link1;
    }

    public void setLink1(String wr_link1) {
        this.wr_link1 = wr_link1;
    }

    public String getLink2() {
        return wr_link2;
    }

    public void setLink2(String wr_link2) {
        this.wr_link2 = wr_link2;
    }

    public String getHit() {
        return wr_hit;
    }

    public void setHit (String wr_hit) {
        this.wr_hit = wr_hit;
    }

    public String getBotable_name () {
        return botable_name;
    }

    public void setBotable_name (String botable_name) {
        this.botable_name = botable_name;
    }

    public String getBoard () {
        return board;
    }

    public void setBoard (String board) {
        this.board = board;
    }
    public String getTargetSkin () {
        return targetskin;
    }

    public void setTargetSkin (String targetskin) {
        this.targetskin = targetskin;
    }


    public String getTarget () {
        return target;
    }

    public void setTarget (String target) {
        this.target = target;
    }

    /**
     * Returns the whitefont field declared just after this pair; Java resolves field names across
     * the whole class body, so the declaration order has no effect.
     */
    public String getWhiteFont() {
        return whitefont;
    }

    public void setWhiteFont(String whitefont) {
        this.whitefont = whitefont;
    }
 private String whitefont;

    public String getFullImg() {
        return fullimg;
    }

    public void setFullImg (String fullimg) {
        this.fullimg = fullimg;
    }

    public String getFile4 () { return file4; }

    public void setFile4 (String file4) {
        this.file4 = file4;
    }
    public String getFile3 () { return file3; }

    public void setFile3 (String file3) {
        this.file3 = file3;
    }

    public String getFile2 () {
        return file2;
    }

    public void setFile2 (String file2) {
        this.file2 = file2;
    }



    public String getFile () {
        return file;
    }

    public void setFile (String file) {
        this.file = file;
    }

    public String getGood () {
        return wr_good;
    }

    public void setGood (String wr_good) {
        this.wr_good = wr_good;
    }

    public String getNogood () {
        return wr_nogood;
    }

    public void setNogood (String wr_nogood) {
        this.wr_nogood = wr_nogood;
    }

    /**
     * getName returns wr_name, which is kept apart from ownerName and botable_name; each must be
     * set through its own setter.
     */
    public String getName() {
        return wr_name;
    }

    public void setName(String wr_name) {
        this.wr_name = wr_name;
    }

    public String getMail() {
        return wr_email;
    }

    public void setMail(String wr_email) {
        this.wr_email = wr_email;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) { this.ownerID = ownerID; }

    public String getDate() { return date; }

    public void setDate(String date) { this.date = date; }

    public String getOwnerPicture() {
        return ownerPicture;
    }

    public void setOwnerPicture(String ownerPicture) { this.ownerPicture = ownerPicture; }

    public String getComment () {
        return comment;
    }

    public void setComment (String comment) {
        this.comment = comment;
    }


    public String getPic () {
        return pic;
    }

    public void setPic (String pic) {
        this.pic = pic;
    }

    public String getCheck () { return check; }

    public void setCheck (String check) { this.check = check; }

    public String getWr_num () { return wr_num; }

    public void setWr_num (String wr_num) { this.wr_num = wr_num; }

    /**
     * image_array and string_array each hold one string; nothing in this class splits them into
     * elements, so their inner format is up to the code that sets and reads them.
     */
    public String getImagearray () { return image_array; }

    public void setImagearray (String image_array) { this.image_array = image_array; }

    public String getStringarray () { return string_array; }

    public void setStringarray (String string_array) { this.string_array = string_array; }

}
