/*
 * Holds one app entry from the "records" array as five strings: an entry number, a title, an image
 * URL, a store URL and a package name. The activity fills one per JSON entry through the
 * constructor, and the adapter reads the title, image URL and package name through the getters.
 */
package com.lanvilia.ibuhamil.AplikasiLainnya.RecyclerViewListTourActivity;

public class Model_AplikasiLainnya {
   public String no;
   public String judul;
   public String url_gambar;
   public String url_play;
   public String package_name;

    /**
     * All five parameters are strings, so passing two in the wrong order still compiles; callers
     * must keep this order.
     */
    public Model_AplikasiLainnya(String no, String judul, String url_gambar, String url_play, String package_name) {
        this.no = no;
        this.judul = judul;
        this.url_gambar = url_gambar;
        this.url_play = url_play;
        this.package_name = package_name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getUrl_gambar() {
        return url_gambar;
    }

    public void setUrl_gambar(String url_gambar) {
        this.url_gambar = url_gambar;
    }

    public String getUrl_play() {
        return url_play;
    }

    public void setUrl_play(String url_play) {
        this.url_play = url_play;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
