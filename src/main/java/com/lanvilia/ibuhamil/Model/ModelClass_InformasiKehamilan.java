/*
 * Holds one weekly information row: three HTML texts plus a tip, an icon name and a language. The
 * values are fixed at construction.
 */
package com.lanvilia.ibuhamil.Model;

/**
 * One week card of table mingguan; the texts hold HTML.
 */
public class ModelClass_InformasiKehamilan {
    private int id;
    private String info;
    private String ibu;
    private String bayi;
    private String tip;
    private String ico;
    private String language;

    /**
     * berat_bayi is accepted but not stored, so no getter can return it; language, by contrast, is
     * kept and has a getter.
     */
    public ModelClass_InformasiKehamilan(int id, String info, String ibu, String bayi, String tip, String ico, String berat_bayi, String language) {
        this.id = id;
        this.info = info;
        this.ibu = ibu;
        this.bayi = bayi;
        this.tip = tip;
        this.ico = ico;
        this.language = language;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getIbu() {
        return ibu;
    }

    public String getBayi() {
        return bayi;
    }

    public String getTip() {
        return tip;
    }

    public String getIco() {
        return ico;
    }

    public String getLanguage() {
        return language;
    }
}
