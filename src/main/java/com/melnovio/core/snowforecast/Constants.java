/*
 * Holds fixed lists of image address templates for five forecast map layers, and picks between a
 * shorter guest list and a longer user list by one boolean. Each layer has a private pair of
 * arrays, and its public getter returns the guest array when the argument is true and the user
 * array otherwise, with no other state and no required call order. Every user array starts with
 * the exact entries of its guest array in the same order and then adds entries marked PAYCODE, so
 * an index that is valid for a guest list points at the same template in the user list. The
 * strings are returned as written: this class never substitutes their MAPAREA, GUESTCODE or
 * PAYCODE tokens. Two nested holders add a build flag and two string keys.
 */
package com.melnovio.core.snowforecast;

/**
 * Declared final and holding only static members, so it is never subclassed and is used only
 * through its static getters and nested constants.
 */
public final class Constants {

    /**
     * The private constructor keeps code outside the class from creating an instance, and nothing
     * inside creates one either, so all access goes through the static members.
     */
    private Constants() {
    }

    // Array of images for Snow Accumulation
    private static final String[] SNOWACCUMULATIONIMAGES_GUEST = {
            "http://i0.fast-sfc.com/images2/MAPAREAsnowlast3daysGUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnowlast7daysGUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnownext3daysGUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnownext3to6daysGUESTCODE.jpg"
    };

    /**
     * User list for snow accumulation: the four guest entries in the same order, then a fifth
     * entry carrying PAYCODE where the others carry GUESTCODE, for five templates against the
     * guest list's four. Index 4 exists only here, so a caller that moves from the user list to
     * the guest list must not keep an index of 4.
     */
    private static final String[] SNOWACCUMULATIONIMAGES_USER = {
            "http://i0.fast-sfc.com/images2/MAPAREAsnowlast3daysGUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnowlast7daysGUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnownext3daysGUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnownext3to6daysGUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnownext6to9daysPAYCODE.jpg"
    };

    // Array of images for Snow and Rain
    private static final String[] SNOWANDRAINIMAGES_GUEST = {
            "http://i0.fast-sfc.com/images2/MAPAREAsnow6GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow12GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow18GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow24GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow30GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow36GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow42GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow48GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow54GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow60GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow72GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow78GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow84GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow90GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow96GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow102GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow108GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow114GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow120GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow126GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow132GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow138GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow144GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow150GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow156GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow162GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow168GUESTCODE.jpg",
    };

    /**
     * User list for snow and rain: the 27 guest entries unchanged, numbered 6 through 168,
     * followed by PAYCODE entries numbered 174 to 240 in steps of six. Worked count: (240 - 174) /
     * 6 + 1 = 12 added entries, and 27 + 12 = 39 in all. The trailing comma after the last entry
     * is legal Java and adds no element.
     */
    private static final String[] SNOWANDRAINIMAGES_USER = {
            "http://i0.fast-sfc.com/images2/MAPAREAsnow6GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow12GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow18GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow24GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow30GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow36GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow42GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow48GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow54GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow60GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow72GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow78GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow84GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow90GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow96GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow102GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow108GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow114GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow120GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow126GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow132GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow138GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow144GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow150GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow156GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow162GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow168GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow174PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow180PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow186PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow192PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow198PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow204PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow210PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow216PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow222PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow228PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow234PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAsnow240PAYCODE.jpg",
    };

    // Array of images for Surface TEMP
    private static final String[] SURFACETEMPIMAGES_GUEST = {
            "http://i0.fast-sfc.com/images2/MAPAREAlapse6GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse12GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse18GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse24GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse30GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse36GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse42GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse48GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse54GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse60GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse72GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse78GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse84GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse90GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse96GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse102GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse108GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse114GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse120GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse126GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse132GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse138GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse144GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse150GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse156GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse162GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse168GUESTCODE.jpg",
    };



    /**
     * User list for surface temperature, built like the snow-and-rain list: 27 guest lapse
     * entries, then 12 PAYCODE entries, 39 in total. The numbers line up position by position with
     * the snow-and-rain lists. For example, index 26 holds the 168 entry and index 27 holds the
     * 174 entry in both user arrays, so one index can select the same number across these layers.
     */
    private static final String[] SURFACETEMPIMAGES_USER = {
            "http://i0.fast-sfc.com/images2/MAPAREAlapse6GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse12GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse18GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse24GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse30GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse36GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse42GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse48GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse54GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse60GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse72GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse78GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse84GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse90GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse96GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse102GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse108GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse114GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse120GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse126GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse132GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse138GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse144GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse150GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse156GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse162GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse168GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse174PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse180PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse186PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse192PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse198PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse204PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse210PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse216PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse222PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse228PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse234PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAlapse240PAYCODE.jpg",
    };

    // Array of images for Surface Wind
    private static final String[] SURFACEWIND_GUEST = {
            "http://i0.fast-sfc.com/images2/MAPAREAwind6GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind12GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind18GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind24GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind30GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind36GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind42GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind48GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind54GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind60GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind72GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind78GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind84GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind90GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind96GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind102GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind108GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind114GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind120GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind126GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind132GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind138GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind144GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind150GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind156GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind162GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind168GUESTCODE.jpg",
    };

