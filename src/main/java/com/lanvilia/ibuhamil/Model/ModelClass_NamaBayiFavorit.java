package com.lanvilia.ibuhamil.Model;

/**
 * One favourite baby name of table nama_bayi, with its language.
 */
public class ModelClass_NamaBayiFavorit extends ModelClass_NamaBayi {
    private String language;

    public ModelClass_NamaBayiFavorit(int id, String nama_bayi, String arti, String kategori, String jk, String favorit, String language) {
        super(id, nama_bayi, arti, kategori, jk, favorit);
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
