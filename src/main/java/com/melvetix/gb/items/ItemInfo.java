/*
 * Holds one record's values as a mutable bean with a getter and setter per field, all Strings
 * except viewType. There is no declared constructor and no logic: each String field stays null
 * until its setter runs, and values are stored and returned exactly as given, so counts, prices
 * and sizes stay text and any parsing falls to the reader. Many accessor names differ from the
 * field they reach, so find a value by its accessor name rather than its field name.
 */
package com.melvetix.gb.items;

/**
 * Only the default constructor exists, so a fresh instance has every field null and viewType 0;
 * callers fill it field by field through the setters.
 */
public class ItemInfo {

    private String img;

    /**
     * Reached through getBotable/setBotable; botable_name below is a separate field with its own
     * getBotable_name/setBotable_name, so the two names are easy to mix up.
     */
    private String bo_table;

    private String hiddeninfo;

    /**
     * Reached through getBackgroundColor/setBackgroundColor; grid_background_color further down is
     * a separate value.
     */
    private String background_color;

    /**
     * Most wr_ fields drop the prefix in their accessors: wr_id is getID/setID, wr_subject is
     * getSubject, wr_content is getContent, wr_link1 and wr_link2 are getLink1 and getLink2,
     * wr_hit is getHit, wr_good and wr_nogood are getGood and getNogood, wr_name is getName and
     * wr_email is getMail.
     */
    private String wr_id;
    private String wr_subject;
    private String wr_content;
    private String wr_link1;
    private String wr_link2;
    private String wr_hit;
    private String wr_good;
    private String wr_nogood;
    private String wr_name;
    private String wr_email;
    private String wr_num;

    /**
     * targetskin is reached as getTargetSkin and fullimg as getFullImg, with different
     * capitalisation from the fields.
     */
    private String targetskin;
    private String fullimg;
    private String botable_name;
    private String board;

    /**
     * Each file slot and each filetype slot has its own setter; nothing here ties a file value to
     * a filetype value, so setting one leaves the others untouched.
     */
    private String file;
    private String file2;
    private String file3;
    private String file4;

    private String filetype01;
    private String filetype02;
    private String filetype03;
    private String filetype04;
    private String grid_skin;
    private String grid_background_color;
    private String grid_background_blur;

    private String subject_align;
    /**
     * Reached through getWhiteFont/setWhiteFont and kept as a String, so whatever form the value
     * takes is left for the reader to interpret.
     */
    private String whitefont;
    /**
     * Height and width are Strings, not numbers; a reader that needs pixel sizes must parse them
     * and handle null when they were never set.
     */
    private String wr_file_height;
    private String wr_file_width;
    private String info_cate;
    private String info_etc;
    private String icon;
    private String icon_color;
    private String subject_font_size;


    private String event_msg;
    private String event_color;
    private String event_align;

    private String cate_msg;
    private String cate_msg_color;
    private String cate_align;

    private String name_align;
    private String name_color;

    /**
     * ownerName is separate from wr_name: getName returns wr_name, and only getOwnerName returns
     * this field.
     */
    private String ownerName;
    private String ownerID;
    private String date;

    private String ownerPicture;



    /**
     * A single String despite the name; whatever list format it carries, splitting it is up to the
     * caller.
     */
    private String image_array; // 유저이미지배열에 사용하는 저장 데이터

    private String string_array; // 유저이메이지배열에 사용하는 저장 데이터



    private String comment;

    private String pic;

    private String check;
    private String caname;
    private String cate; // 판매자 카테고리
    private String price; // 판매가격
    private String delevery; // 판매배송비
    /**
     * The only primitive field, so it reads as 0 rather than null when setViewType was never
     * called.
     */
    private int viewType;

    private String target;
    private String scrap; // scrap_check
    private String wr_7; // '|'-separated card settings
    private String wr_8;
    private String wr_9;
    private String wr_10;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns bo_table, not botable_name.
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

    public String getSubject_align() {
        return subject_align;
    }

    public void setSubject_align(String subject_align) {
        this.subject_align = subject_align;
    }

    public String getEvent_msg() {
        return event_msg;
    }

    public void setEvent_msg(String event_msg) {
        this.event_msg = event_msg;
    }

    public String getEvent_color() {
        return event_color;
    }