    /**
     * User list for surface wind, again the 27 guest entries followed by 12 PAYCODE entries
     * numbered 174 to 240. Worked index: positions 0 to 9 hold 6 through 60, so position 10 holds
     * 72 in both this array and the guest wind array, and position 27 is the first entry that only
     * this array has.
     */
    private static final String[] SURFACEWIND_USER = {
            "http://i0.fast-sfc.com/images2/MAPAREAwind6GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind12GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind18GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind24GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind30GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind36GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind42GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind48GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind54GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind60GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind72GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind78GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind84GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind90GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind96GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind102GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind108GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind114GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind120GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind126GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind132GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind138GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind144GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind150GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind156GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind162GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind168GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind174PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind180PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind186PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind192PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind198PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind204PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind210PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind216PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind222PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind228PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind234PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAwind240PAYCODE.jpg",
    };

    // Array of images for Cloud cover
    private static final String[] CLOUD_GUEST = {
            "http://i0.fast-sfc.com/images2/MAPAREAcloud6GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud12GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud18GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud24GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud30GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud36GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud42GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud48GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud54GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud60GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud72GUESTCODE.jpg",

    };

    /**
     * User list for cloud cover, with 39 entries like the other full lists. The matching guest
     * array has only 11 entries, numbers 6 to 60 and then 72. So here the shared prefix is 11
     * entries long, not 27, and the entries numbered 78 through 168 still carry GUESTCODE but
     * appear only in this array. The last valid guest index is 10, while this array runs to index
     * 38.
     */
    private static final String[] CLOUD_USER = {
            "http://i0.fast-sfc.com/images2/MAPAREAcloud6GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud12GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud18GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud24GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud30GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud36GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud42GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud48GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud54GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud60GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud72GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud78GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud84GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud90GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud96GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud102GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud108GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud114GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud120GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud126GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud132GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud138GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud144GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud150GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud156GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud162GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud168GUESTCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud174PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud180PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud186PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud192PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud198PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud204PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud210PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud216PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud222PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud228PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud234PAYCODE.jpg",
            "http://i0.fast-sfc.com/images2/MAPAREAcloud240PAYCODE.jpg",


    };

    /**
     * Returns one of the two snow accumulation arrays: true gives the four-entry guest array,
     * false the five-entry user array. The result is the shared static array itself, so every call
     * gets the same instance back, and any element a caller writes is seen by all later callers of
     * either getter mode.
     */
    public static String[] getSnowaccumulationimages(boolean isGuest){

        // A primitive boolean cannot be null, so exactly one branch runs and the method never
        // returns null.
        if(isGuest){
            // Guest branch; a caller indexing this result has to stay below 4.
            return SNOWACCUMULATIONIMAGES_GUEST;
        }
        else{
            // User branch; the same four templates sit at indices 0 to 3, with the PAYCODE entry
            // at index 4.
            return SNOWACCUMULATIONIMAGES_USER;
        }

    }

    /**
     * Chooses between the 27-entry guest list and the 39-entry user list for snow and rain. The
     * two lengths differ, so the returned array's own length is the bound a caller has to check
     * against, not a count taken from the other mode.
     */
    public static String[] getSnowandrainimages(boolean isGuest){

        if(isGuest){
            // Guest callers get entries only up to number 168, the last GUESTCODE entry in this
            // layer.
            return SNOWANDRAINIMAGES_GUEST;
        }
        else{
            // User callers also get indices 27 to 38, the entries numbered 174 to 240.
            return SNOWANDRAINIMAGES_USER;
        }

    }

    /**
     * Same selection for surface temperature: true gives 27 lapse templates and false gives 39.
     * The guest list is a prefix of the user list, so changing the flag keeps the meaning of any
     * index below 27.
     */
    public static String[] getSurfaceTempimages(boolean isGuest){

        if(isGuest){
            // Guest result; the highest valid index is 26, the 168 entry.
            return SURFACETEMPIMAGES_GUEST;
        }
        else{
            // User result; indices 27 to 38 carry PAYCODE.
            return SURFACETEMPIMAGES_USER;
        }

    }

    /**
     * Same selection for surface wind, with the same 27 and 39 lengths as the snow-and-rain and
     * temperature getters. So a caller stepping through several of these layers by one index stays
     * in bounds as long as it uses the same flag for all of them.
     */
    public static String[] getSurfaceWindimages(boolean isGuest){

        if(isGuest){
            // Guest wind templates, ending at the 168 entry.
            return SURFACEWIND_GUEST;
        }
        else{
            // User wind templates, ending at the 240 entry.
            return SURFACEWIND_USER;
        }

    }

    /**
     * Selection for cloud cover. Here true gives only 11 entries, the last numbered 72, while
     * false gives 39. An index that is in range for another layer's guest list, such as 20, runs
     * past the end of this guest array and throws ArrayIndexOutOfBoundsException.
     */
    public static String[] getCloudcoverimages(boolean isGuest){

        if(isGuest){
            // Guest cloud result; the valid indices are 0 to 10.
            return CLOUD_GUEST;
        }
        else{
            // User cloud result; the valid indices are 0 to 38, the same range as the other user
            // lists.
            return CLOUD_USER;
        }

    }


    /**
     * Holds build switches. The class is static and nested, so it is reached as Constants.Config
     * without any instance of the outer class.
     */
    public static class Config {
        /**
         * A static final boolean set from a literal is a compile-time constant, so javac copies
         * false into every class that reads it. Changing the value means recompiling those
         * readers, and code inside an if guarded by it can be left out of their compiled form
         * while it is false.
         */
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * Groups string keys under one name. Both values share one dotted prefix and differ only in
     * their last segment, which keeps them distinct when compared as strings.
     */
    public static class Extra {
        /**
         * Key named for the image list. It is a constant expression, so its value is copied into
         * each class that reads it, and changing the text only takes effect in readers that are
         * rebuilt.
         */
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        /**
         * Second key, differing from IMAGES only in its final segment; like IMAGES, it is a
         * compile-time constant copied into each class that reads it.
         */
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }
}
