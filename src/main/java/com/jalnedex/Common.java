/*
 * Holds global settings as static fields: numeric IDs, ad and module flags with fallback defaults,
 * ad slot IDs, and server endpoints. Each endpoint getter indexes a two-entry array by RUN_MODE,
 * where entry 0 is the test host and entry 1 is the release host, matching the paired TEST and
 * RELEASE constants. It also stores one shared slot of exception text.
 */
package com.jalnedex;

public class Common {

    // 参数相关
    public static int APP_ID        = 126;
    public static int PLAFORM_ID    = 10;
    public static int STORE_TYPE    = 2;
    public static int EXIT_TYPE     = 1;


    public static int DEFAULT_AD_FLAG    = 1;
    public static int DEFAULT_MODULE_FLAG= 1;

    /**
     * -1 marks the flag as unset, and the getters below treat any value of 0 or less the same way.
     */
    public static int AD_FLAG    = -1;
    public static int MODULE_FLAG= -1;

    /**
     * For example, AD_FLAG of -1 or 0 returns DEFAULT_AD_FLAG, which is 1, while AD_FLAG of 2 is
     * returned as is, and the checks for 1 in AdManager then block banner and interstitial
     * requests.
     */
    public static int getAdFlag()
    {
        if (AD_FLAG > 0)
        {
            return AD_FLAG;
        } else
        {
            return DEFAULT_AD_FLAG;
        }
    }

    public static int getModuleFlag()
    {
        if (MODULE_FLAG > 0)
        {
            return MODULE_FLAG;
        } else
        {
            return DEFAULT_MODULE_FLAG;
        }
    }


    // banner 相关
    public static String BANNER_ID = "YOUR_BANNER_POS_ID";
    //插屏相关
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    //开屏相关
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";
    public static final String SPLASH_AD_DESC="休闲游戏首选";

    public static final String PLATFORM_AD_ID = "YOUR_AD_APP_ID";

    // 程序启动模式
    public static int RUN_MODE = 1;
    public static int DEBUG_MODE = 0;

    /**
     * The result is used directly as an array index by the address getters, so only 0 and 1 are
     * valid; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static int getCodeMode(){
        return RUN_MODE;
    }

    public static int getDebugMode() { return DEBUG_MODE; }

    // 登录地址
    private static final String[] LOGIN_ADDR = {
            "http://test.studio.example/api/get_tp_user_info",
            "https://game.studio.example/api/get_tp_user_info",
    };
    private static final String LOGIN_ADDRESS_TEST = "http://test.studio.example/api/get_tp_user_info";
    private static final String LOGIN_ADDRESS_RELEASE = "https://game.studio.example/api/get_tp_user_info";

    /**
     * With RUN_MODE at 1 this returns the second entry, the release host; a RUN_MODE of 0 selects
     * the test host.
     */
    public static String getLoginAddr(){
        return LOGIN_ADDR[getCodeMode()];
    }

    // 获取公告信息
    private static final String[] NOTICE_ADDR = {
            "http://test.studio.example/api/get_notice",
            "https://game.studio.example/api/get_notice"
    };
    private static final String NOTICE_ADDRESS_TEST = "http://test.studio.example/api/get_notice";
    private static final String NOTICE_ADDRESS_RELEASE = "https://game.studio.example/api/get_notice";

    public static String getNoticeAddr(){
        return NOTICE_ADDR[getCodeMode()];
    }

    // 异常上报地址
    private static final String[] EXCEPTION_ADDR = {
            "http://test.studio.example/api/event",
            "https://game.studio.example/api/event",
    };
    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.studio.example/api/event";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "https://game.studio.example/api/event";

    public static String getExceptionAddr(){
        return EXCEPTION_ADDR[getCodeMode()];
    }

    /**
     * A single static slot shared by the whole app, where each setTextException call overwrites
     * the previous text.
     */
    public static String textException = "";

    public static void setTextException(String text) {
        textException = text;
    }
    public static String getTextException() {
        return textException;
    }

    // 获取PAY回调地址
    private static final String[] CALLBACK_ADDR = {
            "http://test.studio.example/api/pay_tp_cb",
            "https://game.studio.example/api/pay_tp_cb",
    };
    private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.studio.example/api/pay_tp_cb";
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "https://game.studio.example/api/pay_tp_cb";

    /**
     * Uses the same RUN_MODE index as the other address getters, so all endpoints switch between
     * test and release together.
     */
    public static String getCallBackUrl(){
        return CALLBACK_ADDR[getCodeMode()];
    }
}
