/*
 * Carries one list entry's content and display values as strings, plus an int view type, through
 * paired getters and setters that each read or write one field. Nothing is parsed, checked or
 * derived, so string fields are null until set and counts, sizes and prices stay text. Several
 * accessor names do not match their fields, for example getID reads wr_id and getMail reads
 * wr_email. For the fields it declares, it uses the same field and accessor names as
 * ItemInfo_cate, but the two classes share no declared type, so moving data between them means
 * copying field by field.
 */
package com.melvetix.gb.items;

public class ItemInfo_list2 {
    /**
     * board, botable_name and bo_table are independent fields; getBoard, getBotable_name and
     * getBotable each read a different one.
     */
    private String board;
    private String botable_name;
    /**
     * wr_num and wr_id are distinct; only wr_id is reached through getID and setID.
     */
    private String wr_num;
    private String wr_id;
    private String wr_subject;
    private String wr_content;
    private String wr_link1;
    private String wr_link2;
    /**
     * Hit and vote counts are strings, so as text "100" sorts before "20"; numeric use needs
     * parsing by the caller.
     */
    private String wr_hit;
    private String wr_good;
    private String wr_nogood;
    private String wr_name;
    private String wr_email;
    /**
     * File width and height are strings returned as stored.
     */
    private String wr_file_width;
    private String wr_file_height;
    /**
     * file through file4 are four independent strings; setting one leaves the others as they were.
     */
    private String file;
    private String file2;
    private String file3;
    private String file4;
    private String fullimg;
    private String img;
    private String date;
    private String check;
    private String pic;
    private String comment;
    /**
     * image_array and string_array each hold one string; this class does not split them into
     * elements.
     */
    private String image_array;
    private String targetskin;
    private String whitefont;
    private String grid_skin;
    private String subject_font_size;
    private String grid_background_blur;
    private String grid_background_color;
    private String caname;
    private String info_cate;
    private String info_etc;
    private String cate;
    private String background_color;
    private String price;
    private String delevery;
    private String hiddeninfo;
    private String icon;
    private String icon_color;
    private String name_align;
    private String name_color;
    private String bo_table;
    private String cate_align;
    private String event_align;
    private String subject_align;
    private String event_msg;
    private String event_color;
    private String cate_msg;
    private String cate_msg_color;
    /**
     * The owner fields are separate from wr_name and wr_email, so setOwnerName does not change
     * what getName returns.
     */
    private String ownerID;
    private String ownerName;
    private String ownerPicture;
    private String string_array;

    /**
     * A primitive int that reads 0 until setViewType is called.
     */
    private int viewType;

    public String getImg() { return img; }
    public void setImg(String img) { this.img= img; }

    /**
     * Reads bo_table, not botable_name.
     */
    public String getBotable() { return bo_table; }
    public void setBotable(String bo_table) { this.bo_table=bo_table; }

    public String getHiddeninfo() { return hiddeninfo; }
    public void setHiddeninfo(String hiddeninfo) { this.hiddeninfo=hiddeninfo; }

    /**
     * The camel-case accessor reaches the field background_color.
     */
    public String getBackgroundColor() { return background_color; }
    public void setBackgroundColor(String background_color) { this.background_color=background_color; }

    public String getInfo_etc() { return info_etc; }
    public void setInfo_etc(String info_etc) { this.info_etc=info_etc; }

    public String getInfo_cate() { return info_cate; }
    public void setInfo_cate(String info_cate) {this.info_cate=info_cate; }

    public String getSubject_align() { return subject_align; }
    public void setSubject_align(String subject_align) { this.subject_align=subject_align; }

    public String getEvent_msg() { return event_msg; }
    public void setEvent_msg(String event_msg) { this.event_msg=event_msg; }

    public String getEvent_color() { return event_color; }
    public void setEvent_color(String event_color) { this.event_color=event_color; }

    public String getCate_msg() { return cate_msg; }
    public void setCate_msg(String cate_msg) { this.cate_msg=cate_msg; }

    public String getCate_msg_color() { return cate_msg_color; }
    public void setCate_msg_color(String cate_msg_color) { this.cate_msg_color=cate_msg_color; }

    public String getEvent_align() { return event_align; }
    public void setEvent_align(String event_align) { this.event_align=event_align; }

    public String getCate_align() { return cate_align; }
    public void setCate_align(String cate_align) { this.cate_align=cate_align; }

    public String getName_align() { return name_align; }
    public void setName_align(String name_align) { this.name_align=name_align; }

    public String getName_color() { return name_color; }
    public void setName_color(String name_color) { this.name_color=name_color; }

