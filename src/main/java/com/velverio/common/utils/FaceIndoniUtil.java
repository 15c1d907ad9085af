/*
 * Maps bracketed text codes such as "[senyum]" to mipmap image resources, and exposes the codes as
 * an ordered list. A static block fills a LinkedHashMap once, on first use of the class, and then
 * copies its keys into a list, so list position i holds the code for image face_(i+1). Callers can
 * walk getFaceList to build a picker and pass any code back to getFaceImageRes to get its drawable
 * id. The images and their order match FaceUtil exactly; only the labels differ, and a few codes
 * such as "[huff]", "[666]" and "[R-18]" are spelled the same in both tables.
 */
package com.velverio.common.utils;

import com.velverio.common.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaceIndoniUtil {

    /**
     * A LinkedHashMap keeps insertion order, and the list built below depends on that order; a
     * plain HashMap would scramble the picker. Keys are case sensitive and include the square
     * brackets.
     */
    private static final Map<String, Integer> FACE_MAP;
    /**
     * Holds the map's keys in insertion order and is only written inside the static block.
     */
    private static final List<String> FACE_LIST;

    static {
        FACE_MAP = new LinkedHashMap<>();

        // Entries are added in image-number order, 001 through 103, so the nth put lands at list
        // index n-1; for example "[tinggal]" is the third put, sits at index 2 and maps to
        // face_003.
        FACE_MAP.put("[senyum]", R.mipmap.face_001);
        FACE_MAP.put("[lihat]", R.mipmap.face_002);
        FACE_MAP.put("[tinggal]", R.mipmap.face_003);
        FACE_MAP.put("[merokok]", R.mipmap.face_004);
        FACE_MAP.put("[hidung]", R.mipmap.face_005);
        FACE_MAP.put("[menangis]", R.mipmap.face_006);

        FACE_MAP.put("[huff]", R.mipmap.face_007);
        FACE_MAP.put("[mengoceh]", R.mipmap.face_008);
        FACE_MAP.put("[tidur]", R.mipmap.face_009);
        FACE_MAP.put("[pemalu]", R.mipmap.face_010);
        FACE_MAP.put("[nakal]", R.mipmap.face_011);
        FACE_MAP.put("[astaga]", R.mipmap.face_012);

        FACE_MAP.put("[menurun]", R.mipmap.face_013);
        FACE_MAP.put("[diam]", R.mipmap.face_014);
        FACE_MAP.put("[menunjuk]", R.mipmap.face_015);
        FACE_MAP.put("[perhatian]", R.mipmap.face_016);
        FACE_MAP.put("[selesai]", R.mipmap.face_017);
        FACE_MAP.put("[kemenangan]", R.mipmap.face_018);

        // Codes may contain spaces, as in "[mati kutu]", so a lookup needs the exact string, space
        // included.
        FACE_MAP.put("[mati kutu]", R.mipmap.face_019);
        FACE_MAP.put("[memukul]", R.mipmap.face_020);
        FACE_MAP.put("[tertawa]", R.mipmap.face_021);
        FACE_MAP.put("[menguap]", R.mipmap.face_022);
        FACE_MAP.put("[Takut]", R.mipmap.face_023);
        FACE_MAP.put("[Suka]", R.mipmap.face_024);
        FACE_MAP.put("[ngantuk]", R.mipmap.face_025);
        FACE_MAP.put("[keraguan]", R.mipmap.face_026);
        FACE_MAP.put("[sedih]", R.mipmap.face_027);
        FACE_MAP.put("[senggak]", R.mipmap.face_028);

        FACE_MAP.put("[bangga]", R.mipmap.face_029);
        FACE_MAP.put("[mulut]", R.mipmap.face_030);
        FACE_MAP.put("[Panik]", R.mipmap.face_031);
        FACE_MAP.put("[Berpikir]", R.mipmap.face_032);
        FACE_MAP.put("[darah]", R.mipmap.face_033);
        FACE_MAP.put("[imut]", R.mipmap.face_034);

        // "[Diam]" and "[diam]" differ only by case and are separate keys with separate images, as
        // are pairs like "[menangis]"/"[Menangis]" and "[senang]"/"[Senang]". Changing one key to
        // equal another would overwrite the earlier entry, leave the earlier image unreachable and
        // shrink the list to 102.
        FACE_MAP.put("[Diam]", R.mipmap.face_035);
        FACE_MAP.put("[marah]", R.mipmap.face_036);
        FACE_MAP.put("[canggung]", R.mipmap.face_037);
        FACE_MAP.put("[Tertawa menangis]", R.mipmap.face_038);
        FACE_MAP.put("[Topeng]", R.mipmap.face_039);
        FACE_MAP.put("[Juling]", R.mipmap.face_040);

        FACE_MAP.put("[Keren]", R.mipmap.face_041);
        FACE_MAP.put("[blush]", R.mipmap.face_042);
        FACE_MAP.put("[sorak]", R.mipmap.face_043);
        FACE_MAP.put("[duka]", R.mipmap.face_044);
        FACE_MAP.put("[uang]", R.mipmap.face_045);
        FACE_MAP.put("[berbunyi]", R.mipmap.face_046);

        FACE_MAP.put("[ketakutan]", R.mipmap.face_047);
        FACE_MAP.put("[Senang]", R.mipmap.face_048);
        FACE_MAP.put("[Menangis]", R.mipmap.face_049);
        FACE_MAP.put("[murung]", R.mipmap.face_050);
        FACE_MAP.put("[penggemar]", R.mipmap.face_051);
        FACE_MAP.put("[mengagumkan]", R.mipmap.face_052);

        FACE_MAP.put("[Silahkan]", R.mipmap.face_053);
        FACE_MAP.put("[bibir]", R.mipmap.face_054);
        FACE_MAP.put("[bubuk]", R.mipmap.face_055);
        // "[666]" is shared with FaceUtil and points to the same face_056 image there.
        FACE_MAP.put("[666]", R.mipmap.face_056);
        FACE_MAP.put("[mawar]", R.mipmap.face_057);
        FACE_MAP.put("[cucumber]", R.mipmap.face_058);

        FACE_MAP.put("[Bir]", R.mipmap.face_059);
        FACE_MAP.put("[Terdiam]", R.mipmap.face_060);
        FACE_MAP.put("[Kusut]", R.mipmap.face_061);
        FACE_MAP.put("[Lidah]", R.mipmap.face_062);
        FACE_MAP.put("[Buruk]", R.mipmap.face_063);
        FACE_MAP.put("[ciuman]", R.mipmap.face_064);

        FACE_MAP.put("[Selamat tinggal]", R.mipmap.face_065);
        FACE_MAP.put("[Menolak]", R.mipmap.face_066);
        FACE_MAP.put("[headset]", R.mipmap.face_067);
        FACE_MAP.put("[Memeluk]", R.mipmap.face_068);
        FACE_MAP.put("[Mulut]", R.mipmap.face_069);
        FACE_MAP.put("[gigi]", R.mipmap.face_070);

        FACE_MAP.put("[Anjing kuning]", R.mipmap.face_071);
        FACE_MAP.put("[Greyhound]", R.mipmap.face_072);
        FACE_MAP.put("[Anjing biru]", R.mipmap.face_073);
        FACE_MAP.put("[anjing]", R.mipmap.face_074);
        FACE_MAP.put("[Muka hitam]", R.mipmap.face_075);
        FACE_MAP.put("[Makan melon]", R.mipmap.face_076);

        FACE_MAP.put("[topi hijau]", R.mipmap.face_077);
        FACE_MAP.put("[keringat]", R.mipmap.face_078);
        FACE_MAP.put("[Sentuh kepala]", R.mipmap.face_079);
        FACE_MAP.put("[berbahaya]", R.mipmap.face_080);
        FACE_MAP.put("[berkeringat]", R.mipmap.face_081);
        FACE_MAP.put("[Menatap]", R.mipmap.face_082);

        FACE_MAP.put("[rasa sakit]", R.mipmap.face_083);
        FACE_MAP.put("[meringis]", R.mipmap.face_084);
        FACE_MAP.put("[ibu jari]", R.mipmap.face_085);
        FACE_MAP.put("[terhormat]", R.mipmap.face_086);
        FACE_MAP.put("[Muntahan]", R.mipmap.face_087);
        FACE_MAP.put("[senang]", R.mipmap.face_088);

        FACE_MAP.put("[mengalahkan]", R.mipmap.face_089);
        FACE_MAP.put("[Ayolah]", R.mipmap.face_090);
        // "[muntahan]" (face_091) and "[Muntahan]" (face_087) are two different keys; a
        // case-insensitive lookup would not tell them apart.
        FACE_MAP.put("[muntahan]", R.mipmap.face_091);
        FACE_MAP.put("[menggoyang]", R.mipmap.face_092);
        FACE_MAP.put("[R-18]", R.mipmap.face_093);
        FACE_MAP.put("[pisau]", R.mipmap.face_094);

        FACE_MAP.put("[kuat]", R.mipmap.face_095);
        FACE_MAP.put("[Mengagumkan]", R.mipmap.face_096);
        FACE_MAP.put("[Cinta]", R.mipmap.face_097);
        FACE_MAP.put("[Rusak]", R.mipmap.face_098);
        FACE_MAP.put("[Buritan]", R.mipmap.face_099);
        FACE_MAP.put("[hadiah]", R.mipmap.face_100);

        FACE_MAP.put("[ulang tahun]", R.mipmap.face_101);
        FACE_MAP.put("[Bersulang]", R.mipmap.face_102);
        // This last put fixes the count at 103. Any code added after it is appended to the end of
        // getFaceList, and the existing indexes keep their positions.
        FACE_MAP.put("[Guntur]", R.mipmap.face_103);


        // The list is built once, after all puts, so it mirrors the map's final key order: one
        // entry for each of the 103 images.
        FACE_LIST = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : FACE_MAP.entrySet()) {
            FACE_LIST.add(entry.getKey());
        }
    }

    /**
     * Returns the single list built in the static block, not a copy, in the same order on every
     * call.
     */
    public static List<String> getFaceList() {
        return FACE_LIST;
    }

    /**
     * Looks the code up by exact, case-sensitive match, brackets included. "[senyum]" gives
     * R.mipmap.face_001, while "senyum", "[Senyum]" or null give null, so the result must be
     * checked before it is unboxed to an int.
     */
    public static Integer getFaceImageRes(String face) {
        return FACE_MAP.get(face);
    }
}
