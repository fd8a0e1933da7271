/*
 * Holds one article row, with its values fixed at construction and read through getters.
 */
package com.lanvilia.ibuhamil.Model;

/**
 * One article of table konten.
 */
public class ModelClass_Content {
    /**
     * An id of 0 marks the not-found row, whose message DatabaseRecyclerContent reads from
     * menu_konten instead of judul.
     */
    private int id;
    private String menu_konten;
    private String judul;
    private String isi_konten;
    private String ico;

    /**
     * The language argument is accepted but not stored.
     */
    public ModelClass_Content(int id, String menu_konten, String judul, String isi_konten, String language, String ico) {
        this.id = id;
        this.menu_konten = menu_konten;
        this.judul = judul;
        this.isi_konten = isi_konten;
        this.ico = ico;
    }

    public int getId() {
        return id;
    }

    public String getMenu_konten() {
        return menu_konten;
    }

    public String getJudul() {
        return judul;
    }

    public String getIsi_konten() {
        return isi_konten;
    }

    public String getIco() {
        return ico;
    }
}
