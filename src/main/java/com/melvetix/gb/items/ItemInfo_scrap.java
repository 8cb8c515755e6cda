/*
 * Carries a smaller record through String getter and setter pairs, with values stored and returned
 * unchanged and unset ones reading null; getID, getSubject and getLink1 expose wr_id, wr_subject
 * and wr_link1 under shorter names.
 */
package com.melvetix.gb.items;

public class ItemInfo_scrap {
    public ItemInfo_scrap(){}

    private String wr_id;
    public String getID(){return wr_id;   }
    public void setID(String wr_id){this.wr_id=wr_id; }

    private String wr_subject;
    public String getSubject(){return wr_subject;   }
    public void setSubject(String wr_subject){this.wr_subject=wr_subject; }

    /**
     * wr_bosubject and botable_name are separate fields with separate setters; setting one leaves
     * the other null.
     */
    private String wr_bosubject;
    public String getBoSubject(){return wr_bosubject;   }
    public void setBoSubject(String wr_bosubject){this.wr_bosubject=wr_bosubject; }

    private String wr_link1;
    public String getLink1(){return wr_link1;   }
    public void setLink1(String wr_link1){this.wr_link1=wr_link1; }

    private String pic;
    public String getPic(){return pic;   }
    public void setPic(String pic){this.pic=pic; }

    private String botable_name;
    public String getBotable_name(){return botable_name;   }
    public void setBotable_name(String board_subject){this.botable_name=board_subject; }

    /**
     * check is stored as text, so a caller testing it compares strings rather than a boolean.
     */
    private String check;
    public String getCheck(){return check;   }
    public void setCheck(String check){this.check=check; }

    /**
     * wr_num is text, so any ordering by it needs parsing by the caller.
     */
    private String wr_num;
    public String getWr_num(){return wr_num;   }
    public void setWr_num(String wr_num){this.wr_num=wr_num; }

    private String board;
    public String getBoard(){return board;   }
    public void setBoard(String board){this.board=board; }

    private int id;

    private String file;
    public String getFile(){return file;   }
    public void setFile(String file){this.file=file; }

    private String ownerName;

    private String ownerID;

    private String date;

    private String ownerPicture;

    private String comment;

    private String wr_good;

    private String wr_nogood;

    private String wr_name;

    private String wr_email;

    private String wr_content;

    private String wr_hit;

}
