/*
 * Supplies five fixed catalogues of music entries, each from a static method that builds an
 * ArrayList of BaseMusicModelMusic out of string literals. No state is shared between calls: every
 * call allocates a fresh list and fresh entries, so a caller may reorder or remove items without
 * affecting later calls or the other catalogues. The order of the add calls is the order of the
 * returned list, so an index a caller keeps points at the same entry on every call. Nothing is
 * read from the network or from storage.
 */
package com.music.top.online.data_music;

import com.music.top.online.model_music.BaseMusicModelMusic;

import java.util.ArrayList;

/**
 * Has no fields or instance members, so each method's result depends only on the literals written
 * inside it.
 */
public class MyMusicManagerMusic {
    /**
     * Returns 8 entries in insertion order. Each entry takes three string literals in the
     * BaseMusicModelMusic constructor's parameter order; the values are passed exactly as written,
     * with no trimming, format check or uniqueness check here.
     */
    public static ArrayList<BaseMusicModelMusic> getListFeature() {
        ArrayList<BaseMusicModelMusic> list = new ArrayList<>();
        list.add(new BaseMusicModelMusic("Best Cover Songs", "bestcoversong", "PL749C3D7AF369C9E7"));
        list.add(new BaseMusicModelMusic("Songs That Make You Dance", "songthatmakeyoudance", "PLvogd3TqSVru6zkU60WQWodcSFkddwq7k"));
        list.add(new BaseMusicModelMusic("The Voice", "thevoiceseason13", "PLkuFPUaTNMZCyB4txPhgbaVo9Qi9x3HGv"));
        list.add(new BaseMusicModelMusic("Top Spanish Songs 2018", "topspanishsong2018", "PLs-ShMGbGBduF-sWEorbDmzCQctjU2sjU"));
        list.add(new BaseMusicModelMusic("Dick Clark's New Year's Rockin'Eve", "dickclarknewyear", "PL749C3D7AF369C9E7"));
        list.add(new BaseMusicModelMusic("Songs That Help You Get Up", "songthathelpyougetup", "PL749C3D7AF369C9E7"));
        list.add(new BaseMusicModelMusic("Most Beautiful French Songs", "mostbeautifulfrenchsong", "PL749C3D7AF369C9E7"));
        list.add(new BaseMusicModelMusic("Vienna New Year Concert 2018", "viennanewyear", "PL749C3D7AF369C9E7"));
        // The caller gets a plain mutable ArrayList, so adding or removing entries on it is
        // allowed and stays local to this call's list.
        return list;
    }

    /**
     * Returns 10 entries, built the same way as getListFeature; values can differ in shape between
     * entries because none of them is parsed or validated before construction.
     */
    public static ArrayList<BaseMusicModelMusic> getTopChart() {
        ArrayList<BaseMusicModelMusic> list = new ArrayList<>();
        list.add(new BaseMusicModelMusic("iTunes", "itunes", "PLn4GvABOzCQu9fJA_aQD-yamSt5uwkzyc"));
        list.add(new BaseMusicModelMusic("Spotify", "spotify", "PLF1dWp7Ygy6RJJDq4NlD_X6GvivUlW9bC"));
        list.add(new BaseMusicModelMusic("Billboard", "billboard", "PL3oW2tjiIxvQ98ZTLhBh5soCbE1mC3uAT"));
        list.add(new BaseMusicModelMusic("Trap Nation ", "trapnation", "PLC1og_v3eb4hrv4wsqG1G5dsNZh9bIscJ"));
        list.add(new BaseMusicModelMusic("Beatport", "beatport", "PLMmqTuUsDkRIqz8Z-YlOLsDSB9nb0A_vn"));
        list.add(new BaseMusicModelMusic("BBC UK", "bbcuk", "PL2vrmw2gup2Jre1MK2FL72rQkzbQzFnFM"));
        list.add(new BaseMusicModelMusic("Channel V", "channelv", "PL3vX977o7dRyvzXT452Zo-rQC3g7wOzqB"));
        list.add(new BaseMusicModelMusic("Oricon J-pop", "oriconjpop", "RDjDXReZXvEyo"));
        list.add(new BaseMusicModelMusic("Mnet K-pop", "mnetkpop", "PL2HEDIx6Li8jGsqCiXUq9fzCqpH99qqHV"));
        list.add(new BaseMusicModelMusic("Hito Chinese", "hitochinese", "PL3oW2tjiIxvSk0WKXaEiDY78KKbKghOOo"));
        return list;
    }

