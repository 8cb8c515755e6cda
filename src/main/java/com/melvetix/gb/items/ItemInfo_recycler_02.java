/*
 * Holds one record's values as plain mutable properties with the same fields and accessor names as
 * ItemInfo_recycler_01. A caller can therefore fill either type with the same setter calls, but
 * the two classes share no supertype, so one cannot stand in for the other. Values pass straight
 * from setter to field to getter. Nothing is parsed or checked, and unset Strings read as null.
 * viewType, the one int, reads 0 until set, while prices, counts and sizes stay text for the
 * caller to parse.
 */
package com.melvetix.gb.items;

public class ItemInfo_recycler_02 {
    /**
     * Leaves every field at its default, so the instance is meaningful only after the caller sets
     * the properties it later reads.
     */
    public ItemInfo_recycler_02(){}

    /**
     * img and bo_table are both set through a parameter named headlet; the two setters write
     * different fields, so swapping the calls swaps the stored values.
     */
    private String img;
    public String getImg(){return img;   }
    public void setImg(String headlet){this.img=headlet; }

    private String bo_table;
    public String getBotable(){return bo_table;   }
    public void setBotable(String headlet){this.bo_table=headlet; }

    /**
     * hiddeninfo is stored and returned as given, and no method here hides or filters it.
     */
    private String hiddeninfo;
    public String getHiddeninfo(){return hiddeninfo;   }
    public void setHiddeninfo(String hiddeninfo){this.hiddeninfo=hiddeninfo; }

    private String background_color;
    public String getBackgroundColor(){return background_color;   }
    public void setBackgroundColor(String background_color){this.background_color=background_color; }

    private String info_etc;
    public String getInfo_etc(){return info_etc;   }
    public void setInfo_etc(String info_etc){this.info_etc=info_etc; }

    /**
     * The setter's parameter is named sub, yet it writes info_cate; info_etc above and cate_msg
     * below are independent fields.
     */
    private String info_cate;
    public String getInfo_cate(){return info_cate;   }
    public void setInfo_cate(String sub){this.info_cate=sub; }

    /**
     * Subject, event, category and name each carry their own alignment String, and nothing here
     * falls back from one to another when one is unset.
     */
    private String subject_align;
    public String getSubject_align(){return subject_align;   }
    public void setSubject_align(String subject_align){this.subject_align=subject_align; }

    private String event_msg;
    public String getEvent_msg(){return event_msg;   }
    public void setEvent_msg(String event_msg){this.event_msg=event_msg; }

    private String event_color;
    public String getEvent_color(){return event_color;   }
    public void setEvent_color(String event_color){this.event_color=event_color; }

    private String cate_msg;
    public String getCate_msg(){return cate_msg;   }
    public void setCate_msg(String cate_msg){this.cate_msg=cate_msg; }

    private String cate_msg_color;
    public String getCate_msg_color(){return cate_msg_color;   }
    public void setCate_msg_color(String cate_msg_color){this.cate_msg_color=cate_msg_color; }

    private String event_align;
    public String getEvent_align(){return event_align;   }
    public void setEvent_align(String event_align){this.event_align=event_align; }

    private String cate_align;
    public String getCate_align(){return cate_align;   }
    public void setCate_align(String cate_align){this.cate_align=cate_align; }

    private String name_align;
    public String getName_align(){return name_align;   }
    public void setName_align(String name_align){this.name_align=name_align; }

    private String name_color;
    public String getName_color(){return name_color;   }
    public void setName_color(String name_color){this.name_color=name_color; }

    /**
     * grid_skin and the grid background blur and colour are unrelated to background_color above,
     * so setting one does not affect what the others return.
     */
    private String grid_skin;
    public String getGrid_skin(){return grid_skin;   }
    public void setGrid_skin(String grid_skin){this.grid_skin=grid_skin; }

    private String grid_background_blur;
    public String getGrid_background_blur(){return grid_background_blur;   }
    public void setGrid_background_blur(String grid_background_blur){this.grid_background_blur=grid_background_blur; }

    private String grid_background_color;
    public String getGrid_background_color(){return grid_background_color;   }
    public void setGrid_background_color(String grid_background_color){this.grid_background_color=grid_background_color; }

    /**
     * Sizes stay as strings: a stored "300" returns "300", so a layout must parse it and handle
     * null or non-numeric text itself.
     */
    private String wr_file_height;
    public String getWr_file_height(){return wr_file_height;   }
    public void setWr_file_height(String wr_file_height){this.wr_file_height=wr_file_height; }

    private String wr_file_width;
    public String getWr_file_width(){return wr_file_width;   }
    public void setWr_file_width(String wr_file_width){this.wr_file_width=wr_file_width; }

    /**
     * The font size is text as well, with no unit added or removed here.
     */
    private String subject_font_size;
    public String getSubject_font_size(){return subject_font_size;   }
    public void setSubject_font_size(String subject_font_size){this.subject_font_size=subject_font_size; }

    private String icon;
    public String getIcon(){return icon;   }
    public void setIcon(String icon){this.icon=icon; }

    private String icon_color;
    public String getIcon_color(){return icon_color;   }
    public void setIcon_color(String icon_color){this.icon_color=icon_color; }

    private String caname;
    public String getCaname(){return caname;   }
    public void setCaname(String caname){this.caname=caname; }

    private String cate;
    public String getCate(){return cate;   }
    public void setCate(String cate){this.cate=cate; }

