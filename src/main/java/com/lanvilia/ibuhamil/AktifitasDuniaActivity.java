/*
 * Holds paired Indonesian (_in) and English (_en) interface and share-message strings as public
 * statics, plus ad identifiers that each instance assembles once during field initialization.
 * Callers read the statics directly without needing an instance, and call the getters for the
 * banner, interstitial and app ids.
 */
package com.lanvilia.ibuhamil;

public class AktifitasDuniaActivity {

    /**
     * Each text comes as an _in/_en pair sharing a base name, so a new entry needs both languages.
     */
    public static String direct_share_in = "Bagikan ke Teman & Status";
    public static String direct_share_en = "Share to Friends and Status";

    public static String text_btn_exit_in = "Keluar";
    public static String text_btn_exit_en = "Exit";

    public static String text_btn_no_in = "Tidak";
    public static String text_btn_no_en = "No";

    public static String text_naration_exit_in = "Keluar dari Aplikasi ?";
    public static String text_naration_exit_en = "Do you want to Exit ?";

    public static String text_btn_share_in = "Bagikan";
    public static String text_btn_share_en = "Share";

    public static String text_dialog_message_in = "Kamu dapat membagikan aplikasi dengan cara klik tombol 'Bagikan' dibawah ini..!";
    public static String text_dialog_message_en = "You can share the application by clicking the 'Share' button below ..!";

    /**
     * \n splits the share body into three lines: the pitch, the link, and the closing call to
     * download.
     */
    public static String text_share_app_in = "Ketika hamil pasti banyak hal baru yang akan dirasakan bumils. *Aplikasi Panduan Ibu Hamil* merupakan pilihan tepat untuk memandu bumils selama masa Kehamilan, karena terdapat banyak fitur, seperti Informasi beserta Gambar Perkembangan Janin sesuai usia Kehamilan Anda, tips-tips penting, kalender kehamilan putar, nutrisi hamil, makanan yang baik untuk ibu hamil, yoga ibu hamil serta puluhan ribu kumpulan nama bayi beserta artinya.\ndownload.example/app\nYuk Download dan Bagikan";
    public static String text_share_app_en = "When pregnant, many new things are felt. *Pregnancy Guide App* is the right choice to guide pregnant women during Pregnancy because there are many features, such as Information along with Images of Fetal Development according to your Pregnancy age, important tips, rotary pregnancy calendar, pregnant nutrition, good food for pregnant women, yoga for pregnant women and tens of thousands of baby names and their meanings.\ndownload.example/app\nCome on Download and Share";

    /**
     * Only the first ten characters, "ca-app-pub", are used when building the unit ids below.
     */
    private String adIdPattern = "ca-app-pub-[0-9]{16}~[0-9]{10}$";
    private String dash = "-";
    private String slash = "/";

    private String publisherId = "0000000000000000";

    /**
     * These are joined as part1, part2, part3 whatever their declaration order. They must stay
     * declared above the id field, because Java rejects forward references in field initializers.
     */
    private String bannerUnitPart2 = "000";
    private String bannerUnitPart1 = "000";
    private String bannerUnitPart3 = "0000";
    // Ad unit id is assembled as "ca-app-pub" + "-" + publisher id + "/" + unit number
    private String bannerUnitId = adIdPattern.substring(0,10) + dash + publisherId + slash + bannerUnitPart1 + bannerUnitPart2 + bannerUnitPart3;


    private String interstitialPublisherId = "0000000000000000";

    private String interstitialUnitPart2 = "000";
    private String interstitialUnitPart1 = "000";
    private String interstitialUnitPart3 = "0000";
    /**
     * Built the same way as the banner id but from its own publisher id and parts, so the two ids
     * can be changed independently.
     */
    private String interstitialUnitId = adIdPattern.substring(0,10) + dash + interstitialPublisherId + slash + interstitialUnitPart1 + interstitialUnitPart2 + interstitialUnitPart3;


    /**
     * Uses "~" as its separator, unlike the "/" in the unit ids.
     */
    private String adAppId = "ca-app-pub-0000000000000000~0000000000";

    /**
     * Returns the string fixed when the instance was constructed.
     */
    public String getBanner(){
        return bannerUnitId;
    }

    public String getInterstisial(){
        return interstitialUnitId;
    }

    public String getId_iklan(){
        return adAppId;
    }

}