    public void setEvent_color(String event_color) {
        this.event_color = event_color;
    }

    public String getCate_msg() {
        return cate_msg;
    }

    public void setCate_msg(String cate_msg) {
        this.cate_msg = cate_msg;
    }

    public String getCate_msg_color() {
        return cate_msg_color;
    }

    public void setCate_msg_color(String cate_msg_color) {
        this.cate_msg_color = cate_msg_color;
    }

    public String getEvent_align() {
        return event_align;
    }

    public void setEvent_align(String event_align) {
        this.event_align = event_align;
    }

    public String getCate_align() {
        return cate_align;
    }

    public void setCate_align(String cate_align) {
        this.cate_align = cate_align;
    }

    public String getName_align() {
        return name_align;
    }

    public void setName_align(String name_align) {
        this.name_align = name_align;
    }

    public String getName_color() {
        return name_color;
    }

    public void setName_color(String name_color) {
        this.name_color = name_color;
    }

    public String getGrid_skin() {
        return grid_skin;
    }

    public void setGrid_skin(String grid_skin) {
        this.grid_skin = grid_skin;
    }

    public String getGrid_background_blur() {
        return grid_background_blur;
    }

    public void setGrid_background_blur(String grid_background_blur) {
        this.grid_background_blur = grid_background_blur;
    }

    public String getGrid_background_color() {
        return grid_background_color;
    }

    public void setGrid_background_color(String grid_background_color) {
        this.grid_background_color = grid_background_color;
    }

    public String getWr_file_height() {
        return wr_file_height;
    }

    public void setWr_file_height(String wr_file_height) {
        this.wr_file_height = wr_file_height;
    }

    public String getWr_file_width() {
        return wr_file_width;
    }

    public void setWr_file_width(String wr_file_width) {
        this.wr_file_width = wr_file_width;
    }

    public String getSubject_font_size() {
        return subject_font_size;
    }

    public void setSubject_font_size(String subject_font_size) {
        this.subject_font_size = subject_font_size;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon_color() {
        return icon_color;
    }

    public void setIcon_color(String icon_color) {
        this.icon_color = icon_color;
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

    /**
     * Returns the price text as stored, with no number formatting or currency handling.
     */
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
     * The record's id is wr_id; getID and setID are its only accessors.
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

    public String getWhiteFont() {
        return whitefont;
    }

    public void setWhiteFont(String whitefont) {
        this.whitefont = whitefont;
    }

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

    public String getFiletype04 () {
        return filetype04;
    }

    public void setFiletype04 (String filetype04) {
        this.filetype04 = filetype04;
    }

    public String getFiletype03 () {
        return filetype03;
    }

    public void setFiletype03 (String filetype03) {
        this.filetype03 = filetype03;
    }

    public String getFiletype02 () {
        return filetype02;
    }

    public void setFiletype02 (String filetype02) {
        this.filetype02 = filetype02;
    }

    public String getFiletype01 () {
        return filetype01;
    }

    public void setFiletype01 (String filetype01) {
        this.filetype01 = filetype01;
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
     * Returns wr_name, not ownerName or caname.
     */
    public String getName() {
        return wr_name;
    }

    public void setName(String wr_name) {
        this.wr_name = wr_name;
    }

    /**
     * Returns wr_email.
     */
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
     * The accessors for image_array and string_array are spelled getImagearray and getStringarray,
     * without the underscore.
     */
    public String getImagearray () { return image_array; }

    public void setImagearray (String image_array) { this.image_array = image_array; }

    public String getStringarray () { return string_array; }

    public void setStringarray (String string_array) { this.string_array = string_array; }

    /**
     * Takes any int without a range check; whatever reads viewType decides what each value means.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTarget () { return target; }

    public void setTarget (String target) { this.target = target; }

    public String getScrap () { return scrap; }

    public void setScrap (String scrap) { this.scrap = scrap; }

    /**
     * Returns the stored string whole; splitting it into its parts is left to the caller.
     */
    public String getWr_7 () { return wr_7; }

    public void setWr_7 (String wr_7) { this.wr_7 = wr_7; }

    public void setWr_8 (String wr_8) { this.wr_8 = wr_8; }

    public void setWr_9 (String wr_9) { this.wr_9 = wr_9; }

    public void setWr_10 (String wr_10) { this.wr_10 = wr_10; }

}
