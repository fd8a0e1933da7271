/*
 * Supplies localized labels and messages for the exit and share dialogs, plus four ad unit ids for
 * banner, interstitial, app open and rewarded ads. Each id is assembled when an AdsServe is
 * constructed, from the first ten characters of adIdPattern, a dash, a 16-digit publisher id, a
 * slash and three unit segments, and the getters only return the finished strings.
 */
package com.lanvilia.ibuhamil;

public class AdsServe {

    /**
     * Dialog body text, paired with the exit, no and share button labels below; the message names
     * the 'Share' button, so its wording has to match text_btn_share_*.
     */
    public static String text_dialog_message_in = "Jika kamu suka dengan aplikasi ini, kamu dapat membagikannya dengan cara klik tombol 'Bagikan' dibawah ini";
    public static String text_dialog_message_en = "If you like this application, you can share it by clicking the 'Share' button below";

    public static String text_share_app_in = "Ketika hamil pasti banyak hal baru yang akan dirasakan bumils. *Aplikasi Panduan Ibu Hamil* merupakan pilihan tepat untuk memandu bumils selama masa Kehamilan, karena terdapat banyak fitur, seperti Informasi beserta Gambar Perkembangan Janin sesuai usia Kehamilan Anda, tips-tips penting, kalender kehamilan putar, nutrisi hamil, makanan yang baik untuk ibu hamil, yoga ibu hamil serta puluhan ribu kumpulan nama bayi beserta artinya.\n"
            + "guide-app.example/share\nYuk Download dan Bagikan";
    public static String text_share_app_en = "When pregnant, many new things are felt. *Pregnancy Guide Apps* is the right choice to guide pregnant women during Pregnancy because there are many features, such as Information along with Images of Fetal Development according to your Pregnancy age, important tips, rotary pregnancy calendar, pregnant nutrition, good food for pregnant women, yoga for pregnant women and tens of thousands of baby names and their meanings.\n"
            + "guide-app.example/share\nCome on Download and Share";

    public static String text_btn_exit_in = "Keluar";
    public static String text_btn_exit_en = "Exit";

    public static String text_btn_no_in = "Tidak";
    public static String text_btn_no_en = "No";

    public static String text_btn_share_in = "Bagikan";
    public static String text_btn_share_en = "Share";

    public static String text_naration_exit_in = "Keluar dari Aplikasi ?";
    public static String text_naration_exit_en = "Do you want to Exit ?";

    public static String direct_share_in = "Bagikan ke Teman & Status";
    public static String direct_share_en = "Share to Friends and Status";

    // pola id google admob; hanya awalan "ca-app-pub" (10 karakter) yang dipakai
    private String adIdPattern = "ca-app-pub-[0-9]{16}~[0-9]{10}$";
    /**
     * Instance field initializers run top to bottom, so adIdPattern, strip and garing must stay
     * above the id fields; moved below, they would still be null when the ids are built, giving a
     * NullPointerException from substring or the text 'null' inside an id.
     */
    private String strip = "-";
    private String garing = "/";

    // kolom banner ----------------------------------------------------
    private String bannerPublisherId = "0000000000000000"; //id16digit google admob
    private String bannerUnitMiddle = "000";
    private String bannerUnitHead = "000";
    private String bannerUnitTail = "0000";
    /**
     * Joins head, middle and tail in that order regardless of their declaration order: 10 + 1 + 16
     * + 1 + (3 + 3 + 4) gives a 38-character id with a ten-digit unit part after the slash.
     */
    private String banner = adIdPattern.substring(0, 10) + strip + bannerPublisherId + garing + bannerUnitHead + bannerUnitMiddle + bannerUnitTail;

    // kolom interstitial ----------------------------------------------
    private String interstitialPublisherId = "0000000000000000"; //id16digit google admob
    private String interstitialUnitMiddle = "000";
    private String interstitialUnitHead = "000";
    private String interstitialUnitTail = "0000";
    /**
     * Built the same way as banner, from its own publisher id and unit segments.
     */
    private String interstisial = adIdPattern.substring(0, 10) + strip+ interstitialPublisherId + garing + interstitialUnitHead + interstitialUnitMiddle + interstitialUnitTail;

    // kolom open ------------------------------------------------------
    private String openPublisherId = "0000000000000000";
    private String openUnitMiddle = "000";
    private String openUnitHead = "000";
    private String openUnitTail = "0000";
    private String open = adIdPattern.substring(0, 10) + strip + openPublisherId + garing + openUnitHead + openUnitMiddle + openUnitTail;

    // Kolom Reward Ads -------------------------------------
    private String rewardPublisherId = "0000000000000000";
    private String rewardUnitMiddle = "000";
    private String rewardUnitHead = "000";
    private String rewardUnitTail = "0000";
    private String reward = adIdPattern.substring(0,10) + strip + rewardPublisherId + garing + rewardUnitHead + rewardUnitMiddle + rewardUnitTail;

        /**
         * The getters need an AdsServe instance because the ids are instance fields; each call
         * returns the string fixed at construction.
         */
        public String getBanner() {
            return banner;
        }
        public String getInterstisial() {
            return interstisial;
        }
        public String getOpen() {
            return open;
        }
        public String getReward() {
            return reward;
        }
}