    public String getGrid_skin() { return grid_skin; }
    public void setGrid_skin(String grid_skin) { this.grid_skin=grid_skin; }

    public String getGrid_background_blur() { return grid_background_blur; }
    public void setGrid_background_blur(String grid_background_blur){ this.grid_background_blur=grid_background_blur; }

    public String getGrid_background_color() { return grid_background_color; }
    public void setGrid_background_color(String grid_background_color){ this.grid_background_color=grid_background_color; }

    public String getWr_file_height() { return wr_file_height; }
    public void setWr_file_height(String wr_file_height) { this.wr_file_height=wr_file_height; }

    public String getWr_file_width() { return wr_file_width; }
    public void setWr_file_width(String wr_file_width) { this.wr_file_width=wr_file_width; }

    public String getSubject_font_size() { return subject_font_size; }
    public void setSubject_font_size(String subject_font_size) { this.subject_font_size=subject_font_size; }

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon=icon; }

    public String getIcon_color() { return icon_color; }
    public void setIcon_color(String icon_color) { this.icon_color=icon_color; }

    public String getCaname() {
        return caname;
    }
    public void setCaname(String caname) {this.caname=caname;}

    public String getCate() {
        return cate;
    }
    public void setCate(String cate) {this.cate=cate;}

    /**
     * Price is kept as text, so "12,000" stays exactly as stored, comma included.
     */
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {this.price=price;}

    public String getDelevery() {
        return delevery;
    }
    public void setDelevery(String delevery) {this.delevery=delevery;}

    /**
     * Returns wr_id, not wr_num.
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

    public String getContent() {
        return wr_content;
    }

    public void setContent(String wr_content) {
        this.wr_content = wr_content;
    }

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

    public void setHit(String wr_hit) {
        this.wr_hit = wr_hit;
    }

    public String getBotable_name() {
        return botable_name;
    }

    public void setBotable_name(String botable_name) {
        this.botable_name = botable_name;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board= board;
    }

    public String getTargetSkin() { return targetskin; }

    public void setTargetSkin(String targetskin) { this.targetskin= targetskin; }

    /**
     * whitefont is a string, so a flag kept here is compared as text, not as a boolean.
     */
    public String getWhiteFont() { return whitefont; }

    public void setWhiteFont(String whitefont) { this.whitefont= whitefont; }

    /**
     * fullimg is separate from img, which getImg returns.
     */
    public String getFullImg() { return fullimg; }

    public void setFullImg(String fullimg) { this.fullimg= fullimg; }

    public String getFile4() {
        return file4;
    }
    public void setFile4(String file4) {
        this.file4= file4;
    }

    public String getFile3() {
        return file3;
    }
    public void setFile3(String file3) {
        this.file3= file3;
    }

    public String getFile2() {
        return file2;
    }
    public void setFile2(String file2) {
        this.file2= file2;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file= file;
    }

    public String getGood() {
        return wr_good;
    }

    public void setGood(String wr_good) {
        this.wr_good = wr_good;
    }

    public String getNogood() {
        return wr_nogood;
    }

    public void setNogood(String wr_nogood) {
        this.wr_nogood = wr_nogood;
    }

    /**
     * Returns wr_name; ownerName is read through getOwnerName instead.
     */
    public String getName() {
        return wr_name;
    }

    public void setName(String wr_name) {
        this.wr_name= wr_name;
    }

    /**
     * getMail and setMail reach wr_email.
     */
    public String getMail() {
        return wr_email;
    }

    public void setMail(String wr_email) {
        this.wr_email= wr_email;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName= ownerName;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID= ownerID;
    }

    /**
     * The date string keeps whatever format the caller stored.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date= date;
    }

    public String getOwnerPicture() { return ownerPicture; }

    /**
     * The argument, named ownerPictrue, is stored in ownerPicture.
     */
    public void setOwnerPicture(String ownerPictrue) { this.ownerPicture= ownerPictrue; }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment= comment;
    }

    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic= pic;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check= check;
    }

    public String getWr_num() {
        return wr_num;
    }

    public void setWr_num(String wr_num) {
        this.wr_num= wr_num;
    }

    /**
     * Returns image_array as stored: after setImagearray("a,b") this returns "a,b".
     */
    public String getImagearray() { return image_array; }

    public void setImagearray(String image_array) { this.image_array = image_array; }

    public String getStringarray() { return string_array; }

    public void setStringarray(String string_array) { this.string_array = string_array; }

    /**
     * Any int is accepted with no range check, including negative values.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public int getViewType() {
        return this.viewType;
    }
}