    /**
     * Returns 11 entries. The second argument of an entry is not computed from its title or its
     * position, so reordering the add calls changes list indexes but leaves every entry's own
     * values unchanged.
     */
    public static ArrayList<BaseMusicModelMusic> getGenres() {
        ArrayList<BaseMusicModelMusic> list = new ArrayList<>();
        list.add(new BaseMusicModelMusic("Pop", "gen_1_music", "PLMC9KNkIncKvYin_USF1qoJQnIyMAfRxl"));
        list.add(new BaseMusicModelMusic("Trap", "bg_favourites_music", "PLWUXmX2htJ7O7JqKQ6tFU3qiQn-_ujRe2"));
        list.add(new BaseMusicModelMusic("Latin", "gen_3_music", "PLw-VjHDlEOguFTtIGaVGb3q7WarCyqcru"));
        list.add(new BaseMusicModelMusic("EDM ", "gen_4_music", "PLb1x3UCs9_rhA_WHq2pqS1ckA5rgP8BGT"));
        list.add(new BaseMusicModelMusic("K-Pop", "gen_5_music", "PLOHoVaTp8R7dfrJW5pumS0iD_dhlXKv17"));
        list.add(new BaseMusicModelMusic("Hip Hop", "gen_6_music", "PLuUrokoVSxlfUJuJB_D8j_wsFR4exaEmy"));
        list.add(new BaseMusicModelMusic("Dance", "gen_7_music", "PL6Go6XFhidEAH6LrK-RKxR5xwhdZ0g4vm"));
        list.add(new BaseMusicModelMusic("Rock", "gen_8_music", "PLbhX0nIXj559bDslQFvKq9Zw6wVvWLUDj"));
        list.add(new BaseMusicModelMusic("R&B", "gen_9_music", "PL3-sRm8xAzY_Rr7jgjrVCEy1JnNPuVp0W"));
        list.add(new BaseMusicModelMusic("Jazz", "gen_10_music", "PLkqz3S84Tw-TMjUl6jDkT5BrpJk-YLBuj"));
        list.add(new BaseMusicModelMusic("Disco", "gen_2_music", "PLWlTX25IDqIwqowTsJmGhqxUWU_6qgG1W"));
        return list;
    }

    /**
     * Returns 12 entries, the longest of the five lists; entries are appended without any lookup,
     * so nothing stops two entries from carrying the same value.
     */
    public static ArrayList<BaseMusicModelMusic> getMood() {
        ArrayList<BaseMusicModelMusic> list = new ArrayList<>();
        list.add(new BaseMusicModelMusic("Happy", "happy", "PLhGO2bt0EkwvRUioaJMLxrMNhU44lRWg8"));
        list.add(new BaseMusicModelMusic("Sweet", "sweet", "PLJCurE8N2xuPVXWiMXJxEZliq9z69rLgV"));
        list.add(new BaseMusicModelMusic("Soft & Relaxing", "softandrelaxing", "PL6AeZa4T0tSfvXgYripHQLPr3mtdqk-HX"));
        list.add(new BaseMusicModelMusic("Romantic", "romantic", "PLRNGf69jPtYLyoCALT1l1_5H6O2AaqkAH"));
        list.add(new BaseMusicModelMusic("Refreshed", "refresher", "PLNyF4u9mdcWo3Gy6k_UGxzzcwacLqF0Pi"));
        list.add(new BaseMusicModelMusic("Lonely", "lonely", "PLGoCPtHY448ekqpLZmMT-AvA5aOKza4Go"));
        list.add(new BaseMusicModelMusic("Hear-broken", "heartbroken", "PLkFeuUTpU3wTFVHOVPSrCYySHm9m2j6XN"));
        list.add(new BaseMusicModelMusic("Motivational ", "motivational", "PLhGO2bt0EkwvRUioaJMLxrMNhU44lRWg8"));
        list.add(new BaseMusicModelMusic("Miss You", "missyou", "PLP96nwbVtj-CB3GEYKU8t239A0qpqbpA4"));
        list.add(new BaseMusicModelMusic("Moved", "moved", "PLzzwfO_D01M4nNqJKR828zz6r2wGikC5a"));
        list.add(new BaseMusicModelMusic("Reminiscence", "reminiscence", "PLiNVoBckLqLk3oJYvmm5bGcxRprwdJh01"));
        list.add(new BaseMusicModelMusic("Calm", "calm", "PLgKDEvAN_N2wF8bX1Cp-QtRkArhEytAx2"));
        return list;
    }

    /**
     * Returns 9 entries; like the other methods it builds its list independently, so editing this
     * catalogue never changes another one.
     */
    public static ArrayList<BaseMusicModelMusic> getActivities() {
        ArrayList<BaseMusicModelMusic> list = new ArrayList<>();
        list.add(new BaseMusicModelMusic("Morning", "morning", "PLHwn8cKeb1J2TOechY-gogb9DZNwIwzIJ"));
        list.add(new BaseMusicModelMusic("Travel", "travel", "PLw-VjHDlEOgsqXyMWCuM-E7Ft-Fns_gn5"));
        list.add(new BaseMusicModelMusic("Workout", "workout", "PLChOO_ZAB22WuyDODJ3kjJiU0oQzWOTyb"));
        list.add(new BaseMusicModelMusic("Pub", "publish", "PL127EBAC6281CC2E3"));
        list.add(new BaseMusicModelMusic("Reading", "reading", "PLOzlQzU-yr65nTKt7tEbHBnnd0AiGJoqZ"));
        list.add(new BaseMusicModelMusic("High tea", "hightea", "PL6I-XPVhRYTXwUhADJO5svZVdgjjdYs3c"));
        list.add(new BaseMusicModelMusic("Sleep", "sleep", "PLl28ky4zTcricJ6TA8trUGf7tmfGl1FFf"));
        list.add(new BaseMusicModelMusic("Late night", "latenight", "PLo3pNg0eiPc_JHZ-1jjCYbup7_rT3CBl8"));
        list.add(new BaseMusicModelMusic("Gaming", "gaming", "PL08B5FA401C541429"));
        return list;
    }

}
