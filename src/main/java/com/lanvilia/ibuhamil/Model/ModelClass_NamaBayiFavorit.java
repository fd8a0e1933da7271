package com.lanvilia.ibuhamil.Model;

/**
 * One favourite baby name of table nama_bayi.
 */
public class ModelClass_NamaBayiFavorit {
    private int id;
    private String nama_bayi;
    private String arti;
    private String kategori;
    private String jk;
    private String favorit;
    private String language;

    public ModelClass_NamaBayiFavorit(int id, String nama_bayi, String arti, String kategori, String jk, String favorit, String language) {
        this.id = id;
        this.nama_bayi = nama_bayi;
        this.arti = arti;
        this.kategori = kategori;
        this.jk = jk;
        this.favorit = favorit;
        this.language = language;
    }

    public int getId() {
        return id;
    }

    public String getNama_bayi() {
        return nama_bayi;
    }

    public String getArti() {
        return arti;
    }

    public String getKategori() {
        return kategori;
    }

    public String getJk() {
        return jk;
    }

    public String getFavorit() {
        return favorit;
    }

    public String getLanguage() {
        return language;
    }
}
