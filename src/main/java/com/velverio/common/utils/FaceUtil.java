/*
 * Maps bracketed text codes such as "[smile]" to mipmap image resources and offers the codes as an
 * ordered list. A static block runs once, when the class is first used. It fills a LinkedHashMap
 * and then copies its keys into a list, so index i of getFaceList is the code for face_(i+1). A
 * caller can show that list and resolve any chosen code with getFaceImageRes. FaceIndoniUtil uses
 * the same 103 images in the same order, so the same index picks the same picture in either table.
 */
package com.velverio.common.utils;

import com.velverio.common.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaceUtil {

    /**
     * Insertion order is what gives the list its order, which is why a LinkedHashMap is used.
     * Lookups are case sensitive and need the brackets.
     */
    private static final Map<String, Integer> FACE_MAP;
    /**
     * Holds the keys of FACE_MAP in insertion order. It is only filled inside the static block.
     */
    private static final List<String> FACE_LIST;

    static {
        FACE_MAP = new LinkedHashMap<>();

        // Puts follow image numbers 001 to 103. For example "[smoking]" is the fourth put, so it
        // sits at list index 3 and resolves to face_004.
        FACE_MAP.put("[smile]", R.mipmap.face_001);
        FACE_MAP.put("[Look]", R.mipmap.face_002);
        FACE_MAP.put("[stay]", R.mipmap.face_003);
        FACE_MAP.put("[smoking]", R.mipmap.face_004);
        FACE_MAP.put("[nose]", R.mipmap.face_005);
        FACE_MAP.put("[cry]", R.mipmap.face_006);

        FACE_MAP.put("[huff]", R.mipmap.face_007);
        FACE_MAP.put("[Babble]", R.mipmap.face_008);
        FACE_MAP.put("[sleep]", R.mipmap.face_009);
        FACE_MAP.put("[shy]", R.mipmap.face_010);
        FACE_MAP.put("[naughty]", R.mipmap.face_011);
        FACE_MAP.put("[gosh]", R.mipmap.face_012);

        FACE_MAP.put("[decline]", R.mipmap.face_013);
        // A code may contain a space, as in "[Shut up]"; the space is part of the key.
        FACE_MAP.put("[Shut up]", R.mipmap.face_014);
        FACE_MAP.put("[Pointing]", R.mipmap.face_015);
        FACE_MAP.put("[attention]", R.mipmap.face_016);
        FACE_MAP.put("[done]", R.mipmap.face_017);
        FACE_MAP.put("[victory]", R.mipmap.face_018);

        FACE_MAP.put("[Helpless]", R.mipmap.face_019);
        FACE_MAP.put("[hit]", R.mipmap.face_020);
        FACE_MAP.put("[laugh]", R.mipmap.face_021);
        FACE_MAP.put("[yawn]", R.mipmap.face_022);
        FACE_MAP.put("[Scared]", R.mipmap.face_023);
        FACE_MAP.put("[like]", R.mipmap.face_024);
        FACE_MAP.put("[sleepy]", R.mipmap.face_025);
        FACE_MAP.put("[doubt]", R.mipmap.face_026);
        FACE_MAP.put("[sad]", R.mipmap.face_027);
        FACE_MAP.put("[applaud]", R.mipmap.face_028);

        FACE_MAP.put("[proud]", R.mipmap.face_029);
        FACE_MAP.put("[mouth]", R.mipmap.face_030);
        FACE_MAP.put("[Panic]", R.mipmap.face_031);
        FACE_MAP.put("[Thinking]", R.mipmap.face_032);
        FACE_MAP.put("[blood]", R.mipmap.face_033);
        FACE_MAP.put("[cute]", R.mipmap.face_034);

        FACE_MAP.put("[Hush]", R.mipmap.face_035);
        FACE_MAP.put("[anger]", R.mipmap.face_036);
        FACE_MAP.put("[awkward]", R.mipmap.face_037);
        FACE_MAP.put("[Laugh cry]", R.mipmap.face_038);

        FACE_MAP.put("[Mask]", R.mipmap.face_039);
        FACE_MAP.put("[Squint]", R.mipmap.face_040);

        FACE_MAP.put("[Cool]", R.mipmap.face_041);
        FACE_MAP.put("[blush]", R.mipmap.face_042);
        FACE_MAP.put("[Shout]", R.mipmap.face_043);
        FACE_MAP.put("[Tears]", R.mipmap.face_044);
        FACE_MAP.put("[money]", R.mipmap.face_045);
        FACE_MAP.put("[beep]", R.mipmap.face_046);

        FACE_MAP.put("[scare]", R.mipmap.face_047);
        FACE_MAP.put("[Happy]", R.mipmap.face_048);
        // "[Cry]" (face_049) is a different key from "[cry]" (face_006). Likewise
        // "[Happy]"/"[happy]", "[Vomit]"/"[vomit]" and "[awesome]"/"[Awesome]" each hold two
        // images. Editing one key to equal its pair would overwrite the first entry and drop an
        // image from the list.
        FACE_MAP.put("[Cry]", R.mipmap.face_049);
        FACE_MAP.put("[depressed]", R.mipmap.face_050);
        FACE_MAP.put("[fans]", R.mipmap.face_051);
        FACE_MAP.put("[awesome]", R.mipmap.face_052);

        FACE_MAP.put("[Please]", R.mipmap.face_053);
        FACE_MAP.put("[lip]", R.mipmap.face_054);
        FACE_MAP.put("[powder]", R.mipmap.face_055);
        // "[666]" is spelled the same in FaceIndoniUtil and maps to the same face_056 there.
        FACE_MAP.put("[666]", R.mipmap.face_056);
        FACE_MAP.put("[rose]", R.mipmap.face_057);
        FACE_MAP.put("[cucumber]", R.mipmap.face_058);

        FACE_MAP.put("[beer]", R.mipmap.face_059);
        FACE_MAP.put("[Speechless]", R.mipmap.face_060);
        FACE_MAP.put("[Tangled]", R.mipmap.face_061);
        FACE_MAP.put("[Tongue]", R.mipmap.face_062);
        FACE_MAP.put("[Bad]", R.mipmap.face_063);
        FACE_MAP.put("[kiss]", R.mipmap.face_064);

        FACE_MAP.put("[Goodbye]", R.mipmap.face_065);
        FACE_MAP.put("[Refuse]", R.mipmap.face_066);
        FACE_MAP.put("[headset]", R.mipmap.face_067);
        FACE_MAP.put("[Hug]", R.mipmap.face_068);
        FACE_MAP.put("[Mouth]", R.mipmap.face_069);
        FACE_MAP.put("[teeth]", R.mipmap.face_070);

        FACE_MAP.put("[Yellow dog]", R.mipmap.face_071);
        FACE_MAP.put("[Greyhound]", R.mipmap.face_072);
        FACE_MAP.put("[Blue dog]", R.mipmap.face_073);
        FACE_MAP.put("[dog]", R.mipmap.face_074);
        FACE_MAP.put("[Black face]", R.mipmap.face_075);
        FACE_MAP.put("[Eat melon]", R.mipmap.face_076);

        FACE_MAP.put("[green hat]", R.mipmap.face_077);
        FACE_MAP.put("[sweat]", R.mipmap.face_078);
        FACE_MAP.put("[Touch head]", R.mipmap.face_079);
        FACE_MAP.put("[insidious]", R.mipmap.face_080);
        FACE_MAP.put("[sweating]", R.mipmap.face_081);
        FACE_MAP.put("[Stare]", R.mipmap.face_082);

        FACE_MAP.put("[pain]", R.mipmap.face_083);
        FACE_MAP.put("[grimace]", R.mipmap.face_084);
        FACE_MAP.put("[thumb]", R.mipmap.face_085);
        FACE_MAP.put("[Dear]", R.mipmap.face_086);
        FACE_MAP.put("[Vomit]", R.mipmap.face_087);
        FACE_MAP.put("[happy]", R.mipmap.face_088);

        FACE_MAP.put("[beat]", R.mipmap.face_089);
        FACE_MAP.put("[Come on]", R.mipmap.face_090);
        FACE_MAP.put("[vomit]", R.mipmap.face_091);
        FACE_MAP.put("[shake]", R.mipmap.face_092);
        FACE_MAP.put("[R-18]", R.mipmap.face_093);
        FACE_MAP.put("[knife]", R.mipmap.face_094);

        FACE_MAP.put("[mighty]", R.mipmap.face_095);
        FACE_MAP.put("[Awesome]", R.mipmap.face_096);
        FACE_MAP.put("[Love]", R.mipmap.face_097);
        FACE_MAP.put("[Broken]", R.mipmap.face_098);
        FACE_MAP.put("[Poop]", R.mipmap.face_099);
        FACE_MAP.put("[gift]", R.mipmap.face_100);

        FACE_MAP.put("[birthday]", R.mipmap.face_101);
        FACE_MAP.put("[Cheers]", R.mipmap.face_102);
        // The final put makes 103 entries. New codes added below it go to the end of the list, and
        // existing indexes stay where they are.
        FACE_MAP.put("[Thunder]", R.mipmap.face_103);


        // The list is filled after all puts, in map order: one entry for each of the 103 images.
        FACE_LIST = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : FACE_MAP.entrySet()) {
            FACE_LIST.add(entry.getKey());
        }
    }

    /**
     * Returns the one list created in the static block, not a copy, always in map order.
     */
    public static List<String> getFaceList() {
        return FACE_LIST;
    }

    /**
     * Exact lookup: "[smile]" returns R.mipmap.face_001, but "smile", "[Smile]" or null return
     * null. The Integer must be checked before unboxing to int.
     */
    public static Integer getFaceImageRes(String face) {
        return FACE_MAP.get(face);
    }
}
