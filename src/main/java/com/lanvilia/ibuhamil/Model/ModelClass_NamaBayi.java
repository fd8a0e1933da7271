/*
 * Holds one baby-name row with its meaning, category, gender and favourite flag. The values are
 * fixed at construction.
 */
package com.lanvilia.ibuhamil.Model;

/**
 * One baby name of table nama_bayi; favorit is "1" or "0".
 */
public class ModelClass_NamaBayi {
    /**
     * The row id. In the shipped data, BabyNamesTest finds Zahra at id 6.
     */
    private int id;
    private String nama_bayi;
    private String arti;
    private String kategori;
    private String jk;
    /**
     * Kept as the string read from the table. BabyNamesTest expects "1" after starring a name and
     * "0" after unstarring it.
     */
    private String favorit;

    public ModelClass_NamaBayi(int id, String nama_bayi, String arti, String kategori, String jk, String favorit) {
        this.id = id;
        this.nama_bayi = nama_bayi;
        this.arti = arti;
        this.kategori = kategori;
        this.jk = jk;
        this.favorit = favorit;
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
}
