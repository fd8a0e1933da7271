package com.lanvilia.ibuhamil.Model;

/**
 * One baby-name category of one gender (jk "l" or "p"), from table nama_bayi.
 */
public class ModelClass_MenuNamaBayi {
    private String kategori;
    private String jk;
    private String language;

    public ModelClass_MenuNamaBayi(String kategori, String jk, String language) {
        this.kategori = kategori;
        this.jk = jk;
        this.language = language;
    }

    public String getKategori() {
        return kategori;
    }

    public String getJk() {
        return jk;
    }

    public String getLanguage() {
        return language;
    }
}
