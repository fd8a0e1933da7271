/*
 * Holds one row of the main menu. All values are set once in the constructor and read back through
 * the getters.
 */
package com.lanvilia.ibuhamil.Model;

/**
 * One tile of the main grid: a row of table menu_utama.
 */
public class ModelClass_MenuUtama {
    private int id;
    private String nama_menu;
    private String deskripsi;
    private String icon;
    private String direct;
    private String menu_content;

    /**
     * All six values are stored as given, nulls included. There are no setters, so a tile's data
     * changes only by building a new object.
     */
    public ModelClass_MenuUtama(int id, String nama_menu, String deskripsi, String icon, String direct, String menu_content) {
        this.id = id;
        this.nama_menu = nama_menu;
        this.deskripsi = deskripsi;
        this.icon = icon;
        this.direct = direct;
        this.menu_content = menu_content;
    }

    public int getId() {
        return id;
    }

    public String getNama_menu() {
        return nama_menu;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getIcon() {
        return icon;
    }

    public String getDirect() {
        return direct;
    }

    public String getMenu_content() {
        return menu_content;
    }
}