    /**
     * Price and the delevery value are kept as text, so any currency mark, separator or spelling
     * in them survives unchanged to the caller.
     */
    private String price;
    public String getPrice(){return price;   }
    public void setPrice(String price){this.price=price; }

    private String delevery;
    public String getDelevery(){return delevery;   }
    public void setDelevery(String delevery){this.delevery=delevery; }

    /**
     * getID, getSubject, getContent, getLink1, getLink2 and getHit read the wr_-prefixed fields,
     * dropping the prefix in the accessor name.
     */
    private String wr_id;
    public String getID(){return wr_id;   }
    public void setID(String wr_id){this.wr_id=wr_id; }

    private String wr_subject;
    public String getSubject(){return wr_subject;   }
    public void setSubject(String wr_subject){this.wr_subject=wr_subject; }

    private String wr_content;
    public String getContent(){return wr_content;   }
    public void setContent(String wr_content){this.wr_content=wr_content; }

    private String wr_link1;
    public String getLink1(){return wr_link1;   }
    public void setLink1(String wr_link1){this.wr_link1=wr_link1; }

    private String wr_link2;
    public String getLink2(){return wr_link2;   }
    public void setLink2(String wr_link2){this.wr_link2=wr_link2; }

    private String wr_hit;
    public String getHit(){return wr_hit;   }
    public void setHit(String wr_hit){this.wr_hit=wr_hit; }

    /**
     * The setter takes board_subject but stores into botable_name, and board below is a different
     * field with its own setter.
     */
    private String botable_name;
    public String getBotable_name(){return botable_name;   }
    public void setBotable_name(String board_subject){this.botable_name=board_subject; }

    private String board;
    public String getBoard(){return board;   }
    public void setBoard(String board){this.board=board; }

    private String targetskin;
    public String getTargetSkin(){return targetskin;   }
    public void setTargetSkin(String targetskin){this.targetskin=targetskin; }

    private String whitefont;
    public String getWhiteFont(){return whitefont;   }
    public void setWhiteFont(String whitefont){this.whitefont=whitefont; }

    /**
     * fullimg and img are separate fields; neither setter fills the other.
     */
    private String fullimg;
    public String getFullImg(){return fullimg;   }
    public void setFullImg(String fullimg){this.fullimg=fullimg; }

    /**
     * file, file2, file3 and file4 are independent slots; a caller reading them in order must
     * check each for null, because none is set from another.
     */
    private String file4;
    public String getFile4(){return file4;   }
    public void setFile4(String file){this.file4=file; }

    private String file3;
    public String getFile3(){return file3;   }
    public void setFile3(String file){this.file3=file; }

    private String file2;
    public String getFile2(){return file2;   }
    public void setFile2(String file){this.file2=file; }

    private String file;
    public String getFile(){return file;   }
    public void setFile(String file){this.file=file; }

    /**
     * getGood and getNogood expose wr_good and wr_nogood as strings, so a stored "3" is returned
     * as "3" and any sum needs parsing.
     */
    private String wr_good;
    public String getGood(){return wr_good;   }
    public void setGood(String good){this.wr_good=good; }

    private String wr_nogood;
    public String getNogood(){return wr_nogood;   }
    public void setNogood(String nogood){this.wr_nogood=nogood; }

    /**
     * getName and getMail return wr_name and wr_email, and both setters call their parameter who;
     * the owner fields below are filled separately.
     */
    private String wr_name;
    public String getName(){return wr_name;   }
    public void setName(String who){this.wr_name=who; }

    private String wr_email;
    public String getMail(){return wr_email;   }
    public void setMail(String who){this.wr_email=who; }

    private String ownerName;
    public String getOwnerName(){return ownerName;   }
    public void setOwnerName(String who){this.ownerName=who; }

    private String ownerID;
    public String getOwnerID(){return ownerID;   }
    public void setOwnerID(String whoID){this.ownerID=whoID; }

    /**
     * The date is kept as supplied text, with no parsing or time-zone handling, so comparing two
     * dates compares their characters.
     */
    private String date;
    public String getDate(){return date;   }
    public void setDate(String when){this.date=when; }

    private String ownerPicture;
    public String getOwnerPicture(){return ownerPicture;   }
    public void setOwnerPicture(String  ownerPicture){this.ownerPicture=ownerPicture; }

    private String comment;
    public String getComment(){return comment;   }
    public void setComment(String what){this.comment=what; }

    private String pic;
    public String getPic(){return pic;   }
    public void setPic(String pic){this.pic=pic; }

    private String check;
    public String getCheck(){return check;   }
    public void setCheck(String check){this.check=check; }

    /**
     * wr_num is text, so a numeric sort by it must parse it first; sorted as text, "10" comes
     * before "9".
     */
    private String wr_num;
    public String getWr_num(){return wr_num;   }
    public void setWr_num(String wr_num){this.wr_num=wr_num; }

    /**
     * image_array and string_array each hold a single String despite their names; the caller
     * splits any list packed into them.
     */
    private String image_array;
    public String getImagearray(){return image_array;   }
    public void setImagearray(String image_array){this.image_array=image_array; }

    private String string_array;
    public String getStringarray(){return string_array;   }
    public void setStringarray(String string_array){this.string_array=string_array; }

    /**
     * The only int property: it starts at 0, so a record left unset takes whatever branch a caller
     * keys to 0.
     */
    private int viewType;
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public int getViewType() {
        return viewType;
    }
}
